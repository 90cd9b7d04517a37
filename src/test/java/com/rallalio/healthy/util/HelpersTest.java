/*
 * Checks time formatting, a build flag and dp-to-pixel conversion on a Robolectric device with
 * hdpi qualifiers.
 */
package com.rallalio.healthy.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    @Config(qualifiers = "hdpi")
    public void helpersAsWritten() {
        // 3725000 ms is 3725 s, which is 1 h, 2 min and 5 s.
        assertEquals("1:02:05", TimeUtil.getTime(3725000));
        assertEquals("00:00:00", TimeUtil.getTime(0));
        assertEquals("00:01:05", TimeUtil.getTime(65000));
        assertTrue(BuildConfigUtil.isShowTime());
        // At hdpi density 1.5, 13 dp comes to 19.5 px, and the test expects 20.
        assertEquals(20, DeviceUtils.dip2px(13));
    }
}
