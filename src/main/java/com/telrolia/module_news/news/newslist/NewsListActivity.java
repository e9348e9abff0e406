package com.telrolia.module_news.news.newslist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.NewsListBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import f.app.news.ui.NewsItemClickListener;
import f.app.news.ui.newslist.NewsListAdapter;
import f.app.news.ui.newslist.NewsListPresenter;
import f.app.news.ui.newslist.NewsListView;
import f.app.util.StatusBarUtil;
import f.app.view.decoration.DividerDecoration;
import f.g.a.a.a.j_2;

/**
 * 新闻列表界面
 */
@Route(path = "/news/generalMoreNewsList")
public class NewsListActivity extends BaseActivity<NewsListPresenter> implements NewsListView, f.g.a.a.e.b, f.g.a.a.e.d_2, NewsItemClickListener, View.OnClickListener {

    public NewsListAdapter adapter;
    public int mType;
    public SmartRefreshLayout refreshLayout;
    public int isPage;
    public f.d.a.a skeletonScreen;
    public String tKey;
    public String sKey;
    /**
     * Starts at 0 and every request increments it first, so the first page requested is 1.
     */
    public int pageIndex;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new NewsListPresenter();
        presenter.attachView(this);

        StatusBarUtil.initStatusBar(this);
        setContentView(R.layout.news_activity_news_list);
        initRefresh();
        // autoRefresh must follow initRefresh, which assigns refreshLayout and reads the tKey,
        // sKey and isPage values that m() uses.
        autoRefresh();
    }

    @Override
    public void showRefreshedData(NewsListBean newsListBean) {
        refreshLayout.d();
        skeletonScreen.a();
        adapter.setNewData(newsListBean.getData());
    }

    @Override
    public void showNewsPage(NewsListBean newsListBean) {
        if (newsListBean.getData().size() < newsListBean.getPaging().getPageIndex()) {
            refreshLayout.i();
        } else {
            refreshLayout.x();
        }
        adapter.addData(newsListBean.getData());
    }

    @Override
    public void onLoadError() {
        refreshLayout.e(false);
        skeletonScreen.a();
    }

    @Override
    public void onError(final String message, final int requestCode) {
        presenter.handleError(message);
    }

    @Override
    public void onLoadMoreError() {
        // Only load-more failures come here, so the list and the skeleton are left as they are.
        refreshLayout.c(false);
    }

    public final void autoRefresh() {
        refreshLayout.k();
    }

    public final void initAdapter() {
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recList);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerDecoration(recyclerView.getContext(), 1, R.drawable.base_divider_line, false));
        adapter = new NewsListAdapter(null, mType);
        adapter.setItemListener(this);
        recyclerView.setAdapter(adapter);

        f.d.a.a.b builder = f.d.a.c_2.a(recyclerView);
        builder.j(adapter);
        builder.k(R.color.base_color_bg_gray);
        builder.m(R.layout.news_view_skeleton_item);
        skeletonScreen = builder.n();
    }

    public final void initRefresh() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        refreshLayout.m(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        tKey = bundle.getString("T_KEY");
        sKey = bundle.getString("S_KEY");
        // mtype defaults to -1. It is handed to the adapter when the adapter is built, so it must
        // be read before initAdapter.
        mType = bundle.getInt("mtype", -1);
        // A missing IS_PAGE means 1, which turns paging on. Any other value leaves the footer
        // hidden and sets no load-more listener.
        isPage = bundle.getInt("IS_PAGE", 1);
        if (isPage == 1) {
            refreshLayout.l(true);
            findViewById(R.id.classicsFooter).setVisibility(View.VISIBLE);
            refreshLayout.f(this);
            refreshLayout.b(false);
        }
        // initAdapter comes last because it needs mType, which is set above.
        initToolbar(bundle.getString("TITLE"));
        initAdapter();
    }

    /**
     * 初始化toolbar
     */
    public final void initToolbar(String title) {
        Toolbar toolbar = (Toolbar) findViewById(R.id.topBar);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(title);
        findViewById(R.id.imgBack).setOnClickListener(this);
        r1(toolbar);
    }

    @Override
    public void h0(j_2 refreshlayout) {
        // Each load-more advances pageIndex before the request, so after a refresh the pages run
        // 2, 3 and so on.
        presenter.loadNewsList(tKey, sKey, ++pageIndex, true);
    }

    @Override
    public void onItemClick(final String title, final String url) {
        presenter.handleItemClick(title, url);
    }

    @Override
    public void m(j_2 refreshlayout) {
        // A refresh always restarts at page 1. The last argument is true only when paging is on.
        pageIndex = 0;
        presenter.loadNewsList(tKey, sKey, ++pageIndex, isPage == 1);
    }

    @Override
    public void openWebPage(String title, String url) {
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
