/*
 * Hosts QR code scanning behind a runtime camera permission request. When permission is granted,
 * it adds a CaptureFragment configured from the caller's intent extras and registers itself as the
 * fragment's scan listener. When permission is denied, it shows a dialog offering to cancel or to
 * open the app's settings. A scan result goes back to the caller as RESULT_OK with the text under
 * code_content, and then the activity finishes.
 */
package com.telrolia.zxingcode;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

import com.telrolia.dialog.MaterialDialog;
import com.telrolia.util.AppUtil;
import com.telrolia.util.StatusBarUtil;
import com.telrolia.zxingcode.listener.OnScanListener;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class CaptureActivity extends AppCompatActivity implements OnScanListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.translucent(this);
        // Keeps the screen on while the camera preview is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setContentView(R.layout.zxingcode_activity_capture);

        getPermission();
    }

    /**
     * 请求相机权限
     */
    private void getPermission() {
        // The fragment is created only inside onGranted, so a denied permission never starts the
        // camera view.
        AndPermission.with(this).runtime().permission(Manifest.permission.CAMERA)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        CaptureFragment captureFragment = new CaptureFragment();
                        // 为二维码扫描界面设置定制化界面
                        Bundle bundle = new Bundle();
                        // Defaults apply when the caller sets no extras: the album option is shown
                        // and the scan color is colorAccent.
                        bundle.putBoolean("showAlbum", getIntent().getBooleanExtra("showAlbum", true));
                        bundle.putInt("scanColor", getIntent().getIntExtra("scanColor", getResources().getColor(R.color.colorAccent)));
                        captureFragment.setArguments(bundle);

                        captureFragment.setOnScanListener(CaptureActivity.this);

                        // The fragment goes into fmContainer of the layout set in onCreate.
                        getSupportFragmentManager().beginTransaction().add(R.id.fmContainer, captureFragment, null).commit();

                    }
                })
                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        showPermissionDeniedDialog();
                    }
                }).start();
    }

    private void showPermissionDeniedDialog() {
        // 获取相机权限失败
        final MaterialDialog materialDialog = new MaterialDialog();
        // The app name is passed as both format arguments of the tip string.
        materialDialog.content(String.format(getString(R.string.zxingcode_camera_permission_denied_tips), AppUtil.getAppName(this), AppUtil.getAppName(this)))
                .btnText(getString(R.string.zxingcode_btn_text_denied_cancel), getString(R.string.zxingcode_btn_text_denied_setting))
                .btnClickListener(new View.OnClickListener() {
                                      @Override
                                      public void onClick(View v) {
                                          // Cancel closes the dialog and the activity, since
                                          // nothing can be scanned without the camera.
                                          materialDialog.dismiss();
                                          CaptureActivity.this.finish();

                                      }
                                  },
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The settings button only dismisses the dialog and leaves this activity
                        // open while the system settings page shows.
                        materialDialog.dismiss();
                        //去手机设置界面，开启权限
                        AppUtil.goAppDetailsSettings(CaptureActivity.this.getBaseContext());
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void onScanResult(String result) {
        // The caller reads the scanned text from the code_content extra.
        Intent resultIntent = new Intent();
        resultIntent.putExtra("code_content", result);
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
