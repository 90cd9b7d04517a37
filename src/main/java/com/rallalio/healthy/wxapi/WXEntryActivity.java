/*
 * Receives WeChat SDK callbacks and turns a successful authorization into a server login. onCreate
 * and onNewIntent pass the launching intent to IWXAPI, which calls onResp. A denied or cancelled
 * response just closes the activity, while ERR_OK sends the auth code to HttpEngine.wechatLogin
 * with the install channel. On success the login is saved to SPUtils, the AuthResponse is posted
 * on EventBus and the activity closes; a failed request also closes it.
 */
package com.rallalio.healthy.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.rallalio.healthy.net.HttpEngine;
import com.rallalio.healthy.util.Constants;
import com.rallalio.mylibrary.bean.v2.AuthResponse;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private static final String TAG = WXEntryActivity.class.getSimpleName();

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 创建用于和微信通信的 API 接口实例
        api = WXAPIFactory.createWXAPI(this, Constants.APP_ID, false);
        // Errors while handling the first intent are printed rather than crashing onCreate.
        try {
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent keeps getIntent in step with the response now being handled.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
            //用户拒绝授权
            finish();
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            //用户取消
            finish();
        }

        // The cast to SendAuth.Resp means this handler expects login responses only.
        if(resp.errCode== BaseResp.ErrCode.ERR_OK){
            SendAuth.Resp sendAuthResp = (SendAuth.Resp) resp;
            String code = sendAuthResp.code;
            Log.e(TAG, "登录成功");
            Log.e("mxyang", "登录成功");

            getAccessToken(code);
        }
    }

    /**
     * 用微信授权 code 登录服务端
     */
    private void getAccessToken(String code) {
        // An empty code makes no server call.
        if (TextUtils.isEmpty(code)) {
            return;
        }

        HttpEngine.wechatLogin(code, WalleChannelReader.getChannel(getApplication()), new BaseObserver<AuthResponse>() {
            @Override
            public void onSuccess(AuthResponse bean) {
                ToastUtils.show("登陆成功");
                // Saving before posting lets subscribers read the new token and user id.
                saveLoginUser(bean);
                EventBus.getDefault().post(bean);
                WXEntryActivity.this.finish();
            }

            @Override
            public void onFail(String message) {
                WXEntryActivity.this.finish();
            }

            @Override
            public void onFinish() {
                // onFinish closes the activity too, after the base handling runs.
                super.onFinish();
                WXEntryActivity.this.finish();
            }
        });
    }

    private void saveLoginUser(AuthResponse authResponse) {
        SPUtils.setHasLogin(this, true);
        SPUtils.setAccessToken(this, authResponse.getToken());
        // The user id is narrowed to int for storage, as in the QQ login.
        SPUtils.setUid(this, (int) authResponse.getUser_id());
        SPUtils.setVip(this, authResponse.isVip() ? 1 : 0);
    }
}
