/*
 * Shows a pull-to-refresh news list with paged loading, routed at /news/collect, and implements
 * NewsMoreView so that CollectPresenter can hand results back. onCreate attaches the presenter,
 * wires the views in initViews and then starts a refresh. Refresh and load-more gestures call the
 * presenter, and showNews, showNewsLoadMore and the two failure callbacks end those gestures on
 * refreshLayout. Paging state is kept by the presenter, not by this activity. Item clicks are
 * forwarded to the presenter, and showNewsDetail opens the web page.
 */
package com.telrolia.module_news.news.collect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.NewsMoreBean;
import com.telrolia.module_news.news.OnNewsItemClickListener;
import com.telrolia.module_news.news.newsmore.NewsMoreAdapter;
import com.telrolia.module_news.news.newsmore.NewsMoreView;
import com.telrolia.util.StatusBarUtil;
import com.telrolia.widget.divider.DividerItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

@Route(path = "/news/collect")
public class CollectActivity extends BaseActivity<CollectPresenter> implements NewsMoreView, View.OnClickListener, OnNewsItemClickListener, OnRefreshListener, OnLoadMoreListener {

    public RefreshLayout refreshLayout;
    public NewsMoreAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.translucent(this);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.news_activity_collect);
        // onRefresh and onLoadMore call mPresenter, so it is set and attached before autoRefresh
        // can start a refresh.
        mPresenter = new CollectPresenter();
        mPresenter.attachView(this);
        initViews();
        // Must come after initViews, which assigns the refreshLayout and adapter that the refresh
        // callbacks use.
        autoRefresh();
    }

    @Override
    public void showNewsLoadMore(NewsMoreBean newsMoreBean) {
        // Lists of 0 to 19 items end the paging, 20 or more finish this load after 100 ms. An
        // empty list is appended too, and a null list throws here.
        List<NewsMoreBean.DataBean> dataBeanList = newsMoreBean.getData();
        if (dataBeanList.size() < 20) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore(100);
        }
        adapter.addNewsMore(dataBeanList);
    }

    @Override
    public void showNews(NewsMoreBean newsMoreBean) {
        refreshLayout.finishRefresh();
        // initViews starts with load-more off; it is turned on only after the first refresh
        // delivers data.
        refreshLayout.setEnableLoadMore(true);
        adapter.setSearchData(newsMoreBean.getData());
    }

    @Override
    public void onRefreshFail() {
        // The error path repeats the first refresh step but leaves the list and the load-more
        // setting unchanged.
        refreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMoreFail() {
        // The presenter is told of the failure before the footer ends the load marked as failed;
        // the rows already shown stay.
        mPresenter.loadMoreFailed();
        refreshLayout.finishLoadMore(false);
    }

    public final void autoRefresh() {
        //自动刷新数据
        refreshLayout.autoRefresh();
    }

    public final void initViews() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnLoadMoreListener(this);

        // The classicsFooter view is made visible here, while load-more itself stays off until
        // showNews runs.
        findViewById(R.id.classicsFooter).setVisibility(View.VISIBLE);
        findViewById(R.id.imgBack).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.rvCollectList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with no data; rows arrive only through setSearchData or addNewsMore.
        adapter = new NewsMoreAdapter(null);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, RecyclerView.VERTICAL, R.drawable.base_divider_line, false));
        adapter.setOnItemClickListener(this);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // No page number is passed; which page comes next is up to the presenter.
        mPresenter.loadMore();
    }

    @Override
    public void onNewsItemClick(String newsId, String isLink) {
        // The presenter looks the item up and answers with showNewsDetail.
        mPresenter.getNewsDetail(newsId, isLink);
    }

    @Override
    public void onChildItemClick(String newsId, int materialType) {
        // A child click only reports a read; it opens no detail here, and materialType is not
        // used.
        mPresenter.addReadNum(newsId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Reached both from a user pull and from autoRefresh.
        mPresenter.refresh();
    }

    @Override
    public void showNewsDetail(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // Only the url travels to /base/web; title is not used.
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            // The back icon behaves like the system back key.
            onBackPressed();
        }
    }
}
