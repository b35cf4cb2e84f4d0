/*
 * Counts bytes as they pass through the delegate and reports the running total after each read.
 */
package com.dradalor.browser.support.update;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {

    final ProgressResponseBody body;

    long bytesRead = 0;

    ProgressSource(ProgressResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);

        // A read of -1 marks the end of the stream; it adds nothing to the count but is still
        // reported, with done set to true.
        bytesRead += read != -1 ? read : 0;

        if (body.listener != null) {
            body.listener.onProgress(bytesRead, body.body.contentLength(), read == -1);
        }

        return read;
    }
}
