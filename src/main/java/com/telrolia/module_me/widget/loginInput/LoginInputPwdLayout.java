/*
 * Builds a password-style login input from an inflated layout whose field sits inside a
 * TextInputLayout, configured once from XML attributes in initViews. Unlike the plain input, the
 * clear button follows the text alone, not focus: onTextChanged shows it for any non-empty text
 * and hides it when the text is empty. afterTextChanged then reports the current text, as "" when
 * empty, to one optional OnInputEventListener. A clear click empties the field, which runs both
 * callbacks.
 */
package com.telrolia.module_me.widget.loginInput;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.telrolia.module_me.R;
import com.telrolia.widget.view.AlphaImageButton;

public class LoginInputPwdLayout extends FrameLayout implements View.OnClickListener, TextWatcher {
    private TextInputEditText mEditInput;
    private TextInputLayout mInputLayout;
    private AlphaImageButton mIvClear;
    private TextView mTypeName;
    /**
     * Read from login_is_delete, which defaults to true. When it is false the clear button gets no
     * click handler, and its visibility is never changed here.
     */
    private boolean isDelete = true;

    private OnInputEventListener mOnInputEventListener;

    public LoginInputPwdLayout(Context context) {
        this(context, null);
    }

    public LoginInputPwdLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    public LoginInputPwdLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {

        View rootView = LayoutInflater.from(context)
                .inflate(R.layout.login_view_input_pwd, this, true);

        // Icon and colour attributes that are not set come back as 0 and leave the layout's own
        // values in place.
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.login_input_pwd);
        //图标
        int iconId = mTypedArray.getResourceId(R.styleable.login_input_pwd_login_icon, 0);
        //提示语
        String hint = mTypedArray.getString(R.styleable.login_input_pwd_login_hint);
        //类型标题
        String typeName = mTypedArray.getString(R.styleable.login_input_pwd_login_type_name);
        //文字颜色
        int textColor = mTypedArray.getResourceId(R.styleable.login_input_pwd_login_text_color, 0);
        //hint颜色
        int hintColor = mTypedArray.getResourceId(R.styleable.login_input_pwd_login_hint_color, 0);
        //是否是密码
        boolean isPassword = mTypedArray.getBoolean(R.styleable.login_input_pwd_login_is_encrypt, false);
        //是否显示删除
        isDelete = mTypedArray.getBoolean(R.styleable.login_input_pwd_login_is_delete, true);
        mTypedArray.recycle();
        //输入框
        mInputLayout =  rootView.findViewById(R.id.inputLayout);
        mEditInput =  rootView.findViewById(R.id.etTextPwdInput);
        //右边的清除按钮
        mIvClear =  rootView.findViewById(R.id.imgClear);


        //输入框
        mEditInput.setHint(hint);

        //分类的标题
        mTypeName = rootView.findViewById(R.id.tvTypeName);
        mTypeName.setText(typeName);
        if (isPassword) {
            // login_is_encrypt only turns on TextInputLayout's show/hide toggle; when it is false,
            // the toggle setting from the layout is left as it is.
            mInputLayout.setPasswordVisibilityToggleEnabled(true);
        }


        ImageView mIvIcon = rootView.findViewById(R.id.imgIcon);

        if (iconId != 0) {
            mIvIcon.setImageResource(iconId);
        }

        //hint颜色
        if (hintColor != 0) {
            mEditInput.setHintTextColor(getResources().getColor(hintColor));
        }

        //文字颜色
        if (textColor != 0) {
            mEditInput.setTextColor(getResources().getColor(textColor));
        }

        if (isDelete) {
            mIvClear = rootView.findViewById(R.id.imgClear);
            mIvClear.setOnClickListener(this);
        }

        // From here on, both setInputText and user edits reach onTextChanged and afterTextChanged.
        mEditInput.addTextChangedListener(this);
    }

    /**
     * 获取输入的内容
     */
    public String getInputText() {

        // A null Editable is returned as "".
        return mEditInput.getText() == null ? "" : mEditInput.getText().toString();
    }

    /**
     * 设置输入的内容
     *
     */
    public void setInputText(String text) {

        mEditInput.setText(text);
    }

    public void setOnInputEventListener(OnInputEventListener listener) {
        this.mOnInputEventListener = listener;
    }

    @Override
    public void onClick(View v) {
        // The empty text passes through onTextChanged, which hides the button, and
        // afterTextChanged, which reports "" to the listener. This class has no separate clear
        // callback.
        mEditInput.setText(null);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isDelete) {
            // For example, typing "a" shows the button, and deleting back to "" hides it.
            if (TextUtils.isEmpty(s)) {
                mIvClear.setVisibility(GONE);
            } else {
                mIvClear.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mOnInputEventListener != null) {
            // Null or empty text is reported as "", never as null.
            mOnInputEventListener.onInputPwdChanged(TextUtils.isEmpty(s) ? "" : s.toString());
        }
    }

    public interface OnInputEventListener {
        void onInputPwdChanged(String inputString);
    }


    public void setInputEnable(boolean enable) {
        mEditInput.setEnabled(enable);
    }
}
