package app.main.home;

/**
 * Shows the receipt tutorial in its skippable form.
 */
public final class ShowReceiptInfoEvent {
}
