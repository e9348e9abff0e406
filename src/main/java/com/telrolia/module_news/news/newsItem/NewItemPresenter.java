/*
 * Connects the news channel view to its model with RxJava. Reads and network calls run on the io
 * scheduler, and view calls are made on the main thread. Cached and fetched channel data both go
 * through setNewsSubData. That method parses the stored JSON and picks the banner and which list
 * method of the view to call. Fetched pages are saved to the cache before they are shown. Detail
 * requests pick a URL to open and may also report a read. Every subscription goes into
 * mCompositeDisposable.
 */
package com.telrolia.module_news.news.newsItem;

import com.google.gson.Gson;
import com.telrolia.baselib.error.RxErrorUtils;
import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_news.api.bean.NewsDetailBean;
import com.telrolia.module_news.api.bean.NewsSubBean;
import com.telrolia.module_news.api.bean.ReadNumBean;
import com.telrolia.module_news.common.Const;
import com.telrolia.module_news.database.model.NewsData;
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

import java.util.UUID;

import org.reactivestreams.Publisher;

public class NewItemPresenter extends BasePresenterImpl<NewItemView, NewItemModel> {

    @Override
    protected NewItemModel getModel() {
        return new NewItemModel();
    }

    public void showLocalNewsData(final String t_key, final int typeAttribute) {
        Disposable disposable = Flowable.create(new FlowableOnSubscribe<NewsData>() {
            @Override
            public void subscribe(FlowableEmitter<NewsData> emitter) throws Exception {
                // The cache is read on the io thread. A missing record becomes an empty NewsData,
                // because a Flowable may not emit null.
                NewsData data = mModel.getLocalNewsDataByUserId(NewsUtil.getUserId(), t_key, typeAttribute);
                if (data == null) {
                    data = new NewsData();
                }
                emitter.onNext(data);
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsData>() {
                    @Override
                    public void accept(NewsData newsData) throws Exception {
                        // Only a record with an id counts as real data. The empty placeholder is
                        // skipped, so nothing is shown when the cache is empty.
                        if (newsData.id != null) {
                            setNewsSubData(newsData, true);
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

    public void getNewsSub(final String t_key, final int page, final int typeAttribute) {

        Disposable disposable = mModel.getNewsSub(t_key, page)
                .flatMap(new Function<NewsSubBean, Publisher<NewsData>>() {
                    @Override
                    public Publisher<NewsData> apply(NewsSubBean newsSubBean) throws Exception {
                        // Each fetched page becomes a new record with a random lowercase UUID id.
                        // It is tagged with the user, channel, channel type and the server's page
                        // index.
                        NewsData newsData = new NewsData();
                        if (newsData.id == null) {
                            newsData.id = UUID.randomUUID().toString().toLowerCase();
                            newsData.phone = NewsUtil.getPhone();
                            newsData.t_key = t_key;
                            newsData.typeAttribute = typeAttribute;
                            newsData.page = newsSubBean.getPaging().getPageIndex();
                            newsData.userId = NewsUtil.getUserId();
                        }
                        // The data part is stored as JSON and saved before it is emitted, so the
                        // cache already holds this page when the view shows it.
                        newsData.data = new Gson().toJson(newsSubBean.getData());
                        mModel.saveNewsData(newsData);
                        return Flowable.just(newsData);
                    }
                })
                .subscribeOn(Schedulers.io())
                .compose(RxErrorUtils.<NewsData>handleGlobalErrorAllBeanWithToast())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsData>() {
                    @Override
                    public void accept(NewsData newsData) throws Exception {
                        setNewsSubData(newsData, false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Page 1 is the refresh request, so its failure closes the refresh
                        // indicator. Any other page is a load-more, and its failure makes the
                        // fragment lower its page count.
                        if (page == 1) {
                            mView.onRefreshFail();
                        } else {
                            mView.onLoadMoreFail();
                        }
                        throwable.printStackTrace();
                    }
                });
        mCompositeDisposable.add(disposable);
    }

    public void setNewsSubData(NewsData newsData, final boolean isLocal) {
        Disposable disposable = Flowable.just(newsData).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsData>() {
                    @Override
                    public void accept(NewsData newsData) throws Exception {
                        // Parses the stored JSON back into the response data. Cached and fetched
                        // records both take this path.
                        NewsSubBean.DataBean dataBean = new Gson().fromJson(newsData.data, NewsSubBean.DataBean.class);
                        // The banner is shown only when the flag is 1 and the list has items.
                        // Otherwise the banner view is left as it was.
                        if (dataBean.getIS_LBT() == 1 && !dataBean.getLBT_LIST().isEmpty()) {
                            mView.showLbt(dataBean.getLBT_LIST());
                        }
                        // Type 1 shows the grouped list. Type 2 shows the first sub-category: page
                        // 1 replaces the list and a later page is appended. Any other combination
                        // shows no list.
                        if (newsData.typeAttribute == 1) {
                            mView.showNewsWithSub(dataBean, isLocal);
                        } else if (newsData.typeAttribute == 2 && newsData.page == 1) {
                            mView.showNews(dataBean.getCATGORY_SUB().get(0), isLocal);
                        } else if (newsData.typeAttribute == 2 && newsData.page > 1) {
                            mView.showNewsLoadMore(dataBean.getCATGORY_SUB().get(0), isLocal);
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

    public void getNewsDetail(final String public_id, final String is_link) {
        Disposable disposable = mModel.getNewsDetail(public_id)
                .subscribeOn(Schedulers.io())
                .compose(RxErrorUtils.<NewsDetailBean>handleGlobalErrorAllBeanWithToast())
                .map(new Function<NewsDetailBean, NewsDetailBean>() {
                    @Override
                    public NewsDetailBean apply(NewsDetailBean newsDetailBean) throws Exception {
                        // Only when the tapped item's link flag is "1" is a read reported. That
                        // call runs inside map, on the thread that delivers the response.
                        if (is_link.equals("1")) {
                            addReadNum(public_id);
                        }
                        return newsDetailBean;
                    }
                })
                .onTerminateDetach()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsDetailBean>() {
                    @Override
                    public void accept(NewsDetailBean newsDetailBean) throws Exception {
                        if (newsDetailBean.isSuccess()) {
                            String title = newsDetailBean.getData().getNEWS_MATERIAL().getTITLE();
                            if (newsDetailBean.getData().getNEWS_MATERIAL().getIS_LINK() == 0) {
                                int materialType = newsDetailBean.getData().getNEWS_MATERIAL().getMATERIAL_TYPE();
                                // The material type picks a path from NEWSTYPE, counting from 1.
                                // For example, type 2 uses NEWSTYPE[1]. Types outside 1 to
                                // NEWSTYPE.length open nothing.
                                if (materialType >= 1 && materialType <= Const.NEWSTYPE.length) {
                                    mView.showNewsDetail(title, "http://news-server.example:8081" + Const.NEWSTYPE[materialType - 1] + "?PUBLIC_ID=" + public_id);
                                }
                            } else if (newsDetailBean.getData().getNEWS_MATERIAL().getIS_LINK() == 1) {
                                // Link items open their own address instead of a path built from
                                // the public id.
                                mView.showNewsDetail(title, newsDetailBean.getData().getNEWS_MATERIAL().getLINK_ADDRESS());
                            }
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

    /**
     * Set while a read-count request is pending, and cleared when that request succeeds or fails.
     */
    private boolean isRequesting = false;

    public void addReadNum(final String public_id) {
        // Only one read-count request runs at a time. Calls made while one is pending are dropped,
        // not queued.
        if (isRequesting) {
            return;
        }
        isRequesting = true;
        Disposable disposable = mModel.addReadNum(public_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReadNumBean>() {
                    @Override
                    public void accept(ReadNumBean readNumBean) throws Exception {
                        isRequesting = false;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isRequesting = false;
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
