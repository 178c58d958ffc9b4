package app.placeholder;

/**
 * Small module object that the components hand to presenter providers (which only check that
 * they have one); kind tells the instances apart.
 */
public final class DialogOkListener {
    public final int kind;

    public DialogOkListener(int kind) {
        this.kind = kind;
    }
}
