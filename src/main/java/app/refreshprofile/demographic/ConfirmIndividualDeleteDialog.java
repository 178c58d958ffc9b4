package app.refreshprofile.demographic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;

/**
 * Asks before a household member is removed in the profile refresh. Yes posts the given event
 * (the confirmed IndividualDeleteEvent) on the bus; cancel only closes the dialog.
 */
public final class ConfirmIndividualDeleteDialog extends DialogFragment {
    public RxBus eventBus;
    public Object confirmedEvent;
    public int kind;

    public ConfirmIndividualDeleteDialog() {
    }

    public ConfirmIndividualDeleteDialog(RxBus eventBus, Object confirmedEvent, int kind) {
        this.eventBus = eventBus;
        this.confirmedEvent = confirmedEvent;
        this.kind = kind;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setMessage(R.string.dialog_msg_remove)
                .setPositiveButton(R.string.demographic_survey_answer_yes, (dialog, which) -> {
                    if (eventBus != null && confirmedEvent != null) {
                        eventBus.post(confirmedEvent);
                    }
                })
                .setNegativeButton(R.string.bb_cancel, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
