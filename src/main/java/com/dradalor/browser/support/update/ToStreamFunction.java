/*
 * Maps the response body to its byte stream. Reads from that stream go through the progress
 * source, so saving the stream is what drives the notification.
 */
package com.dradalor.browser.support.update;

import java.io.InputStream;

import okhttp3.ResponseBody;

import rx.functions.Func1;

class ToStreamFunction implements Func1<ResponseBody, InputStream> {

    final Downloader downloader;

    ToStreamFunction(Downloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public InputStream call(ResponseBody body) {
        return body.byteStream();
    }
}
