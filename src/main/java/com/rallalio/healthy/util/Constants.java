package com.rallalio.healthy.util;

/**
 * 与第三方相关的常量
 */
public class Constants {
    // 微信 APP_ID
    public static final String APP_ID = "YOUR_WECHAT_APP_ID";
}
