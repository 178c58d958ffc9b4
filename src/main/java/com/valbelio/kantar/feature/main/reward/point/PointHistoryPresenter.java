/*
 * Loads the point history one page at a time. Each result goes to PointHistoryLoadConsumer and
 * each failure to the error consumers. pageStart and pageEnd hold the current window: the fragment
 * moves them in loadNextPage and resets them in onDestroyView, while the consumer and the error
 * handler read pageStart to tell the first page from later ones. The view given to this presenter
 * must be a PointHistoryFragment, since several classes cast to it.
 */
package com.valbelio.kantar.feature.main.reward.point;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import reward.home.DispatchingConsumer;
import app.account.ApiCallMapper;
import app.paging.PageFetcher;
import app.paging.PointHistoryService;
import app.view.profile.ProfileView;

import io.reactivex.rxjava3.core.Observable;

/**
 * This presenter provides the list of Points received for the logged in user
 */

public final class PointHistoryPresenter extends BaseFeedbackPresenter {

    public final PointHistoryService session;
    public final UserService settingsService;
    public final UserPrefsContract storageService;
    public int pageStart = 0;
    /**
     * pageEnd is only used by loadNextPage to become the next pageStart. The request itself sends
     * pageStart.
     */
    public int pageEnd = 10;
    /**
     * This initializer runs before the constructor body. That is harmless because the handler only
     * reads presenter fields when an error is handled.
     */
    public final PointHistoryErrorHandler errorHandler = new PointHistoryErrorHandler(this);

    @Override
    public final void onTakeView(MvpView view) {
        // Each time a view is taken, the page at the current pageStart is requested. That is the
        // first page only if onDestroyView has reset the window.
        loadInitialPage();
    }

    public final void loadInitialPage() {
        ProfileView view = (ProfileView) getView();
        int appBackgroundColour = settingsService.getAppBackgroundColour();
        ((PointHistoryFragment) view).mTokenCounter.setVoucherBackgroundColor(appBackgroundColour);
        ((ProfileView) getView()).showProgressDialog();
        requestPointHistory();
    }

    public PointHistoryPresenter(PointHistoryService session, UserService settingsService, UserPrefsContract storageService) {
        this.session = session;
        this.settingsService = settingsService;
        this.storageService = storageService;
    }

    public final void requestPointHistory() {
        int start = pageStart;
        String accessToken = session.getAccessToken();
        String apimSubscriptionKey = session.getAPIMSubscriptionKey();
        // one page of 10 transactions from the current start offset
        Observable pointHistory = session.api.getPointHistory(accessToken, apimSubscriptionKey, 10, start);
        // The page fetcher receives the same start offset as the request.
        PageFetcher pageFetchHandler = new PageFetcher(session, start, 0);

        addSubscription(
            pointHistory
                .onErrorResumeNext(new ApiCallMapper(session, pageFetchHandler, 2))
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(
                    new PointHistoryLoadConsumer(this),
                    new DispatchingConsumer(this, 1)));
    }
}
