/*
 * Keeps a MultiChoiceAdapter's set of selected answers in step with one checkbox: checking adds
 * this listener's choice, and unchecking removes it.
 */
package listeners;

import android.widget.CompoundButton;

import com.valbelio.kantar.feature.demographic.survey.multichoice.MultiChoiceAdapter;

import java.util.HashSet;

public final class CheckedToggleListener  implements CompoundButton.OnCheckedChangeListener {


    public final MultiChoiceAdapter owner;
    public final int choice;

    public CheckedToggleListener(MultiChoiceAdapter owner, int choice) {
        this.owner = owner;
        this.choice = choice;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The adapter's set is changed in place, with the int autoboxed; as it is a HashSet,
        // adding a choice already present or removing an absent one changes nothing.
        HashSet selectedAnswers = this.owner.selectedAnswers;
        int choicevalue = this.choice;
        if (isChecked) {
            selectedAnswers.add(choicevalue);
        } else {
            selectedAnswers.remove(choicevalue);
        }

    }


}
