/*
 * Shows a full-screen dialog where the user reorders and moves channels between a selected list
 * and an unselected list. newInstance stores both lists as serializable arguments. onCreateView
 * flattens them into one adapter list in this order: a header, the selected channels, a second
 * header, and the unselected channels. Drag callbacks from the adapter and from
 * ItemDragHelperCallBack move entries inside this flat list. They then convert flat positions into
 * indices within the separate lists before forwarding them to OnChannelListener.
 */
package com.telrolia.module_news.channel;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.Channel;
import com.telrolia.module_news.channeledit.ChannelAdapter;
import com.telrolia.module_news.channeledit.ItemDragHelperCallBack;
import com.telrolia.module_news.channeledit.OnChannelDragListener;
import com.telrolia.module_news.channeledit.OnChannelListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the drag listener for its own adapter and as the click handler for the back button.
 */
public class ChannelDialogFragment extends DialogFragment implements OnChannelDragListener, View.OnClickListener {


    RecyclerView mRecyclerView;
    ChannelAdapter mAdapter;
    View mView;
    private OnChannelListener mOnChannelListener;
    /**
     * The flat list is shared with the adapter, so each move here must be followed by a matching
     * adapter notification.
     */
    private List<Channel> mDatas = new ArrayList<>();
    /**
     * Created in processLogic; onStarDrag relies on it, so drags can only start after the view has
     * been built.
     */
    private ItemTouchHelper mHelper;

    public ChannelDialogFragment() {
    }

    public void setOnChannelListener(OnChannelListener onChannelListener) {
        mOnChannelListener = onChannelListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen theme without a title bar makes the dialog cover the whole screen.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_Black_NoTitleBar);
    }


    public static ChannelDialogFragment newInstance(List<Channel> channelList, List<Channel> channelOtherList) {
        ChannelDialogFragment channelDialogFragment = new ChannelDialogFragment();
        Bundle bundle = new Bundle();
        // The casts require the lists passed in to be Serializable, such as ArrayList, or they
        // throw ClassCastException.
        bundle.putSerializable("dataSelected", (Serializable) channelList);
        bundle.putSerializable("dataUnselected", (Serializable) channelOtherList);
        channelDialogFragment.setArguments(bundle);
        return channelDialogFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is not shown as a dialog, and in that case the
        // slide animation is skipped.
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.dialogSlideAnim);
        }
        mView = inflater.inflate(R.layout.news_view_channel, container, false);
        mRecyclerView = mView.findViewById(R.id.recyclerView);

        initTopBar();
        processLogic();
        return mView;
    }

    private void initTopBar() {
        Toolbar topBar = mView.findViewById(R.id.topBar);
        TextView tvTitle = topBar.findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.news_channel_edit_title));

        View imgBack = mView.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void processLogic() {
        mDatas.add(new Channel(ChannelAdapter.TYPE_MY_CHANNEL_HEADER, getString(R.string.news_channel_manage), "", getString(R.string.news_channel_manage_desc)));
        Bundle bundle = getArguments();
        // These reads expect the arguments written by newInstance, so the fragment must be created
        // through that method.
        List<Channel> channels = (List<Channel>) bundle.getSerializable("dataSelected");//已添加频道
        List<Channel> channelOthers = (List<Channel>) bundle.getSerializable("dataUnselected");//未选频道


        // Tagging each Channel with its item type lets the adapter choose the view type and the
        // grid choose the span.
        setDataType(channels, ChannelAdapter.TYPE_MY_CHANNEL);//我的频道
        setDataType(channelOthers, ChannelAdapter.TYPE_OTHER_CHANNEL);//备选频道

        // Every position offset in the move callbacks depends on this order. The first header is
        // at 0, selected channels start at 1, and the second header comes directly after them.
        mDatas.addAll(channels);
        mDatas.add(new Channel(ChannelAdapter.TYPE_OTHER_CHANNEL_HEADER, getString(R.string.news_channel_optional), "", getString(R.string.news_channel_optional_desc)));
        mDatas.addAll(channelOthers);

        mAdapter = new ChannelAdapter(mDatas);
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setAdapter(mAdapter);

        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int viewType = mAdapter.getItemViewType(position);
                // 频道项占一格，标题项占满一行
                return (viewType == ChannelAdapter.TYPE_MY_CHANNEL || viewType == ChannelAdapter.TYPE_OTHER_CHANNEL) ? 1 : 4;
            }
        });

        ItemTouchHelper.Callback callback = new ItemDragHelperCallBack(this);
        mHelper = new ItemTouchHelper(callback);
        // The adapter reports the start of a drag to onStarDrag, which passes the holder to
        // mHelper to begin the drag.
        mAdapter.setOnChannelDragListener(this);
        mHelper.attachToRecyclerView(mRecyclerView);
    }

    private void setDataType(List<Channel> list, int type) {
        for (int i = 0; i < list.size(); i++) {
            Channel channel = list.get(i);
            channel.setItemType(type);
        }
    }

    /**
     * 拖拽监听
     */
    @Override
    public void onStarDrag(BaseViewHolder viewHolder) {
        mHelper.startDrag(viewHolder);
    }

    /**
     * 我的标签之间交换位置
     */
    @Override
    public void onItemMove(int starPos, int endPos) {
        if (mOnChannelListener != null) {
            // Subtracting 1 skips the leading header. For example, a move from flat position 2 to
            // 4 is reported as a move from 1 to 3.
            mOnChannelListener.onItemMove(starPos - 1, endPos - 1);
        }
        onMove(starPos, endPos);
    }

    private void onMove(int starPos, int endPos) {
        Channel channel = mDatas.get(starPos);
        //从之前的位置删除
        mDatas.remove(starPos);
        //添加到现在的位置
        mDatas.add(endPos, channel);
        mAdapter.notifyItemMoved(starPos, endPos);
    }

    /**
     * 移动到我的标签
     */
    @Override
    public void onMoveToMyChannel(int starPos, int endPos) {
        onMove(starPos, endPos);
        if (mOnChannelListener != null) {
            // The start index subtracts the leading header and the selected count the adapter
            // reports after the move. The end index only needs the header removed.
            mOnChannelListener.onMoveToMyChannel(starPos - 1 - mAdapter.getMyChannelSize(), endPos - 1);
        }
    }

    /**
     * 移动到备选标签
     */
    @Override
    public void onMoveToOtherChannel(int starPos, int endPos) {
        onMove(starPos, endPos);
        if (mOnChannelListener != null) {
            // The end index subtracts both headers and the selected count, which gives its place
            // within the unselected list.
            mOnChannelListener.onMoveToOtherChannel(starPos - 1, endPos - 2 - mAdapter.getMyChannelSize());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            dismiss();
        }
    }
}
