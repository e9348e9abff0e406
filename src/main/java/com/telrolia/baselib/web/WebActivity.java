/*
 * Hosts a web page fragment under a toolbar that shows the intent's title extra and has back,
 * close and refresh buttons. On creation the toolbar is set up first. Then the page fragment is
 * created through ARouter with the intent's url and a progress bar color, unless the fragment
 * manager already holds one. Back presses and the back button step back through the page's history
 * before leaving the activity.
 */
package com.telrolia.baselib.web;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.R;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.baselib.common.Util;
import com.telrolia.dwebview.callback.OnWebViewListener;

/**
 * Desc: Web容器Activity
 */
public class WebActivity extends BaseActivity implements OnWebViewListener, View.OnClickListener {

    private TextView mTvTitle;
    private XDYWebFragment mWebFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity_ecloudweb);
        initViews();
    }

    private void initViews() {
        initTopBar();
        initWebContainer();
    }

    private void initWebContainer() {
        // A missing extras bundle is replaced by an empty one, so the url passed on is simply
        // null.
        Bundle curBundle = getIntent().getExtras();
        if (null == curBundle) {
            curBundle = new Bundle();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated activity gets its page fragment back from the fragment manager.
        mWebFragment = (XDYWebFragment) fragmentManager.findFragmentById(R.id.flContainer);
        if (null != mWebFragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The fragment comes from the route registered at this path and must be an XDYWebFragment,
        // or the cast fails.
        mWebFragment = (XDYWebFragment) ARouter.getInstance().build("/base/webcontainer").navigation();
        Bundle bundle = new Bundle();
        bundle.putString("url", curBundle.getString("url"));
        // The color is resolved against the application context and handed to the fragment under
        // the progressbar_color key.
        bundle.putInt("progressbar_color", ContextCompat.getColor(Util.getApp(), R.color.progress_color));
        mWebFragment.setArguments(bundle);
        transaction.add(R.id.flContainer, mWebFragment);
        transaction.commit();
    }

    private void initTopBar() {
        Toolbar toolbar = findViewById(R.id.topBar);
        // The toolbar's own title is cleared so only the tvTitle view shows the title extra.
        toolbar.setTitle("");
        mTvTitle = toolbar.findViewById(R.id.tvTitle);
        Bundle bundle = getIntent().getExtras();
        mTvTitle.setText(bundle == null ? null : bundle.getString("title"));
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.imgRefresh).setOnClickListener(this);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onReceiveTitle(String title) {

    }

    @Override
    public void onBackPressed() {
        // Each back press first steps back one page in the web history; only when there is none is
        // the activity closed.
        if (mWebFragment.canGoBack()) {
            mWebFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // library module: R.id values are not constant, so no switch
        int id = v.getId();
        if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.imgClose) {
            finish();
        } else if (id == R.id.imgRefresh) {
            if (mWebFragment != null) {
                mWebFragment.refresh();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
