/*
 * Shows app info with links to web pages, an update check, cache clearing and sharing. Clicks on
 * update and clear-cache go to AboutPresenter, which calls back showUpdateDialog or showToast.
 * Both dialogs are created lazily, reused across clicks and dismissed in onDestroy.
 */
package com.telrolia.module_me.about;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.api.bean.UpdateInfoBean;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.baselib.widget.dialog.UpdateDialog;
import com.telrolia.dialog.MaterialDialog;
import com.telrolia.module_me.R;
import com.telrolia.util.AppUtil;

public class AboutActivity extends BaseActivity<AboutPresenter> implements AboutView, View.OnClickListener {

    private UpdateDialog mUpdateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_about);
        mPresenter = new AboutPresenter();
        mPresenter.attachView(this);
        initViews();
        initData();
    }

    private void initData() {
        String versionName = AppUtil.getAppVersionName(this);
        TextView tvVersionText = findViewById(R.id.tvVersionText);
        // Shows the installed version name with a "V " prefix.
        tvVersionText.setText("V "+versionName);
    }

    private void initViews() {
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.olPrivatePolicy).setOnClickListener(this);
        findViewById(R.id.olAgreement).setOnClickListener(this);
        findViewById(R.id.olUpdate).setOnClickListener(this);
        findViewById(R.id.olClearCache).setOnClickListener(this);
        findViewById(R.id.olUpdate).setOnClickListener(this);
        findViewById(R.id.olDownLoad).setOnClickListener(this);
        findViewById(R.id.ivShare).setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        // The first chain handles back, the policy, agreement and download pages, and the update
        // check. A second chain handles share and clear cache. The ids are distinct, so each tap
        // runs one action.
        if (clickId == R.id.imgBack) {
            onBackPressed();
        } else if (clickId == R.id.olPrivatePolicy) {
            String privacyTitle = getString(R.string.common_privacy);
            String privacyHtml = "https://files.vendor.example/Privacy/Projects/xdy_privacy.html";
            goToWebActivity(privacyTitle, privacyHtml);
        } else if (clickId == R.id.olAgreement) {
            String agreementTitle = getString(R.string.common_service);
            String agreementHtml = "https://files.vendor.example/Privacy/Projects/xdy_service.html";
            goToWebActivity(agreementTitle, agreementHtml);
        } else if (clickId == R.id.olUpdate) {
            mPresenter.checkUpdate();
        } else if (clickId == R.id.olDownLoad) {
            String downloadTitle = getString(R.string.me_download);
            String downloadHtml = "https://files.vendor.example/app/downLoad_xdy/html/index.html";
            goToWebActivity(downloadTitle, downloadHtml);
        }
        if (clickId == R.id.ivShare) {
            goToShare();
        } else if (clickId == R.id.olClearCache) {
            showClearCacheDialog();
        }
    }

    private MaterialDialog mClearCacheDialog;

    private void showClearCacheDialog() {
        // The same dialog instance is reused, and its content and listeners are set again on every
        // show.
        if (mClearCacheDialog == null) {
            mClearCacheDialog = new MaterialDialog();
        }
        mClearCacheDialog.content(getString(R.string.me_is_clear_web_cache_tips))
                .btnText(getString(R.string.base_cancel), getString(R.string.base_ok))
                .btnClickListener(v -> mClearCacheDialog.dismiss(), v -> {
                    mClearCacheDialog.dismiss();
                    clearCache();
                })
                .show(getSupportFragmentManager());
    }

    private void clearCache() {
        mPresenter.clearCache();
    }

    private void goToShare() {
        // Sends the download text as plain text through the system chooser.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        String text = "云上斗门应用下载地址：https://files.vendor.example/app/downLoad_xdy/html/index.html";
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, "云上斗门应用下载地址"));
    }

    private void goToWebActivity(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }

    @Override
    public void showUpdateDialog(UpdateInfoBean bean) {
        if (mUpdateDialog == null) {
            mUpdateDialog = new UpdateDialog();
        }
        // Only AboutPresenter calls this, and only for a newer version code. The force flag,
        // version name, message and apk URL all come from RESULT.
        mUpdateDialog.updateContent(bean.getRESULT().getMSG())
                .forceUpdate(bean.getRESULT().isMUST_UPDATE())
                .newVersion(bean.getRESULT().getVERSIONNAME())
                .ignoreHasBeingShowed(true) //忽略已经显示过的版本
                .apkUrl(bean.getRESULT().getUPDATEURL())
                .show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        // Both dialogs are dismissed before super.onDestroy.
        if (mUpdateDialog != null) {
            mUpdateDialog.dismiss();
        }
        if (mClearCacheDialog != null) {
            mClearCacheDialog.dismiss();
        }
        super.onDestroy();
    }
}
