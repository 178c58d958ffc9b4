/*
 * Presenter for the reset-password screen. It holds the repository the fragment calls and the
 * error handler for failed requests. When it takes the view, it builds two validation streams from
 * the email field's text and combines them with the error gate subject. The combined results style
 * the field and enable the button, then the field is prefilled from stored preferences.
 */
package com.valbelio.kantar.feature.launcher.resetpassword;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.ServiceTag;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.webapi.DispatchingFunction;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.subjects.PublishSubject;

import analytics.ResponseMapper;
import binding.RxTextBinding;
import app.registration.CombinedBooleanFunction;
import app.repository.ResetPasswordRepository;
import app.ui2.ResetPasswordView;

public final class ResetPasswordPresenter extends BaseFeedbackPresenter<ResetPasswordView> {
    
    public final ResetPasswordRepository repository;
    public final ServiceTag settingsStore;
    public final UserPrefsContract preferencesProvider;
    /**
     * Acts as a gate: with no value yet, the first combineLatest below never emits, so errors show
     * only after the user taps Done.
     */
    public final PublishSubject<Boolean> emailErrorSubject = PublishSubject.create();
    /**
     * Built during field initialisation with this presenter; the handler stores only the reference
     * and reads the view when an error arrives.
     */
    public final ResetPasswordErrorHandler errorHandler = new ResetPasswordErrorHandler(this);

    public ResetPasswordPresenter(ResetPasswordRepository repository, 
                           ServiceTag settingsStore,
                           UserPrefsContract preferencesProvider) {
        this.repository = repository;
        this.settingsStore = settingsStore;
        this.preferencesProvider = preferencesProvider;
    }

    @Override
    public void onTakeView(ResetPasswordView view) {
        this.subscribeEmailValidation();
    }

    public final void subscribeEmailValidation() {
        // The two text streams subscribe to the field separately, each with its own mapping: one
        // for non-empty, one for format validity.
        Observable<Boolean> isEmailNotEmpty = RxTextBinding.textChanges(((ResetPasswordFragment) getView()).mEditTextEmail)
                .map(new ResponseMapper(8));

        Observable<Boolean> isEmailValid = RxTextBinding.textChanges(((ResetPasswordFragment) getView()).mEditTextEmail)
                .map(new DispatchingFunction(this, 16));

        // distinctUntilChanged stops the consumer from restyling the field when the combined
        // result repeats, for example on every keystroke of an already valid email.
        addSubscription(
                Observable.combineLatest(
                        emailErrorSubject, isEmailNotEmpty, isEmailValid, new CombinedBooleanFunction(6))
                        .distinctUntilChanged()
                        .subscribe(new ResetPasswordStateConsumer(this, 0)));

        addSubscription(
                Observable.combineLatest(isEmailNotEmpty, isEmailValid, new CombinedBooleanFunction(7))
                        .distinctUntilChanged()
                        .subscribe(new ResetPasswordStateConsumer(this, 1)));

        // Requires the concrete UserPrefs to reach its preferences; another UserPrefsContract
        // implementation would fail this cast.
        UserPrefs userPrefs = (UserPrefs) preferencesProvider;
        String email = userPrefs.prefs.getString("temp_email", null);
        // The text is set after both subscriptions exist, so the validation streams see the
        // prefilled value at once.
        ResetPasswordView view = getView();
        // A Facebook login or a missing stored email both give an empty field, so a Facebook
        // session never prefills the email.
        if (userPrefs.prefs.getBoolean("login_with_facebook", false) || email == null) {
            email = "";
        }

        ((ResetPasswordFragment) view).mEditTextEmail.setText(email);
    }

}
