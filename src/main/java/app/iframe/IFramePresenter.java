package app.iframe;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserService;

/**
 * Presenter of the web page screen (IFrameFragment), which loads its page itself; the presenter
 * keeps the user service it is built with.
 */
public final class IFramePresenter extends BaseFeedbackPresenter {
    public final UserService userService;

    public IFramePresenter(UserService userService) {
        this.userService = userService;
    }
}
