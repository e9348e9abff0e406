/*
 * Callbacks through which the presenter reports one affairs load: an error message, or the
 * filtered list of service entries.
 */
package com.telrolia.module_affairs.affairs;

import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.module_affairs.api.bean.AffairsBean;

import java.util.List;

/**
 * 便民事务 view
 */
public interface AffairsView extends BaseView {
    void getDataFailed(String message);

    void getDataSucceed(List<AffairsBean.DataBean> dataBeanList);
}
