/*
 * The one client of the app's API server: Retrofit with Gson over OkHttp. Every call is
 * asynchronous and its ResultCallback runs on the main thread. The base URL is
 * AppConfig.API_BASE_URL unless the system property "api.base.url" is set; it is read when the
 * instance is built.
 */
package net.api;

import android.os.Handler;
import android.os.Looper;

import com.dradalor.browser.mvp.bean.BaseBean;
import com.dradalor.browser.mvp.bean.GVersion;
import com.dradalor.browser.mvp.bean.ListData;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.SingleData;
import com.dradalor.browser.mvp.bean.User;
import com.dradalor.browser.mvp.bean.Version;

import java.io.IOException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import app.config.AppConfig;
import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {

    /**
     * Shared client, guarded by getInstance's lock; it is replaced whenever the configured base
     * URL no longer matches the one it was built with.
     */
    private static ApiClient instance;

    private final String baseUrl;
    private final ApiService service;

    /**
     * Builds its own OkHttp client and Retrofit service for this URL; every Retrofit callback is
     * handed to mainExecutor, which posts it to a Handler on the main looper.
     */
    private ApiClient(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Executor mainExecutor = new Executor() {
            @Override
            public void execute(Runnable command) {
                mainHandler.post(command);
            }
        };
        service = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .callbackExecutor(mainExecutor)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /**
     * The API base URL: the system property "api.base.url" when set, else AppConfig.API_BASE_URL.
     */
    public static String baseUrl() {
        return System.getProperty("api.base.url", AppConfig.API_BASE_URL);
    }

    public static synchronized ApiClient getInstance() {
        // The property is read again on every call, so changing "api.base.url" at run time makes
        // the next call build a new client; instances already handed out keep their old URL.
        if (instance == null || !instance.baseUrl.equals(baseUrl())) {
            instance = new ApiClient(baseUrl());
        }
        return instance;
    }

    /**
     * Each public call only builds the Call and passes it to enqueue; nothing is returned, and the
     * result reaches the caller through the callback alone.
     */
    public void checkVersion(ResultCallback<SingleData<Version>> callback) {
        enqueue(service.checkVersion(), callback);
    }

    public void signIn(String phone, String password, ResultCallback<SingleData<User>> callback) {
        enqueue(service.signIn(phone, password), callback);
    }

    public void fetchGVersion(ResultCallback<SingleData<GVersion>> callback) {
        enqueue(service.fetchGVersion(), callback);
    }

    public void fetchVideoPage(int page, int pageSize, ResultCallback<ListData<Media>> callback) {
        enqueue(service.fetchVideoPage(page, pageSize), callback);
    }

    public void reportEvent(String title, String siteUrl, String deviceId, ResultCallback<BaseBean> callback) {
        enqueue(service.reportEvent(title, siteUrl, deviceId), callback);
    }

    private static <T> void enqueue(Call<T> call, final ResultCallback<T> callback) {
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(new IOException("HTTP " + response.code() + " " + call.request().url()));
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                // Connection failures, timeouts, cancellation and body conversion errors arrive
                // here as thrown, without wrapping.
                callback.onError(t);
            }
        });
    }
}
