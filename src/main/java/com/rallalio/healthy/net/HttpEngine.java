/*
 * Wraps the Retrofit ApiService in static methods. api() builds one shared client on first use,
 * with 15 second timeouts and an interceptor that adds the stored access token as a Bearer header.
 * run() subscribes each call's Observable with the given observer. Completable calls are turned
 * into Observables of Void so every method takes a BaseObserver.
 */
package com.rallalio.healthy.net;

import android.text.TextUtils;

import com.rallalio.healthy.App;
import com.rallalio.healthy.R;
import com.rallalio.mylibrary.bean.v2.AuthResponse;
import com.rallalio.mylibrary.bean.v2.ClassItem;
import com.rallalio.mylibrary.bean.v2.OrderCreateResponse;
import com.rallalio.mylibrary.bean.v2.OrderQueryResponse;
import com.rallalio.mylibrary.bean.v2.PackageListResponse;
import com.rallalio.mylibrary.bean.v2.PageResult;
import com.rallalio.mylibrary.bean.v2.ProfileResponse;
import com.rallalio.mylibrary.bean.v2.SettingsResponse;
import com.rallalio.mylibrary.bean.v2.VideoItem;
import com.rallalio.mylibrary.net.observer.BaseObserver;
import com.rallalio.mylibrary.util.SPUtils;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Static entry points to the backend. Each call runs on the io scheduler and reports to its
 * observer on the main thread.
 */
public class HttpEngine {

    /**
     * Set once by api() and reused by every later call.
     */
    private static ApiService api;

    private HttpEngine() {
    }

    /**
     * Built on first use, so the base address is read once the App exists.
     */
    private static synchronized ApiService api() {
        // api() is synchronized, so threads racing on the first call still build a single client.
        if (api == null) {
            // Connect and read timeouts are 15 seconds each; a request that exceeds either one
            // fails the call.
            OkHttpClient client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        // The token is read on every request: it changes on login and logout.
                        String token = SPUtils.getAccessToken(App.getInstance());
                        Request request = chain.request();
                        // An empty or missing token sends the request without an Authorization
                        // header.
                        if (!TextUtils.isEmpty(token)) {
                            // header() replaces any Authorization header the request already has
                            // rather than adding a second one.
                            request = request.newBuilder()
                                    .header("Authorization", "Bearer " + token)
                                    .build();
                        }
                        // proceed sends the possibly rebuilt request down the chain.
                        return chain.proceed(request);
                    })
                    .build();
            // The base URL comes from a string resource; Retrofit rejects a base URL whose path
            // does not end in "/".
            api = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.api_base_url))
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
        }
        return api;
    }

    /**
     * subscribe starts the network request right away, inside this call.
     */
    private static <T> void run(Observable<T> observable, BaseObserver<T> observer) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    public static void getClasses(long pid, int page, BaseObserver<PageResult<ClassItem>> observer) {
        // Each public method builds its call through api() on the calling thread, so the first
        // call needs App.getInstance() to be ready.
        run(api().getClasses(pid, page), observer);
    }

    public static void getVideos(long pid, int page, BaseObserver<PageResult<VideoItem>> observer) {
        run(api().getVideos(pid, page), observer);
    }

    public static void getAds(String position, BaseObserver<ApiService.AdsResponse> observer) {
        run(api().getAds(position), observer);
    }

    /**
     * The answer is empty: the observer gets onSuccess(null) on completion.
     */
    public static void reportAd(long id, String event, String position, String channel,
                                BaseObserver<Void> observer) {
        // The <Void> type witness makes the Completable's Observable match BaseObserver<Void>.
        run(api().reportAd(id, event, position, channel).<Void>toObservable(), observer);
    }

    public static void qqLogin(String token, String channel, BaseObserver<AuthResponse> observer) {
        run(api().qqLogin(token, channel), observer);
    }

    public static void wechatLogin(String code, String channel, BaseObserver<AuthResponse> observer) {
        run(api().wechatLogin(code, channel), observer);
    }

    /**
     * The answer is empty: the observer gets onSuccess(null) on completion.
     */
    public static void sendPhoneCode(String phone, BaseObserver<Void> observer) {
        run(api().sendPhoneCode(phone).<Void>toObservable(), observer);
    }

    public static void phoneLogin(String phone, String code, String channel,
                                  BaseObserver<AuthResponse> observer) {
        run(api().phoneLogin(phone, code, channel), observer);
    }

    public static void getSettings(BaseObserver<SettingsResponse> observer) {
        run(api().getSettings(), observer);
    }

    public static void getProfile(BaseObserver<ProfileResponse> observer) {
        run(api().getProfile(), observer);
    }

    public static void getPackages(BaseObserver<PackageListResponse> observer) {
        run(api().getPackages(), observer);
    }

    public static void createOrder(long packageId, String payMethod, String channel,
                                   BaseObserver<OrderCreateResponse> observer) {
        run(api().createOrder(packageId, payMethod, channel), observer);
    }

    public static void queryOrder(String orderNo, BaseObserver<OrderQueryResponse> observer) {
        run(api().queryOrder(orderNo), observer);
    }
}
