/*
 * Removes one individual from the household form on click. It drops both the entry in the
 * fragment's individuals list and the row view at the same position under root, so the two must
 * stay in the same order.
 */
package com.valbelio.kantar.feature.refreshprofile.householdnew;

import android.view.View;

import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;

public final class RemoveIndividualClickListener implements View.OnClickListener {

  public final RefreshHouseholdQuestionFragment fragment;

  public final IndividualDetailModel individual;

  public RemoveIndividualClickListener(
      RefreshHouseholdQuestionFragment fragment,
      IndividualDetailModel individual
  ) {
    this.fragment = fragment;
    this.individual = individual;
  }

  @Override
  public void onClick(View view) {
    int position = fragment.individuals.indexOf(individual);
    fragment.individuals.remove(position);
    fragment.root.removeViewAt(position);
  }
}
