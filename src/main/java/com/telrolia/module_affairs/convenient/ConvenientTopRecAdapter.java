/*
 * Feeds a RecyclerView with service entries: each row shows an icon loaded by Glide and a name,
 * and a tap hands that entry's name and link URL to the listener given through
 * setOnServiceItemClickListener. The adapter holds the caller's list by reference, so the caller's
 * later changes show up once rows are rebound. updateData swaps in a new list and redraws every
 * row, while a null list shows no rows.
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

public class ConvenientTopRecAdapter extends RecyclerView.Adapter<ConvenientTopRecAdapter.MyViewHolder> {
    /**
     * Null is allowed and counts as an empty list; getItemCount then reports zero, so no row is
     * bound.
     */
    private List<ServiceBean.DataBean> mDataList;
    private OnConvenientItemClickListener mOnConvenientItemClickListener;

    public ConvenientTopRecAdapter(List<ServiceBean.DataBean> data) {
        this.mDataList = data;
    }

    public void updateData(List<ServiceBean.DataBean> data) {
        mDataList = data;

        // The whole list may have changed, so every row is rebound rather than tracked one by one.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_view_top_item, parent, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder viewHolder, int position) {
        if (mDataList == null) {
            return;
        }

        // Glide loads into the image view, which cancels the row's earlier load and shows the
        // error image when loading fails.
        GlideApp.with(viewHolder.itemView.getContext()).load(mDataList.get(position).getICON_IMAGE())
                .error(R.mipmap.app_launcher).into(viewHolder.ivTopItemIcon);

        viewHolder.tvTopItemName.setText(mDataList.get(position).getNAME());

        // The bound position is kept on the row view so the click handler can look up the entry
        // when tapped; the tag is an Integer, unboxed by the cast in onClick.
        viewHolder.itemView.setTag(position);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnConvenientItemClickListener.onServiceItemClick(mDataList.get((int) view.getTag()).getNAME(), mDataList.get((int) view.getTag()).getLINK_URL());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    void setOnServiceItemClickListener(OnConvenientItemClickListener mOnConvenientItemClickListener) {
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
