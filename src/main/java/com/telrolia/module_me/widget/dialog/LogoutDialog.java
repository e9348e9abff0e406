/*
 * Bottom sheet dialog with logout and cancel actions. Tapping logout blanks the stored login info,
 * user info and password in SharedPreferences, calls the registered listener and then dismisses.
 * Tapping cancel only dismisses.
 */
package com.telrolia.module_me.widget.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrolia.baselib.common.Util;
import com.telrolia.dialog.base.BaseBottomDialogFragment;
import com.telrolia.module_me.R;
import com.telrolia.util.SPUtil;

public class LogoutDialog extends BaseBottomDialogFragment implements View.OnClickListener {

    private OnLoginOutListener mOnLoginoutListener;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());

    @Override
    public View getDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.me_dialog_logout, null, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View contentView) {
        contentView.findViewById(R.id.tvLogout).setOnClickListener(this);
        contentView.findViewById(R.id.tvCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tvLogout) {// 退出登录
            // When the fragment is no longer attached to an activity, the click does nothing and
            // the dialog stays open.
            if (getActivity() == null) return;
            logout();
        } else if (id == R.id.tvCancel) {
            dismiss();
        }

    }

    /**
     * Preferences are cleared before the listener runs, so the listener already sees the
     * logged-out state. Dismissal comes last.
     */
    private void logout() {
        clearUserInfo();
        if (mOnLoginoutListener != null) {
            mOnLoginoutListener.isLogout();
        }
        dismiss();
    }

    /**
     * Holds a single listener, so a later call replaces the earlier one.
     */
    public void addLoginOutListener(OnLoginOutListener onLoginoutListener) {
        mOnLoginoutListener = onLoginoutListener;
    }

    /**
     * Keys are overwritten with empty strings rather than removed.
     */
    private void clearUserInfo() {
        SPUtil.put(Util.getApp(), "loginInfo", "");
        SPUtil.put(Util.getApp(), "userInfo", "");
        SPUtil.put(Util.getApp(), "password", "");
    }

    public interface OnLoginOutListener {
        void isLogout();
    }
}
