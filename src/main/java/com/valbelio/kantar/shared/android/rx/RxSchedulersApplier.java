package com.valbelio.kantar.shared.android.rx;

import io.reactivex.rxjava3.core.ObservableTransformer;

/**
 * Puts a request's work on a background thread and its results on the main thread; presenters
 * take it through compose(schedulers.apply()).
 */
public interface RxSchedulersApplier {

    <T> ObservableTransformer<T, T> apply();
}
