package com.telrolia.module_affairs.gov.department;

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

import app.core.affairs.gov.department.DepartmentAdapter;
import app.core.affairs.gov.department.DepartmentPresenter;
import app.core.affairs.gov.department.DepartmentView;
import app.core.util.StatusBarUtil;
import f.g.a.a.a.j_2;
import f.g.a.a.e.d_2;

/**
 * 部门列表
 */
@Route(path = "/gov/department")
public class DepartmentActivity extends BaseActivity<DepartmentPresenter> implements DepartmentView, DepartmentAdapter.OnItemClickListener, View.OnClickListener, d_2 {

    public j_2 refreshLayout;
    public DepartmentAdapter departmentAdapter;

    /**
     * The presenter must be attached before loadData uses it. initViews must run before loadData
     * so the adapter exists when showChildren is called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setLightMode(this);
        setContentView(R.layout.gov_activity_department_and_town);
        presenter = new DepartmentPresenter();
        presenter.attachView(this);
        initViews();
        loadData();
    }

    /**
     * Without extras an empty bundle is used, so loadChildren receives null for "data".
     */
    public final void loadData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }
        presenter.loadChildren((ServiceBean.DataBean.CHILDBeanXX) bundle.getParcelable("data"));
    }

    public final void initViews() {
        initToolbar();
        refreshLayout = (j_2) findViewById(R.id.refreshLayout);
        refreshLayout.m(this);
        refreshLayout.l(false);
        RecyclerView rvDepartmentList = findViewById(R.id.rvDepartmentList);
        // This tells RecyclerView that changes to the adapter's contents never resize the list
        // itself.
        rvDepartmentList.setHasFixedSize(true);
        // The list does not take part in nested scrolling with its parents.
        rvDepartmentList.setNestedScrollingEnabled(false);
        // The adapter starts without data until showChildren supplies it.
        departmentAdapter = new DepartmentAdapter(null);
        // Departments are shown in a three-column grid.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        departmentAdapter.setOnItemClickListener(this);
        rvDepartmentList.setLayoutManager(layoutManager);
        rvDepartmentList.setAdapter(departmentAdapter);
    }

    public final void initToolbar() {
        Toolbar toolbar = findViewById(R.id.topBar);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.affairs_department));
        // imgBack is looked up from the whole activity, not the toolbar, so the first view with
        // that id is used.
        findViewById(R.id.imgBack).setOnClickListener(this);
        setToolbar(toolbar);
    }

    @Override
    public void m(j_2 refreshLayout) {
    }

    @Override
    public void showChildren(ServiceBean.DataBean.CHILDBeanXX childBean) {
        // childBean must be non-null. Its children replace the adapter's data.
        departmentAdapter.setData(childBean.getCHILD());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

    /**
     * Uses the same "/base/web" route and "url"/"title" keys as the hotline page.
     */
    @Override
    public void openWebPage(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }
}
