/*
 * Shows towns as a three-column grid and opens a tapped town's page in a web screen. onCreate sets
 * the layout, attaches a TownPresenter, builds the views and then asks the presenter for data. The
 * presenter answers through setTownData, which hands the list to the adapter. Taps flow from
 * TownRecAdapter into onItemClick, which routes to the web screen with the row's title and url.
 */
package com.telrolia.module_affairs.gov.town;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.bean.AffairsBean;

import com.telrolia.module_affairs.affairs.town.TownPresenter;
import com.telrolia.module_affairs.affairs.town.TownRecAdapter;
import com.telrolia.module_affairs.affairs.town.TownView;
import com.telrolia.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * Registered with ARouter under this path, so other modules open it by path rather than by class.
 */
@Route(path = "/gov/town")
public class TownActivity extends BaseActivity<TownPresenter> implements TownView, TownRecAdapter.OnItemClickListener, View.OnClickListener, OnRefreshListener {

    /**
     * Created in initViews and used by setTownData, so data must not arrive before initViews has
     * run; released again in onDestroy.
     */
    public TownRecAdapter townAdapter;
    public RefreshLayout refreshLayout;

    /**
     * The stored towns replace the grid's list.
     */
    @Override
    public void setTownData(List<AffairsBean.DataBean.CHILDBean> townDataList) {
        townAdapter.updateData(townDataList);
    }

    @Override
    public void getTownDataFail() {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {

    }

    @Override
    public void onItemClick(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        // Both values go into the bundle as given, null included, under the keys "url" and
        // "title".
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.gov_activity_department_and_town);
        // The presenter is attached before initViews and loadData, so a callback from getTownData
        // finds both an attached view and a built adapter.
        mPresenter = new TownPresenter();
        mPresenter.attachView(this);
        initViews();
        loadData();
    }

    @Override
    public void onDestroy() {
        // Both fields are released here, so they are only usable between initViews and this point.
        townAdapter = null;
        refreshLayout = null;
        super.onDestroy();
    }

    /**
     * load the towns the affairs tab stored.
     */
    public final void loadData() {
        mPresenter.getTownData();
    }

    public final void initToolbar() {
        Toolbar topBar = findViewById(R.id.topBar);
        TextView tvTitleName = topBar.findViewById(R.id.tvTitle);
        tvTitleName.setText(getString(R.string.affairs_town));
        findViewById(R.id.imgBack).setOnClickListener(this);
        setSupportActionBar(topBar);
    }

    public final void initViews() {
        //toolbar
        initToolbar();

        //refresh layout
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is offered; load-more paging is switched off.
        refreshLayout.setEnableLoadMore(false);

        //recycler view
        RecyclerView rvTownList = findViewById(R.id.rvDepartmentList);
        // Starts with no list. Rows arrive later through setTownData.
        townAdapter = new TownRecAdapter(null);
        // Three cells per row, so seven towns fill rows of 3, 3 and 1.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        townAdapter.setOnItemClickListener(this);
        rvTownList.setHasFixedSize(true);
        // With nested scrolling off, the grid takes no part in the scroll handling of a scrolling
        // parent.
        rvTownList.setNestedScrollingEnabled(false);
        rvTownList.setLayoutManager(layoutManager);
        rvTownList.setAdapter(townAdapter);
    }
}
