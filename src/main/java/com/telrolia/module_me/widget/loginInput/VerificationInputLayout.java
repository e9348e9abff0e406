/*
 * Provides a verification-code field with a "get code" text button that turns into a resend
 * countdown. Clicking the button only calls onGetVerificationClick on the listener; the countdown
 * starts only through the separate startCountDown call. startCountDown runs an RxJava interval on
 * the io scheduler and updates the button text on the main thread each second. When the count
 * reaches 0 the isCountDowning flag is cleared and resetVerificationGet restores the button. The
 * subscription is disposed when the view leaves the window, and field edits are sent as strings
 * through onVerificationInput.
 */
package com.telrolia.module_me.widget.loginInput;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.telrolia.baselib.common.Util;
import com.telrolia.module_me.R;
import com.telrolia.widget.view.AlphaTextView;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class VerificationInputLayout extends FrameLayout implements View.OnClickListener, TextWatcher {
    //超时重新发送时间
    private int mCountSec = 60;
    /**
     * True from the start of a countdown until the tick that shows 0. While it is true,
     * resetVerificationGet leaves the button alone.
     */
    private boolean isCountDowning = false;

    private Disposable mCountDownDispose;

    private AlphaTextView mTvVerificationGet;


    public VerificationInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public VerificationInputLayout(Context context) {
        this(context, null);
    }

    public VerificationInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs) {

        LayoutInflater.from(context)
                .inflate(R.layout.login_view_verification_inputlayout, this, true);
        mTvVerificationGet =  findViewById(R.id.tvVerificationGet);


        setEvent();
    }

    private void setEvent() {
        mTvVerificationGet.setOnClickListener(this);
        EditText etInput = findViewById(R.id.etInput);
        etInput.addTextChangedListener(this);

    }


    /**
     * 重置获取验证码
     */
    public void resetVerificationGet() {
        // Ignored during a countdown, so a reset from outside cannot re-enable the button early.
        if (!isCountDowning) {
            mTvVerificationGet.setEnabled(true);
            mTvVerificationGet.setText(getContext().getResources().getString(R.string.login_verification_get));
            mTvVerificationGet.setTextColor(ContextCompat.getColor(Util.getApp(),R.color.base_color_white));
        }
    }



    private OnVerificationEventListener mOnVerificationEventListener;

    public interface OnVerificationEventListener {
        void onGetVerificationClick();

        void onVerificationInput(String input);
    }

    /**
     * 获取短信验证码的点击事件
     */
    public void setOnGetVerificationClickListener(OnVerificationEventListener listener) {
        this.mOnVerificationEventListener = listener;
    }

    /**
     * 清空验证码
     */
    public void clearVerificationCode() {

        EditText etInput =  findViewById(R.id.etInput);
        // setText(null) runs afterTextChanged, so the listener gets onVerificationInput("").
        etInput.setText(null);
    }

    /**
     * 设置输入框是否可用
     */
    public void setInputEnable(boolean enable) {
        findViewById(R.id.etInput).setEnabled(enable);
    }

    public void setCountSec(int countSec) {
        this.mCountSec = countSec;
    }

    /**
     * 获取输入的内容
     */
    public String getInputText() {
        EditText etInput =  findViewById(R.id.etInput);
        Editable editable = etInput.getText();
        // Returns "" for both null and empty text.
        if(TextUtils.isEmpty(editable)) {
            return "";
        }
        return editable.toString();
    }

    /**
     * 设置输入的内容
     */
    public void setInput(String text) {
        EditText etInput =  findViewById(R.id.etInput);
        etInput.setText(text);
    }

    /**
     * 验证码的倒计时
     */
    public void startCountDown() {
        //上一次的倒计时还在进行
        if (null != mCountDownDispose && !mCountDownDispose.isDisposed()) {
            // A second call while a countdown is still subscribed does nothing, so the timer is
            // never restarted or run twice.
            return;
        }
        isCountDowning = true;
        mTvVerificationGet.setEnabled(false);
        mTvVerificationGet.setTextColor(ContextCompat.getColor(Util.getApp(),R.color.base_color_gray));
        // The interval ticks 0, 1, 2 and so on with no initial delay. take(mCountSec + 1) keeps
        // that many ticks, and map turns tick n into mCountSec - n. With 60, ticks 0 to 60 give
        // 60, 59 and so on down to 0, so the button shows 60 at once and 0 after 60 seconds.
        mCountDownDispose = Flowable.interval(0, 1, TimeUnit.SECONDS, Schedulers.io())
                .take(mCountSec + 1)//从mCountSec倒数到0
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return mCountSec - aLong;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Runs on the main thread because of observeOn, so views can be changed
                        // here.
                        if (null != mTvVerificationGet) {
                            mTvVerificationGet.setText(String.format(getContext().getString(R.string.login_verification_resend_countdown), aLong + ""));
                        }
                        // 执行完毕
                        if (aLong <= 0) {
                            // The flag must be cleared first, because resetVerificationGet
                            // otherwise returns without restoring the button.
                            isCountDowning = false;
                            resetVerificationGet();
                        }
                    }
                });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        //页面结束取消掉循环
        if (null != mCountDownDispose) {
            // Stops ticks from reaching the views after the view is detached.
            mCountDownDispose.dispose();
        }
    }

    @Override
    public void onClick(View v) {
        // The id check means only the get-code view triggers the request callback.
        if (v.getId() == R.id.tvVerificationGet) {
            //获取验证码的点击事件
            if (null != mOnVerificationEventListener) {
                mOnVerificationEventListener.onGetVerificationClick();
            }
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
        if(null != mOnVerificationEventListener) {
            mOnVerificationEventListener.onVerificationInput(TextUtils.isEmpty(s) ? "" : s.toString());
        }
    }
}
