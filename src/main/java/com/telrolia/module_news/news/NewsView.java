/*
 * The screen contract the presenter calls: showCategory builds the tabs and may switch to the tab
 * with the given key, and goToEditCategory opens editing.
 */
package com.telrolia.module_news.news;

import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.module_news.api.bean.CategoryBean;

import java.util.List;

public interface NewsView extends BaseView {

    void showCategory(List<CategoryBean.DataBean> mCatgorys, String currentTabCode);


    /**
     * 跳转到栏目编辑页面
     */
    void goToEditCategory(List<CategoryBean.DataBean> categorys);
}
