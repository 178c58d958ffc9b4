package dialogs;

import com.valbelio.kantar.feature.main.setting.ereceipt.ActiveEReceiptFragment;
import com.valbelio.kantar.feature.main.setting.ereceipt.ActiveEReceiptPresenter;
import com.valbelio.kantar.shared.di.service.UserPrefs;

import events.ActiveSubmissionTutorialEvent;

/**
 * Buttons of the confirmation dialog that the e-receipt forwarding screen shows for the chosen
 * address (type 19). Yes keeps the address as the one receipts are forwarded to, which the
 * forwarding tutorial then shows, and opens that tutorial; closeScreen also leaves the screen.
 * No only closes the dialog.
 */
public final class ConfirmClickListener implements DialogActionListener {
    public final ActiveEReceiptFragment fragment;
    public final String email;
    public final int type;
    public final boolean closeScreen;

    public ConfirmClickListener(ActiveEReceiptFragment fragment, String email, int type, boolean closeScreen) {
        this.fragment = fragment;
        this.email = email;
        this.type = type;
        this.closeScreen = closeScreen;
    }

    @Override
    public void onConfirm() {
        ActiveEReceiptPresenter presenter = (ActiveEReceiptPresenter) fragment.getPresenter();
        ((UserPrefs) presenter.preferences).prefs.edit().putString("active_submission_email", email).apply();
        presenter.getEventBus().post(new ActiveSubmissionTutorialEvent());
        if (closeScreen) {
            fragment.getActivity().onBackPressed();
        }
    }

    @Override
    public void onCancel() {
    }
}
