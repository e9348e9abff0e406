/*
 * BaseActivity and BaseFragment implement these with toasts and dialogs.
 */
package com.telrolia.baselib.mvp.view;

/**
 * What every screen offers its presenter.
 */
public interface BaseView {

    void showToast(String msg);

    void showMsgDialog(String msg);

    void showProgress();

    void hideProgress();
}
