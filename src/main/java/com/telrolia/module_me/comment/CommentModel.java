/*
 * Supplies comment data without any network call: two fixed sample comments, each stamped with the
 * current date, are emitted together as one list.
 */
package com.telrolia.module_me.comment;

import com.telrolia.baselib.mvp.model.BaseModel;
import com.telrolia.module_me.api.bean.CommentBean;
import com.telrolia.util.DateUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CommentModel extends BaseModel {

    public Flowable<List<CommentBean>> getCommentData() {
        // Both beans are built when getCommentData is called, not on subscription, so their times
        // reflect the call.
        CommentBean commentBean1 = new CommentBean();
        commentBean1.setUserName("demo_user_one");
        commentBean1.setCommentTime(DateUtil.dateToString(new Date(),""));
        commentBean1.setCommentContent("这是一条有味道的评论");
        commentBean1.setNewsContent("再过一周就放假啦");

        CommentBean commentBean2 = new CommentBean();
        commentBean2.setUserName("demo_user_two");
        commentBean2.setCommentTime(DateUtil.dateToString(new Date(),""));
        commentBean2.setCommentContent("中美贸易战持续");
        commentBean2.setNewsContent("老美不厚道");

        // Each subscription gets a fresh list holding the same two bean objects, sent through a
        // single onNext. With the DROP strategy, a value is discarded if the subscriber has not
        // requested any.
        return Flowable.create(new FlowableOnSubscribe<List<CommentBean>>() {
            @Override
            public void subscribe(FlowableEmitter<List<CommentBean>> emitter) throws Exception {
                List<CommentBean> lists = new ArrayList<>();
                lists.add(commentBean1);
                lists.add(commentBean2);
                emitter.onNext(lists);
            }
        }, BackpressureStrategy.DROP);
    }
}
