/*
 * Observer base with empty defaults in which completion and error both lead to one onTerminated
 * hook, so subclasses override only what they need.
 */
package com.sellevex.toolkit.rx;

import rx.Observer;

abstract public class ObserverAdapter<T> implements Observer<T> {

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onCompleted() {
        onTerminated();
    }

    @Override
    public void onError(Throwable e) {
        onTerminated();
    }

    public void onTerminated() {

    }
}
