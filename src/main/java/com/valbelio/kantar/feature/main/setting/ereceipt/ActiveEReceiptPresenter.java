/*
 * Supplies the data behind the e-receipt forwarding screen. When a view is taken it shows or hides
 * the amnesty link from a stored preference. getUserActiveSubmissionEmail requests the registered
 * emails from the repository, maps errors through ApiCallMapper and applies the default
 * schedulers. It hands success to RegisteredEmailConsumer and errors to ProgressConsumer with
 * index 1. emailList is written by that consumer and read by the fragment's Continue handler.
 */
package com.valbelio.kantar.feature.main.setting.ereceipt;

import app.account.ApiCallMapper;

import app.actions.ErrorHandler;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.webapi.DispatchingFunction;

import io.reactivex.rxjava3.core.Observable;

import java.util.ArrayList;

import app.ereceipt.ActiveEReceiptView;
import receipts.ProgressConsumer;

import app.setting.ActiveEReceiptRepository;
import app.setting.ActiveEReceiptService;

public final class ActiveEReceiptPresenter extends BaseFeedbackPresenter{

    public final UserPrefsContract preferences;
    /**
     * Stays null until a response with at least one email arrives, then is replaced on each such
     * response.
     */
    public ArrayList emailList;

    public final ErrorHandler eventListener =
        new ErrorHandler(this, 2);

    public final ActiveEReceiptService repository;

    public ActiveEReceiptPresenter(ActiveEReceiptService activeEReceiptService, UserPrefsContract userPrefsContract) {
        this.repository = activeEReceiptService;
        this.preferences = userPrefsContract;
    }

    @Override
    public final void onTakeView(MvpView view) {
        ActiveEReceiptView activeEReceiptView = (ActiveEReceiptView) view;
        updateAmnestyVisibility();
    }

    @Override
    public final void onTakeView(Object view) {
        ActiveEReceiptView activeEReceiptView = (ActiveEReceiptView) view;
        updateAmnestyVisibility();
    }

    public final void updateAmnestyVisibility() {
        ActiveEReceiptView view = (ActiveEReceiptView) getView();
        // When the key is absent the default is false, so the link is hidden.
        boolean visible = ((UserPrefs) preferences).prefs.getBoolean("receipt_reward_eligible", false);
        ((ActiveEReceiptFragment) view).amnesty.setVisibility(!visible ? 8 : 0);
    }

    public final void getUserActiveSubmissionEmail() {
        ActiveEReceiptRepository repo = (ActiveEReceiptRepository) repository;
        String accessToken = repo.getAccessToken();
        String apiManagerSubscriptionKey = repo.getAPIMSubscriptionKey();
        Observable registeredEmail = repo.client.getRegisteredEmail(accessToken, apiManagerSubscriptionKey);
        DispatchingFunction dispatchingFunction = new DispatchingFunction(repo, 2);
        // Error mapping comes before the scheduler composition, and the subscription is registered
        // through addSubscription. A ProgressConsumer with index 0 runs on subscribe.
        addSubscription(registeredEmail.onErrorResumeNext(new ApiCallMapper(repo, dispatchingFunction, 2))
                .compose(DefaultRxSchedulersApplier.applySchedulers()).doOnSubscribe(new ProgressConsumer(this, 0))
                .subscribe(new RegisteredEmailConsumer(this), new ProgressConsumer(this, 1)));
    }

}
