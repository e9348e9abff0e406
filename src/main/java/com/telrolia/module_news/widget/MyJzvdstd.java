/*
 * Extends the JZVD standard player so a screen can be told when playback is preparing or pausing,
 * and so a remote image can be shown behind the player. Most overrides only call super, and
 * several also log user actions under the "JZVD" tag. Notifications go through stateListener:
 * pause is reported every time, but preparing is filtered by notifiedPlaying. That flag is cleared
 * when playback starts or fails, so the first prepare after either one is reported again.
 */
package com.telrolia.module_news.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrolia.baselib.R;
import com.telrolia.baselib.glide.GlideApp;

public class MyJzvdstd extends JzvdStd {
    /**
     * Callback for the player's state changes; onStatePreparing is sent at most once between two
     * playing or error states, while onStatePause is sent on every pause.
     */
    public interface OnVideoStateChangeListener {
        void onStatePreparing();

        void onStatePause();
    }

    /**
     * Left null until setOnVideoStateChangeListener is called; both notifying methods check for
     * null and then skip the callback.
     */
    public OnVideoStateChangeListener stateListener;
    // Set once the listener has been told about playback; reset again by onStateError() and onStatePlaying()
    public boolean notifiedPlaying = false;

    public MyJzvdstd(Context context) {
        super(context);
    }

    public MyJzvdstd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        // The layout comes from baselib's R, the same R whose ids onClick and onTouch compare
        // against.
        return R.layout.jz_layout_std;
    }

    public void setOnVideoStateChangeListener(OnVideoStateChangeListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void init(Context context) {
        super.init(context);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
    }

    @Override
    public void startVideo() {
        super.startVideo();
        Log.i("JZVD", "startVideo");
    }

    @Override
    public void changeUiToComplete() {
        super.changeUiToComplete();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
    }

    @Override
    public void changeUiToPauseClear() {
        super.changeUiToPauseClear();
    }

    @Override
    public void changeUiToPauseShow() {
        super.changeUiToPauseShow();
    }

    @Override
    public void changeUiToPlayingClear() {
        super.changeUiToPlayingClear();
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
    }

    @Override
    public void changeUiToPreparing() {
        super.changeUiToPreparing();
    }

    @Override
    public void onClickUiToggle() {
        super.onClickUiToggle();
        Log.i("JZVD", "click blank");
    }

    @Override
    public void gotoScreenFullscreen() {
        super.gotoScreenFullscreen();
        Log.i("JZVD", "goto Fullscreen");
    }

    @Override
    public void gotoScreenNormal() {
        super.gotoScreenNormal();
        Log.i("JZVD", "quit Fullscreen");
    }

    @Override
    public void onClick(View view) {
        // The base player handles the click first; the id checks below only add log lines.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.fullscreen) {
            Log.i("JZVD", "onClick: fullscreen button");
        } else if (id == R.id.start) {
            Log.i("JZVD", "onClick: start button");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Runs the base touch handling first and then reports the event as not consumed, whatever
        // super returned.
        super.onTouch(v, event);
        int id = v.getId();
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    // mChangePosition and mChangeVolume are inherited flags, read here after super
                    // has handled the release.
                    if (mChangePosition) {
                        Log.i("JZVD", "Touch screen seek position");
                    }
                    if (mChangeVolume) {
                        Log.i("JZVD", "Touch screen change volume");
                    }
                    break;
            }
        }
        return false;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        Log.i("JZVD", "Seek position ");
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        Log.i("JZVD", "Auto complete");
    }

    @Override
    public void onStateError() {
        super.onStateError();
        // Clearing the flag after an error lets the next retry report preparing again.
        notifiedPlaying = false;
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        if (stateListener != null) {
            stateListener.onStatePause();
        }
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Ends one notification cycle. For example: the first prepare notifies and sets the flag,
        // a second prepare before playing is skipped, playing clears the flag, and the next
        // prepare notifies again.
        notifiedPlaying = false;
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        // The flag is checked and set before the listener runs, so one prepare cycle never
        // produces a second preparing callback.
        if (notifiedPlaying) {
            return;
        }
        notifiedPlaying = true;
        if (stateListener != null) {
            stateListener.onStatePreparing();
        }
    }

    /**
     * Loads the image at url without blocking and sets it as the background of the thumbnail view;
     * when alsoSetSurface is true, it also goes behind the video surface container.
     */
    public void setPlayerBg(String url, final boolean alsoSetSurface) {
        // DiskCacheStrategy.DATA keeps the fetched source data on disk, so a later call with the
        // same url can decode it without downloading it again.
        GlideApp.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                MyJzvdstd.this.thumbImageView.setBackground(resource);
                if (alsoSetSurface) {
                    MyJzvdstd.this.textureViewContainer.setBackground(resource);
                }
            }
        });
    }
}
