/*
 * Launch screen. When the "first_open" preference is true, it shows the start button and a privacy
 * dialog. Otherwise it waits two seconds and then navigates. Both paths end in start(), which
 * clears the flag, routes to the main entry and finishes. onDestroy dismisses the dialog, cancels
 * the timer and recycles the background bitmap.
 */
package com.telrolia.module_me.start;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.style.URLSpan;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.baselib.common.Util;
import com.telrolia.dialog.WebLinkDialog;
import com.telrolia.module_me.R;
import com.telrolia.util.SPUtil;
import com.telrolia.util.StatusBarUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

/**
 * <pre>
 *     desc   : 引导页
 * </pre>
 */
public class StartActivity extends BaseActivity implements View.OnClickListener {

    private ConstraintLayout mClStartBg;
    private WebLinkDialog mWebLinkDialog; // 用户隐私

    /**
     * 倒计时disposable合集
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.translucent(this);
        setContentView(R.layout.me_activity_start);
        initView();
        initData();
    }

    private void initView() {
        mClStartBg = findViewById(R.id.clStartBg);
        findViewById(R.id.btnStart).setOnClickListener(this);
    }

    private void initData() {
        // The default true makes a missing key count as a first launch.
        boolean isFirstOpen = (boolean) SPUtil.get(this, "first_open", true);
        if (isFirstOpen) { // 第一次启动
            findViewById(R.id.btnStart).setVisibility(View.VISIBLE);
            // On a first launch no timer runs. The user proceeds only by pressing btnStart.
            showPrivacyDialog();
        } else {
            startCountDown();
        }
    }

    /**
     * 开始倒计时，进入主页
     */
    private void startCountDown() {
        // timer emits a single value after two seconds. It is observed on the main thread because
        // start() navigates and finishes the activity.
        Disposable disposable = Flowable
                .timer(2, TimeUnit.SECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) throws Exception {
                                   start();
                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) throws Exception {
                                   throwable.printStackTrace();
                               }
                           }
                );
        mCompositeDisposable.add(disposable);
    }

    /**
     * 展示隐私策略对话框
     */
    private void showPrivacyDialog() {
        mWebLinkDialog = new WebLinkDialog();
        // Neither an outside touch nor the back key closes the dialog, so the user has to pick one
        // of its two buttons.
        mWebLinkDialog.setCanceledOnTouchOutside(false);
        mWebLinkDialog.setCancelable(false);
        mWebLinkDialog.webLinkColor(getResources().getColor(R.color.privacy_color));
        mWebLinkDialog.title(getString(R.string.dialog_title))
                .content(getString(R.string.app_policy))
                .btnColor(getResources().getColor(R.color.privacy_color))
                .btnText(getString(R.string.refuse), getString(R.string.agree))
                .btnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Refusing closes the app screen without writing "first_open", so the
                        // dialog appears again on the next launch.
                        mWebLinkDialog.dismiss();
                        finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Agreeing only closes the dialog. The flag is written later, when
                        // btnStart calls start().
                        mWebLinkDialog.dismiss();
                    }
                })
                .show(getSupportFragmentManager());

        mWebLinkDialog.onWebLinkClick(new WebLinkDialog.OnWebLinkClickListener() {
            @Override
            public void onWebLinkClick(String linkText, URLSpan span) {
                // The book-title brackets are stripped for the page title, so "《Privacy Policy》"
                // becomes "Privacy Policy".
                String title = linkText.replace("《", "").replace("》", "");
                startWebActivity(title, span);
            }
        });
    }

    /**
     * 跳转网页
     */
    private void startWebActivity(String title, URLSpan span) {
        Bundle bundle = new Bundle();
        bundle.putString("url", span.getURL());
        bundle.putString("title", title);
        // The web route gets the link's URL and the cleaned title as extras.
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnStart) {
            start();
        }
    }

    /**
     * 跳转到APP主页
     */
    private void start() {
        // Once this is written, later launches take the two-second countdown path.
        SPUtil.put(Util.getApp(), "first_open", false);
        goToHome();
    }

    /**
     * 跳转到APP主页
     */
    private void goToHome() {
        // greenChannel skips ARouter interceptors for this navigation. finish() then takes the
        // launch screen off the back stack.
        ARouter.getInstance().build("/main/entry").greenChannel().navigation();
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismissed here so the dialog does not outlive the activity.
        if (mWebLinkDialog != null) {
            mWebLinkDialog.dismiss();
        }
        // Disposing cancels a pending timer, so start() cannot run after destruction.
        mCompositeDisposable.dispose();
        Drawable background = mClStartBg.getBackground();
        // The cast assumes the layout background is a BitmapDrawable. Any other drawable throws
        // ClassCastException.
        Bitmap bitmap = ((BitmapDrawable) background).getBitmap();
        // The background is detached before recycling, so the view never draws a recycled bitmap.
        mClStartBg.setBackground(null);
        // 回收Bitmap资源
        if (!bitmap.isRecycled()) {
            bitmap.recycle();
        }
        super.onDestroy();
    }
}
