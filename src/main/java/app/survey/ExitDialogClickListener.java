package app.survey;

import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.survey.delivery.SurveyDeliveryFragment;

import dialogs.DialogActionListener;

/**
 * Buttons of the survey screen's dialogs. Mode 0 is the "leave the survey?" question, mode 1 the
 * notice that the survey was already completed. The positive button leaves the survey screen in
 * both; the negative one (mode 0 only) stays.
 */
public final class ExitDialogClickListener implements DialogActionListener {
    public final SurveyDeliveryFragment fragment;
    public final int mode;

    public ExitDialogClickListener(SurveyDeliveryFragment fragment, int mode) {
        this.fragment = fragment;
        this.mode = mode;
    }

    /**
     * The screen stops taking the back presses first, so the back press leaves it.
     */
    @Override
    public void onConfirm() {
        if (fragment.getActivity() instanceof MainActivity) {
            ((MainActivity) fragment.getActivity()).backPressHandler = null;
        }
        fragment.getActivity().onBackPressed();
    }

    @Override
    public void onCancel() {
    }
}
