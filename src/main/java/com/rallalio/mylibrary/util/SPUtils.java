/*
 * Wraps one private preferences file with typed getters and setters for the login session, VIP
 * state and two display switches. Each call reopens the file through sp(context). Each write goes
 * through apply, so the in-memory value changes at once while the disk write is queued. clearUser
 * drops the session keys in a single edit.
 */
package com.rallalio.mylibrary.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's session and switches, in the preferences file "healthy_sp".
 */
public class SPUtils {

    private static final String FILE = "healthy_sp";
    private static final String KEY_LOGIN = "is_login";
    private static final String KEY_TOKEN = "access_token";
    private static final String KEY_UID = "uid";
    private static final String KEY_USER_NAME = "user_name";
    private static final String KEY_VIP = "vip";
    private static final String KEY_AD_SHOW = "ad_show";
    private static final String KEY_TUIJIAN_SHOW = "tuijian_show";

    /**
     * getSharedPreferences returns the same cached instance for a file name within a process, so
     * calling this on every access does not reload the file.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static boolean isLogin(Context context) {
        return sp(context).getBoolean(KEY_LOGIN, false);
    }

    public static void setHasLogin(Context context, boolean login) {
        sp(context).edit().putBoolean(KEY_LOGIN, login).apply();
    }

    /**
     * "" when none is saved.
     */
    public static String getAccessToken(Context context) {
        return sp(context).getString(KEY_TOKEN, "");
    }

    public static void setAccessToken(Context context, String token) {
        sp(context).edit().putString(KEY_TOKEN, token).apply();
    }

    public static void setUid(Context context, int uid) {
        sp(context).edit().putInt(KEY_UID, uid).apply();
    }

    public static String getUserName(Context context) {
        return sp(context).getString(KEY_USER_NAME, "");
    }

    /**
     * 1 = VIP, 0 = not.
     */
    public static void setVip(Context context, int vip) {
        sp(context).edit().putInt(KEY_VIP, vip).apply();
    }

    public static boolean isVip(Context context) {
        return sp(context).getInt(KEY_VIP, 0) == 1;
    }

    /**
     * Both display switches default to true, so they read as shown until something writes false.
     */
    public static boolean isAdShow(Context context) {
        return sp(context).getBoolean(KEY_AD_SHOW, true);
    }

    public static void setAdShow(Context context, boolean show) {
        sp(context).edit().putBoolean(KEY_AD_SHOW, show).apply();
    }

    public static boolean isTuiJianShow(Context context) {
        return sp(context).getBoolean(KEY_TUIJIAN_SHOW, true);
    }

    public static void setTuiJianShow(Context context, boolean show) {
        sp(context).edit().putBoolean(KEY_TUIJIAN_SHOW, show).apply();
    }

    /**
     * Logs out: forgets login flag, token, uid, name and VIP. The switches stay.
     */
    public static void clearUser(Context context) {
        // The five removals land together in one apply. Afterwards the getters return their
        // defaults: false for login, "" for token and name, and not-VIP.
        sp(context).edit()
                .remove(KEY_LOGIN)
                .remove(KEY_TOKEN)
                .remove(KEY_UID)
                .remove(KEY_USER_NAME)
                .remove(KEY_VIP)
                .apply();
    }
}
