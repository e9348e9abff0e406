/*
 * Shows one news channel as a list. On creation it asks the presenter for the cached copy of the
 * channel, and if the network is up it starts a pull-to-refresh that fetches page 1 from the
 * server. The presenter calls back into the show methods. Each one sets up the RecyclerView once,
 * then either creates an adapter or feeds the one already there, so cached data and fresh data
 * land in the same list. Pull-up paging is wired only for one kind of channel. mCurrentPage moves
 * up before each fetch and moves back when a load-more fails.
 */
package com.telrolia.module_news.news.newsItem;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseApplication;
import com.telrolia.baselib.error.RxErrorUtils;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.NewsSubBean;
import com.telrolia.module_news.banner.BannerView;
import com.telrolia.module_news.common.LazyBaseFragment;
import com.telrolia.module_news.news.OnNewsItemClickListener;
import com.telrolia.module_news.news.newsmore.NewsMoreActivity;
import com.telrolia.widget.divider.DividerItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class NewItemFragment extends LazyBaseFragment<NewItemPresenter> implements
        NewItemView, OnLoadMoreListener, OnRefreshListener,
        NewItemWithGroupAdapter.OnTvMoreClickListener, OnNewsItemClickListener {

    private View mView;
    /**
     * Channel key from the arguments; it goes with every presenter request and into the "more"
     * screen's extras.
     */
    private String mT_key;
    /**
     * Page last requested: 1 after a refresh, raised by each load-more and lowered again when that
     * load-more fails.
     */
    private int mCurrentPage;
    private int mIsPage;
    /**
     * Chooses the list layout in the presenter's callbacks: 1 shows grouped sub-categories, 2
     * shows a flat paged list.
     */
    private int mTypeAttribute;
    private RefreshLayout mRefreshLayout;
    private BannerView mBannerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The presenter is created and attached before initData, which calls into it straight
        // away.
        mPresenter = new NewItemPresenter();
        mPresenter.attachView(this);
        mView = inflater.inflate(R.layout.news_fragment_newsitem, null, false);
        // getArguments() is not null-checked, so the fragment must be built through newInstance or
        // given the same three keys.
        mT_key = getArguments().getString("T_KEY");
        mTypeAttribute = getArguments().getInt("TYPE_ATTRIBUTE");
        mIsPage = getArguments().getInt("IS_PAGE");
        // initView must run first, because initData uses mRefreshLayout, which initView assigns.
        initView();
        initData();
        return mView;
    }

    /**
     * Packs the three values under the keys that onCreateView reads back.
     */
    public static Fragment newInstance(String t_key, int type_attribute, int is_page) {
        Fragment fragment = new NewItemFragment();
        Bundle args = new Bundle();
        args.putString("T_KEY", t_key);
        args.putInt("TYPE_ATTRIBUTE", type_attribute);
        args.putInt("IS_PAGE", is_page);
        fragment.setArguments(args);
        return fragment;
    }

    private void initData() {
        mCurrentPage = 1;
        // Cached data is shown at once. When fresh data arrives later it replaces it in the same
        // adapter.
        mPresenter.showLocalNewsData(mT_key, mTypeAttribute);
        if (RxErrorUtils.isNetworkAvailable(getContext())) {
            // autoRefresh triggers onRefresh, which requests page 1. With no network only the
            // cached copy is shown.
            mRefreshLayout.autoRefresh();
        }
    }

    private void initView() {
        initBanner();
        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        // Load-more is turned off by default and turned on only for channel type 2 with IS_PAGE 1.
        // It is also kept off while the content does not fill the screen.
        mRefreshLayout.setEnableLoadMore(false);
        if (mTypeAttribute == 2 && mIsPage == 1) {
            mRefreshLayout.setEnableLoadMore(true);
            mView.findViewById(R.id.classicsFooter).setVisibility(View.VISIBLE);
            mRefreshLayout.setOnLoadMoreListener(this);
            mRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        }
    }

    private void initBanner() {
        mBannerView = mView.findViewById(R.id.bannerView);
        mBannerView.setBannerHeight();
        mBannerView.setOnNewsItemClickListener(this);
    }

    /**
     * Left empty: all loading starts from onCreateView through initData.
     */
    @Override
    public void loadData() {
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is raised before the request. If the request fails, onLoadMoreFail lowers it
        // again, so a retry asks for the same page.
        mCurrentPage++;
        mPresenter.getNewsSub(mT_key, mCurrentPage, mTypeAttribute);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The page is reset to 1. The presenter reads page 1 as a refresh, so a failure here is
        // routed to onRefreshFail.
        mCurrentPage = 0;
        mCurrentPage++;
        mPresenter.getNewsSub(mT_key, mCurrentPage, mTypeAttribute);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video when the fragment leaves the foreground.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onRefreshFail() {
        mRefreshLayout.finishRefresh(false);
    }

    @Override
    public void onLoadMoreFail() {
        // Undoes the increment from onLoadMore. For example, a failed request for page 3 leaves
        // mCurrentPage at 2.
        mCurrentPage--;
        mRefreshLayout.finishLoadMore(false);
    }

    @Override
    public void showLbt(List<NewsSubBean.DataBean.LBTLISTBean> lbt_list) {
        mBannerView.setVisibility(View.VISIBLE);

        mBannerView.setBanner(lbt_list);
    }

    @Override
    public void showNewsWithSub(NewsSubBean.DataBean data, boolean isLocal) {
        if (!isLocal) {
            // Cached data does not close the refresh indicator; only a network result does.
            mRefreshLayout.finishRefresh();
        }
        RecyclerView recyclerView = mView.findViewById(R.id.recList);
        // The layout manager and the divider are added only once, so repeated callbacks do not
        // stack dividers.
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext(),
                    LinearLayoutManager.VERTICAL, false);
            manager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(manager);
        }

        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                    LinearLayoutManager.VERTICAL, R.drawable.news_divider_line_big, true));
        }

        // If the adapter is already grouped, it gets the new data. Otherwise, for example on the
        // first call or when a flat adapter was set, a new grouped adapter takes its place.
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof NewItemWithGroupAdapter) {
            ((NewItemWithGroupAdapter) recyclerView.getAdapter()).setCatgorySub(data);
        } else {
            NewItemWithGroupAdapter newItemAdapter = new NewItemWithGroupAdapter(data);
            newItemAdapter.setOnNewsItemClickListener(this);
            newItemAdapter.setOnTvMoreClickListener(this);
            recyclerView.setAdapter(newItemAdapter);
        }
    }

    @Override
    public void showNews(NewsSubBean.DataBean.CATGORYSUBBeanX catgory_sub, boolean isLocal) {
        if (!isLocal) {
            mRefreshLayout.finishRefresh();
        }
        RecyclerView recyclerView = mView.findViewById(R.id.recList);
        recyclerView.setHasFixedSize(true);
        // Nested scrolling is turned off for the flat list.
        recyclerView.setNestedScrollingEnabled(false);
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext(),
                    LinearLayoutManager.VERTICAL, false);
            manager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(manager);
        }

        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(),
                    LinearLayoutManager.VERTICAL, R.drawable.base_divider_line, true));
        }

        // A flat adapter that is already set gets its list replaced. Only when a new adapter is
        // created are the scroll and tap listeners attached, so each is registered once.
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof NewItemAdapter) {
            ((NewItemAdapter) recyclerView.getAdapter()).setNewsMaterials(catgory_sub.getNEWS_MATERIAL());
        } else {
            NewItemAdapter newItemAdapter = new NewItemAdapter(catgory_sub.getNEWS_MATERIAL());
            newItemAdapter.setOnNewsItemClickListener(this);
            recyclerView.addOnScrollListener(onScrollListener);
            recyclerView.setOnClickListener(onClickListener);
            recyclerView.setAdapter(newItemAdapter);
        }
    }

    @Override
    public void showNewsLoadMore(NewsSubBean.DataBean.CATGORYSUBBeanX catgory_sub, boolean isLocal) {
        RecyclerView recyclerView = mView.findViewById(R.id.recList);
        // A page with fewer than 30 items is taken as the last one. For example, 12 items closes
        // load-more with no more data, while 30 items end the load-more normally, and only for a
        // network result.
        if (catgory_sub.getNEWS_MATERIAL().size() < 30) {
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        } else {
            if (!isLocal) {
                mRefreshLayout.finishLoadMore(100);
            }
        }

        // New items are appended only if a flat adapter already exists. Otherwise the page is
        // dropped.
        if (recyclerView.getAdapter() != null && recyclerView.getAdapter() instanceof NewItemAdapter) {
            ((NewItemAdapter) recyclerView.getAdapter()).addNewsMaterials(catgory_sub.getNEWS_MATERIAL());
        }
    }

    /**
     * Set by onScrolled and cleared by any scroll state change. The tap listener reads it.
     */
    private boolean isScrolling = false;

    // A tap while the list is scrolling only stops the scroll; other taps are left to the rows
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (isScrolling) {
                RecyclerView recyclerView = mView.findViewById(R.id.recList);
                recyclerView.stopScroll();
            }
        }
    };

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            isScrolling = false;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            isScrolling = true;
        }
    };

    @Override
    public void onTvMoreClick(String title, String t_key, String s_key) {
        // Opens the "more" screen for one sub-category. The title is formatted from a string
        // resource around the given title.
        Intent intent = new Intent(getContext(), NewsMoreActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("T_KEY", t_key);
        bundle.putString("S_KEY", s_key);
        bundle.putString("TITLE", this.getString(R.string.news_more_title, title));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void showNewsDetail(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        // Opens the in-app web page through the "/base/web" route, passing only the URL. The title
        // is not used here.
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }

    @Override
    public void onNewsItemClick(String public_id, String is_link) {
        // The presenter loads the detail, then calls back into showNewsDetail when the detail has
        // a URL it can open.
        mPresenter.getNewsDetail(public_id, is_link);
    }

    @Override
    public void onChildItemClick(String public_id, int material_type) {
        // A child row tap only reports a read to the presenter; it opens nothing from here.
        mPresenter.addReadNum(public_id);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registers the fragment with the application's reference watcher once it is destroyed.
        BaseApplication.getRefWatcher(getContext()).watch(this);
    }
}
