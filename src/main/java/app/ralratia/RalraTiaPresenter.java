package app.ralratia;

import com.valbelio.kantar.feature.main.setting.account.ralratia.RalraTiaErrorHandler;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

/**
 * Presenter of the e-mail-for-notifications screen. The screen reads the address list and saves
 * the chosen address through webApi; failures go to errorHandler.
 */
public final class RalraTiaPresenter extends BaseFeedbackPresenter {
    public final RalraTiaWebApi webApi;
    public final RalraTiaErrorHandler errorHandler = new RalraTiaErrorHandler(this);

    public RalraTiaPresenter(RalraTiaWebApi webApi) {
        this.webApi = webApi;
    }
}
