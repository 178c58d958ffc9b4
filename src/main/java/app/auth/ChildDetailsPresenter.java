package app.auth;

import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserService;

import app.demographic.dialog.GenderOptionsAdapter;

import org.joda.time.DateTime;

/**
 * Presenter of the children screen of the household update. It checks the children's details and
 * remembers whether the household has a single adult.
 */
public final class ChildDetailsPresenter extends BaseFeedbackPresenter {
    public final UserService demographicRepository;
    public GenderOptionsAdapter genderOptionsAdapter;
    /** Result of the last validation of the rows. */
    public boolean isValid;
    /** True when the household has one adult, who is then main shopper and earner. */
    public boolean hasSingleAdult;

    public ChildDetailsPresenter(UserService demographicRepository) {
        this.demographicRepository = demographicRepository;
    }

    /**
     * A child row is valid with a date of birth less than sixteen years ago. A null dob is not
     * valid.
     */
    public boolean isValidChild(IndividualsModel model) {
        if (model.dob == null) {
            return false;
        }
        DateTime sixteenYearsAgo = new DateTime().withTimeAtStartOfDay().minusYears(16);
        return model.dob.isAfter(sixteenYearsAgo);
    }
}
