/*
 * Callbacks LoginPresenter makes on the SMS login screen, beyond BaseView.
 */
package com.telrolia.module_me.login;

import com.telrolia.baselib.mvp.view.BaseView;

public interface LoginView extends BaseView {

    void loginSuccess();

    void loginFailed();

    void startCountDown();

}
