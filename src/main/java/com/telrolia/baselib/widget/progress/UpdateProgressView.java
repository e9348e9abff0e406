/*
 * Draws a pill-shaped button in one of two modes. Text mode fills the whole shape with the
 * foreground paint and centres the caption. Progress mode draws the background track, a foreground
 * fill proportional to mProgress and the percentage text. setProgress switches to progress mode by
 * itself, and setStatus(STATUS_SHOW_TEXT) returns to the caption.
 */
package com.telrolia.baselib.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.telrolia.baselib.R;
import com.telrolia.util.DisplayUtil;

/**
 * 更新按钮：显示文字，下载时显示进度条和百分比。进度来自下载线程，所以重绘用postInvalidate。
 */
public class UpdateProgressView extends View {
    /**
     * Any status other than STATUS_SHOW_PROGRESS draws the caption, not just this value.
     */
    public static final int STATUS_SHOW_TEXT = 1;
    public static final int STATUS_SHOW_PROGRESS = 2;

    private final Paint mBgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Never null, because setText maps null to an empty string, so onDraw can always call
     * toString.
     */
    private CharSequence mText = "";
    /**
     * Volatile so a value written on a worker thread is seen by onDraw on the UI thread.
     */
    private volatile int mProgress;
    private volatile int mStatus = STATUS_SHOW_TEXT;

    public UpdateProgressView(Context context) {
        this(context, null);
    }

    public UpdateProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBgPaint.setColor(ContextCompat.getColor(context, R.color.base_update_progress_bg));
        mFgPaint.setColor(ContextCompat.getColor(context, R.color.base_update_progress_fg));
        mTextPaint.setColor(ContextCompat.getColor(context, android.R.color.white));
        mTextPaint.setTextSize(DisplayUtil.dp2px(context, 15));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A corner radius of half the height rounds both ends into semicircles.
        float radius = getHeight() / 2f;
        Paint.FontMetrics fontMetrics = mTextPaint.getFontMetrics();
        // Font metrics top and bottom are offsets from the baseline, so subtracting their mean
        // centres the glyphs; height 40 with top -16 and bottom 4 gives 20 + 6 = 26.
        float baseLineY = getHeight() / 2f - (fontMetrics.top + fontMetrics.bottom) / 2;
        if (mStatus == STATUS_SHOW_PROGRESS) {
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, mBgPaint);
            // The fill width scales linearly, so 45 on a 200-pixel view ends at 90 pixels and 0
            // draws nothing; dividing by 100f avoids integer truncation.
            canvas.drawRoundRect(new RectF(0, 0, getWidth() * mProgress / 100f, getHeight()), radius, radius, mFgPaint);
            canvas.drawText(mProgress + "%", getWidth() / 2f, baseLineY, mTextPaint);
        } else {
            canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, mFgPaint);
            canvas.drawText(mText.toString(), getWidth() / 2f, baseLineY, mTextPaint);
        }
    }

    public void setText(CharSequence text) {
        mText = text == null ? "" : text;
        postInvalidate();
    }

    public CharSequence getText() {
        return mText;
    }

    public void setStatus(int status) {
        mStatus = status;
        postInvalidate();
    }

    public int getStatus() {
        return mStatus;
    }

    /**
     * Values outside 0 to 100 are ignored; any other value switches to the progress bar.
     */
    public void setProgress(int progress) {
        if (progress < 0 || progress > 100) {
            return;
        }
        mProgress = progress;
        // Every accepted value, including 0, forces progress mode and overrides an earlier
        // setStatus.
        mStatus = STATUS_SHOW_PROGRESS;
        postInvalidate();
    }

    public int getProgress() {
        return mProgress;
    }
}
