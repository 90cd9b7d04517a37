// Stand-in for the QQ login SDK's com.tencent.tauth.Tencent (the SDK is not served, it is a
// sign-in service). Only the members QqUtils calls: login answers at once with a fresh access
// token, which the app then sends to the API stand-in server.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

public class Tencent {
    private static boolean permissionGranted;
    /** One QQ user per process. */
    private static final String OPEN_ID = UUID.randomUUID().toString().replace("-", "").toUpperCase();

    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public static Tencent createInstance(String appId, Context context, String authority) {
        return new Tencent(appId);
    }

    public void logout(Context context) {
    }

    /** Posts the result on the main looper, as the SDK's callbacks arrive there. */
    public int login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!permissionGranted) {
                listener.onError(new UiError(-1, "permission not granted", appId));
                return;
            }
            try {
                listener.onComplete(new JSONObject()
                        .put("access_token", UUID.randomUUID().toString().replace("-", ""))
                        .put("openid", OPEN_ID)
                        .put("expires_in", 7776000));
            } catch (JSONException e) {
                listener.onError(new UiError(-1, e.getMessage(), null));
            }
        });
        return 0;
    }

    /** The stand-in never starts an activity, so no result is pending. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
