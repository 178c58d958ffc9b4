package app.demographic.gender;

import app.demographic.dialog.GenderOptionsAdapter;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;

/**
 * Holds the user service it is given. profile and resourceProvider stay null until assigned.
 */
public final class ProfileViewModel extends BaseFeedbackPresenter {
    public final UserService dataRepository;
    public Profile profile;
    public GenderOptionsAdapter resourceProvider;

    public ProfileViewModel(UserService userService) {
        this.dataRepository = userService;
    }
}
