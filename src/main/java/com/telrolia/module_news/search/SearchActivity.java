/*
 * Runs the news keyword search screen: a keyboard search action or a tapped history entry sends
 * the text to SearchPresenter, which answers through the SearchView callbacks. One layout holds
 * four panels: the history list, the result list, the no-result text and the loading view. Each
 * show method makes one of them visible and hides the other three. Both lists get their layout
 * manager, divider and adapter on the first call only and just swap data afterwards. Taps on
 * results come back from SearchAdapter through OnNewsItemClickListener and go to the presenter for
 * article detail or read counts, and detail pages open through ARouter.
 */
package com.telrolia.module_news.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.NewsByKeywordBean;
import com.telrolia.module_news.database.model.SearchHistory;
import com.telrolia.module_news.news.OnNewsItemClickListener;
import com.telrolia.module_news.widget.ClearEditText;
import com.telrolia.util.KeyboardUtil;
import com.telrolia.widget.divider.DividerItemDecoration;

import java.util.List;

/**
 * 搜索界面
 * 新闻关键字搜索相关
 */
public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchView, View.OnClickListener, TextView.OnEditorActionListener, ClearEditText.OnAddClickClearListener, SearchHistoryAdapter.OnAddHistoryClickListener, OnNewsItemClickListener {

    /**
     * Search box; bound in initView and written again when a history entry is tapped, so the box
     * shows the keyword being searched.
     */
    ClearEditText mTvSearch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created and attached first, so it exists before initData or any user
        // action calls it.
        mPresenter = new SearchPresenter();
        mPresenter.attachView(this);
        setContentView(R.layout.news_search_activity);
        // initView must follow setContentView because it looks up views in that layout, and
        // initData comes last because the history it asks for is drawn into those views.
        initView();
        initData();
    }

    private void initView() {
        findViewById(R.id.atvCancel).setOnClickListener(this);
        mTvSearch = findViewById(R.id.etSearch);
        mTvSearch.setOnEditorActionListener(this);
        mTvSearch.setAddClickClearListener(this);
        findViewById(R.id.tvDeleteAll).setOnClickListener(this);
    }

    /**
     * The first content shown is the search history, requested from the presenter.
     */
    private void initData() {
        mPresenter.showHistoryByUserId();
    }

    @Override
    public void onClick(View v) {
        // Only the cancel and delete-all views register this listener; cancel closes the screen,
        // and delete-all asks the presenter to clear every history entry.
        int id = v.getId();
        if (id == R.id.atvCancel) {
            finish();
        } else if (id == R.id.tvDeleteAll) {
            mPresenter.deleteAllHistory();
        }
    }

    /**
     * 显示搜索历史记录
     *
     * @param searchHistoryList 历史记录
     */
    @Override
    public void showSearchHistiory(List<SearchHistory> searchHistoryList) {
        // Shows the history panel and hides the result list, no-result text and loading view.
        RecyclerView recyclerView = findViewById(R.id.recHistory);
        findViewById(R.id.llHistroy).setVisibility(View.VISIBLE);
        findViewById(R.id.recSearch).setVisibility(View.GONE);
        findViewById(R.id.tvNoinfo).setVisibility(View.GONE);
        findViewById(R.id.llLoading).setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The layout manager, divider and adapter are set only when absent, because this method
        // runs again on every return to history; adding the divider on each call would stack one
        // more decoration per call.
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
            // 当RecyclerView脱离窗口的时候回收item
            mLayoutManager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(mLayoutManager);
        }
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL, R.drawable.base_divider_line, true));
        }
        // A first call creates the adapter and registers this activity for entry and close taps;
        // later calls hand the new list to the existing adapter.
        if (recyclerView.getAdapter() == null) {
            SearchHistoryAdapter searchHistoryAdapter = new SearchHistoryAdapter(searchHistoryList);
            searchHistoryAdapter.setOnAddHistoryClickListener(this);
            recyclerView.setAdapter(searchHistoryAdapter);
        } else {
            ((SearchHistoryAdapter) recyclerView.getAdapter()).setSearchHistory(searchHistoryList);
        }
    }

    /**
     * 显示搜索结果
     */
    @Override
    public void showSearch(NewsByKeywordBean newsByKeywordBeans) {
        // Same reuse scheme as the history list, applied to the result list with SearchAdapter;
        // the adapter receives getData() of the response, so an existing adapter just gets the new
        // list.
        RecyclerView recyclerView = findViewById(R.id.recSearch);
        recyclerView.setVisibility(View.VISIBLE);
        findViewById(R.id.llHistroy).setVisibility(View.GONE);
        findViewById(R.id.tvNoinfo).setVisibility(View.GONE);
        findViewById(R.id.llLoading).setVisibility(View.GONE);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        if (recyclerView.getLayoutManager() == null) {
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.VERTICAL, false);
            // 当RecyclerView脱离窗口的时候回收item
            mLayoutManager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(mLayoutManager);
        }
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), LinearLayoutManager.VERTICAL, R.drawable.base_divider_line, true));
        }
        if (recyclerView.getAdapter() == null) {
            SearchAdapter searchAdapter = new SearchAdapter(newsByKeywordBeans.getData());
            searchAdapter.setOnNewsItemClickListener(this);
            recyclerView.setAdapter(searchAdapter);
        } else {
            ((SearchAdapter) recyclerView.getAdapter()).setSearchData(newsByKeywordBeans.getData());
        }
    }

    /**
     * 搜索无结果情况下显示
     *
     * @param info 显示信息
     */
    @Override
    public void showNoinfo(String info) {
        // Hides the other three panels and shows the message passed in.
        findViewById(R.id.llHistroy).setVisibility(View.GONE);
        findViewById(R.id.recSearch).setVisibility(View.GONE);
        findViewById(R.id.llLoading).setVisibility(View.GONE);
        TextView tvNoinfo = findViewById(R.id.tvNoinfo);
        tvNoinfo.setText(info);
        tvNoinfo.setVisibility(View.VISIBLE);
    }

    /**
     * 键盘编辑框监听
     * 点击【搜索】时调用
     *
     * @param v        TextView
     * @param actionId actionId
     * @param event    KeyEvent
     * @return true
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Any editor action, not only the search key, hides the keyboard and searches the box text
        // at page 1; returning true marks the event as handled.
        KeyboardUtil.hideSoftInput(this);
        mPresenter.searchData(((TextView) findViewById(R.id.etSearch)).getText(), 1);
        return true;
    }

    /**
     * 在EditText输入框已经至空的情况下点击clear
     */
    @Override
    public void clickClear() {
        // Clearing an already empty box brings the history panel back by requesting it again.
        mPresenter.showHistoryByUserId();
    }

    /**
     * 点击某条历史记录
     *
     * @param searchHistory 当前item的内容
     */
    @Override
    public void onHistoryClick(SearchHistory searchHistory) {
        // The search starts before the keyword is copied into the box, both taken from the tapped
        // entry.
        mPresenter.searchData(searchHistory.keyword, 1);
        mTvSearch.setText(searchHistory.keyword);
    }

    /**
     * 删除某条历史记录
     *
     * @param searchHistory 当前item的内容
     */
    @Override
    public void onCloseClick(SearchHistory searchHistory) {
        // Removal is left to the presenter; the shown list is not changed in this method.
        mPresenter.deleteHistory(searchHistory);
    }

    /**
     * 显示加载
     */
    @Override
    public void showLoading() {
        // The loading view replaces the other three panels.
        findViewById(R.id.llLoading).setVisibility(View.VISIBLE);
        findViewById(R.id.llHistroy).setVisibility(View.GONE);
        findViewById(R.id.recSearch).setVisibility(View.GONE);
        findViewById(R.id.tvNoinfo).setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the players that SearchAdapter's video and audio rows set up through the Jzvd
        // library.
        Jzvd.releaseAllVideos();
    }

    /**
     * 点击该条目的事件
     *
     * @param publicId 文章ID
     */
    @Override
    public void onNewsItemClick(String publicId, String isLink) {
        // Called by SearchAdapter when a whole row is tapped; the presenter gets the article ID
        // and its link flag.
        mPresenter.getNewsDetail(publicId, isLink);
    }

    /**
     * 增加某新闻的阅读数
     *
     * @param publicId 文章ID
     * @param type     当前点击的控件的信息
     */
    @Override
    public void onChildItemClick(String publicId, int type) {
        // Called by SearchAdapter when a row's player is started or its link opened; type is not
        // used, only the ID goes to the presenter to raise its read count.
        mPresenter.addReadNum(publicId);
    }

    /**
     * 跳转新闻详情页
     *
     * @param title
     * @param url   链接
     */
    @Override
    public void showNewsDetail(String title, String url) {
        // Opens the shared web route with the URL and title as string extras named url and title.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }
}
