package app.ui;

import android.widget.CompoundButton;

import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.valbelio.kantar.feature.scanner.almostdone.ReceiptAlmostDoneFragment;
import com.google.android.material.chip.ChipGroup;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

    // Selects which target type this listener forwards to (see onCheckedChanged).
    public final int kind;
    public final Object target;

    public CheckedChangeListener(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        // kind 0 forwards to ReceiptAlmostDoneFragment, kind 1 to ChipGroup, and any other value
        // sets isRemove on IndividualDetailModel. target must match kind or the cast throws
        // ClassCastException.
        switch (kind) {
            case 0:
                ((ReceiptAlmostDoneFragment) target).onDontShowCheckedChange(isChecked);

                return;
            case 1:
                ChipGroup chip = (ChipGroup) target;

                // The group's own check state follows the chip: in single selection the chip
                // checked before is unchecked, and unchecking the checked chip clears the group.
                // With selection required the last checked chip cannot be unchecked.
                if (!chip.getCheckedChipIds().isEmpty() || !chip.isSelectionRequired()) {
                    int curr = buttonView.getId();

                    if (isChecked) {

                        // Only in single selection, and when another chip was checked, is that
                        // chip unchecked before this button's id becomes the checked one.
                        int checkedId = chip.getCheckedChipId();
                        if (checkedId != -1 && checkedId != curr && chip.isSingleSelection()) {
                            ((CompoundButton) chip.findViewById(checkedId)).setChecked(false);

                        }
                        chip.check(curr);

                    } else if (chip.getCheckedChipId() == curr) {

                        chip.clearCheck();

                    }

                } else {

                    // The last checked chip of a group that requires a selection stays checked.
                    chip.check(buttonView.getId());
                }
                return;
            default:
                ((IndividualDetailModel) target).isRemove = isChecked;
        }
    }
}
