/*
 * Callbacks CollectPresenter uses to deliver collected news or to report a failed load.
 */
package com.telrolia.module_me.collect;

import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.module_me.api.bean.NewsBean;

import java.util.List;

public interface CollectView extends BaseView {

    void setCollectNewsData(List<NewsBean.DataBean> newsBeans);

    void getCollectDataFailed();

}
