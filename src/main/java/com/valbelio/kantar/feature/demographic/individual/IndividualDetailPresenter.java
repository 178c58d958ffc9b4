/*
 * Holds the individual's model, profile and string resources for the detail fragment, which fills
 * these fields in onFragmentViewCreated. When the view is attached, it routes the fragment's three
 * input streams into the model through IndividualFieldUpdater.
 */
package com.valbelio.kantar.feature.demographic.individual;

import app.demographic.dialog.GenderOptionsAdapter;
import binding.RxTextBinding;
import app.delegate.IndividualDetailContract;

import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;

/**
 * Presenter responsible for presenting the individual detail view
 */
public final class IndividualDetailPresenter extends BaseFeedbackPresenter<IndividualDetailContract> {

  public IndividualDetailModel model;
  public GenderOptionsAdapter resources;
  public Profile profile;

  @Override public final void onTakeView(IndividualDetailContract view) {
    bindSubscriptions();
  }

  /**
   * Actions 0, 1 and 2 select the first-name, gender and date-of-birth updates. The view must be
   * an IndividualDetailFragment with its views already bound, or the casts and field reads fail.
   */
  public final void bindSubscriptions() {
    addSubscription(
        RxTextBinding.textChanges(((IndividualDetailFragment) getView()).editFirstname)
            .subscribe(new IndividualFieldUpdater(this, 0))
    );
    addSubscription(
        ((IndividualDetailFragment) getView()).genderChanges
            .subscribe(new IndividualFieldUpdater(this, 1))
    );
    addSubscription(
        ((IndividualDetailFragment) getView()).dateOfBirthChanges
            .subscribe(new IndividualFieldUpdater(this, 2))
    );
  }
}
