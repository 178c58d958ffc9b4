/*
 * Starts a two-second timer when a view is attached through either onTakeView overload. When the
 * timer fires, it hands control to DispatchingConsumer code 13 on the main thread.
 */
package app.splash;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import reward.home.DispatchingConsumer;

/**
 * Presenter for the {@link SplashFragment}. Starts a short timer once the view is attached.
 */

public final class SplashPresenter extends BaseFeedbackPresenter {


    @Override
    public final void onTakeView(MvpView binder) {
        startSplashTimer();
    }

    @Override
    public final void onTakeView(Object binder) {
        startSplashTimer();
    }

    public final void startSplashTimer() {
        // The timer waits on a new thread and delivers on the main thread. Each call adds another
        // timer, so two attaches schedule two callbacks.
        addSubscription(Observable.timer(2_000, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DispatchingConsumer(this, 13)));
    }

}
