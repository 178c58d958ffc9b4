/*
 * Presenter that only stores the user service and preferences client it is given, adding no
 * behavior to the feedback presenter it extends.
 */
package app.employment;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

public final class DemographicsPresenter extends BaseFeedbackPresenter {

    public final UserService service;

    public final UserPrefsContract client;

    public DemographicsPresenter(UserService service, UserPrefsContract client) {
        this.service = service;
        this.client = client;
    }

}
