package com.telrolia.module_news.channel;

import com.telrolia.baselib.mvp.view.BaseView;

/**
 * Declares no members of its own and only extends the base MVP view type.
 */
public interface ChannelDialogView extends BaseView {
}
