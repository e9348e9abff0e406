/*
 * Adapter for one group's grid of links: every item uses the same layout, chosen by the arrange
 * value fixed at construction, and a tap reports the item's NAME and LINK_URL to
 * OnWhCloudItemClickListener. WhCloudGroupRecAdapter creates one per nested RecyclerView and later
 * only swaps its items through updateData. Binding fills the layout's views from the item and then
 * attaches a click handler that looks the item up by the position stored in the view tag.
 */
package com.telrolia.module_affairs.service.cloud;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.baselib.glide.GlideApp;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.bean.WhCloudBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 文化旅游云子项Adapter
 */
public class WhCloudRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null when the constructor got null; getItemCount then reports zero and updateData creates a
     * new list.
     */
    private List<WhCloudBean.DataBean.CHILDBeanX.CHILDBean> mWhCloudChildList;

    /**
     * Read by getItemViewType for every position, so it is the view type of the whole list.
     */
    private int arrange;

    private OnWhCloudItemClickListener mOnWhCloudItemClickListener;

    public WhCloudRecAdapter(List<WhCloudBean.DataBean.CHILDBeanX.CHILDBean> whCloudChildList, int arrange) {
        // 复制一份，避免复用时updateData清空原始数据
        mWhCloudChildList = whCloudChildList == null ? null : new ArrayList<>(whCloudChildList);
        this.arrange = arrange;
    }

    /**
     * Replaces the items but keeps arrange from the constructor; whCloudChildList must be non-null.
     */
    public void updateData(List<WhCloudBean.DataBean.CHILDBeanX.CHILDBean> whCloudChildList) {
        if (mWhCloudChildList == null) {
            mWhCloudChildList = new ArrayList<>();
        }
        mWhCloudChildList.clear();
        mWhCloudChildList.addAll(whCloudChildList);
        notifyDataSetChanged();
    }

    /**
     * Values of arrange that select layouts; arrange 0, or any value other than 1 and 2, falls to
     * the type 3 layout in onCreateViewHolder.
     */
    private static int CONSTANT_TYPE1 = 1;
    private static int CONSTANT_TYPE2 = 2;
    private static int CONSTANT_TYPE3 = 3;

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        if (type == CONSTANT_TYPE1) {
            return new MyType1ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.affairs_view_type1_item, viewGroup, false));
        } else if (type == CONSTANT_TYPE2) {
            return new MyType2ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.affairs_view_affairs_item, viewGroup, false));
        } else {
            return new MyType3ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.affairs_view_type3_item, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyType1ViewHolder) {
            initMyType1ViewHolder((MyType1ViewHolder) viewHolder, position);
        } else if (viewHolder instanceof MyType2ViewHolder) {
            initMyType2ViewHolder((MyType2ViewHolder) viewHolder, position);
        } else if (viewHolder instanceof MyType3ViewHolder) {
            initMyType3ViewHolder((MyType3ViewHolder) viewHolder, position);
        }
        // The position is stored on the view and read back when clicked, so the click reports the
        // item at the position bound last. The listener must have been set before any click, since
        // it is called without a null check.
        viewHolder.itemView.setTag(position);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mOnWhCloudItemClickListener.onCloudItemClick(mWhCloudChildList.get((int) v.getTag()).getNAME(),
                        mWhCloudChildList.get((int) v.getTag()).getLINK_URL());
            }
        });
    }

    private void initMyType1ViewHolder(final MyType1ViewHolder holder, final int position) {
        WhCloudBean.DataBean.CHILDBeanX.CHILDBean dataBean = mWhCloudChildList.get(position);
        GlideApp.with(holder.itemView.getContext())
                .load(dataBean.getICON_IMAGE())
                .error(R.mipmap.base_building)
                .into(holder.ivType1ItemIcon);
    }

    /**
     * Only type 2 shows the item name; its icon is cropped to a circle and falls back to
     * app_launcher, while types 1 and 3 fall back to base_building.
     */
    private void initMyType2ViewHolder(final MyType2ViewHolder holder, final int position) {
        WhCloudBean.DataBean.CHILDBeanX.CHILDBean dataBean = mWhCloudChildList.get(position);
        holder.tvAffairItemName.setText(dataBean.getNAME());
        GlideApp.with(holder.itemView.getContext())
                .load(dataBean.getICON_IMAGE())
                .circleCrop()
                .error(R.mipmap.app_launcher)
                .into(holder.ivAffairItemIcon);
    }

    private void initMyType3ViewHolder(final MyType3ViewHolder holder, final int position) {
        WhCloudBean.DataBean.CHILDBeanX.CHILDBean dataBean = mWhCloudChildList.get(position);
        GlideApp.with(holder.itemView.getContext())
                .load(dataBean.getICON_IMAGE())
                .error(R.mipmap.base_building)
                .into(holder.ivType3ItemIcon);

    }

    @Override
    public int getItemCount() {
        return mWhCloudChildList == null ? 0 : mWhCloudChildList.size();
    }

    /**
     * For example, arrange 2 makes every item use affairs_view_affairs_item with a name and round
     * icon; the position is ignored.
     */
    @Override
    public int getItemViewType(int position) {
        return arrange;
    }

    /**
     * Holder for the icon-only type 1 layout.
     */
    class MyType1ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivType1ItemIcon;

        public MyType1ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivType1ItemIcon = itemView.findViewById(R.id.ivType1ItemIcon);
        }
    }

    /**
     * Holder for the type 2 layout with icon and name.
     */
    class MyType2ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivAffairItemIcon;
        TextView tvAffairItemName;

        public MyType2ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivAffairItemIcon = itemView.findViewById(R.id.ivAffairItemIcon);
            tvAffairItemName = itemView.findViewById(R.id.tvAffairItemName);
        }
    }

    /**
     * Holder for the icon-only type 3 layout, also used for unrecognized arrange values.
     */
    class MyType3ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivType3ItemIcon;

        public MyType3ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivType3ItemIcon = itemView.findViewById(R.id.ivType3ItemIcon);
        }
    }

    /**
     * Called by WhCloudGroupRecAdapter right after construction, before the adapter is attached.
     */
    public void setOnWhCloudItemClickListener(OnWhCloudItemClickListener onWhCloudItemClickListener) {
        mOnWhCloudItemClickListener = onWhCloudItemClickListener;
    }
}
