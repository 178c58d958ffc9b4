package dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;

import com.valbelio.kantar.feature.demographic.model.OccupationSearchEntry;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;

import app.demographic.events.OccupationSelectedEvent;

/**
 * Lets the user type an occupation that the search did not list. OK posts it on eventBus as the
 * chosen occupation (not manual, no qualification, no partner or director); an empty text posts
 * nothing. kind is kept from the caller and not read.
 */
public final class CountConfirmDialog extends DialogFragment {
    public final int kind;
    public RxBus eventBus;

    public CountConfirmDialog() {
        this(0);
    }

    public CountConfirmDialog(int kind) {
        this.kind = kind;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(getActivity());
        input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
        input.setHint(R.string.survey_select_occupation_question);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.survey_select_occupation_question)
                .setView(input)
                .setPositiveButton(R.string.date_picker_ok_button, (dialog, which) -> {
                    String label = input.getText().toString().trim();
                    if (!TextUtils.isEmpty(label) && eventBus != null) {
                        eventBus.post(new OccupationSelectedEvent(
                                new OccupationSearchEntry(label, false, false, false)));
                    }
                })
                .setNegativeButton(R.string.date_picker_cancel_button, (dialog, which) -> dialog.dismiss())
                .create();
    }
}
