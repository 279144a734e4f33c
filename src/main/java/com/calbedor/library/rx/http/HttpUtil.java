/*
 * Holds the app-wide Gson, the cookie manager and a lazily opened disk cache, and offers RxJava
 * loaders that turn a URL into a string or a Gson-parsed object. Network loads go through the
 * RemoteApi proxy from HttpService. getString and postString read the ResponseBody into a string,
 * and the getData and postData overloads parse that string by Class or by Type. loadString also
 * reads URLs under Const.LOCAL_FILE_BASE_END_POINT from local files through FileUtil. getCacheData
 * runs a blocking call on a separate client. initialize must run first, because getInstance
 * returns null until it does.
 */
package com.calbedor.library.rx.http;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.calbedor.library.Const;
import com.calbedor.library.application.TRSApplication;
import com.calbedor.library.rx.http.api.RemoteApi;
import com.calbedor.library.rx.http.cookie.CookiesManager;
import com.calbedor.library.rx.http.interceptor.CacheControlInterceptor;
import com.calbedor.library.rx.http.interceptor.CacheForceInterceptor;
import com.calbedor.library.rx.http.interceptor.LogInterceptor;
import com.calbedor.library.rx.http.interceptor.MockInterceptor;
import com.calbedor.library.util.FileUtil;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.Cookie;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * HttpUtil 单例对象有Gson对象配置，CookiesManager配置
 * 提供网络请求方法
 */
public class HttpUtil {
    /**
     * This value is in seconds and is used for the connect, write and read timeouts of every
     * client built here and in HttpService.
     */
    public static final int DEFAULT_TIMEOUT = 30; // 默认超时时间(s)
    private static HttpUtil mInstance;
    private Context mContext;
    private CookiesManager mCookiesManager;
    private Cache mCache;
    /**
     * gson is static but assigned in the constructor, so each initialize call replaces it, and any
     * parsing before the first initialize finds it null.
     */
    private static Gson gson;

    public static HttpUtil getInstance(){
        return mInstance;
    }

    public static void initialize(Context ctx){
        // Each call makes a new instance with a new cookie manager and no cache opened yet.
        // Cookies held by the earlier instance are not carried over.
        mInstance = new HttpUtil(ctx);
    }

    private HttpUtil(Context ctx){
        mContext = ctx;
        gson = new GsonBuilder().create();
        mCookiesManager = new CookiesManager();
    }

    /**
     * Returns the first cookie whose domain exactly equals the host of the given URL, formatted as
     * name=value. A cookie stored for a subdomain does not match its parent host. With a null
     * manager, no match or a malformed URL, the initial value is returned.
     */
    public String getCookie(String host){
        String rtn = "";
        if (mCookiesManager == null){
            return rtn;
        }
        try{
            List<Cookie> cookies = mCookiesManager.getCookieStore().getCookies();
            for (Cookie cookie : cookies){
                URL hostURL = new URL(host);
                if (cookie.domain().equals(hostURL.getHost())){
                    rtn = cookie.name() + "=" + cookie.value();
                    break;
                }
            }
        }catch(MalformedURLException mue){
            mue.printStackTrace();
        }
        return rtn;
    }
    public String getCookie(){
        // Only finds cookies stored for the loopback host.
        return getCookie("http://127.0.0.1/");
    }
    /**
     * 加载String
     */
    public Observable<String> getString(String url) {
        // A new general client is built on every call, but HttpService keeps the first RemoteApi
        // proxy it makes. This client is only used if no proxy exists yet.
        return HttpService.getInstance().getService(RemoteApi.class, getGeneralClient())
                .loadString(url)
                .flatMap(new Func1<ResponseBody, Observable<String>>() {
                    @Override
                    public Observable<String> call(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body into memory. The RuntimeException
                            // thrown inside flatMap reaches the subscriber as onError instead of
                            // escaping.
                            String result = responseBody.string();
                            return Observable.just(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw new RuntimeException("IOException when convert Response Body to String");
                        }
                    }
                });
    }

    /**
     * 获取单独Model数据
     */
    public <T> Observable<T> getData(String url, final Class<T> clazz) {
        return getString(url)
                .flatMap(new Func1<String, Observable<T>>() {
                    @Override
                    public Observable<T> call(String s) {
                        // A malformed JSON string makes Gson throw inside flatMap, and that
                        // exception also reaches onError.
                        T obj = gson.fromJson(s, clazz);
                        return Observable.just(obj);
                    }
                });
    }

    /**
     * 获取List Model数据
     */
    public <T> Observable<T> getData(String url, final Type type) {
        return getString(url)
                .flatMap(new Func1<String, Observable<T>>() {
                    @Override
                    public Observable<T> call(String s) {
                        // T is unchecked here. Gson builds whatever the Type describes, such as a
                        // generic list of models, and the caller's T must match it.
                        T obj = gson.fromJson(s, type);
                        return Observable.just(obj);
                    }
                });
    }

    /**
     * 通过POST加载String
     */
    public Observable<String> postString(String url, Map<String,String> paramMap) {
        // This is the POST counterpart of getString. paramMap goes to RemoteApi.postString, and
        // the body is read the same way.
        return HttpService.getInstance().getService(RemoteApi.class, getGeneralClient())
                .postString(url, paramMap)
                .flatMap(new Func1<ResponseBody, Observable<String>>() {
                    @Override
                    public Observable<String> call(ResponseBody responseBody) {
                        try {
                            String result = responseBody.string();
                            return Observable.just(result);
                        } catch (IOException e) {
                            e.printStackTrace();
                            throw new RuntimeException("IOException when convert Response Body to String");
                        }
                    }
                });
    }

    /**
     * 通过POST获取单独的Model数据
     */
    public <T> Observable<T> postData(String url, Map<String, String> paramMap, final Class<T> clazz) {
        // Parses the POST response by Class, just as getData does for GET.
        return postString(url, paramMap).flatMap(new Func1<String, Observable<T>>() {
            @Override
            public Observable<T> call(String s) {
                T obj = gson.fromJson(s, clazz);
                return Observable.just(obj);
            }
        });
    }

    /**
     * 通过POST获取List的Model数据
     */
    public <T> Observable<T> postData(String url, Map<String, String> paramMap, final Type type) {
        // Parses the POST response by Type, for generic targets.
        return postString(url, paramMap).flatMap(new Func1<String, Observable<T>>() {
            @Override
            public Observable<T> call(String s) {
                T obj = gson.fromJson(s, type);
                return Observable.just(obj);
            }
        });
    }

    /**
     * 从缓存获取单独的Model数据
     */
    public <T> T getCacheData(String url, final Class<T> clazz) {
        // This overload resolves url against RemoteApi.end_point, so a relative path works here.
        // execute() blocks the calling thread until a response is available.
        Request request = new Request.Builder().url(HttpUrl.parse(RemoteApi.end_point).resolve(url)).build();
        try {
            Response response = getCacheClient().newCall(request).execute();
            // Any IOException, from the call or from reading the body, ends in a null return.
            return gson.fromJson(response.body().string(), clazz);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return null;
    }

    /**
     * 从缓存获取List的Model数据
     */
    public <T> T getCacheData(String url, final Type type) {
        // Unlike the Class overload, url is used exactly as given, so it must be an absolute URL.
        Request request = new Request.Builder().url(url).build();
        try {
            Response response = getCacheClient().newCall(request).execute();
            return gson.fromJson(response.body().string(), type);
        } catch (IOException ioe) {
            ioe.printStackTrace();
        }
        return null;
    }


    /**
     * 可以是网络资讯，可以是本地保存的json读出
     */
    public <T> Observable<T>  loadData(String url, final Type type){
        // Parses whatever loadString produces, so the same call works for local files and for
        // network URLs.
        return loadString(url).flatMap(new Func1<String, Observable<T>>() {
            @Override
            public Observable<T> call(String s) {
                T obj = gson.fromJson(s, type);
                return Observable.just(obj);
            }
        });
    }

    /**
     * 可以是网络加载，可以base是本地文件
     */
    public Observable<String> loadString(String url){
        Observable observable = null;
        if (TextUtils.isEmpty(url)){
            // A null or empty url does not throw here. The error is delivered when something
            // subscribes.
            observable = Observable.create(new Observable.OnSubscribe<String>() {
                @Override
                public void call(Subscriber<? super String> subscriber) {
                    subscriber.onError(new RuntimeException("url 为空"));
                }
            });
        }else if (url.startsWith(Const.LOCAL_FILE_BASE_END_POINT)){
            try {
                String content = FileUtil.getString(mContext, url);
                observable = Observable.just(content);
            } catch (final IOException e) {
                e.printStackTrace();
                observable =  Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(Subscriber<? super String> subscriber) {
                        subscriber.onError(e);
                    }
                });
            }
        }else{
            // No client is passed here, so if RemoteApi has not been looked up yet, HttpService
            // builds its own default client.
            observable  = HttpService.getInstance().getService(RemoteApi.class).loadString(url)
                    .flatMap(new Func1<ResponseBody, Observable<String>>() {
                        @Override
                        public Observable<String> call(ResponseBody responseBody) {
                            try {
                                String result = responseBody.string();
                                return Observable.just(result);
                            } catch (IOException e) {
                                e.printStackTrace();
                                throw new RuntimeException("IOException when convert Response Body to String");
                            }
                        }
                    });
        }

        return observable;
    }

    /**
     * 获取通用的网络加载Client
     */
    private OkHttpClient getGeneralClient(){
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClient.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClient.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClient.cache(getCache());
        httpClient.addInterceptor(new MockInterceptor());
        httpClient.addInterceptor(new LogInterceptor());
        httpClient.addNetworkInterceptor(new CacheControlInterceptor());
        // The cookie jar is only set when a manager exists. Otherwise OkHttp keeps its default
        // jar.
        if (mCookiesManager != null){
            httpClient.cookieJar(mCookiesManager);
        }


        httpClient.sslSocketFactory(SSLSocketClient.getSSLSocketFactory());
        httpClient.hostnameVerifier(SSLSocketClient.getHostNameVerifier());
        return httpClient.build();
    }

    /**
     * 所有Client共用的缓存，同一缓存目录只打开一次
     */
    synchronized Cache getCache(){
        if (mCache == null){
            //设置缓存目录
            File httpCacheDirectory = new File(TRSApplication.app().getCacheDir(), "OkHttpCache");
            mCache = new Cache(httpCacheDirectory, 10 * 1024 * 1024);
        }
        return mCache;
    }

    /**
     * Package-private so that HttpService's default client can share the same cookie store.
     */
    CookiesManager getCookiesManager(){
        return mCookiesManager;
    }

    /**
     * This client has no cookie jar, SSL settings or network interceptor. CacheForceInterceptor is
     * added as an application interceptor, so it sees each request before the cache is consulted.
     */
    private OkHttpClient getCacheClient(){
        OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
        httpClient.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClient.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClient.readTimeout(DEFAULT_TIMEOUT, TimeUnit.SECONDS);
        httpClient.cache(getCache());
        httpClient.addInterceptor(new MockInterceptor());
        httpClient.addInterceptor(new LogInterceptor());
        httpClient.addInterceptor(new CacheForceInterceptor());
        return httpClient.build();
    }

}
