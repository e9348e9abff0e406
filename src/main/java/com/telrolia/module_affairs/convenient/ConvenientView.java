package com.telrolia.module_affairs.convenient;

import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.module_affairs.api.bean.ServiceBean;

import java.util.List;

public interface ConvenientView extends BaseView {
    void onRefreshFail();

    /**
     * Both lists arrive together. topIsChanged flags the top list on its own.
     */
    void showServiceData(List<ServiceBean.DataBean> serviceDataList, List<ServiceBean.DataBean> topServiceList, boolean topIsChanged);
}
