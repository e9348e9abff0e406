/*
 * Renders one flat list that holds, in order, the my-channels title, my channels, the recommended
 * title and the recommended channels. Edit mode is a single flag that changes how my-channel rows
 * look and react. A move only flips the channel's itemType here; reordering the list is left to
 * the drag listener, which gets the from and to positions. Section boundaries are recomputed by
 * counting TYPE_MY_CHANNEL items, so the list must keep that order, with the my-channels title at
 * index 0. After every add, removal or finished edit the whole list goes to the save listener.
 */
package com.telrolia.module_news.channeledit;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.Channel;

import java.util.List;

/**
 * 频道编辑表格。点击我的频道进入该频道，长按进入编辑并拖动排序；编辑时点击我的频道移到推荐频道；
 * 点击推荐频道加到我的频道末尾。每次增删和点击"完成"都把列表交给保存监听者。
 */
public class ChannelAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Match Channel.itemType values; getItemViewType returns those values directly, so they double
     * as view types.
     */
    public static final int TYPE_MY_CHANNEL_HEADER = 1;
    public static final int TYPE_OTHER_CHANNEL_HEADER = 2;
    public static final int TYPE_MY_CHANNEL = 3;
    public static final int TYPE_OTHER_CHANNEL = 4;

    /**
     * Kept by reference, not copied, so the caller and the drag listener can work on the same list
     * the adapter reads.
     */
    private List<Channel> mData;
    private boolean mIsEdit;
    private OnChannelDragListener mOnChannelDragListener;
    private OnChannelEditSuccessListener mOnChannelEditSuccessListener;
    private OnChannelItemListener mOnChannelItemListener;

    public ChannelAdapter(List<Channel> data) {
        mData = data;
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getItemType();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both channel kinds share one cell layout and both titles share another; any other type,
        // including 0, gets the title layout.
        int layout = viewType == TYPE_MY_CHANNEL || viewType == TYPE_OTHER_CHANNEL
                ? R.layout.news_item_channel : R.layout.news_item_channel_title;
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, int position) {
        Channel channel = mData.get(position);
        switch (channel.getItemType()) {
            case TYPE_MY_CHANNEL_HEADER:
                holder.setText(R.id.tvTitle, channel.title).setText(R.id.tvDesc, channel.desc);
                TextView tvEdit = holder.getView(R.id.tvEdit);
                tvEdit.setVisibility(View.VISIBLE);
                // The label and listener are set again on every bind, so the text always follows
                // mIsEdit.
                tvEdit.setText(mIsEdit ? "完成" : "编辑");
                tvEdit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only pressing 完成 saves; pressing 编辑 just turns edit mode on.
                        if (mIsEdit) {
                            notifyEditSuccess();
                        }
                        setEdit(!mIsEdit);
                    }
                });
                break;
            case TYPE_OTHER_CHANNEL_HEADER:
                holder.setText(R.id.tvTitle, channel.title).setText(R.id.tvDesc, channel.desc);
                holder.getView(R.id.tvEdit).setVisibility(View.GONE);
                break;
            case TYPE_MY_CHANNEL:
                // In edit mode a channel titled "Sports" shows as "Sports ×".
                holder.setText(R.id.tvChannel, mIsEdit ? channel.title + " ×" : channel.title);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, not captured at bind, because moves
                        // shift rows without rebinding them.
                        int position = holder.getAdapterPosition();
                        if (mIsEdit) {
                            moveToOtherChannel(position);
                        } else if (mOnChannelItemListener != null) {
                            mOnChannelItemListener.onItemClick(mData.get(position).channelCode);
                        }
                    }
                });
                // A long press turns on edit mode and starts a manual drag, since
                // ItemDragHelperCallBack disables its own long-press drag.
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (!mIsEdit) {
                            setEdit(true);
                        }
                        if (mOnChannelDragListener != null) {
                            mOnChannelDragListener.onStarDrag(holder);
                        }
                        return true;
                    }
                });
                break;
            default:
                holder.setText(R.id.tvChannel, "+ " + channel.title);
                // Clears any long-click listener a recycled my-channel view still carries, so
                // recommended channels cannot start a drag.
                holder.itemView.setOnLongClickListener(null);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Recommended channels are added on a tap in either mode; no edit mode is
                        // needed.
                        moveToMyChannel(holder.getAdapterPosition());
                    }
                });
                break;
        }
    }

    private void setEdit(boolean isEdit) {
        mIsEdit = isEdit;
        // Rebinds the header and every my-channel row, that is positions 0 to getMyChannelSize();
        // with 5 my channels that is 0 through 5. Recommended rows look the same in both modes and
        // are left alone.
        notifyItemRangeChanged(0, getMyChannelSize() + 1);
    }

    /**
     * 加到我的频道末尾，即第二个标题之前
     */
    private void moveToMyChannel(int position) {
        // Counted before the type flips, so endPos is the index of the recommended title: with 3
        // my channels the title is at 4, and the moved channel takes that slot, pushing the title
        // down.
        int endPos = getMyChannelSize() + 1;
        mData.get(position).setItemType(TYPE_MY_CHANNEL);
        if (mOnChannelDragListener != null) {
            mOnChannelDragListener.onMoveToMyChannel(position, endPos);
        }
        // Once the listener has moved the channel there, rebinding endPos drops its "+ " prefix
        // and gives it the my-channel handlers.
        notifyItemChanged(endPos);
        notifyEditSuccess();
    }

    /**
     * 移到推荐频道第一个，即第二个标题之后
     */
    private void moveToOtherChannel(int position) {
        // Counted before the type flips, so endPos + 1 is the recommended title's index. With 3 my
        // channels the title is at 4; once the channel leaves its slot above, index 4 falls just
        // after the title, the first recommended place.
        int endPos = getMyChannelSize();
        mData.get(position).setItemType(TYPE_OTHER_CHANNEL);
        if (mOnChannelDragListener != null) {
            mOnChannelDragListener.onMoveToOtherChannel(position, endPos + 1);
        }
        // Rebinds the moved channel so it loses the " ×" and gets the recommended click handler.
        notifyItemChanged(endPos + 1);
        notifyEditSuccess();
    }

    /**
     * Hands over the live list, so the listener sees types and order exactly as the adapter holds
     * them.
     */
    private void notifyEditSuccess() {
        if (mOnChannelEditSuccessListener != null) {
            mOnChannelEditSuccessListener.onSuccess(mData);
        }
    }

    /**
     * A linear count on every call. Title rows are excluded, so the count is also the index of the
     * last my channel: with 3 my channels, the last sits at 3.
     */
    public int getMyChannelSize() {
        int size = 0;
        for (Channel channel : mData) {
            if (channel.getItemType() == TYPE_MY_CHANNEL) {
                size++;
            }
        }
        return size;
    }

    public void setOnChannelDragListener(OnChannelDragListener onChannelDragListener) {
        mOnChannelDragListener = onChannelDragListener;
    }

    public void setOnChannelEditSuccessListener(OnChannelEditSuccessListener onChannelEditSuccessListener) {
        mOnChannelEditSuccessListener = onChannelEditSuccessListener;
    }

    public void setOnChannelItemListener(OnChannelItemListener onChannelItemListener) {
        mOnChannelItemListener = onChannelItemListener;
    }

    /**
     * Receives the whole list after every add, removal or 完成.
     */
    public interface OnChannelEditSuccessListener {
        void onSuccess(List<Channel> data);
    }

    /**
     * Receives the tapped channel's channelCode, only outside edit mode.
     */
    public interface OnChannelItemListener {
        void onItemClick(String currentTab);
    }
}
