package com.telrolia.xindouyun;

import com.telrolia.baselib.api.bean.UpdateInfoBean;
import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.xindouyun.base.entity.BottomTabBean;

/**
 * Callbacks MainPresenter uses to push results into the screen: one per tab bean, plus the update
 * dialog.
 */
public interface MainView extends BaseView {

    void addBottomTab(final BottomTabBean bean);

    void showUpdateDialog(final UpdateInfoBean updateInfo);
}
