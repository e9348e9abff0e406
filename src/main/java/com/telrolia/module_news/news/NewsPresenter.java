/*
 * Loads news categories for NewsView and drives the route to channel editing. getCategory chains
 * thread hops in a fixed order. It reads the user's saved row on an io thread, shows any saved
 * list on the main thread at once, fetches the list from the network on io, writes it back to the
 * same row, and shows the fresh list on the main thread. getLocalCategory checks login before
 * fetching. Every subscription is collected in mCompositeDisposable, and errors are only printed.
 */
package com.telrolia.module_news.news;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrolia.baselib.error.RxErrorUtils;
import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.baselib.provider.IAccountProvider;
import com.telrolia.module_news.api.bean.CategoryBean;
import com.telrolia.module_news.database.model.NewsCatgory;
import com.telrolia.module_news.utils.NewsUtil;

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
import java.util.UUID;

import org.reactivestreams.Publisher;

@SuppressWarnings("all")
public class NewsPresenter extends BasePresenterImpl<NewsView, NewsModel> {

    @Override
    protected NewsModel getModel() {
        return new NewsModel();
    }

    /**
     * 网络请求栏目
     */
    public void getCategory(final String currentTabCode) {
        // The local read is wrapped in a Flowable so it runs on the io scheduler, not on the
        // caller's thread.
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<NewsCatgory>() {
            @Override
            public void subscribe(FlowableEmitter<NewsCatgory> emitter) throws Exception {
                NewsCatgory newsCatgory = mModel
                        .getLocalCategoryByUserId(NewsUtil.getUserId());
                // A missing row becomes an empty NewsCatgory, so the network step still runs and
                // can tell, by the null id, that it must create a new row.
                emitter.onNext(newsCatgory == null ? new NewsCatgory() : newsCatgory);
            }
        }, BackpressureStrategy.DROP)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<NewsCatgory, NewsCatgory>() {
                    @Override
                    public NewsCatgory apply(NewsCatgory newsCatgory) throws Exception {
                        // Null data means nothing was saved yet; then the cached display is
                        // skipped and the screen waits for the network answer.
                        if (newsCatgory.data != null) {
                            mView.showCategory((List<CategoryBean.DataBean>) new Gson()
                                            .fromJson(newsCatgory.data,
                                                    new TypeToken<List<CategoryBean.DataBean>>() {
                                                    }.getType()),
                                    currentTabCode);
                        }
                        return newsCatgory;
                    }
                })
                .observeOn(Schedulers.io()).flatMap(new Function<NewsCatgory, Publisher<CategoryBean>>() {
                    @Override
                    public Publisher<CategoryBean> apply(final NewsCatgory newsCatgory) throws Exception {
                        return mModel.getCategory(false).flatMap(new Function<CategoryBean, Publisher<CategoryBean>>() {
                            @Override
                            public Publisher<CategoryBean> apply(CategoryBean categoryBean) throws Exception {
                                // A null id marks a row that was never saved; it gets a lowercase
                                // random id and the current user's phone and id. A loaded row
                                // keeps its identity and is overwritten.
                                if (newsCatgory.id == null) {
                                    newsCatgory.id = UUID.randomUUID().toString().toLowerCase();
                                    newsCatgory.phone = NewsUtil.getPhone();
                                    newsCatgory.userId = NewsUtil.getUserId();
                                }
                                // The stored text is the JSON of the data list only, the same
                                // shape the cached path parses back.
                                newsCatgory.data = new Gson().toJson(categoryBean.getData());
                                mModel.saveCategory(newsCatgory);
                                return Flowable.just(categoryBean);
                            }
                        });
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CategoryBean>() {
                    @Override
                    public void accept(CategoryBean categoryBean) throws Exception {
                        // This second showCategory replaces the cached tabs with the network list,
                        // using the same target tab.
                        mView.showCategory(categoryBean.getData(), currentTabCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures, local or network, are only printed; the view is not told.
                        throwable.printStackTrace();
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * Fetches categories from the network, not from local storage, and passes them to the edit
     * screen.
     */
    public void getLocalCategory() {

        //未登录时跳转登录页，否则请求栏目数据后打开编辑页。

        IAccountProvider accountProvider = (IAccountProvider) ARouter.getInstance()
                .build("/login/accountservice").navigation();
        // When logged out, the account is logged out again and the login entry is opened; nothing
        // is fetched.
        if (!accountProvider.isLogin()) {
            accountProvider.logout();
            ARouter.getInstance().build("/login/entry").navigation();
            return;
        }
        Disposable disposable = mModel.getCategory(false)
                .subscribeOn(Schedulers.io())
                .compose(RxErrorUtils.<CategoryBean>handleGlobalErrorAllBeanWithToast())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<CategoryBean>() {
                    @Override
                    public void accept(CategoryBean categoryBean) throws Exception {
                        mView.goToEditCategory(categoryBean.getData());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public void showNewsCategory(final NewsCatgory newsCatgory, final String currentTabCode) {
        Disposable disposable = Flowable.just(newsCatgory)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsCatgory>() {
                    @Override
                    public void accept(NewsCatgory newsCatgory) throws Exception {
                        // The row's data must hold the list JSON written by getCategory; it is
                        // parsed and shown on the main thread.
                        mView.showCategory((List<CategoryBean.DataBean>) new Gson()
                                        .fromJson(newsCatgory.data,
                                                new TypeToken<List<CategoryBean.DataBean>>() {
                                                }.getType()),
                                currentTabCode);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

        mCompositeDisposable.add(disposable);
    }
}
