/*
 * Hosts a web page with a custom icon toolbar, reached through the route /base/web, by adding a
 * router-supplied web fragment to the layout. onCreate sets a translucent light status bar and the
 * layout, then initViews stores the compat delegate, wires the back, close and refresh icons, and
 * loads the fragment with the intent's url and a progress bar colour. The toolbar title comes from
 * the intent or, failing that, from the first page title reported through onReceiveTitle. Back
 * walks the web history first; leaving the screen either finishes it or, in launch mode 1,
 * restarts the main entry in a new task.
 */
package com.telrolia.baselib.web;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.R;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.baselib.common.Util;
import com.telrolia.dwebview.callback.OnWebViewListener;

import com.common.base.app.AppSession;
import com.telrolia.util.StatusBarUtil;

/**
 * web详情容器，支持图标按钮
 */
@Route(path = "/base/web")
public class RightBackWebActivity extends BaseActivity implements OnWebViewListener, View.OnClickListener {

    /**
     * Compat delegate used as a second view lookup by findViewById; must be set in initViews
     * before onPostCreate forwards to it.
     */
    public AppCompatDelegate viewFinder;

    public TextView titleView;
    public XDYWebFragment webFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.translucent(this);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.base_activity_ecloudweb);

        initViews();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        viewFinder.onPostCreate(savedInstanceState);
    }

    public final void initViews() {
        // Set first so the lookups in initToolbar already have the delegate fallback.
        viewFinder = getDelegate();

        initToolbar();

        loadWebFragment();
    }

    public final void loadWebFragment() {
        Bundle bundle = getIntent().getExtras();

        // Intents without extras still work: the url argument is simply null.
        if (bundle == null) {
            bundle = new Bundle();
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        webFragment = (XDYWebFragment) ARouter.getInstance().build("/base/webcontainer").navigation();
        Bundle webBundle = new Bundle();
        webBundle.putString("url", bundle.getString("url"));
        webBundle.putInt("progressbar_color", ContextCompat.getColor(Util.getApp(), R.color.progress_color));
        // Arguments carry the page url and a resolved colour int, not a resource id, for the
        // fragment's progress bar.
        webFragment.setArguments(webBundle);

        transaction.add(R.id.flContainer, webFragment);
        transaction.commit();
    }

    public final void initToolbar() {
        Toolbar toolbar = findViewById(R.id.topBar);
        // An empty built-in title keeps the toolbar from drawing its own text next to tvTitle.
        toolbar.setTitle("");
        titleView = toolbar.findViewById(R.id.tvTitle);
        titleView.setText(getIntent().getExtras() == null ? null : getIntent().getExtras().getString("title"));
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.imgClose).setOnClickListener(this);
        findViewById(R.id.imgRefresh).setOnClickListener(this);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onReceiveTitle(String title) {
        // Only an empty title is replaced, so an intent-supplied title is never overwritten by the
        // page's.
        if (TextUtils.isEmpty(titleView.getText())) {
            titleView.setText(title);
        }
    }

    @Override
    public <T extends View> T findViewById(int id) {
        View view = super.findViewById(id);
        // Falls back to the delegate only when the normal lookup returns null and the delegate
        // exists.
        return view == null && viewFinder != null ? viewFinder.findViewById(id) : (T) view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.imgBack) {
            onBackPressed();
        } else if (viewId == R.id.imgClose) {
            // Unlike back, close ignores web history and leaves the screen at once.
            if (AppSession.getInstance().getLaunchMode() == 1) {
                backToMain();
            } else {
                finish();
            }
        } else if (viewId == R.id.imgRefresh) {
            // Refresh is ignored if no fragment has been created.
            if (webFragment != null) {
                webFragment.refresh();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Each back press pops one web history entry before the activity itself reacts.
        if (webFragment.canGoBack()) {
            webFragment.goBack();
        } else {
            if (1 == AppSession.getInstance().getLaunchMode()) {
                backToMain();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 主页面启动
     */
    public final void backToMain() {
        // Interceptors are bypassed and the existing task is cleared before the main entry starts,
        // then this screen finishes.
        ARouter.getInstance().build("/main/entry").greenChannel().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        finish();
    }
}
