/*
 * Opens the system share sheet for a text or a file. A file is exposed as a FileProvider content
 * URI with read permission granted, so the receiving app can open it without storage access.
 */
package com.telrolia.baselib.common;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import com.telrolia.util.FileUtil;

import java.io.File;

/**
 * 系统分享：文本、文件
 */
public class ShareUtil {

    public static void shareFile(Context context, String authority, String filePath) {
        File file = new File(filePath);
        Uri uri = FileProvider.getUriForFile(context, authority, file);
        String ext = FileUtil.getFileExt(filePath).replace(".", "");
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(type == null ? "*/*" : type);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, file.getName()));
    }

    public static void shareText(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }
}
