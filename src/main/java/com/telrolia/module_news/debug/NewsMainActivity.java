/*
 * Standalone debug screen for the news module: it plays a sample video in the custom player, opens
 * the channel picker dialog and launches the news activity. Channel choices live in shared
 * preferences as Gson JSON. openChannel rebuilds both lists from there on every call, or seeds
 * defaults from resources, before handing them to the dialog. Video playback follows the activity
 * lifecycle through Jzvd's static calls in onPause and onBackPressed.
 */
package com.telrolia.module_news.debug;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;

import cn.jzvd.Jzvd;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrolia.module_news.NewsActivity;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.Channel;
import com.telrolia.module_news.channel.ChannelDialogFragment;
import com.telrolia.module_news.widget.MyJzvdstd;
import com.telrolia.util.SPUtil;
import com.telrolia.util.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块化主入口  NewsMain
 */
@SuppressWarnings("unused")
public class NewsMainActivity extends AppCompatActivity {

    /**
     * Both lists are rebuilt on every openChannel call and passed to the dialog.
     */
    private List<Channel> mSelectedChannels = new ArrayList<>();
    private List<Channel> mUnSelectedChannels = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.translucent(this);

        setContentView(R.layout.news_activity_main);

        MyJzvdstd jzvdStd = findViewById(R.id.jz_video);
        jzvdStd.setUp("http://tb-video.bdstatic.com/tieba-smallvideo-transcode/3612804_e50cb68f52adb3c4c3f6135c0edcc7b0_3.mp4"
                , "饺子快长大");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops every player when the screen leaves the foreground, so playback does not go on in
        // the background.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onBackPressed() {
        // The player gets the back press first, for example to leave full screen; the activity
        // closes only when the player declines it.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    public void openChannel(View view) {
        // Cleared first so that repeated taps do not append a second copy of the channels.
        mSelectedChannels.clear();
        mUnSelectedChannels.clear();

        String selectedChannelJson = (String) SPUtil.get(this, "selectedChannelJson", "");
        String unSelectChannelJson = (String) SPUtil.get(this, "unselectChannelJson", "");

        // Saved lists are used only when both strings are non-empty; if either is missing, the
        // defaults are rebuilt.
        if (!TextUtils.isEmpty(selectedChannelJson) && !TextUtils.isEmpty(unSelectChannelJson)) {
            List<Channel> selectedChannels = new Gson().fromJson(selectedChannelJson, new TypeToken<List<Channel>>() {
            }.getType());
            List<Channel> unSelectedChannels = new Gson().fromJson(unSelectChannelJson, new TypeToken<List<Channel>>() {
            }.getType());
            mSelectedChannels.addAll(selectedChannels);
            mUnSelectedChannels.addAll(unSelectedChannels);
        } else {
            //初始化原始已选频道的数据
            String[] channelTitles = getResources().getStringArray(R.array.channel);
            String[] channelCodes = getResources().getStringArray(R.array.channel_code);

            // Titles and codes are paired by index, so the two resource arrays must have the same
            // length; with three codes, three Channel entries are built.
            for (int i = 0; i < channelCodes.length; i++) {
                String title = channelTitles[i];
                String channelCode = channelCodes[i];
                mSelectedChannels.add(new Channel(title, channelCode));
            }
            // Only the selected list is saved here, so unselectChannelJson stays empty and the
            // next call takes this default branch again.
            SPUtil.put(this, "selectedChannelJson", new Gson().toJson(mSelectedChannels));
        }

        ChannelDialogFragment.newInstance(mSelectedChannels, mUnSelectedChannels)
                .show(getSupportFragmentManager(), "CHANNEL");
    }

    public void openNews(View view) {
        startActivity(new Intent(this, NewsActivity.class));
    }
}
