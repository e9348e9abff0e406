/*
 * Callback for download progress: bytes read, total length, and completion flag.
 */
package com.telrolia.net.download;

public interface DownloadProgressListener {

    void updateDownload(long bytesRead, long contentLength, boolean done);
}
