/*
 * Robolectric tests of screen navigation: the home list and its category tiles, a list screen for
 * one category, the links in the side drawer, and leaving home with two back presses. The static
 * helpers row, text and next are also used by other test classes. row waits for a BaseQuickAdapter
 * to hold a given number of items and forces a layout so view holders exist; next checks the class
 * of the last started activity and returns its Intent. Each test starts the shared local server
 * before it builds an activity.
 */
package com.rallalio.healthy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /** Waits for n items in the grid, lays it out and returns the item view at adapter position pos. */
    static View row(RecyclerView rv, int n, int pos) {
        // The adapter must be a BaseQuickAdapter; the wait ends only when exactly n items are
        // loaded.
        TestSupport.await(() -> ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size() == n);
        // RecyclerView creates view holders only during layout, so without this measure and layout
        // findViewHolderForAdapterPosition would return null; 1080 by 4000 px leaves room for the
        // item counts these tests use.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static Intent next(Activity a, Class<?> cls) {
        // getNextStartedActivity removes the Intent it returns, so each call checks the next start
        // in order.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    private ActivityController<MainActivity> home() {
        TestSupport.server();
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    @Test
    public void homeTilesAndClasses() {
        ActivityController<MainActivity> c = home();
        MainActivity a = c.get();
        RecyclerView rv = a.findViewById(R.id.recycleView);
        // Position 0 holds the headers; the classes of category 835 follow.
        View cls = row(rv, 4, 1);
        assertEquals("普拉提基础", text(cls, R.id.tvName));
        cls.performClick();
        // Clicking a class opens PlayActivity with that class's id as pid.
        assertEquals(8351L, next(a, PlayActivity.class).getLongExtra("pid", 0));

        // The header at position 0 holds its own nested list of tiles, which row() has already
        // laid out through the outer list.
        RecyclerView tiles = rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.recycleView);
        View tile = tiles.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("减肥操", text(tile, R.id.tvName));
        tile.performClick();
        // A tile passes both its id and its name (as title) to LearnListActivity.
        Intent i = next(a, LearnListActivity.class);
        assertEquals(821L, i.getLongExtra("pid", 0));
        assertEquals("减肥操", i.getStringExtra("title"));
        c.pause().stop().destroy();
    }

    @Test
    public void learnList() {
        TestSupport.server();
        Intent in = new Intent().putExtra("pid", 810L).putExtra("title", "HIIT");
        Activity a = Robolectric.buildActivity(LearnListActivity.class, in).setup().get();
        // The screen title comes from the title extra.
        assertEquals("HIIT", text(a.getWindow().getDecorView(), R.id.title));
        View cls = row(a.findViewById(R.id.recycleView), 3, 0);
        assertEquals("HIIT 燃脂入门", text(cls, R.id.tvName));
        cls.performClick();
        assertEquals(8101L, next(a, PlayActivity.class).getLongExtra("pid", 0));
        // The back image only finishes the activity.
        a.findViewById(R.id.imgBack).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void menuLinks() {
        ActivityController<MainActivity> c = home();
        MainActivity a = c.get();
        String base = "http://127.0.0.1:8686/pages/";
        a.findViewById(R.id.menuImg).performClick();
        // The drawer is the parent of mainLayout; the menu click starts its opening slide.
        DrawerLayout drawer = (DrawerLayout) a.findViewById(R.id.mainLayout).getParent();
        // Nothing draws here, so the slide is stepped by hand.
        for (int i = 0; i < 40; i++) {
            // 40 steps of 20 ms give 800 ms of looper time for the slide to finish.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The customer service number is filled in from the server, so it is awaited.
        TestSupport.await(() -> text(a.getWindow().getDecorView(), R.id.customerTv).contains("800012345"));
        a.findViewById(R.id.privacyLayout).performClick();
        // Each link is the base address plus a page name.
        assertEquals(base + "privacy", next(a, H5Activity.class).getStringExtra("url"));
        a.findViewById(R.id.vipAgreementLayout).performClick();
        assertEquals("会员服务协议", next(a, H5Activity.class).getStringExtra("title"));
        a.findViewById(R.id.agreementLayout).performClick();
        Intent i = next(a, H5Activity.class);
        // The Intent from the agreement row is fed to a new H5Activity to check that it shows the
        // title and loads the URL into its WebView.
        Activity h5 = Robolectric.buildActivity(H5Activity.class, i).setup().get();
        assertEquals("用户协议", text(h5.getWindow().getDecorView(), R.id.title));
        assertEquals(base + "agreement", shadowOf((WebView) h5.findViewById(R.id.webView)).getLastLoadedUrl());

        ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the row shows a toast and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);
        a.findViewById(R.id.agreementLayout).performClick();
        assertEquals("请确认网络连接", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        c.pause().stop().destroy();
    }

    @Test
    public void backTwiceLeavesHome() throws Exception {
        ActivityController<MainActivity> c = home();
        MainActivity a = c.get();
        String hint = a.getString(R.string.exit_hint);
        // The first press only shows the hint.
        a.onBackPressed();
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // The app reads the real clock. Too late: the hint again, the window restarts.
        Thread.sleep(2100);
        // Cleared so the next assertion cannot match the earlier toast.
        ShadowToast.reset();
        a.onBackPressed();
        assertEquals(hint, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        // A second press right away, inside the window, finishes the activity.
        a.onBackPressed();
        assertTrue(a.isFinishing());
        c.pause().stop().destroy();
    }
}
