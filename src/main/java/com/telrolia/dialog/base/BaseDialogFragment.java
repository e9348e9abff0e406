/*
 * Subclasses supply only getDialogView. onCreateView applies the stored outside-touch setting to
 * the dialog before building the view, and show uses the class's simple name as the fragment tag.
 */
package com.telrolia.dialog.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A DialogFragment whose view comes from getDialogView and which is shown with one argument.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Kept in a field because the setter may run before the dialog exists; onCreateView applies it
     * once the dialog is there.
     */
    private boolean mCanceledOnTouchOutside = true;

    public abstract View getDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().setCanceledOnTouchOutside(mCanceledOnTouchOutside);
        return getDialogView(inflater, container, savedInstanceState);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        mCanceledOnTouchOutside = cancel;
        // When the dialog already exists, the change also takes effect immediately.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    public void show(FragmentManager manager) {
        // The tag is the simple class name, e.g. LoadingDialog, so all dialogs of one class share
        // a tag.
        show(manager, getClass().getSimpleName());
    }
}
