/*
 * Fills the answer row holder's wrapper, text and tick image from the row view and nulls them on
 * unbind. Every view is looked up with findRequiredViewAsType, so a missing id or a wrong view
 * type fails at bind time with the field named in the error.
 */
package com.valbelio.kantar.feature.demographic.survey.profilesurvey;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class DynamicSingleChoiceFragment$DynamicSingleChoiceAnswerViewHolder_ViewBinding implements Unbinder {
  public DynamicSingleChoiceFragment.DynamicSingleChoiceAnswerViewHolder target;

  public DynamicSingleChoiceFragment$DynamicSingleChoiceAnswerViewHolder_ViewBinding(
      DynamicSingleChoiceFragment.DynamicSingleChoiceAnswerViewHolder target, View source) {
    this.target = target;

    // The tick view bound below is the one the adapter shows or hides for selected answers.
    target.wrapper = Utils.findRequiredViewAsType(source, R.id.individual_picker_item_wrapper, "field 'wrapper'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.individual_picker_item_name, "field 'text'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.individual_picker_item_tick, "field 'imageView'", ImageView.class);
  }

  @Override
  public final void unbind() {
    DynamicSingleChoiceFragment.DynamicSingleChoiceAnswerViewHolder target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapper = null;
    target.text = null;
    target.imageView = null;
  }
}
