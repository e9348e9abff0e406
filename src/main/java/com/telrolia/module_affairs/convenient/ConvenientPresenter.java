/*
 * Loads the service data, splits it into a top list and a center list, stores both as JSON on a
 * Service record, and hands the decoded lists to the view. The request runs on an io thread. Each
 * response first saves a new Service with a random id. The entries whose TYPE is not 5 are then
 * stored as the center list. Last, the TYPE 5 entries are collected and saved as the top list on
 * the record read back from the model. On the main thread both lists are decoded and passed to
 * showServiceData. An error in this main chain calls onRefreshFail instead.
 */
package com.telrolia.module_affairs.convenient;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_affairs.api.bean.ServiceBean;
import com.telrolia.module_affairs.database.entry.Service;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.UUID;

import org.reactivestreams.Publisher;

public class ConvenientPresenter extends BasePresenterImpl<ConvenientView, ConvenientModel> {

    @Override
    protected ConvenientModel getModel() {
        return new ConvenientModel();
    }

    public void getNewServiceData() {
        // Requests parent 0, type 2.
        Disposable disposable = mModel.getNewServiceData(0, 2).subscribeOn(Schedulers.io())
                .flatMap(new Function<ServiceBean, Publisher<ServiceBean.DataBean>>() {
                    @Override
                    public Publisher<ServiceBean.DataBean> apply(ServiceBean serviceBean) throws Exception {
                        Service service = new Service();
                        // A fresh lowercase random UUID gives each response its own record id.
                        service.id = UUID.randomUUID().toString().toLowerCase();
                        mModel.saveServiceData(service);
                        setServiceCenterList(serviceBean.getData());
                        return Flowable.fromIterable(serviceBean.getData());
                    }
                })
                .filter(new Predicate<ServiceBean.DataBean>() {
                    @Override
                    public boolean test(ServiceBean.DataBean dataBean) throws Exception {
                        // For example, entries with TYPE 5, 1, 5, 3 give a top list of the two
                        // TYPE 5 entries in their order. The center list gets the TYPE 1 and TYPE
                        // 3 entries.
                        return dataBean.getTYPE() == 5;
                    }
                }).toList().toFlowable().map(new Function<List<ServiceBean.DataBean>, Service>() {
                    @Override
                    public Service apply(List<ServiceBean.DataBean> dataBeanList) throws Exception {
                        // toList waits for all filtered entries, so this runs once per response.
                        // With no TYPE 5 entries the list is empty, and the stored JSON is an
                        // empty array.
                        Service serviceData = mModel.getServiceData();
                        serviceData.topDataList = new Gson().toJson(dataBeanList);
                        mModel.saveServiceData(serviceData);
                        return serviceData;
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Service>() {
                    @Override
                    public void accept(Service service) throws Exception {
                        // Both lists come from the stored JSON rather than from the response
                        // objects, so the view shows what was saved.
                        List<ServiceBean.DataBean> centerList = new Gson().fromJson(service.centerDataList, new TypeToken<List<ServiceBean.DataBean>>() {
                        }.getType());
                        List<ServiceBean.DataBean> topList = new Gson().fromJson(service.topDataList, new TypeToken<List<ServiceBean.DataBean>>() {
                        }.getType());
                        // Passing false makes the fragment finish its refresh.
                        mView.showServiceData(topList, centerList, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Ends the refresh spinner so the pull-to-refresh does not stay open after
                        // a failure.
                        mView.onRefreshFail();
                    }
                });
        // Tracked in mCompositeDisposable together with the center-list subscription.
        mCompositeDisposable.add(disposable);
    }

    /**
     * Stores the entries whose type is not 5 as center-list JSON on the record returned by
     * getServiceData. Runs on the caller's io thread, so the center list is stored before the top
     * list is read back with it.
     */
    private void setServiceCenterList(List<ServiceBean.DataBean> data) {
        // Filtering keeps the response order. An empty response, or one with only TYPE 5 entries,
        // stores an empty JSON array as the center list.
        Disposable disposable = Flowable.fromIterable(data)
                .filter(new Predicate<ServiceBean.DataBean>() {
                    @Override
                    public boolean test(ServiceBean.DataBean dataBean) throws Exception {
                        return dataBean.getTYPE() != 5;
                    }
                }).toList().subscribe(new Consumer<List<ServiceBean.DataBean>>() {
                    @Override
                    public void accept(List<ServiceBean.DataBean> dataBeans) throws Exception {
                        Service serviceData = mModel.getServiceData();
                        serviceData.centerDataList = new Gson().toJson(dataBeans);
                        mModel.saveServiceData(serviceData);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures here are only printed; the main chain still goes on to build
                        // the top list.
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);


    }

}
