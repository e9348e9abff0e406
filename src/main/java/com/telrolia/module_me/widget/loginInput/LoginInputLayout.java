/*
 * Wraps an inflated row of icon, type title, text field and optional clear button into one login
 * input, configured once from XML attributes in init, which every constructor calls. The field's
 * text watcher and focus listener both point back at this view, and together they keep the clear
 * button visible only while the field has focus and holds text. Text changes and clear clicks go
 * to one optional OnInputEventListener, and getInputText and setInputText read and write the field
 * directly.
 */
package com.telrolia.module_me.widget.loginInput;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrolia.module_me.R;
import com.telrolia.widget.view.AlphaImageButton;

public class LoginInputLayout extends FrameLayout implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener {
    private TextInputEditText mEtInput;
    private AlphaImageButton mImgClear;
    private TextView mTypeName;
    /**
     * Mirrors login_is_delete, which defaults to true. mImgClear is only looked up when this is
     * true, so every use of mImgClear sits behind a check of this flag.
     */
    private boolean isDelete = true;

    public LoginInputLayout(Context context) {
        super(context);
        init(context, null);
    }

    public LoginInputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public LoginInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 获取输入的内容
     */
    public String getInputText() {
        // The Editable can be null, so an empty string is returned instead and callers never need
        // a null check.
        return mEtInput.getText() == null ? "" : mEtInput.getText().toString();
    }

    /**
     * 设置输入的内容
     *
     */
    public void setInputText(String text) {
        // Setting text fires afterTextChanged, so the listener also hears about text set from
        // code.
        mEtInput.setText(text);
    }


    private void init(Context context, AttributeSet attributeSet) {
        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.login_view_input, this, true);

        // Attributes are read before any child view is touched, and the TypedArray is recycled
        // right after. Icon, colour, line and background ids default to 0, which the code below
        // treats as unset, so the layout's own values stay in place.
        TypedArray mTypedArray = context.obtainStyledAttributes(attributeSet, R.styleable.login_input);
        //图标
        int iconId = mTypedArray.getResourceId(R.styleable.login_input_login_icon, 0);
        //提示语
        String hint = mTypedArray.getString(R.styleable.login_input_login_hint);
        //类型标题
        String typeName = mTypedArray.getString(R.styleable.login_input_login_type_name);
        //文字颜色
        int textColor = mTypedArray.getResourceId(R.styleable.login_input_login_text_color, 0);
        //hint颜色
        int hintColor = mTypedArray.getResourceId(R.styleable.login_input_login_hint_color, 0);
        // 是否显示分割线
        int botLine = mTypedArray.getResourceId(R.styleable.login_input_login_bot_line, 0);
        // 是否隐藏密码
        boolean isPassword = mTypedArray.getBoolean(R.styleable.login_input_login_is_password, false);
        //是否显示删除
        isDelete = mTypedArray.getBoolean(R.styleable.login_input_login_is_delete, true);
        //背景颜色
        int bgColor=mTypedArray.getResourceId(R.styleable.login_input_login_bg_color, 0);
        mTypedArray.recycle();

        RelativeLayout mRlInputLayout = findViewById(R.id.rlInputLayout);
        if (bgColor != 0) {
            mRlInputLayout.setBackground(getResources().getDrawable(bgColor));
        }
        ImageView mIvIcon = rootView.findViewById(R.id.imgIcon);
        if (iconId != 0) {
            mIvIcon.setImageResource(iconId);
        }
        //输入框
        mEtInput = rootView.findViewById(R.id.etTextInput);
        mEtInput.setHint(hint);
        //分类的标题
        mTypeName = rootView.findViewById(R.id.tvTypeName);
        mTypeName.setText(typeName);
        //hint颜色
        if (hintColor != 0) {
            mEtInput.setHintTextColor(getResources().getColor(hintColor));
        }

        //文字颜色
        if (textColor != 0) {
            mEtInput.setTextColor(getResources().getColor(textColor));
        }
        //设置输入密码
        if (isPassword) {
            // Switches to masked text only when login_is_password is set; otherwise the input type
            // from the layout is kept.
            mEtInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        //监听输入
        mEtInput.addTextChangedListener(this);
        //焦点
        mEtInput.setOnFocusChangeListener(this);
        //是否显示清除按钮
        if (isDelete) {
            //右边的清除按钮
            mImgClear = rootView.findViewById(R.id.imgClear);
            // Only the click is wired here; the button's visibility is handled by afterTextChanged
            // and onFocusChange.
            mImgClear.setOnClickListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        if (isDelete) {
            // The button shows only when the field is focused and not empty. Typing "a" while
            // focused shows it, and deleting back to "" hides it again.
            if (mEtInput.hasFocus() && !TextUtils.isEmpty(s)) {
                mImgClear.setVisibility(VISIBLE);
            } else {
                mImgClear.setVisibility(GONE);
            }
        }
        if (mOnInputEventListener != null) {
            // Null or empty text is reported as "", so the listener never receives null.
            mOnInputEventListener.onInputChanged(TextUtils.isEmpty(s) ? "" : s.toString());
        }
    }

    /**
     * 右边清除按钮
     */
    @Override
    public void onClick(View view) {
        // Clearing runs afterTextChanged synchronously, so the listener gets onInputChanged("")
        // before onClearClick.
        mEtInput.setText(null);
        if (mOnInputEventListener != null) {
            mOnInputEventListener.onClearClick();
        }
    }

    /**
     * 监听实现类
     */
    public interface OnInputEventListener {
        /**
         * 内容输入的监听
         */
        void onInputChanged(String editString);

        /**
         * 监听右边清除按钮输入框
         */
        void onClearClick();
    }

    private OnInputEventListener mOnInputEventListener;

    public void setOnInputEventListener(OnInputEventListener listener) {
        this.mOnInputEventListener = listener;
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Applies the same rule as afterTextChanged when focus moves. Gaining focus with text
        // present shows the button, and losing focus always hides it.
        if (hasFocus) {
            if (isDelete) {
                if (TextUtils.isEmpty(mEtInput.getText())) {
                    mImgClear.setVisibility(GONE);
                } else {
                    mImgClear.setVisibility(VISIBLE);
                }
            }
        } else if (isDelete) {
            mImgClear.setVisibility(GONE);
        }
    }


    public void setInputEnable(boolean enable) {
        // Only the field is disabled; the clear button keeps its click handler.
        mEtInput.setEnabled(enable);
    }
}
