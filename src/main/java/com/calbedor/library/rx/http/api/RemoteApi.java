/*
 * Retrofit service that fetches a URL with GET or posts form-encoded fields to it, both returning
 * the raw response body as an RxJava Observable.
 */
package com.calbedor.library.rx.http.api;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

import rx.Observable;

public interface RemoteApi {

    String end_point = "http://127.0.0.1/";

    @GET
    Observable<ResponseBody> loadString(@Url String url);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> postString(@Url String url, @FieldMap Map<String, String> params);
}
