/*
 * First reset step. Tapping the SMS-verification option posts a next-step event carrying index 1,
 * which the host activity uses to show the second step.
 */
package com.telrolia.module_me.forgetpwd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telrolia.baselib.base.BaseFragment;
import com.telrolia.baselib.eventbus.MsgEvent;
import com.telrolia.module_me.R;
import com.telrolia.module_me.common.MsgKey;

public class Step1Fragment extends BaseFragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.login_view_forget_setp_1, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        root.findViewById(R.id.tvVerifyBySms).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The view is not checked because only this one listener is registered, so any click here
        // advances the flow.
        MsgEvent msgEvent = new MsgEvent(MsgKey.MSG_EVENT_NEXT_STEP);
        msgEvent.put(MsgKey.KEY_FRAGMENT_INDEX, 1);
        MsgEvent.post(msgEvent);
    }
}
