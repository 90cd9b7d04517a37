/*
 * Robolectric tests of VipCenterActivity: plan prices, choosing a plan, paying by WeChat or
 * Alipay, checking the order on resume, the result sent from WXPayEntryActivity, and a server
 * setting that hides a pay method. open() starts the server, logs a new QQ user in through
 * HttpEngine, saves the session, builds the activity and waits until the Alipay price is shown.
 * The order in progress is read by reflection from the activity's private OrderPoller. No payment
 * screen ever runs: the server's markPaid settles an order, and resuming the activity makes it
 * check the order again.
 */
package com.rallalio.healthy;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.healthy.pay.OrderPoller;
import com.rallalio.healthy.net.HttpEngine;
import com.rallalio.healthy.wxapi.WXPayEntryActivity;
import com.rallalio.mylibrary.bean.v2.AuthResponse;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.net.util.AppUtil;
import com.rallalio.mylibrary.util.SPUtils;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import stubserver.ApiStubServer;

@RunWith(RobolectricTestRunner.class)
public class VipCenterTest {
    /**
     * Toast expected whenever WeChat pay is chosen, since the Robolectric device has no WeChat
     * client.
     */
    static final String NO_WX = "您还未安装微信客户端！";

    /** Logs a fresh QQ user in on the server and saves the session as the app does. */
    public static void login() {
        AuthResponse[] r = new AuthResponse[1];
        // nanoTime gives each call an id not sent before in the same run.
        HttpEngine.qqLogin("t4-" + System.nanoTime(), "official", new BaseObserver<AuthResponse>() {
            public void onSuccess(AuthResponse a) { r[0] = a; }
            public void onFail(String m) { fail(m); }
        });
        // TestSupport.await runs the main looper until the login reply has been delivered.
        TestSupport.await(() -> r[0] != null);
        // Written directly, as the app does after a login, so the activity starts logged in.
        SPUtils.setHasLogin(RuntimeEnvironment.getApplication(), true);
        SPUtils.setAccessToken(RuntimeEnvironment.getApplication(), r[0].getToken());
    }

    private ActivityController<VipCenterActivity> open() {
        TestSupport.server();
        login();
        ActivityController<VipCenterActivity> c = Robolectric.buildActivity(VipCenterActivity.class).setup();
        // The Alipay amount stays empty until the plans load, so its text marks the screen as
        // ready.
        TestSupport.await(() -> txt(c.get(), R.id.aliLayout, R.id.tvAliAmount).length() > 0);
        return c;
    }

    private static String txt(VipCenterActivity a, int parent, int id) {
        return ((TextView) a.findViewById(parent).findViewById(id)).getText().toString();
    }

    private static String order(VipCenterActivity a) {
        try {
            // f is VipCenterActivity.orderPoller and g is OrderPoller.orderNo; the result is null
            // until an order has been created.
            Field f = VipCenterActivity.class.getDeclaredField("orderPoller"), g = OrderPoller.class.getDeclaredField("orderNo");
            f.setAccessible(true);
            g.setAccessible(true);
            return (String) g.get(f.get(a));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void toast(String t) {
        // Waits because the toast can come after a server reply.
        TestSupport.await(() -> t.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void buyVip() {
        ActivityController<VipCenterActivity> c = open();
        VipCenterActivity a = c.get();
        // The two pay methods show different amounts for the same default plan.
        assertEquals("¥128.00", txt(a, R.id.aliLayout, R.id.tvAliAmount));
        assertEquals("¥129.00", txt(a, R.id.wechatLayout, R.id.tvWechatAmount));
        assertEquals("充值: 年度会员", txt(a, android.R.id.content, R.id.tvRechargeLevel));
        RecyclerView rv = a.findViewById(R.id.recycleView);
        // Position 0 selects another plan and updates both the amount and the level label.
        rv.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("¥19.90", txt(a, R.id.aliLayout, R.id.tvAliAmount));
        assertEquals("充值: 月度会员", txt(a, android.R.id.content, R.id.tvRechargeLevel));

        a.findViewById(R.id.tvVipAgreement).performClick();
        assertEquals(H5Activity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        a.findViewById(R.id.wechatLayout).performClick();
        a.findViewById(R.id.tvPay).performClick();
        toast(NO_WX);
        // WeChat pay has already created an order when the client check fails, so an order number
        // is set here.
        String wx = order(a);
        a.findViewById(R.id.aliLayout).performClick();
        a.findViewById(R.id.tvPay).performClick();
        // Switching to Alipay replaces the pending order with a new number.
        TestSupport.await(() -> !wx.equals(order(a)));
        String no = order(a);

        TextView level = a.findViewById(R.id.tvVipLevel);
        View due = a.findViewById(R.id.mTvExpiredTime);
        // Cleared so the wait below passes only after the resume has refreshed the label.
        level.setText("");
        c.pause().resume();
        TestSupport.await(() -> {
            // Each round moves looper time 2 s so that delayed poll steps run.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
            return level.length() > 0;
        });
        assertTrue(level.getText().toString().startsWith("开通VIP"));
        // The order is not paid yet, so the expiry stays hidden.
        assertEquals(View.INVISIBLE, due.getVisibility());

        // Back opens a give-up dialog, which stays open and is used at the end.
        a.onBackPressed();
        shadowOf(getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("确定放弃开通VIP吗?", ((TextView) d.findViewById(R.id.tvTitle)).getText().toString());

        // Once the server marks the order paid, the poll on the next resume settles it.
        assertTrue(TestSupport.server().markPaid(no));
        c.pause().resume();
        TestSupport.await(() -> "会员有效期内".equals(level.getText().toString()));
        assertEquals("开通成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, due.getVisibility());
        // Expected expiry is now plus 30 days, counted in seconds, formatted by
        // AppUtil.formatTime.
        assertEquals("到期时间:" + AppUtil.formatTime(System.currentTimeMillis() / 1000 + 30 * 86400L),
                ((TextView) due).getText().toString());

        // Cancel in the give-up dialog finishes the activity.
        d.findViewById(R.id.cancelButton).performClick();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
    }

    private static void wxResult(int code) {
        PayResp r = new PayResp();
        r.errCode = code;
        // Each result goes to a new WXPayEntryActivity; the checks are made on the VIP screen that
        // is already open.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(r);
    }

    @Test
    public void wxPayResult() throws Exception {
        ActivityController<VipCenterActivity> c = open();
        VipCenterActivity a = c.get();
        a.findViewById(R.id.tvPay).performClick();
        // Tapping pay creates an order; its number is awaited.
        TestSupport.await(() -> order(a) != null);
        // The order is paid on the server before any result arrives, so only the result code
        // decides what the screen does.
        TestSupport.server().markPaid(order(a));
        View due = a.findViewById(R.id.mTvExpiredTime);

        // The -2 code (user cancelled) gives the cancel toast; after 300 ms of real time and an
        // idle, the expiry is still hidden.
        wxResult(-2);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertEquals(View.INVISIBLE, due.getVisibility());

        // The 0 code (success) makes the screen check the order, find it paid and show the expiry.
        wxResult(0);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        TestSupport.await(() -> due.getVisibility() == View.VISIBLE);
        assertEquals("会员有效期内", ((TextView) a.findViewById(R.id.tvVipLevel)).getText().toString());
        c.pause().stop().destroy();
    }

    @Test
    public void payMethodSetting() {
        ApiStubServer s = TestSupport.server();
        // The server reports only wechat; the finally block restores both methods because the
        // server is shared by all tests in the JVM.
        s.setPayMethods("wechat");
        try {
            ActivityController<VipCenterActivity> c = open();
            VipCenterActivity a = c.get();
            TestSupport.await(() -> a.findViewById(R.id.aliLayout).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, a.findViewById(R.id.wechatLayout).getVisibility());
            a.findViewById(R.id.tvPay).performClick();
            toast(NO_WX);
            c.pause().stop().destroy();
        } finally {
            s.setPayMethods("wechat,alipay");
        }
    }
}
