/*
 * Shows town entries as a three-column grid read from local storage, with pull-to-refresh and a
 * web page opened when an entry is tapped. onCreate attaches the presenter, sets up the views,
 * then starts an automatic refresh. That refresh calls onRefresh, which asks the presenter to
 * load. The presenter answers through setTownData or getTownDataFail, and both stop the refresh
 * animation.
 */
package com.telrolia.module_affairs.affairs.town;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.bean.AffairsBean;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class TownActivity extends BaseActivity<TownPresenter> implements TownView, TownRecAdapter.OnItemClickListener,
        View.OnClickListener, OnRefreshListener {
    private RefreshLayout mRefreshLayout;
    private TownRecAdapter mRecAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.affairs_activity_department_and_town);
        // The presenter must be attached before initData runs, because autoRefresh ends up in
        // onRefresh, which calls mPresenter.
        mPresenter = new TownPresenter();
        mPresenter.attachView(this);
        initViews();
        // initData has to run after initViews, since autoRefresh needs mRefreshLayout assigned and
        // its listener set.
        initData();
    }

    private void initData() {
        mRefreshLayout.autoRefresh();
    }

    private void initViews() {
        initTopBar();
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        // Load-more is off because a single presenter call delivers the whole list.
        mRefreshLayout.setEnableLoadMore(false);
        RecyclerView rvTownList = findViewById(R.id.rvDepartmentList);
        // The adapter starts with a null list, so it reports zero items until setTownData passes
        // data in.
        mRecAdapter = new TownRecAdapter(null);
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mRecAdapter.setOnItemClickListener(this);
        rvTownList.setHasFixedSize(true);
        rvTownList.setNestedScrollingEnabled(false);
        rvTownList.setLayoutManager(manager);
        rvTownList.setAdapter(mRecAdapter);
    }

    private void initTopBar() {
        Toolbar toolbar = findViewById(R.id.topBar);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.affairs_town));
        findViewById(R.id.imgBack).setOnClickListener(this);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onItemClick(String name, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", name);
        // The "/base/web" route receives the link under "url" and the entry name under "title".
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.getTownData();
    }

    @Override
    public void setTownData(List<AffairsBean.DataBean.CHILDBean> data) {
        // The animation stops before the list is swapped, so it also stops when data is null or
        // empty.
        mRefreshLayout.finishRefresh();
        mRecAdapter.updateData(data);
    }

    @Override
    public void getTownDataFail() {
        // On failure only the spinner stops, and whatever list was shown before stays on screen.
        mRefreshLayout.finishRefresh();
    }

    @Override
    protected void onDestroy() {
        mRecAdapter = null;
        mRefreshLayout = null;
        super.onDestroy();
    }
}
