/*
 * Routes debounced clicks to the individual-detail fragment, using the id fixed at construction: 0
 * opens the date-of-birth picker and any other id triggers the delete action. Butterknife's
 * DebouncingOnClickListener does the debouncing and calls doClick.
 */
package app.delegate;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.demographic.individual.IndividualDetailFragment;

public final class IndividualDetailClickListener extends DebouncingOnClickListener {
    public final int id;
    public final IndividualDetailFragment fragment;

    public IndividualDetailClickListener(IndividualDetailFragment individualDetailFragment, int clickId) {
        this.id = clickId;
        this.fragment = individualDetailFragment;
    }

    @Override
    public final void doClick(View view) {
        switch (this.id){
            case 0:
                fragment.showDateOfBirthPicker();
                break;
            default:
                fragment.onDeleteActionClicked();
                break;
        }

    }
}
