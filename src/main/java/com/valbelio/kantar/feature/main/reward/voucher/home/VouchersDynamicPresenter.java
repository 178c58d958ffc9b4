/*
 * Presenter for the dynamic vouchers screen. When a view is taken, it shows a progress dialog and
 * requests incentive progress and the full voucher list; each result goes to a
 * VouchersDataConsumer (kinds 0 and 2) and each failure to a VoucherHomeErrorConsumer (kinds 0 and
 * 1). Both subscriptions are registered with addSubscription. The view from getView must be a
 * VouchersDynamicFragment, since it is cast to one. A RefreshEvent repeats the two requests
 * without the progress dialog or the theming step.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home;

import app.account.ApiCallMapper;
import voucherapi.SessionData;
import incentive.IncentiveProgressApi;
import refresh.RefreshEvent;
import app.reward.VoucherBaseView;
import app.reward.VoucherHomeErrorConsumer;
import app.reward.VoucherListView;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.DispatchingFunction;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;

public final class VouchersDynamicPresenter extends BaseFeedbackPresenter
    implements VoucherBaseView {

    /**
     * Kind 0 selects the VoucherListView branches of the handler. It is created during field
     * initialisation, before the constructor assigns the other fields.
     */
    public final VouchersErrorHandler errorHandler = new VouchersErrorHandler(this, 0);
    public final SessionData session;
    public final UserService themeProvider;
    public final UserPrefsContract storage;
    public final IncentiveProgressApi pointsSource;

    public VouchersDynamicPresenter(SessionData session,
                             UserService themeProvider,
                             UserPrefsContract storage,
                             IncentiveProgressApi pointsSource
    ) {
        this.session = session;
        this.themeProvider = themeProvider;
        this.storage = storage;
        this.pointsSource = pointsSource;
    }

    @Override
    public final void onTakeView(MvpView view) {
        // Both onTakeView overloads start the same load.
        loadVouchers();
    }

    @Override
    public final void onTakeView(Object view) {
        loadVouchers();
    }

    public final void loadVouchers() {

        ((VoucherListView) getView()).showProgressDialog();

        // Nothing orders this request against the voucher request below, so their consumers must
        // cope with either result arriving first.
        Disposable incentiveProgress = pointsSource.getIncentiveProgress()
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(
                        new VouchersDataConsumer(this, 0),
                        new VoucherHomeErrorConsumer(this, 0)
                );

        addSubscription(incentiveProgress);
        SessionData session = this.session;
        String accessToken = session.getAccessToken();
        String apimSubscriptionKey = session.getAPIMSubscriptionKey();
        // The access token and subscription key are read on each call, so a changed token is
        // picked up on the next load.
        Observable allVouchers = session.api.getVouchers(accessToken, apimSubscriptionKey);
        DispatchingFunction retryCall = new DispatchingFunction(session, 7);
        // On error, onErrorResumeNext switches to the observable that ApiCallMapper builds from
        // the session and retryCall, so the consumers see that observable's outcome instead of the
        // first failure.
        addSubscription(allVouchers
                .onErrorResumeNext(new ApiCallMapper(session, retryCall, 2))
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(
                        new VouchersDataConsumer(this, 2),
                        new VoucherHomeErrorConsumer(this, 1)
                ));
        // Runs right after subscribing, without waiting for either result.
        VoucherListView view = (VoucherListView) getView();
        int appBackgroundColour = themeProvider.getAppBackgroundColour();
        ((VouchersDynamicFragment) view).mTokenCounter.setVoucherBackgroundColor(appBackgroundColour);
        ((VouchersDynamicFragment) getView()).updateViewStates();
    }

    @Override
    public final void onEventReceived(Object o) {
        // Any other event is ignored.
        if (o instanceof RefreshEvent) {
            // No progress dialog is shown here, yet the list consumer still calls
            // hideProgressDialog when the list arrives.
            addSubscription(pointsSource.getIncentiveProgress()
                    .compose(DefaultRxSchedulersApplier.applySchedulers())
                    .subscribe(
                            new VouchersDataConsumer(this, 0),
                            new VoucherHomeErrorConsumer(this, 0)
                    ));
            SessionData session = this.session;
            String accessToken = session.getAccessToken();
            String apimSubscriptionKey = session.getAPIMSubscriptionKey();
            Observable allVouchers = session.api.getVouchers(accessToken, apimSubscriptionKey);
            DispatchingFunction retryCall = new DispatchingFunction(session, 7);
            addSubscription(allVouchers
                    .onErrorResumeNext(new ApiCallMapper(session, retryCall, 2))
                    .compose(DefaultRxSchedulersApplier.applySchedulers())
                    .subscribe(
                            new VouchersDataConsumer(this, 2),
                            new VoucherHomeErrorConsumer(this, 1)
                    ));
        }
    }
}
