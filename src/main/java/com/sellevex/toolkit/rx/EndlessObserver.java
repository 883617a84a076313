/*
 * Observer base that ignores completion and errors, so subclasses need only implement onNext.
 */
package com.sellevex.toolkit.rx;

import rx.Observer;

abstract public class EndlessObserver<T> implements Observer<T> {

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }
}
