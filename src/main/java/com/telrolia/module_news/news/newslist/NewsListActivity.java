/*
 * Shows a news list chosen by the T_KEY and S_KEY extras, with pull-to-refresh and, when IS_PAGE
 * is 1, paged loading. Each request goes to NewsMorePresenter as getNewsMore(tKey, sKey, page),
 * and results come back through the NewsMoreView callbacks. The activity owns the page counter: a
 * refresh restarts it, a load-more advances it and a failed load-more steps it back. Item clicks
 * go to the presenter, and showNewsDetail opens the /base/web route with the given url.
 */
package com.telrolia.module_news.news.newslist;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.NewsMoreBean;
import com.telrolia.module_news.news.OnNewsItemClickListener;
import com.telrolia.module_news.news.newsmore.NewsMoreAdapter;
import com.telrolia.module_news.news.newsmore.NewsMorePresenter;
import com.telrolia.module_news.news.newsmore.NewsMoreView;
import com.telrolia.util.StatusBarUtil;
import com.telrolia.widget.divider.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 新闻列表界面
 */
@Route(path = "/news/generalMoreNewsList")
public class NewsListActivity extends BaseActivity<NewsMorePresenter> implements NewsMoreView, OnLoadMoreListener, OnRefreshListener, OnNewsItemClickListener, View.OnClickListener {

    public NewsMoreAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    /**
     * A value of 1 turns paging on. The extra defaults to 1, so only an explicit other value turns
     * paging off.
     */
    public int isPage;
    /**
     * tKey and sKey are read once in initRefresh and sent unchanged with every request; each is
     * null when its extra is missing.
     */
    public String tKey;
    public String sKey;
    /**
     * The last page requested. It is 0 until the first refresh, and each request increments it
     * before sending.
     */
    public int pageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached before initRefresh and autoRefresh because onRefresh calls it.
        mPresenter = new NewsMorePresenter();
        mPresenter.attachView(this);

        StatusBarUtil.translucent(this);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.news_activity_news_list);
        initRefresh();
        // autoRefresh must follow initRefresh, which assigns refreshLayout and reads the tKey and
        // sKey values that onRefresh uses.
        autoRefresh();
    }

    @Override
    public void showNews(NewsMoreBean newsListBean) {
        refreshLayout.finishRefresh();
        adapter.setSearchData(newsListBean.getData());
    }

    @Override
    public void showNewsLoadMore(NewsMoreBean newsListBean) {
        // The last page is found by size: with a page size of 20, a page of 20 items ends normally
        // and a page of 7 ends with no more data.
        if (newsListBean.getData().size() < newsListBean.getPaging().getPageSize()) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            refreshLayout.finishLoadMore();
        }
        adapter.addNewsMore(newsListBean.getData());
    }

    @Override
    public void onRefreshFail() {
        // The refresh ends marked as failed, and the adapter keeps the rows it had.
        refreshLayout.finishRefresh(false);
    }

    @Override
    public void onLoadMoreFail() {
        // Only load-more failures come here, so the list is left as it is and the same page is
        // asked for again.
        pageIndex--;
        refreshLayout.finishLoadMore(false);
    }

    public final void autoRefresh() {
        refreshLayout.autoRefresh();
    }

    public final void initAdapter() {
        RecyclerView recyclerView = findViewById(R.id.recList);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), RecyclerView.VERTICAL, R.drawable.base_divider_line, false));
        // The adapter picks each row's look from the item's MATERIAL_TYPE; the first page hands
        // it its list.
        adapter = new NewsMoreAdapter(null);
        adapter.setOnItemClickListener(this);
        recyclerView.setAdapter(adapter);
    }

    public final void initRefresh() {
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        tKey = bundle.getString("T_KEY");
        sKey = bundle.getString("S_KEY");
        isPage = bundle.getInt("IS_PAGE", 1);
        // When isPage is not 1, no load-more listener is attached, so onLoadMore is never reached.
        if (isPage == 1) {
            refreshLayout.setEnableLoadMore(true);
            findViewById(R.id.classicsFooter).setVisibility(View.VISIBLE);
            refreshLayout.setOnLoadMoreListener(this);
            // A list too short to fill the screen cannot start a load-more.
            refreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        }
        initToolbar(bundle.getString("TITLE"));
        // initAdapter runs last, so the adapter exists before autoRefresh can deliver the first
        // page.
        initAdapter();
    }

    /**
     * 初始化toolbar
     */
    public final void initToolbar(String title) {
        Toolbar toolbar = findViewById(R.id.topBar);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        findViewById(R.id.imgBack).setOnClickListener(this);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Pre-increment: after page 1 this requests page 2, and pageIndex records 2.
        mPresenter.getNewsMore(tKey, sKey, ++pageIndex);
    }

    @Override
    public void onNewsItemClick(String newsId, String isLink) {
        // The presenter looks the item up and answers with showNewsDetail.
        mPresenter.getNewsDetail(newsId, isLink);
    }

    @Override
    public void onChildItemClick(String newsId, int materialType) {
        // A child click only reports a read through the presenter; materialType is not used.
        mPresenter.addReadNum(newsId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // A refresh always restarts at page 1.
        pageIndex = 0;
        mPresenter.getNewsMore(tKey, sKey, ++pageIndex);
    }

    @Override
    public void showNewsDetail(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // Only url is passed on; title is not used.
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            // The back icon acts like the system back key.
            onBackPressed();
        }
    }
}
