/*
 * Handles one callback of the email change presenter's Rx chains, chosen by the type number fixed
 * at construction. It acts on the presenter's view, emailProvider and errorHandler.
 */
package app.emailchange;


import app.analytics.Analytics;

import com.valbelio.kantar.feature.main.home.webapi.model.ProfileDetails;
import com.valbelio.kantar.feature.main.setting.account.emailchange.EmailChangeFragment;
import com.valbelio.kantar.feature.main.setting.account.emailchange.EmailChangePresenter;
import com.valbelio.kantar.shared.di.service.UserPrefs;

import io.reactivex.rxjava3.functions.Consumer;

public final class EmailChangeConsumer implements Consumer {

    public final /* synthetic */ int type;

    public final /* synthetic */ EmailChangePresenter presenter;

    public /* synthetic */ EmailChangeConsumer(EmailChangePresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Type 0 shows the progress, 1 reloads the profile, 3 handles the loaded profile, and 2 or
        // any other value passes obj to the error handler. For those error types obj must be a
        // Throwable, and for 3 a ProfileDetails, or the cast throws ClassCastException.
        switch (this.type) {
            case 0:
                ((EmailChangeView) this.presenter.getView()).showProgressDialog();
                return;
            case 1:
                this.presenter.loadProfileDetails();
                return;
            case 2:
                this.presenter.errorHandler.handleError((Throwable) obj);
                return;
            case 3:
                ProfileDetails profileDetails = (ProfileDetails) obj;
                EmailChangePresenter emailChangePresenter = this.presenter;
                emailChangePresenter.getClass();
                Analytics.trackEvent("settings_change_email_success");
                // The new email is saved to UserPrefs before the progress is hidden and the dialog
                // tagged email_changed_dialog is shown. The view must be an EmailChangeFragment
                // for the cast below.
                String shoppixEmail = profileDetails.getShoppixEmail();
                ((UserPrefs) emailChangePresenter.emailProvider).setUserShoppixEmail(shoppixEmail);
                ((EmailChangeView) emailChangePresenter.getView()).hideProgressDialog();
                EmailChangeFragment emailChangeFragment = (EmailChangeFragment) emailChangePresenter.getView();
                emailChangeFragment.getClass();
                new EmailChangeFragment.EmailChangedDialogFragment(0).show(emailChangeFragment.getFragmentManager(), "email_changed_dialog");
                return;
            default:
                this.presenter.errorHandler.handleError((Throwable) obj);
                return;
        }
    }
}
