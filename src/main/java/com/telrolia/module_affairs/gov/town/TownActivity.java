package com.telrolia.module_affairs.gov.town;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.bean.ServiceBean;

import com.telrolia.affairs.gov.town.DepartmentAdapter;
import com.telrolia.affairs.gov.town.TownPresenter;
import com.telrolia.affairs.gov.town.TownView;
import com.telrolia.utils.StatusBarUtil;
import f.g.a.a.a.j_2;
import f.g.a.a.e.d_2;

@Route(path = "/gov/town")
public class TownActivity extends BaseActivity<TownPresenter> implements TownView, DepartmentAdapter.OnItemClickListener, View.OnClickListener, d_2 {

    public DepartmentAdapter departmentAdapter;
    public j_2 refreshLayout;

    /**
     * Drills down in place. The grid's list is replaced by the clicked item's children, and no new
     * screen opens.
     */
    @Override
    public void onDepartmentClick(ServiceBean.DataBean.CHILDBeanXX item) {
        departmentAdapter.setData(item.getCHILD());
    }

    /**
     * Empty body, so this call leads to nothing.
     */
    @Override
    public void m(j_2 refreshLayout) {

    }

    @Override
    public void openWebPage(String title, String url) {
        // The keys "url" and "title" must match the ones the "/base/web" page reads, or it opens
        // without them.
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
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
        StatusBarUtil.initStatusBar(this);
        // The layout must be set before initViews, whose findViewById calls would return null
        // without it.
        setContentView(R.layout.gov_activity_department_and_town);
        presenter = new TownPresenter();
        // The presenter is attached before loadData, which calls it.
        presenter.attachView(this);
        initViews();
        loadData();
    }

    @Override
    public void onDestroy() {
        departmentAdapter = null;
        refreshLayout = null;
        super.onDestroy();
    }

    /**
     * get the data pass from other page. and load the data.
     */
    public final void loadData() {
        Bundle bundle = getIntent().getExtras();
        // With no extras an empty Bundle is used instead, so the presenter receives a null item
        // rather than the lookup failing.
        if (bundle == null) {
            bundle = new Bundle();
        }

        ServiceBean.DataBean.CHILDBeanXX childBeanXX = bundle.getParcelable("data");
        presenter.loadChildren(childBeanXX);
    }

    public final void initToolbar() {
        Toolbar topBar = findViewById(R.id.topBar);
        TextView tvTitleName = topBar.findViewById(R.id.tvTitle);
        tvTitleName.setText(getString(R.string.affairs_town));
        findViewById(R.id.imgBack).setOnClickListener(this);
        setToolbar(topBar);
    }

    public final void initViews() {
        //toolbar
        initToolbar();

        //refresh layout
        refreshLayout = findViewById(R.id.refreshLayout);
        refreshLayout.m(this);
        refreshLayout.l(false);

        //recycler view
        RecyclerView rvDepartment = findViewById(R.id.rvDepartmentList);
        // Starts with no list. Rows arrive later through setData.
        departmentAdapter = new DepartmentAdapter(null);
        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        departmentAdapter.setOnItemClickListener(this);
        rvDepartment.setHasFixedSize(true);
        rvDepartment.setNestedScrollingEnabled(false);
        rvDepartment.setLayoutManager(layoutManager);
        rvDepartment.setAdapter(departmentAdapter);
    }
}
