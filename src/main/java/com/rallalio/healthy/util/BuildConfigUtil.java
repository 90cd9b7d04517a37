/*
 * True once the current Unix time in seconds passes a fixed threshold.
 */
package com.rallalio.healthy.util;

public class BuildConfigUtil {
    public static boolean isShowTime(){
        return System.currentTimeMillis()/1000>1629800279;
    }
}
