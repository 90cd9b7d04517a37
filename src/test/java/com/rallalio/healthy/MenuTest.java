/*
 * Robolectric tests of the side-menu rows on MainActivity: the account block (user name, expiry
 * date, and logout and account deletion, each behind a confirm dialog) and the two switch rows for
 * ads and recommendations. The session is written directly through SPUtils by login(token), and
 * server state is set up through HttpEngine calls wrapped by call(). start() comes after both, so
 * the activity sees them when it first loads. tearDown destroys the activity only when a test has
 * started one.
 */
package com.rallalio.healthy;

import static com.rallalio.healthy.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.liys.dialoglib.LDialog;
import com.rallalio.healthy.net.HttpEngine;
import com.rallalio.mylibrary.bean.v2.AuthResponse;
import com.rallalio.mylibrary.bean.v2.OrderCreateResponse;
import com.rallalio.mylibrary.channel.WalleChannelReaderTest;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.util.SPUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Null until start() runs, which is why tearDown checks it.
     */
    private ActivityController<MainActivity> c;
    private MainActivity main;

    private void start() {
        c = Robolectric.buildActivity(MainActivity.class).setup();
        main = c.get();
    }

    @After
    public void tearDown() {
        if (c != null) c.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    private static <T> T call(Consumer<BaseObserver<T>> req) {
        // An array because the anonymous observer can only write through an effectively final
        // reference.
        Object[] out = new Object[1];
        req.accept(new BaseObserver<T>() {
            public void onSuccess(T t) { out[0] = t; }
            public void onFail(String m) { out[0] = m; }
        });
        await(() -> out[0] != null);
        return (T) out[0];
    }

    private View v(int id) {
        return main.findViewById(id);
    }

    // Opens a CustomerDialog from the menu row and presses one of its buttons.
    private void confirm(int row, String text, int button) {
        v(row).performClick();
        // Runs any work the click posted before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(text, ((TextView) d.findViewById(R.id.tvContent)).getText().toString());
        d.findViewById(button).performClick();
        // Runs what the button posted before the test checks that the dialog has closed.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(d.isShowing());
    }

    private void login(String token) {
        // Fakes a login by writing the two values the login tests check, with no server call.
        SPUtils.setHasLogin(app, true);
        SPUtils.setAccessToken(app, token);
    }

    @Test
    public void account() { // J9
        // The server must be up before the HttpEngine calls below.
        TestSupport.server();
        // A WeChat login with a unique code gives a token the server accepts for the order below.
        String token = call((BaseObserver<AuthResponse> o) ->
                HttpEngine.wechatLogin("m" + System.nanoTime(), "official", o)).getToken();
        login(token);
        // Creates an order for plan 1 by wechat; markPaid then settles it on the server without
        // any payment screen.
        String no = call((BaseObserver<OrderCreateResponse> o) ->
                HttpEngine.createOrder(1, "wechat", "official", o)).getOrder_no();
        assertTrue(TestSupport.server().markPaid(no));
        // Started only now, so the first load sees both the session and the paid order.
        start();
        TextView name = (TextView) v(R.id.tvUserName), due = (TextView) v(R.id.tvExpiredTime);
        await(() -> name.getText().toString().startsWith("微信用户"));
        // Expected date is today plus 30 days: 30L × 86 400 000 ms, with the L keeping the product
        // in long arithmetic.
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + 30L * 86400000));
        assertEquals(day + "到期", due.getText().toString());
        assertEquals(View.VISIBLE, due.getVisibility());
        // Cancel must leave the session unchanged.
        confirm(R.id.loginOutLayout, "确认退出登陆?", R.id.cancelButton);
        assertTrue(SPUtils.isLogin(app));
        confirm(R.id.loginOutLayout, "确认退出登陆?", R.id.sureButton);
        assertFalse(SPUtils.isLogin(app));
        assertEquals("", SPUtils.getAccessToken(app));
        assertEquals("未登录", name.getText().toString());
        // After logout the logout row is hidden but still takes space (INVISIBLE, not GONE).
        assertEquals(View.INVISIBLE, v(R.id.loginOutLayout).getVisibility());
        // The same token is saved again so that account deletion starts from a logged-in state.
        login(token);
        confirm(R.id.zhanghaozhuxiao, "确认注销账号?", R.id.sureButton);
        assertFalse(SPUtils.isLogin(app));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicks a row and expects a showing LDialog, then dismisses it so the next check reads its
     * own dialog.
     */
    private void assertSheet(int row) {
        v(row).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d instanceof LDialog && d.isShowing());
        d.dismiss();
    }

    private int img(int id) {
        // Gives the resource id the drawable came from, which tells the two switch images apart.
        return shadowOf(((ImageView) v(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void toggles() throws Exception { // J12
        TestSupport.server();
        start();
        assertSheet(R.id.imgSlide);
        assertSheet(R.id.tuiJianSlide);
        // The recommendation row starts hidden; it shows only for the channel set at the end of
        // the test.
        assertEquals(View.GONE, v(R.id.tuiJianLayout).getVisibility());
        // Logged in but not VIP: the ad switch opens the VIP center and leaves the setting as it
        // was.
        login("none");
        v(R.id.imgSlide).performClick();
        assertEquals(VipCenterActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(SPUtils.isAdShow(app));
        // The recommendation switch needs no VIP: one click turns it off, and its image becomes
        // slide_open.
        v(R.id.tuiJianSlide).performClick();
        assertFalse(SPUtils.isTuiJianShow(app));
        assertEquals(R.mipmap.slide_open, img(R.id.tuiJianSlide));
        // With VIP set to 1 the ad switch toggles in place: off shows slide_open, on shows
        // slide_close, and no activity starts.
        SPUtils.setVip(app, 1);
        v(R.id.imgSlide).performClick();
        assertFalse(SPUtils.isAdShow(app));
        assertEquals(R.mipmap.slide_open, img(R.id.imgSlide));
        v(R.id.imgSlide).performClick();
        assertTrue(SPUtils.isAdShow(app));
        assertEquals(R.mipmap.slide_close, img(R.id.imgSlide));
        assertNull(shadowOf(main).getNextStartedActivity());
        // Points the app's APK path at a test APK that carries the oppo channel; pause and resume
        // make MainActivity read the channel again and show the recommendation row.
        main.getApplicationInfo().sourceDir = WalleChannelReaderTest.apk("oppo").getPath();
        c.pause().resume();
        assertEquals(View.VISIBLE, v(R.id.tuiJianLayout).getVisibility());
    }
}
