/*
 * Presenter that fetches the WhCloud tree through WhCloudModel and hands the first data entry to
 * the attached WhCloudView. The request runs on the io scheduler and results arrive on the main
 * thread, so setWhCloudData can touch views; the subscription is kept in mCompositeDisposable from
 * the base class.
 */
package com.telrolia.module_affairs.service.cloud;

import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_affairs.api.bean.ServiceBean;
import com.telrolia.module_affairs.api.bean.WhCloudBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 文化旅游云Presenter
 */
public class WhCloudPresenter extends BasePresenterImpl<WhCloudView, WhCloudModel> {


    @Override
    protected WhCloudModel getModel() {
        return new WhCloudModel();
    }

    public void getWhCloudList() {
        Disposable disposable = mModel.getWhCloudList(0, 3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<WhCloudBean>() {
                    @Override
                    public void accept(WhCloudBean whCloudBean) throws Exception {
                        // A response that is not successful is dropped without notifying the view.
                        // An empty data list makes get(0) throw inside accept, and RxJava routes
                        // that to the error consumer below, where it is only printed.
                        if (whCloudBean.isSuccess()) {
                            mView.setWhCloudData(whCloudBean.getData().get(0));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }


    private void setServiceData(List<ServiceBean.DataBean> dataBeanList) {

    }
}
