/*
 * Plays a video in VideoActivity under Robolectric and checks the URL and title handed to the
 * player and the mobile-data prompt. It then waits for the cache proxy and checks that a second
 * launch plays a local path.
 */
package com.telrolia.baselib.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.telrolia.baselib.R;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.common.VideoCacheUtil;
import com.telrolia.testing.AppTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import stubs.server.ReplacementServer;

public class VideoActivityTest extends AppTestCase {

    private static final String URL = "http://news.example:8081/media/news-3.mp4";

    private static JzvdStd play() {
        Intent intent = new Intent(Util.getApp(), VideoActivity.class).putExtra("url", URL).putExtra("title", "斗门视频");
        // setup takes the activity through create, start and resume; idling the main looper then
        // runs the work it posted.
        VideoActivity activity = Robolectric.buildActivity(VideoActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(R.id.jzvd);
    }

    @Test
    public void playsTheServersVideoAndThenFromTheCache() throws Exception {
        ReplacementServer.start();
        JzvdStd player = play();
        assertEquals(URL, player.jzDataSource.getCurrentUrl().toString());
        assertEquals("斗门视频", player.titleTextView.getText().toString());
        // Not on Wi-Fi: the player asks first, and the user goes on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        Jzvd.releaseAllVideos();

        // Played once, the video comes from the cache the next time.
        for (int i = 0; i < 500 && VideoCacheUtil.getVideoCacheProxy().getProxyUrl(URL).startsWith("http"); i++) {
            Thread.sleep(10);
        }
        // The cached copy is a path starting with "/" instead of the server's URL.
        assertTrue(play().jzDataSource.getCurrentUrl().toString().startsWith("/"));
    }
}
