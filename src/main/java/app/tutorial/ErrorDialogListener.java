package app.tutorial;

/**
 * Small module object that the components hand to presenter providers (which only check that
 * they have one); kind tells the instances apart.
 */
public final class ErrorDialogListener {
    public final int kind;

    public ErrorDialogListener(int kind) {
        this.kind = kind;
    }
}
