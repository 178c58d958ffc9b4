package app.household;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

/**
 * Presenter of the household list of the demographic flow. The screen only posts bus events
 * (add member, open a member), which DemographicPresenter handles, so it adds nothing to the base.
 */
public final class HouseholdPresenter extends BaseFeedbackPresenter {
}
