/*
 * Lays out the vertical service list as one top row followed by one row per center group, each row
 * holding its own nested four-column grid. Row 0 uses the top layout and binds the whole top list
 * into a grid fed by ConvenientTopRecAdapter. Row n, for n of 1 or more, shows center group n-1's
 * name and feeds that group's children to a ConvenientCenterRecAdapter. The click listener is
 * handed to each nested adapter only when that adapter is first created.
 * setOnServiceItemClickListener must therefore be called before any rows are bound.
 */
package com.telrolia.module_affairs.convenient;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrolia.module_affairs.R;
import com.telrolia.module_affairs.api.bean.ServiceBean;

import java.util.List;

public class ConvenientGroupRecAdapter extends RecyclerView.Adapter {

    private List<ServiceBean.DataBean> mCenterDataList;
    private List<ServiceBean.DataBean> mTopDataList;

    private OnConvenientItemClickListener mOnConvenientItemClickListener;

    /**
     * View-type ids returned by getItemViewType: 1 for the top row and 2 for a center-group row.
     */
    private static int CONSTANT_TOP = 1;
    private static int CONSTANT_CENTER = 2;


    public ConvenientGroupRecAdapter(List<ServiceBean.DataBean> topList, List<ServiceBean.DataBean> centerList) {
        mCenterDataList = centerList;
        mTopDataList = topList;
    }

    public void updateData(List<ServiceBean.DataBean> topList, List<ServiceBean.DataBean> centerList) {
        mCenterDataList = centerList;
        mTopDataList = topList;
        // Rebinds every row, which pushes the new lists into the existing nested adapters through
        // their updateData.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == CONSTANT_TOP) {
            return new TopViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.service_view_itemtop, parent, false));
        } else {
            return new CenterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.service_view_itemsub, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            initTopRecList(((TopViewHolder) holder).rvServiceTopList, mTopDataList);
        } else if (holder instanceof CenterViewHolder) {
            ((CenterViewHolder) holder).tvSubTitle.setText(mCenterDataList.get(position - 1).getNAME());
            // Rows after the top one are offset by one into the center list. With three groups,
            // row 2 binds group 1.
            initCenterRecList(((CenterViewHolder) holder).recSubList, mCenterDataList.get(position - 1).getCHILD());
        }
    }

    private void initCenterRecList(RecyclerView centerRecList, List<ServiceBean.DataBean.CHILDBean> childList) {
        // Recycled holders keep their grid and adapter, so these are created only for a fresh
        // holder. Later binds just swap the child list.
        if (centerRecList.getLayoutManager() == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(centerRecList.getContext(), 4);
            centerRecList.setLayoutManager(gridLayoutManager);
        }

        if (centerRecList.getAdapter() == null) {
            ConvenientCenterRecAdapter centerAdapter = new ConvenientCenterRecAdapter(childList);
            // The listener is captured here once; a listener set after this adapter exists does
            // not reach it.
            centerAdapter.setOnServiceItemClickListener(mOnConvenientItemClickListener);
            centerRecList.setAdapter(centerAdapter);
        } else {
            ((ConvenientCenterRecAdapter) centerRecList.getAdapter()).updateData(childList);
        }

    }

    private void initTopRecList(RecyclerView topRecList, List<ServiceBean.DataBean> dataList) {
        if (topRecList.getLayoutManager() == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(topRecList.getContext(), 4);
            topRecList.setLayoutManager(gridLayoutManager);
        }

        if (topRecList.getAdapter() == null) {
            ConvenientTopRecAdapter topAdapter = new ConvenientTopRecAdapter(dataList);
            topAdapter.setOnServiceItemClickListener(mOnConvenientItemClickListener);
            topRecList.setAdapter(topAdapter);
        } else {
            ((ConvenientTopRecAdapter) topRecList.getAdapter()).updateData(dataList);
        }
    }

    @Override
    public int getItemCount() {
        // A null center list hides every row, including the top row. Otherwise the count is the
        // number of groups plus one, so three groups give four rows.
        if (mCenterDataList == null) {
            return 0;
        } else {
            return mCenterDataList.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the top row; every other position is a center group.
        if (position == 0) {
            return CONSTANT_TOP;
        } else {
            return CONSTANT_CENTER;
        }
    }

    public void setOnServiceItemClickListener(OnConvenientItemClickListener mOnConvenientItemClickListener) {
        this.mOnConvenientItemClickListener = mOnConvenientItemClickListener;
    }

    class TopViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView rvServiceTopList;

        public TopViewHolder(View itemView) {
            super(itemView);

            rvServiceTopList = itemView.findViewById(R.id.rvServiceTopList);

        }
    }

    class CenterViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recSubList;
        private TextView tvSubTitle;

        public CenterViewHolder(View itemView) {
            super(itemView);

            recSubList = itemView.findViewById(R.id.recSubList);
            tvSubTitle = itemView.findViewById(R.id.tvSubTitle);
        }
    }
}
