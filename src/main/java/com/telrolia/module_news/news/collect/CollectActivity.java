package com.telrolia.module_news.news.collect;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.Collect2Bean;

import f.app.news.ui.collect.CollectAdapter;
import f.app.news.ui.collect.CollectPresenter;
import f.app.news.ui.collect.CollectView;
import f.app.util.StatusBarUtil;
import f.app.view.decoration.DividerDecoration;
import f.g.a.a.a.j_2;

import java.util.List;

/**
 * Other modules open this screen through ARouter with the path "/news/collect".
 */
@Route(path = "/news/collect")
public class CollectActivity extends BaseActivity<CollectPresenter> implements CollectView, View.OnClickListener, CollectAdapter.CollectItemListener, f.g.a.a.e.d_2, f.g.a.a.e.b {

    public j_2 refreshLayout;
    public CollectAdapter adapter;
    public f.d.a.a skeletonScreen;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.initStatusBar(this);
        setContentView(R.layout.news_activity_collect);
        presenter = new CollectPresenter();
        presenter.attachView(this);
        initViews();
        // autoRefresh must follow initViews, which assigns refreshLayout; called earlier it would
        // throw a NullPointerException.
        autoRefresh();
    }

    @Override
    public void showMoreData(List<Collect2Bean.DataBean> dataBeanList) {
        // Lists of 0 to 19 items take i(), 20 or more take g(100). An empty list is appended too,
        // and a null list throws here.
        if (dataBeanList.size() < 20) {
            refreshLayout.i();
        } else {
            refreshLayout.g(100);
        }
        adapter.addData(dataBeanList);
    }

    @Override
    public void showRefreshedData(List<Collect2Bean.DataBean> dataBeanList) {
        refreshLayout.d();
        skeletonScreen.a();
        // initViews starts with l(false); it becomes true only after the first refresh delivers
        // data.
        refreshLayout.l(true);
        adapter.setNewData(dataBeanList);
    }

    @Override
    public void onLoadError() {
        // The error path repeats the first two refresh steps but leaves the list and the l()
        // setting unchanged.
        refreshLayout.d();
        skeletonScreen.a();
    }

    @Override
    public void onError(final String message, final int requestCode) {
        presenter.handleError(message);
    }

    public final void autoRefresh() {
        //自动刷新数据
        refreshLayout.k();
    }

    public final void initViews() {
        refreshLayout = (j_2) findViewById(R.id.refreshLayout);
        refreshLayout.m(this);
        refreshLayout.l(false);
        refreshLayout.f(this);

        findViewById(R.id.classicsFooter).setVisibility(View.VISIBLE);
        findViewById(R.id.imgBack).setOnClickListener(this);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.rvCollectList);
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        // The adapter starts with no data; rows arrive only through setNewData or addData.
        adapter = new CollectAdapter(null);
        recyclerView.addItemDecoration(new DividerDecoration(this, 1, R.drawable.base_divider_line, false));
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerDecoration(this, 1, R.drawable.base_divider_line, false));
        adapter.setItemListener(this);

        // The skeleton screen wraps the real adapter. Both showRefreshedData and onLoadError call
        // a() on it, so it must be built here before any data arrives.
        f.d.a.a.b builder= f.d.a.c_2.a(recyclerView);
        builder.j(adapter);
        builder.k(R.color.base_color_bg_gray);
        builder.m(R.layout.news_view_skeleton_item);
        skeletonScreen=builder.n();
    }

    @Override
    public void h0(j_2 refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onItemClick(String title, String url) {
        presenter.handleItemClick(title, url);
    }

    @Override
    public void m(j_2 refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void openWebPage(String title, String url) {
        Bundle bundle = new Bundle();
        // Only the url is passed to "/base/web"; the title is not forwarded.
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
