/*
 * Wraps another request body, passing its type and length through unchanged, and counts the bytes
 * as they pass so progress can be reported while writing.
 */
package com.telrolia.net.upload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * A request body that tells its listener how many of its bytes have been written.
 */
public class CountingRequestBody extends RequestBody {

    private final RequestBody mDelegate;
    private final UploadProgressListener mListener;

    public CountingRequestBody(RequestBody delegate, UploadProgressListener listener) {
        mDelegate = delegate;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mDelegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The length is read once per write; when the delegate reports -1 for an unknown length,
        // done stays false.
        final long total = contentLength();
        // Each writeTo creates a new ForwardingSink with a count starting at zero, so a body
        // written twice reports each pass from zero.
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long mWritten = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                mWritten += byteCount;
                mListener.updateUpload(mWritten, total, mWritten == total);
            }
        });
        mDelegate.writeTo(counting);
        // Flushing pushes the last buffered bytes through the counting sink, so the final progress
        // call happens before writeTo returns.
        counting.flush();
    }
}
