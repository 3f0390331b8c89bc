/*
 * Builds one Retrofit-backed APIFactory per base URL and caches it, and all of them share a single
 * OkHttpClient created on first use. The no-argument getInstance goes through the same
 * synchronized lookup, so concurrent first calls still create one factory per URL.
 */
package com.velletor.niuren.model.network.core;

import com.velletor.niuren.common.Constants;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求管理,按根路径缓存Retrofit生成的APIFactory
 */
public class NetworkManager {

    /**
     * Keyed by the exact URL string, so URLs that differ only in a trailing path or slash get
     * separate factories.
     */
    private static final HashMap<String, APIFactory> sApiFactories = new HashMap<>();
    private static OkHttpClient sOkHttpClient;

    /**
     * 默认根路径Constants.BASE_URL
     */
    public static APIFactory getInstance() {
        return getInstance(Constants.BASE_URL);
    }

    /**
     * @param baseUrl 根路径
     */
    public static synchronized APIFactory getInstance(String baseUrl) {
        APIFactory apiFactory = sApiFactories.get(baseUrl);
        if (apiFactory == null) {
            if (sOkHttpClient == null) {
                sOkHttpClient = new OkHttpClient();
            }
            // Retrofit requires the base URL to end with "/" and throws otherwise.
            apiFactory = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(sOkHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(APIFactory.class);
            sApiFactories.put(baseUrl, apiFactory);
        }
        return apiFactory;
    }
}
