/*
 * Robolectric tests of the login paths: the sheet opened from the main screen's login row,
 * phone-and-code login in LoginActivity, the WeChat auth reply in WXEntryActivity, and a QQ reply
 * that has no token. Each test clicks views, then uses TestSupport.await to run the main looper
 * until the server reply has been handled, and checks the saved session through SPUtils. setUp
 * starts the shared local API server before it builds MainActivity, so the activity's first
 * requests have a server to reach. tearDown takes the activity through pause, stop and destroy
 * after each test.
 */
package com.rallalio.healthy;

import static com.rallalio.healthy.TestSupport.await;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rallalio.healthy.login.LoginActivity;
import com.rallalio.healthy.util.QqUtils;
import com.rallalio.healthy.wxapi.WXEntryActivity;
import com.rallalio.mylibrary.util.SPUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Context passed to SPUtils when the tests read the saved login state.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> mc;
    private MainActivity main;

    @Before
    public void setUp() {
        // Called before the activity is built so the server is already listening; repeated calls
        // return the same server.
        TestSupport.server();
        mc = Robolectric.buildActivity(MainActivity.class).setup();
        main = mc.get();
    }

    @After
    public void tearDown() {
        // Ends each test's MainActivity before the next test builds a new one.
        mc.pause().stop().destroy();
    }

    /**
     * Each call clicks the login row again, which opens a fresh sheet, then looks the button up in
     * the latest dialog rather than in the activity layout.
     */
    private View sheetButton(int id) {
        main.findViewById(R.id.loginLayout).performClick();
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    // Menu shows the user once the login's AuthResponse reached it over EventBus.
    private void awaitMenuUser(String name) {
        TextView user = main.findViewById(R.id.tvUserName);
        // Only the prefix is compared, so extra text after the name does not fail the check.
        await(() -> user.getText().toString().startsWith(name));
        assertEquals(View.VISIBLE, main.findViewById(R.id.loginOutLayout).getVisibility());
        // A non-empty token shows the session was saved and not only shown.
        assertFalse(SPUtils.getAccessToken(app).isEmpty());
    }

    @Test
    public void sheet() { // J5
        // With no WeChat client on the Robolectric device, this button ends in the toast checked
        // below, and the sheet must close.
        sheetButton(R.id.wxLogin).performClick();
        assertEquals("您还未安装微信客户端！", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        sheetButton(R.id.phoneLogin).performClick();
        // The phone button only starts LoginActivity; phone() tests that screen on its own.
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        sheetButton(R.id.qqLogin).performClick();
        // QQ login finishes here with no user input, so the test waits first for the stored flag
        // and then for the menu.
        await(() -> SPUtils.isLogin(app));
        awaitMenuUser("QQ用户");
    }

    @Test
    public void phone() throws Exception { // J6
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText phone = a.findViewById(R.id.etPhone), code = a.findViewById(R.id.etCode);
        View login = a.findViewById(R.id.btnLogin);
        // Validation runs in order: an empty phone number is reported before an empty code.
        login.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13800138006");
        login.performClick();
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        a.findViewById(R.id.btnSendCode).performClick();
        // The server records the last code sent to each number, so the test reads the code back
        // instead of hard-coding it.
        await(() -> TestSupport.server().lastCode("13800138006") != null);
        code.setText("1");
        login.performClick();
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code must leave the user logged out and keep the activity open.
        assertFalse(SPUtils.isLogin(app) || a.isFinishing());
        code.setText(TestSupport.server().lastCode("13800138006"));
        login.performClick();
        // On success LoginActivity finishes, and the menu shows the number masked with the first
        // three and last four digits kept: 13800138006 becomes 138****8006.
        await(a::isFinishing);
        assertTrue(SPUtils.isLogin(app));
        awaitMenuUser("138****8006");
    }

    @Test
    public void wechat() { // J7
        WXEntryActivity wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp r = new SendAuth.Resp();
        // A cancelled auth finishes the entry activity at once and saves nothing, which is why no
        // await is needed.
        r.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        wx.onResp(r);
        assertTrue(wx.isFinishing());
        assertFalse(SPUtils.isLogin(app));
        // A finished activity is not reused, so a second one takes the success reply.
        wx = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        r.errCode = 0;
        // nanoTime makes this code differ from any code sent earlier in the same JVM.
        r.code = "wx" + System.nanoTime();
        wx.onResp(r);
        // Finishing can come after the network reply, so it is awaited.
        await(wx::isFinishing);
        assertTrue(SPUtils.isLogin(app));
        awaitMenuUser("微信用户");
    }

    @Test
    public void qqNoToken() throws Exception { // J8
        // An auth result with an openid but no access token must fail with a toast and leave the
        // session empty; the assertions follow at once, so this path needs no looper.
        QqUtils.getInstance().onComplete(new JSONObject().put("openid", "x"));
        assertEquals("QQ 授权失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(SPUtils.isLogin(app));
        // SPUtils gives an empty string, not null, when no token is saved.
        assertEquals("", SPUtils.getAccessToken(app));
    }
}
