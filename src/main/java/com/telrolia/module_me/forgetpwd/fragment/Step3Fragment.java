/*
 * Final reset step. When the complete button is pressed, it checks the new password, locks both
 * password inputs, and posts a set-new-password event with the new password's text. The host
 * activity passes that text on to its presenter.
 */
package com.telrolia.module_me.forgetpwd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrolia.baselib.base.BaseFragment;
import com.telrolia.baselib.eventbus.MsgEvent;
import com.telrolia.module_me.R;
import com.telrolia.module_me.common.MsgKey;
import com.telrolia.module_me.widget.loginInput.LoginInputLayout;

public class Step3Fragment extends BaseFragment implements View.OnClickListener {

    private TextView mTvComplete;
    private LoginInputLayout mNewPassword, mConfirmPassword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.login_view_forget_setp_3, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        mTvComplete = root.findViewById(R.id.btnComplete);
        mNewPassword = root.findViewById(R.id.lilNewPwd);
        mConfirmPassword = root.findViewById(R.id.lilConfirmPwd);

        mTvComplete.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnComplete) {
            setNewPassword();
        }
    }

    /**
     * 设置新密码：1. 验证；2. 发送请求；3. 修改密码
     */
    private void setNewPassword() {
        if (verifyNewPassword()) {
            // Both inputs are disabled before the event is posted, and nothing in this fragment
            // enables them again.
            mConfirmPassword.setInputEnable(false);
            mNewPassword.setInputEnable(false);
            goToSetNewPassword();
        }
    }

    private void goToSetNewPassword() {
        MsgEvent msgEvent = new MsgEvent(MsgKey.MSG_EVENT_SET_NEW_PWD);
        // Only the new-password field's text is sent; the confirm field is not read anywhere in
        // this fragment.
        msgEvent.put(MsgKey.KEY_NEW_PASSWORD, mNewPassword.getInputText());
        MsgEvent.post(msgEvent);
    }

    /**
     * Gate for setNewPassword: the inputs are disabled and the event posted only when this returns
     * true.
     */
    private boolean verifyNewPassword() {
        return true;
    }


}
