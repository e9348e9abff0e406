/*
 * View contract that AboutPresenter uses to show the update dialog.
 */
package com.telrolia.module_me.about;

import com.telrolia.baselib.api.bean.UpdateInfoBean;
import com.telrolia.baselib.mvp.view.BaseView;

public interface AboutView extends BaseView {

    void showUpdateDialog(UpdateInfoBean bean);
}
