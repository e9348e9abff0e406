/*
 * Shows a web page inside a full-screen activity, reached through the route /base/policyWeb, with
 * a custom toolbar and a button for withdrawing the policy. onCreate builds the layout and calls
 * initViews, which stores the compat delegate, wires the toolbar buttons, then adds a web fragment
 * fetched from the /base/webcontainer route and fed the url from the launching intent. Back and
 * close decide how the screen is left; back first walks the fragment's web history. When the
 * session launch mode is 1, leaving restarts the main entry in a fresh task. The withdraw button
 * opens a confirm dialog whose confirm branch calls AppSession.withdrawPolicy.
 */
package com.telrolia.baselib.web;

import android.content.Intent;
import android.graphics.Color;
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
import com.telrolia.widget.view.AlphaTextView;

import com.common.base.app.AppSession;
import com.telrolia.dialog.MaterialDialog;
import com.telrolia.util.StatusBarUtil;

/**
 * 隐私政策webView
 */
@Route(path = "/base/policyWeb")
public class PolicyWebActivity extends BaseActivity implements OnWebViewListener, View.OnClickListener {

  /**
   * Activity's AppCompatDelegate, kept so findViewById can fall back to it and onPostCreate can
   * forward to it; null until initViews runs.
   */
  public AppCompatDelegate viewFinder;

  public TextView titleView;
  public AlphaTextView withdrawButton;
  public XDYWebFragment webFragment;
  public MaterialDialog policyDialog;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarUtil.translucent(this);
    StatusBarUtil.setStatusBarLightMode(this);
    setContentView(R.layout.base_activity_policy_web);

    initViews();
  }

  @Override public void onPostCreate(@Nullable Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);

    // Relies on initViews having set viewFinder during onCreate, which runs before onPostCreate.
    viewFinder.onPostCreate(savedInstanceState);
  }

  public final void initViews() {
    withdrawButton = findViewById(R.id.btnWithdrawPolicy);
    withdrawButton.setOnClickListener(this);

    // Assigned before initToolbar so the toolbar lookups below can use the delegate fallback in
    // findViewById; the withdraw button above is found through the plain activity lookup only.
    viewFinder = getDelegate();

    initToolbar();

    loadWebFragment();
  }

  /**
   * 加载web容器
   */
  public final void loadWebFragment() {
    Bundle bundle = getIntent().getExtras();
    // Missing extras become an empty bundle, so getString("url") yields null instead of throwing.
    if (bundle == null) {
      bundle = new Bundle();
    }

    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
    // The fragment comes from the router rather than a constructor; the cast assumes that route
    // resolves to an XDYWebFragment.
    webFragment = (XDYWebFragment) ARouter.getInstance().build("/base/webcontainer").navigation();
    Bundle webBundle = new Bundle();
    webBundle.putString("url", bundle.getString("url"));
    webBundle.putInt("progressbar_color", ContextCompat.getColor(Util.getApp(), R.color.progress_color));
    webFragment.setArguments(webBundle);

    transaction.add(R.id.flContainer, webFragment);
    // commit is asynchronous, so the fragment is attached on a later main-thread pass, but
    // webFragment is already set for the click and back handlers.
    transaction.commit();
  }

  public final void initToolbar() {
    Toolbar toolbar = findViewById(R.id.topBar);
    // The built-in title is blanked so only the custom tvTitle view shows text.
    toolbar.setTitle("");
    titleView = toolbar.findViewById(R.id.tvTitle);
    // An intent title, when given, takes priority; onReceiveTitle fills the view only while it is
    // still empty.
    titleView.setText(getIntent().getExtras() == null ? null : getIntent().getExtras().getString("title"));
    findViewById(R.id.imgBack).setOnClickListener(this);
    findViewById(R.id.imgClose).setOnClickListener(this);
    findViewById(R.id.imgRefresh).setOnClickListener(this);
    setSupportActionBar(toolbar);
  }

  @Override public void onReceiveTitle(String title) {
    // Example: opened without a title extra, the first page title received is shown and later ones
    // are ignored because the text is no longer empty; an empty page title leaves the slot open.
    if (TextUtils.isEmpty(titleView.getText())) {
      titleView.setText(title);
    }
  }

  @Override public <T extends View> T findViewById(int id) {
    View view = super.findViewById(id);
    // Views missing from the activity's own hierarchy are looked up through the delegate once it
    // is set.
    return view == null && viewFinder != null ? viewFinder.findViewById(id) : (T) view;
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public void onClick(View v) {
    int viewId = v.getId();
    if (viewId == R.id.imgBack) {
      onBackPressed();
    } else if (viewId == R.id.imgClose) {
      // Close skips web history: launch mode 1 restarts the main entry, any other mode just
      // finishes.
      if (AppSession.getInstance().getLaunchMode() == 1) {
        backToMain();
      } else {
        finish();
      }
    } else if (viewId == R.id.imgRefresh) {
      if (webFragment != null) {
        webFragment.refresh();
      }
    } else if (viewId == R.id.btnWithdrawPolicy) {
      showWithdrawDialog();
    }
  }

  public final void showWithdrawDialog() {
    // The dialog is built on first use and reused by later clicks.
    if (policyDialog == null) {
      policyDialog = new MaterialDialog();
      policyDialog.btnText(getString(R.string.base_cancel), getString(R.string.base_ok));
      policyDialog.content(getString(R.string.base_delete_policy_clear_data_text));
      policyDialog.title(getString(R.string.base_dialog_tips));
      policyDialog.contentColor(Color.RED);
      // MaterialDialog colours the buttons' backgrounds: a plain cancel and a red confirm.
      policyDialog.btnColor(Color.WHITE, Color.RED);
      // The first listener pairs with the cancel text and the second with the ok text, following
      // the order passed to btnText.
      policyDialog.btnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          policyDialog.dismissAllowingStateLoss();
        }
      }, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Dismissed before withdrawing, so the dialog is gone whatever withdrawPolicy does next.
          policyDialog.dismissAllowingStateLoss();
          AppSession.withdrawPolicy();
        }
      });
    }
    policyDialog.show(getSupportFragmentManager());
  }

  @Override public void onBackPressed() {
    // webFragment is set in onCreate, so it is non-null here; pages in the web history are popped
    // before the activity itself is left.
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

  @Override public void onDestroy() {
    super.onDestroy();
  }

  /**
   * 主页面启动
   */
  public final void backToMain() {
    // greenChannel skips ARouter interceptors, and CLEAR_TASK with NEW_TASK drops the current task
    // so the main entry starts as its new root; finish closes this screen as well.
    ARouter.getInstance().build("/main/entry").greenChannel().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
    finish();
  }
}
