/*
 * Supplies a Transformer that subscribes the upstream work on the io scheduler and delivers its
 * items on the Android main thread, casting the stream to the type the caller names.
 */
package com.calbedor.library.rx;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Rx线程切换
 */
public class RxTransformUtil {

    /**
     * 在io线程工作，结果回到主线程。输入取Object，因为HttpUtil.loadData在链式调用中推断为Observable&lt;Object&gt;，
     * 类型参数只标明下游得到的类型
     */
    @SuppressWarnings("unchecked")
    public static <T> Observable.Transformer<Object, T> defaultSchedulers() {
        return new Observable.Transformer<Object, T>() {
            @Override
            public Observable<T> call(Observable<Object> observable) {
                // The cast is unchecked, so a wrong T shows up only as a ClassCastException where
                // downstream code uses an item.
                return (Observable<T>) observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}
