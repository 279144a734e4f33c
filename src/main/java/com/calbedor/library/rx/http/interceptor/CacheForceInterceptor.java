/*
 * Forces each request to be answered only from the cache; with FORCE_CACHE, OkHttp returns a 504
 * response when nothing usable is cached instead of going to the network.
 */
package com.calbedor.library.rx.http.interceptor;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 只从缓存读取，不访问网络
 */
public class CacheForceInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .cacheControl(CacheControl.FORCE_CACHE)
                .build();
        return chain.proceed(request);
    }
}
