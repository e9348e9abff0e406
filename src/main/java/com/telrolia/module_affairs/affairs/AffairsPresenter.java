/*
 * Loads the affairs menu tree for the fragment and caches parts of it locally. One request runs
 * off the main thread: a successful response has its department and town children saved as JSON,
 * then its top-level entries are unwrapped, filtered to those with ISFIXED 0 and gathered into one
 * list. The list, or the error, is delivered on the main thread to the attached AffairsView.
 */
package com.telrolia.module_affairs.affairs;

import com.google.gson.Gson;
import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_affairs.api.bean.AffairsBean;
import com.telrolia.module_affairs.database.entry.Affairs;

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

/**
 * 便民事务 presenter
 */
public class AffairsPresenter extends BasePresenterImpl<AffairsView, AffairsModel> {
    @Override
    protected AffairsModel getModel() {
        return new AffairsModel();
    }

    public void getAffairsData() {
        // Requests with parent id 0 and type 1; because of subscribeOn, the network call and the
        // map step below run on an io thread.
        Disposable disposable = mModel.getAffairsData(0, 1)
                .subscribeOn(Schedulers.io())
                .map(new Function<AffairsBean, AffairsBean>() {
                    @Override
                    public AffairsBean apply(AffairsBean affairsBean) throws Exception {
                        if (affairsBean.isSuccess()) {
                            Affairs affairs = new Affairs();
                            // Each successful load writes a record under a fresh lowercase UUID,
                            // so the id differs every time.
                            affairs.id = UUID.randomUUID().toString().toLowerCase();

                            for (AffairsBean.DataBean dataBean : affairsBean.getData()) {
                                // Entries are matched by exact NAME and their CHILD lists are
                                // stored as JSON strings; no JSON is written for a name that is
                                // absent.
                                if (dataBean.getNAME().equals("部门")) {
                                    affairs.departmentDataList = new Gson().toJson(dataBean.getCHILD());
                                } else if (dataBean.getNAME().equals("镇街")) {
                                    affairs.townDataList = new Gson().toJson(dataBean.getCHILD());
                                }
                            }
                            mModel.saveAffairsData(affairs);
                        }
                        return affairsBean;
                    }
                })
                .flatMap(new Function<AffairsBean, Publisher<AffairsBean.DataBean>>() {
                    @Override
                    public Publisher<AffairsBean.DataBean> apply(AffairsBean affairsBean) throws Exception {
                        return Flowable.fromIterable(affairsBean.getData());
                    }
                })
                .filter(new Predicate<AffairsBean.DataBean>() {
                    @Override
                    public boolean test(AffairsBean.DataBean dataBean) throws Exception {
                        // Only entries with ISFIXED 0 reach the grid; for example, three entries
                        // with ISFIXED 1, 0, 0 yield a list of the last two. If none pass, toList
                        // still emits an empty list.
                        return dataBean.getISFIXED() == 0;
                    }
                })
                .toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AffairsBean.DataBean>>() {
                    @Override
                    public void accept(List<AffairsBean.DataBean> dataBeanList) throws Exception {
                        mView.getDataSucceed(dataBeanList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors from the request, the cache write or the stream all end here, so
                        // the view only stops its refresh.
                        throwable.printStackTrace();
                        mView.getDataFailed(throwable.getMessage());
                    }
                });

        mCompositeDisposable.add(disposable);

    }
}
