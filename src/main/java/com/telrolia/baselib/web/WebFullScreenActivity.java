/*
 * Shows a web page full screen under a translucent status bar, with no toolbar. The page fragment
 * is created through the ARouter web container route with only the intent's url as its argument. A
 * fragment already restored into the container is reused instead.
 */
package com.telrolia.baselib.web;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.R;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.util.StatusBarUtil;

/**
 * Desc: 网页全屏界面
 */
public class WebFullScreenActivity extends BaseActivity {

    private XDYWebFragment mWebFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.translucent(this);
        setContentView(R.layout.base_activity_ecloudwebfullscreen);
        initViews();
    }

    private void initViews() {
        initWebContainer();
    }

    private void initWebContainer() {
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            // Without extras an empty bundle is used, so the fragment receives a null url.
            bundle = new Bundle();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A recreated activity gets its page fragment back from the fragment manager.
        mWebFragment = (XDYWebFragment) fragmentManager.findFragmentById(R.id.flContainer);
        if (null != mWebFragment) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        mWebFragment = (XDYWebFragment) ARouter.getInstance().build("/base/webcontainer").navigation();
        // A fresh arguments bundle carries only the url; no progress bar color is passed.
        Bundle curBundle = new Bundle();
        curBundle.putString("url", bundle.getString("url"));
        mWebFragment.setArguments(curBundle);
        transaction.add(R.id.flContainer, mWebFragment);
        transaction.commit();
    }
}
