/*
 * Base subscriber for requests: completion is ignored, and every error reaches the subclass's
 * _onError as a RuntimeException.
 */
package com.calbedor.library.rx.http;

import rx.Subscriber;

/**
 * 请求订阅者：错误统一以RuntimeException交给_onError
 */
public abstract class HttpSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // A checked error, such as an IOException, is wrapped with its message and cause kept.
        _onError(e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e.getMessage(), e));
    }

    public abstract void _onError(RuntimeException e);
}
