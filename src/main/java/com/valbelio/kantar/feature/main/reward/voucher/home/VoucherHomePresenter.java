/*
 * Presents the voucher home screen. When a view is taken, and again on each RefreshEvent, it
 * starts two independent requests, one for the user's incentive progress and one for the voucher
 * list. Each request gets a VoucherHomeConsumer and a VoucherErrorConsumer, with mode 0 for
 * progress and 1 for vouchers. Results arrive on the schedulers set by DefaultRxSchedulersApplier,
 * and the consumers draw them into the attached view, which must be a VouchersFragment. The
 * preference service and theme provider supply the threshold, the stored balance and the
 * background colour.
 */
package com.valbelio.kantar.feature.main.reward.voucher.home;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.DispatchingFunction;

import io.reactivex.rxjava3.core.Observable;

import app.account.ApiCallMapper;
import incentive.IncentiveProgressApi;
import refresh.RefreshEvent;
import voucherapi.SessionData;
import app.reward.VoucherDetailView;
import app.reward.VoucherErrorConsumer;

public final class VoucherHomePresenter extends BaseFeedbackPresenter {

    public final UserService themeProvider;
    public final UserPrefsContract preferencesService;
    public final IncentiveProgressApi progressRepository;
    public final VouchersErrorHandler eventHandler;

    /**
     * Supplies the access token, the subscription key and the API for the voucher request.
     */
    public final SessionData session;

    public VoucherHomePresenter(
            SessionData session,
            UserService themeProvider,
            UserPrefsContract preferencesService,
            IncentiveProgressApi progressRepository) {

        this.eventHandler = new VouchersErrorHandler(this, 1);
        this.session = session;
        this.themeProvider = themeProvider;
        this.preferencesService = preferencesService;
        this.progressRepository = progressRepository;
    }

    /**
     * The cast throws ClassCastException for a view that is not a VoucherDetailView; the vouchers
     * load after it.
     */
    @Override
    public final void onTakeView(MvpView mvpView) {
        VoucherDetailView view = (VoucherDetailView) mvpView;
        this.loadVouchers();
    }

    /**
     * Same as the MvpView overload: a cast check, then a full load.
     */
    @Override
    public final void onTakeView(Object mvpView) {
        VoucherDetailView view = (VoucherDetailView) mvpView;
        this.loadVouchers();
    }

    /**
     * The view must be attached, because getView() is cast and dereferenced without a null check.
     */
    public final void loadVouchers() {
        ((VoucherDetailView) getView()).showProgressDialog();
        // The progress result and the voucher result can arrive in either order; each consumer
        // updates its own part of the fragment.
        addSubscription(progressRepository.getIncentiveProgress()
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(
                        new VoucherHomeConsumer(this, 0),
                        new VoucherErrorConsumer(this, 0)));
        VoucherDetailView voucherDetailView = (VoucherDetailView) this.getView();
        // The background colour is applied at once, without waiting for either request.
        int color = this.themeProvider.getAppBackgroundColour();
        VouchersFragment vouchersFragment = (VouchersFragment) voucherDetailView;
        vouchersFragment.mTokenCounter.setVoucherBackgroundColor(color);
        ((VouchersFragment) this.getView()).updateViewStates();

        SessionData sessionData = this.session;
        String accessToken = sessionData.getAccessToken();
        String apimSubscriptionKey = sessionData.getAPIMSubscriptionKey();
        Observable vouchersObservable = sessionData.api.getVouchers(accessToken, apimSubscriptionKey);
        // A failed voucher request is passed to ApiCallMapper with a DispatchingFunction built on the
        // same session. This happens before the schedulers are applied.
        DispatchingFunction retryCall = new DispatchingFunction(sessionData, 7);
        // Consumer mode 1 selects the voucher-list branch.
        addSubscription(vouchersObservable
                .onErrorResumeNext(new ApiCallMapper(sessionData, retryCall, 2))
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(
                        new VoucherHomeConsumer(this, 1),
                        new VoucherErrorConsumer(this, 1)));
    }

    @Override
    public final void onEventReceived(Object obj) {
        // Other event types are ignored.
        if (obj instanceof RefreshEvent) {
            // A refresh repeats both requests of loadVouchers, but it shows no progress dialog and
            // leaves the background colour as it is; the list consumer still calls
            // hideProgressDialog.
            addSubscription(progressRepository.getIncentiveProgress()
                    .compose(DefaultRxSchedulersApplier.applySchedulers())
                    .subscribe(
                            new VoucherHomeConsumer(this, 0),
                            new VoucherErrorConsumer(this, 0)));
            SessionData sessionData = this.session;
            String accessToken = sessionData.getAccessToken();
            String apimSubscriptionKey = sessionData.getAPIMSubscriptionKey();
            Observable vouchersObservable = sessionData.api.getVouchers(accessToken, apimSubscriptionKey);
            DispatchingFunction retryCall = new DispatchingFunction(sessionData, 7);
            addSubscription(vouchersObservable
                    .onErrorResumeNext(new ApiCallMapper(sessionData, retryCall, 2))
                    .compose(DefaultRxSchedulersApplier.applySchedulers())
                    .subscribe(
                            new VoucherHomeConsumer(this, 1),
                            new VoucherErrorConsumer(this, 1)));
        }

    }


}
