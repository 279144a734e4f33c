/*
 * Unwraps an HttpResult for flatMap: code 200 emits just the payload, and any other code emits an
 * error carrying the server message.
 */
package com.calbedor.library.rx.http;

import rx.Observable;
import rx.functions.Func1;

/**
 * 取出HttpResult中的response；code不是200时发出带msg的错误。
 * 输入取Object，因为HttpUtil.loadData在链式调用中推断为Observable&lt;Object&gt;
 */
public class HttpResultFunc<T> implements Func1<Object, Observable<T>> {
    private static final int CODE_SUCCESS = 200;

    @Override
    @SuppressWarnings("unchecked")
    public Observable<T> call(Object o) {
        // If the upstream item is not an HttpResult, this cast throws ClassCastException.
        HttpResult<T> result = (HttpResult<T>) o;
        if (result.code != CODE_SUCCESS) {
            return Observable.error(new RuntimeException(result.msg));
        }
        return Observable.just(result.response);
    }
}
