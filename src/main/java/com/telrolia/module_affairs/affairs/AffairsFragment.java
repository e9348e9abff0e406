/*
 * Shows the convenience-affairs home page: a pull-to-refresh screen with fixed entry tiles and a
 * four-column grid of service items loaded by AffairsPresenter. When the view is built,
 * onCreateView wires the tiles and creates and attaches the presenter. onViewCreated then starts
 * an automatic refresh, whose onRefresh asks the presenter for data. The presenter answers through
 * getDataSucceed or getDataFailed, and both end the refresh animation. Taps on tiles and grid
 * items open native activities, a routed web page with a title and URL, or a mini program.
 */
package com.telrolia.module_affairs.affairs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseFragment;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.affairs.department.DepartmentActivity;
import com.telrolia.module_affairs.affairs.hotline.HotLineActivity;
import com.telrolia.module_affairs.affairs.town.TownActivity;
import com.telrolia.module_affairs.api.ApiConst;
import com.telrolia.module_affairs.api.bean.AffairsBean;
import com.telrolia.widget.divider.GridDividerItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 便民事务 首页
 */
public class AffairsFragment extends BaseFragment<AffairsPresenter> implements View.OnClickListener, OnRefreshListener, AffairsRecAdapter.OnItemClickListener, AffairsView {

    /**
     * Set in onCreate; setUserVisibleHint skips page tracking until it is true, because the
     * visibility hint can arrive before the fragment is created.
     */
    protected boolean isCreated = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    private View mView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root gets no layout params from the container; mView
        // is the root that initViews and getDataSucceed search for child views.
        mView = inflater.inflate(R.layout.affairs_fragment_main, null, false);
        initViews();
        mPresenter = new AffairsPresenter();
        // Attaching here, before onViewCreated triggers autoRefresh, means onRefresh finds a
        // presenter that already has a view to report back to.
        mPresenter.attachView(this);
        return mView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initData() {
        // Starts the refresh animation in code, which calls onRefresh and so issues the first data
        // request without a user pull.
        mRefreshLayout.autoRefresh();
    }

    private void initViews() {

        initToolbar();

        mRefreshLayout = mView.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; the grid arrives in one request, with no paging.
        mRefreshLayout.setEnableLoadMore(false);

        mView.findViewById(R.id.ivAffair).setOnClickListener(this);// 更多使命任务
        mView.findViewById(R.id.llDepartment).setOnClickListener(this);// 部门信息
        mView.findViewById(R.id.llTown).setOnClickListener(this);// 镇街信息
        mView.findViewById(R.id.llService).setOnClickListener(this);// 便民服务
        mView.findViewById(R.id.flPoliticHotLine).setOnClickListener(this);// 政务热线
        mView.findViewById(R.id.flPoliticNet).setOnClickListener(this);// 政务网

    }

    private void initToolbar() {
        Toolbar toolbar = mView.findViewById(R.id.topBar);
        TextView titleView = toolbar.findViewById(R.id.tvTitle);
        titleView.setText(getString(R.string.affairs_title));
    }

    @Override
    public void onClick(View v) {
        // Each clickable id maps to one destination: three open web pages through goToWebActivity
        // with a string resource as title, and the other three start activities.
        int vId = v.getId();
        if (vId == R.id.ivAffair) {
            goToWebActivity(getString(R.string.affairs_title), ApiConst.API_AFFAIRS);

        } else if (vId == R.id.llDepartment) {
            goToDepartment();

        } else if (vId == R.id.llTown) {
            goToTown();

        } else if (vId == R.id.llService) {
            goToWebActivity(getString(R.string.affairs_service), ApiConst.API_affair_service);

        } else if (vId == R.id.flPoliticHotLine) {
            goToHotLine();

        } else if (vId == R.id.flPoliticNet) {
            goToWebActivity(getString(R.string.affairs_net_politic), ApiConst.API_net_politic);

        }
    }

    /**
     * 前往政务热线
     */
    private void goToHotLine() {
        startActivity(new Intent(getContext(), HotLineActivity.class));
    }

    /**
     * 前往镇街
     */
    private void goToTown() {
        startActivity(new Intent(getActivity(), TownActivity.class));
    }

    /**
     * 前往部门
     */
    private void goToDepartment() {
        startActivity(new Intent(getActivity(), DepartmentActivity.class));

    }

    /**
     * 跳转到web Activity
     */
    private void goToWebActivity(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        // Navigates by route path rather than by class; the bundle's url and title keys carry the
        // address and heading to whatever is registered at /base/web.
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }

    private void wakeWeChatApplet() {
        // Builds a request to open the release build of a mini program at its index page and hands
        // it to the SDK; the result of sendReq is not checked.
        IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "WECHAT_APP_ID");

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "MINI_PROGRAM_USER_NAME";
        req.path = "pages/index/index";
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        api.sendReq(req);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) return;
        if (isVisibleToUser) {
            umengPageStart();
        } else {
            umengPageEnd();
        }
    }

    private RefreshLayout mRefreshLayout;

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.getAffairsData();
    }

    @Override
    public void getDataFailed(String message) {
        // Only stops the refresh indicator, so any grid from an earlier load stays on screen.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void getDataSucceed(List<AffairsBean.DataBean> dataList) {
        RecyclerView recyclerView = mView.findViewById(R.id.rvAffairList);

        mRefreshLayout.finishRefresh();
        recyclerView.setHasFixedSize(true);
        // Turns off nested scrolling so the grid moves with its enclosing scroll container instead
        // of scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        // Layout manager, divider and adapter are set up only on the first successful load; later
        // refreshes skip these blocks and reach the else branch, so dividers are not stacked on
        // each pull.
        if (recyclerView.getLayoutManager() == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
            layoutManager.setRecycleChildrenOnDetach(true);
            recyclerView.setLayoutManager(layoutManager);
        }

        if (recyclerView.getItemDecorationCount() == 0) {
            GridDividerItemDecoration itemDecoration = new GridDividerItemDecoration(getContext(), R.drawable.service_divider_line);
            recyclerView.addItemDecoration(itemDecoration);
        }

        if (recyclerView.getAdapter() == null) {
            AffairsRecAdapter affairsAdapter = new AffairsRecAdapter(dataList);
            affairsAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(affairsAdapter);

        } else {
            AffairsRecAdapter affairsAdapter = (AffairsRecAdapter) recyclerView.getAdapter();
            affairsAdapter.updateData(dataList);
        }
    }

    @Override
    public void onItemClick(int type, String name, String url) {
        // Type 2 items launch the mini program and ignore name and url; every other type opens its
        // url in the web page with the item name as title.
        if (type == 2) {
            // 微信小程序
            wakeWeChatApplet();
        } else {
            goToWebActivity(name, url);
        }


    }

}
