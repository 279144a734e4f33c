/*
 * Runs a keyword search through SearchService and passes the raw response text to the caller's
 * subscriber. The body is read into a String inside flatMap, then the work is moved to the io
 * scheduler and the results to the Android main thread before defaultSchedulers is applied.
 */
package com.calbedor.honghewap.view.home.data;

import com.calbedor.honghewap.config.api.SearchService;
import com.calbedor.library.rx.RxTransformUtil;
import com.calbedor.library.rx.http.HttpService;

import java.io.IOException;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SearchDataFetcher {
    /**
     * 按关键字搜索
     *
     * @param keyWorld    关键字
     * @param currentPage 当前页
     * @param pageNumber  每页条数
     * @param subscriber  接收响应字符串的订阅者
     */
    public static void searchKey(String keyWorld, int currentPage, int pageNumber, Subscriber subscriber) {
        // currentPage and pageNumber are passed straight through, with no check on their values.
        HttpService.getInstance().getService(SearchService.class).search(keyWorld, currentPage, pageNumber)
                .flatMap(new Func1<ResponseBody, Observable<String>>() {
                    @Override
                    public Observable<String> call(ResponseBody responseBody) {
                        String stringBody = null;
                        Observable<String> observable = null;
                        try {
                            // string() reads the whole body into memory, and an OkHttp body can be
                            // consumed only once.
                            stringBody = responseBody.string();
                            observable = Observable.just(stringBody);
                        } catch (IOException e) {
                            e.printStackTrace();
                            observable = Observable.error(e);
                        }
                        // If reading fails the error goes on to the subscriber instead of a
                        // string.
                        return observable;
                    }
                })
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformUtil.<String>defaultSchedulers())
                .subscribe(subscriber);
    }


}
