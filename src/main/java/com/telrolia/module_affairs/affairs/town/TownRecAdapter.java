/*
 * Binds town entries to grid cells, each showing a name and an icon that Glide loads. Tapping a
 * cell sends the entry's name and link to the registered listener. updateData replaces the list
 * reference as a whole and redraws every cell. A null list counts as zero items.
 */
package com.telrolia.module_affairs.affairs.town;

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

public class TownRecAdapter extends RecyclerView.Adapter<TownRecAdapter.MyViewHolder> {
    /**
     * Can be null, and it is held by reference; updateData assigns the list passed in rather than
     * a copy.
     */
    private List<AffairsBean.DataBean.CHILDBean> mDataList;
    /**
     * Can be set either directly or through setOnItemClickListener; when it is null, taps do
     * nothing.
     */
    public OnItemClickListener mOnItemClickListener;

    public TownRecAdapter(List<AffairsBean.DataBean.CHILDBean> dataList) {
        mDataList = dataList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent means the item root's layout_ attributes are not applied.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.affairs_view_department_item, null, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        // This guard matches getItemCount, which returns 0 for a null list.
        if (mDataList == null) {
            return;
        }
        holder.tvItemName.setText(mDataList.get(position).getNAME());
        // The click handler reads the list at click time, using the position captured when the
        // cell was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mDataList.get(position).getNAME(), mDataList.get(position).getLINK_URL());
                }
            }
        });
        // Loads directly into the holder's icon, so a rebind cancels the cell's earlier load and a
        // failure shows the error image. Images are scaled with fitCenter.
        GlideApp.with(holder.itemView.getContext())
                .load(mDataList.get(position).getICON_IMAGE())
                .fitCenter().error(R.mipmap.app_launcher)
                .into(holder.ivItemIcon);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    public void updateData(List<AffairsBean.DataBean.CHILDBean> dataList) {
        this.mDataList = dataList;
        // Every cell is rebound because nothing is diffed; this also clears the grid when the list
        // is null.
        notifyDataSetChanged();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItemIcon;
        TextView tvItemName;

        public MyViewHolder(View itemView) {
            super(itemView);
            ivItemIcon = itemView.findViewById(R.id.ivItemIcon);
            tvItemName = itemView.findViewById(R.id.tvItemName);
        }
    }

    public interface OnItemClickListener {
        /**
         * name comes from NAME and link from LINK_URL of the tapped entry.
         */
        void onItemClick(String name, String link);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
