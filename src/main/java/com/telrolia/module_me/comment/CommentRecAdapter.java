/*
 * Binds comments to rows and keeps the edit-mode selection both in deleteSet and in each bean's
 * needDelete flag. A null or empty list yields a single empty-state row. Otherwise each row shows
 * the user, the comment, its time, an avatar and a news preview. In edit mode, each row's checkbox
 * adds or removes its bean and reports the new selection size through itemCount; outside edit mode
 * the box is only hidden. clearData and deleteData trim the list, empty deleteSet and redraw,
 * while updateData only swaps the list.
 */
package com.telrolia.module_me.comment;

import android.support.v7.widget.RecyclerView;
import android.util.ArraySet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.baselib.glide.GlideApp;
import com.telrolia.baselib.util.TimeFormatUtils;
import com.telrolia.module_me.R;
import com.telrolia.module_me.api.bean.CommentBean;
import com.telrolia.util.DateUtil;

import java.util.Date;
import java.util.List;

public class CommentRecAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until updateData is called; null and empty both mean the empty-state row.
     */
    private List<CommentBean> mDataBeans;
    private OnItemClickListener mOnItemClickListener;

    /**
     * The empty type is 1 and the item type is 0; onCreateViewHolder treats any type other than 1
     * as an item.
     */
    private final int VIEW_TYPE_EMPTY = 1;
    private final int VIEW_TYPE_ITEM = 0;
    private boolean isListCanEdit = false;

    /**
     * Holds the checked beans, and its size is the count on the delete label. The checkbox
     * listener keeps it in step with each bean's needDelete flag.
     */
    private ArraySet<CommentBean> deleteSet = new ArraySet<>();


    public CommentRecAdapter(List<CommentBean> dataBeans) {
        this.mDataBeans = dataBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Inflated for every type; the empty case discards it and inflates its own layout.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_view_comment_item, parent, false);

        if (viewType != VIEW_TYPE_EMPTY) {
            return new ViewHolder(view);
        } else {
            return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_rec_empty, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // With no data there is only the placeholder row, and nothing is bound to it.
        if (mDataBeans == null || mDataBeans.size() == 0) {

        } else {
            if (holder instanceof EmptyViewHolder) {
                return;
            }

            final ViewHolder viewHolder = (ViewHolder) holder;
            // position indexes the list directly, because item rows exist only when the list is
            // non-empty.
            final CommentBean bean = mDataBeans.get(position);

            viewHolder.tvCommentText.setText(bean.getCommentContent());
            viewHolder.tvNewsText.setText(bean.getNewsContent());
            viewHolder.tvUserName.setText(bean.getUserName());
            // The comment time string goes through DateUtil to a Date and then to display text.
            viewHolder.tvCommentTime.setText(dealTime(bean.getCommentTime()));

            // The avatar falls back to the default mini avatar on error. Images load into the
            // views, so a rebound row cancels its earlier loads.
            GlideApp.with(viewHolder.itemView.getContext())
                    .load(bean.getUserIconUrl())
                    .error(R.mipmap.icon_def_avatar_mini_2)
                    .into(viewHolder.ivUserAvatar);
            GlideApp.with(viewHolder.itemView.getContext())
                    .load(bean.getNewsIconUrl())
                    .into(viewHolder.ivNewsPreview);

            if (isListCanEdit) {
                // The bean is stored in the checkbox tag, and the listener reads it back from the
                // box.
                viewHolder.cbCheck.setTag(bean);
                // Checked state is restored from the bean's needDelete flag, so it survives
                // scrolling and rebinding; the earlier bind's listener goes first.
                viewHolder.cbCheck.setOnCheckedChangeListener(null);
                viewHolder.cbCheck.setChecked(bean.isNeedDelete());
                viewHolder.cbCheck.setVisibility(View.VISIBLE);

                viewHolder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            deleteSet.add((CommentBean) buttonView.getTag());
                        } else {
                            deleteSet.remove((CommentBean) buttonView.getTag());
                        }

                        // The flag is written through position, captured at bind time; on a later
                        // bind, setChecked reads it back.
                        mDataBeans.get(position).setNeedDelete(isChecked);

                        // Each toggle reports the new set size; for example, checking two rows
                        // reports 1 and then 2.
                        mOnItemClickListener.itemCount(deleteSet.size());
                    }
                });

            } else {
                // Outside edit mode the box is just hidden; deleteSet and the needDelete flags
                // keep their values, so selections return when editing resumes.
                viewHolder.cbCheck.setVisibility(View.GONE);
            }
        }
    }

    private String dealTime(String time) {
        Date date = DateUtil.stringToDate(time, new Date());
        return TimeFormatUtils.getTimeFormatText(date);
    }

    /**
     * Swaps the list and redraws without touching deleteSet or the reported count.
     */
    public void updateData(List<CommentBean> mDataBean) {
        this.mDataBeans = mDataBean;
        notifyDataSetChanged();
    }

    /**
     * Does nothing for a null or empty list; otherwise it empties the list in place, resets the
     * selection and redraws.
     */
    public void clearData() {
        if (mDataBeans != null && mDataBeans.size() > 0) {
            mDataBeans.clear();

            clearDeleteSet();

            notifyDataSetChanged();
        }
    }

    public void setListCanEdit(boolean listCanEdit) {
        isListCanEdit = listCanEdit;
        // Reports the current count on each toggle, so the activity's delete label matches what
        // stays selected.
        mOnItemClickListener.itemCount(deleteSet.size());
        notifyDataSetChanged();
    }

    private void clearDeleteSet() {
        deleteSet.clear();
        mOnItemClickListener.itemCount(deleteSet.size());
    }

    public void deleteData() {
        if (mDataBeans != null) {
            // removeAll drops each list element that deleteSet contains and keeps the order of the
            // rest.
            mDataBeans.removeAll(deleteSet);
        }

        clearDeleteSet();

        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null or empty list still gives one row, the placeholder.
        if (mDataBeans == null || mDataBeans.size() == 0) {
            return 1;
        }
        return mDataBeans.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (mDataBeans == null || mDataBeans.size() == 0) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    /**
     * The placeholder row for the no-data case; bind leaves it untouched.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        private TextView tvNoData;

        public EmptyViewHolder(View itemView) {
            super(itemView);
            tvNoData = itemView.findViewById(R.id.tvNodata);
        }
    }

    /**
     * Views of one comment row, looked up once per holder.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView ivUserAvatar,ivNewsPreview;
        TextView tvUserName,tvCommentText,tvCommentTime,tvNewsText;
        CheckBox cbCheck;

        public ViewHolder(View itemView) {
            super(itemView);
            ivUserAvatar = itemView.findViewById(R.id.ivUserAvatar);
            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvCommentText = itemView.findViewById(R.id.tvCommentText);
            tvCommentTime = itemView.findViewById(R.id.tvCommentTime);
            tvNewsText = itemView.findViewById(R.id.tvNewsText);
            ivNewsPreview = itemView.findViewById(R.id.ivNewsPreview);
            cbCheck = itemView.findViewById(R.id.cbCheck);
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Implemented by the activity to receive the selection size after each change.
     */
    public interface OnItemClickListener {
        void itemCount(int count);
    }
}
