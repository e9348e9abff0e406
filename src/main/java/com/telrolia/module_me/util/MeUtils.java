/*
 * Static helpers for the personal module. getAdjustSuffixImageFile gives an image file a suffix
 * that matches its decoded MIME type, and copies it through copyFile when the suffix must change.
 * The path-based copyFile creates the target and hands off to the File-based overload, which moves
 * the bytes through NIO channels. getUserId asks ARouter for the account service to read the
 * current user id.
 */
package com.telrolia.module_me.util;

import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telrolia.baselib.provider.IAccountProvider;
import com.telrolia.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public class MeUtils {

    /**
     * 获取适当后缀的图片文件
     *
     * @return 文件
     */
    public static File getAdjustSuffixImageFile(String filePath) {
        // Known image suffixes are compared exactly as lowercase dotted strings, and a match
        // returns the path unchanged with no decoding.
        String suffix = FileUtil.getFileExt(filePath);
        if (suffix.equals(".jpg")
                || suffix.equals(".jpeg")
                || suffix.equals(".png")
                || suffix.equals(".gif")
                || suffix.equals(".bmp")) {
            return new File(filePath);
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile only parses the header to fill outMimeType, so
        // no pixel memory is allocated.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opts);
        String mimeType = opts.outMimeType;
        // 无法识别的文件类型，保持原文件
        if (mimeType == null) {
            return new File(filePath);
        }
        suffix = "";
        if (mimeType.equals("image/png")) {
            suffix = ".png";
        }
        if (mimeType.equals("image/jpg")) {
            suffix = ".jpg";
        }
        if (mimeType.equals("image/jpeg")) {
            suffix = ".jpeg";
        }
        if (mimeType.equals("image/gif")) {
            suffix = ".gif";
        }
        if (mimeType.equals("image/bmp")) {
            suffix = ".bmp";
        }
        if (TextUtils.isEmpty(suffix)) {
            return new File(filePath);
        }
        // The original stays in place and a copy with the new suffix is written beside it, e.g.
        // "/a/photo.tmp" decoded as image/png gives "/a/photo.png"; a name without an extension
        // keeps it whole: "/a.b/photo" gives "/a.b/photo.png".
        int index = filePath.lastIndexOf(".");
        if (index <= filePath.lastIndexOf("/") + 1) {
            index = filePath.length();
        }
        String newFilePath = filePath.substring(0, index) + suffix;
        // The copy result is ignored, so the returned File may not exist if the copy failed.
        copyFile(filePath, newFilePath);
        return new File(newFilePath);
    }

    /**
     * 拷贝文件
     *
     * @param sourcePath 源文件路径
     * @param targetPath 目标文件路径
     * @return boolean
     */
    public static boolean copyFile(String sourcePath, String targetPath) {
        boolean result = false;
        File sourceFile = new File(sourcePath);
        File targetFile = new File(targetPath);
        try {
            targetFile.createNewFile();
            result = copyFile(sourceFile, targetFile);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 拷贝文件
     *
     * @param sourceFile 源文件
     * @param targetFile 目标文件
     * @return boolean
     */
    public static boolean copyFile(File sourceFile, File targetFile) {
        FileChannel fcout = null;
        FileChannel fcin = null;
        try {
            fcin = new FileInputStream(sourceFile).getChannel();
            fcout = new FileOutputStream(targetFile).getChannel();
            fcin.transferTo(0, fcin.size(), fcout);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            if (fcin != null) {
                try {
                    fcin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fcout != null) {
                try {
                    fcout.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static String getUserId() {
        // Looks up the provider registered at the "/login/accountservice" route and casts it to
        // IAccountProvider; the id comes straight from that provider.
        IAccountProvider iProvider = (IAccountProvider) ARouter
                .getInstance()
                .build("/login/accountservice")
                .navigation();
        return iProvider.getUserId();
    }
}
