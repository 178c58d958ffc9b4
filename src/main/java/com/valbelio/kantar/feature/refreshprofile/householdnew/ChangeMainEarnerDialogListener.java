/*
 * Applies the answer from a confirmation dialog about who is the household's main earner or main
 * shopper. On confirm it walks every row under the fragment's root layout and ticks only the row
 * at the chosen index. It writes the same true or false flag into the entry at that position of
 * the fragment's individuals list, so rows and list entries must stay in the same order. On cancel
 * it unticks the checkbox that opened the dialog.
 */
package com.valbelio.kantar.feature.refreshprofile.householdnew;

import android.view.View;
import android.widget.CheckBox;

import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.kantarworldpanel.shoppix.R;

import dialogs.DialogActionListener;

public final class ChangeMainEarnerDialogListener implements DialogActionListener {

  public final RefreshHouseholdQuestionFragment fragment;

  public final int index;

  public final int type;

  public final CheckBox checkBox;

  public ChangeMainEarnerDialogListener(
      RefreshHouseholdQuestionFragment fragment,
      int index,
      int type,
      CheckBox checkBox
  ) {
    this.fragment = fragment;
    this.index = index;
    this.type = type;
    this.checkBox = checkBox;
  }

  @Override
  public void onConfirm() {
    // Example: with three rows and index 1, row 1 is ticked and its model flag is set true, while
    // rows 0 and 2 are unticked and set false.
    for (int i = 0; i < fragment.root.getChildCount(); i++) {
      View view = fragment.root.getChildAt(i);
      CheckBox mainEarner = view.findViewById(R.id.main_earner_tick);
      CheckBox mainShopper = view.findViewById(R.id.main_shopper_tick);

      // type 0 updates the main earner, any other value the main shopper
      if (type == 0) {
        // The listener is removed first so this programmatic tick does not fire it.
        mainEarner.setOnCheckedChangeListener(null);
        mainEarner.setChecked(i == index);
        IndividualDetailModel model = fragment.individuals.get(i);
        model.isMainEarner = i == index;
      } else {
        mainShopper.setOnCheckedChangeListener(null);
        mainShopper.setChecked(i == index);
        IndividualDetailModel model = fragment.individuals.get(i);
        model.isMainShopper = i == index;
      }
    }
  }

  @Override
  public void onCancel() {
    checkBox.setChecked(false);
  }
}
