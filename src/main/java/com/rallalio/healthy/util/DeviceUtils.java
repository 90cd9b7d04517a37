/*
 * Converts dp to pixels by screen density, rounding to nearest; 15 dp at density 1.5 gives 23.
 */
package com.rallalio.healthy.util;

import com.rallalio.healthy.App;

public class DeviceUtils {
    public static int dip2px(int dipValue){
        float scale= App.getInstance().getResources().getDisplayMetrics().density;

        return (int)(dipValue * scale + 0.5f);
    }
}
