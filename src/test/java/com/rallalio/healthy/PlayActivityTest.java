/*
 * Robolectric test of PlayActivity for pid 8351: its list of four items, playing an item and
 * switching to another in the video player, locked items, and the confirm dialog on back.
 * ShadowMediaPlayer needs media info for an address before the player can open it, so each URL is
 * registered first. Rows are read through ScreensTest.row and ScreensTest.text, which wait for the
 * data and lay the list out.
 */
package com.rallalio.healthy;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.liys.dialoglib.LDialog;
import com.rallalio.mylibrary.util.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import xyz.doikki.videoplayer.player.VideoView;

@RunWith(RobolectricTestRunner.class)
public class PlayActivityTest {

    @Test
    public void playLockedAndBack() {
        TestSupport.server();
        // The address the player is expected to load for the first item, compared as an exact
        // string below.
        String url = "http://127.0.0.1:8686/media/83511.mp4";
        // A duration of 411000 ms is 411 s, or 6 min 51 s, which is the 00:06:51 checked below.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(411000, 0));
        PlayActivity a = Robolectric.buildActivity(PlayActivity.class,
                new Intent().putExtra("pid", 8351L)).setup().get();
        RecyclerView rv = a.findViewById(R.id.recycleView);
        View first = ScreensTest.row(rv, 4, 0);
        assertEquals("普拉提基础 · 热身", ScreensTest.text(first, R.id.tvTitle));
        assertEquals("00:06:51", ScreensTest.text(first, R.id.videoTime));
        assertEquals(View.GONE, first.findViewById(R.id.vipIcon).getVisibility());
        first.performClick();
        // The row is fetched again because the click may have re-bound the list.
        first = ScreensTest.row(rv, 4, 0);
        assertEquals("播放中", ScreensTest.text(first, R.id.playButton));
        assertEquals("播放", ScreensTest.text(ScreensTest.row(rv, 4, 1), R.id.playButton));
        VideoView player = a.findViewById(R.id.videoPlayer);
        // mUrl is a private field of the player, so it is read by reflection.
        assertEquals(url, ReflectionHelpers.getField(player, "mUrl"));
        assertEquals(VideoView.STATE_PLAYING, player.getCurrentPlayState());

        // Another item while this one is paused loads the new address.
        String url2 = "http://127.0.0.1:8686/media/83512.mp4";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url2), new ShadowMediaPlayer.MediaInfo(412000, 0));
        player.pause();
        ScreensTest.row(rv, 4, 1).performClick();
        // Two levels of reflection reach the MediaPlayer inside the player; its shadow records the
        // last data source set.
        MediaPlayer mp = ReflectionHelpers.getField(ReflectionHelpers.getField(player, "mMediaPlayer"), "mMediaPlayer");
        assertEquals(DataSource.toDataSource(url2), shadowOf(mp).getDataSource());

        // Locked: the login sheet when logged out, the VIP center when logged in.
        View locked = ScreensTest.row(rv, 4, 2);
        assertEquals(View.VISIBLE, locked.findViewById(R.id.vipIcon).getVisibility());
        locked.performClick();
        // Logged out, a locked item opens the login sheet and starts no activity.
        assertTrue(ShadowDialog.getLatestDialog() instanceof LDialog);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.wxLogin));
        assertNull(shadowOf(a).getNextStartedActivity());
        // Only the login flag is set; no token is needed for this check.
        SPUtils.setHasLogin(a, true);
        locked.performClick();
        ScreensTest.next(a, VipCenterActivity.class);

        a.onBackPressed();
        // The exit DialogFragment may appear only after posted work has run, so its tag is
        // awaited.
        TestSupport.await(() -> a.getSupportFragmentManager().findFragmentByTag("exit") != null);
        View d = ((DialogFragment) a.getSupportFragmentManager().findFragmentByTag("exit")).requireView();
        assertEquals("正在学习视频,确认要退出吗?", ScreensTest.text(d, R.id.tvContent));
        assertFalse(a.isFinishing());
        // Only the sure button finishes the activity.
        d.findViewById(R.id.sureButton).performClick();
        assertTrue(a.isFinishing());
    }
}
