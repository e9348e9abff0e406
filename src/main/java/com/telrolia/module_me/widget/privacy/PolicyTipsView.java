/*
 * Draws a tooltip bubble: a filled rounded rectangle holding one line of text, with a small
 * downward triangle whose tip sits at a horizontal position supplied from outside. init sizes the
 * bubble from the text paint's font metrics and the measured width of the tip string, and
 * onMeasure reports that size for wrap_content dimensions. onDraw paints nothing until
 * setTriangleX has given a nonzero x, so callers must position the triangle after layout for the
 * bubble to appear.
 */
package com.telrolia.module_me.widget.privacy;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import com.telrolia.module_me.R;
import com.telrolia.util.DisplayUtil;

/**
 * 用户协议检查tips
 */
public class PolicyTipsView extends View {

    /**
     * Default tip text; its measured width in init fixes mDefaultWidth.
     */
    private String mTips = "请先勾选同意再开启";

    private Paint mBgPaint;
    private Paint mTextPaint;

    /**
     * Bubble size derived from text and padding; onDraw shapes the bubble from these rather than
     * from the view's actual bounds, so it keeps this size whatever size the layout grants.
     */
    private int mDefaultWidth = 0;
    private int mDefaultHeight = 0;

    /**
     * Also the width of the triangle's base, because the two base corners sit half of this value
     * either side of mX.
     */
    private float mTriangleHeight;
    private int mTextPadding = 0;

    /**
     * X of the triangle tip in this view's coordinates; 0 means not yet set and suppresses all
     * drawing.
     */
    private float mX;

    public PolicyTipsView(Context context) {
        this(context, null);
    }

    public PolicyTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PolicyTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTriangleHeight = DisplayUtil.dp2px(getContext(), 6);

        mTextPadding = DisplayUtil.dp2px(getContext(), 6);

        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(ContextCompat.getColor(getContext(), R.color.login_color_black));
        mBgPaint.setStyle(Paint.Style.FILL);

        // Copies anti-alias and fill style from the background paint, then overrides size and
        // colour; the size 40 is in pixels, not dp.
        mTextPaint = new Paint(mBgPaint);
        mTextPaint.setTextSize(40);
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.base_color_white));

        // Text height plus triangle plus padding above and below, e.g. font height 47 with both
        // dp2px results 12 gives 47 + 12 + 24 = 83.
        mDefaultHeight = (int) (getFontHeight(mTextPaint) + mTriangleHeight + mTextPadding * 2);
        mDefaultWidth = (int) getFontWidth(mTextPaint, mTips) + mTextPadding * 2;
    }


    /**
     * Only the paint changes; the default width and height stay as computed for the earlier size.
     */
    public void setTextSize(float size) {
        if (mTextPaint != null) {
            mTextPaint.setTextSize(size);
        }
        invalidate();
    }

    public void setTextColor(int color) {
        if (mTextPaint != null) {
            mTextPaint.setColor(color);
        }
        invalidate();
    }

    public void setBgColor(int color) {
        if (mBgPaint != null) {
            mBgPaint.setColor(color);
        }
        invalidate();
    }

    /**
     * Recomputes both default dimensions from the current text paint before redrawing; invalidate
     * does not request a new layout, so the measured size follows only on a later measure pass.
     */
    private void setTips(String tips) {
        this.mTips = tips;
        mDefaultHeight = (int) (getFontHeight(mTextPaint) + mTriangleHeight + mTextPadding * 2);
        mDefaultWidth = (int) getFontWidth(mTextPaint, mTips) + mTextPadding * 2;
        invalidate();
    }

    public void setTriangleX(float x) {
        this.mX = x;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Only wrap_content maps to the default size; with exact or match_parent on both axes no
        // branch runs and the size set by super.onMeasure stands. getLayoutParams must be non-null
        // here.
        if (getLayoutParams().width == LayoutParams.WRAP_CONTENT && getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(mDefaultWidth, mDefaultHeight);
        } else if (getLayoutParams().width == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(mDefaultWidth, sizeHeight);
        } else if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(sizeWidth, mDefaultHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(mTips) || mX == 0) {
            return;
        }
        Path triangle = new Path();
        // Apex on the bubble's bottom edge, base on the rectangle's bottom; with mX 40, triangle
        // 12 and height 83 the points are (40,83), (34,71) and (46,71).
        triangle.moveTo(mX, mDefaultHeight);
        triangle.lineTo(mX - mTriangleHeight / 2, mDefaultHeight - mTriangleHeight);
        triangle.lineTo(mX + mTriangleHeight / 2, mDefaultHeight - mTriangleHeight);
        triangle.close();
        canvas.drawPath(triangle, mBgPaint);

        RectF rect = new RectF();
        rect.left = 0;
        rect.top = 0;
        rect.right = mDefaultWidth;
        rect.bottom = mDefaultHeight - mTriangleHeight;
        // Corner radius is a fixed 10 px regardless of density.
        canvas.drawRoundRect(rect, 10, 10, mBgPaint);

        // Text starts one padding in from the left; the baseline sits one full font height plus
        // half a padding below the top, e.g. 47 + 6 = 53.
        canvas.drawText(mTips, 0 + mTextPadding, getFontHeight(mTextPaint) + mTextPadding / 2, mTextPaint);
    }

    /**
     * 获取字符串的宽度
     */
    public float getFontWidth(Paint mPaint, String msg) {
        return mPaint.measureText(msg);
    }

    /**
     * 获取字符串的高度
     */
    public float getFontHeight(Paint mPaint) {
        // Descent minus ascent (ascent is negative) gives the height of one line of text without
        // extra leading.
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float textHeight = fm.descent - fm.ascent;
        return textHeight;
    }
}
