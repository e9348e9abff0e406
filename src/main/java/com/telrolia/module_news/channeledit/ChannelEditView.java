/*
 * Callback through which the presenter hands the view the channels not yet selected, on the main
 * thread.
 */
package com.telrolia.module_news.channeledit;

import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.module_news.api.bean.Channel;

import java.util.List;

public interface ChannelEditView extends BaseView {
    void setUnSelectedChannelList(List<Channel> unSelectedCategory);
}
