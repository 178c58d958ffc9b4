/*
 * Reacts to a checkbox toggle in one of two ways chosen by type. Type 0 copies the checked state
 * into an IndividualDetailModel's isRemove flag. Any other type treats the target as a
 * ReceiptSurveyFragment and, only when the box becomes checked, selects the individual whose index
 * is stored in the button's tag.
 */
package app.demographic.gender;

import android.widget.CompoundButton;

import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.valbelio.kantar.feature.scanner.survey.ReceiptSurveyFragment;
import com.kantarworldpanel.shoppix.R;

public final class RemoveOrSurveyCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final int type;

    public RemoveOrSurveyCheckedListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (this.type) {
            case 0:
                ((IndividualDetailModel) this.target).isRemove = isChecked;
                return;
            default:
                ReceiptSurveyFragment receiptSurveyFragment = (ReceiptSurveyFragment) this.target;
                // Unchecking does nothing in the survey case. The tag stored under key_item_index
                // must be an Integer, or the cast fails.
                if (isChecked) {
                    receiptSurveyFragment.selectIndividual((Integer) buttonView.getTag(R.string.key_item_index));
                }
                return;
        }
    }
}
