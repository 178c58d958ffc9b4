/*
 * The contract between DemographicPresenter and its screen: close with an event type, open the
 * household, employment and individual screens, or show an error.
 */
package app.demographic;

import com.valbelio.kantar.feature.demographic.model.EmploymentModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;

/**
 * View of the demographic flow (DemographicActivity): the screens the presenter opens. Callers
 * also cast it to DemographicActivity or BaseActivity.
 */
public interface DemographicView extends MvpView {

    void finishWithEventType(Class event);

    void showHouseholdFragment(HouseholdModel model, int mode);

    void showHouseholdQuestionFragment(UserPrefsContract userSession, HouseholdModel model);

    /**
     * DemographicStepConsumer kind 0 passes mode 11 after a load made with code 700.
     */
    void showEmploymentFragment(UserPrefsContract userSession, EmploymentModel model, int mode);

    void showErrorDialog(int errorMsgRes);

    void showIndividualPickerFragment(Profile profile, int flowType, int openNewPetDialogMode);

    void showIndividualDetailFragment(Profile profile, String selectedIndividual);
}
