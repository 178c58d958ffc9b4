/*
 * Supplies one transformer that subscribes on RxJava's io scheduler and observes on the Android
 * main thread, both statically and through the RxSchedulersApplier interface.
 */
package com.valbelio.kantar.shared.android.rx;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableTransformer;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Subscribes on the io scheduler and observes on the Android main thread.
 */
public class DefaultRxSchedulersApplier implements RxSchedulersApplier {

    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public <T> ObservableTransformer<T, T> apply() {
        // Same transformer as the static form, for callers that hold the applier as an interface.
        return applySchedulers();
    }
}
