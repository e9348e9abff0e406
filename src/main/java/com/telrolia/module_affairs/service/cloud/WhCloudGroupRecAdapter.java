/*
 * Adapter for the top-level WhCloud list: position 0 shows a banner image and every later position
 * shows a named group with its own nested grid of links. Each group's grid is configured from that
 * entry's EXTEND_INFO and filled by a WhCloudRecAdapter, which receives this adapter's click
 * listener. The list and listener are set by WhCloudActivity, and the listener has to be in place
 * before groups are bound.
 */
package com.telrolia.module_affairs.service.cloud;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.baselib.glide.GlideApp;
import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.bean.WhCloudBean;
import com.telrolia.widget.divider.GridDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 文化旅游云分组Adapter
 */
public class WhCloudGroupRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held without copying, so updateData clears and refills the caller's list object itself; null
     * means zero items.
     */
    private List<WhCloudBean.DataBean.CHILDBeanX> mWhCloudList;

    /**
     * View type values; getItemViewType picks them by position alone, not by anything in the data.
     */
    private static int CONSTANT_TOP = 1;
    private static int CONSTANT_CENTER = 2;

    private OnWhCloudItemClickListener mOnWhCloudItemClickListener;

    public WhCloudGroupRecAdapter(List<WhCloudBean.DataBean.CHILDBeanX> whCloudList) {
        mWhCloudList = whCloudList;
    }

    public void updateData(List<WhCloudBean.DataBean.CHILDBeanX> whCloudList) {
        if (mWhCloudList == null) {
            mWhCloudList = new ArrayList<>();
        }
        mWhCloudList.clear();
        // whCloudList must be non-null, since addAll is called on it.
        mWhCloudList.addAll(whCloudList);
        notifyDataSetChanged();
    }

    public void setOnWhCloudItemClickListener(OnWhCloudItemClickListener onWhCloudItemClickListener) {
        mOnWhCloudItemClickListener = onWhCloudItemClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int type) {
        // Any type other than CONSTANT_TOP falls to the center layout.
        if (type == CONSTANT_TOP) {
            return new MyTopViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.affairs_view_whcloud_top_item, viewGroup, false));
        } else {
            return new MyCenterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.affairs_view_whcloud_item, viewGroup, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof MyTopViewHolder) {
            initMyTopViewHolder((MyTopViewHolder) viewHolder, position);
        } else if (viewHolder instanceof MyCenterViewHolder) {
            initMyCenterViewHolder((MyCenterViewHolder) viewHolder, position);
        }
    }

    /**
     * 初始化顶部菜单
     *
     * @param holder   顶部菜单
     * @param position 顶部菜单position
     */
    private void initMyTopViewHolder(final MyTopViewHolder holder, final int position) {
        // The top entry contributes only its icon image, scaled with fitCenter; its name and
        // children are not displayed, and a failed load shows base_building.
        WhCloudBean.DataBean.CHILDBeanX dataBean = mWhCloudList.get(position);
        GlideApp.with(holder.itemView.getContext())
                .load(dataBean.getICON_IMAGE())
                .fitCenter()
                .error(R.mipmap.base_building)
                .into(holder.ivTopBg);
    }

    /**
     * 初始化中部菜单
     *
     * @param holder   中部菜单
     * @param position 下级菜单position
     */
    private void initMyCenterViewHolder(final MyCenterViewHolder holder, final int position) {
        WhCloudBean.DataBean.CHILDBeanX dataBean = mWhCloudList.get(position);
        holder.tvWhCloudItemName.setText(dataBean.getNAME());
        GlideApp.with(holder.itemView.getContext())
                .load(dataBean.getICON_IMAGE())
                .into(holder.ivWhCloudItemBg);
        // Reached on every bind of this holder, including when a recycled holder is bound to a
        // different group.
        initWhCloudRecList(holder.rvWhCloud, dataBean.getCHILD(), dataBean.getEXTEND_INFO());
    }

    /**
     * The group layout comes from the entry's EXTEND_INFO JSON: colNum sets the grid column count
     * and arrange sets the item layout of WhCloudRecAdapter. Unparsable JSON falls back to an
     * empty object, so colNum reads as 1 and arrange as 0.
     */
    private void initWhCloudRecList(RecyclerView recyclerView, List<WhCloudBean.DataBean.CHILDBeanX.CHILDBean> whCloudChildList,
                                    String extendInfo) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(extendInfo);
        } catch (JSONException e) {
            jsonObject = new JSONObject();
            e.printStackTrace();
        }

        // These setup steps run once per nested RecyclerView. When a recycled holder is rebound to
        // another group, the column count and arrange of the group it was first bound to stay in
        // effect and only the child items are swapped; a holder first bound with colNum 4 keeps
        // four columns for a group whose colNum is 2.
        if (recyclerView.getLayoutManager() == null) {
            // GridLayoutManager needs a span count of at least 1, so a missing colNum means one
            // column.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), jsonObject.optInt("colNum", 1)));
        }
        // Checking the count keeps rebinds from stacking another divider decoration each time.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridDividerItemDecoration(recyclerView.getContext(), R.drawable.service_divider_line));
        }
        if (recyclerView.getAdapter() == null) {
            WhCloudRecAdapter whCloudRecAdapter = new WhCloudRecAdapter(whCloudChildList, jsonObject.optInt("arrange"));
            // The listener is copied at creation, so a listener set on this adapter after the
            // group is first bound does not reach that nested adapter.
            whCloudRecAdapter.setOnWhCloudItemClickListener(mOnWhCloudItemClickListener);
            recyclerView.setAdapter(whCloudRecAdapter);
        } else {
            ((WhCloudRecAdapter) recyclerView.getAdapter()).updateData(whCloudChildList);
        }
    }


    @Override
    public int getItemCount() {
        return mWhCloudList == null ? 0 : mWhCloudList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With three entries, position 0 is the banner and positions 1 and 2 are groups; an empty
        // list produces no rows.
        if (position == 0) {
            return CONSTANT_TOP;
        } else {
            return CONSTANT_CENTER;
        }
    }

    /**
     * Holder for the banner row, holding only the image view.
     */
    class MyTopViewHolder extends RecyclerView.ViewHolder {

        ImageView ivTopBg;

        public MyTopViewHolder(@NonNull View itemView) {
            super(itemView);
            ivTopBg = itemView.findViewById(R.id.ivTopBg);
        }
    }

    /**
     * Holder for a group row: title, background icon and the nested RecyclerView that
     * initWhCloudRecList configures.
     */
    class MyCenterViewHolder extends RecyclerView.ViewHolder {
        ImageView ivWhCloudItemBg;
        TextView tvWhCloudItemName;
        RecyclerView rvWhCloud;

        public MyCenterViewHolder(@NonNull View itemView) {
            super(itemView);
            ivWhCloudItemBg = itemView.findViewById(R.id.ivWhCloudItemBg);
            tvWhCloudItemName = itemView.findViewById(R.id.tvWhCloudItemName);
            rvWhCloud = itemView.findViewById(R.id.rvWhCloud);
        }
    }
}
