/*
 * Shows the signed-in user's header and a menu that opens other screens, some of which require a
 * login. When the view is created and again on every resume, the fragment asks MePresenter for the
 * login state. The presenter answers through setUserData, which stores isLogin, or through
 * goToLoginBySms/goToLoginByPwd. Login returns on request code 107, which may route to the main
 * entry. Settings returns on 108, which refetches the user data. The flag isCreated holds back the
 * page start/end calls in setUserVisibleHint until onCreate has run.
 */
package com.telrolia.module_me;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.base.BaseFragment;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.glide.GlideApp;
import com.telrolia.module_me.about.AboutActivity;
import com.telrolia.module_me.building.BuildActivity;
import com.telrolia.module_me.collect.CollectActivity;
import com.telrolia.module_me.feedback.FeedBackActivity;
import com.telrolia.module_me.login.LoginActivity;
import com.telrolia.module_me.loginpwd.LoginPwdActivity;
import com.telrolia.module_me.setting.SettingActivity;
import com.telrolia.module_me.widget.dialog.LogoutDialog;
import com.telrolia.util.SPUtil;
import com.telrolia.widget.view.AlphaButton;

public class MeFragment extends BaseFragment<MePresenter> implements MeView, View.OnClickListener {
    private View mView;
    private AlphaButton mBtnLogout;
    /**
     * Mirrors the loginState last passed to setUserData and stays false until the presenter
     * reports. It decides whether the user layout, collect, comment and feedback entries open
     * their screen or a login screen.
     */
    private boolean isLogin = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setUserVisibleHint can be called before onCreate, so this flag is what lets that method
        // skip page tracking until the fragment exists.
        isCreated = true;
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        mView = inflater.inflate(R.layout.me_fragment_me, container, false);
        // A new presenter is created and attached on each view creation, before initData. When the
        // user is not logged in, checkLoginState calls setUserData synchronously, and mView and
        // mBtnLogout must already be set by then.
        mPresenter = new MePresenter();
        mPresenter.attachView(this);
        initViews();
        initData();
        return mView;
    }

    private void initData() {
        mPresenter.checkLoginState();
    }

    private void initViews() {
        mView.findViewById(R.id.llUserLayout).setOnClickListener(this);//用户Layout
        mView.findViewById(R.id.llCollect).setOnClickListener(this);//我的收藏
        mView.findViewById(R.id.llComment).setOnClickListener(this);//我的评论
        mView.findViewById(R.id.olNotification).setOnClickListener(this);//通知
        mView.findViewById(R.id.olUserFeedback).setOnClickListener(this);//用户反馈
        mView.findViewById(R.id.olAbout).setOnClickListener(this);//关于
        // Kept as a field so setUserData can show or hide it.
        mBtnLogout = mView.findViewById(R.id.btnLogout);
        mBtnLogout.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        int clickId = v.getId();
        // Each login-gated entry follows the same pattern. If logged in, it opens its target.
        // Otherwise checkLoginType has the presenter pick the password or SMS login screen from
        // the stored login type.
        if (clickId == R.id.llUserLayout) {
            if (isLogin) {
                goToSettingActivity();
            } else {
                checkLoginType();
            }
        } else if (clickId == R.id.llCollect) {
            if (isLogin) {
                goToCollectActivity();
            } else {
                checkLoginType();
            }
        } else if (clickId == R.id.llComment) {
            if (isLogin) {
                goToWebActivity(getString(R.string.me_comment), "https://portal.vendor.example/mobile/user-center/my-comment");
            } else {
                checkLoginType();
            }
        } else if (clickId == R.id.olNotification) {
            // Notification and about open regardless of login state.
            goToNotificationActivity();
        } else if (clickId == R.id.olUserFeedback) {
            if (isLogin) {
                goToFeedBackActivity();
            } else {
                checkLoginType();
            }
        } else if (clickId == R.id.olAbout) {
            goToAboutActivity();
        } else if (clickId == R.id.btnLogout) {
            // Only shows a confirmation dialog. Confirming calls checkLoginType(true), which opens
            // a login screen with isFromLogout set. This fragment clears no state itself.
            showLogoutMsg();
        }

    }

    /**
     * Passes the "url" and "title" keys to the "/base/web" route, the same as the helper in
     * AboutActivity.
     */
    private void goToWebActivity(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("title", title);
        ARouter.getInstance().build("/base/web").with(bundle).navigation();
    }

    private void checkLoginType() {
        mPresenter.checkLoginType(false);
    }

    @Override
    public void goToLoginBySms(boolean isFromLogout) {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        // The privacy-consent flag is read from shared preferences, defaults to false, and is
        // forwarded to the login screen as an extra.
        boolean isAgreePrivacy = (Boolean) SPUtil.get(Util.getApp(), "is_agree_privacy", false);
        intent.putExtra("isFromLogout", isFromLogout);
        intent.putExtra("is_agree_privacy", isAgreePrivacy);
        // Request code 107 is shared with goToLoginByPwd, and onActivityResult handles both
        // through that one code.
        startActivityForResult(intent, 107);
    }

    @Override
    public void goToLoginByPwd(boolean isFromLogout) {
        Intent intent = new Intent(getActivity(), LoginPwdActivity.class);
        boolean isAgreePrivacy = (Boolean) SPUtil.get(Util.getApp(), "is_agree_privacy", false);

        // Carries the same two extras as the SMS variant, packed into a Bundle, so both screens
        // receive them under identical keys.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromLogout", isFromLogout);
        bundle.putBoolean("is_agree_privacy", isAgreePrivacy);
        intent.putExtras(bundle);
        startActivityForResult(intent, 107);
    }

    private void goToSettingActivity() {
        // This is the only navigation helper that returns early when the fragment has no activity.
        if (getActivity() == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), SettingActivity.class);
        // Request code 108 makes onActivityResult refetch user data when the settings screen
        // returns RESULT_OK.
        startActivityForResult(intent, 108);
    }

    private void goToCollectActivity() {
        Intent intent = new Intent(getActivity(), CollectActivity.class);
        startActivity(intent);
    }

    private void goToCommentActivity() {
        Intent intent = new Intent(getActivity(), BuildActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.me_comment));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void goToNotificationActivity() {
        Intent intent = new Intent(getActivity(), BuildActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("title", getString(R.string.me_notification));
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void goToFeedBackActivity() {
        Intent intent = new Intent(getActivity(), FeedBackActivity.class);
        startActivity(intent);
    }

    private void goToAboutActivity() {
        Intent intent = new Intent(getActivity(), AboutActivity.class);
        startActivity(intent);
    }

    private void showLogoutMsg() {
        LogoutDialog logoutDialog = new LogoutDialog();
        logoutDialog.addLoginOutListener(new LogoutDialog.OnLoginOutListener() {
            @Override
            public void isLogout() {
                mPresenter.checkLoginType(true);
            }
        });
        logoutDialog.show(getChildFragmentManager());
    }

    @Override
    public void setUserData(String url, String text, boolean loginState) {
        // Stored first, so any click after this callback uses the new state.
        this.isLogin = loginState;
        TextView tvUserName = mView.findViewById(R.id.tvUserName);
        // When logged out, the text argument is ignored and a login-or-register prompt is shown.
        // checkLoginState passes ("", "", false) in that case.
        tvUserName.setText(loginState ? text : getString(R.string.me_login_or_register));

        GlideApp.with(MeFragment.this)
                .load(url)
                .error(R.mipmap.icon_def_avatar)
                .circleCrop()
                .into((ImageView) mView.findViewById(R.id.ivUserAvatar));
        // The logout button is visible only while logged in.
        mBtnLogout.setVisibility(loginState ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreateView, so the first
        // display triggers two checks. A login state changed on another screen is picked up on
        // return.
        mPresenter.checkLoginState();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For 107, only RESULT_OK with loginStateChanged true leads to the main entry. Otherwise
        // the header is refreshed by the check in onResume.
        if (requestCode == 107) {
            if (resultCode == Activity.RESULT_OK) {
                boolean loginStateChanged = data.getBooleanExtra("loginStateChanged", false);
                if (loginStateChanged) {
                    goToNewHome();
                }
            }
        } else if (requestCode == 108) {
            if (resultCode == Activity.RESULT_OK) {
                // 获取最新的用户信息
                mPresenter.getUserDataByNet();
            }
        }
    }

    private void goToNewHome() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("loginStateChanged", true);
        // Opens the main entry with loginStateChanged true in its bundle.
        ARouter.getInstance()
                .build("/main/entry")
                .greenChannel()//跳过一些常规检查
                .with(bundle)
                .navigation();
    }

    protected boolean isCreated = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onCreate sets isCreated, visibility changes are ignored and only the superclass
        // records them.
        if (!isCreated) {
            return;
        }
        if (isVisibleToUser) {
            umengPageStart();
        } else {
            umengPageEnd();
        }
    }
}
