/*
 * Shares one bus for the whole process: post pushes an event into a PublishSubject, and
 * toObserverable filters that stream down to one class.
 */
package com.calbedor.library.rx.bus;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * 事件总线：post的事件同步交给当前订阅了该类型的观察者
 */
public class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    /**
     * Serializing lets post be called from several threads; a PublishSubject replays nothing, so
     * subscribers miss events posted before they subscribed.
     */
    private final Subject<Object, Object> mBus = new SerializedSubject<>(PublishSubject.create());

    public static RxBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObserverable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
