/*
 * Displays a paged list of news for the T_KEY and S_KEY passed in the launching intent, titled
 * with its TITLE extra. Pull-to-refresh and load-more from the SmartRefreshLayout ask the
 * presenter for a page, and the presenter answers through showNews, which replaces the list, or
 * showNewsLoadMore, which appends to it, or through a failure callback. mCurrentPage is the only
 * paging state: refresh resets it, load-more advances it, and a failed load-more rolls it back.
 * Tapping an item asks the presenter for details, and showNewsDetail then opens the "/base/web"
 * route with the returned url.
 */
package com.telrolia.module_news.news.newsmore;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.baselib.error.RxErrorUtils;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.NewsMoreBean;
import com.telrolia.module_news.news.OnNewsItemClickListener;
import com.telrolia.widget.divider.DividerItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class NewsMoreActivity extends BaseActivity<NewsMorePresenter> implements NewsMoreView, OnLoadMoreListener, OnRefreshListener, OnNewsItemClickListener, View.OnClickListener {
    /**
     * Last requested page, starting at 1 after a refresh; used by both refresh and load-more.
     */
    private int mCurrentPage;
    private String mT_key;
    private String mS_key;
    SmartRefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is attached before the layout is set, so it exists when the first refresh
        // fires.
        mPresenter = new NewsMorePresenter();
        mPresenter.attachView(this);
        setContentView(R.layout.news_activity_more);
        initView();
        // initView must run first because initData uses mRefreshLayout.
        initData();
    }

    private void initView() {
        initTopBar();
        mT_key = getIntent().getStringExtra("T_KEY");
        mS_key = getIntent().getStringExtra("S_KEY");
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initTopBar() {
        Toolbar topBar = findViewById(R.id.topBar);
        TextView tvTitle = topBar.findViewById(R.id.tvTitle);
        tvTitle.setText(getIntent().getStringExtra("TITLE"));
        findViewById(R.id.imgBack).setOnClickListener(this);
        setSupportActionBar(topBar);
    }

    private void initData() {
        // Without a network connection it shows a toast and closes; otherwise autoRefresh triggers
        // onRefresh, which loads page 1.
        if (RxErrorUtils.isNetworkAvailable(this)) {
            mRefreshLayout.autoRefresh();
        } else {
            showToast("当前网络异常,无法打开当前页面!");
            finish();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Advances the page before requesting, e.g. after page 1 has loaded this asks for page 2.
        mPresenter.getNewsMore(mT_key, mS_key, ++mCurrentPage);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reset to 0 so the pre-increment below always requests page 1.
        mCurrentPage = 0;
        mPresenter.getNewsMore(mT_key, mS_key, ++mCurrentPage);
    }

    @Override
    public void showNews(NewsMoreBean newsMoreBean) {
        // Stops the refresh spinner before the list is built.
        mRefreshLayout.finishRefresh();
        // Layout manager, divider and adapter are created on the first result only; later
        // refreshes reuse them and replace data through setSearchData.
        RecyclerView recList = findViewById(R.id.recList);
        recList.setHasFixedSize(true);
        recList.setNestedScrollingEnabled(false);
        if (recList.getLayoutManager() == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(recList.getContext(), OrientationHelper.VERTICAL, false);
            layoutManager.setRecycleChildrenOnDetach(true);
            recList.setLayoutManager(layoutManager);
        }

        if (recList.getItemDecorationCount() == 0) {
            recList.addItemDecoration(new DividerItemDecoration(recList.getContext(), OrientationHelper.VERTICAL, R.drawable.base_divider_line, true));
        }
        if (recList.getAdapter() == null) {
            NewsMoreAdapter newsMoreAdapter = new NewsMoreAdapter(newsMoreBean.getData());
            newsMoreAdapter.setOnItemClickListener(this);
            recList.setAdapter(newsMoreAdapter);
        } else {
            NewsMoreAdapter newsMoreAdapter = (NewsMoreAdapter) recList.getAdapter();
            newsMoreAdapter.setSearchData(newsMoreBean.getData());
        }
    }

    @Override
    public void showNewsLoadMore(NewsMoreBean newsMoreBean) {
        // A page of fewer than 30 items is treated as the last one and disables further load-more;
        // a full page of 30 leaves it enabled.
        if (newsMoreBean.getData().size() < 30)
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        else
            mRefreshLayout.finishLoadMore();
        RecyclerView recList = findViewById(R.id.recList);
        // Results are appended only if showNews has already installed an adapter; otherwise they
        // are dropped.
        if (recList.getAdapter() != null) {
            NewsMoreAdapter newsMoreAdapter = (NewsMoreAdapter) recList.getAdapter();
            newsMoreAdapter.addNewsMore(newsMoreBean.getData());
        }
    }

    @Override
    public void onRefreshFail() {
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onLoadMoreFail() {
        // Rolls the page back so the next load-more asks again for the page that failed, e.g. a
        // failed page 3 leaves mCurrentPage at 2.
        mCurrentPage--;
        mRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void onNewsItemClick(String newsId, String isLink) {
        // The result comes back through showNewsDetail, not directly here.
        mPresenter.getNewsDetail(newsId, isLink);
    }

    @Override
    public void onChildItemClick(String newsId, int materialType) {
        // A child item click only reports a read to the presenter and opens nothing.
        mPresenter.addReadNum(newsId);
    }

    @Override
    public void showNewsDetail(String title, String url) {
        // Only the url is passed on; the title parameter is not put in the bundle.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }
}
