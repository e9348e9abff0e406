/*
 * Dialog that shows a new version number and its update notes. The chained setters newVersion and
 * updateContent store values in fields, and initViews reads those fields when getDialogView
 * inflates the layout. The setters must therefore be called before the dialog is shown, because
 * later calls do not refresh the text.
 */
package com.telrolia.module_me.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrolia.baselib.widget.progress.UpdateProgressView;
import com.telrolia.dialog.base.BaseDialogFragment;
import com.telrolia.module_me.R;

public class UpdateDialog extends BaseDialogFragment {
    private String mNewVersion;
    private String mUpdateContent;
    private String mApkUrl;

    private UpdateProgressView mUpdateProgressView;

    @Override
    public View getDialogView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.me_dialog_update, null, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View contentView) {
        TextView tvNewVerson = contentView.findViewById(R.id.tvNewVerson);
        // The version is substituted into the dialog_new_version string resource with
        // String.format.
        tvNewVerson.setText(String.format(contentView.getContext().getResources().getString(R.string.dialog_new_version), mNewVersion));
        TextView tvUpdateContent = contentView.findViewById(R.id.tvUpdateContent);
        tvUpdateContent.setText(mUpdateContent);
    }

    /**
     * Returns this so the setters can be chained from construction to show.
     */
    public UpdateDialog newVersion(String newVersion) {
        this.mNewVersion = newVersion;
        return this;
    }

    public UpdateDialog updateContent(String updateContent) {
        this.mUpdateContent = updateContent;
        return this;
    }
}
