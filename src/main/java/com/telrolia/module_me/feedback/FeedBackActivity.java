/*
 * Hosts a web container fragment that shows a fixed feedback page. The toolbar back button steps
 * back through the web history before leaving the screen. The right toolbar button opens the
 * feedback list in a separate web screen. The fragment is obtained through an ARouter path, given
 * its url and progress-bar color as arguments, and added to the container in one committed
 * transaction. onBackPressed relies on it having been set in onCreate.
 */
package com.telrolia.module_me.feedback;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.web.XDYWebFragment;
import com.telrolia.module_me.R;

public class FeedBackActivity extends BaseActivity implements View.OnClickListener {

    private XDYWebFragment mWebFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_feed_back);
        initViews();
    }

    private void initViews() {
        initWebContainer();
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.tvRight).setOnClickListener(this);
    }

    private void initWebContainer() {
        Bundle args = getIntent().getExtras();
        if (args == null) {
            args = new Bundle();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        mWebFragment = (XDYWebFragment) ARouter.getInstance().build("/base/webcontainer").navigation();
        // The fragment gets a newly built bundle holding only these two values.
        Bundle mBundle = new Bundle();
        mBundle.putString("url", "https://feedback.example/mobile/user-center/news-feedback");
        // The color is resolved through the application context from the base library's resources,
        // not this module's.
        mBundle.putInt("progressbar_color", ContextCompat.getColor(Util.getApp(), com.telrolia.baselib.R.color.progress_color));
        mWebFragment.setArguments(mBundle);
        // The container id also comes from the base library's resources, so the module layout must
        // include a view with that id.
        transaction.add(com.telrolia.baselib.R.id.flContainer, mWebFragment);
        transaction.commit();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.tvRight) {
            goToMyFeedBack();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the embedded page's history. Only when no page is left does the default
        // handling finish the activity.
        if (mWebFragment.canGoBack()) {
            mWebFragment.goBack();
        } else {
            super.onBackPressed();
        }
    }

    private void goToMyFeedBack() {
        Bundle args = new Bundle();
        args.putString("url", "https://feedback.example/mobile/user-center/news-feedback-list");
        args.putString("title", getString(R.string.me_feedback));
        // The list opens through the generic '/base/web' route with a title, unlike the fragment
        // embedded in onCreate.
        ARouter.getInstance().build("/base/web").with(args).navigation();
    }
}
