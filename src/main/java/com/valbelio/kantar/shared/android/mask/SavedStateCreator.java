/*
 * Parcelable creator that rebuilds MaskedEditText.SavedState from a Parcel, passing 0 as the
 * second constructor argument, and allocates typed arrays.
 */
package com.valbelio.kantar.shared.android.mask;

import android.os.Parcel;
import android.os.Parcelable;

public final class SavedStateCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new MaskedEditText.SavedState(parcel, 0);
    }

    @Override
    public final Object[] newArray(int size) {
        return new MaskedEditText.SavedState[size];
    }
}
