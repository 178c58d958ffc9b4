/*
 * Function for the email-entry presenter's streams, chosen by variant. Variant 0 ignores its input
 * and returns the profile request from the presenter's referralRepository with default schedulers
 * applied. Any other variant passes the input text to validateEmail on the presenter's
 * facebookService.
 */
package app.registration;

import com.valbelio.kantar.feature.launcher.registration.FbRegistrationEmailGetPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.InputValidator;


import io.reactivex.rxjava3.functions.Function;
import profile.DataLoader;

public final class RegistrationSchedulerFunction implements Function {
    public final int variant;
    public final FbRegistrationEmailGetPresenter presenter;

    public RegistrationSchedulerFunction(FbRegistrationEmailGetPresenter fbRegistrationEmailGetPresenter, int i) {
        this.variant = i;
        this.presenter = fbRegistrationEmailGetPresenter;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) {
        FbRegistrationEmailGetPresenter fbRegistrationEmailGetPresenter = this.presenter;
        switch (this.variant) {
            case 0:
                // The returned stream comes from casting referralRepository to DataLoader, so that
                // field must hold one.
                return ((DataLoader) fbRegistrationEmailGetPresenter.referralRepository).getProfile().compose(DefaultRxSchedulersApplier.applySchedulers());
            default:
                return ((InputValidator) fbRegistrationEmailGetPresenter.facebookService).validateEmail((CharSequence) obj);
        }
    }
}
