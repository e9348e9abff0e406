/*
 * Mirrors BaseActivity for fragments. The BaseView operations use the fragment's context and its
 * child fragment manager, so the dialogs belong to the fragment and go away with it.
 */
package com.telrolia.baselib.base;

import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.dialog.LoadingDialog;
import com.telrolia.dialog.MaterialDialog;

/**
 * Base of the tab fragments; subclasses create mPresenter themselves.
 */
public abstract class BaseFragment<P> extends Fragment implements BaseView {

    protected P mPresenter;
    private LoadingDialog mLoadingDialog;

    /**
     * Page statistics mark where a tab shows and hides; the analytics service is not part of this
     * build, so nothing is sent.
     */
    protected void umengPageStart() {
    }

    protected void umengPageEnd() {
    }

    @Override
    public void showToast(String msg) {
        // getContext() is null once the fragment is detached, so toasts should be shown only while
        // it is attached.
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showMsgDialog(String msg) {
        new MaterialDialog().content(msg).show(getChildFragmentManager());
    }

    @Override
    public void showProgress() {
        // The dialog is created lazily and reused, and the isShowing check keeps repeated calls
        // from showing a second copy.
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog();
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show(getChildFragmentManager());
        }
    }

    @Override
    public void hideProgress() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            // dismissAllowingStateLoss lets a late hide run even after the host has saved its
            // state.
            mLoadingDialog.dismissAllowingStateLoss();
        }
    }
}
