/*
 * Callbacks the presenter uses to drive the bind screen, beside the toast and dialog methods
 * inherited from BaseView.
 */
package com.telrolia.xindouyun.bind;

import com.telrolia.baselib.mvp.view.BaseView;

public interface WXBindView extends BaseView {

    void startCountDown();

    void bindWxFailed();

    void bindWxSuccess();
}
