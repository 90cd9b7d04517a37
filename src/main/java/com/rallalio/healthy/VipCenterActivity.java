/*
 * Lists VIP packages, lets the user pick one package and a payment method, creates an order and
 * hands it to PayLauncher, then confirms payment by polling the order while the screen is in
 * front. onCreate builds the views and registers with EventBus, creates the WeChat handle and
 * PayLauncher, then loads packages and payment settings, attaches listeners and loads the profile.
 * startPay needs both packageList and payLauncher to be set. selectedIndex and payWay are shared
 * by the grid, the payment rows and startPay. A settled order or a WeChat pay event refreshes the
 * VIP status that is shown and stored.
 */
package com.rallalio.healthy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.healthy.adapter.VipDetailAdapter;
import com.rallalio.healthy.dialog.NoVipTipsDialog;
import com.rallalio.healthy.net.HttpEngine;
import com.rallalio.healthy.pay.OrderPoller;
import com.rallalio.healthy.pay.PayLauncher;
import com.rallalio.healthy.util.Constants;
import com.rallalio.mylibrary.net.util.AppUtil;
import com.rallalio.mylibrary.bean.WxPaySuccess;
import com.rallalio.mylibrary.bean.v2.OrderCreateResponse;
import com.rallalio.mylibrary.bean.v2.OrderQueryResponse;
import com.rallalio.mylibrary.bean.v2.PackageItem;
import com.rallalio.mylibrary.bean.v2.PackageListResponse;
import com.rallalio.mylibrary.bean.v2.ProfileResponse;
import com.rallalio.mylibrary.bean.v2.SettingsResponse;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VipCenterActivity extends AppCompatActivity {

    /**
     * These values are sent as payWay to createOrder and are searched for in the pay_methods
     * setting.
     */
    private static final String METHOD_WECHAT = "wechat";
    private static final String METHOD_ALIPAY = "alipay";

    private ImageView imgBack;
    private TextView aliPayMoney;
    private TextView wechatPayMoney;
    private RelativeLayout aliLayout;
    private RelativeLayout wechatLayout;
    private TextView tvRechargeLevel;
    private ImageView aliSelected;
    private ImageView wechatSelected;
    private TextView tvVipLevel;
    private TextView mTvExpiredTime;
    private TextView tvPay;

    private RecyclerView recycleView;
    private VipDetailAdapter vipDetailAdapter;
    /**
     * Null until the packages response arrives. startPay checks for this, and item clicks can only
     * happen after setList has filled the adapter with this list.
     */
    private List<PackageItem> packageList;
    /**
     * Index into packageList of the chosen package; it is set in getVipDetail and by item clicks.
     */
    private int selectedIndex;
    private IWXAPI api;
    private BroadcastReceiver wxReceiver;

    /**
     * Given the order number in startPay; onResume asks it whether an order is pending and polls
     * it, and onPause stops it.
     */
    private final OrderPoller orderPoller = new OrderPoller();
    /**
     * Created in regToWx, which onCreate runs before any click can reach startPay.
     */
    private PayLauncher payLauncher;
    /** 当前选中的支付方式：alipay 默认 */
    private String payWay = METHOD_ALIPAY;
    /** 本次页面内是否已支付成功（决定返回键行为） */
    private boolean isPaySuccess = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_center);
        initView();
        regToWx();
        getVipDetail();
        initListener();
        refreshVipInfo();
    }

    private void initListener() {
        // Only one package is selected at a time: the flag is set on pos and cleared on all
        // others, and the prices are updated before the grid redraws.
        vipDetailAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                selectedIndex = pos;
                for (int i = 0; i < packageList.size(); i++) {
                    packageList.get(i).setSelected(i == pos);
                }
                showSelectedPrice();
                vipDetailAdapter.notifyDataSetChanged();
            }
        });
        // The two rows act as a radio pair: each one sets payWay and swaps the two check icons.
        aliLayout.setOnClickListener(v -> {
            payWay = METHOD_ALIPAY;
            wechatSelected.setBackgroundResource(R.mipmap.vip_unselected);
            aliSelected.setBackgroundResource(R.mipmap.vip_selected);
        });
        wechatLayout.setOnClickListener(v -> {
            payWay = METHOD_WECHAT;
            wechatSelected.setBackgroundResource(R.mipmap.vip_selected);
            aliSelected.setBackgroundResource(R.mipmap.vip_unselected);
        });
        tvPay.setOnClickListener(v -> startPay());
        // Follows the same rule as onBackPressed: leave at once after a successful payment,
        // otherwise ask first.
        imgBack.setOnClickListener(v -> {
            if (isPaySuccess) {
                finish();
            } else {
                showExitTipsDialog();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (isPaySuccess) super.onBackPressed();
        else showExitTipsDialog();
    }

    private void initView() {
        // Registered here and unregistered in onDestroy; wxPaySuccess receives events only while
        // registered.
        EventBus.getDefault().register(this);
        imgBack = findViewById(R.id.imgBack);
        aliPayMoney = findViewById(R.id.tvAliAmount);
        wechatPayMoney = findViewById(R.id.tvWechatAmount);
        aliLayout = findViewById(R.id.aliLayout);
        wechatLayout = findViewById(R.id.wechatLayout);
        tvRechargeLevel = findViewById(R.id.tvRechargeLevel);
        aliSelected = findViewById(R.id.aliSelected);
        wechatSelected = findViewById(R.id.wechatSelected);
        tvVipLevel = findViewById(R.id.tvVipLevel);
        mTvExpiredTime = findViewById(R.id.mTvExpiredTime);
        tvPay = findViewById(R.id.tvPay);
        recycleView = findViewById(R.id.recycleView);

        vipDetailAdapter = new VipDetailAdapter();
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
        recycleView.setAdapter(vipDetailAdapter);

        aliSelected.setBackgroundResource(R.mipmap.vip_selected);
        wechatSelected.setBackgroundResource(R.mipmap.vip_unselected);
        // 会员服务协议：文字加下划线，点击打开 URL
        TextView tvAgreement = findViewById(R.id.tvVipAgreement);
        tvAgreement.getPaint().setUnderlineText(true);
        tvAgreement.setOnClickListener(v -> H5Activity.startH5Activity(
                VipCenterActivity.this, "会员服务协议", "https://app.example/agreement/vip.html"));
        // The cached VIP flag sets the initial status text; refreshVipInfo later replaces it with
        // the server's answer.
        if (!SPUtils.isVip(this)) {
            tvVipLevel.setText("开通VIP,解锁所有资源与功能,没有自动续费，请放心购买");
            mTvExpiredTime.setVisibility(View.INVISIBLE);
        }
    }

    /** 按 pay_methods 配置控制支付方式可见性；配置为空时都显示。 */
    private void applyPayMethods(String payMethods) {
        // Membership is tested with contains on the raw string. Example: "alipay" hides the WeChat
        // row and forces payWay to alipay; "" shows both rows and keeps the current choice; if
        // neither name appears, both rows hide and payWay becomes alipay.
        boolean wechatOn = payMethods.isEmpty() || payMethods.contains(METHOD_WECHAT);
        boolean alipayOn = payMethods.isEmpty() || payMethods.contains(METHOD_ALIPAY);
        aliLayout.setVisibility(alipayOn ? View.VISIBLE : View.GONE);
        wechatLayout.setVisibility(wechatOn ? View.VISIBLE : View.GONE);
        // 若某种支付方式被关闭，强制切到仍可见的一种
        if (!wechatOn) {
            payWay = METHOD_ALIPAY;
            aliSelected.setBackgroundResource(R.mipmap.vip_selected);
            wechatSelected.setBackgroundResource(R.mipmap.vip_unselected);
        } else if (!alipayOn) {
            payWay = METHOD_WECHAT;
            wechatSelected.setBackgroundResource(R.mipmap.vip_selected);
            aliSelected.setBackgroundResource(R.mipmap.vip_unselected);
        }
    }

    /**
     * Sends two independent requests, for packages and for settings, whose answers may arrive in
     * either order. Each answer updates its own views, but applyPayMethods may also change payWay.
     */
    private void getVipDetail() {
        HttpEngine.getPackages(new MyObserver<PackageListResponse>(this) {
            @Override
            public void onFail(String errMsg) { ToastUtils.show(errMsg); }
            @Override
            public void onSuccess(PackageListResponse resp) {
                packageList = resp.getData();
                // An empty or missing list leaves nothing selected, so startPay keeps refusing
                // with its loading toast.
                if (packageList == null || packageList.isEmpty()) return;
                // 默认选中第 3 项；不足 3 项则选最后一项。
                selectedIndex = Math.min(2, packageList.size() - 1);
                // Example: 5 packages give min(2, 4) = 2, and 2 packages give min(2, 1) = 1. Only
                // the default item also gets setShow.
                packageList.get(selectedIndex).setSelected(true);
                packageList.get(selectedIndex).setShow(true);
                applySpanCount(packageList.size());
                showSelectedPrice();
                vipDetailAdapter.setList(packageList);
            }
        });
        // 拉支付方式配置，决定显示哪几个支付按钮
        HttpEngine.getSettings(new BaseObserver<SettingsResponse>() {
            @Override
            public void onSuccess(SettingsResponse t) {
                // Reads the setting stored under the key pay_methods.
                applyPayMethods(t.get("pay_methods"));
            }
            @Override
            public void onFail(String errMsg) { /* 沿用布局默认可见性 */ }
        });
    }

    private void applySpanCount(int size) {
        recycleView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void showSelectedPrice() {
        // selectedIndex must be within packageList. This is called only after a non-empty list
        // has arrived.
        PackageItem item = packageList.get(selectedIndex);
        // Shows both prices for the same package, so each payment row displays what that method
        // would charge.
        aliPayMoney.setText("¥" + item.getPrice_alipay());
        wechatPayMoney.setText("¥" + item.getPrice_wechat());
        tvRechargeLevel.setText("充值: " + item.getName());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the EventBus registration from initView and the receiver registration from
        // regToWx.
        EventBus.getDefault().unregister(this);
        unregisterReceiver(wxReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void wxPaySuccess(WxPaySuccess success) {
        refreshVipInfo();
    }

    /**
     * Orders the selected package with the current payWay and the install channel from
     * WalleChannelReader. On success the order number goes to orderPoller before the payment app
     * is launched, so the check in onResume finds it when the user comes back.
     */
    private void startPay() {
        if (packageList == null || packageList.isEmpty()) {
            ToastUtils.show("套餐加载中，请稍候");
            return;
        }
        PackageItem item = packageList.get(selectedIndex);
        long packageId = item.getId();
        String channel = WalleChannelReader.getChannel(getApplication());
        HttpEngine.createOrder(packageId, payWay, channel, new MyObserver<OrderCreateResponse>(this) {
            @Override
            public void onSuccess(OrderCreateResponse resp) {
                orderPoller.watch(resp.getOrder_no());
                payLauncher.launch(resp, new PayLauncher.Callback() {
                    @Override public void onLaunched(String method) { /* 拉起即可 */ }
                    @Override public void onError(String msg) { ToastUtils.show(msg); }
                });
            }
            @Override
            public void onFail(String errMsg) { ToastUtils.show(errMsg); }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 回前台回查订单
        if (orderPoller.hasPendingOrder()) {
            orderPoller.start(new OrderPoller.Callback() {
                @Override
                public void onSettled(OrderQueryResponse r) {
                    isPaySuccess = true;
                    SPUtils.setVip(VipCenterActivity.this, 1);
                    ToastUtils.show("开通成功");
                    refreshVipInfo();
                }
                @Override
                public void onUnsettled() {
                    // 静默刷新 profile
                    refreshVipInfo();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        orderPoller.stop();
    }

    /**
     * The server profile decides both the displayed status and the cached flag: a VIP gets the
     * formatted due time and stores 1; otherwise the time is hidden and 0 is stored. A failure
     * shows a toast and keeps what is already shown.
     */
    private void refreshVipInfo() {
        HttpEngine.getProfile(new BaseObserver<ProfileResponse>() {
            @Override
            public void onSuccess(ProfileResponse profile) {
                if (profile.isVip()) {
                    mTvExpiredTime.setVisibility(View.VISIBLE);
                    mTvExpiredTime.setText("到期时间:" + AppUtil.formatTime(profile.getVip_due_time()));
                    tvVipLevel.setText("会员有效期内");
                    SPUtils.setVip(VipCenterActivity.this, 1);
                } else {
                    tvVipLevel.setText("开通VIP,解锁所有资源与功能,没有自动续费，请放心购买");
                    mTvExpiredTime.setVisibility(View.INVISIBLE);
                    SPUtils.setVip(VipCenterActivity.this, 0);
                }
            }
            @Override
            public void onFail(String errMsg) { ToastUtils.show(errMsg); }
        });
    }

    /**
     * Creates the WeChat handle and builds payLauncher on it, then registers a non-exported
     * receiver. That receiver registers the app id again on each ACTION_REFRESH_WXAPP broadcast,
     * until onDestroy removes it.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, true);
        payLauncher = new PayLauncher(this, api);
        ContextCompat.registerReceiver(this, wxReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(Constants.APP_ID);
            }
        }, new IntentFilter(ConstantsAPI.ACTION_REFRESH_WXAPP), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Cancel finishes the activity and confirm keeps the user here; commitAllowingStateLoss lets
     * the dialog be added even after state has been saved.
     */
    private void showExitTipsDialog() {
        NoVipTipsDialog noVipTipsDialog = new NoVipTipsDialog();
        noVipTipsDialog.setDialogClickInterface(new NoVipTipsDialog.DialogClickInterface() {
            @Override public void cancelIsClick() { finish(); }
            @Override public void sureIsClick() { /* 留在本页 */ }
        });
        getSupportFragmentManager().beginTransaction().add(noVipTipsDialog, "dialog").commitAllowingStateLoss();
    }
}
