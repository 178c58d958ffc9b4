package app.auth;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

/**
 * Presenter of the household status step; it adds nothing to BaseFeedbackPresenter. Its request
 * errors go to app.actions.ErrorHandler type 6.
 */
public final class HouseholdStatusPresenter extends BaseFeedbackPresenter<HouseholdStatusView> {
}
