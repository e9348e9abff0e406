/*
 * View contract through which a presenter hands the screen a list of comment beans.
 */
package com.telrolia.module_me.comment;

import com.telrolia.baselib.mvp.view.BaseView;
import com.telrolia.module_me.api.bean.CommentBean;

import java.util.List;

public interface CommentView extends BaseView {

    void setCommentData(List<CommentBean> commentBeans);

}
