/*
 * Gives every screen the BaseView operations its presenter calls: a short toast, a message dialog,
 * and one reusable loading dialog that showProgress and hideProgress toggle.
 */
package com.telrolia.baselib.base;

import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.dialog.LoadingDialog;
import com.telrolia.dialog.MaterialDialog;
import com.telrolia.util.StatusBarUtil;

/**
 * Base of the app's screens; subclasses create mPresenter themselves.
 */
public abstract class BaseActivity<P> extends AppCompatActivity implements BaseView {

    protected P mPresenter;
    private LoadingDialog mLoadingDialog;

    /**
     * A screen without a layout of its own (a scheme link) lets what lies below show through.
     */
    protected void initWindow() {
        StatusBarUtil.translucent(this);
    }

    @Override
    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMsgDialog(String msg) {
        new MaterialDialog().content(msg).show(getSupportFragmentManager());
    }

    @Override
    public void showProgress() {
        // One dialog per screen is created lazily and reused. The isShowing check stops repeated
        // showProgress calls from stacking copies.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show(getSupportFragmentManager());
        }
    }

    @Override
    public void hideProgress() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // Allowing state loss lets hiding still run after onSaveInstanceState, for example
            // when a request finishes while the screen is in the background.
            mLoadingDialog.dismissAllowingStateLoss();
        }
    }
}
