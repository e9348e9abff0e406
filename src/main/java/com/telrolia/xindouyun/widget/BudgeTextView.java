/*
 * Text view that shows a badge count on a filled warn-colored background. setBudgeNum stores the
 * count and sets the text, and onDraw then paints a circle for one digit or a rounded pill for
 * more, beneath the text the superclass draws. Horizontal padding of dp_4 is applied once
 * inflation finishes.
 */
package com.telrolia.xindouyun.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.telrolia.baselib.common.Util;
import com.telrolia.xindouyun.R;

public class BudgeTextView extends AppCompatTextView {

    private Paint mBgPaint;
    /**
     * Last count accepted by setBudgeNum; it picks the background shape, while the text is set
     * separately.
     */
    private int mBudgeNum;

    public BudgeTextView(Context context) {
        super(context);
        init();
    }

    public BudgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setStyle(Paint.Style.FILL);

        mBgPaint.setColor(ContextCompat.getColor(Util.getApp(), R.color.base_color_warn));
        mBgPaint.setTextAlign(Paint.Align.CENTER);

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is painted for zero, so an empty badge shows no background.
        if (mBudgeNum > 0) {
            if (mBudgeNum < 10) {
                canvas.drawCircle(getWidth() / 2, getHeight() / 2 + 2, getWidth() / 2, mBgPaint);
            } else {
                canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), getHeight() / 2, getHeight() / 2 + 2, mBgPaint);
            }
        }
        // Runs after the background so the text lands on top of it.
        super.onDraw(canvas);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setPadding(getResources().getDimensionPixelSize(R.dimen.dp_4), 0, getResources().getDimensionPixelSize(R.dimen.dp_4), 0);
    }

    public void setBudgeNum(int budgeNum) {
        // Negative counts are ignored and leave the old count and text in place.
        if (budgeNum < 0) return;

        this.mBudgeNum = budgeNum;

        // E.g. 0 clears the text, 7 shows "7", 98 shows "98", and 99 or 150 shows "99+" while the
        // stored count still selects the pill shape.
        if (budgeNum == 0) {
            setText(null);
        } else if (budgeNum < 99) {
            setText(mBudgeNum + "");
        } else {
            setText("99+");
        }
    }

}
