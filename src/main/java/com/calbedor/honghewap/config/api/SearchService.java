/*
 * Retrofit interface for the site search: search sends a GET with fixed query parameters plus
 * keyword, currentPage and pageNum, and emits the raw response body through an Rx Observable.
 */
package com.calbedor.honghewap.config.api;

import com.calbedor.honghewap.config.golbal.Constant;

import okhttp3.ResponseBody;

import retrofit2.http.GET;
import retrofit2.http.Query;

import rx.Observable;

public interface SearchService {
    String end_point= Constant.SEACH_BASE_URL;

    @GET("search?siteid=54&orderby=date&range=&starttime=&endtime=&stype=&func=basicSearch&dim=&_=1519724390040")
    Observable<ResponseBody> search(@Query("keyword") String keyword, @Query("currentPage") int currentPage, @Query("pageNum") int pageNum);
}
