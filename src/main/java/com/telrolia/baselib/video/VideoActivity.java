/*
 * Plays the video given by the intent's url and title extras full screen in a JZVD standard
 * player, starting at once. The player is released when the activity pauses, and back presses go
 * to the player before the activity.
 */
package com.telrolia.baselib.video;

import android.os.Bundle;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.telrolia.baselib.R;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.baselib.common.VideoCacheUtil;
import com.telrolia.util.StatusBarUtil;

/**
 * desc:视频播放界面
 */
public class VideoActivity extends BaseActivity {

    public static final String KEY_URL = "url";
    public static final String KEY_TITLE = "title";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.translucent(this);
        setContentView(R.layout.base_activity_video);
        initViews();
    }

    private void initViews() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        JzvdStd jzvdStd = findViewById(R.id.jzvd);
        String url = bundle.getString(KEY_URL);
        // Only http and https addresses go through the cache proxy; any other url, such as a local
        // path, is played as given.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            url = VideoCacheUtil
                    .getVideoCacheProxy()
                    .getProxyUrl(url);
        }
        jzvdStd.setUp(url, bundle.getString(KEY_TITLE), Jzvd.SCREEN_FULLSCREEN);
        // Clicking the start button begins playback without waiting for the user.
        jzvdStd.startButton.performClick();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
}
