package com.telrolia.module_news.widget.video;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import cn.jzvd.JzvdStd;

import com.app.base.image.ImageLoader;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.telrolia.baselib.R;

public class MyJzvdstd extends JzvdStd {
    public interface VideoStateListener {
        void onVideoStarted();

        void onVideoCompleted();
    }

    public VideoStateListener stateListener;
    // Set once the listener has been told about playback; reset again by t() and w()
    public boolean notifiedPlaying = false;

    public MyJzvdstd(Context context) {
        super(context);
    }

    public MyJzvdstd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.jz_layout_std;
    }

    public void setOnVideoStateChangeListener(VideoStateListener listener) {
        this.stateListener = listener;
    }

    @Override
    public void l(Context context) {
        super.l(context);
    }

    @Override
    public void n(int screen, int type) {
        super.n(screen, type);
    }

    @Override
    public void o(int currentScreen, int targetScreen) {
        super.o(currentScreen, targetScreen);
    }

    @Override
    public void P() {
        super.P();
        Log.i("JZVD", "startVideo");
    }

    @Override
    public void T() {
        super.T();
    }

    @Override
    public void U() {
        super.U();
    }

    @Override
    public void V() {
        super.V();
    }

    @Override
    public void W() {
        super.W();
    }

    @Override
    public void X() {
        super.X();
    }

    @Override
    public void Y() {
        super.Y();
    }

    @Override
    public void Z() {
        super.Z();
    }

    @Override
    public void a0() {
        super.a0();
    }

    @Override
    public void i0() {
        super.i0();
        Log.i("JZVD", "click blank");
    }

    @Override
    public void j() {
        super.j();
        Log.i("JZVD", "goto Fullscreen");
    }

    @Override
    public void k() {
        super.k();
        Log.i("JZVD", "quit Fullscreen");
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int i = view.getId();
        if (i == R.id.fullscreen) {
            Log.i("JZVD", "onClick: fullscreen button");
        } else if (i == R.id.start) {
            Log.i("JZVD", "onClick: start button");
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        super.onTouch(v, event);
        int id = v.getId();
        if (id == R.id.surface_container) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    if (D) {
                        Log.i("JZVD", "Touch screen seek position");
                    }
                    if (C) {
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
    public void s() {
        super.s();
        Log.i("JZVD", "Auto complete");
    }

    @Override
    public void t() {
        super.t();
        notifiedPlaying = false;
    }

    @Override
    public void u() {
        super.u();
    }

    @Override
    public void v() {
        super.v();
        if (stateListener != null) {
            stateListener.onVideoCompleted();
        }
    }

    @Override
    public void w() {
        super.w();
        notifiedPlaying = false;
    }

    @Override
    public void x() {
        super.x();
        if (notifiedPlaying) {
            return;
        }
        notifiedPlaying = true;
        if (stateListener != null) {
            stateListener.onVideoStarted();
        }
    }

    public void loadThumbnail(String url, final boolean alsoSetSurface) {
        ImageLoader.with(this).load(url).diskCacheStrategy(DiskCacheStrategy.DATA).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                MyJzvdstd.this.b0.setBackground(resource);
                if (alsoSetSurface) {
                    MyJzvdstd.this.q.setBackground(resource);
                }
            }
        });
    }
}
