/*
 * Removes one member row from the household list, dropping both the model and the root child at
 * the same index so the two stay aligned.
 */
package com.valbelio.kantar.feature.demographic.individualnew;

import android.view.View;

import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;

public final class RemoveIndividualClickListener implements View.OnClickListener {
    public final HouseholdDetailsFragment fragment;
    public final IndividualDetailModel individual;


    @Override
    public final void onClick(final View it) {
        final HouseholdDetailsFragment fragment = this.fragment;
        final IndividualDetailModel individual = this.individual;
        // The index is looked up at click time because earlier removals shift positions. A model
        // missing from the list gives -1, and the removal then throws.
        int position = fragment.individualModels.indexOf(individual);
        fragment.individualModels.remove(position);
        fragment.root.removeViewAt(position);
    }

    public RemoveIndividualClickListener(final HouseholdDetailsFragment fragment,
                                         final IndividualDetailModel individual) {
        this.fragment = fragment;
        this.individual = individual;


    }
}
