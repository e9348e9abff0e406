package com.telrolia.module_affairs.convenient;

import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.module_affairs.api.bean.ServiceBean;

import java.util.List;

public interface ConvenientView extends BaseView {
    void onRefreshFail();

    /**
     * Both lists arrive together. isSaved false marks data from a network refresh.
     */
    void showServiceData(List<ServiceBean.DataBean> topDataList, List<ServiceBean.DataBean> centerDataList, boolean isSaved);
}
