/*
 * Binds a list of news items to a RecyclerView, choosing one of four row layouts from each item's
 * MATERIAL_TYPE string, and keeps a local read count that it raises and redraws after the user
 * opens an item. Full binds fill the title, author, read count, formatted publish time and images.
 * A bind carrying any payload only rewrites the read-count text. Row clicks and the start or
 * thumbnail clicks on video and audio rows report to the OnNewsItemClickListener given to
 * setOnItemClickListener. The adapter also registers itself as each player's state listener and
 * relies on mCurrentPosition, set by those clicks, to know which row began preparing.
 */
package com.telrolia.module_news.news.newsmore;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.glide.GlideApp;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.NewsMoreBean;
import com.telrolia.module_news.news.OnNewsItemClickListener;
import com.telrolia.module_news.utils.DateFormatUtil;
import com.telrolia.module_news.widget.MyJzvdstd;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the player state callback so that a player starting in any bound row is counted as a
 * read.
 */
public class NewsMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MyJzvdstd.OnVideoStateChangeListener {

    /**
     * Backing list, replaced whole by setSearchData, appended to by addNewsMore and edited in
     * place when a read count changes; a null list makes getItemCount report zero.
     */
    private List<NewsMoreBean.DataBean> mDataBeanList;
    private OnNewsItemClickListener mOnItemClickListener;
    /**
     * Row whose player start button or thumbnail was clicked last; it stays -1 until such a click,
     * and onStatePreparing reads it to choose which item to count.
     */
    private int mCurrentPosition = -1;

    /**
     * 1图文,2专题,3视频,4音频
     */
    private static int CONSTANT_IMAGE_TEXT = 1;
    /**
     * These values are compared with getItemViewType, which parses MATERIAL_TYPE, so an item whose
     * MATERIAL_TYPE is "3" gets a video row; CONSTANT_VIDEO is also the type code sent with every
     * child click.
     */
    private static int CONSTANT_ATLAS = 2;
    private static int CONSTANT_VIDEO = 3;
    private static int CONSTANT_AUDIO = 4;

    /**
     * Stores the caller's list reference itself, so later appends through addNewsMore change that
     * same list object.
     */
    public NewsMoreAdapter(List<NewsMoreBean.DataBean> mDataBeanList) {
        this.mDataBeanList = mDataBeanList;
    }

    /**
     * 设置搜索到的数据
     */
    public void setSearchData(List<NewsMoreBean.DataBean> dataBeans) {
        // Switches the field to the new list and redraws every row; later edits go to the new list
        // only.
        this.mDataBeanList = dataBeans;
        notifyDataSetChanged();
    }

    /**
     * 加载更多
     */
    public void addNewsMore(List<NewsMoreBean.DataBean> datas) {
        // Appends to the current list in place, then rebinds all rows instead of notifying only
        // the inserted range.
        mDataBeanList.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Any viewType outside 1 to 4 returns null, so every MATERIAL_TYPE in the data has to be
        // one of these four values.
        if (viewType == CONSTANT_IMAGE_TEXT) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_item_imagetext, viewGroup, false);
            return new ImageTextViewHolder(view);
        } else if (viewType == CONSTANT_ATLAS) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_item_atlas, viewGroup, false);
            return new AtlasViewHolder(view);
        } else if (viewType == CONSTANT_VIDEO) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_item_video, viewGroup, false);
            return new VideoViewHolder(view);
        } else if (viewType == CONSTANT_AUDIO) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.news_item_audio, viewGroup, false);
            return new AudioViewHolder(view);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Passes an empty payload list, so a plain bind always takes the full-bind path below.
        onBindViewHolder(holder, position, new ArrayList());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        //有payload时只刷新阅读数
        if (!payloads.isEmpty()) {
            // A non-empty payload, such as the "payload" string posted after a click, skips the
            // full rebind, so the row's player and images stay as they are and only the read-count
            // text changes.
            setReadNumView(position, holder);
            return;
        }
        // Dispatches on the holder class, which onCreateViewHolder chose from the item's view
        // type.
        if (holder instanceof ImageTextViewHolder) {   //图文
            instanceImageTextViewHolder((ImageTextViewHolder) holder, position);
        } else if (holder instanceof AtlasViewHolder) {     //专题
            instanceAtlasViewHolder((AtlasViewHolder) holder, position);
        } else if (holder instanceof VideoViewHolder) {     //视频
            instanceVideoViewHolder((VideoViewHolder) holder, position);
        } else if (holder instanceof AudioViewHolder) {     //音频
            instanceAudioViewHolder((AudioViewHolder) holder, position);
        }

        //整个item点击
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the item's id and link flag to the listener first, then raises the local
                // count before the redraw is scheduled.
                mOnItemClickListener.onNewsItemClick(mDataBeanList.get(position).getPUBLIC_ID(), mDataBeanList.get(position).getIS_LINK());
                addReadNumData(position);
                // Redraws the count one second later as a payload-only change; for example, a row
                // showing "12阅读" shows "13阅读" after the delay.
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
     * 更改阅读数
     */
    private void setReadNumView(int position, RecyclerView.ViewHolder holder) {
        // Picks the count TextView of whichever holder type this is and writes READ_NUM followed
        // by the 阅读 suffix, the same format the full binds use.
        if (holder instanceof ImageTextViewHolder) {   //图文
            ((ImageTextViewHolder) holder).tvItComment.setText(mDataBeanList.get(position).getREAD_NUM() + "阅读");

        } else if (holder instanceof AtlasViewHolder) {     //专题
            ((AtlasViewHolder) holder).tvAtlasComment.setText(mDataBeanList.get(position).getREAD_NUM() + "阅读");

        } else if (holder instanceof VideoViewHolder) {     //视频
            ((VideoViewHolder) holder).tvVideoComment.setText(mDataBeanList.get(position).getREAD_NUM() + "阅读");

        } else if (holder instanceof AudioViewHolder) {     //音频
            ((AudioViewHolder) holder).tvAudioComment.setText(mDataBeanList.get(position).getREAD_NUM() + "阅读");

        }
    }

    /**
     * READ_NUM is kept as a string, so it is parsed, raised by one and turned back into text: "7"
     * becomes "8". An empty or non-numeric value makes Integer.parseInt throw
     * NumberFormatException. Only the local bean changes; nothing here contacts the server.
     */
    private void addReadNumData(int position) {
        NewsMoreBean.DataBean dataBean = mDataBeanList.get(position);
        dataBean.setREAD_NUM((Integer.parseInt(dataBean.getREAD_NUM()) + 1) + "");
        mDataBeanList.set(position, dataBean);
    }

    /**
     * 图文
     */
    private void instanceImageTextViewHolder(final ImageTextViewHolder viewHolder, int position) {
        // Fills the text fields from the bean; the publish time goes through DateFormatUtil before
        // display.
        NewsMoreBean.DataBean dataBean = mDataBeanList.get(position);
        viewHolder.tvItTitle.setText(dataBean.getTITLE());
        viewHolder.tvItSource.setText(dataBean.getAUTHOR());
        viewHolder.tvItComment.setText(dataBean.getREAD_NUM() + "阅读");
        viewHolder.tvItTime.setText(DateFormatUtil.convertTimeToFormat(dataBean.getPUBLIC_TM()));

        // Visibility is set in both branches because holders are recycled; a row reused from a
        // tagged item would otherwise keep showing the old tag.
        if (dataBean.getTAGTEXT().equals("")) {
            viewHolder.tvItPosition.setVisibility(View.GONE);
        } else {
            viewHolder.tvItPosition.setVisibility(View.VISIBLE);
            viewHolder.tvItPosition.setText(dataBean.getTAGTEXT());
        }

        // An empty small-image path hides the cover; the else branch makes it visible again for
        // recycled rows.
        if (dataBean.getFILE_PATH_SMALL().equals("")) {

            viewHolder.ivNewsCover.setVisibility(View.GONE);

        } else {

            viewHolder.ivNewsCover.setVisibility(View.VISIBLE);
            // Loads the small cover scaled with fitCenter and shows the base_building image if the
            // load fails.
            GlideApp.with(viewHolder.itemView.getContext())
                    .load(dataBean.getFILE_PATH_SMALL())
                    .fitCenter()
                    .error(R.mipmap.base_building)
                    .into(viewHolder.ivNewsCover);
        }

    }

    /**
     * 专题
     */
    private void instanceAtlasViewHolder(final AtlasViewHolder viewHolder, int position) {
        NewsMoreBean.DataBean dataBean = mDataBeanList.get(position);
        viewHolder.tvAtlasTitle.setText(dataBean.getTITLE());
        viewHolder.tvAtlasSource.setText(dataBean.getAUTHOR());
        viewHolder.tvAtlasComment.setText(dataBean.getREAD_NUM() + "阅读");
        viewHolder.tvAtlasTime.setText(DateFormatUtil.convertTimeToFormat(dataBean.getPUBLIC_TM()));
        // Atlas rows use the big image path instead of the small one and load it with no scale
        // transform.
        if (dataBean.getFILE_PATH_BIG().equals("")) {

            viewHolder.ivAtlasPic.setVisibility(View.GONE);

        } else {

            viewHolder.ivAtlasPic.setVisibility(View.VISIBLE);
            GlideApp.with(viewHolder.itemView.getContext())
                    .load(dataBean.getFILE_PATH_BIG())
                    .error(R.mipmap.base_building)
                    .into(viewHolder.ivAtlasPic);
        }

    }

    /**
     * 音频
     */
    private void instanceAudioViewHolder(final AudioViewHolder viewHolder, int position) {
        final NewsMoreBean.DataBean dataBean = mDataBeanList.get(position);
        viewHolder.tvAudioTitle.setText(dataBean.getTITLE());
        viewHolder.tvAudioSource.setText(dataBean.getAUTHOR());
        viewHolder.tvAudioComment.setText(dataBean.getREAD_NUM() + "阅读");
        viewHolder.tvAudioTime.setText(DateFormatUtil.convertTimeToFormat(dataBean.getPUBLIC_TM()));

        // Registers this adapter so that onStatePreparing runs when this row's player starts
        // preparing.
        viewHolder.mJzvdStd.setOnVideoStateChangeListener(this);
        // Uses the big image as the player background and sets the media path with an empty title.
        viewHolder.mJzvdStd.setPlayerBg(dataBean.getFILE_PATH_BIG(), false);

        viewHolder.mJzvdStd.setUp(dataBean.getVIDEO_PATH(), "");

        // The start button and the thumbnail share one rule: remember the row, then either open
        // LINK_ADDRESS on the /base/web route and count the read here, or hand the click to the
        // player, in which case onStatePreparing does the counting.
        viewHolder.mJzvdStd.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before anything else, so that onStatePreparing can find this row once
                // playback begins.
                mCurrentPosition = position;
                if (dataBean.getIS_LINK().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", dataBean.getLINK_ADDRESS());
                    ARouter.getInstance()
                            .build("/base/web")
                            .with(bundle)
                            .navigation();

                    addReadNumWithLink(v, position);

                } else {
                    // Non-link media keep the player's own click behaviour.
                    viewHolder.mJzvdStd.onClick(v);
                }
            }
        });
        // Same handling as the start button, so a tap on the thumbnail behaves exactly like a tap
        // on start.
        viewHolder.mJzvdStd.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPosition = position;
                if (dataBean.getIS_LINK().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", dataBean.getLINK_ADDRESS());
                    ARouter.getInstance()
                            .build("/base/web")
                            .with(bundle)
                            .navigation();

                    addReadNumWithLink(v, position);

                } else {
                    viewHolder.mJzvdStd.onClick(v);
                }
            }
        });
    }

    /**
     * 视频
     */
    private void instanceVideoViewHolder(final VideoViewHolder viewHolder, int position) {
        // Video rows are bound the same way as audio rows, through the video holder's views and
        // player.
        final NewsMoreBean.DataBean dataBean = mDataBeanList.get(position);
        viewHolder.tvVideoTitle.setText(dataBean.getTITLE());
        viewHolder.tvVideoSource.setText(dataBean.getAUTHOR());
        viewHolder.tvVideoComment.setText(dataBean.getREAD_NUM() + "阅读");
        viewHolder.tvVideoTime.setText(DateFormatUtil.convertTimeToFormat(dataBean.getPUBLIC_TM()));

        viewHolder.mJzvdStd.setOnVideoStateChangeListener(this);
        viewHolder.mJzvdStd.setPlayerBg(dataBean.getFILE_PATH_BIG(), false);

        viewHolder.mJzvdStd.setUp(dataBean.getVIDEO_PATH(), "");

        // As in the audio row: a link item opens the web route and counts here, any other item
        // passes the click to the player.
        viewHolder.mJzvdStd.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPosition = position;
                if (dataBean.getIS_LINK().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", dataBean.getLINK_ADDRESS());
                    ARouter.getInstance()
                            .build("/base/web")
                            .with(bundle)
                            .navigation();

                    addReadNumWithLink(v, position);

                } else {
                    viewHolder.mJzvdStd.onClick(v);
                }
            }
        });
        viewHolder.mJzvdStd.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPosition = position;
                if (dataBean.getIS_LINK().equals("1")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", dataBean.getLINK_ADDRESS());
                    ARouter.getInstance()
                            .build("/base/web")
                            .with(bundle)
                            .navigation();
                    addReadNumWithLink(v, position);

                } else {
                    viewHolder.mJzvdStd.onClick(v);
                }
            }
        });
    }

    //打开外链后通知点击并增加阅读数，延时刷新显示
    void addReadNumWithLink(View v, final int pos) {
        // Reports a child click with CONSTANT_VIDEO as the type for both audio and video rows,
        // then raises the count and redraws it one second later, as a row click does.
        mOnItemClickListener.onChildItemClick(mDataBeanList.get(pos).getPUBLIC_ID(), CONSTANT_VIDEO);
        addReadNumData(pos);
        v.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(pos, "payload");
            }
        }, 1000);
    }

    @Override
    public int getItemViewType(int position) {
        // MATERIAL_TYPE is a numeric string; for example "2" gives the atlas layout, and a
        // non-numeric value throws NumberFormatException here.
        return Integer.parseInt(mDataBeanList.get(position).getMATERIAL_TYPE());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are requested.
        return mDataBeanList == null ? 0 : mDataBeanList.size();
    }

    @Override
    public void onStatePreparing() {
        // Runs when a player registered during a bind starts preparing, and reads
        // mCurrentPosition, so a start or thumbnail click has to have set it first. The count is
        // redrawn at once, unlike the one-second delay used after link clicks.
        mOnItemClickListener.onChildItemClick(mDataBeanList.get(mCurrentPosition).getPUBLIC_ID(), CONSTANT_VIDEO);
        addReadNumData(mCurrentPosition);
        notifyItemChanged(mCurrentPosition, "payload");
    }

    @Override
    public void onStatePause() {

    }

    /**
     * Set this before any click or playback, because every handler above calls the listener
     * without a null check.
     */
    public void setOnItemClickListener(OnNewsItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Each holder looks up its views once when created, so binds only set values on them.
     */
    public class ImageTextViewHolder extends RecyclerView.ViewHolder {
        private TextView tvItTitle;
        private TextView tvItSource;
        private TextView tvItComment;
        private TextView tvItTime;
        private TextView tvItPosition;
        public ImageView ivNewsCover;

        public ImageTextViewHolder(@NonNull View itemView) {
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
        private TextView tvAtlas;
        private ImageView ivAtlasPic;

        public AtlasViewHolder(@NonNull View itemView) {
            super(itemView);

            tvAtlasTitle = itemView.findViewById(R.id.tvAtlasTitle);
            tvAtlasSource = itemView.findViewById(R.id.tvAtlasSource);
            tvAtlasComment = itemView.findViewById(R.id.tvAtlasComment);
            tvAtlasTime = itemView.findViewById(R.id.tvAtlasTime);
            tvAtlas = itemView.findViewById(R.id.tvAtlas);
            ivAtlasPic = itemView.findViewById(R.id.ivAtlasPic);

        }
    }

    /**
     * mJzvdStd is the player found by jzVideo; the audio holder uses the jzAudio view with the
     * same player class.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView tvVideoTitle;
        private TextView tvVideoSource;
        private TextView tvVideoComment;
        private TextView tvVideoTime;
        private TextView tvVideo;
        private MyJzvdstd mJzvdStd;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);

            tvVideoTitle = itemView.findViewById(R.id.tvVideoTitle);
            tvVideoSource = itemView.findViewById(R.id.tvVideoSource);
            tvVideoComment = itemView.findViewById(R.id.tvVideoComment);
            tvVideoTime = itemView.findViewById(R.id.tvVideoTime);
            tvVideo = itemView.findViewById(R.id.tvVideo);
            mJzvdStd = itemView.findViewById(R.id.jzVideo);

        }
    }

    public class AudioViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAudioTitle;
        private TextView tvAudioSource;
        private TextView tvAudioComment;
        private TextView tvAudioTime;
        private TextView tvAudio;
        private MyJzvdstd mJzvdStd;

        public AudioViewHolder(@NonNull View itemView) {
            super(itemView);

            tvAudioTitle = itemView.findViewById(R.id.tvAudioTitle);
            tvAudioSource = itemView.findViewById(R.id.tvAudioSource);
            tvAudioComment = itemView.findViewById(R.id.tvAudioComment);
            tvAudioTime = itemView.findViewById(R.id.tvAudioTime);
            tvAudio = itemView.findViewById(R.id.tvAudio);
            mJzvdStd = itemView.findViewById(R.id.jzAudio);

        }
    }

}
