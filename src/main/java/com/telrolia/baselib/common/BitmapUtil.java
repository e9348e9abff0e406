/*
 * Static helpers for media files: grab a video's first frame, write a bitmap as JPEG, and read an
 * image file into Base64 text. Each helper opens and closes its own resource, so callers need no
 * cleanup.
 */
package com.telrolia.baselib.common;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片工具：视频首帧、保存图片、图片转base64
 */
public class BitmapUtil {

    public static Bitmap getVideoFirstFrame(String path) throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // Time 0 asks for the frame at the start. The retriever returns null when it cannot
            // decode a frame.
            return retriever.getFrameAtTime(0);
        } finally {
            retriever.release();
        }
    }

    public static void saveBitmap(Bitmap bmp, String path) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // Quality is 90 out of 100. try-with-resources closes the stream even if compress
            // throws.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    public static String imageToBase64(String path) throws IOException {
        File file = new File(path);
        // The array is sized from file.length(). The loop is needed because one read may return
        // fewer bytes than asked, and it stops at end of stream.
        byte[] bytes = new byte[(int) file.length()];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
        }
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
