/*
 * Binds collected news items to rows and keeps the edit-mode selection. A null or empty list gives
 * a single empty-state row; a click on its image calls onNoDataClick. Otherwise every row uses the
 * same item layout, whatever its material type. Checked items live in deleteSet, and each change
 * reports the new size through itemCount so the activity can label its delete button. updateData
 * and deleteData always empty the selection; clearData does so only when the list had items.
 */
package com.telrolia.module_me.collect;

import android.support.v7.widget.RecyclerView;
import android.util.ArraySet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.baselib.glide.GlideApp;
import com.telrolia.baselib.util.TimeFormatUtils;
import com.telrolia.module_me.R;
import com.telrolia.module_me.api.bean.CollectBean;
import com.telrolia.module_me.api.bean.NewsBean;
import com.telrolia.util.DateUtil;

import java.util.Date;
import java.util.List;

public class CollectRecAdapter extends RecyclerView.Adapter {

    /**
     * Null until updateData is called; null and empty are both treated as no data.
     */
    private List<NewsBean.DataBean> mDataBeans;
    private OnItemClickListener mOnItemClickListener;

    /**
     * All three item types build the same ViewHolder from the same layout; only the empty type
     * differs.
     */
    private final int VIEW_TYPE_EMPTY = 0;
    private final int VIEW_TYPE_NEWS_ITEM_1 = 1;
    private final int VIEW_TYPE_NEWS_ITEM_2 = 2;
    private final int VIEW_TYPE_NEWS_ITEM_3 = 3;

    /**
     * Mirrors the activity's edit flag and only decides checkbox visibility at bind time.
     */
    private boolean isListCanEdit = false;

    /**
     * Holds the checked items. Its size is what itemCount reports, and bind reads it to restore
     * each box.
     */
    private ArraySet<CollectBean> deleteSet = new ArraySet<>();

    public CollectRecAdapter(List<NewsBean.DataBean> dataBeans) {
        this.mDataBeans = dataBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated for every view type; the empty case ignores it and inflates its own layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_view_comment_item, parent, false);

        if (viewType == VIEW_TYPE_NEWS_ITEM_1) {
            return new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_NEWS_ITEM_2) {
            return new ViewHolder(view);
        } else if (viewType == VIEW_TYPE_NEWS_ITEM_3) {
            return new ViewHolder(view);
        } else {
            // Any other type, in practice VIEW_TYPE_EMPTY, gets the empty-state layout.
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_rec_empty, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The listener is attached again on each bind; mOnItemClickListener is read at tap time,
        // not at bind time.
        if (holder instanceof EmptyViewHolder) {
            ((EmptyViewHolder) holder).ivNoData.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mOnItemClickListener.onNoDataClick();
                }
            });
            return;
        }
        if (holder instanceof ViewHolder) {
            final ViewHolder viewHolder = (ViewHolder) holder;
            // position indexes mDataBeans directly, because item rows exist only when the list is
            // non-empty.
            final NewsBean.DataBean bean = mDataBeans.get(position);
            viewHolder.tvNewsText.setText(bean.getTITLE());
            // dealTime turns the publish-time string into a Date and then into display text.
            viewHolder.tvCommentTime.setText(dealTime(bean.getPUBLIC_TM()));
            GlideApp.with(viewHolder.itemView.getContext()).load(bean.getFILE_PATH_SMALL()).into(viewHolder.ivNewsPreview);
            // The box shows the selection kept in deleteSet; the listener goes before the rebind sets it.
            viewHolder.cbCheck.setOnCheckedChangeListener(null);
            viewHolder.cbCheck.setChecked(deleteSet.contains(bean));
            // The checked state is restored even while the box is hidden, so selections survive
            // leaving and re-entering edit mode.
            viewHolder.cbCheck.setVisibility(isListCanEdit ? View.VISIBLE : View.GONE);
            // The listener captures this row's bean, so when the holder is rebound for another
            // item its listener is replaced rather than shared.
            viewHolder.cbCheck.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    deleteSet.add(bean);
                } else {
                    deleteSet.remove(bean);
                }
                // Each toggle reports the current set size; for example, checking two rows reports
                // 1 and then 2.
                mOnItemClickListener.itemCount(deleteSet.size());
            });
        }
    }

    /**
     * Both the parsing and the formatting are done by utility classes.
     */
    private String dealTime(String time) {
        Date date = DateUtil.stringToDate(time, new Date());
        return TimeFormatUtils.getTimeFormatText(date);
    }

    /**
     * New data clears the selection and reports the count 0, so a listener must be set before the
     * first call.
     */
    public void updateData(List<NewsBean.DataBean> mDataBean) {
        this.mDataBeans = mDataBean;
        clearDeleteSet();
        notifyDataSetChanged();
    }

    /**
     * Does nothing for a null or already empty list, not even resetting the count.
     */
    public void clearData() {
        if (mDataBeans != null && mDataBeans.size() > 0) {
            // The list is emptied in place, so the list object the caller passed in is emptied
            // too.
            mDataBeans.clear();

            clearDeleteSet();

            notifyDataSetChanged();
        }
    }

    public void setListCanEdit(boolean listCanEdit) {
        isListCanEdit = listCanEdit;
        // A full rebind lets each visible row pick up the new checkbox visibility.
        notifyDataSetChanged();
    }

    private void clearDeleteSet() {
        deleteSet.clear();
        // Reports the new size, always 0, so the delete label resets.
        mOnItemClickListener.itemCount(deleteSet.size());
    }

    public void deleteData() {
        if (mDataBeans != null) {
            // removeAll keeps the list order and drops each element that the set contains.
            mDataBeans.removeAll(deleteSet);
        }

        clearDeleteSet();

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list still yields one row, the placeholder.
        if (mDataBeans == null || mDataBeans.size() == 0) {
            return 1;
        }
        return mDataBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mDataBeans == null || mDataBeans.size() == 0) {
            return VIEW_TYPE_EMPTY;
        }

        // The type comes from the MATERIAL_TYPE string: "1" gives 1, "2" gives 2, and any other
        // value gives 3.
        if (mDataBeans.get(position).getMATERIAL_TYPE().equals("1")) {
            return VIEW_TYPE_NEWS_ITEM_1;
        }
        if (mDataBeans.get(position).getMATERIAL_TYPE().equals("2")) {
            return VIEW_TYPE_NEWS_ITEM_2;
        }

        return VIEW_TYPE_NEWS_ITEM_3;
    }

    /**
     * Views of one news row, looked up once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivNewsPreview;
        TextView tvCommentTime, tvNewsText;
        CheckBox cbCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ivNewsPreview = itemView.findViewById(R.id.ivNewsPreview);
            tvCommentTime = itemView.findViewById(R.id.tvCommentTime);
            tvNewsText = itemView.findViewById(R.id.tvNewsText);
            cbCheck = itemView.findViewById(R.id.cbCheck);
        }
    }

    /**
     * The placeholder row for no data; its image is the retry target.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivNoData;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            ivNoData = itemView.findViewById(R.id.ivNoData);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the activity: itemCount gets the selection size after each change, and
     * onNoDataClick gets the empty-state tap.
     */
    public interface OnItemClickListener {
        void itemCount(int count);

        void onNoDataClick();
    }
}
