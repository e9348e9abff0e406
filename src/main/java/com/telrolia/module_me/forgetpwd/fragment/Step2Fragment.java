/*
 * Second reset step. It wires a next button and a verification input layout. The next button posts
 * a next-step event with index 2, which moves the host activity to the final step.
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
import com.telrolia.module_me.widget.loginInput.VerificationInputLayout;

public class Step2Fragment extends BaseFragment implements View.OnClickListener, VerificationInputLayout.OnVerificationEventListener {

    private VerificationInputLayout mVerification;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.login_view_forget_setp_2, container, false);
        initViews(root);
        return root;
    }

    private void initViews(View root) {
        root.findViewById(R.id.btnNextStep).setOnClickListener(this);
        mVerification = root.findViewById(R.id.verificationInputLayout);
        // The fragment itself receives the layout's get-code clicks and its input text through the
        // two callbacks at the end of this class.
        mVerification.setOnGetVerificationClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnNextStep) {
            goToNextStep();
        }
    }

    /**
     * The move forward depends only on the button press; nothing from mVerification is read here.
     */
    private void goToNextStep() {

        MsgEvent msgEvent = new MsgEvent(MsgKey.MSG_EVENT_NEXT_STEP);
        // Index 2 is the third step's position in the host's fragment list and its fragment tag.
        msgEvent.put(MsgKey.KEY_FRAGMENT_INDEX, 2);
        MsgEvent.post(msgEvent);

    }

    @Override
    public void onGetVerificationClick() {

    }

    @Override
    public void onVerificationInput(String text) {

    }
}
