/*
 * Shows an app update prompt with version, notes and an update button, configured by chained
 * setters before show. A static flag lets one prompt appear per process until
 * ignoreHasBeingShowed(true) clears it. A forced update cannot be dismissed; it downloads the APK
 * inside the dialog with RxJava, writes it to the download directory and starts installation. An
 * optional update closes the dialog and hands the URL to DownloadUtil. The dialog doubles as
 * download progress listener, and its subscription is disposed with the view.
 */
package com.telrolia.baselib.widget.dialog;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.telrolia.baselib.R;
import com.telrolia.baselib.api.ApiManager;
import com.telrolia.baselib.api.ApiService;
import com.telrolia.baselib.common.Util;
import com.telrolia.baselib.download.DownloadUtil;
import com.telrolia.baselib.widget.progress.UpdateProgressView;
import com.telrolia.dialog.base.BaseDialogFragment;
import com.telrolia.net.download.DownloadProgressListener;
import com.telrolia.util.AppUtil;
import com.telrolia.util.FileUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import okhttp3.ResponseBody;

public class UpdateDialog extends BaseDialogFragment implements View.OnClickListener, DownloadProgressListener {

    /**
     * These fields are read by initViews when the view is created, so the setters must run before
     * show.
     */
    private String mUpdateContent;
    private String mNewVersion;
    private String mApkUrl;
    private boolean mForceUpdate;
    private UpdateProgressView mUpdateProgressView;

    /**
     * Process-wide; set by the first show and not reset by dismissing, so later prompts stay
     * hidden until ignoreHasBeingShowed(true).
     */
    public static boolean sUpdateDialogHasBeingShowed = false;

    private Disposable mUpdateDisposable;

    @Override
    public View getDialogView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        View itemView = inflater.inflate(R.layout.dialog_update, null, false);
        initViews(itemView);
        return itemView;
    }

    private void initViews(View view) {
        ImageView imgClose = view.findViewById(R.id.imgClose);
        imgClose.setOnClickListener(this);

        TextView tvNewVesion = view.findViewById(R.id.tvNewVerson);
        // The new version string fills the placeholder of the version resource.
        tvNewVesion.setText(String.format(view.getContext().getResources().getString(R.string
                .base_dialog_new_version), mNewVersion));

        TextView tvUpdateContent = view.findViewById(R.id.tvUpdateContent);
        tvUpdateContent.setText(mUpdateContent);

        mUpdateProgressView = view.findViewById(R.id.progressView);
        mUpdateProgressView.setOnClickListener(this);
        // Forced updates read "update now"; optional ones read "update in background", since the
        // download then continues outside the dialog.
        mUpdateProgressView.setText(mForceUpdate ? view.getContext().getResources()
                .getString(R.string.base_dialog_update_now) : view.getContext()
                .getResources().getString(R.string.base_dialog_update_background));

        // A forced dialog blocks back, outside touches and the close icon; an optional one hides
        // the tip lines instead.
        if (mForceUpdate) {
            setCancelable(false);
            setCanceledOnTouchOutside(false);
            imgClose.setVisibility(View.GONE);
        } else {
            view.findViewById(R.id.tvTips).setVisibility(View.GONE);
            view.findViewById(R.id.tvTipsContent).setVisibility(View.GONE);
        }
    }

    public UpdateDialog updateContent(String updateContent) {
        this.mUpdateContent = updateContent;
        return this;
    }

    public UpdateDialog apkUrl(String apkUrl) {
        this.mApkUrl = apkUrl;
        return this;
    }

    public UpdateDialog newVersion(String newVersion) {
        this.mNewVersion = newVersion;
        return this;
    }

    public UpdateDialog forceUpdate(boolean forceUpdate) {
        this.mForceUpdate = forceUpdate;
        return this;
    }

    /**
     * Passing false leaves the flag as it is.
     */
    public UpdateDialog ignoreHasBeingShowed(boolean ignoreHasBeingShowed) {
        if (ignoreHasBeingShowed) {
            sUpdateDialogHasBeingShowed = false;
        }
        return this;
    }

    @Override
    public void show(FragmentManager manager) {
        // A second show while the flag is set does nothing, e.g. two version checks in a row bring
        // up only one dialog.
        if (!sUpdateDialogHasBeingShowed) {
            sUpdateDialogHasBeingShowed = true;
            super.show(manager);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.imgClose) {
            dismiss();
        } else if (id == R.id.progressView) {
            update();
        }
    }

    private void update() {
        if (mForceUpdate) {
            updateForce();
        } else {
            // The dialog closes first and the download goes on without it.
            dismiss();
            updateBackground();
        }
    }

    @Override
    public void onDestroyView() {
        if (mUpdateDisposable != null) {
            mUpdateDisposable.dispose();
        }
        super.onDestroyView();
    }

    /**
     * 后台更新
     */
    private void updateBackground() {
        DownloadUtil.download(getActivity(), mApkUrl);
    }

    /**
     * 前台更新
     */
    private void updateForce() {
        // A tap during a running download is ignored; after success or failure the subscription is
        // disposed, so a new download can start.
        if (mUpdateDisposable != null && !mUpdateDisposable.isDisposed()) {
            return;
        }
        // Passing this registers the dialog as progress listener, so updateDownload receives byte
        // counts; onTerminateDetach drops chain references once the stream ends.
        mUpdateDisposable = ApiManager.getInstance().getDownloadApiService(this, ApiService.class).download(mApkUrl)
                .subscribeOn(Schedulers.io()).onTerminateDetach()
                .map(new io.reactivex.functions.Function<ResponseBody, File>() {
                    @Override
                    public File apply(ResponseBody responseBody) throws Exception {
                        // Name and extension come from the URL through FileUtil; the write happens
                        // on the io thread.
                        File file = new File(Util.getDownloadDirectory(), FileUtil.getFileName
                                (mApkUrl) + FileUtil.getFileExt(mApkUrl));
                        FileUtil.writeFile(responseBody.byteStream(), file);
                        return file;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(File file) throws Exception {
                        // Installs through the app's FileProvider authority, matching the
                        // authority used by openCamera elsewhere.
                        String authorities = getActivity().getPackageName() + ".fileprovider";
                        AppUtil.installAPK(getActivity(), authorities, file.getAbsolutePath());
                        dismiss();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                        // On failure the button goes back to text, a toast appears if still
                        // attached, and the dialog closes.
                        mUpdateProgressView.setStatus(UpdateProgressView.STATUS_SHOW_TEXT);
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), getActivity().getResources()
                                    .getString(R.string.base_toast_update_failed), Toast
                                    .LENGTH_SHORT).show();
                        }
                        dismiss();
                    }
                });
    }

    @Override
    public void updateDownload(long bytesRead, long contentLength, boolean done) {
        if (done) {
            mUpdateProgressView.setStatus(UpdateProgressView.STATUS_SHOW_TEXT);
        } else {
            // Multiplying before dividing keeps integer division from truncating to 0, e.g.
            // 5,000,000 of 20,000,000 bytes gives 25.
            mUpdateProgressView.setProgress((int) (100 * bytesRead / contentLength));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
