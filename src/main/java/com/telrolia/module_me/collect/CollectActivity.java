/*
 * Shows the user's collected articles in a pull-to-refresh list, with an edit mode for deleting
 * selected items or all of them. Loading always goes through the refresh layout. onCreate starts a
 * refresh, onRefreshing asks CollectPresenter for data, and the presenter answers through
 * setCollectNewsData or getCollectDataFailed, both of which end the refresh. The edit flag lives
 * here and is pushed to CollectRecAdapter. The adapter keeps the selection and reports its size
 * back through itemCount. Deleting only changes the adapter's list; nothing here passes deletions
 * to the presenter.
 */
package com.telrolia.module_me.collect;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_me.R;
import com.telrolia.module_me.api.bean.NewsBean;
import com.telrolia.widget.divider.DividerItemDecoration;
import com.telrolia.widget.pulltorefresh.OnRefreshListener;
import com.telrolia.widget.pulltorefresh.PullToRefreshLayout;

import java.util.List;

/**
 * 收藏的文章列表页
 */
public class CollectActivity extends BaseActivity<CollectPresenter> implements CollectView, View.OnClickListener, CollectRecAdapter.OnItemClickListener, OnRefreshListener {
    /**
     * Created in initViews with a null list, so it shows its single empty-state row until the
     * first result arrives.
     */
    private CollectRecAdapter mCollectRecAdapter;
    private PullToRefreshLayout mRefreshLayout;

    /**
     * 列表是否可编辑
     */
    private boolean isCanEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_collect);

        // Attached before any refresh can reach onRefreshing, which calls mPresenter.
        mPresenter = new CollectPresenter();
        mPresenter.attachView(this);

        // initViews must run before initData: it sets the refresh listener and the adapter's item
        // listener, and the adapter calls that listener on every updateData.
        initViews();

        initData();
    }

    private void initData() {
        // The first load is asked of the refresh layout; data is requested only in onRefreshing,
        // the layout's listener callback.
        mRefreshLayout.startRefresh();
    }

    private void initViews() {
        mRefreshLayout = findViewById(R.id.rfLayout);
        mRefreshLayout.setOnRefreshListener(this);

        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.tvRight).setOnClickListener(this);
        findViewById(R.id.tvClearAll).setOnClickListener(this);
        findViewById(R.id.tvDelete).setOnClickListener(this);

        RecyclerView rvCollectList = findViewById(R.id.rvCollectList);
        // A null list makes the adapter report one row, the empty-state placeholder.
        rvCollectList.setAdapter(mCollectRecAdapter = new CollectRecAdapter(null));
        rvCollectList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvCollectList.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.VERTICAL, R.drawable.me_shape_divider_line, false));

        // Must be set before any updateData, clearData or deleteData call, since they report the
        // selection count through this listener.
        mCollectRecAdapter.setOnItemClickListener(this);
    }

    /**
     * 设置列表是否可编辑
     */
    private void setEdit() {
        isCanEdit = !isCanEdit;
        ((TextView) findViewById(R.id.tvRight)).setText(getString(isCanEdit ? R.string.comment_cancel : R.string.comment_edit));
        // The edit bar is visible only while editing.
        findViewById(R.id.llEditLayout).setVisibility(isCanEdit ? View.VISIBLE : View.GONE);
        // The adapter rebinds every row so the checkboxes appear or disappear.
        mCollectRecAdapter.setListCanEdit(isCanEdit);
    }

    /**
     * 刪除所选
     */
    private void delete() {
        // Removes the checked items from the adapter's list only and resets the count to 0.
        mCollectRecAdapter.deleteData();
    }

    /**
     * 全部删除
     */
    private void clearAll() {
        mCollectRecAdapter.clearData();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {
            onBackPressed();

        } else if (id == R.id.tvClearAll) {
            // 全部删除
            clearAll();

        } else if (id == R.id.tvDelete) {
            // 刪除所选
            delete();

        } else if (id == R.id.tvRight) {
            setEdit();

        }
    }

    @Override
    public void setCollectNewsData(List<NewsBean.DataBean> newsBeans) {
        // The refresh is ended on success and on failure alike.
        mRefreshLayout.refreshComplete();
        // New data also clears the adapter's selection, which resets the delete label to 0.
        mCollectRecAdapter.updateData(newsBeans);
    }

    @Override
    public void getCollectDataFailed() {
        // Only the refresh state ends; the list keeps whatever it showed before.
        mRefreshLayout.refreshComplete();
    }

    /**
     * Called by the adapter after each selection change; the count is passed as a string argument
     * to the me_delete format, so 3 selected puts "3" into the label.
     */
    @Override
    public void itemCount(int selectedCount) {
        ((TextView) findViewById(R.id.tvDelete)).setText(getString(R.string.me_delete, "" + selectedCount));
    }

    @Override
    public void onNoDataClick() {
        // Tapping the empty-state image retries through the same refresh path as the first load.
        mRefreshLayout.startRefresh();
    }

    /**
     * 刷新监听回调，开始刷新
     */
    @Override
    public void onRefreshing() {
        // This is the only place that asks the presenter for data.
        mPresenter.getCollectNewsData();
    }

    /**
     * 刷新监听回调，手指释放
     */
    @Override
    public void onReleaseRefresh() {

    }

    /**
     * 刷新监听回调，滚动高度
     */
    @Override
    public void onScrollHeight(int height) {

    }

    /**
     * 刷新监听回调，刷新完成
     */
    @Override
    public void onRefreshComplete() {

    }

    /**
     * 刷新监听回调，空闲状态
     */
    @Override
    public void onIdle() {

    }
}
