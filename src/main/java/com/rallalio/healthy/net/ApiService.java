/*
 * Retrofit interface of the backend. GET calls send their arguments as query parameters and POST
 * calls as form fields. Each returns an RxJava Observable of the parsed JSON, or a Completable
 * when no body is read. HttpEngine creates the implementation and runs every call.
 */
package com.rallalio.healthy.net;

import com.rallalio.mylibrary.bean.v2.AdItem;
import com.rallalio.mylibrary.bean.v2.AuthResponse;
import com.rallalio.mylibrary.bean.v2.ClassItem;
import com.rallalio.mylibrary.bean.v2.OrderCreateResponse;
import com.rallalio.mylibrary.bean.v2.OrderQueryResponse;
import com.rallalio.mylibrary.bean.v2.PackageListResponse;
import com.rallalio.mylibrary.bean.v2.PageResult;
import com.rallalio.mylibrary.bean.v2.ProfileResponse;
import com.rallalio.mylibrary.bean.v2.SettingsResponse;
import com.rallalio.mylibrary.bean.v2.VideoItem;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The app's backend calls. Paths are relative to the api_base_url string resource.
 */
public interface ApiService {

    /**
     * Paths have no leading slash, so Retrofit appends them to any path in the base URL instead of
     * replacing it.
     */
    @GET("api/classes")
    Observable<PageResult<ClassItem>> getClasses(@Query("pid") long pid, @Query("page") int page);

    /**
     * Same pid and page query parameters as getClasses, but returns videos.
     */
    @GET("api/videos")
    Observable<PageResult<VideoItem>> getVideos(@Query("pid") long pid, @Query("page") int page);

    @GET("api/ads")
    Observable<AdsResponse> getAds(@Query("position") String position);

    @FormUrlEncoded
    @POST("api/ads/report")
    Completable reportAd(@Field("id") long id, @Field("event") String event,
                         @Field("position") String position, @Field("channel") String channel);

    @GET("api/settings")
    Observable<SettingsResponse> getSettings();

    /**
     * Each login call posts its credential with a channel field and answers with the same
     * AuthResponse type.
     */
    @FormUrlEncoded
    @POST("api/login/qq")
    Observable<AuthResponse> qqLogin(@Field("token") String token, @Field("channel") String channel);

    @FormUrlEncoded
    @POST("api/login/wechat")
    Observable<AuthResponse> wechatLogin(@Field("code") String code, @Field("channel") String channel);

    @FormUrlEncoded
    @POST("api/login/phone/code")
    Completable sendPhoneCode(@Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/login/phone")
    Observable<AuthResponse> phoneLogin(@Field("phone") String phone, @Field("code") String code,
                                        @Field("channel") String channel);

    @GET("api/profile")
    Observable<ProfileResponse> getProfile();

    @GET("api/packages")
    Observable<PackageListResponse> getPackages();

    @FormUrlEncoded
    @POST("api/orders")
    Observable<OrderCreateResponse> createOrder(@Field("package_id") long packageId,
                                                @Field("pay_method") String payMethod,
                                                @Field("channel") String channel);

    @GET("api/orders/query")
    Observable<OrderQueryResponse> queryOrder(@Query("order_no") String orderNo);

    /**
     * Ads of one position, in the order the server ranks them.
     */
    public static class AdsResponse {
        /**
         * Filled by Gson from the JSON data field; it stays null when that field is absent.
         */
        private List<AdItem> data;

        public List<AdItem> getData() {
            return data;
        }
    }
}
