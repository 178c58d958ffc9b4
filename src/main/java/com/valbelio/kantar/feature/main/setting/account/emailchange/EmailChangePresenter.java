/*
 * Presenter that fills the email-change screen and runs its network calls. When a view is taken,
 * initView copies the stored current address into the fragment and subscribes an inline check that
 * maps each change of the email box to a message id for EmailErrorConsumer. loadProfileDetails
 * fetches the profile and falls back through ApiCallMapper on error. Every subscription goes
 * through addSubscription, so the base presenter holds them. The collaborators are stored as
 * interfaces but cast to UserPrefs, DataLoader or InputValidator where they are used.
 */
package com.valbelio.kantar.feature.main.setting.account.emailchange;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.DispatchingFunction;

import io.reactivex.rxjava3.core.Observable;

import app.account.ApiCallMapper;
import binding.RxTextBinding;
import app.emailchange.EmailChangeAction;
import app.emailchange.EmailChangeConsumer;
import app.emailchange.EmailChangeView;
import profile.DataLoader;
import profile.ProfileApiService;
import profile.ProfileRetryAction;
import app.registration.CombinedBooleanFunction;

/**
 * Presenter for change email feature.
 */
public class EmailChangePresenter extends BaseFeedbackPresenter<EmailChangeView> {

    public final ServiceTag profileService;
    public final UserService accountService;
    public final ProfileApiService sessionHolder;
    public final UserPrefsContract emailProvider;
    /**
     * Created in the constructor with this presenter; it reads the view through getView on each
     * error, so it needs no view when it is created.
     */
    public final ChangeEmailErrorHandler errorHandler;

    /**
     * Public constructor.
     *
     * @param profileService Profile service used for validating email addresses.
     * @param accountService Account service that provides the user's profile.
     * @param sessionHolder Web api session for user.
     * @param emailProvider provides email address of current user
     */
    public EmailChangePresenter(ServiceTag profileService,
            UserService accountService,
            ProfileApiService sessionHolder,
            UserPrefsContract emailProvider) {
        // Passing this before the other fields are assigned works because the handler's
        // constructor only stores the reference.
        this.errorHandler = new ChangeEmailErrorHandler(this);
        this.profileService = profileService;
        this.accountService = accountService;
        this.sessionHolder = sessionHolder;
        this.emailProvider = emailProvider;
    }

    @Override
    public void onTakeView(EmailChangeView emailChangeView) {
        // Setup reruns each time a view is taken, so a recreated fragment gets its current address
        // and new text-change subscriptions.
        initView();
    }

    public void loadProfileDetails() {
        DataLoader dataLoader = (DataLoader) sessionHolder;
        String accessToken = dataLoader.getAccessToken();
        String apimSubscriptionKey = dataLoader.getAPIMSubscriptionKey();
        // Raw Observable type, so item types along this chain are not checked at compile time.
        Observable profileDetails = dataLoader.api.getProfileDetails(accessToken, apimSubscriptionKey);
        ProfileRetryAction profileFallback = new ProfileRetryAction(dataLoader, 0);
        // onErrorResumeNext comes before the scheduler step, so a failed fetch switches to the
        // stream ApiCallMapper returns, and only errors from that stream reach the error consumer.
        addSubscription(profileDetails
                .onErrorResumeNext(new ApiCallMapper(dataLoader, profileFallback, 2))
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(new EmailChangeConsumer(this, 3),
                        new EmailChangeConsumer(this, 4),
                        new EmailChangeAction(this)));
    }

    public void initView() {
        // At this point we need the current email address. Find it in the repository.
        EmailChangeView emailChangeView = getView();
        // The address comes from local preferences, not the server, so it shows whatever was last
        // stored there.
        String currentEmailAddress = ((UserPrefs) emailProvider).getUserShoppixEmail();
        EmailChangeFragment fragment = (EmailChangeFragment) emailChangeView;
        fragment.mCurrentEmail = currentEmailAddress;
        fragment.mTextCurrentEmail.setText(currentEmailAddress);

        // Map the typed addresses to an error message id and show it on change.
        Observable emailAddresses = RxTextBinding
                .textChanges(((EmailChangeFragment) getView()).mEditTextEmail);

        // The text source is subscribed twice, once directly and once through map. combineLatest
        // emits once both have a value, and distinctUntilChanged drops repeats, so typing more
        // characters into an address that is already invalid yields the same id and causes no
        // redraw.
        addSubscription(Observable.combineLatest(emailAddresses,
                emailAddresses.map(new DispatchingFunction(this, 17)),
                new CombinedBooleanFunction(8))
                .distinctUntilChanged()
                .subscribe(new EmailErrorConsumer(this)));
    }
}
