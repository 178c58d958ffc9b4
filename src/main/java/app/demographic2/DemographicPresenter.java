/*
 * Feedback presenter holding the user service that the response consumer uses to save loaded items
 * before showing them.
 */
package app.demographic2;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserService;

public final class DemographicPresenter extends BaseFeedbackPresenter implements DemographicContract {
    public final UserService service;

    public DemographicPresenter(UserService userService) {
        this.service = userService;
    }
}
