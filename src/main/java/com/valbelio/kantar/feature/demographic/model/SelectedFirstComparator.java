package com.valbelio.kantar.feature.demographic.model;

import com.valbelio.kantar.shared.webapi.profile.model.Individual;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Comparator;

/**
 * Modes 0 and 1 put the entry whose id equals the target first; any other mode orders the
 * buttons of a {@link MaterialButtonToggleGroup} by checked state, pressed state and position.
 */
public final class SelectedFirstComparator implements Comparator {

    /**
     * Mode decides the casts. Modes 0 and 1 need a String target, and any other mode needs a
     * MaterialButtonToggleGroup.
     */
    public final int mode;
    public final Object target;

    public SelectedFirstComparator(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final int compare(Object t1, Object t2) {
        switch (mode) {
            case 0:
                IndividualsModel individualA =  (IndividualsModel) t1;
                IndividualsModel individualB =  (IndividualsModel) t2;
                // Both ids are tested. The result is -1 when only t1's id equals the target, 1
                // when only t2's does, and 0 otherwise.
                return Boolean.valueOf(((String) target).equals(individualB.getId())).compareTo(((String) target).equals(individualA.getId()));
            case 1:
                Individual individualA2 =  (Individual) t1;
                Individual individualB2 =  (Individual) t2;
                return Boolean.valueOf(((String) target).equals(individualB2.getId())).compareTo(((String) target).equals(individualA2.getId()));

            default:
                MaterialButton button1 = (MaterialButton) t1;
                MaterialButton button2 = (MaterialButton) t2;
                // Boolean order puts false before true, so unchecked buttons sort ahead of checked
                // ones. Ties fall to pressed state, then to child index.
                int temp = Boolean.valueOf(button1.isChecked()).compareTo(button2.isChecked());
                if (temp == 0) {
                    temp = Boolean.valueOf(button1.isPressed()).compareTo(button2.isPressed());
                    if (temp == 0) {
                        MaterialButtonToggleGroup group = (MaterialButtonToggleGroup) target;
                        // indexOfChild gives -1 for a button outside the group, so such a button
                        // sorts before the group's own children.
                        temp = ((Integer) group.indexOfChild(button1)).compareTo(group.indexOfChild(button2));
                    }
                }
                return temp;
        }
    }
}
