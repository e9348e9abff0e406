/*
 * Callbacks through which the presenter reports the three outcomes of the binding-state lookup.
 */
package com.telrolia.xindouyun.wxapi;

import com.telrolia.baselib.mvp.view.BaseView;

public interface WXEntryView extends BaseView {
    /**
     * 微信绑定状态为已绑定,登录成功
     */
    void getBindStateSuccess();

    /**
     * 获取微信绑定状态失败
     */
    void getBindStateFailed(String message);

    /**
     * 微信绑定状态为未绑定
     */
    void isNotBindWeXin(String openid);
}
