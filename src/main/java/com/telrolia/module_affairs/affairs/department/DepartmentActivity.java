/*
 * Shows the department list as a three-column grid of tiles inside a pull-to-refresh layout,
 * loaded through DepartmentPresenter. A refresh, started automatically when the network is up or
 * by the user pulling, asks the presenter for data. The presenter answers on the main thread with
 * setDepartmentData or getDepartmentDataFail, and both end the refresh animation. Tapping a tile
 * opens the shared web route with that tile's title and link.
 */
package com.telrolia.module_affairs.affairs.department;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.error.RxErrorUtils;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.bean.AffairsBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class DepartmentActivity extends BaseActivity<DepartmentPresenter> implements DepartmentView, DepartmentRecAdapter.OnItemClickListener, View.OnClickListener, OnRefreshListener {

    private DepartmentRecAdapter mRecAdapter;
    private RefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affairs_activity_department_and_town);

        // The presenter is created and attached before initViews and initData because the refresh
        // started in initData leads to onRefresh, which uses mPresenter.
        mPresenter = new DepartmentPresenter();
        mPresenter.attachView(this);

        // initViews must run first: it assigns mRefreshLayout, which initData dereferences.
        initViews();
        initData();
    }

    private void initViews() {
        initTopBar();

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled; the whole list arrives at once, with no paging.
        mRefreshLayout.setEnableLoadMore(false);

        RecyclerView rvDepartmentList = findViewById(R.id.rvDepartmentList);
        rvDepartmentList.setHasFixedSize(true);
        rvDepartmentList.setNestedScrollingEnabled(false);
        // Starts with no list, so getItemCount reports zero and the grid stays empty until
        // setDepartmentData supplies one.
        mRecAdapter = new DepartmentRecAdapter(null);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mRecAdapter.setOnItemClickListener(this);

        rvDepartmentList.setLayoutManager(gridLayoutManager);
        rvDepartmentList.setAdapter(mRecAdapter);
    }

    private void initData() {
        // When offline, no refresh is started and the grid stays empty until the user pulls.
        if (RxErrorUtils.isNetworkAvailable(Util.getApp())) {
            mRefreshLayout.autoRefresh();
        }
    }

    private void initTopBar() {
        Toolbar toolbar = findViewById(R.id.topBar);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.affairs_department));
        findViewById(R.id.imgBack).setOnClickListener(this);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onItemClick(String title, String url) {
        // The keys url and title are the same ones HotLineActivity uses for the /base/web route.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.imgBack) {
            onBackPressed();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getDepartmentData();
    }

    @Override
    public void setDepartmentData(List<AffairsBean.DataBean.CHILDBean> childs) {
        // Ends the refresh before swapping the adapter's list; getDepartmentDataFail also ends it,
        // so the spinner stops on either outcome.
        mRefreshLayout.finishRefresh();
        mRecAdapter.updateData(childs);
    }

    @Override
    public void getDepartmentDataFail() {
        mRefreshLayout.finishRefresh();
    }
}
