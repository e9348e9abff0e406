/*
 * Runs the search page's logic: it checks the keyword, saves a history record and then queries
 * news for it. It also loads and deletes the current user's history, and it fetches a news detail
 * and turns it into a title and URL for the view. Database and network work is subscribed on
 * Schedulers.io, and results reach mView on the Android main thread. The delete methods call
 * showHistoryByUserId when they finish, so the list on screen is reloaded after each change. The
 * isRequesting flag is shared state that allows only one read-count request to be in flight at a
 * time.
 */
package com.telrolia.module_news.search;

import android.text.TextUtils;

import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.error.RxErrorUtils;
import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.NewsByKeywordBean;
import com.telrolia.module_news.api.bean.NewsDetailBean;
import com.telrolia.module_news.api.bean.ReadNumBean;
import com.telrolia.module_news.common.Const;
import com.telrolia.module_news.database.model.SearchHistory;
import com.telrolia.module_news.utils.NewsUtil;
import com.telrolia.module_news.utils.TimeUtils;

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
import java.util.concurrent.atomic.AtomicBoolean;

import org.reactivestreams.Publisher;

/**
 * 类简述：搜索页面逻辑管理
 * 功能详细描述：实现UI的业务
 */
public class SearchPresenter extends BasePresenterImpl<SearchView, SearchModel> {
    /**
     * Set while a read-count request is pending. compareAndSet in addReadNum refuses further calls
     * until the success or error consumer clears the flag.
     */
    private final AtomicBoolean isRequesting = new AtomicBoolean(false);

    @Override
    protected SearchModel getModel() {
        return new SearchModel();
    }

    /**
     * 搜索获取数据
     *
     * @param text
     * @param currentPage
     */
    public void searchData(final CharSequence text, final int currentPage) {
        // A null or zero-length text only shows a toast: no loading state, no history record and
        // no request.
        if (TextUtils.isEmpty(text)) {
            mView.showToast(Util.getApp().getString(R.string.news_search_content));
            return;
        }
        // Loading is shown first, and every outcome below ends in a call to showSearch or
        // showNoinfo.
        mView.showLoading();
        // The history record is written before the request is made, so the keyword is saved even
        // when the network call later fails.
        Flowable.create(new FlowableOnSubscribe<SearchHistory>() {
            @Override
            public void subscribe(FlowableEmitter<SearchHistory> emitter) throws Exception {
                //生成一条搜索历史记录
                SearchHistory history = new SearchHistory();
                // A new random UUID, in lower case, gives every search its own record id.
                history.id = UUID.randomUUID().toString().toLowerCase();
                history.phone = NewsUtil.getPhone();
                history.userId = NewsUtil.getUserId();
                history.keyword = text.toString().trim();
                history.time = TimeUtils.getTime();
                //保存该记录到数据库
                mModel.updateSearchHistory(history);
                emitter.onNext(history);
            }
        }, BackpressureStrategy.DROP)
                .flatMap(new Function<SearchHistory, Publisher<NewsByKeywordBean>>() {
                    @Override
                    public Publisher<NewsByKeywordBean> apply(SearchHistory searchHistory) throws Exception {
                        //根据关键字请求网络
                        return mModel.getNewsByKeyword(searchHistory.keyword, "" + currentPage);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsByKeywordBean>() {
                    @Override
                    public void accept(NewsByKeywordBean newsByKeywordBean) throws Exception {
                        // A null or empty data list counts as no results: a page that returns []
                        // shows the no-content message instead of an empty list.
                        if (newsByKeywordBean.getData() != null && newsByKeywordBean.getData().size() != 0) {
                            //展示搜索内容
                            mView.showSearch(newsByKeywordBean);
                        } else {
                            mView.showNoinfo(Util.getApp().getString(R.string.news_search_nocontent));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // Any error, whether from the history write or from the network, shows the
                        // no-network message.
                        mView.showNoinfo(Util.getApp().getString(R.string.news_search_nonetWork));
                    }
                });
    }

    /**
     * 显示当前用户的搜索历史记录
     */
    public void showHistoryByUserId() {
        // The history query runs on the io scheduler, and the resulting list goes to the view on
        // the main thread.
        Flowable.create(new FlowableOnSubscribe<List<SearchHistory>>() {
            @Override
            public void subscribe(FlowableEmitter<List<SearchHistory>> emitter) throws Exception {
                //获取当前用户的搜索历史列表
                emitter.onNext(mModel.getSearchHistoryByUserId(NewsUtil.getUserId()));
            }
        }, BackpressureStrategy.DROP).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<SearchHistory>>() {
                    @Override
                    public void accept(List<SearchHistory> searchHistories) throws Exception {
                        //展示当前用户历史记录
                        mView.showSearchHistiory(searchHistories);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 删除当前用户所有历史记录
     */
    public void deleteAllHistory() {
        // The emitted string is never used. map runs the delete on the io scheduler, and the
        // main-thread consumer then reloads the history so the view shows the result.
        Flowable.just("").map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {
                //删除所有历史记录
                mModel.deleteAllHistory(NewsUtil.getUserId());
                return "";
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        showHistoryByUserId();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 删除单个历史记录记录
     *
     * @param searchHistory
     */
    public void deleteHistory(final SearchHistory searchHistory) {
        // Same pattern as deleteAllHistory, but it removes only the given record before the list
        // is reloaded.
        Flowable.just("").map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Exception {
                //删除单个历史记录
                mModel.deleteHistory(searchHistory);
                return "";
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        showHistoryByUserId();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * 获取新闻详情
     *
     * @param public_id
     * @param is_link
     */
    public void getNewsDetail(final String public_id, final String is_link) {
        Disposable disposable = mModel.getNewsDetail(public_id)
                .subscribeOn(Schedulers.io())
                //公共处理
                .compose(RxErrorUtils.<NewsDetailBean>handleGlobalErrorAllBeanWithToast())
                .map(new Function<NewsDetailBean, NewsDetailBean>() {
                    @Override
                    public NewsDetailBean apply(NewsDetailBean newsDetailBean) throws Exception {
                        // When is_link is "1", a separate read-count request starts from inside
                        // map on the io thread. The detail passes through unchanged in either
                        // case.
                        if (is_link.equals("1")) {
                            addReadNum(public_id);
                            //云外链接需要给阅读数加一
                        }
                        return newsDetailBean;
                    }
                })
                .onTerminateDetach()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsDetailBean>() {
                    @Override
                    public void accept(NewsDetailBean newsDetailEntity) throws Exception {
                        // If the response is not a success, the view receives no call.
                        if (newsDetailEntity.isSuccess()) {
                            //新闻标题
                            String title = newsDetailEntity.getData().getNEWS_MATERIAL().getTITLE();
                            // IS_LINK 0 builds the page URL from the server base, the path for the
                            // material type and the public id. IS_LINK 1 uses the link address
                            // from the server. Any other value shows nothing.
                            if (newsDetailEntity.getData().getNEWS_MATERIAL().getIS_LINK() == 0) {
                                //不是链接的才逻辑
                                int type = newsDetailEntity.getData().getNEWS_MATERIAL().getMATERIAL_TYPE();
                                // MATERIAL_TYPE counts from 1, so type 1 selects NEWSTYPE[0]. For
                                // public id "42" the URL is the base, then NEWSTYPE[0], then
                                // "?PUBLIC_ID=42".
                                mView.showNewsDetail(title, "http://news-server.example:8081" + Const.NEWSTYPE[type - 1] + "?" + "PUBLIC_ID=" + public_id);
                            } else if (newsDetailEntity.getData().getNEWS_MATERIAL().getIS_LINK() == 1) {
                                mView.showNewsDetail(title, newsDetailEntity.getData().getNEWS_MATERIAL().getLINK_ADDRESS());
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
     * 增加阅读数
     *
     * @param public_id
     */
    public void addReadNum(String public_id) {
        // compareAndSet succeeds only when no request is pending. A call made while one is in
        // flight returns at once, and that view is not counted.
        if (!isRequesting.compareAndSet(false, true)) return;
        Disposable disposable = mModel.addReadNum(public_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReadNumBean>() {
                    @Override
                    public void accept(ReadNumBean readNumEntity) throws Exception {
                        // The flag is cleared on both success and error so later calls can send
                        // again; the response content itself is not read.
                        isRequesting.set(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isRequesting.set(false);
                    }
                });
        // Adding the request to mCompositeDisposable lets it be disposed together with the
        // presenter's other tracked subscriptions.
        mCompositeDisposable.add(disposable);
    }
}
