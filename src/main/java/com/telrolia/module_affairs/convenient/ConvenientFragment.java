/*
 * Shows the service screen: a horizontal tab strip of groups above a vertical list whose first row
 * is the top section and whose later rows are the groups. onCreateView builds the views and
 * attaches a new ConvenientPresenter. onViewCreated then starts an automatic refresh, which asks
 * the presenter for data. The data comes back through showServiceData, or a failure comes back
 * through onRefreshFail. The two lists stay in step through shared positions, where group row n+1
 * matches tab n. Taps on service entries in either section open the web route with the entry's
 * title and URL.
 */
package com.telrolia.module_affairs.convenient;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseFragment;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.bean.ServiceBean;
import com.telrolia.widget.divider.DividerItemDecoration;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class ConvenientFragment extends BaseFragment<ConvenientPresenter>
        implements ConvenientView, OnRefreshListener, OnConvenientItemClickListener, ConvenientTableRecAdapter.OnTableItemClickListener {

    /**
     * Set in onCreate so that visibility callbacks arriving before it are ignored.
     */
    protected boolean isCreated = false;

    private RefreshLayout mRefreshLayout;
    private RecyclerView mRvServiceTableList;
    private RecyclerView mRvServiceGroupList;
    private LinearLayoutManager mGroupManager;
    private ConvenientTableRecAdapter mTableRecAdapter;
    private ConvenientGroupRecAdapter mGroupRecAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isCreated = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.service_fragment_main, container, false);
        initViews(view);
        // initViews runs first so the refresh layout exists when onViewCreated calls initData.
        mPresenter = new ConvenientPresenter();
        mPresenter.attachView(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    private void initViews(View view) {
        initTopBar(view);
        mRvServiceTableList = view.findViewById(R.id.rvServiceTableList);
        mRvServiceGroupList = view.findViewById(R.id.rvServiceGroupList);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRefreshLayout.setOnRefreshListener(this);
        // Only pull-down refresh is used; loading more at the bottom is turned off.
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void initTopBar(View view) {
        Toolbar toolbar = view.findViewById(R.id.topBar);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.service_title));
    }

    private void initData() {
        // Takes the same path as a user pull: the refresh layout calls onRefresh, which starts the
        // presenter's request.
        mRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        mPresenter.getNewServiceData();
    }

    @Override
    public void onRefreshFail() {
        mRefreshLayout.finishRefresh();
    }


    @Override
    public void showServiceData(List<ServiceBean.DataBean> topDataList, List<ServiceBean.DataBean> centerDataList, boolean isSaved) {
        // Closes the refresh spinner only when the data is not flagged as saved. The presenter's
        // call passes false, so a load from it ends the refresh.
        if (!isSaved) {
            mRefreshLayout.finishRefresh();
        }
        // Tabs are built from the center groups only, which match group rows 1 onward.
        initTableList(centerDataList);
        initServiceList(topDataList, centerDataList);
    }

    private void initTableList(List<ServiceBean.DataBean> tableDataList) {

        // The layout manager and adapter are made on the first load only. Later loads reuse the
        // adapter and hand it the new list.
        if (mRvServiceTableList.getLayoutManager() == null) {
            LinearLayoutManager tableManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            mRvServiceTableList.setLayoutManager(tableManager);
        }

        if (mRvServiceTableList.getAdapter() == null) {
            mTableRecAdapter = new ConvenientTableRecAdapter(tableDataList);
            mTableRecAdapter.setOnTableItemClickListener(this);
            mRvServiceTableList.setAdapter(mTableRecAdapter);
        } else {
            ((ConvenientTableRecAdapter) mRvServiceTableList.getAdapter()).updateData(tableDataList);
        }
    }

    private void initServiceList(List<ServiceBean.DataBean> topDataList, List<ServiceBean.DataBean> centerDataList) {

        if (mRvServiceGroupList.getLayoutManager() == null) {
            mGroupManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            mRvServiceGroupList.setLayoutManager(mGroupManager);
        }

        // The divider is added once, so repeated loads do not stack decorations.
        if (mRvServiceGroupList.getItemDecorationCount() == 0) {
            DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL, R.drawable.affairs_divider_grid_line, false);
            mRvServiceGroupList.addItemDecoration(itemDecoration);
        }

        if (mRvServiceGroupList.getAdapter() == null) {
            mGroupRecAdapter = new ConvenientGroupRecAdapter(topDataList, centerDataList);
            mGroupRecAdapter.setOnServiceItemClickListener(this);
            mRvServiceGroupList.setAdapter(mGroupRecAdapter);
        } else {
            ((ConvenientGroupRecAdapter) mRvServiceGroupList.getAdapter()).updateData(topDataList, centerDataList);
        }

        mRvServiceGroupList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // group list has the top section at index 0, so tabs are shifted by one
                int position = mGroupManager.findFirstVisibleItemPosition();
                // Clamps to tab 0 while the top section is first visible. Position 0 gives tab 0,
                // and position 3 gives tab 2.
                int tablePosition = position > 0 ? position - 1 : 0;
                mRvServiceTableList.smoothScrollToPosition(tablePosition);
                // Marks the tab as selected as well as scrolling to it, so the highlight follows
                // the list.
                mTableRecAdapter.setChoose(tablePosition);
            }
        });
    }

    @Override
    public void onServiceItemClick(String title, String url) {
        goToWebActivity(title, url);
    }

    @Override
    public void onTableItemClick(int position) {
        mTableRecAdapter.setChoose(position);
        // Reverses the scroll mapping: tab 2 scrolls group row 3 to the top edge with offset 0.
        mGroupManager.scrollToPositionWithOffset(position + 1, 0);
    }

    @Override
    public void onServiceChildItemClick(String title, String url) {
        goToWebActivity(title, url);
    }

    /**
     * Passes the title and URL under the keys "title" and "url" to the "/base/web" route. Both
     * service click callbacks end here.
     */
    private void goToWebActivity(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ARouter.getInstance().build("/base/web").with(bundle).navigation();

    }

    private void goToWatchTV(String tvName, List<ServiceBean.DataBean.CHILDBean> childList) {
    }


    // umeng统计
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (!isCreated) {
            //未初始化完成
            return;
        }
        // Starts page tracking when the fragment is shown to the user and ends it when the
        // fragment is hidden.
        if (isVisibleToUser) {
            umengPageStart();
        } else {
            umengPageEnd();
        }
    }

}
