/*
 * Draws a pill-shaped button that shows either a label or a progress bar with a percentage. The
 * background pill is painted first and the foreground colour is composited onto it with SRC_IN, so
 * the fill stays inside the rounded ends. setStatus switches between label mode, which enables the
 * view, and progress mode, which disables it; setProgress accepts 0 to 100, forces progress mode
 * and redraws. onMeasure substitutes a default 200 by 40 dp size for wrap_content dimensions.
 */
package com.telrolia.module_me.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.telrolia.module_me.R;
import com.telrolia.util.DisplayUtil;

/**
 * 上传进度条
 */
public class UploadProgressBar extends View {
    /**
     * Values for mStatus; any other value makes onDraw draw only the background.
     */
    public static int STATUS_SHOW_TEXT = 1;
    public static int STATUS_SHOW_PROGRESS = 2;


    private Paint mBgPaint;
    private Paint mFgPaint;
    private Paint mTextPaint;

    /**
     * Label for text mode, replaced by the def_text attribute when that is set.
     */
    private String mDefText = "立即更新";
    private int mDefaultWidth = 0;
    private int mDefaultHeight = 0;

    /**
     * Percentage from 0 to 100, the range setProgress lets through.
     */
    private int mProgress;
    private int mStatus = STATUS_SHOW_TEXT;

    private boolean isFillet;
    private int mBgColor;

    public UploadProgressBar(Context context) {
        this(context, null);
    }

    public UploadProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UploadProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.upload_progressbar);
        String defText = typedArray.getString(R.styleable.upload_progressbar_def_text);
        if (defText != null) {
            mDefText = defText;
        }
        // Typed array is not recycled after these reads.
        mBgColor = typedArray.getResourceId(R.styleable.upload_progressbar_bg_color, 0);
        isFillet = typedArray.getBoolean(R.styleable.upload_progressbar_is_fillet, false);

        mDefaultWidth = DisplayUtil.dp2px(context, 200);
        mDefaultHeight = DisplayUtil.dp2px(context, 40);

        initPaint(context);

        // The SRC_IN foreground depends on blending with the background just drawn; a software
        // layer keeps that blend within this view's own pixels.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    private void initPaint(Context context) {
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(ContextCompat.getColor(context, R.color.base_color_dialog_update_progress_bg));
        mBgPaint.setStyle(Paint.Style.FILL);

        mFgPaint = new Paint(mBgPaint);
        mFgPaint.setColor(ContextCompat.getColor(context, R.color.me_theme_yellow));
        // SRC_IN keeps the foreground only where the destination already has pixels, clipping the
        // fill to the rounded background.
        mFgPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        mTextPaint = new Paint();
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.base_color_white));
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(context.getResources().getDimensionPixelSize(R.dimen.base_text_size_small));
        // Centre alignment makes the x given to drawText the midpoint of the text.
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        float top = fontMetrics.top;//为基线到字体上边框的距离
        float bottom = fontMetrics.bottom;//为基线到字体下边框的距离
        // Centres the text box vertically: top is negative, so for height 80, top -30 and bottom 8
        // the baseline is 40 + 15 - 4 = 51.
        int baseLineY = (int) (getHeight() / 2.0f - top / 2 - bottom / 2);//基线中间点的y轴计算公式

        // A radius of half the height gives semicircular ends.
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), getHeight() / 2, getHeight() / 2, mBgPaint);

        if (mStatus == STATUS_SHOW_TEXT) {
            // Text mode fills the whole pill with the foreground colour under the label.
            canvas.drawRect(0, 0, getWidth(), getHeight(), mFgPaint);
            canvas.drawText(mDefText, getWidth() / 2, baseLineY, mTextPaint);
        } else if (mStatus == STATUS_SHOW_PROGRESS) {
            // Fill width scales with progress, e.g. width 400 at 25 percent fills up to x 100.
            canvas.drawRect(0, 0, getWidth() * (mProgress / 100.0f), getHeight(), mFgPaint);

            canvas.drawText(mProgress + "%", getWidth() / 2, baseLineY, mTextPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Same wrap_content rule as in PolicyTipsView; other dimensions keep the super.onMeasure
        // result, and getLayoutParams must be non-null.
        if (getLayoutParams().width == LayoutParams.WRAP_CONTENT && getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(mDefaultWidth, mDefaultHeight);
        } else if (getLayoutParams().width == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(mDefaultWidth, sizeHeight);
        } else if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(sizeWidth, mDefaultHeight);
        }
    }

    public void setStatus(int mStatus) {
        this.mStatus = mStatus;
        if (mStatus == STATUS_SHOW_TEXT) {
            // Status values other than the two constants are stored but leave the enabled state
            // unchanged.
            setEnabled(true);
        } else if (mStatus == STATUS_SHOW_PROGRESS) {
            setEnabled(false);
        }
        invalidate();
    }

    public void setProgress(int progress) {
        // Out-of-range values are ignored outright, keeping the current status and progress.
        if (progress < 0 || progress > 100) {
            return;
        }
        // Sets the status directly instead of calling setStatus, so the enabled state is not
        // changed here.
        mStatus = STATUS_SHOW_PROGRESS;
        this.mProgress = progress;
        invalidate();
    }
}
