package tutorialcompleted;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserService;

/**
 * Presenter of the tutorial-completed screen; ReceiptTutorialComponent builds it with the user
 * service and injects it into TutorialCompletedActivity.
 */
public final class TutorialCompletedRepository extends BaseFeedbackPresenter {
    public final UserService userService;

    public TutorialCompletedRepository(UserService userService) {
        this.userService = userService;
    }
}
