/*
 * Rebuilds the empty saved-state marker from a parcel: both createFromParcel variants read one
 * parcelable, require it to be null, and return the shared AbsSavedState.EMPTY_STATE, so restoring
 * never yields a new instance.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

public final class EmptySavedStateCreator implements Parcelable.ClassLoaderCreator<AbsSavedState> {

    @Override
    public final AbsSavedState createFromParcel(Parcel parcel) {
        // A null class loader makes Parcel fall back to the framework's default loader.
        Parcelable superState = parcel.readParcelable(null);
        if (superState != null) {
            throw new IllegalStateException("superState must be null");
        }
        // Returning the singleton keeps identity checks against EMPTY_STATE working after a
        // restore.
        return AbsSavedState.EMPTY_STATE;
    }

    @Override
    public final AbsSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
        Parcelable superState = parcel.readParcelable(loader);
        if (superState != null) {
            throw new IllegalStateException("superState must be null");
        }
        return AbsSavedState.EMPTY_STATE;
    }

    @Override
    public final AbsSavedState[] newArray(int size) {
        // The elements start as null; the caller fills them.
        return new AbsSavedState[size];
    }

}
