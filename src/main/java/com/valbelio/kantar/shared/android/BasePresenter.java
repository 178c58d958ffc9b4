package com.valbelio.kantar.shared.android;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.valbelio.kantar.shared.android.rx.RxBus;

/**
 * Presenter side of a screen. The view calls these from its lifecycle: onCreate before the layout
 * is inflated, onTakeView once bound (activities: on every resume), onDestroyView when the view
 * goes away (activities: on every pause), and subscribes or unsubscribes the event bus alongside.
 * BaseFeedbackPresenter is the implementation every presenter extends.
 *
 * @param <V> the view type
 */
public interface BasePresenter<V> {

    void onCreate(Bundle savedInstanceState);

    void onTakeView(V view);

    void onDestroyView(V view);

    void setView(V view);

    V getView();

    void setEventBus(RxBus eventBus);

    RxBus getEventBus();

    /**
     * Starts delivering the bus events to onEventReceived.
     */
    void subscribeToEventBus();

    void unsubscribeFromEventBus();

    Context getApplicationContext();

    Activity getActivity();
}
