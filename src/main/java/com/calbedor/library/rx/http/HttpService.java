/*
 * Builds Retrofit proxies for API interface classes and keeps one per class name in a process-wide
 * singleton. getService looks in the map and, on a miss, calls createService. createService reads
 * the interface's public end_point field by reflection as the base URL, then builds Retrofit with
 * Gson conversion and RxJava call adapters over the given OkHttpClient. The one-argument overload
 * first builds a default client from HttpUtil's timeout, cache and cookie jar, so
 * HttpUtil.initialize must have run before it is used.
 */
package com.calbedor.library.rx.http;

import com.calbedor.library.rx.http.interceptor.CacheControlInterceptor;
import com.calbedor.library.rx.http.interceptor.LogInterceptor;
import com.calbedor.library.rx.http.interceptor.MockInterceptor;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * HttpService用于提供API服务信息
 */
public class HttpService {

    /**
     * Keyed by Class.getName(), so each interface class maps to at most one proxy.
     */
    private HashMap<String, Object> mServiceMap;

    private HttpService(){
        mServiceMap = new HashMap<>();
    }

    /**
     * 获取HttpService的Instance
     */
    public static HttpService getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 在对象第一次被引用时才会被加载
     */
    private static class SingletonHolder {
        private static final HttpService INSTANCE = new HttpService();
    }

    /**
     * 获取API Service信息
     * 如果之前未被创建过，则会新创建一个Service，Service会被缓存在map中供后续复用
     * 创建的时候会从Service里读取END_POINT
     * @param clz             API接口类
     * @param okHttpClient   请求使用的OkHttpClient
     */
    public <S> S getService(Class<S> clz, OkHttpClient okHttpClient) {
        S s = null;
        // The key ignores the client. Once a class is cached, later calls get the first proxy even
        // if they pass a different OkHttpClient.
        if (mServiceMap.containsKey(clz.getName())) {
            s = (S) mServiceMap.get(clz.getName());
        } else {
            s = createService(clz, okHttpClient);
            mServiceMap.put(clz.getName(), s);
        }
        return s;
    }

    /**
     * 创建API Service信息
     * @param clazz           API接口类
     * @param okHttpClient   请求使用的OkHttpClient
     */
    private <S> S createService(Class<S> clazz, OkHttpClient okHttpClient) {
        String endPoint = "";
        try {
            // getField only finds public fields, including constants inherited from
            // superinterfaces. Passing clazz to get() is harmless for a static field, because the
            // receiver is ignored. If the lookup fails, the error is printed and building goes on
            // with the initial value.
            Field endPointField = clazz.getField("end_point");
            endPoint = (String) endPointField.get(clazz);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(endPoint)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build();
        // Retrofit.create returns a dynamic proxy that turns each interface method call into an
        // HTTP call through the given client.
        return retrofit.create(clazz);
    }

    /**
     * 获取API Service信息
     * 使用默认的OkHttpClient
     */
    public <S> S getService(Class<S> clz) {
        S s = null;
        // This uses the same map and key as the two-argument overload, so a proxy cached by either
        // one is returned by both. A default client is only built on a miss.
        if (mServiceMap.containsKey(clz.getName())) {
            s = (S) mServiceMap.get(clz.getName());
        } else {
            s = createService(clz);
            mServiceMap.put(clz.getName(), s);
        }
        return s;
    }

    private <S> S createService(Class<S> clz) {
        // These settings match HttpUtil's general client, except that the cookie jar is set here
        // without a null check.
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(HttpUtil.DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClient.writeTimeout(HttpUtil.DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClient.readTimeout(HttpUtil.DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        // The cache and cookies are HttpUtil's, shared by every client.
        httpClient.cache(HttpUtil.getInstance().getCache());
        httpClient.cookieJar(HttpUtil.getInstance().getCookiesManager());
        // The application interceptors run once per call. The network interceptor runs only when a
        // request goes to the network, not when a response comes from the cache.
        httpClient.addInterceptor(new MockInterceptor());
        httpClient.addInterceptor(new LogInterceptor());
        httpClient.addNetworkInterceptor(new CacheControlInterceptor());
        httpClient.sslSocketFactory(SSLSocketClient.getSSLSocketFactory());
        httpClient.hostnameVerifier(SSLSocketClient.getHostNameVerifier());
        return createService(clz, httpClient.build());
    }
}
