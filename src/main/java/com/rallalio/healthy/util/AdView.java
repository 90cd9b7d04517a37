/*
 * Fetches one ad for a placement and shows it as a clickable image with a close button on top. The
 * constructor reads the placement from the layout's type attribute and builds both children in
 * init, which starts loadAd. The view stays hidden until a load succeeds, stores the first ad in
 * entity and shows it. Tapping the image opens the ad's web or store link and reports a click only
 * if an activity was started. Impressions are reported on load, and loadDialogAd adds a new
 * instance to a parent from code.
 */
package com.rallalio.healthy.util;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.rallalio.healthy.App;
import com.rallalio.healthy.R;
import com.rallalio.healthy.net.ApiService;
import com.rallalio.healthy.net.HttpEngine;
import com.rallalio.mylibrary.bean.v2.AdItem;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.net.observer.BaseObserver;

import java.util.List;

public class AdView extends FrameLayout {
    /**
     * Placement name sent to getAds; stays "dialog" when the view is built from code without
     * attributes.
     */
    private String position = "dialog";
    private ImageView icon;
    private ImageView close;
    private AdItem entity;

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AdView);
            // A missing type attribute defaults to 2, which toPosition maps to "dialog".
            position = toPosition(a.getInt(R.styleable.AdView_type, 2));
            a.recycle();
        }

        init();

        setVisibility(GONE);
    }

    /**
     * Maps 1 to "splash" and 3 to "banner"; any other value, including 2, gives "dialog".
     */
    private static String toPosition(int type) {
        switch (type) {
            case 1:
                return "splash";
            case 3:
                return "banner";
        }

        return "dialog";
    }

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init() {
        icon = new ImageView(getContext());
        icon.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(icon);

        close = new ImageView(getContext());
        LayoutParams params = new LayoutParams(DeviceUtils.dip2px(20), DeviceUtils.dip2px(20));
        // END with no vertical gravity puts the 20 dp close button in the top-end corner over the
        // image.
        params.gravity = Gravity.END;
        close.setImageResource(R.mipmap.ad_close);
        close.setLayoutParams(params);
        addView(close);

        icon.setOnClickListener(view -> {
            // Taps before an ad has loaded do nothing.
            if (entity == null) {
                return;
            }

            if (openAction(entity)) {
                report(entity, "click");
            }
        });

        // Closing only hides the view; entity stays set and nothing is reported.
        close.setOnClickListener(view -> setVisibility(GONE));

        loadAd();
    }

    private boolean openAction(AdItem entity) {
        if (TextUtils.isEmpty(entity.getUrl())) {
            return false;
        }

        Uri uri;

        if ("web".equals(entity.getAction())) {

            uri = Uri.parse(entity.getUrl());

        } else if ("market".equals(entity.getAction())) {

            uri = Uri.parse("market://details?id=" + entity.getUrl());

        } else {
            return false;
        }

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets startActivity run even when the context is not an Activity; any
            // exception, such as no app handling the URI, returns false so no click is reported.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getContext().startActivity(intent);
            return true;
        } catch (Exception ignore) {
            return false;
        }
    }

    private void loadAd() {
        HttpEngine.getAds(position, new BaseObserver<ApiService.AdsResponse>() {
            @Override
            public void onSuccess(ApiService.AdsResponse adsResponse) {
                List<AdItem> data = adsResponse == null ? null : adsResponse.getData();
                // A null response or empty list leaves the view hidden; only the first ad is used,
                // and failures are ignored.
                if (data == null || data.isEmpty()) {
                    return;
                }

                entity = data.get(0);
                Glide.with(App.getInstance()).load(entity.getImage()).into(icon);
                setVisibility(VISIBLE);
                report(entity, "impression");
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    private void report(AdItem entity, String event) {
        // Sends the ad's own position rather than this view's placement, plus the install channel;
        // the result is ignored either way.
        HttpEngine.reportAd(entity.getId(), event, entity.getPosition(), WalleChannelReader.getChannel(App.getInstance()), new BaseObserver<Void>() {
            @Override
            public void onSuccess(Void aVoid) {

            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    public static void loadDialogAd(Context context, ViewGroup parent) {
        loadDialogAd(context, parent, 80, 180);
    }

    /**
     * Adds a square ad of size dp to the bottom-end of parent, raised by marginBottom dp. The
     * defaults are 80 and 180.
     */
    public static void loadDialogAd(Context context, ViewGroup parent, int size, int marginBottom) {
        // Each call creates a separate view with its own ad request, hidden until that request
        // succeeds.
        AdView adView = new AdView(context);
        LayoutParams params = new LayoutParams(DeviceUtils.dip2px(size), DeviceUtils.dip2px(size));
        params.bottomMargin = DeviceUtils.dip2px(marginBottom);
        params.gravity = Gravity.END | Gravity.BOTTOM;
        adView.setLayoutParams(params);
        parent.addView(adView);
    }
}
