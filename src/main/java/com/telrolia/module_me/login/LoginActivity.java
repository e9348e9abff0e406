/*
 * Drives the SMS-code login screen by wiring the phone input, verification input, privacy checkbox
 * and login button to LoginPresenter, which reports back through LoginView. Every input change
 * runs checkInput, which enables the login button only when the phone passes
 * RegexUtil.isMobileSimple and a code has been typed. Requesting a code first validates the phone
 * and then asks for confirmation in a dialog. Logging in needs the privacy box checked and locks
 * both inputs until loginSuccess or loginFailed unlocks them. The privacy choice travels between
 * this screen and LoginPwdActivity as the "is_agree_privacy" extra.
 */
package com.telrolia.module_me.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.baselib.common.Util;
import com.telrolia.dialog.MaterialDialog;
import com.telrolia.module_me.R;
import com.telrolia.module_me.loginpwd.LoginPwdActivity;
import com.telrolia.module_me.widget.loginInput.LoginInputLayout;
import com.telrolia.module_me.widget.loginInput.LoginLayout;
import com.telrolia.module_me.widget.loginInput.VerificationInputLayout;
import com.telrolia.module_me.widget.privacy.PrivacyTextLayout;
import com.telrolia.util.AppUtil;
import com.telrolia.util.DisplayUtil;
import com.telrolia.util.KeyboardUtil;
import com.telrolia.util.RegexUtil;
import com.telrolia.util.StatusBarUtil;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView, View.OnClickListener, LoginInputLayout.OnInputEventListener, VerificationInputLayout.OnVerificationEventListener, PrivacyTextLayout.OnWebLinkClickListener {

    private PrivacyTextLayout mPrivacyText;
    private LoginLayout mLoginLayout;
    private VerificationInputLayout mViVerification;
    private LoginInputLayout mLiPhone;
    private LinearLayout mLlLoginContainer;
    /**
     * Bottom edge of the login container after its first layout pass. It stays 0 until the
     * runnable posted in initViews runs, so a keyboard event before then gives a positive diff in
     * adjustLayout and returns early.
     */
    private int mLoginContainerOriBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.translucent(this);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.login_activity_login);
        // The presenter must exist and be attached before initViews, because initLoginInputLayout
        // asks it for the last saved phone.
        mPresenter = new LoginPresenter();
        mPresenter.attachView(this);
        initViews();
        initData();
    }

    private void initViews() {
        mLlLoginContainer = findViewById(R.id.llLoginContainer);
        // getBottom is only valid after layout, so it is read in a posted runnable rather than
        // here directly.
        mLlLoginContainer.post(() -> mLoginContainerOriBottom = mLlLoginContainer.getBottom());
        findViewById(R.id.tvLoginToggle).setOnClickListener(this);
        findViewById(R.id.imgBack).setOnClickListener(this);
        mPrivacyText = findViewById(R.id.ptlPrivacy);
        mPrivacyText.setOnWebLinkClick(this);
        initKeyBoardListener();
        initLoginLayout();
        initLoginInputLayout();
    }


    private void initWeChat() {
        if (AppUtil.isPackageExist(this, getString(R.string.login_wechat_pkg_name))) {
            findViewById(R.id.llWeChatLayout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.llWeChatLayout).setVisibility(View.GONE);
        }
        findViewById(R.id.ivWeChat).setOnClickListener(this);
    }

    private void initLoginInputLayout() {
        mLiPhone = findViewById(R.id.lilPhone);
        mViVerification = findViewById(R.id.verificationInputLayout);

        mLiPhone.setOnInputEventListener(this);
        // Prefills the phone from the last successful SMS login, or "" when none has been saved.
        mLiPhone.setInputText(mPresenter.getLastLoginPhone());
        mViVerification.setOnGetVerificationClickListener(this);
    }

    private void initLoginLayout() {
        mLoginLayout = findViewById(R.id.loginLayout);
        mLoginLayout.setOnClickListener(this);
        // The button starts disabled, and checkInput enables it once both inputs pass.
        mLoginLayout.setUnClickablePrepareStatus();
    }

    /**
     * The checkbox state is only read on demand, when login, the WeChat login or the mode switch
     * needs it, so nothing happens on change.
     */
    @Override
    public void onCheckedChanged(boolean isChecked) {

    }

    private void initData() {
        setSaveData();
        checkUpdate();
    }

    private void setSaveData() {
        // Defaults to unchecked when the screen is started without the extra.
        boolean isAgreed = getIntent().getBooleanExtra("is_agree_privacy", false);
        mPrivacyText.setCheckState(isAgreed);
    }

    /**
     * 软键盘显示隐藏监听
     */
    private void initKeyBoardListener() {
        KeyboardUtil.setListener(this, new KeyboardUtil.OnSoftKeyBoardChangeListener() {
            //键盘显示
            @Override
            public void keyBoardShow(int height) {
                adjustLayout(height, true);
            }

            //键盘隐藏
            @Override
            public void keyBoardHide(int height) {
                adjustLayout(height, false);
            }
        });
    }

    private void adjustLayout(int keyboardHeight, boolean isShow) {
        // Space left below the container once the keyboard is up. For example, a 2000 px screen
        // with an 80 px status bar, an 800 px keyboard and an original bottom of 1300 gives 2000 -
        // 80 - 800 - 1300 = -180, so the container is shifted up by 180 px.
        int diff = DisplayUtil.getScreenHeight(this) - StatusBarUtil.getStatusBarHeight(this) - keyboardHeight - mLoginContainerOriBottom;
        // A positive diff means the container already ends above the keyboard, so no shift is
        // needed.
        if (diff > 0) {
            return;
        }
        diff = Math.abs(diff);

        if (isShow) {
            mLlLoginContainer.setTranslationY(-diff);
        } else {
            // Hiding returns the container to its laid-out position instead of undoing a stored
            // offset.
            mLlLoginContainer.setTranslationY(0);
        }
    }

    private void checkUpdate() {
        mPresenter.checkUpdate();
    }

    /**
     * An empty phone fails without running the regex.
     */
    private boolean checkTelInput() {
        String tel = mLiPhone.getInputText();
        if (TextUtils.isEmpty(tel)) {
            return false;
        }
        return RegexUtil.isMobileSimple(tel);
    }

    @Override
    public void onGetVerificationClick() {
        if (checkTelInput()) {
            // The number is shown back in a confirmation dialog, and the code is only requested if
            // the user confirms.
            showConfirmSmsDialog(mLiPhone.getInputText());
        } else {
            showToast(getString(R.string.login_error_wrong_tel));
        }
    }


    private void showConfirmSmsDialog(String phoneNum) {
        MaterialDialog materialDialog = new MaterialDialog();
        materialDialog
                .title(getString(R.string.login_sms_confirm_title))
                .content(String.format(getString(R.string.login_sms_confirm), phoneNum))
                .btnColor(Color.WHITE, ContextCompat.getColor(Util.getApp(), R.color.me_theme_yellow))
                .btnText(getString(R.string.base_cancel), getString(R.string.base_ok))
                .btnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        materialDialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the request, which shows the presenter's
                        // progress indicator.
                        materialDialog.dismiss();
                        mPresenter.getSmsCode(phoneNum);
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void onVerificationInput(String content) {
        checkInput();
    }

    private void checkInput() {
        if (checkTelInput()) {
            // This runs on every change that leaves a valid phone, including edits to the code
            // field.
            mViVerification.resetVerificationGet();
            if (checkVerificationInput()) {
                mLoginLayout.setPrepareStatus();
            } else {
                mLoginLayout.setUnClickablePrepareStatus();
            }
        } else {
            mLoginLayout.setUnClickablePrepareStatus();
        }
    }

    private boolean checkVerificationInput() {
        // Any non-empty code is accepted, with no length or digit check.
        return !TextUtils.isEmpty(mViVerification.getInputText());
    }

    @Override
    public void onClearClick() {
        // Clearing the phone also clears the code, so the button cannot stay enabled for a
        // half-filled form.
        mViVerification.clearVerificationCode();
        mLoginLayout.setUnClickablePrepareStatus();
    }

    @Override
    public void onInputChanged(String content) {
        checkInput();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.tvLoginToggle) {
            goToLoginByPwd();
        } else if (id == R.id.loginLayout) {
            login();
        } else if (id == R.id.ivWeChat) {
            loginByWeChat();
        }
    }

    /**
     * 微信登录
     */
    private void loginByWeChat() {
        if (!mPrivacyText.getCheckState()) {
            mPrivacyText.showCheckTips();
            return;
        }
        mPresenter.loginWithWeChat();
    }

    private void login() {
        // The privacy check comes before any state change, so a rejected tap leaves the inputs
        // editable.
        if (!mPrivacyText.getCheckState()) {
            mPrivacyText.showCheckTips();
            return;
        }
        // Inputs are locked while the request runs; loginSuccess and loginFailed are the only
        // places that unlock them.
        mLoginLayout.setLoadingStatus();
        mLiPhone.setInputEnable(false);
        mViVerification.setInputEnable(false);
        mPresenter.loginWithSms(mLiPhone.getInputText(), mViVerification.getInputText());
    }

    private void goToLoginByPwd() {
        Intent intent = new Intent(this, LoginPwdActivity.class);
        intent.putExtra("is_agree_privacy", mPrivacyText.getCheckState());
        startActivity(intent);
        // Finishing means the two login screens replace each other instead of stacking.
        finish();
    }

    @Override
    public void loginSuccess() {
        // The presenter has already stored the user data through LoginPwdModel.saveUserData, so
        // the "SMS" login type written here replaces the "PWD" value written there.
        mPresenter.saveData(mLiPhone.getInputText());
        mLoginLayout.setPrepareStatus();
        mLiPhone.setInputEnable(true);
        mViVerification.setInputEnable(true);
        Bundle bundle = new Bundle();
        bundle.putBoolean("loginStateChanged", true);
        // greenChannel bypasses ARouter interceptors, and "loginStateChanged" tells the entry
        // screen that the login state changed.
        ARouter.getInstance().build("/main/entry").greenChannel().with(bundle).navigation();
        finish();
    }

    @Override
    public void loginFailed() {
        mLoginLayout.setPrepareStatus();
        mLiPhone.setInputEnable(true);
        mViVerification.setInputEnable(true);
    }

    @Override
    public void startCountDown() {
        mViVerification.startCountDown();
    }

    @Override
    public void onWebLinkClick(String title, URLSpan url) {
        // Strips the 《 》 title brackets from the link text before using it as the page title.
        startWebActivity(title.replace("《", "").replace("》", ""), url);
    }

    /**
     * 打开网页
     */
    private void startWebActivity(String title, URLSpan url) {
        Bundle bundle = new Bundle();
        // Only the link's URL string is passed to the shared web screen, not the span itself.
        bundle.putString("url", url.getURL());
        bundle.putString("title", title);
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }
}
