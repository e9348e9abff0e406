/*
 * Shows an uncancellable spinner and keeps its own flag of whether it is showing.
 */
package com.telrolia.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.telrolia.dialog.base.BaseDialogFragment;

/**
 * A spinner shown while a request runs.
 */
public class LoadingDialog extends BaseDialogFragment {

    /**
     * Set only by show(FragmentManager) and cleared only by dismissAllowingStateLoss; other show
     * or dismiss methods leave it unchanged.
     */
    private boolean mShowing;

    @Override
    public View getDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Applied on each view creation, so neither back presses nor outside touches close the
        // spinner.
        setCancelable(false);
        return new ProgressBar(inflater.getContext());
    }

    @Override
    public void show(FragmentManager manager) {
        mShowing = true;
        super.show(manager);
    }

    @Override
    public void dismissAllowingStateLoss() {
        mShowing = false;
        super.dismissAllowingStateLoss();
    }

    public boolean isShowing() {
        return mShowing;
    }
}
