/*
 * Binds a list of news material beans to RecyclerView rows with four layouts: image-text, atlas,
 * video and audio. Each row's layout is picked by parsing the bean's MATERIAL_TYPE into the view
 * type. A full bind fills the title, author, read count, formatted time and images, while a bind
 * with a non-empty payload only rewrites the read-count text. Taps on a row, or on a video or
 * audio player's start button or thumbnail, report the item to the OnNewsItemClickListener, add
 * one to the bean's READ_NUM and then redraw that row through the payload path. The adapter also
 * listens to its players, and mCurrentPosition, set by the player taps, tells onStatePreparing
 * which item began playing.
 */
package com.telrolia.module_news.news.newsItem;

import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.glide.GlideApp;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.NewsSubBean;
import com.telrolia.module_news.news.OnNewsItemClickListener;
import com.telrolia.module_news.utils.DateFormatUtil;
import com.telrolia.module_news.widget.MyJzvdstd;

import java.util.ArrayList;
import java.util.List;

public class NewItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MyJzvdstd.OnVideoStateChangeListener {
    /**
     * View-type codes compared with the parsed MATERIAL_TYPE; 3 and 4 are also the type codes
     * passed to onChildItemClick.
     */
    private static int CONSTANT_IMAGE_TEXT = 1;
    private static int CONSTANT_ATLAS = 2;
    private static int CONSTANT_VIDEO = 3;
    private static int CONSTANT_AUDIO = 4;
    /**
     * Held by reference, not copied: addReadNumData writes into it and addNewsMaterials appends to
     * it, so it must be a mutable list before more items are added; a null list shows zero rows.
     */
    private List<NewsSubBean.DataBean.CATGORYSUBBeanX.NEWSMATERIALBeanX> mNewsmaterials;

    /**
     * Must be set through setOnNewsItemClickListener before any row or player tap and before any
     * player reaches preparing, because every caller uses it without a null check.
     */
    private OnNewsItemClickListener mOnNewsItemClickListener;

    public NewItemAdapter(List<NewsSubBean.DataBean.CATGORYSUBBeanX.NEWSMATERIALBeanX> mNewsmaterials) {
        this.mNewsmaterials = mNewsmaterials;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than 1, 2 or 4 falls to the final branch, so a MATERIAL_TYPE of "3"
        // or, for example, "5" both inflate the video layout and build a VideoViewHolder.
        if (viewType == CONSTANT_IMAGE_TEXT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_imagetext, parent, false);
            return new ImageTextViewHolder(view);
        } else if (viewType == CONSTANT_ATLAS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_atlas, parent, false);
            return new AtlasViewHolder(view);
        } else if (viewType == CONSTANT_AUDIO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_audio, parent, false);
            return new AudioViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_video, parent, false);
            return new VideoViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Routes the plain bind through the payload overload with an empty list, so it always
        // takes the full-bind path.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    //局部刷新
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        // Non-empty payloads come only from the delayed notifyItemChanged(position, "payload")
        // calls; only the count text is redrawn, so images, player setup and the click listener
        // from the last full bind stay as they are.
        if (!payloads.isEmpty()) {
            setReadNumView(position, holder);
            return;
        }

        if (holder instanceof ImageTextViewHolder) {
            instanceImageTextViewHolder((ImageTextViewHolder) holder, position);
        } else if (holder instanceof AtlasViewHolder) {
            instanceAtlasViewHolder((AtlasViewHolder) holder, position);
        } else if (holder instanceof VideoViewHolder) {
            instanceVideoViewHolder((VideoViewHolder) holder, position);
        } else if (holder instanceof AudioViewHolder) {
            instanceAudioViewHolder((AudioViewHolder) holder, position);
        }
        // The listener is replaced on every full bind and captures the position it was bound at.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the item's PUBLIC_ID and IS_LINK first, then bumps the count in the
                // bean; the redraw is posted to the tapped view 1000 ms later and uses a payload,
                // so only the count text changes.
                mOnNewsItemClickListener.onNewsItemClick(mNewsmaterials.get(position).getPUBLIC_ID(), mNewsmaterials.get(position).getIS_LINK());
                addReadNumData(position);
                v.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(position, "payload");
                    }
                }, 1000);
            }
        });
    }

    /**
     * Writes the same "<READ_NUM>阅读" text the full binds write, chosen by holder type; a holder of
     * any other type is left unchanged.
     */
    private void setReadNumView(int position, RecyclerView.ViewHolder holder) {
        if (holder instanceof ImageTextViewHolder) {
            ((ImageTextViewHolder) holder).tvItComment.setText(mNewsmaterials.get(position).getREAD_NUM() + "阅读");
        } else if (holder instanceof AtlasViewHolder) {
            ((AtlasViewHolder) holder).tvAtlasComment.setText(mNewsmaterials.get(position).getREAD_NUM() + "阅读");
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).tvVideoComment.setText(mNewsmaterials.get(position).getREAD_NUM() + "阅读");
        } else if (holder instanceof AudioViewHolder) {
            ((AudioViewHolder) holder).tvAudioComment.setText(mNewsmaterials.get(position).getREAD_NUM() + "阅读");
        }
    }

    /**
     * 该item阅读数+1
     */
    private void addReadNumData(int position) {
        // READ_NUM is stored as a string: "41" parses to 41, becomes 42 and is stored back as
        // "42". A value that is not an integer string makes Integer.parseInt throw
        // NumberFormatException. The set call puts the same bean back into its slot.
        NewsSubBean.DataBean.CATGORYSUBBeanX.NEWSMATERIALBeanX newsmaterialBeanX = mNewsmaterials.get(position);
        newsmaterialBeanX.setREAD_NUM(Integer.parseInt(newsmaterialBeanX.getREAD_NUM()) + 1 + "");
        mNewsmaterials.set(position, newsmaterialBeanX);
    }

    /**
     * 初始化第一种条目类型：图文
     */
    private void instanceImageTextViewHolder(ImageTextViewHolder viewHolder, int position) {
        // Every field is set on each full bind, so a recycled holder never keeps text from the
        // item it showed before.
        NewsSubBean.DataBean.CATGORYSUBBeanX.NEWSMATERIALBeanX materialBeanX = mNewsmaterials.get(position);
        viewHolder.tvItTitle.setText(materialBeanX.getTITLE());
        viewHolder.tvItSource.setText(materialBeanX.getAUTHOR());
        viewHolder.tvItComment.setText(materialBeanX.getREAD_NUM() + "阅读");
        viewHolder.tvItTime.setText(DateFormatUtil.convertTimeToFormat(materialBeanX.getPUBLIC_TM()));
        //条目标签
        if (materialBeanX.getTAGTEXT().equals("")) {
            viewHolder.tvItPosition.setVisibility(View.GONE);
        } else {
            viewHolder.tvItPosition.setVisibility(View.VISIBLE);
            viewHolder.tvItPosition.setText(materialBeanX.getTAGTEXT());
        }
        //条目封面图
        // An empty small path hides the cover view, and the row shows no image slot.
        if (materialBeanX.getFILE_PATH_SMALL().equals("")) {
            viewHolder.ivNewsCover.setVisibility(View.GONE);
        } else {
            viewHolder.ivNewsCover.setVisibility(View.VISIBLE);
            // The cover is requested as a square with dp_85 on each side and scaled with fitCenter
            // into that box. Loading into the view cancels its earlier load and shows the error image.
            int picSize = Util.getApp().getResources().getDimensionPixelSize(R.dimen.dp_85);
            GlideApp.with(viewHolder.itemView.getContext()).load(materialBeanX.getFILE_PATH_SMALL())
                    .fitCenter().error(R.mipmap.base_building).override(picSize, picSize).into(viewHolder.ivNewsCover);
        }
    }

    /**
     * 图集viewholder
     */
    private void instanceAtlasViewHolder(AtlasViewHolder viewHolder, int position) {
        NewsSubBean.DataBean.CATGORYSUBBeanX.NEWSMATERIALBeanX materialBeanX = mNewsmaterials.get(position);
        viewHolder.tvAtlasTitle.setText(materialBeanX.getTITLE());
        viewHolder.tvAtlasSource.setText(materialBeanX.getAUTHOR());
        viewHolder.tvAtlasComment.setText(materialBeanX.getREAD_NUM() + "阅读");
        viewHolder.tvAtlasTime.setText(DateFormatUtil.convertTimeToFormat(materialBeanX.getPUBLIC_TM()));
        //大图展示
        if (materialBeanX.getFILE_PATH_BIG().equals("")) {
            viewHolder.ivAtlasPic.setVisibility(View.GONE);
        } else {
            viewHolder.ivAtlasPic.setVisibility(View.VISIBLE);
            GlideApp.with(viewHolder.itemView.getContext()).load(materialBeanX.getFILE_PATH_BIG())
                    .error(R.mipmap.base_building).into(viewHolder.ivAtlasPic);
        }
    }

    /**
     * 视频viewholder
     */
    private void instanceVideoViewHolder(VideoViewHolder viewHolder, final int position) {
        // The bean and position are final because the start-button and thumbnail listeners below
        // capture them.
        final NewsSubBean.DataBean.CATGORYSUBBeanX.NEWSMATERIALBeanX materialBeanX = mNewsmaterials.get(position);
        viewHolder.tvVideoTitle.setText(materialBeanX.getTITLE());
        viewHolder.tvVideoSource.setText(materialBeanX.getAUTHOR());
        viewHolder.tvVideoComment.setText(materialBeanX.getREAD_NUM() + "阅读");
        viewHolder.tvVideoTime.setText(DateFormatUtil.convertTimeToFormat(materialBeanX.getPUBLIC_TM()));
        // The adapter itself receives this player's state changes; onStatePreparing is where it
        // acts on them.
        viewHolder.mJzvdStd.setOnVideoStateChangeListener(this);
        // The video row passes false as setPlayerBg's second argument and the audio row passes
        // true; both use FILE_PATH_BIG as the background and VIDEO_PATH as the source.
        viewHolder.mJzvdStd.setPlayerBg(materialBeanX.getFILE_PATH_BIG(), false);
        viewHolder.mJzvdStd.setUp(materialBeanX.getVIDEO_PATH(), "");
        // When IS_LINK is "1", the tap opens LINK_ADDRESS through the "/base/web" route under the
        // "url" key and counts the read there. Any other value hands the click to the player's own
        // onClick.
        viewHolder.mJzvdStd.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be recorded before the player is told to start, because onStatePreparing
                // reads it to find the item.
                mCurrentPosition = position;
                if (materialBeanX.getIS_LINK().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", materialBeanX.getLINK_ADDRESS());
                    ARouter.getInstance().build("/base/web").with(bundle).navigation();
                    addReadNumWithLink(v, position);
                } else {
                    viewHolder.mJzvdStd.onClick(v);
                }
            }
        });
        // Same handler as the start button, so tapping the thumbnail behaves exactly like tapping
        // start.
        viewHolder.mJzvdStd.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPosition = position;
                if (materialBeanX.getIS_LINK().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", materialBeanX.getLINK_ADDRESS());
                    ARouter.getInstance().build("/base/web").with(bundle).navigation();
                    addReadNumWithLink(v, position);
                } else {
                    viewHolder.mJzvdStd.onClick(v);
                }
            }
        });
    }

    /**
     * 音频viewholder
     */
    private void instanceAudioViewHolder(AudioViewHolder viewHolder, final int position) {
        final NewsSubBean.DataBean.CATGORYSUBBeanX.NEWSMATERIALBeanX materialBeanX = mNewsmaterials.get(position);
        viewHolder.tvAudioTitle.setText(materialBeanX.getTITLE());
        viewHolder.tvAudioSource.setText(materialBeanX.getAUTHOR());
        viewHolder.tvAudioComment.setText(materialBeanX.getREAD_NUM() + "阅读");
        viewHolder.tvAudioTime.setText(DateFormatUtil.convertTimeToFormat(materialBeanX.getPUBLIC_TM()));
        // Mirrors the video row: same listener, background and source fields, with the audio
        // player view.
        viewHolder.mAudioJzvdStd.setOnVideoStateChangeListener(this);
        viewHolder.mAudioJzvdStd.setPlayerBg(materialBeanX.getFILE_PATH_BIG(), true);
        viewHolder.mAudioJzvdStd.setUp(materialBeanX.getVIDEO_PATH(), "");
        // Same link-or-play choice as the video row's start button, recording the position first
        // for onStatePreparing.
        viewHolder.mAudioJzvdStd.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPosition = position;
                if (materialBeanX.getIS_LINK().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", materialBeanX.getLINK_ADDRESS());
                    ARouter.getInstance().build("/base/web").with(bundle).navigation();
                    addReadNumWithLink(v, position);
                } else {
                    viewHolder.mAudioJzvdStd.onClick(v);
                }
            }
        });
        // Duplicates the audio start-button handler, so both targets behave the same.
        viewHolder.mAudioJzvdStd.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPosition = position;
                if (materialBeanX.getIS_LINK().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", materialBeanX.getLINK_ADDRESS());
                    ARouter.getInstance().build("/base/web").with(bundle).navigation();
                    addReadNumWithLink(v, position);
                } else {
                    viewHolder.mAudioJzvdStd.onClick(v);
                }
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // MATERIAL_TYPE is a numeric string; "2" yields 2 and the atlas layout. A non-numeric
        // value throws NumberFormatException during layout.
        return Integer.parseInt(mNewsmaterials.get(position).getMATERIAL_TYPE());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the constructor and setNewsMaterials may take null
        // without breaking the count.
        return mNewsmaterials == null ? 0 : mNewsmaterials.size();
    }

    /**
     * Each holder looks up its views once when created, so binds only set text, visibility and
     * images.
     */
    public class ImageTextViewHolder extends RecyclerView.ViewHolder {

        private TextView tvItTitle;
        private TextView tvItSource;
        private TextView tvItComment;
        private TextView tvItTime;
        private TextView tvItPosition;
        private ImageView ivNewsCover;

        ImageTextViewHolder(@NonNull View itemView) {
            super(itemView);
            tvItTitle = itemView.findViewById(R.id.tvItTitle);
            tvItSource = itemView.findViewById(R.id.tvItSource);
            tvItComment = itemView.findViewById(R.id.tvItComment);
            tvItTime = itemView.findViewById(R.id.tvItTime);
            tvItPosition = itemView.findViewById(R.id.tvItPosition);
            ivNewsCover = itemView.findViewById(R.id.ivNewsCover);
        }
    }

    public class AtlasViewHolder extends RecyclerView.ViewHolder {

        private TextView tvAtlasTitle;
        private TextView tvAtlasSource;
        private TextView tvAtlasComment;
        private TextView tvAtlasTime;
        private ImageView ivAtlasPic;

        AtlasViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAtlasTitle = itemView.findViewById(R.id.tvAtlasTitle);
            tvAtlasSource = itemView.findViewById(R.id.tvAtlasSource);
            tvAtlasComment = itemView.findViewById(R.id.tvAtlasComment);
            tvAtlasTime = itemView.findViewById(R.id.tvAtlasTime);
            ivAtlasPic = itemView.findViewById(R.id.ivAtlasPic);
        }
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        private TextView tvVideoTitle;
        private TextView tvVideoSource;
        private TextView tvVideoComment;
        private TextView tvVideoTime;
        private MyJzvdstd mJzvdStd;

        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            tvVideoTitle = itemView.findViewById(R.id.tvVideoTitle);
            tvVideoSource = itemView.findViewById(R.id.tvVideoSource);
            tvVideoComment = itemView.findViewById(R.id.tvVideoComment);
            tvVideoTime = itemView.findViewById(R.id.tvVideoTime);
            // The video layout's player has the id jzVideo; the audio layout uses jzAudio.
            mJzvdStd = itemView.findViewById(R.id.jzVideo);
        }
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {

        private TextView tvAudioTitle;
        private TextView tvAudioSource;
        private TextView tvAudioComment;
        private TextView tvAudioTime;
        private MyJzvdstd mAudioJzvdStd;

        AudioViewHolder(@NonNull View itemView) {
            super(itemView);
            tvAudioTitle = itemView.findViewById(R.id.tvAudioTitle);
            tvAudioSource = itemView.findViewById(R.id.tvAudioSource);
            tvAudioComment = itemView.findViewById(R.id.tvAudioComment);
            tvAudioTime = itemView.findViewById(R.id.tvAudioTime);
            mAudioJzvdStd = itemView.findViewById(R.id.jzAudio);
        }
    }

    /**
     * Replaces the list reference and redraws every row; later addNewsMaterials calls append to
     * whichever list was set here.
     */
    void setNewsMaterials(List<NewsSubBean.DataBean.CATGORYSUBBeanX.NEWSMATERIALBeanX> newsMaterials) {
        this.mNewsmaterials = newsMaterials;
        notifyDataSetChanged();
    }

    /**
     * Items are appended to the held list at once, but notifyDataSetChanged runs 800 ms later
     * through a Handler created on the calling thread. That thread needs a Looper, so this should
     * be called from the main thread.
     */
    void addNewsMaterials(final List<NewsSubBean.DataBean.CATGORYSUBBeanX.NEWSMATERIALBeanX> newsMaterials) {
        mNewsmaterials.addAll(newsMaterials);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        }, 800);
    }

    void setOnNewsItemClickListener(OnNewsItemClickListener onNewsItemClickListener) {
        this.mOnNewsItemClickListener = onNewsItemClickListener;
    }

    /**
     * Stays -1 until a player start button or thumbnail is tapped; after that it holds the last
     * tapped position for the whole adapter, not one per row.
     */
    private int mCurrentPosition = -1;

    /**
     * 跳转h5类型音视频后阅读数+1
     */
    private void addReadNumWithLink(View v, final int position) {
        // Called from video and audio rows alike. It passes CONSTANT_VIDEO (3) as the type, counts
        // the read, then redraws the count one second later through the payload bind.
        mOnNewsItemClickListener.onChildItemClick(mNewsmaterials.get(position).getPUBLIC_ID(), CONSTANT_VIDEO);
        addReadNumData(position);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(position, "payload");
            }
        }, 1000);
    }

    @Override
    public void onStatePreparing() {
        // Fired by a player as it starts preparing, using the last tapped position and type code
        // CONSTANT_AUDIO (4). The count is redrawn at once, without the one-second delay the tap
        // paths use. Only taps on non-link items reach the player's onClick, so link items are
        // counted in addReadNumWithLink instead.
        mOnNewsItemClickListener.onChildItemClick(mNewsmaterials.get(mCurrentPosition).getPUBLIC_ID(), CONSTANT_AUDIO);
        addReadNumData(mCurrentPosition);
        notifyItemChanged(mCurrentPosition, "payload");
    }

    /**
     * Pausing changes no count or position; only preparation updates state here.
     */
    @Override
    public void onStatePause() {

    }
}
