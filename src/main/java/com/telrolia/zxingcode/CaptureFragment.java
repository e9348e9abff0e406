/*
 * Scans codes from the camera preview or from a picked image. The camera opens in onResume and is
 * released in onPause. The preview surface arrives through SurfaceHolder callbacks in either
 * order, so both paths call setPreviewDisplay, which does nothing until both exist. Every preview
 * frame and every picked image go through decode, which reports the first result to the listener
 * and ignores later input.
 */
package com.telrolia.zxingcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.telrolia.zxingcode.listener.OnScanListener;

import java.io.InputStream;

/**
 * 二维码扫描：相机预览的每一帧交给 zxing 解码，也可从相册选图解码
 */
public class CaptureFragment extends Fragment implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private static final int REQUEST_ALBUM = 1;

    private OnScanListener mOnScanListener;
    private Camera mCamera;
    private SurfaceHolder mHolder;
    /**
     * One reader is reused for every decode and reset after each attempt.
     */
    private final MultiFormatReader mReader = new MultiFormatReader();
    /**
     * Set by the first successful decode and never cleared in this class, so an instance reports
     * at most one result.
     */
    private boolean mScanned;

    public void setOnScanListener(OnScanListener listener) {
        mOnScanListener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.zxingcode_fragment_capture, container, false);
        // The keys match the extra names ZXNav uses. Without arguments, the accent color and a
        // visible album entry are used.
        Bundle bundle = getArguments() == null ? new Bundle() : getArguments();
        ((SurfaceView) view.findViewById(R.id.svPreview)).getHolder().addCallback(this);
        view.findViewById(R.id.vScanLine).setBackgroundColor(bundle.getInt("scanColor", getResources().getColor(R.color.colorAccent)));
        View album = view.findViewById(R.id.tvAlbum);
        album.setVisibility(bundle.getBoolean("showAlbum", true) ? View.VISIBLE : View.GONE);
        // The picked image comes back through onActivityResult under REQUEST_ALBUM.
        album.setOnClickListener(v -> startActivityForResult(
                new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_ALBUM));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mCamera = Camera.open();
        // Rotates only the on-screen preview for portrait; the frame bytes in onPreviewFrame stay
        // in the sensor's orientation.
        mCamera.setDisplayOrientation(90);
        mCamera.setPreviewCallback(this);
        setPreviewDisplay();
        mCamera.startPreview();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCamera != null) {
            // The callback is cleared before release so no frame reaches a released camera.
            // Setting null makes setPreviewDisplay skip until the next onResume.
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    private void setPreviewDisplay() {
        if (mCamera == null || mHolder == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(mHolder);
        } catch (Exception e) {
            // A failure is only printed, and the preview still starts.
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mHolder = holder;
        setPreviewDisplay();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mHolder = null;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // Reads the luminance plane of the whole frame with no crop; for example, at 1280×720 the
        // first 921,600 bytes are the Y values.
        decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returns on a cancel, another request code, or missing data.
        if (requestCode != REQUEST_ALBUM || resultCode != android.app.Activity.RESULT_OK || data == null) {
            return;
        }
        try (InputStream in = getContext().getContentResolver().openInputStream(data.getData())) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
            bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
            // A readable image with no code shows a toast; a failure to open or read the image is
            // only printed.
            if (!decode(new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))) {
                Toast.makeText(getContext(), R.string.zxingcode_no_code_found, Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private boolean decode(LuminanceSource source) {
        if (mScanned) {
            // After a result, further calls return true at once, so a picked image shows no toast
            // either.
            return true;
        }
        try {
            Result result = mReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            mScanned = true;
            if (mOnScanListener != null) {
                mOnScanListener.onScanResult(result.getText());
            }
            return true;
        } catch (NotFoundException e) {
            return false;
        } finally {
            // Clears the reader's state after both success and failure, so the next frame starts
            // fresh.
            mReader.reset();
        }
    }
}
