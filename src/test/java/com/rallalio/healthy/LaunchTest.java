/*
 * Robolectric walk-through of SplashActivity's consent flow in one sequence. Declining finishes
 * the splash with no next screen, and accepting opens MainActivity. A later launch skips the
 * dialog and opens home once 3 seconds of main-looper time pass, while back before then keeps home
 * from opening.
 */
package com.rallalio.healthy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    /**
     * Gives the class name of the next started activity, or null when none. getNextStartedActivity
     * also consumes the intent, so each call sees a new one.
     */
    private static String next(Activity a) {
        android.content.Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    @Test
    public void consentThenDelayedHome() {
        TestSupport.server();
        Activity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertFalse(a.isFinishing());
        d.findViewById(R.id.tv_cancel).performClick();
        assertTrue(a.isFinishing());
        assertNull(next(a));

        a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_sure).performClick();
        assertEquals(MainActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());

        // Consent given: no dialog, home after 3 s.
        a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The latest dialog is still the one from the previous launch, which shows the consent was
        // kept across activity instances.
        assertSame(d, ShadowDialog.getLatestDialog());
        // 2900 ms and then 200 ms more straddle the 3000 ms delay: nothing is started at 2900 ms,
        // and home has started by 3100 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(next(a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MainActivity.class.getName(), next(a));
        assertTrue(a.isFinishing());

        // Back before the 3 s: the splash closes and home never opens.
        ActivityController<SplashActivity> c = Robolectric.buildActivity(SplashActivity.class).setup();
        c.get().onBackPressed();
        c.pause().stop().destroy();
        // Idles past the 3 s mark, so a delayed start that survived destroy would show up here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3100));
        assertNull(next(c.get()));
    }
}
