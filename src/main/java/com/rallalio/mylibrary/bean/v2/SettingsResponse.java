package com.rallalio.mylibrary.bean.v2;

import java.util.Map;

/**
 * Server settings as key/value strings.
 */
public class SettingsResponse {
    private Map<String, String> data;

    /**
     * The value of key, or "" when missing.
     */
    public String get(String key) {
        String value = data == null ? null : data.get(key);
        return value == null ? "" : value;
    }
}
