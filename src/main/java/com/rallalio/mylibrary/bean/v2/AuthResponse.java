/*
 * Read-only login answer: session token, numeric user id and VIP flag, exposed through getters
 * only.
 */
package com.rallalio.mylibrary.bean.v2;

/**
 * Answer of every login.
 */
public class AuthResponse {
    private String token;
    private long user_id;
    private boolean vip;

    public String getToken() {
        return token;
    }

    public long getUser_id() {
        return user_id;
    }

    public boolean isVip() {
        return vip;
    }
}
