/*
 * Phone-number login screen. sendCode and login trim and check the fields, then call HttpEngine.
 * On a successful login the session is stored through SPUtils, the AuthResponse is posted on the
 * default EventBus and the screen closes. A failure of either call shows its message as a toast.
 */
package com.rallalio.healthy.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.rallalio.healthy.R;
import com.rallalio.healthy.net.HttpEngine;
import com.rallalio.mylibrary.bean.v2.AuthResponse;
import com.rallalio.mylibrary.channel.WalleChannelReader;
import com.rallalio.mylibrary.net.observer.MyObserver;
import com.rallalio.mylibrary.util.SPUtils;
import com.rallalio.mylibrary.util.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Phone login: the server sends a code to the number, the code logs the user in.
 */
public class LoginActivity extends AppCompatActivity {
    private EditText etPhone;
    private EditText etCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        etPhone = findViewById(R.id.etPhone);
        etCode = findViewById(R.id.etCode);
        findViewById(R.id.tvBack).setOnClickListener(v -> finish());
        findViewById(R.id.btnSendCode).setOnClickListener(v -> sendCode());
        findViewById(R.id.btnLogin).setOnClickListener(v -> login());
    }

    private void sendCode() {
        // Input is trimmed, so a phone of only spaces counts as empty.
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        HttpEngine.sendPhoneCode(phone, new MyObserver<Void>(this) {
            @Override
            public void onSuccess(Void v) {
                // Void response: success here only confirms that the request completed.
                ToastUtils.show("验证码已发送");
            }

            @Override
            public void onFail(String message) {
                ToastUtils.show(message);
            }
        });
    }

    private void login() {
        String phone = etPhone.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        // The phone is checked before the code, so with both empty only the phone prompt shows.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.show("请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(code)) {
            ToastUtils.show("请输入验证码");
            return;
        }
        // The channel from WalleChannelReader is sent with the login request.
        HttpEngine.phoneLogin(phone, code, WalleChannelReader.getChannel(getApplication()), new MyObserver<AuthResponse>(this) {
            @Override
            public void onSuccess(AuthResponse authResponse) {
                // The session is stored before the event is posted, so subscribers that read
                // SPUtils see the new login.
                saveLoginUser(authResponse);
                ToastUtils.show("登陆成功");
                EventBus.getDefault().post(authResponse);
                finish();
            }

            @Override
            public void onFail(String message) {
                ToastUtils.show(message);
            }
        });
    }

    /**
     * Same session as the WeChat and QQ logins keep.
     */
    private void saveLoginUser(AuthResponse authResponse) {
        SPUtils.setHasLogin(this, true);
        SPUtils.setAccessToken(this, authResponse.getToken());
        // The long user id is narrowed to int: ids above 2147483647 wrap, e.g. 2147483648 becomes
        // -2147483648.
        SPUtils.setUid(this, (int) authResponse.getUser_id());
        // VIP status is stored as 1 or 0.
        SPUtils.setVip(this, authResponse.isVip() ? 1 : 0);
    }
}
