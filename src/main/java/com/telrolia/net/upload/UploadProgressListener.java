/*
 * Callback receiving bytes written, total length, and whether writing has finished.
 */
package com.telrolia.net.upload;

/**
 * Progress of a request body as it is written.
 */
public interface UploadProgressListener {

    void updateUpload(long bytesWritten, long contentLength, boolean done);
}
