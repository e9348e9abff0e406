/*
 * Drives the password login screen. Account and password changes run checkInput, which enables the
 * button once both are non-empty, with no format check on the account. Tapping login hides the
 * keyboard, needs the privacy box checked, locks the inputs and hands them to LoginPwdPresenter,
 * whose result comes back as loginSuccess or loginFailed. The screen also shows the update dialog
 * on request, switches to the SMS screen carrying the privacy choice, and on back returns a
 * "loginStateChanged" result taken from the caller's "isFromLogout" extra.
 */
package com.telrolia.module_me.loginpwd;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.style.URLSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.api.bean.UpdateInfoBean;
import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.baselib.util.WeChatUtil;
import com.telrolia.baselib.widget.dialog.UpdateDialog;
import com.telrolia.module_me.R;
import com.telrolia.module_me.building.BuildActivity;
import com.telrolia.module_me.login.LoginActivity;
import com.telrolia.module_me.widget.loginInput.LoginInputLayout;
import com.telrolia.module_me.widget.loginInput.LoginInputPwdLayout;
import com.telrolia.module_me.widget.loginInput.LoginLayout;
import com.telrolia.module_me.widget.privacy.PrivacyTextLayout;
import com.telrolia.util.AppUtil;
import com.telrolia.util.StatusBarUtil;

public class LoginPwdActivity extends BaseActivity<LoginPwdPresenter> implements LoginPwdView, View.OnClickListener, LoginInputLayout.OnInputEventListener, LoginInputPwdLayout.OnInputEventListener, PrivacyTextLayout.OnWebLinkClickListener {

    private PrivacyTextLayout mPrivacyText;
    private LoginLayout mLoginLayout;
    private LoginInputLayout mLiAccount;
    private LoginInputPwdLayout mLiPassword;
    /**
     * Created lazily on the first update prompt and reused after that, so onDestroy only dismisses
     * it if it exists.
     */
    private UpdateDialog mUpdateDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.translucent(this);
        StatusBarUtil.setStatusBarLightMode(this);
        setContentView(R.layout.login_activity_login_pwd);
        mPresenter = new LoginPwdPresenter();
        // The presenter must be attached before initData, which reads the last saved account from
        // it.
        mPresenter.attachView(this);
        initViews();
        initData();
    }

    private void initData() {
        setSaveData();
        mLiAccount.setInputText(mPresenter.getLastAccount());
    }

    private void setSaveData() {
        Bundle bundle = getIntent().getExtras();
        // getExtras can be null when the screen is started without extras, so an empty bundle
        // keeps the default of false.
        if (null == bundle) {
            bundle = new Bundle();
        }
        boolean isAgreed = bundle.getBoolean("is_agree_privacy", false);
        mPrivacyText.setCheckState(isAgreed);
    }

    @Override
    public void onCheckedChanged(boolean isChecked) {

    }

    private void initViews() {
        findViewById(R.id.tvLoginToggle).setOnClickListener(this);
        findViewById(R.id.imgBack).setOnClickListener(this);
        findViewById(R.id.tvForgetPwd).setOnClickListener(this);
        mPrivacyText = findViewById(R.id.ptlPrivacy);
        mPrivacyText.setOnWebLinkClick(this);
        initLoginLayout();
        initLoginInputLayout();
        initWeChat();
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
        mLiAccount = findViewById(R.id.lilUserName);
        mLiPassword = findViewById(R.id.liPassword);
        mLiAccount.setOnInputEventListener(this);
        mLiPassword.setOnInputEventListener(this);
    }

    private void initLoginLayout() {
        mLoginLayout = findViewById(R.id.loginLayout);
        mLoginLayout.setOnClickListener(this);
        // The button starts disabled until checkInput sees both fields filled.
        mLoginLayout.setUnClickablePrepareStatus();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvForgetPwd) {
            goToFindPwd();
        } else if (id == R.id.imgBack) {
            onBackPressed();
        } else if (id == R.id.loginLayout) {
            login();
        } else if (id == R.id.tvLoginToggle) {
            goToLoginPhone();
        } else if (id == R.id.ivWeChat) {
            loginByWeChat();
        }
    }

    /**
     * The caller gets RESULT_OK with "loginStateChanged" set to whatever it passed as
     * "isFromLogout", false if absent, even though no login happened here.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        Bundle bundle = getIntent().getExtras();
        if (null == bundle) {
            bundle = new Bundle();
        }
        intent.putExtra("loginStateChanged", bundle.getBoolean("isFromLogout", false));
        setResult(RESULT_OK, intent);
        super.onBackPressed();
    }

    /**
     * 微信登录
     */
    private void loginByWeChat() {
        if (!mPrivacyText.getCheckState()) {
            mPrivacyText.showCheckTips();
            return;
        }
        // Unlike the SMS screen, this screen starts the WeChat request directly through WeChatUtil
        // instead of going through the presenter.
        WeChatUtil.requestWeChatLogin();
    }

    private void goToLoginPhone() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.putExtra("is_agree_privacy", mPrivacyText.getCheckState());
        startActivity(intent);
        finish();
    }

    private void login() {
        // The keyboard is hidden before the privacy check, so it closes even when the tap is
        // rejected.
        hideKeyboard();
        if (!mPrivacyText.getCheckState()) {
            mPrivacyText.showCheckTips();
            return;
        }
        mLoginLayout.setLoadingStatus();
        // Inputs stay locked until loginSuccess or loginFailed re-enables them.
        mLiAccount.setInputEnable(false);
        mLiPassword.setInputEnable(false);
        mPresenter.loginWithPwd(mLiAccount.getInputText(), mLiPassword.getInputText());
    }

    private void hideKeyboard() {
        View view = getCurrentFocus();
        // When nothing has focus there is no window token to pass, so the keyboard is left alone.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void goToFindPwd() {
        Intent intent = new Intent(this, BuildActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.login_forget_pwd_title));
        // BuildActivity gets only a page title, taken from a string resource.
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public void onClearClick() {
        // Clearing either field disables the button.
        mLoginLayout.setUnClickablePrepareStatus();
    }

    @Override
    public void onInputChanged(String content) {
        checkInput();
    }

    private void checkInput() {
        if (checkTelInput()) {
            if (!TextUtils.isEmpty(mLiPassword.getInputText())) {
                mLoginLayout.setPrepareStatus();
            } else {
                mLoginLayout.setUnClickablePrepareStatus();
            }
        } else {
            mLoginLayout.setUnClickablePrepareStatus();
        }
    }

    /**
     * Only checks that the account is non-empty, so any non-blank account is accepted.
     */
    private boolean checkTelInput() {
        String tel = mLiAccount.getInputText();
        if (TextUtils.isEmpty(tel)) {
            return false;
        }
        return true;
    }

    @Override
    public void onInputPwdChanged(String content) {
        checkInput();
    }

    @Override
    public void loginFailed() {
        mLoginLayout.setPrepareStatus();
        mLiAccount.setInputEnable(true);
        mLiPassword.setInputEnable(true);
    }

    @Override
    public void loginSuccess() {
        // Saves the account and password through the presenter before leaving the screen.
        mPresenter.saveData(mLiAccount.getInputText(), mLiPassword.getInputText());
        mLoginLayout.setPrepareStatus();
        mLiAccount.setInputEnable(true);
        mLiPassword.setInputEnable(true);
        Bundle bundle = new Bundle();
        bundle.putBoolean("loginStateChanged", true);
        // CLEAR_TASK with NEW_TASK makes the entry screen the only task content, so back cannot
        // return to any login screen.
        ARouter.getInstance().build("/main/entry").greenChannel().addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK).with(bundle).navigation();
        finish();
    }

    @Override
    public void onWebLinkClick(String title, URLSpan url) {
        // Strips the 《 》 brackets from the link text before using it as the page title.
        startWebActivity(title.replace("《", "").replace("》", ""), url);
    }

    /**
     * 打开网页
     */
    private void startWebActivity(String title, URLSpan url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url.getURL());
        bundle.putString("title", title);
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }

    @Override
    public void showUpdateDialog(UpdateInfoBean updateInfoBean) {
        // The same dialog instance is refilled with the latest update info each time.
        if (null == mUpdateDialog) {
            mUpdateDialog = new UpdateDialog();
        }
        mUpdateDialog.updateContent(updateInfoBean.getRESULT().getMSG())
                .forceUpdate(updateInfoBean.getRESULT().isMUST_UPDATE())
                .newVersion(updateInfoBean.getRESULT().getVERSIONNAME())
                .apkUrl(updateInfoBean.getRESULT().getUPDATEURL()).show(getSupportFragmentManager());
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before the activity is torn down.
        if (null != mUpdateDialog) {
            mUpdateDialog.dismiss();
        }
        super.onDestroy();
    }
}
