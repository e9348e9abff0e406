/*
 * View contract the presenter calls to hand the first data entry to the screen.
 */
package com.telrolia.module_affairs.service.cloud;

import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.module_affairs.api.bean.WhCloudBean;

public interface WhCloudView extends BaseView {
    void setWhCloudData(WhCloudBean.DataBean dataBean);
}
