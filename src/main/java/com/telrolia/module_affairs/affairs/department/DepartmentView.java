package com.telrolia.module_affairs.affairs.department;

import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.module_affairs.api.bean.AffairsBean;

import java.util.List;

public interface DepartmentView extends BaseView {
    void setDepartmentData(List<AffairsBean.DataBean.CHILDBean> childs);

    /**
     * Called on any load or parse error so the view can stop refreshing.
     */
    void getDepartmentDataFail();
}
