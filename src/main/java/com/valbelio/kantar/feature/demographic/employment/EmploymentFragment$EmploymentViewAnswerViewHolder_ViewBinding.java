/*
 * Binding for the abstract employment answer holder. Construction requires
 * household_survey_answer_wrapper to be a LinearLayout in the source view but assigns it nowhere,
 * and unbind always throws IllegalStateException.
 */
package com.valbelio.kantar.feature.demographic.employment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class EmploymentFragment$EmploymentViewAnswerViewHolder_ViewBinding implements Unbinder {

    public EmploymentFragment$EmploymentViewAnswerViewHolder_ViewBinding(EmploymentFragment.EmploymentViewAnswerViewHolder target, View source) {
        Utils.findRequiredViewAsType(source, R.id.household_survey_answer_wrapper, "field 'wrapper'", LinearLayout.class);
        throw null;
    }

    @Override
    public final void unbind() {
        throw new IllegalStateException("Bindings already cleared.");
    }
}
