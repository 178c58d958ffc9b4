package app.emailchange;

import com.valbelio.kantar.feature.main.setting.account.emailchange.EmailChangePresenter;

import io.reactivex.rxjava3.functions.Action;

/**
 * Completion callback for the email change flow (of the change and of the profile reload): it hides
 * the progress.
 */
public final class EmailChangeAction implements Action {

    public final /* synthetic */ EmailChangePresenter presenter;

    public /* synthetic */ EmailChangeAction(EmailChangePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void run() {
        // The result's own handler (EmailChangeConsumer 1 or 3) reloads the profile or shows the
        // dialog: the completion after it only hides the progress, or each would run twice.
        ((EmailChangeView) this.presenter.getView()).hideProgressDialog();
    }
}
