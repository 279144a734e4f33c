/*
 * Logs each call's method, URL and response code at debug level, in the form "GET <url> -> 200",
 * once the response has arrived.
 */
package com.calbedor.library.rx.http.interceptor;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 记录请求方法、地址和响应码
 */
public class LogInterceptor implements Interceptor {
    private static final String TAG = "LogInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The log line comes after proceed, so a call that throws here is never logged.
        Response response = chain.proceed(request);
        Log.d(TAG, request.method() + " " + request.url() + " -> " + response.code());
        return response;
    }
}
