package app.auth;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

/**
 * Presenter of the adults and children count step of the household update. The screen only posts
 * bus events, so the presenter adds nothing to the base.
 */
public final class HouseholdDetailCountPresenter extends BaseFeedbackPresenter {
}
