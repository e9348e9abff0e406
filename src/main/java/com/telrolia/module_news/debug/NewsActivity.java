package com.telrolia.module_news.debug;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import c.m.a.k_2;

import cn.jzvd.Jzvd;

import com.telrolia.module_news.R;

import f.app.news.ui.NewsFragment;

/**
 * 新闻模块首页界面
 */
public class NewsActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        // When Jzvd.b() returns true the back press stops here and the activity stays open.
        if (Jzvd.b()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_news);
        NewsFragment newsFragment = new NewsFragment();
        k_2 transaction = Y0().a();
        transaction.b(R.id.flContainer, newsFragment);
        transaction.h();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs on every pause, after super.onPause().
        Jzvd.z();
    }
}
