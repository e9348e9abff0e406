/*
 * View contract that MePresenter calls to open a login screen or fill the user header.
 */
package com.telrolia.module_me;

import com.telrolia.baselib.mvp.view.BaseView;

public interface MeView extends BaseView {
    /**
     * 跳转登录页面验证码
     */
    void goToLoginBySms(boolean isFromLogout);

    /**
     * 跳转登录页面密码
     */
    void goToLoginByPwd(boolean isFromLogout);

    /**
     * 设置用户数据
     */
    void setUserData(String url, String text, boolean loginState);
}
