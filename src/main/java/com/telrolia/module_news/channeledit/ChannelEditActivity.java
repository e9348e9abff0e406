/*
 * Builds the channel-editing screen, which shows one grid holding a header, the selected channels,
 * a second header and then the unselected channels. It reads the selected list from the intent
 * extra "dataSelected" and asks the presenter for the remaining channels. It builds the grid only
 * when those arrive in setUnSelectedChannelList. Moves and drags reorder mDatas and are reported
 * to an optional OnChannelListener, with positions shifted to skip the headers. A finished edit is
 * passed to the presenter to save, and clicking an item returns its tab as the activity result.
 */
package com.telrolia.module_news.channeledit;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.Channel;
import com.telrolia.module_news.common.ContextKey;

import java.util.ArrayList;
import java.util.List;

public class ChannelEditActivity extends BaseActivity<ChannelEditPresenter> implements ChannelEditView, OnChannelDragListener, View.OnClickListener, ChannelAdapter.OnChannelEditSuccessListener, ChannelAdapter.OnChannelItemListener {

    /**
     * Flat list behind the adapter, in the order header, selected channels, header, unselected
     * channels; the move callbacks index straight into it.
     */
    private List<Channel> mDatas = new ArrayList<>();
    private ItemTouchHelper mHelper;
    /**
     * Stays null until the presenter delivers the unselected channels.
     */
    ChannelAdapter mAdapter;
    private OnChannelListener mOnChannelListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_edit);
        mPresenter = new ChannelEditPresenter();
        // The presenter is attached before initData runs, because initData calls it at once.
        mPresenter.attachView(this);
        initViews();
        initData();
    }

    private void initData() {
        // Needs a non-null extras bundle holding a List<Channel> under "dataSelected"; the
        // presenter uses it to filter out channels already chosen.
        mPresenter.getUnSelectedCateGory((List<Channel>) getIntent().getExtras().getSerializable("dataSelected"));
    }

    private void initViews() {
        initTopBar();
    }

    private void initTopBar() {
        Toolbar topBar = findViewById(R.id.topBar);
        findViewById(R.id.imgBack).setOnClickListener(this);
        setSupportActionBar(topBar);
    }

    @Override
    public void setUnSelectedChannelList(List<Channel> unSelectedCategory) {
        // This header sits at index 0, so every channel position is one higher than its index in
        // its own list; the move callbacks subtract 1 for it.
        mDatas.add(new Channel(ChannelAdapter.TYPE_MY_CHANNEL_HEADER, getString(R.string.news_channel_manage), "", getString(R.string.news_channel_manage_desc)));
        List<Channel> selectedList = (List<Channel>) getIntent().getExtras().getSerializable("dataSelected");
        // Item types are set before the lists are added; the span lookup and the presenter's save
        // filter both read them.
        setDataType(selectedList, ChannelAdapter.TYPE_MY_CHANNEL);
        setDataType(unSelectedCategory, ChannelAdapter.TYPE_OTHER_CHANNEL);
        mDatas.addAll(selectedList);
        mDatas.add(new Channel(ChannelAdapter.TYPE_OTHER_CHANNEL_HEADER, getString(R.string.news_channel_optional), "", getString(R.string.news_channel_optional_desc)));
        mDatas.addAll(unSelectedCategory);

        mAdapter = new ChannelAdapter(mDatas);
        mAdapter.setOnChannelEditSuccessListener(this);
        // Four columns per row.
        final GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(mAdapter);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                //频道项占一格，标题占整行
                switch (mAdapter.getItemViewType(position)) {
                    case ChannelAdapter.TYPE_MY_CHANNEL:
                    case ChannelAdapter.TYPE_OTHER_CHANNEL:
                        return 1;
                }
                // Headers and any other view type take all four columns, so each section starts on
                // a new row.
                return 4;
            }
        });

        ItemDragHelperCallBack callBack = new ItemDragHelperCallBack(this);

        mHelper = new ItemTouchHelper(callBack);
        mAdapter.setOnChannelDragListener(this);
        //设置Item点击监听
        mAdapter.setOnChannelItemListener(this);
        // After this, drags started through onStarDrag are handled by the helper.
        mHelper.attachToRecyclerView(recyclerView);

    }


    private void setDataType(List<Channel> data, int type) {
        for (int i = 0; i < data.size(); i++) {
            Channel channel = data.get(i);
            channel.setItemType(type);
        }
    }

    @Override
    public void onStarDrag(BaseViewHolder baseViewHolder) {
        // Relies on mHelper, which is created only in setUnSelectedChannelList.
        mHelper.startDrag(baseViewHolder);
    }

    /**
     * 移动。回调修改选中列表
     * @param fromPosition
     * @param toPosition
     */
    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        if (mOnChannelListener != null) {
            // The listener is told before mDatas is reordered, with the header removed from both
            // positions, so adapter position 3 is reported as 2.
            mOnChannelListener.onItemMove(fromPosition - 1, toPosition - 1);
        }
        onMove(fromPosition, toPosition);
    }

    private void onMove(int fromPosition, int toPosition) {
        // Removes and then inserts: with [H,A,B,C], a move from 1 to 3 gives [H,B,C] and then
        // [H,B,C,A].
        Channel channel = mDatas.get(fromPosition);
        mDatas.remove(fromPosition);
        mDatas.add(toPosition, channel);
        mAdapter.notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onMoveToMyChannel(int starPos, int endPos) {
        onMove(starPos, endPos);
        // Here the local list is reordered first. The start drops the header and
        // getMyChannelSize(), and the end drops only the header: starPos 7 with a size of 4 gives
        // 2, and endPos 5 gives 4.
        if (mOnChannelListener != null) {
            mOnChannelListener.onMoveToMyChannel(starPos - 1 - mAdapter.getMyChannelSize(), endPos - 1);
        }
    }

    /**
     * 移动。回调修改未选列表
     * @param starPos
     * @param endPos
     */
    @Override
    public void onMoveToOtherChannel(int starPos, int endPos) {
        onMove(starPos, endPos);
        if (mOnChannelListener != null) {
            // The start drops only the leading header, and the end drops both headers plus
            // getMyChannelSize(): endPos 8 with a size of 4 gives 2.
            mOnChannelListener.onMoveToOtherChannel(starPos - 1, endPos - 2 - mAdapter.getMyChannelSize());
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            onBackPressed();
        }
    }

    @Override
    public void onSuccess(List<Channel> dataChannel) {
        // The whole list can be passed, because the presenter keeps only items typed
        // TYPE_MY_CHANNEL.
        mPresenter.updateUserChannel(dataChannel);
    }

    public void setOnChannelListener(OnChannelListener onChannelListener) {
        // Optional; when it is unset, moves only change the local grid.
        this.mOnChannelListener = onChannelListener;
    }

    @Override
    public void onItemClick(String currentTab) {
        //回退切换到tab页面，带回参数
        Intent intent = new Intent();
        // The clicked tab goes back to the caller under ContextKey.Context_CURRENT_TAB with
        // RESULT_OK, and the screen then closes.
        intent.putExtra(ContextKey.Context_CURRENT_TAB, currentTab);
        setResult(RESULT_OK, intent);
        finish();
    }
}
