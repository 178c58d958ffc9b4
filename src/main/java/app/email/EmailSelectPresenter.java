package app.email;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

/**
 * Presenter of the e-mail selection step; it adds nothing to BaseFeedbackPresenter. Its request
 * errors go to app.actions.ErrorHandler type 20.
 */
public final class EmailSelectPresenter extends BaseFeedbackPresenter<EmailSelectView> {
}
