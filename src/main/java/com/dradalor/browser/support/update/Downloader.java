/*
 * Runs one HTTP download as an RxJava pipeline. The streamed body is fetched on the io scheduler,
 * written to the target file on the computation scheduler, and the subscriber gets its events on
 * the Android main thread. The OkHttp client carries a ProgressInterceptor, so bytes read while
 * the file is saved are reported to the listener. downloading stays true from download until the
 * stream completes or fails, and subscription lets the owner cancel the request.
 */
package com.dradalor.browser.support.update;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Downloader {

    private final static int TIMEOUT_SECONDS = 15;

    private Retrofit retrofit;

    boolean downloading = false;

    Subscription subscription;

    public Downloader(ProgressListener progressListener) {
        ProgressInterceptor interceptor = new ProgressInterceptor(progressListener);
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl("http://www.download-host.example/")
                .client(client)
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build();
    }

    public void download(@NonNull String url, final File outFile, Subscriber subscriber) {
        downloading = true;
        subscription = retrofit.create(DownloadApi.class)
                .download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new ToStreamFunction(this))
                .observeOn(Schedulers.computation())
                .doOnNext(new SaveStreamAction(this, outFile))
                .doAfterTerminate(new ResetDownloadingAction(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public boolean isDownloading() {
        return downloading;
    }
}
