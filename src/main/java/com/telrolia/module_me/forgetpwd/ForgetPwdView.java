/*
 * View contract for the password-reset screen; it declares nothing beyond BaseView.
 */
package com.telrolia.module_me.forgetpwd;

import com.telrolia.baselib.mvp.view.BaseView;

public interface ForgetPwdView extends BaseView{
}
