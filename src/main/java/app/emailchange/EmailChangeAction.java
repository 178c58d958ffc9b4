package app.emailchange;

import com.valbelio.kantar.feature.main.setting.account.emailchange.EmailChangePresenter;

import io.reactivex.rxjava3.functions.Action;

/**
 * Completion callbacks for the email change flow (type 0 of the change, 1 of the profile reload):
 * each hides the progress.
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
        // The result's own handler (EmailChangeConsumer 1 or 3) reloads the profile or shows the
        // dialog: the completion after it only hides the progress, or each would run twice.
        ((EmailChangeView) this.presenter.getView()).hideProgressDialog();
    }
}
