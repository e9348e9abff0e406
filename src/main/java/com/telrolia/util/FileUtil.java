/*
 * Helpers for files: recursive delete, pulling the name and extension out of a URL or path, and
 * copying a stream into a file.
 */
package com.telrolia.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    /**
     * Deletes the folder's contents and then the folder.
     */
    public static boolean deleteDir(File dir) {
        // listFiles gives null for a plain file or an unreadable folder, so such an entry skips
        // the loop and is deleted directly.
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                // The first child that can't be deleted stops the walk and returns false, and the
                // rest stay in place.
                if (!deleteDir(child)) {
                    return false;
                }
            }
        }
        // A folder that is already gone counts as deleted.
        return !dir.exists() || dir.delete();
    }

    /**
     * The last path segment of a URL or path: "a/b.apk?x=1" gives "b.apk".
     */
    public static String getFileFullName(String url) {
        String path = url.split("[?#]")[0];
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The file name without its extension: "a/b.apk" gives "b".
     */
    public static String getFileName(String url) {
        String name = getFileFullName(url);
        int dot = name.lastIndexOf('.');
        // dot > 0 keeps a leading-dot name such as ".gitignore" whole; only the last dot counts,
        // so "b.tar.gz" gives "b.tar".
        return dot > 0 ? name.substring(0, dot) : name;
    }

    /**
     * The extension with its dot, as written: "a/b.JPG" gives ".JPG"; none gives "".
     */
    public static String getFileExt(String url) {
        String name = getFileFullName(url);
        int dot = name.lastIndexOf('.');
        // "b.tar.gz" gives ".gz", and ".gitignore" gives "".
        return dot > 0 ? name.substring(dot) : "";
    }

    public static void writeFile(InputStream in, File dest) throws IOException {
        dest.getParentFile().mkdirs();
        // Both streams, including the caller's, are closed when copying ends or fails, and an
        // existing dest is overwritten.
        try (InputStream input = in; OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }
}
