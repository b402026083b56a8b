/*
 * Builds Retrofit proxies for the API interfaces, against either the merchant base URL or a base
 * URL the caller gives. Each create call gets a client from getOkHttpClient. That client has fixed
 * timeouts, no proxy, both interceptors and the shared cache, which is opened lazily. getInstance
 * returns the one instance its holder class makes on first use.
 */
package com.solmezo.daoshine.api;

import com.solmezo.daoshine.App;
import com.galverex.commonlibrary.base.BaseUrl;

import java.io.File;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Factory for Retrofit service proxies. Every call to create builds a new Retrofit and a new
 * OkHttpClient, so services made by separate calls share no client instance, only the one
 * response cache.
 */
public class ShopApiManager {
    private static int DEFAULT_TIMEOUT = 10;
    /**
     * Made on first use; a cache directory may have only one open Cache.
     */
    private static Cache cache;
    /**
     * Relative path shared by the province and city calls, which differ only by their request
     * body.
     */
    public static final String END_URL = "api/dmsapp";
    public static final String WEATHER = "https://www.tianqiapi.com/api/?version=v1";
    public static final String LAUNAR = "https://api.jisuapi.com/calendar/query";
    public static final String LAUNAR_KAY = "YOUR_JISUAPI_APPKEY";
    private ShopApiManager() {
    }

    public static ShopApiManager getInstance() {
        return RetrofitManagerHolder.INSTANCE;
    }

    /**
     * 创建成员变量ApiService的实例的过程
     */
    public <S> S create(final Class<S> service) {
        // Retrofit tries converter factories in the order added, so NullOnEmptyConverterFactory is
        // asked before Gson. The create() RxJava2 adapter runs calls on the subscribing thread, so
        // subscribe on a background scheduler.
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .baseUrl(BaseUrl.getBaseMerchantUrl())
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(service);
    }

    /**
     * The url must end with a slash, or Retrofit's baseUrl throws IllegalArgumentException.
     */
    public <S> S create(final Class<S> service, final String url) {
        Retrofit retrofit = new Retrofit.Builder()
                .client(getOkHttpClient())
                .baseUrl(url)
                .addConverterFactory(new NullOnEmptyConverterFactory())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

        return retrofit.create(service);
    }

    /**
     * Synchronized so that two threads cannot both see cache as null and open two Cache objects on
     * the same directory.
     */
    private synchronized OkHttpClient getOkHttpClient() {
        File httpCacheDirectory = new File(App.getApplication().getCacheDir(), "responses");
        int cacheSize = 10 * 1024 * 1024; // 10 MB
        if (cache == null) {
            cache = new Cache(httpCacheDirectory, cacheSize);
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .proxy(Proxy.NO_PROXY)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS)
                .cache(cache)
                .addInterceptor(new HttpLoggingInterceptor())
                .addNetworkInterceptor(new NetWorkInterceptor())
                .retryOnConnectionFailure(false);
        return builder.build();
    }

    /**
     * 获得一个单例的对象
     */
    private static class RetrofitManagerHolder {
        private static ShopApiManager INSTANCE = new ShopApiManager();
    }
}
