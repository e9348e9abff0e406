/*
 * Drives the horizontal tab strip of service groups, where each tab shows a group name and one tab
 * at a time is drawn as selected. The selection index lives in the adapter and changes through
 * setChoose. The fragment calls setChoose both on tab taps and while the group list scrolls.
 * setChoose rebinds only the old tab and the new tab. Tab taps are reported by position to an
 * OnTableItemClickListener.
 */
package com.telrolia.module_affairs.convenient;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.bean.ServiceBean;

import java.util.ArrayList;
import java.util.List;

public class ConvenientTableRecAdapter extends RecyclerView.Adapter<ConvenientTableRecAdapter.TableViewHolder> {

    /**
     * Index of the highlighted tab, starting at the first tab; -1 means no tab is highlighted.
     */
    private int mCurrentSelectedPosition = 0;
    /**
     * Previously highlighted index. It stays -1 until the first change, so no earlier row is
     * redrawn.
     */
    private int mOldSelectedPosition = -1;
    private List<ServiceBean.DataBean> mTableDataList;
    private OnTableItemClickListener mOnTableItemClickListener;

    public ConvenientTableRecAdapter(List<ServiceBean.DataBean> dataList) {
        mTableDataList = dataList;
    }

    public void updateData(List<ServiceBean.DataBean> dataList) {
        if (mTableDataList == null) {
            mTableDataList = new ArrayList<>();
        }
        // Refills the held list in place instead of replacing the reference. A null list is first
        // replaced with an empty ArrayList.
        mTableDataList.clear();
        mTableDataList.addAll(dataList);
        notifyDataSetChanged();
    }

    public void setChoose(int position) {
        // The same index does nothing. For example, with current 0, setChoose(2) records 0 as old,
        // sets 2, and redraws only rows 2 and 0. setChoose(-1) redraws just the old row.
        if (mCurrentSelectedPosition != position) {
            mOldSelectedPosition = mCurrentSelectedPosition;
            mCurrentSelectedPosition = position;
            if (mCurrentSelectedPosition != -1) {
                notifyItemChanged(mCurrentSelectedPosition);
            }
            if (mOldSelectedPosition != -1) {
                notifyItemChanged(mOldSelectedPosition);
            }
        }
    }

    @Override
    public TableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TableViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.service_view_table_item, parent, false));
    }

    @Override
    public void onBindViewHolder(TableViewHolder holder, int position) {

        ServiceBean.DataBean dataBean = mTableDataList.get(position);
        holder.tvTableName.setText(dataBean.getNAME());
        // Stores the bound position so the click handler reports the index this tab was last bound
        // for.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnTableItemClickListener.onTableItemClick((Integer) v.getTag());
            }
        });

        // Every other tab goes back to the main text colour. The current tab is marked selected
        // and drawn in the warn colour.
        if (position != mCurrentSelectedPosition) {
            holder.itemView.setSelected(false);
            holder.tvTableName.setTextColor(ContextCompat.getColor(Util.getApp(), R.color.base_color_main_text));
        }
        if (position == mCurrentSelectedPosition) {
            holder.itemView.setSelected(true);
            holder.tvTableName.setTextColor(ContextCompat.getColor(Util.getApp(), R.color.base_color_warn));
        }
    }

    @Override
    public int getItemCount() {
        return mTableDataList == null ? 0 : mTableDataList.size();
    }

    public void setOnTableItemClickListener(OnTableItemClickListener onTableItemClickListener) {
        this.mOnTableItemClickListener = onTableItemClickListener;
    }

    class TableViewHolder extends RecyclerView.ViewHolder {

        TextView tvTableName;

        public TableViewHolder(View itemView) {
            super(itemView);
            tvTableName = itemView.findViewById(R.id.tvTableName);
        }
    }

    /**
     * The fragment implements this to select the tapped tab and scroll the group list to the
     * matching row.
     */
    interface OnTableItemClickListener {
        void onTableItemClick(int position);
    }
}
