/*
 * An image view the user can drag around its parent and that then springs to rest partly hidden
 * against the nearer left or right edge. onTouchEvent records the down point, moves the view
 * centred under the finger once movement passes the paging touch slop, and on release either
 * performs a click or starts the shared ValueAnimator toward the chosen edge. The animator only
 * changes X, through a listener that holds the view weakly; setVisibility(VISIBLE) reuses it to
 * dock the view at the right edge after layout.
 */
package com.telrolia.dwebview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;

import android.support.v7.widget.AppCompatImageView;
import android.support.v4.view.ViewConfigurationCompat;

import java.lang.ref.WeakReference;

/**
 * 可移动按钮控件
 */
public class MoveImageView extends AppCompatImageView {

    public final ViewConfiguration touchConfig;
    public final ValueAnimator animator;
    public final WeakUpdateListener updateListener;
    /**
     * Screen Y of the parent's top, worked out on the first touch; -1 marks it as not yet known.
     */
    public float touchOffsetY = -1;
    public float downX = 0;
    public float downY = 0;
    /**
     * True once the finger has passed the slop during the current gesture; decides between click
     * and snap on release.
     */
    public boolean dragging = false;

    public MoveImageView(Context context) {
        super(context);

        touchConfig = ViewConfiguration.get(getContext());

        animator = new ValueAnimator();
        updateListener = new WeakUpdateListener(new WeakReference<>(this));
        initAnimator();
    }

    public MoveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);

        touchConfig = ViewConfiguration.get(getContext());

        animator = new ValueAnimator();
        updateListener = new WeakUpdateListener(new WeakReference<>(this));
        initAnimator();
    }

    public MoveImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        touchConfig = ViewConfiguration.get(getContext());

        animator = new ValueAnimator();
        updateListener = new WeakUpdateListener(new WeakReference<>(this));
        initAnimator();
    }

    public final void initAnimator() {
        animator.setDuration(500);
        // Tension 2 makes the view pass its target slightly and settle back.
        animator.setInterpolator(new OvershootInterpolator(2));
        animator.addUpdateListener(updateListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Cancelling lets the user grab the view in the middle of a snap.
                animator.cancel();
                dragging = false;
                downX = event.getX();
                downY = event.getY();
                if (touchOffsetY <= 0) {
                    // Raw screen Y minus the view's Y in its parent minus the touch Y inside the
                    // view leaves the parent's top in screen coordinates. Example: raw 300, view Y
                    // 200, touch 40 gives 60. Only values above 0 are kept, so a result of 0 is
                    // recomputed on the next down.
                    touchOffsetY = event.getRawY() - getY() - event.getY();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int touchSlop = ViewConfigurationCompat.getScaledPagingTouchSlop(touchConfig);

                // Both distances are measured against the down point in view-local coordinates.
                if (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop) {
                    ViewGroup parent = (ViewGroup) getParent();

                    // Raw finger position minus half the size centres the view under the finger; X
                    // is not clamped while dragging, only corrected by the snap on release.
                    float newX = event.getRawX() - getWidth() / 2.0f;
                    float newY = event.getRawY() - touchOffsetY - getHeight() / 2.0f;

                    if (newY < 0) {
                        newY = 0;
                    } else if (event.getRawY() > parent.getHeight() + touchOffsetY - getHeight() / 2.0f) {
                        newY = parent.getHeight() - getHeight();
                    }

                    setX(newX);
                    setY(newY);

                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    // A cancelled gesture without dragging also counts as a click.
                    performClick();
                } else {
                    ViewGroup parent = (ViewGroup) getParent();
                    // snap to the nearer side, leaving part of the view off-screen
                    if (getX() + getWidth() / 2.0f > parent.getWidth() / 2.0f) {
                        // Example: parent 1080 wide, view 100 wide at X 500: its centre 550 is
                        // past 540, so it animates to 1020, leaving 40 pixels beyond the right
                        // edge; on the left side it would go to -40.
                        animator.setFloatValues(getX(), parent.getWidth() - getWidth() * 3 / 5.0f);
                    } else {
                        animator.setFloatValues(getX(), -getWidth() * 2 / 5.0f);
                    }
                    animator.start();
                }
                break;
        }
        // Every event is consumed so this view keeps receiving the move and up events of its
        // gesture.
        return true;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        if (visibility == VISIBLE) {
            // Posted so parent and view widths are measured before the right-edge target is
            // computed.
            post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup parent = (ViewGroup) getParent();

                    animator.setFloatValues(getX(), parent.getWidth() - getWidth() * 3 / 5.0f);
                    animator.start();
                }
            });

        }
    }

    public static class WeakUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        /**
         * Weak so the listener does not by itself keep the view alive; as a static nested class it
         * carries no hidden outer reference either.
         */
        public final WeakReference<MoveImageView> viewRef;

        public WeakUpdateListener(WeakReference<MoveImageView> viewRef) {
            this.viewRef = viewRef;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            MoveImageView view = viewRef.get();
            if (view != null) {
                // Updates that arrive after the view has been collected are ignored.
                view.setX((float) animation.getAnimatedValue());
            }
        }
    }
}
