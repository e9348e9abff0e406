/*
 * Shows departments in a three-column grid inside a refresh layout with load-more turned off.
 * onCreate attaches a DepartmentPresenter, builds the views, then asks the presenter for data.
 * Results come back through the DepartmentView callbacks, where setDepartmentData hands the list
 * to the adapter. Tapping a department passes its title and URL to the "/base/web" route through
 * ARouter, and the back arrow calls onBackPressed.
 */
package com.telrolia.module_affairs.gov.department;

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
import com.telrolia.module_affairs.affairs.department.DepartmentPresenter;
import com.telrolia.module_affairs.affairs.department.DepartmentRecAdapter;
import com.telrolia.module_affairs.affairs.department.DepartmentView;
import com.telrolia.module_affairs.api.bean.AffairsBean;
import com.telrolia.util.StatusBarUtil;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

/**
 * 部门列表
 */
@Route(path = "/gov/department")
public class DepartmentActivity extends BaseActivity<DepartmentPresenter> implements DepartmentView, DepartmentRecAdapter.OnItemClickListener, View.OnClickListener, OnRefreshListener {

    /**
     * Kept as a field so later callbacks can reach the refresh layout after initViews assigns it.
     */
    public RefreshLayout refreshLayout;
    /**
     * Created in initViews and filled later by setDepartmentData. Null until initViews runs.
     */
    public DepartmentRecAdapter departmentAdapter;

    /**
     * The presenter must be attached before loadData uses it. initViews must run before loadData
     * so the adapter exists when setDepartmentData is called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.gov_activity_department_and_town);
        mPresenter = new DepartmentPresenter();
        mPresenter.attachView(this);
        initViews();
        loadData();
    }

    /**
     * The departments are the ones the affairs tab stored.
     */
    public final void loadData() {
        mPresenter.getDepartmentData();
    }

    public final void initViews() {
        initToolbar();
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled. onRefresh is the registered listener.
        refreshLayout.setEnableLoadMore(false);
        RecyclerView rvDepartmentList = findViewById(R.id.rvDepartmentList);
        rvDepartmentList.setHasFixedSize(true);
        // Nested scrolling is turned off and the size is declared fixed, so the list does not take
        // part in coordinated scrolling and adapter updates do not re-measure the RecyclerView.
        rvDepartmentList.setNestedScrollingEnabled(false);
        // The adapter starts without data until setDepartmentData supplies it.
        departmentAdapter = new DepartmentRecAdapter(null);
        // Three items per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        departmentAdapter.setOnItemClickListener(this);
        rvDepartmentList.setLayoutManager(layoutManager);
        rvDepartmentList.setAdapter(departmentAdapter);
    }

    public final void initToolbar() {
        Toolbar toolbar = findViewById(R.id.topBar);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.affairs_department));
        // The back arrow is looked up in the whole layout rather than inside the toolbar, so its
        // id must be unique in the layout.
        findViewById(R.id.imgBack).setOnClickListener(this);
        setSupportActionBar(toolbar);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
    }

    @Override
    public void setDepartmentData(List<AffairsBean.DataBean.CHILDBean> childs) {
        // The stored departments replace the adapter's data.
        departmentAdapter.updateData(childs);
    }

    @Override
    public void getDepartmentDataFail() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

    /**
     * Uses the same bundle keys, "url" and "title", and the same "/base/web" route as the hotline
     * screen's web entries.
     */
    @Override
    public void onItemClick(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }
}
