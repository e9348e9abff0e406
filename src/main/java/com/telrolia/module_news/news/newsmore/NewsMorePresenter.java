/*
 * Requests news pages, item details and read-count increments through NewsMoreModel, runs the
 * network work on the IO scheduler and delivers results to the view on the main thread. Page 1
 * results and failures go to the refresh callbacks, and later pages go to the load-more callbacks.
 * Every subscription is added to mCompositeDisposable. Loading the details of an external link
 * also sends a read-count request, and an atomic flag lets only one such request run at a time.
 */
package com.telrolia.module_news.news.newsmore;

import com.telrolia.baselib.error.RxErrorUtils;
import com.telrolia.baselib.mvp.presenter.BasePresenterImpl;
import com.telrolia.module_news.api.bean.NewsDetailBean;
import com.telrolia.module_news.api.bean.NewsMoreBean;
import com.telrolia.module_news.api.bean.ReadNumBean;
import com.telrolia.module_news.common.Const;
import com.telrolia.module_news.utils.NewsUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.atomic.AtomicBoolean;

public class NewsMorePresenter extends BasePresenterImpl<NewsMoreView, NewsMoreModel> {

    /**
     * True while an addReadNum request is in flight; a call made during that time is dropped, not
     * queued.
     */
    private final AtomicBoolean isRequesting = new AtomicBoolean(false);

    @Override
    protected NewsMoreModel getModel() {
        return new NewsMoreModel();
    }

    /**
     * 获取资讯列表，分页加载
     */
    public void getNewsMore(String category_id, String s_key, final int page) {
        // Sends page as the page number and NewsUtil.pageSize() as the page size, both as strings;
        // onTerminateDetach releases references between upstream and the consumers once the stream
        // ends.
        Disposable disposable = mModel.getNewsMore(category_id, s_key, page + "", NewsUtil.pageSize() + "")
                .subscribeOn(Schedulers.io())
                .onTerminateDetach()
                .compose(RxErrorUtils.handleGlobalErrorAllBeanWithToast())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<NewsMoreBean>() {
                    @Override
                    public void accept(NewsMoreBean newsMoreBean) throws Exception {
                        // A null bean is ignored, so neither view callback runs.
                        if (newsMoreBean != null) {
                            setNewsMoreData(newsMoreBean, page);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();

                        // Failures are routed by page: page 1 counts as a refresh and any other
                        // page as a load more, so a failed page 3 calls onLoadMoreFail.
                        if (page == 1) {
                            mView.onRefreshFail();
                        } else {
                            mView.onLoadMoreFail();
                        }

                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * 数据处理
     */
    public void setNewsMoreData(NewsMoreBean newsMoreBean, int page) {
        // Page 1 replaces the shown list and pages above 1 append to it; a zero or negative page
        // reaches neither callback.
        if (page == 1) {

            mView.showNews(newsMoreBean);
        } else if (page > 1) {

            mView.showNewsLoadMore(newsMoreBean);
        }
    }

    /**
     * 新闻资讯详情
     */
    public void getNewsDetail(final String public_id, final String is_link) {
        // The map step runs on the IO thread after the global error handler and before the switch
        // to the main thread.
        Disposable disposable = mModel.getNewsDetail(public_id)
                .subscribeOn(Schedulers.io())
                .compose(RxErrorUtils.handleGlobalErrorAllBeanWithToast())
                .map(new Function<NewsDetailBean, NewsDetailBean>() {
                    @Override
                    public NewsDetailBean apply(NewsDetailBean newsDetailBean) throws Exception {
                        // Only when the caller's is_link string is "1" does a detail load also
                        // post a read increment; that request runs on its own subscription, and
                        // the detail does not wait for it.
                        if (is_link.equals("1")) {  //外链时增加阅读量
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
                            // A non-link item opens a page built from the host, the Const.NEWSTYPE
                            // entry for its type and the public id; type is 1-based, so type 3
                            // selects NEWSTYPE[2]. A link item opens LINK_ADDRESS. Other IS_LINK
                            // values and unsuccessful responses show nothing.
                            if (newsDetailBean.getData().getNEWS_MATERIAL().getIS_LINK() == 0) {  //非外链,打开资源h5页面

                                int type = newsDetailBean.getData().getNEWS_MATERIAL().getMATERIAL_TYPE();
                                mView.showNewsDetail(title, "http://news.example:8081" + Const.NEWSTYPE[type - 1] + "?PUBLIC_ID=" + public_id);

                            } else if (newsDetailBean.getData().getNEWS_MATERIAL().getIS_LINK() == 1) {  //外链,打开链接地址
                                mView.showNewsDetail(title, newsDetailBean.getData().getNEWS_MATERIAL().getLINK_ADDRESS());
                            }

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors are only printed, and the view receives no callback.
                        throwable.printStackTrace();
                    }
                });

        mCompositeDisposable.add(disposable);
    }

    /**
     * 增加阅读量接口
     */
    public void addReadNum(String public_id) {
        // compareAndSet lets one caller through, and the flag stays set until either consumer
        // below clears it on a response or an error.
        if (!isRequesting.compareAndSet(false, true)) {
            return;
        }
        Disposable disposable = mModel.addReadNum(public_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ReadNumBean>() {
                    @Override
                    public void accept(ReadNumBean readNumBean) throws Exception {
                        isRequesting.set(false);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isRequesting.set(false);
                    }
                });
        mCompositeDisposable.add(disposable);
    }
}
