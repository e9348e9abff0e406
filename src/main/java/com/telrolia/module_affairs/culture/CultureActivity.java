/*
 * Sets up the culture screen: StatusBarUtil makes the status bar translucent and light mode before
 * the layout is inflated, and the initViews and initData hooks currently do nothing.
 */
package com.telrolia.module_affairs.culture;

import android.os.Bundle;

import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_affairs.R;
import com.telrolia.util.StatusBarUtil;

/**
 * 文化
 */
public class CultureActivity extends BaseActivity<Object> {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.translucent(this);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.affairs_activity_culture);
        initViews();
        initData();
    }

    public final void initViews() {

    }

    public final void initData() {

    }
}
