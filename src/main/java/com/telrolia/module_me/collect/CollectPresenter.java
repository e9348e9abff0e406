/*
 * Fetches collected news through CollectModel on an I/O thread and hands the outcome to
 * CollectView on the main thread. A response whose isSuccess is false is reported in the same way
 * as a thrown error, through getCollectDataFailed.
 */
package com.telrolia.module_me.collect;

import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_me.api.bean.NewsBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class CollectPresenter extends BasePresenterImpl<CollectView, CollectModel> {

    /**
     * The page index sent with every request; it starts at 1 and this class does not change it.
     */
    int pageIndex = 1;

    @Override
    protected CollectModel getModel() {
        return new CollectModel();
    }

    public void getCollectNewsData() {
        Disposable disposable = mModel.getCollectNewsData(pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsBean>() {
                    @Override
                    public void accept(NewsBean newsBean) throws Exception {
                        if (newsBean.isSuccess()){
                            mView.setCollectNewsData(newsBean.getData());
                        }else {
                            mView.getCollectDataFailed();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getCollectDataFailed();
                        throwable.printStackTrace();
                    }
                });

        // Added to mCompositeDisposable so it can be disposed along with the presenter's other
        // subscriptions.
        mCompositeDisposable.add(disposable);
    }
}
