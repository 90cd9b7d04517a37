/*
 * Runs QQ login through a lazily created singleton that also acts as the SDK's result listener.
 * login stores the activity and starts the SDK flow, and the host activity must pass its
 * onActivityResult through so results reach onComplete. onComplete pulls the access token from the
 * JSON result and sends it with the channel to the server. A successful reply is saved to SPUtils
 * and then posted on EventBus. mActivity, set by login, is the context for the server call and for
 * saving, so login must run first.
 */
package com.rallalio.healthy.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.rallalio.healthy.App;
import com.rallalio.healthy.R;
import com.rallalio.healthy.net.HttpEngine;
import com.rallalio.mylibrary.bean.v2.AuthResponse;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class QqUtils implements IUiListener {
    private final Tencent tencent;
    private Activity mActivity;
    private static volatile QqUtils qqUtils;

    private QqUtils() {
        Tencent.setIsPermissionGranted(true);
        tencent = Tencent.createInstance(App.getInstance().getString(R.string.qq_id), App.getInstance(), "com.rallalio.healthy.FileProvider");
    }

    /**
     * Double-checked locking on the volatile field builds one instance even when the first calls
     * come from several threads at once.
     */
    public static QqUtils getInstance() {
        if (qqUtils == null) {
            synchronized (QqUtils.class) {
                if (qqUtils == null) {
                    qqUtils = new QqUtils();
                }
            }
        }
        return qqUtils;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // After a login has been saved, results are no longer passed on, so onComplete cannot log
        // in a second time.
        if (tencent == null || SPUtils.isLogin(App.getInstance())) {
            return;
        }

        Tencent.onActivityResultData(requestCode, resultCode, data, this);
    }

    /**
     * 登录
     *
     * @param activity
     */
    public void login(Activity activity) {
        mActivity = activity;
        // Logs out of any earlier QQ session before asking for a new login.
        tencent.logout(activity);
        tencent.login(activity, "all", this);
    }

    /**
     * 接口调用成功时调用
     *
     * @param response API 接口成功返回的数据，具体的协议可以查看 Tencent API 为各个接口定义的说明
     */
    @Override
    public void onComplete(Object response) {
        if (response == null) {
            return;
        }

        try {
            JSONObject object = new JSONObject(response.toString());
            // optString gives an empty string when the key is missing, which is handled like a
            // failed authorization, as is any parse error.
            String accessToken = object.optString("access_token");

            if (TextUtils.isEmpty(accessToken)) {
                ToastUtils.show("QQ 授权失败，请重试");
                return;
            }

            loginServer(accessToken);
        } catch (Exception e) {
            Log.e("QqUtils", "解析 QQ 授权结果失败", e);
            ToastUtils.show("QQ 授权失败，请重试");
        }
    }

    private void loginServer(String token) {
        HttpEngine.qqLogin(token, WalleChannelReader.getChannel(App.getInstance()), new MyObserver<AuthResponse>(mActivity) {
            @Override
            public void onSuccess(AuthResponse bean) {
                ToastUtils.show("登陆成功");
                // Saving runs before posting so subscribers already see the stored token and user.
                saveLoginUser(bean);
                EventBus.getDefault().post(bean);
            }

            @Override
            public void onFail(String message) {

            }
        });
    }

    private void saveLoginUser(AuthResponse authResponse) {
        SPUtils.setHasLogin(mActivity, true);
        SPUtils.setAccessToken(mActivity, authResponse.getToken());
        // The user id is narrowed to int for storage.
        SPUtils.setUid(mActivity, (int) authResponse.getUser_id());
        SPUtils.setVip(mActivity, authResponse.isVip() ? 1 : 0);
    }

    /**
     * 接口调用失败时调用
     *
     * @param uiError 错误相关信息
     */
    @Override
    public void onError(UiError uiError) {
        // Errors, cancels and warnings are only logged; no message is shown to the user.
        Log.i("QqUtils", "QQ 登录出错: " + uiError.errorMessage);
    }

    /**
     * 取消 QQ 登录时调用
     */
    @Override
    public void onCancel() {
        Log.i("QqUtils", "用户取消 QQ 登录");
    }

    /**
     * QQ 登录警告信息回调
     */
    @Override
    public void onWarning(int code) {
        Log.i("QqUtils", "QQ 登录警告: " + code);
    }
}
