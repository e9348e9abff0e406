/*
 * Callbacks the town presenter makes on the main thread, one with parsed entries and one on
 * failure.
 */
package com.telrolia.module_affairs.affairs.town;

import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.module_affairs.api.bean.AffairsBean;

import java.util.List;

public interface TownView extends BaseView {
    void setTownData(List<AffairsBean.DataBean.CHILDBean> townDataList);
    void getTownDataFail();
}
