package com.valbelio.kantar.shared.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valbelio.kantar.shared.android.rx.RxBus;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Base of every presenter: keeps the view and the event bus that the injector or BaseFragment
 * setupPresenter hands over, the subscriptions of the screen's requests (addSubscription), and
 * delivers bus events to onEventReceived on the main thread while subscribed.
 *
 * @param <V> the view type
 */
public abstract class BaseFeedbackPresenter<V extends MvpView> implements BasePresenter<V> {
    private V view;
    private RxBus eventBus;
    private Disposable eventBusSubscription;
    /**
     * Requests of the screen; cleared when the view is destroyed.
     */
    private final CompositeDisposable subscriptions = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onTakeView(V view) {
    }

    /**
     * Cancels the running requests. The view itself stays set, because an activity calls this on
     * every pause and takes the same view again on resume.
     */
    @Override
    public void onDestroyView(V view) {
        subscriptions.clear();
    }

    @Override
    public void setView(V view) {
        this.view = view;
    }

    @Override
    public V getView() {
        return view;
    }

    public boolean hasView() {
        return view != null;
    }

    @Override
    public void setEventBus(RxBus eventBus) {
        this.eventBus = eventBus;
    }

    @Override
    public RxBus getEventBus() {
        return eventBus;
    }

    /**
     * Called on the main thread for each event posted on the bus while subscribed.
     */
    public void onEventReceived(Object event) {
    }

    @Override
    public void subscribeToEventBus() {
        // One subscription at a time, so resuming twice does not deliver each event twice; one
        // already made is kept, so events on their way to the main thread are not dropped (a
        // result handled before onResume posts one).
        if (eventBus == null || eventBusSubscription != null) {
            return;
        }
        eventBusSubscription = eventBus.toObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onEventReceived, Throwable::printStackTrace);
    }

    @Override
    public void unsubscribeFromEventBus() {
        if (eventBusSubscription != null) {
            eventBusSubscription.dispose();
            eventBusSubscription = null;
        }
    }

    /**
     * Keeps a request's subscription until the view is destroyed.
     */
    public void addSubscription(Disposable subscription) {
        subscriptions.add(subscription);
    }

    /**
     * Cancels the running requests of the screen, e.g. before it loads its list again.
     */
    public void clearSubscriptions() {
        subscriptions.clear();
    }

    /**
     * Tag for log lines of this presenter, e.g. "ScannerPresenter".
     */
    public String logTag() {
        return getClass().getSimpleName();
    }

    @Override
    public Context getApplicationContext() {
        Activity activity = getActivity();
        return activity == null ? null : activity.getApplicationContext();
    }

    @Override
    public Activity getActivity() {
        return view == null ? null : view.getActivityFromView();
    }
}
