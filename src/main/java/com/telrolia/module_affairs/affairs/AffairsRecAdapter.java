/*
 * Feeds service items into the fragment's grid: each row shows an item's name and icon, and
 * reports taps with the item's type, name and link URL to one registered listener. The list is
 * held by reference and replaced as a whole through updateData, which redraws every row.
 */
package com.telrolia.module_affairs.affairs;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.baselib.glide.GlideApp;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.bean.AffairsBean;

import java.util.List;

/**
 * 便民事务 服务部门适配器
 */
public class AffairsRecAdapter extends RecyclerView.Adapter<AffairsRecAdapter.MyViewHolder> {

    /**
     * May be null; getItemCount then reports zero, so no row is bound.
     */
    private List<AffairsBean.DataBean> mDataList;

    public AffairsRecAdapter(List<AffairsBean.DataBean> list) {
        this.mDataList = list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.affairs_view_affairs_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder viewHolder, final int position) {

        if (mDataList == null) return;
        viewHolder.tvItemName.setText(mDataList.get(position).getNAME());
        // The click reads mDataList when tapped, at the position captured at bind time, and does
        // nothing while no listener is registered.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mDataList.get(position).getTYPE(), mDataList.get(position).getNAME(), mDataList.get(position).getLINK_URL());
                }
            }
        });
        // Loads ICON_IMAGE with fitCenter into the icon view, which cancels the row's earlier
        // load; app_launcher is the error drawable.
        GlideApp.with(viewHolder.itemView.getContext()).load(mDataList.get(position).getICON_IMAGE()).fitCenter().error(R.mipmap.app_launcher).into(viewHolder.ivItemIcon);

    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void updateData(List<AffairsBean.DataBean> dataList) {
        this.mDataList = dataList;
        // Rebinds every row, since the new list is not compared with the old one.
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView ivItemIcon;
        TextView tvItemName;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ivItemIcon = itemView.findViewById(R.id.ivAffairItemIcon);
            tvItemName = itemView.findViewById(R.id.tvAffairItemName);
        }
    }


    /**
     * Called by the fragment when it creates the adapter; only one listener is kept, and a later
     * call replaces the earlier one.
     */
    void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    private OnItemClickListener mOnItemClickListener;

    interface OnItemClickListener {
        void onItemClick(int type, String name, String url);
    }
}
