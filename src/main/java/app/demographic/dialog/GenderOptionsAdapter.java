package app.demographic.dialog;

import android.content.res.Resources;

/**
 * Gives presenters the screen's resources, e.g. the gender option names and the error texts of the
 * household dialogs.
 */
public final class GenderOptionsAdapter {
    public final Resources resources;
    public final int kind;

    public GenderOptionsAdapter(Resources resources, int kind) {
        this.resources = resources;
        this.kind = kind;
    }

    public String getString(int stringRes) {
        return resources.getString(stringRes);
    }
}
