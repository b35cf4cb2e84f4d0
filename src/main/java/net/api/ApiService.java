/*
 * The app's API endpoints, relative to ApiClient.baseUrl().
 */
package net.api;

import com.dradalor.browser.mvp.bean.BaseBean;
import com.dradalor.browser.mvp.bean.GVersion;
import com.dradalor.browser.mvp.bean.ListData;
import com.dradalor.browser.mvp.bean.Media;
import com.dradalor.browser.mvp.bean.SingleData;
import com.dradalor.browser.mvp.bean.User;
import com.dradalor.browser.mvp.bean.Version;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Package-private, so code outside net.api cannot name it and reaches these endpoints through
 * ApiClient's methods.
 */
interface ApiService {

    @GET("api/version")
    Call<SingleData<Version>> checkVersion();

    @GET("api/gversion")
    Call<SingleData<GVersion>> fetchGVersion();

    /**
     * Both values go in the query string, e.g. page 2 with size 10 requests
     * "api/videos?page=2&size=10".
     */
    @GET("api/videos")
    Call<ListData<Media>> fetchVideoPage(@Query("page") int page, @Query("size") int pageSize);

    /**
     * Form-encoded POST: Retrofit leaves a field out of the body when its argument is null.
     */
    @FormUrlEncoded
    @POST("api/event")
    Call<BaseBean> reportEvent(@Field("title") String title, @Field("site_url") String siteUrl,
                               @Field("device_id") String deviceId);

    @FormUrlEncoded
    @POST("api/signin")
    Call<SingleData<User>> signIn(@Field("phone") String phone, @Field("password") String password);
}
