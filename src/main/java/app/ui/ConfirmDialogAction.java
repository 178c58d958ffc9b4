package app.ui;

import com.valbelio.kantar.feature.demographic.individualpicker.IndividualPickerFragment;

import app.demographic.events.IndividualSelectedEvent;

import dialogs.DialogActionListener;

/**
 * Yes/no answer of a confirmation dialog that carries the value to apply once confirmed. Kind 6
 * is the change of the chief income earner on the individual picker: confirming selects the
 * individual whose id is carried; cancelling keeps the current earner.
 */
public final class ConfirmDialogAction implements DialogActionListener {
    public final Object target;
    public final String value;
    public final int kind;
    public final boolean flag;

    public ConfirmDialogAction(Object target, String value, int kind, boolean flag) {
        this.target = target;
        this.value = value;
        this.kind = kind;
        this.flag = flag;
    }

    @Override
    public void onConfirm() {
        if (kind == 6) {
            IndividualPickerFragment fragment = (IndividualPickerFragment) target;
            fragment.getEventBus().post(new IndividualSelectedEvent(fragment.mode, value));
        }
    }

    @Override
    public void onCancel() {
    }
}
