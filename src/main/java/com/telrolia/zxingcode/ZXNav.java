/*
 * Starts CaptureActivity for a result from a fragment, passing the config as the "showAlbum" and
 * "scanColor" extras.
 */
package com.telrolia.zxingcode;

import android.content.Intent;
import android.support.v4.app.Fragment;

/**
 * 打开扫码界面；扫描结果以 "code_content" 返回
 */
public class ZXNav {

    public static void startScan(Fragment fragment, ZXConfig config, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), CaptureActivity.class);
        intent.putExtra("showAlbum", config.showPhotoAlbum);
        intent.putExtra("scanColor", config.scanColor);
        // The result returns to this fragment's onActivityResult under requestCode.
        fragment.startActivityForResult(intent, requestCode);
    }
}
