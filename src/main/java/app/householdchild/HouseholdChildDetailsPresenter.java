package app.householdchild;

import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserService;

import app.demographic.dialog.GenderOptionsAdapter;

import org.joda.time.DateTime;

/**
 * Presenter of the children step of the demographic household flow. It reads the answer options
 * from the user's cache (dataManager), checks the children's details and remembers whether the
 * household has a single adult.
 */
public final class HouseholdChildDetailsPresenter extends BaseFeedbackPresenter {
    public final UserService dataManager;
    public GenderOptionsAdapter resourceHelper;
    /** Result of the last validation of the rows. */
    public boolean isValid;
    /** True when the household has one adult, who is then main shopper and earner. */
    public boolean hasSingleAdult;

    public HouseholdChildDetailsPresenter(UserService dataManager) {
        this.dataManager = dataManager;
    }

    /**
     * A child row needs a date of birth less than sixteen years ago. A null dob fails.
     */
    public boolean isValidChildAge(IndividualsModel individual) {
        if (individual.dob == null) {
            return false;
        }
        DateTime sixteenYearsAgo = new DateTime().withTimeAtStartOfDay().minusYears(16);
        return individual.dob.isAfter(sixteenYearsAgo);
    }
}
