/*
 * View callbacks for password login: success, failure, and showing an update dialog from
 * UpdateInfoBean.
 */
package com.telrolia.module_me.loginpwd;

import com.telrolia.baselib.api.bean.UpdateInfoBean;
import com.telrolia.baselib.mvp.view.BaseView;

public interface LoginPwdView extends BaseView {

    void loginSuccess();

    void loginFailed();

    void showUpdateDialog(UpdateInfoBean updateInfoBean);
}
