/*
 * Custom view that fills its bounds with white except for a curved bite taken out of the top edge.
 * onMeasure records the measured size in mDefaultWidth and mDefaultHeight, and onDraw builds a
 * quadratic curve from those fields. Drawing therefore relies on measurement having run first.
 */
package com.telrolia.module_me.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class ArcShapeView extends View {
    private Paint paint;
    /**
     * Overwritten on every measure pass with the spec size; the initial 100 only lasts until the
     * first measure.
     */
    private int mDefaultWidth = 100;
    private int mDefaultHeight = 100;

    private Path path;

    public ArcShapeView(Context context) {
        this(context, null);
    }

    public ArcShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initData();
    }

    public void initData() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG); // 设置抗锯齿
        paint.setStyle(Paint.Style.FILL);

        path = new Path();

        paint.setColor(Color.WHITE);
        paint.setTextSize(52);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        mDefaultWidth = widthSize;
        mDefaultHeight = heightSize;

        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(mDefaultWidth, mDefaultHeight);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(mDefaultWidth, heightSize);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(widthSize, mDefaultHeight);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 初始点的 x 坐标
        int startX = 0;
        // 终点的 x 坐标
        int endX = startX + mDefaultWidth;
        // 控制点的 x 坐标
        int controlX = startX + (endX - startX) / 2;
        //控制点的 Y 坐标
        int controlY = mDefaultHeight - 10;

        path.moveTo(0, 0);
        path.quadTo(controlX, controlY, mDefaultWidth, 0);
        path.moveTo(0, 0);
        // DIFFERENCE removes the area enclosed between the top edge and the curve, so the
        // rectangle below only paints white outside that bowl.
        canvas.clipPath(path, Region.Op.DIFFERENCE);

        canvas.drawRect(new Rect(0, 0, mDefaultWidth, mDefaultHeight), paint);
    }

}
