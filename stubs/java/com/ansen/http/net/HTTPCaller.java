// Stand-in for ansen's HTTP helper (com.ansen.http, not served): GET requests through okhttp whose
// JSON answer is parsed with Gson and handed to the callback on the main thread.
package com.ansen.http.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ansen.http.entity.HttpConfig;
import com.google.gson.Gson;

import java.io.IOException;
import java.net.Proxy;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HTTPCaller {

    private static HTTPCaller sInstance;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Gson mGson = new Gson();
    private HttpConfig mConfig = new HttpConfig();
    private OkHttpClient mClient = new OkHttpClient();

    public static synchronized HTTPCaller getInstance() {
        if (sInstance == null) {
            sInstance = new HTTPCaller();
        }
        return sInstance;
    }

    public void setHttpConfig(HttpConfig config) {
        mConfig = config;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (!config.isAgent()) {
            builder.proxy(Proxy.NO_PROXY);
        }
        mClient = builder.build();
    }

    /** GETs url with the given headers (may be null) and parses the JSON body as clazz. */
    public <T> void get(final Class<T> clazz, final String url, Map<String, String> headers, final RequestDataCallback<T> callback) {
        Request.Builder request = new Request.Builder().url(url);
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                request.addHeader(header.getKey(), header.getValue());
            }
        }
        log("GET " + url);
        mClient.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                log("failed " + url + ": " + e);
                deliver(callback, null);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T result = null;
                try {
                    String body = response.body() != null ? response.body().string() : null;
                    log("answer " + response.code() + " " + url + ": " + body);
                    if (response.isSuccessful() && body != null) {
                        result = mGson.fromJson(body, clazz);
                    }
                } catch (IOException | RuntimeException e) {
                    log("unreadable answer " + url + ": " + e);
                } finally {
                    response.close();
                }
                deliver(callback, result);
            }
        });
    }

    private <T> void deliver(final RequestDataCallback<T> callback, final T result) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.dataCallback(result);
            }
        });
    }

    private void log(String message) {
        if (mConfig.isDebug()) {
            Log.d(mConfig.getTagName(), message);
        }
    }
}
