/*
 * Binds keyword-search results to a RecyclerView in four row layouts (image-text, atlas, video,
 * audio), chosen by the number in each item's MATERIAL_TYPE. A full bind fills text, the cover
 * image and, for video and audio rows, a MyJzvdstd player plus click handlers. A bind that carries
 * a payload only rewrites the read-count text. Starting a player or opening a linked item adds one
 * to that item's READ_NUM locally and reports the ID through OnNewsItemClickListener. It then
 * refreshes just that row with a payload. The list comes from the constructor or setSearchData and
 * is held by reference.
 */
package com.telrolia.module_news.search;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.glide.GlideApp;
import com.telrolia.module_news.R;
import com.telrolia.module_news.api.bean.NewsByKeywordBean;
import com.telrolia.module_news.news.OnNewsItemClickListener;
import com.telrolia.module_news.utils.DateFormatUtil;
import com.telrolia.module_news.widget.MyJzvdstd;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻搜索Adapter
 */

public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MyJzvdstd.OnVideoStateChangeListener {

    /**
     * Receives row taps and read-count reports; it must be set before any row is tapped or a
     * player starts, since every handler calls it without a null check.
     */
    private OnNewsItemClickListener mOnNewsItemClickListener;
    /**
     * View types 1 to 4 of onCreateViewHolder. CONSTANT_VIDEO is also the read type for both
     * video and audio items.
     */
    private static int CONSTANT_IMAGETEXT = 1;
    private static int CONSTANT_ATLAS = 2;
    private static int CONSTANT_VIDEO = 3;
    private static int CONSTANT_AUDIO = 4;
    /**
     * Items being shown; getItemCount treats null as an empty list, and addReadNumData writes
     * raised counts back into this same list.
     */
    private List<NewsByKeywordBean.DataBean> mDataBeanList;
    // 当前视频播放到的view所对应的position
    private int mCurrentPosition = -1;
    /**
     * 新闻适配器的构造函数
     *
     * @param newsListDataBeans 所有新闻的列表
     */
    public SearchAdapter(List<NewsByKeywordBean.DataBean> newsListDataBeans) {
        // Keeps the caller's list reference; a null list is accepted and shows no rows.
        mDataBeanList = newsListDataBeans;
    }

    /**
     * 设置新的数据并刷新
     *
     * @param dataBeanList
     */
    public void setSearchData(List<NewsByKeywordBean.DataBean> dataBeanList) {
        this.mDataBeanList = dataBeanList;
        // Full refresh, so every visible row is rebound without payload and its player is set up
        // again.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is the parsed MATERIAL_TYPE from getItemViewType; for example "2" becomes 2 and
        // inflates the atlas layout with an AtlasViewHolder.
        if (viewType == CONSTANT_IMAGETEXT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_imagetext, parent, false);
            return new ImageTextViewHolder(view);
        } else if (viewType == CONSTANT_ATLAS) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_atlas, parent, false);
            return new AtlasViewHolder(view);
        } else if (viewType == CONSTANT_VIDEO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_video, parent, false);
            return new VideoViewHolder(view);
        } else if (viewType == CONSTANT_AUDIO) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item_audio, parent, false);
            return new AudioViewHolder(view);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // A bind without payloads is passed on with an empty list, so it takes the full-bind
        // branch of the three-argument method.
        onBindViewHolder(holder, position, new ArrayList());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position, List payloads) {
        // Payloads in this class come from its notifyItemChanged(pos, "payload") calls, and then
        // only the read-count text is redrawn; title, cover, player and listeners stay as they
        // were bound.
        if (!payloads.isEmpty()) {
            setReadNumView(position, holder);
        } else {
            if (holder instanceof ImageTextViewHolder) {
                instanceImageTextViewHolder((ImageTextViewHolder) holder, position);
            } else if (holder instanceof AtlasViewHolder) {
                instanceAtlasViewHolder((AtlasViewHolder) holder, position);
            } else if (holder instanceof VideoViewHolder) {
                instanceVideoViewHolder((VideoViewHolder) holder, position);
            } else if (holder instanceof AudioViewHolder) {
                instanceAudioViewHolder((AudioViewHolder) holder, position);
            }
            // The row click uses the position captured at bind time and sends that item's
            // PUBLIC_ID and IS_LINK to the listener.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnNewsItemClickListener.onNewsItemClick(mDataBeanList.get(position).getPUBLIC_ID(),mDataBeanList.get(position).getIS_LINK());
                }
            });
        }

    }

    /**
     * 刷新阅读数
     * @param position
     * @param holder
     */
    private void setReadNumView(int position, RecyclerView.ViewHolder holder) {
        // Rewrites the count from the current READ_NUM plus the suffix, so after addReadNumData
        // turns "12" into "13" the row reads 13阅读.
        if (holder instanceof ImageTextViewHolder) {
            ((ImageTextViewHolder) holder).tvItComment.setText(mDataBeanList.get(position).getREAD_NUM() + "阅读");
        } else if (holder instanceof AtlasViewHolder) {
            ((AtlasViewHolder) holder).tvAtlasComment.setText(mDataBeanList.get(position).getREAD_NUM() + "阅读");
        } else if (holder instanceof VideoViewHolder) {
            ((VideoViewHolder) holder).tvVideoComment.setText(mDataBeanList.get(position).getREAD_NUM() + "阅读");
        } else if (holder instanceof AudioViewHolder) {
            ((AudioViewHolder) holder).tvAudioComment.setText(mDataBeanList.get(position).getREAD_NUM() + "阅读");
        }
    }

    /**
     * 阅读数+1
     * @param position
     */
    private void addReadNumData(int position) {
        // READ_NUM is kept as text, so it is parsed, raised and turned back into text; since the
        // expression runs left to right, "41" gives 41, then 42, then "42".
        NewsByKeywordBean.DataBean dataBean = mDataBeanList.get(position);
        dataBean.setREAD_NUM(Integer.parseInt(dataBean.getREAD_NUM())+1 + "");
        mDataBeanList.set(position,dataBean);
    }
    /**
     * 图文展示
     *
     * @param imageTextViewHolder 显示页面
     * @param position            显示的位置
     */
    private void instanceImageTextViewHolder(final ImageTextViewHolder imageTextViewHolder, int position) {
        // Fills title, author, read count and formatted publish time from the item.
        NewsByKeywordBean.DataBean dataBean = mDataBeanList.get(position);
        imageTextViewHolder.tvItTitle.setText(dataBean.getTITLE());
        imageTextViewHolder.tvItSource.setText(dataBean.getAUTHOR());
        imageTextViewHolder.tvItComment.setText(dataBean.getREAD_NUM() + "阅读");
        imageTextViewHolder.tvItTime.setText(DateFormatUtil.convertTimeToFormat(dataBean.getPUBLIC_TM()));
        // 显示位置如有则显示否则影藏
        if (dataBean.getTAGTEXT().equals("")) {
            // Both branches set visibility because a recycled holder may still carry the state of
            // the previous item.
            imageTextViewHolder.tvItPosition.setVisibility(View.GONE);
        } else {
            imageTextViewHolder.tvItPosition.setVisibility(View.VISIBLE);
            imageTextViewHolder.tvItPosition.setText(dataBean.getTAGTEXT());
        }
        // 封面如有则显示否则影藏
        if (dataBean.getFILE_PATH_SMALL().equals("")) {
            imageTextViewHolder.ivNewsCover.setVisibility(View.GONE);
        } else {
            imageTextViewHolder.ivNewsCover.setVisibility(View.VISIBLE);
            // The cover uses the small image path, scaled with fitCenter, and shows base_building
            // when loading fails.
            GlideApp.with(imageTextViewHolder.itemView.getContext()).load(dataBean.getFILE_PATH_SMALL())
                    .fitCenter()
                    .error(R.mipmap.base_building)
                    .into(imageTextViewHolder.ivNewsCover);
        }
    }

    /**
     * 图集展示
     *
     * @param atlasViewHolder 显示页面
     * @param position        显示位置
     */
    private void instanceAtlasViewHolder(final AtlasViewHolder atlasViewHolder, int position) {
        NewsByKeywordBean.DataBean dataBean = mDataBeanList.get(position);
        atlasViewHolder.tvAtlasTitle.setText(dataBean.getTITLE());
        atlasViewHolder.tvAtlasSource.setText(dataBean.getAUTHOR());
        atlasViewHolder.tvAtlasComment.setText(dataBean.getREAD_NUM() + "阅读");
        atlasViewHolder.tvAtlasTime.setText(DateFormatUtil.convertTimeToFormat(dataBean.getPUBLIC_TM()));
        // 封面如有则显示否则影藏
        if (dataBean.getFILE_PATH_BIG().equals("")) {
            atlasViewHolder.ivAtlasPic.setVisibility(View.GONE);
        } else {
            atlasViewHolder.ivAtlasPic.setVisibility(View.VISIBLE);
            // Atlas rows use the big image path without fitCenter, with the same error image.
            GlideApp.with(atlasViewHolder.itemView.getContext()).load(dataBean.getFILE_PATH_BIG())
                    .error(R.mipmap.base_building)
                    .into(atlasViewHolder.ivAtlasPic);
        }
    }

    /**
     * 音频展示
     *
     * @param audioViewHolder 显示界面
     * @param position        显示位置
     */
    private void instanceAudioViewHolder(final AudioViewHolder audioViewHolder, final int position) {
        // dataBean and position are final so the click handlers below capture this item.
        final NewsByKeywordBean.DataBean dataBean = mDataBeanList.get(position);
        audioViewHolder.tvAudioTitle.setText(dataBean.getTITLE());
        audioViewHolder.tvAudioSource.setText(dataBean.getAUTHOR());
        audioViewHolder.tvAudioComment.setText(dataBean.getREAD_NUM() + "阅读");
        audioViewHolder.tvAudioTime.setText(DateFormatUtil.convertTimeToFormat(dataBean.getPUBLIC_TM()));
        // 视频部分
        audioViewHolder.mJzvdStd.setOnVideoStateChangeListener(this);
        // 显示区域
        audioViewHolder.mJzvdStd.setPlayerBg(dataBean.getFILE_PATH_BIG(), false);
        // 传入视频路径和标题
        audioViewHolder.mJzvdStd.setUp(dataBean.getVIDEO_PATH(), "");
        // Start button and thumbnail get identical handlers: each records the row, then either
        // opens LINK_ADDRESS in the web route and counts a read when IS_LINK is "1", or passes the
        // click to the player.
        audioViewHolder.mJzvdStd.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Must be set before the player's own onClick, because onStatePreparing reads it
                // to know which item to count.
                mCurrentPosition = position;
                if (dataBean.getIS_LINK().equals("1")){
                    // 外链的情况下，跳转到H5网页
                    Bundle bundle = new Bundle();
                    bundle.putString("url", dataBean.getLINK_ADDRESS());
                    ARouter.getInstance().build("/base/web").with(bundle).navigation();
                    addReadNumWithLink(v,position);
                }else {
                    // For non-link items the count is not raised here but later in
                    // onStatePreparing.
                    audioViewHolder.mJzvdStd.onClick(v);
                }
            }
        });
        // The thumbnail repeats the start-button logic, so a tap on either takes the same path.
        audioViewHolder.mJzvdStd.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPosition = position;
                if (dataBean.getIS_LINK().equals("1")){
                    // 外链的情况下，跳转到H5网页
                    Bundle bundle = new Bundle();
                    bundle.putString("url", dataBean.getLINK_ADDRESS());
                    ARouter.getInstance().build("/base/web").with(bundle).navigation();
                    addReadNumWithLink(v,position);
                }else {
                    audioViewHolder.mJzvdStd.onClick(v);
                }
            }
        });

    }

    /**
     * 视频展示
     *
     * @param videoViewHolder
     * @param position
     */
    private void instanceVideoViewHolder(final VideoViewHolder videoViewHolder, final int position) {
        // Video rows are bound like audio rows: the player background uses FILE_PATH_BIG and the
        // title passed to setUp is empty.
        final NewsByKeywordBean.DataBean dataBean = mDataBeanList.get(position);
        videoViewHolder.tvVideoTitle.setText(dataBean.getTITLE());
        videoViewHolder.tvVideoSource.setText(dataBean.getAUTHOR());
        videoViewHolder.tvVideoComment.setText(dataBean.getREAD_NUM() + "阅读");
        videoViewHolder.tvVideoTime.setText(DateFormatUtil.convertTimeToFormat(dataBean.getPUBLIC_TM()));
        videoViewHolder.mJzvdStd.setOnVideoStateChangeListener(this);
        // 显示区域
        videoViewHolder.mJzvdStd.setPlayerBg(dataBean.getFILE_PATH_BIG(), false);
        // 传入视频路径和标题
        videoViewHolder.mJzvdStd.setUp(dataBean.getVIDEO_PATH(), "");
        // A link item (IS_LINK "1") opens LINK_ADDRESS through the web route with a url extra
        // only, without the title that the activity's showNewsDetail adds.
        videoViewHolder.mJzvdStd.startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPosition = position;
                if (dataBean.getIS_LINK().equals("1")){
                    Bundle bundle = new Bundle();
                    bundle.putString("url", dataBean.getLINK_ADDRESS());
                    ARouter.getInstance().build("/base/web").with(bundle).navigation();
                    addReadNumWithLink(v,position);
                }else {
                    videoViewHolder.mJzvdStd.onClick(v);
                }
            }
        });
        videoViewHolder.mJzvdStd.thumbImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCurrentPosition = position;
                if (dataBean.getIS_LINK().equals("1")){
                    Bundle bundle = new Bundle();
                    bundle.putString("url", dataBean.getLINK_ADDRESS());
                    ARouter.getInstance().build("/base/web").with(bundle).navigation();
                    addReadNumWithLink(v,position);
                }else {
                    videoViewHolder.mJzvdStd.onClick(v);
                }
            }
        });
    }

    /**
     * 当视频进行准备的时候调用：增加阅读数之后刷新recyclerView
     */
    @Override
    public void onStatePreparing() {
        // 更改数据
        mOnNewsItemClickListener.onChildItemClick(mDataBeanList.get(mCurrentPosition).getPUBLIC_ID(),CONSTANT_VIDEO);
        // mCurrentPosition must already hold the clicked row; the listener is told first, then the
        // local count is raised.
        addReadNumData(mCurrentPosition);
        // The payload limits the rebind to the read-count text, so the preparing player is not set
        // up again.
        notifyItemChanged(mCurrentPosition,"payload");
    }

    /**
     * Pausing changes no data.
     */
    @Override
    public void onStatePause() {
    }

    /**
     * Used for link items, which never reach the player: it reports the read and raises the local
     * count at once, then redraws the row 1000 ms later through a runnable posted on the clicked
     * view.
     */
    void addReadNumWithLink(View view,final int pos){
        mOnNewsItemClickListener.onChildItemClick(mDataBeanList.get(pos).getPUBLIC_ID(),CONSTANT_VIDEO);
        addReadNumData(pos);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                notifyItemChanged(pos,"payload");
            }
        },1000);
    }
    /**
     * 重写方法获取view类型
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {
        // The row type is MATERIAL_TYPE read as an integer, e.g. "4" gives the audio layout; the
        // value must be numeric text or parseInt throws.
        return Integer.parseInt(mDataBeanList.get(position).getMATERIAL_TYPE());
    }

    @Override
    public int getItemCount() {
        // A null list, from the constructor or setSearchData, shows as zero rows.
        if (mDataBeanList == null) {
            return 0;
        }
        return mDataBeanList.size();
    }

    /**
     * Holder for image-text rows; tvItComment is the view the payload path rewrites with the read
     * count.
     */
    public class ImageTextViewHolder extends RecyclerView.ViewHolder {
        private TextView tvItTitle;
        private TextView tvItSource;
        private TextView tvItComment;
        private TextView tvItTime;
        private TextView tvItPosition;
        private ImageView ivNewsCover;

        public ImageTextViewHolder(View itemView) {
            super(itemView);
            tvItTitle = itemView.findViewById(R.id.tvItTitle);
            tvItSource = itemView.findViewById(R.id.tvItSource);
            tvItComment = itemView.findViewById(R.id.tvItComment);
            tvItTime = itemView.findViewById(R.id.tvItTime);
            tvItPosition = itemView.findViewById(R.id.tvItPosition);
            ivNewsCover = itemView.findViewById(R.id.ivNewsCover);
        }
    }

    /**
     * Holder for atlas rows; the big picture goes into ivAtlasPic and the count into
     * tvAtlasComment.
     */
    public class AtlasViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAtlasTitle;
        private TextView tvAtlasSource;
        private TextView tvAtlasComment;
        private TextView tvAtlasTime;
        private TextView tvAtlas;
        private ImageView ivAtlasPic;

        public AtlasViewHolder(View itemView) {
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
     * Holder for video rows; mJzvdStd is the MyJzvdstd player with id jzVideo.
     */
    public class VideoViewHolder extends RecyclerView.ViewHolder {
        private TextView tvVideoTitle;
        private TextView tvVideoSource;
        private TextView tvVideoComment;
        private TextView tvVideoTime;
        private TextView tvVideo;
        private MyJzvdstd mJzvdStd;

        public VideoViewHolder(View itemView) {
            super(itemView);
            tvVideoTitle = itemView.findViewById(R.id.tvVideoTitle);
            tvVideoSource = itemView.findViewById(R.id.tvVideoSource);
            tvVideoComment = itemView.findViewById(R.id.tvVideoComment);
            tvVideoTime = itemView.findViewById(R.id.tvVideoTime);
            tvVideo = itemView.findViewById(R.id.tvVideo);
            mJzvdStd = itemView.findViewById(R.id.jzVideo);
        }

    }

    /**
     * The audio holder has the same shape as the video one, with its player under jzAudio.
     */
    public class AudioViewHolder extends RecyclerView.ViewHolder {
        private TextView tvAudioTitle;
        private TextView tvAudioSource;
        private TextView tvAudioComment;
        private TextView tvAudioTime;
        private TextView tvAudio;
        private MyJzvdstd mJzvdStd;

        public AudioViewHolder(View itemView) {
            super(itemView);
            tvAudioTitle = itemView.findViewById(R.id.tvAudioTitle);
            tvAudioSource = itemView.findViewById(R.id.tvAudioSource);
            tvAudioComment = itemView.findViewById(R.id.tvAudioComment);
            tvAudioTime = itemView.findViewById(R.id.tvAudioTime);
            tvAudio = itemView.findViewById(R.id.tvAudio);
            mJzvdStd = itemView.findViewById(R.id.jzAudio);
        }

    }

    /**
     * Set by SearchActivity to itself; the field stays null until this is called.
     */
    public void setOnNewsItemClickListener(OnNewsItemClickListener onNewsItemClickListener){
        mOnNewsItemClickListener = onNewsItemClickListener;
    }
}
