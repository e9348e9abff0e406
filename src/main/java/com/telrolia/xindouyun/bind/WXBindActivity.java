/*
 * Screen that binds the account given by the "openid" Intent extra to a phone number verified by
 * SMS code. It creates its own WXBindPresenter, attaches itself as the view, and registers itself
 * as listener on the phone input, the code input and the bind button. Requesting a code passes
 * through a confirm dialog to presenter.getSmsCode, which calls back startCountDown on success.
 * Pressing bind locks the inputs and calls presenter.bindWeXin, which later calls bindWxSuccess or
 * bindWxFailed to restore the controls.
 */
package com.telrolia.xindouyun.bind;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.baselib.common.Util;
import com.telrolia.dialog.MaterialDialog;
import com.telrolia.module_me.R;
import com.telrolia.module_me.widget.loginInput.LoginInputLayout;
import com.telrolia.module_me.widget.loginInput.LoginLayout;
import com.telrolia.module_me.widget.loginInput.VerificationInputLayout;
import com.telrolia.util.RegexUtil;

public class WXBindActivity extends BaseActivity<WXBindPresenter> implements WXBindView, View.OnClickListener,
        LoginInputLayout.OnInputEventListener, VerificationInputLayout.OnVerificationEventListener{
    private LoginInputLayout mLiPhone;
    /**
     * The bind button layout, switched between loading, prepare and unclickable states during the
     * flow.
     */
    private LoginLayout mLlBuilding;
    private VerificationInputLayout mLilVerification;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.me_activity_wxbind);
        // The presenter is attached before initViews registers listeners, so no click can reach a
        // null mPresenter.
        mPresenter = new WXBindPresenter();
        mPresenter.attachView(this);
        initTopBar();
        initViews();
    }


    private void initViews() {
        mLiPhone = findViewById(R.id.lilPhone);
        mLiPhone.setOnInputEventListener(this);
        mLlBuilding = findViewById(R.id.llBinding);
        mLlBuilding.setOnClickListener(this);
        mLilVerification = findViewById(R.id.lilVerification);
        mLilVerification.setOnGetVerificationClickListener(this);
    }

    private void initTopBar() {
        Toolbar toolbar = findViewById(R.id.topBar);
        TextView textView = toolbar.findViewById(R.id.tvTitle);
        textView.setText(getString(R.string.me_bind_wx_title));

        findViewById(R.id.imgBack).setOnClickListener(this);
        setSupportActionBar(toolbar);

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Back and bind are tested with separate ifs, and a view has one id, so at most one branch
        // runs.
        if (id == R.id.imgBack) {
            onBackPressed();
        }
        if (id == R.id.llBinding) {
            //绑定微信
            if (mLiPhone.getInputText() == null) {
                showToast("请输入手机号！");
                return;
            }
            if (mLilVerification.getInputText() == null) {
                showToast("请输入验证码！");
                return;
            }
            // The button shows loading and the phone input is locked until bindWxFailed or
            // bindWxSuccess re-enables it.
            mLlBuilding.setLoadingStatus();
            mLiPhone.setInputEnable(false);
            // The openid is read from the start Intent's extras, so the activity must be started
            // with an extras bundle, or getExtras() returns null here.
            mPresenter.bindWeXin(mLiPhone.getInputText(), mLilVerification.getInputText(),
                    getIntent().getExtras().getString("openid"));
        }
    }

    @Override
    public void onClearClick() {
        // Clearing the phone also wipes any entered code and puts the bind button back into its
        // unclickable prepare state.
        mLilVerification.clearVerificationCode();
        mLlBuilding.setUnClickablePrepareStatus();
    }

    @Override
    public void onInputChanged(String input) {

    }

    @Override
    public void onGetVerificationClick() {
        // The phone must be non-empty and pass RegexUtil.isMobileSimple before the confirm dialog
        // opens; otherwise a wrong-number toast is shown and no request is sent.
        if (checkTelInput()) {
            showConfirmSmsDialog(mLiPhone.getInputText());
        } else {
            showToast(getString(R.string.login_error_wrong_tel));
        }
    }

    /**
     * Cancel only dismisses the dialog. OK dismisses it and then asks the presenter for a code, so
     * no SMS is requested without confirmation.
     */
    private void showConfirmSmsDialog(final String tel) {
        final MaterialDialog smsDialog = new MaterialDialog();
        smsDialog.title(getString(R.string.login_sms_confirm_title))
                .content(String.format(getString(R.string.login_sms_confirm), tel))
                .btnColor(Color.WHITE, ContextCompat.getColor(Util.getApp(), R.color.me_theme_yellow))
                .btnText(getString(R.string.base_cancel), getString(R.string.base_ok))
                .btnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        smsDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        smsDialog.dismiss();
                        mPresenter.getSmsCode(tel);
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void startCountDown() {
        // Called by the presenter only after the SMS response reports status "1".
        mLilVerification.startCountDown();
    }

    @Override
    public void onVerificationInput(String input) {
    }

    private boolean checkTelInput() {
        String input = mLiPhone.getInputText();
        if (TextUtils.isEmpty(input)) {
            return false;
        } else {
            return RegexUtil.isMobileSimple(input);
        }
    }

    @Override
    public void bindWxFailed() {
        mLlBuilding.setPrepareStatus();
        mLiPhone.setInputEnable(true);
        mLilVerification.setInputEnable(true);
    }

    @Override
    public void bindWxSuccess() {
        mLlBuilding.setPrepareStatus();
        mLiPhone.setInputEnable(true);
        mLilVerification.setInputEnable(true);

        Bundle bundle = new Bundle();
        // Passes loginStateChanged=true to the /main/entry route. greenChannel skips ARouter
        // interceptors for this jump, and finish removes the bind screen from the back stack.
        bundle.putBoolean("loginStateChanged", true);

        ARouter.getInstance()
                .build("/main/entry")
                .greenChannel()
                .with(bundle)
                .navigation();
        finish();
    }
}
