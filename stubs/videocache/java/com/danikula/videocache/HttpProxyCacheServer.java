/*
 * Stands in for AndroidVideoCache's HttpProxyCacheServer (com.danikula:videocache), which no
 * registry here serves. Only the members the app calls: the constructor and getProxyUrl(url).
 * Instead of a local proxy it keeps whole files: a video already fetched plays from its cached
 * file; any other URL plays from the network while a background thread fetches it into the cache
 * for the next time.
 */
package com.danikula.videocache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class HttpProxyCacheServer {

    private final File mCacheDir;
    private final Set<String> mFetching = Collections.synchronizedSet(new HashSet<String>());

    public HttpProxyCacheServer(Context context) {
        mCacheDir = new File(context.getCacheDir(), "video-cache");
        mCacheDir.mkdirs();
    }

    public String getProxyUrl(final String url) {
        final File file = new File(mCacheDir, Integer.toHexString(url.hashCode()) + "-" + url.length());
        if (file.exists()) {
            return file.getAbsolutePath();
        }
        if (mFetching.add(url)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    fetch(url, file);
                }
            }, "video-cache").start();
        }
        // An uncached URL comes back unchanged, whereas the library returns a localhost proxy URL
        // that caches while it streams.
        return url;
    }

    private void fetch(String url, File file) {
        File part = new File(file.getPath() + ".part");
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        } catch (Exception e) {
            part.delete();
            return;
        } finally {
            mFetching.remove(url);
        }
        part.renameTo(file);
    }
}
