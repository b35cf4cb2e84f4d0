/*
 * Retrofit endpoint that GETs an absolute URL with a streamed body, so the file is not held in
 * memory whole.
 */
package com.dradalor.browser.support.update;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface DownloadApi {

    @Streaming @GET
    Observable<ResponseBody> download(@Url String url);
}
