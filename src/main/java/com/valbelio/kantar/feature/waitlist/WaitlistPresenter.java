/*
 * Once a view is attached, this presenter subscribes to text changes in the waitlist fragment's
 * e-mail and post code fields. It maps them to Boolean states and passes those to
 * WaitlistStateConsumer, which toggles the error labels and the OK button. Subscriptions are
 * registered through the base presenter's addSubscription. The presenter also holds the services
 * passed to its constructor and two strings set from outside.
 */
package com.valbelio.kantar.feature.waitlist;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;

import analytics.ResponseMapper;
import analytics.WelcomeApiService;

import app.registration.CombinedBooleanFunction;
import app.waitlist.WaitlistApiService;

import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.webapi.DispatchingFunction;

import io.reactivex.rxjava3.core.Observable;

import dorrinor.WaitlistErrorHandler;

import binding.RxTextBinding;

public final class WaitlistPresenter extends BaseFeedbackPresenter {
    public final ServiceTag dataService;
    public String pendingEmail;
    /**
     * Referral code typed on the form; set by the fragment before the form is sent and passed on
     * with the Facebook sign-up that follows (WaitlistResponseConsumer id 0).
     */
    public String referralCode;
    public final WaitlistApiService waitlistApi;

    @Override
    public void onTakeView(MvpView view) {
        // bindInputs casts getView() to WaitlistFragment and reads its bound views, so the
        // attached view must be that fragment and its bindings must already exist.
        bindInputs();
    }

    public final void bindInputs() {
        // Both mapped streams over the e-mail field are deduplicated, combined and deduplicated
        // again. The state consumer therefore runs only when the combined Boolean changes, not on
        // every keystroke.
        addSubscription(Observable.combineLatest(RxTextBinding.textChanges(((WaitlistFragment) getView()).preReg_edit_email).map(new ResponseMapper(7)).distinctUntilChanged(), RxTextBinding.textChanges(((WaitlistFragment) getView()).preReg_edit_email).map(new DispatchingFunction(this, 13)).distinctUntilChanged(), new CombinedBooleanFunction(2)).distinctUntilChanged().subscribe(new WaitlistStateConsumer(this, 0)));
        // This stream has no distinctUntilChanged, so consumer kind 1 runs on every post code text
        // change even when the mapped value repeats.
        addSubscription(RxTextBinding.textChanges(((WaitlistFragment) getView()).editPostCode).map(new DispatchingFunction(this.dataService, 14)).subscribe(new WaitlistStateConsumer(this, 1)));
    }

    /**
     * Field initialisers run before the constructor body, so this handler is created while the
     * three service fields are still null.
     */
    public final WaitlistErrorHandler stateListener = new WaitlistErrorHandler(this, 1);
    public final WelcomeApiService analyticsTracker;

    public WaitlistPresenter(WaitlistApiService waitlistApi, ServiceTag serviceTag, WelcomeApiService welcomeApiService) {
        this.waitlistApi = waitlistApi;
        this.dataService = serviceTag;
        this.analyticsTracker = welcomeApiService;
    }
}
