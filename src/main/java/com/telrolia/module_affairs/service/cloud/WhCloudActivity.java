/*
 * Screen that loads the WhCloud menu tree through WhCloudPresenter and shows it as a vertical list
 * of groups. onCreate attaches the presenter before inflating and then asks it for data; the
 * presenter later calls setWhCloudData on the main thread, which builds or refreshes the group
 * adapter. Item clicks from the nested adapters come back to onCloudItemClick, which picks between
 * an ARouter path and the web route.
 */
package com.telrolia.module_affairs.service.cloud;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.bean.WhCloudBean;

/**
 * 文化旅游云界面
 */
public class WhCloudActivity extends BaseActivity<WhCloudPresenter> implements WhCloudView, View.OnClickListener, OnWhCloudItemClickListener {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must be created and attached before initData, because getWhCloudList
        // reports back through the attached view.
        mPresenter = new WhCloudPresenter();
        mPresenter.attachView(this);
        setContentView(R.layout.affairs_activity_whcloud);
        initViews();
        initData();
    }

    private void initViews() {
        initTopBar();

    }

    private void initTopBar() {
        Toolbar mToolBar = findViewById(R.id.topBar);
        TextView tvTitle = mToolBar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.affairs_whcloud_title));
        mToolBar.findViewById(R.id.imgBack).setOnClickListener(this);
        setSupportActionBar(mToolBar);
    }

    private void initData() {
        mPresenter.getWhCloudList();
    }

    @Override
    public void setWhCloudData(WhCloudBean.DataBean dataBean) {
        RecyclerView rv_whCloudGroup = findViewById(R.id.rvWhCloudGroup);
        // Repeated deliveries reuse the existing layout manager and adapter instead of rebuilding
        // them.
        if (rv_whCloudGroup.getLayoutManager() == null) {
            rv_whCloudGroup.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        }
        if (rv_whCloudGroup.getAdapter() != null && rv_whCloudGroup.getAdapter() instanceof WhCloudGroupRecAdapter) {
            ((WhCloudGroupRecAdapter) rv_whCloudGroup.getAdapter()).updateData(dataBean.getCHILD());
        } else {
            WhCloudGroupRecAdapter adapter = new WhCloudGroupRecAdapter(dataBean.getCHILD());
            // The listener is set before the adapter is attached, because the group adapter hands
            // it to each nested adapter as that adapter is created.
            adapter.setOnWhCloudItemClickListener(this);
            rv_whCloudGroup.setAdapter(adapter);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            // 返回
            onBackPressed();
        }
    }

    @Override
    public void onCloudItemClick(String linkName, String linkUrl) {
        // linkUrl must be non-null. Any value containing an http or https scheme anywhere, not
        // only at the start, goes to the web route; a value such as /module/page is used as a
        // route path.
        if (!linkUrl.contains("http://") && !linkUrl.contains("https://")) {
            // 按路由路径打开对应页面
            ARouter.getInstance().build(linkUrl).navigation();
        } else {
            // 跳转到网页
            Bundle bundle = new Bundle();
            bundle.putString("url", linkUrl);
            bundle.putString("title", linkName);
            ARouter.getInstance().build("/base/web").with(bundle).navigation();
        }
    }
}
