package dialogs;

/**
 * Receives the button presses of a message dialog (GenericMessageDialogFragment): onConfirm for
 * the yes button, onCancel for the no button.
 */
public interface DialogActionListener {

    void onConfirm();

    void onCancel();
}
