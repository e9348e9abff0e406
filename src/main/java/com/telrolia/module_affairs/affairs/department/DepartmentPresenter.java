/*
 * Loads the department list for DepartmentActivity. It reads the stored affairs record on an I/O
 * thread, parses its JSON department field into tile beans with Gson, and hands the result to the
 * view on the main thread. Any exception along the way goes to getDepartmentDataFail instead. Each
 * call builds a new subscription and adds it to mCompositeDisposable.
 */
package com.telrolia.module_affairs.affairs.department;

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

public class DepartmentPresenter extends BasePresenterImpl<DepartmentView, DepartmentModel> {

    @Override
    protected DepartmentModel getModel() {
        // DepartmentModel has no fields, so a fresh instance carries no state.
        return new DepartmentModel();
    }

    public void getDepartmentData() {
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<Affairs>() {
            @Override
            public void subscribe(FlowableEmitter<Affairs> emitter) throws Exception {
                // Runs on the io scheduler because of subscribeOn below, and emits one item.
                // RxJava turns a null record into a NullPointerException, which reaches the error
                // consumer.
                Affairs affairs = mModel.getNewDepartmentData();
                emitter.onNext(affairs);
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .map(new Function<Affairs, List<AffairsBean.DataBean.CHILDBean>>() {
                    @Override
                    public List<AffairsBean.DataBean.CHILDBean> apply(Affairs affairs) throws Exception {
                        // The field holds a JSON array. Malformed text makes Gson throw, and a
                        // null string makes fromJson return null, which map rejects; both cases
                        // end in getDepartmentDataFail.
                        String json = affairs.departmentDataList;
                        Gson gson = new Gson();
                        return gson.fromJson(json, new TypeToken<List<AffairsBean.DataBean.CHILDBean>>() {
                        }.getType());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AffairsBean.DataBean.CHILDBean>>() {
                    @Override
                    public void accept(List<AffairsBean.DataBean.CHILDBean> childs) throws Exception {
                        // Runs on the main thread because of observeOn, so the view may touch
                        // widgets directly.
                        mView.setDepartmentData(childs);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The view is told first so that its refresh stops; the trace is only
                        // printed.
                        mView.getDepartmentDataFail();
                        throwable.printStackTrace();
                    }
                });
        // Keeps the subscription with the presenter's other disposables so it can be disposed
        // together with them.
        mCompositeDisposable.add(disposable);
    }
}
