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

                // While n is set, the change is ignored.
                if (chip.n) {
                    return;
                }

                if (!chip.getCheckedChipIds().isEmpty() || !chip.j) {
                    int curr = buttonView.getId();

                    if (isChecked) {

                        // Only when i is set and m holds a different id is that id passed to c
                        // with false, before a is called with this button's id.
                        if (chip.m != -1 && chip.m != curr && chip.i) {
                            chip.c(chip.m, false);

                        }
                        ChipGroup.a(chip, curr);

                    } else if (chip.m == curr) {

                        ChipGroup.a(chip, -1);

                    }

                } else {

                    // This branch calls c with this button's id and true, then stores that id in
                    // m.
                    chip.c(buttonView.getId(), true);
                    chip.m = buttonView.getId();
                }
                return;
            default:
                ((IndividualDetailModel) target).isRemove = isChecked;
        }
    }
}
