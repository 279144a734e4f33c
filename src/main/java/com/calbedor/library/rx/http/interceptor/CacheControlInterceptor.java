package com.calbedor.library.rx.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 网络拦截器：让服务器的响应可被缓存一段时间
 */
public class CacheControlInterceptor implements Interceptor {
    /**
     * 缓存有效期(s)，与列表页自动刷新的间隔(10s)一致，过期后刷新会重新请求
     */
    private static final int MAX_AGE = 10;

    @Override
    public Response intercept(Chain chain) throws IOException {
        // The headers change after proceed, so this value overrides whatever caching headers the
        // server sent.
        Response response = chain.proceed(chain.request());
        return response.newBuilder()
                .removeHeader("Pragma")
                .header("Cache-Control", "public, max-age=" + MAX_AGE)
                .build();
    }
}
