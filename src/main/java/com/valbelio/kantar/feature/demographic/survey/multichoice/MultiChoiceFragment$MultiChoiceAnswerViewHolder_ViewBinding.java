/*
 * Butter Knife binding that fills the row holder's wrapper, check and text fields from the row
 * view when built, and clears them again on unbind.
 */
package com.valbelio.kantar.feature.demographic.survey.multichoice;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class MultiChoiceFragment$MultiChoiceAnswerViewHolder_ViewBinding implements Unbinder {
    public MultiChoiceFragment.MultiChoiceAnswerViewHolder target;

    public MultiChoiceFragment$MultiChoiceAnswerViewHolder_ViewBinding(MultiChoiceFragment.MultiChoiceAnswerViewHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the row layout or has another view type;
        // the quoted text names the field in that error.
        target.wrapper = Utils.findRequiredViewAsType(source, R.id.household_survey_answer_wrapper, "field 'wrapper'", LinearLayout.class);
        target.check = Utils.findRequiredViewAsType(source, R.id.household_survey_answer_check, "field 'check'", CheckBox.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.household_survey_answer_text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        MultiChoiceFragment.MultiChoiceAnswerViewHolder target = this.target;
        // A second unbind fails loudly instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wrapper = null;
        target.check = null;
        target.text = null;
    }
}
