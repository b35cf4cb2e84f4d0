/*
 * Wraps a response body, forwarding its length and type, and hands out a buffered source whose
 * reads pass through ProgressSource and so reach the listener.
 */
package com.dradalor.browser.support.update;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    final ResponseBody body;

    final ProgressListener listener;

    private BufferedSource cachedSource;

    public ProgressResponseBody(final ResponseBody body, final ProgressListener listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @Override
    public BufferedSource source() {
        // The wrapped source is created once and reused, so all callers read one stream and the
        // byte count held in its ProgressSource is never reset.
        if (cachedSource == null) {
            cachedSource = Okio.buffer(wrapSource(body.source()));
        }
        return cachedSource;
    }

    private Source wrapSource(Source source) {
        return new ProgressSource(this, source);
    }

}
