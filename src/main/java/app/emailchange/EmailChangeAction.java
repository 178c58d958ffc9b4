package app.emailchange;

import com.valbelio.kantar.feature.main.setting.account.emailchange.EmailChangeFragment;
import com.valbelio.kantar.feature.main.setting.account.emailchange.EmailChangePresenter;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

import io.reactivex.rxjava3.functions.Action;

/**
 * Completion callbacks for the email change flow. Type 0 hides progress and reloads the profile;
 * any other type hides progress and shows the email-changed dialog.
 */
public final class EmailChangeAction implements Action {

    public final /* synthetic */ int type;

    public final /* synthetic */ EmailChangePresenter presenter;

    public /* synthetic */ EmailChangeAction(EmailChangePresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                EmailChangePresenter emailChangePresenter = this.presenter;
                ((EmailChangeView) emailChangePresenter.getView()).hideProgressDialog();
                emailChangePresenter.loadProfileDetails();
                return;
            default:
                BaseFeedbackPresenter baseFeedbackPresenter = this.presenter;
                ((EmailChangeView) baseFeedbackPresenter.getView()).hideProgressDialog();
                // The view must be the EmailChangeFragment itself, or this cast fails.
                EmailChangeFragment emailChangeFragment = (EmailChangeFragment) ((EmailChangeView) baseFeedbackPresenter.getView());
                // Throws NullPointerException here if no view is attached.
                emailChangeFragment.getClass();
                new EmailChangeFragment.EmailChangedDialogFragment(0).show(emailChangeFragment.getFragmentManager(), "email_changed_dialog");
                return;
        }
    }
}
