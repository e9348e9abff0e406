/*
 * Binds department beans to grid tiles that show a name and an icon, and reports a tapped tile's
 * name and link to an OnItemClickListener. The list is held by reference and swapped whole through
 * updateData, which redraws every tile; a null list shows no tiles.
 */
package com.telrolia.module_affairs.affairs.department;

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

public class DepartmentRecAdapter extends RecyclerView.Adapter<DepartmentRecAdapter.MyViewHolder> {

    /**
     * May be null; getItemCount and onBindViewHolder both treat null as an empty list.
     */
    private List<AffairsBean.DataBean.CHILDBean> mDataList;

    private OnItemClickListener mOnItemClickListener;

    public DepartmentRecAdapter(List<AffairsBean.DataBean.CHILDBean> data) {
        mDataList = data;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.affairs_view_department_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        if (mDataList == null) {
            return;
        }
        holder.tvItemName.setText(mDataList.get(position).getNAME());
        // The listener captures the bound position. Because updateData's notifyDataSetChanged
        // rebinds every tile, a new list gets fresh listeners.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps made before a listener is set are ignored.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(mDataList.get(position).getNAME(), mDataList.get(position).getLINK_URL());
                }
            }
        });

        // Glide loads into the tile's icon, which cancels its earlier load; the chain fits the
        // image to center and shows the launcher icon when loading fails.
        GlideApp.with(holder.itemView.getContext()).load(mDataList.get(position).getICON_IMAGE())
                .fitCenter()
                .error(R.mipmap.app_launcher)
                .into(holder.ivItemIcon);
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    /**
     * Replaces the list reference rather than copying it; passing null clears the grid.
     */
    public void updateData(List<AffairsBean.DataBean.CHILDBean> data) {
        mDataList = data;
        notifyDataSetChanged();
    }


    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String name, String url);
    }

    /**
     * Caches the icon and name views, looked up once per inflated tile.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView ivItemIcon;
        TextView tvItemName;

        MyViewHolder(View itemView) {
            super(itemView);
            ivItemIcon = itemView.findViewById(R.id.ivItemIcon);
            tvItemName = itemView.findViewById(R.id.tvItemName);
        }
    }
}
