/*
 * Hosts a NewsFragment in the flContainer view and ties the Jzvd video player to the activity
 * lifecycle. onCreate adds the fragment in one committed transaction. A back press goes to Jzvd
 * first, and pausing the activity releases all videos.
 */
package com.telrolia.module_news;

import android.os.Bundle;

import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

import cn.jzvd.Jzvd;

import com.telrolia.module_news.news.NewsFragment;

/**
 * 新闻模块首页界面
 */
public class NewsActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // When Jzvd.backPress() returns true the back press stops here and the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_news);
        NewsFragment newsFragment = new NewsFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.flContainer, newsFragment);
        transaction.commit();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs after super.onPause, so playback is released whenever the activity leaves the
        // foreground.
        Jzvd.releaseAllVideos();
    }
}
