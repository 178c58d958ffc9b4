package tutorialcompleted;

import app.main.home.OpenProfileEvent;

import com.valbelio.kantar.feature.tutorial.welcome.completed.TutorialCompletedActivity;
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

    /**
     * The password confirmation shown by this screen reports success with OpenProfileEvent: the
     * member goes on to the profile (TutorialCompletedActivity.startDemographic decides where).
     */
    @Override
    public void onEventReceived(Object event) {
        if (event instanceof OpenProfileEvent && getView() instanceof TutorialCompletedActivity) {
            ((TutorialCompletedActivity) getView()).startDemographic();
        }
    }
}
