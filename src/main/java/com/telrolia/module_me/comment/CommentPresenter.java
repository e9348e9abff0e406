/*
 * Loads comments from CommentModel on an I/O thread and passes the resulting list to CommentView
 * on the main thread.
 */
package com.telrolia.module_me.comment;

import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_me.api.bean.CommentBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CommentPresenter extends BasePresenterImpl<CommentView, CommentModel> {
    @Override
    protected CommentModel getModel() {
        return new CommentModel();
    }

    public void getCommentData() {
        Disposable disposable = mModel.getCommentData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<CommentBean>>() {
                    @Override
                    public void accept(List<CommentBean> commentBeans) throws Exception {
                        // The whole list is delivered at once; the view swaps it into its adapter.
                        mView.setCommentData(commentBeans);
                    }
                });

        // Tracked so it can be disposed along with the presenter's other subscriptions.
        mCompositeDisposable.add(disposable);
    }
}
