/*
 * Loads the town entries off the main thread. It reads the stored Affairs record on the IO
 * scheduler and parses its townDataList JSON with Gson into CHILDBean items. It then hands the
 * list to the view on the main thread. Any exception from reading or parsing goes to
 * getTownDataFail instead. The subscription is stored in mCompositeDisposable, and the view must
 * be attached before getTownData runs, because both callbacks use mView.
 */
package com.telrolia.module_affairs.affairs.town;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_affairs.api.bean.AffairsBean;
import com.telrolia.module_affairs.database.entry.Affairs;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TownPresenter extends BasePresenterImpl<TownView, TownModel> {
    @Override
    protected TownModel getModel() {
        return new TownModel();
    }

    public void getTownData() {
        // Only one item is emitted, and the downstream requests at least one, so the DROP strategy
        // discards nothing here.
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<Affairs>() {
            @Override
            public void subscribe(FlowableEmitter<Affairs> emitter) throws Exception {
                // Emits a single item and completes. If the model returns null, RxJava 2 turns the
                // null onNext into a NullPointerException, which goes to the error consumer.
                emitter.onNext(mModel.getTownData());
                emitter.onComplete();
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .map(new Function<Affairs, List<AffairsBean.DataBean.CHILDBean>>() {
                    @Override
                    public List<AffairsBean.DataBean.CHILDBean> apply(Affairs affairs) throws Exception {
                        // If townDataList is null, Gson returns null, and a null result from map
                        // becomes an error that reaches the failure consumer.
                        Gson gson = new Gson();
                        return gson.fromJson(affairs.townDataList, new TypeToken<List<AffairsBean.DataBean.CHILDBean>>() {
                        }.getType());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AffairsBean.DataBean.CHILDBean>>() {
                    @Override
                    public void accept(List<AffairsBean.DataBean.CHILDBean> townDataList) throws Exception {
                        mView.setTownData(townDataList);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.getTownDataFail();
                        throwable.printStackTrace();
                    }
                });
        // Keeping the disposable lets the base presenter cancel a load that is still running.
        mCompositeDisposable.add(disposable);
    }
}
