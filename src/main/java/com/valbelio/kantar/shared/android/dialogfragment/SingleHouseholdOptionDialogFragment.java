package com.valbelio.kantar.shared.android.dialogfragment;

import android.annotation.SuppressLint;
import android.app.DialogFragment;

/**
 * Abstract DialogFragment for displaying a single household option dialog fragment
 */
@SuppressLint("ValidFragment")
public abstract class SingleHouseholdOptionDialogFragment extends DialogFragment {
}
