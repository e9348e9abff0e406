/*
 * Adds a clear icon to an EditText: the widget watches its own text and shows the icon in the
 * right compound-drawable slot only while there is text. Releasing a touch over that icon empties
 * the field, which through the watcher hides the icon again, and then calls the optional listener.
 */
package com.telrolia.module_news.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.telrolia.module_news.R;

/**
 * 带清除按钮的输入框：有内容时右侧显示清除按钮，点击后清空内容并通知监听者
 */
public class ClearEditText extends AppCompatEditText implements TextWatcher {

    private Drawable mClearDrawable;
    private OnAddClickClearListener mOnAddClickClearListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mClearDrawable = ContextCompat.getDrawable(context, R.drawable.news_ic_clear);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set once here;
        // without them the icon would have no size.
        mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        setClearIconVisible(false);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // The left, top and bottom drawables are read back and passed on unchanged, so only the
        // right slot changes.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The hit area runs from where the right padding plus icon begins to where the plain
        // padding begins. Example: width 500, total right padding 80 and right padding 20 accept x
        // strictly between 420 and 480. The null check means taps do nothing while the icon is
        // hidden.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getTotalPaddingRight() && event.getX() < getWidth() - getPaddingRight()) {
            setText("");
            if (mOnAddClickClearListener != null) {
                mOnAddClickClearListener.clickClear();
            }
            // Returning true consumes the touch, so the base class does not also handle this
            // release.
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    public void setAddClickClearListener(OnAddClickClearListener onAddClickClearListener) {
        mOnAddClickClearListener = onAddClickClearListener;
    }

    public interface OnAddClickClearListener {
        void clickClear();
    }
}
