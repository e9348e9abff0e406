/*
 * Runs as a step that returns a result. onCreate asks for the camera permission, plus the
 * microphone when recording. openCamera then points the system camera at a new temp file, and
 * onActivityResult returns the path only if the file has content. The file is saved across
 * recreation so that the result can still find it.
 */
package com.telrolia.baselib.record;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.telrolia.baselib.base.BaseActivity;
import com.telrolia.baselib.common.Util;
import com.yanzhenjie.permission.AndPermission;

import java.io.File;

/**
 * Desc: 拍照（state 257）或录像（state 258），由相机拍摄，文件路径以 "path" 返回
 */
public class RecordActivity extends BaseActivity {

    public static final int STATE_CAPTURE = 257;
    public static final int STATE_RECORD = 258;
    private static final int REQUEST_CAMERA = 1;

    private File mFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing state, or any value other than 258, means a photo.
        final boolean record = getIntent().getIntExtra("state", STATE_CAPTURE) == STATE_RECORD;
        if (savedInstanceState != null) {
            mFile = (File) savedInstanceState.getSerializable("file");
            // After recreation the camera request is already out, so permission is not asked again
            // and only the file is restored.
            return;
        }
        String[] permissions = record
                ? new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}
                : new String[]{Manifest.permission.CAMERA};
        AndPermission.with(this).runtime().permission(permissions)
                .onGranted(granted -> openCamera(record))
                .onDenied(denied -> finish())
                .start();
    }

    private void openCamera(boolean record) {
        mFile = new File(Util.getTempDirectory(), (record ? "VID" : "IMG") + System.currentTimeMillis() + (record ? ".mp4" : ".jpeg"));
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", mFile)
                : Uri.fromFile(mFile);
        Intent intent = new Intent(record ? MediaStore.ACTION_VIDEO_CAPTURE : MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("file", mFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A length of zero means the camera wrote nothing, for example because the user backed
        // out, so no path is returned.
        if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK && mFile != null && mFile.length() > 0) {
            Intent result = new Intent();
            result.putExtra("path", mFile.getAbsolutePath());
            setResult(RESULT_OK, result);
        }
        finish();
    }
}
