package com.telrolia.module_me.setting;

import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.module_me.api.bean.UserInfoBean;

/**
 * <pre>
 *     desc   : 设置View
 * </pre>
 */
public interface SettingView extends BaseView {
    /**
     * 请求用户数据成功
     */
    void getUserDataSuccess();

    /**
     * 请求用户数据失败
     */
    void getUserDataFailed();

    /**
     * 设置用户信息
     */
    void setUserData(UserInfoBean.DataBean data);

    /**
     * 用户信息修改成功
     */
    void saveUserDataSuccess();

    /**
     * 用户信息修改失败
     */
    void saveUserDataFailed();

    /**
     * 更新头像
     *
     * @param path 头像地址
     */
    void updateUserAvatar(String path);
}
