/*
 * Butter Knife view binding for the household option dialog: the constructor looks up the required
 * question RadioGroup by id in the given view, and unbind always throws IllegalStateException.
 */
package com.valbelio.kantar.shared.android.dialogfragment;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class SingleHouseholdOptionDialogFragment_ViewBinding implements Unbinder {
  public SingleHouseholdOptionDialogFragment_ViewBinding(SingleHouseholdOptionDialogFragment target, View source) {
    RadioGroup radioQuestion1 = Utils.findRequiredViewAsType(source, R.id.demographic_radio_question_1_group, "field 'radioQuestion1'", RadioGroup.class);
    throw null;
  }

  @Override
  public final void unbind() {
    throw new IllegalStateException("Bindings already cleared.");
  }
}
