/*
 * A clickable login button view that shows either a text label or a loading row, switched by three
 * status methods that each pair visibility with an enabled and pressed state. setPressed and
 * setEnabled are overridden to pass every change to a lazily created AlphaViewHelper, so the
 * status methods also drive the button's look.
 */
package com.telrolia.module_me.widget.loginInput;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.telrolia.module_me.R;
import com.telrolia.widget.view.AlphaViewHelper;

public class LoginLayout extends FrameLayout {


    public LoginLayout(@NonNull Context context) {
        this(context, null);
    }

    public LoginLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // Makes the whole layout take touches, so it gets pressed state and clicks like a button.
        setClickable(true);
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.login_view_login, this, true);
        TypedArray mTypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.login_layout);
        String btnText = mTypedArray.getString(R.styleable.login_layout_btn_text);
        mTypedArray.recycle();

        TextView tvLogin = rootView.findViewById(R.id.tvParpareLogin);
        // Falls back to "登录" when the btn_text attribute is absent.
        tvLogin.setText(null == btnText ? "登录" : btnText);
    }

    private AlphaViewHelper mAlphaViewHelper;

    /**
     * Created on the first call from either override or from setChangeAlphaWhenPress, always with
     * this view as its target.
     */
    private AlphaViewHelper getAlphaViewHelper() {
        if (mAlphaViewHelper == null) {
            mAlphaViewHelper = new AlphaViewHelper(this);
        }
        return mAlphaViewHelper;
    }

    @Override
    public void setPressed(boolean pressed) {
        // super runs first, so the view's own state is already updated when the helper reacts.
        super.setPressed(pressed);
        getAlphaViewHelper().onPressedChanged(this, pressed);
    }


    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        getAlphaViewHelper().onEnabledChanged(this, enabled);
    }


    public void setChangeAlphaWhenPress(boolean changeAlphaWhenPress) {
        getAlphaViewHelper().setChangeAlphaWhenPress(changeAlphaWhenPress);
    }


    /**
     * 加载中
     */
    public void setLoadingStatus() {
        // Disables the view and then marks it pressed, so it takes the disabled, pressed look
        // while the loading row shows.
        findViewById(R.id.tvParpareLogin).setVisibility(View.GONE);
        findViewById(R.id.llLogining).setVisibility(View.VISIBLE);
        setEnabled(false);
        setPressed(true);
    }

    /**
     * 准备状态
     */
    public void setPrepareStatus() {
        findViewById(R.id.tvParpareLogin).setVisibility(View.VISIBLE);
        findViewById(R.id.llLogining).setVisibility(View.GONE);
        // Reverses setLoadingStatus: the label comes back, and the view is enabled and not
        // pressed.
        setEnabled(true);
        setPressed(false);
    }

    /**
     * 不可点击的准备状态
     */
    public void setUnClickablePrepareStatus() {
        findViewById(R.id.tvParpareLogin).setVisibility(View.VISIBLE);
        findViewById(R.id.llLogining).setVisibility(View.GONE);
        // Shows the label as setPrepareStatus does, but keeps the disabled, pressed state of
        // loading.
        setEnabled(false);
        setPressed(true);
    }
}
