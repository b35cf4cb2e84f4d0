/*
 * Uploads a saved video's record to the app's server: one multipart POST to
 * ApiClient.baseUrl() + "api/upload" with the media's fields, the user's uid and token, and the
 * screenshot as the file part "screenshot". The request body reports how many bytes have been
 * written through the ProgressListener. The call runs on the io scheduler; the subscriber gets the
 * response body (read in full off the main thread) on the main thread, or onError for a transport
 * failure or an HTTP error status.
 */
package net.upload;

import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.support.update.ProgressListener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import net.api.ApiClient;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MediaUploader {

    /**
     * Receives byte counts from CountingRequestBody on the thread that writes the body, the io
     * scheduler thread, not the main thread.
     */
    private final ProgressListener listener;

    /**
     * One client per uploader; unlike ApiClient's client it also sets a 60-second write timeout,
     * which bounds each write of the upload.
     */
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    public MediaUploader(ProgressListener listener) {
        this.listener = listener;
    }

    /**
     * The request is built at once on the caller's thread, but nothing is sent until the
     * Observable is subscribed at the end; the screenshot file is read only while the body is
     * written.
     */
    public void upload(Media media, String uid, String token, File screenshot, Subscriber<ResponseBody> subscriber) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // Null text fields are dropped by addField, while the numeric fields are always sent in
        // their string form.
        addField(builder, "url", media.getUrl());
        addField(builder, "title", media.getTitle());
        addField(builder, "thumb", media.getThumb());
        addField(builder, "path", media.getPath());
        addField(builder, "site_url", media.getSite_url());
        addField(builder, "tags", media.getTags());
        addField(builder, "created_at", media.getCreated_at());
        addField(builder, "updated_at", media.getUpdated_at());
        addField(builder, "type", String.valueOf(media.getType()));
        addField(builder, "origin", String.valueOf(media.getOrigin()));
        addField(builder, "downloaded", String.valueOf(media.getDownloaded()));
        addField(builder, "width", String.valueOf(media.getWidth()));
        addField(builder, "height", String.valueOf(media.getHeight()));
        addField(builder, "length", String.valueOf(media.getLength()));
        addField(builder, "uid", uid);
        addField(builder, "token", token);
        // The screenshot is always sent as image/jpeg under its own file name, so it must not be
        // null.
        builder.addFormDataPart("screenshot", screenshot.getName(),
                RequestBody.create(MediaType.parse("image/jpeg"), screenshot));

        final Request request = new Request.Builder()
                .url(ApiClient.baseUrl() + "api/upload")
                .post(new CountingRequestBody(builder.build(), listener))
                .build();

        // Observable.create runs this block once per subscription, so each subscribe sends the
        // upload again; here it is subscribed exactly once.
        Observable.create(new Observable.OnSubscribe<ResponseBody>() {
            @Override
            public void call(Subscriber<? super ResponseBody> s) {
                // execute blocks the io thread; try-with-resources closes the response on every
                // path, the HTTP error path included.
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    ResponseBody body = response.body();
                    // Reads the whole reply into memory and wraps it in a fresh body, because the
                    // original closes when the try block ends; the subscriber can then read it on
                    // the main thread without network I/O.
                    s.onNext(ResponseBody.create(body.contentType(), body.bytes()));
                    s.onCompleted();
                } catch (IOException e) {
                    // Covers the HTTP status thrown above as well as timeouts and connection
                    // failures.
                    s.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    /**
     * Leaves a field out entirely when its value is null, instead of sending it.
     */
    private static void addField(MultipartBody.Builder builder, String name, String value) {
        if (value != null) {
            builder.addFormDataPart(name, value);
        }
    }

    /**
     * Passes the wrapped body through and reports the bytes written so far against its length.
     */
    static class CountingRequestBody extends RequestBody {
        final RequestBody body;
        final ProgressListener listener;

        CountingRequestBody(RequestBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // Read once before writing; for a multipart body it is the exact byte count, or -1
            // when any part cannot tell its length, in which case the done flag passed on never
            // becomes true.
            final long total = contentLength();
            // Every write passes through this sink on its way to the network, so progress arrives
            // in chunks as the buffer emits them, not byte by byte.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written = 0;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // done is true only when the count equals total exactly, which happens on the
                    // last chunk of a known-length body.
                    listener.onProgress(written, total, written == total);
                }
            });
            body.writeTo(counting);
            // Pushes the bytes still held in the wrapping buffer to the real sink; without it the
            // tail of the body would not be sent and the final progress call would not fire.
            counting.flush();
        }
    }
}
