/*
 * Feeds one service group's child entries into a grid of cells, each showing an icon and a name. A
 * tap on a cell reports that child's name and link to the listener. updateData swaps the whole
 * list reference and redraws every cell. The cell count follows the list, and a null list gives
 * zero cells. The listener has to be set before any cell is tapped, because the click handler
 * calls it directly.
 */
package com.telrolia.module_affairs.convenient;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.baselib.glide.GlideApp;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.bean.ServiceBean;

import java.util.List;

public class ConvenientCenterRecAdapter extends RecyclerView.Adapter<ConvenientCenterRecAdapter.MyViewHolder> {

    /**
     * Held by reference rather than copied. It may be null, which the adapter treats as an empty
     * list.
     */
    private List<ServiceBean.DataBean.CHILDBean> mChildDataList;
    private OnConvenientItemClickListener mOnConvenientItemClickListener;

    public ConvenientCenterRecAdapter(List<ServiceBean.DataBean.CHILDBean> childList) {
        mChildDataList = childList;
    }

    public void updateData(List<ServiceBean.DataBean.CHILDBean> childList) {
        mChildDataList = childList;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_view_top_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder viewHolder, int position) {

        if (mChildDataList == null) {
            return;
        }

        // Loads into the ImageView itself, so a rebind cancels the cell's earlier load and a
        // failure shows the error icon.
        GlideApp.with(viewHolder.itemView.getContext()).load(mChildDataList.get(position).getICON_IMAGE()).error(R.mipmap.app_launcher).into(viewHolder.ivTopItemIcon);

        viewHolder.tvTopItemName.setText(mChildDataList.get(position).getNAME());
        // Stores the position on the view so the shared click handler reads the index the cell was
        // last bound for. For example, a cell bound at 3 sends child 3's name and LINK_URL.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnConvenientItemClickListener.onServiceChildItemClick(mChildDataList.get((Integer) v.getTag()).getNAME(), mChildDataList.get((Integer) v.getTag()).getLINK_URL());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mChildDataList == null ? 0 : mChildDataList.size();
    }

    public void setOnServiceItemClickListener(OnConvenientItemClickListener mOnConvenientItemClickListener) {
        this.mOnConvenientItemClickListener = mOnConvenientItemClickListener;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivTopItemIcon;
        private TextView tvTopItemName;

        MyViewHolder(View itemView) {
            super(itemView);

            ivTopItemIcon = itemView.findViewById(R.id.ivTopItemIcon);
            tvTopItemName = itemView.findViewById(R.id.tvTopItemName);

        }
    }
}
