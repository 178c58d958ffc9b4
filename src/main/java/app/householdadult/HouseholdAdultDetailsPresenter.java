package app.householdadult;

import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserService;

import app.demographic.dialog.GenderOptionsAdapter;

import org.joda.time.DateTime;

/**
 * Presenter of the adults step of the demographic household flow. It reads the answer options from
 * the user's cache (dataManager) and checks the adults' details.
 */
public final class HouseholdAdultDetailsPresenter extends BaseFeedbackPresenter {
    public final UserService dataManager;
    public GenderOptionsAdapter adapter;
    /** Result of the last validation of the rows. */
    public boolean isValid;

    public HouseholdAdultDetailsPresenter(UserService dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * An adult row is one born at least sixteen years ago. A null dob is not an adult.
     */
    public boolean isAdult(IndividualsModel individual) {
        if (individual.dob == null) {
            return false;
        }
        DateTime sixteenYearsAgo = new DateTime().withTimeAtStartOfDay().minusYears(16);
        return !individual.dob.isAfter(sixteenYearsAgo);
    }
}
