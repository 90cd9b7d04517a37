/*
 * Robolectric tests that run MainActivity against a stub API server and check the home screen's
 * ads and customer-service row. dialogAndBannerAds collects the AdViews from the view tree and
 * waits until both are visible and an impression is logged. It then clicks each ad, checks the
 * started intents and the logged click, and closes the dialog ad. customerServiceQqCopied waits
 * for the QQ number to load, taps the row, and checks the clipboard and the toast.
 */
package com.rallalio.healthy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rallalio.healthy.util.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class HomeAdAndServiceTest {

    /**
     * Depth-first walk in child order, so the list follows layout order; the test relies on the
     * banner being found before the dialog ad.
     */
    private static void ads(View v, List<AdView> out) {
        if (v instanceof AdView) {
            out.add((AdView) v);
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ads(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /**
     * Looks only at events logged after index from, so events from earlier tests on the shared
     * server are not counted. It also requires channel "official", the value reported when the APK
     * carries no channel.
     */
    private static boolean has(List<ApiStubServer.AdEvent> ev, int from, long id, String event) {
        for (ApiStubServer.AdEvent e : ev.subList(from, ev.size())) {
            if (e.id == id && e.event.equals(event) && "official".equals(e.channel)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void dialogAndBannerAds() {
        ApiStubServer server = TestSupport.server();
        int from = server.events().size();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        List<AdView> ads = new ArrayList<>();
        ads(c.get().getWindow().getDecorView(), ads);
        AdView banner = ads.get(0), dialog = ads.get(1);
        TestSupport.await(() -> dialog.getVisibility() == View.VISIBLE && banner.getVisibility() == View.VISIBLE
                && has(server.events(), from, 2, "impression"));

        // In the dialog AdView, child 0 is the clickable ad and child 1 closes it, which is why
        // clicking child 1 later leaves the view GONE.
        dialog.getChildAt(0).performClick();
        Intent web = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("/pages/promo", web.getData().getPath());
        TestSupport.await(() -> has(server.events(), from, 2, "click"));
        banner.getChildAt(0).performClick();
        assertEquals("market://details?id=com.rallalio.partner",
                shadowOf(c.get()).getNextStartedActivity().getDataString());
        dialog.getChildAt(1).performClick();
        assertEquals(View.GONE, dialog.getVisibility());
        c.pause().stop().destroy();
    }

    @Test
    public void customerServiceQqCopied() {
        TestSupport.server();
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        TextView qq = c.get().findViewById(R.id.customerTv);
        TestSupport.await(() -> "QQ:800012345".contentEquals(qq.getText()));
        c.get().findViewById(R.id.customerLayout).performClick();
        ClipboardManager cm = (ClipboardManager) c.get().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800012345", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
        c.pause().stop().destroy();
    }
}
