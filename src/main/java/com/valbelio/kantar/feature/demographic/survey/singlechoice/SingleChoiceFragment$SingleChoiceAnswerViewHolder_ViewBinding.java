/*
 * Binds a single-choice answer row's views into its holder. The constructor looks up the row
 * wrapper and its text view in the inflated row and stores them on the holder. unbind clears both
 * fields and the target reference. Each lookup is required, so a row layout that lacks either id
 * fails when the row is bound.
 */
package com.valbelio.kantar.feature.demographic.survey.singlechoice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class SingleChoiceFragment$SingleChoiceAnswerViewHolder_ViewBinding implements Unbinder {
  public SingleChoiceFragment.SingleChoiceAnswerViewHolder target;

  public SingleChoiceFragment$SingleChoiceAnswerViewHolder_ViewBinding(SingleChoiceFragment.SingleChoiceAnswerViewHolder target,
      View source) {
    this.target = target;

    target.wrapper = Utils.findRequiredViewAsType(source, R.id.household_survey_answer_wrapper, "field 'wrapper'", LinearLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.household_survey_answer_text, "field 'text'", TextView.class);
  }

  @Override
  public final void unbind() {
    SingleChoiceFragment.SingleChoiceAnswerViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wrapper = null;
    target.text = null;
  }
}
