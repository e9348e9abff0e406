/*
 * Shows one news category: a toolbar titled from the TITLE extra and a NewItemFragment configured
 * from the JSON in the extend_info extra. onCreate sets the layout, then initLayout runs
 * initToolbar before loadFragment. loadFragment reads the data object of extend_info and passes
 * its T_KEY, TYPE_ATTRIBUTE and IS_PAGE values to the fragment.
 */
package com.telrolia.module_news.news.newsgroup;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_news.R;
import com.telrolia.module_news.news.newsItem.NewItemFragment;
import com.telrolia.util.StatusBarUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 新闻分类列表界面
 */
@Route(path = "/news/generalNewsList")
public class NewsGroupActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.translucent(this);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.news_activity_news_group);
        initLayout();
    }

    /**
     * 初始化布局
     */
    public final void initLayout() {
        initToolbar();
        loadFragment();
    }

    /**
     * 初始化toolbar
     */
    public final void initToolbar() {
        Toolbar toolbar = findViewById(R.id.topBar);
        toolbar.setTitle("");
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        // A missing TITLE extra yields null, and the title view then shows no text.
        tvTitle.setText(getIntent().getStringExtra("TITLE"));
        findViewById(R.id.imgBack).setOnClickListener(this);
        setSupportActionBar(toolbar);
    }

    public final void loadFragment() {
        Fragment fragment;
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            // A missing extras bundle is treated like one without extend_info, so the method
            // returns below.
            bundle = new Bundle();
        }
        String jsonStr = bundle.getString("extend_info");
        // Without extend_info only the toolbar is shown; no fragment is added.
        if (jsonStr == null) {
            return;
        }
        JSONObject result;
        try {
            result = new JSONObject(bundle.getString("extend_info"));
            result = result.optJSONObject("data");
        } catch (JSONException e) {
            // Malformed JSON is handled like an empty configuration, so the fragment still opens
            // with default values.
            result = new JSONObject();
            e.printStackTrace();
        }
        // 没有 data 节点时按空配置处理
        if (result == null) {
            result = new JSONObject();
        }
        // Example: extend_info {"data":{"T_KEY":"k1","IS_PAGE":1}} gives newInstance("k1", 1, 1),
        // and {"data":{}} gives newInstance("", 1, 0).
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Missing keys fall back to these values: T_KEY an empty string, TYPE_ATTRIBUTE 1, IS_PAGE
        // 0. The news tab's channel page shows the category; it picks each row's look itself, so
        // mtype has no use here.
        fragment = NewItemFragment.newInstance(result.optString("T_KEY"), result.optInt("TYPE_ATTRIBUTE", 1), result.optInt("IS_PAGE", 0));
        transaction.add(R.id.flContainer, fragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            // The back icon acts like the system back key.
            onBackPressed();
        }
    }
}
