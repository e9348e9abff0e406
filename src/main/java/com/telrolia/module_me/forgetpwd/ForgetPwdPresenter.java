/*
 * Presenter for the password-reset screen. It builds its plain model when asked and receives the
 * new password from the activity.
 */
package com.telrolia.module_me.forgetpwd;

import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;

public class ForgetPwdPresenter extends BasePresenterImpl<ForgetPwdView, ForgetPwdModel> {
    @Override
    protected ForgetPwdModel getModel() {
        return new ForgetPwdModel();
    }

    public void setNewPassword(String newPwd) {
    }
}
