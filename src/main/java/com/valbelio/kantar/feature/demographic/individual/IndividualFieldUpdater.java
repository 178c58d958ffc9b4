/*
 * Applies one kind of field edit from the detail fragment to the presenter's model and refreshes
 * the matching error background. The action chosen at construction decides how each value is read.
 * After every update the options menu is invalidated so the save action is recomputed. Nothing
 * happens while the presenter has no model.
 */
package com.valbelio.kantar.feature.demographic.individual;

import com.kantarworldpanel.shoppix.R;

import app.common.util.ViewUtils;

import io.reactivex.rxjava3.functions.Consumer;

import org.joda.time.DateTime;

public final class IndividualFieldUpdater implements Consumer {

  public final IndividualDetailPresenter presenter;
  /**
   * 0 means first name and 1 means gender; any other value is treated as date of birth.
   */
  public final int action;

  public IndividualFieldUpdater(IndividualDetailPresenter presenter, int action) {
    this.action = action;
    this.presenter = presenter;
  }

  @Override
  public final void accept(Object value) {
    switch (this.action) {
      case 0: {
        if (presenter.model != null) {
          CharSequence charSequence = (CharSequence) value;
          // Surrounding spaces are dropped, so "  Ann " stores "Ann", while a blank entry stores
          // null and marks the field as an error.
          CharSequence trim = charSequence.toString().trim();
          if (trim != null && trim.length() > 0) {
            presenter.model.firstName = trim.toString();
          } else {
            presenter.model.firstName = null;
          }

          IndividualDetailFragment fragment = (IndividualDetailFragment) presenter.getView();
          ViewUtils.setEditTextError(fragment.getActivity(), fragment.editFirstname,
              (trim == null || trim.length() == 0));
          ((IndividualDetailFragment) presenter.getView()).getAppCompatActivity()
              .supportInvalidateOptionsMenu();
        }
      }
      break;
      case 1: {
        if (presenter.model != null) {
          CharSequence charSequence = (CharSequence) value;
          // An empty value clears the gender to null and shows the error background, the same as a
          // missing one.
          if (charSequence != null && charSequence.length() > 0) {
            presenter.model.gender = charSequence.toString();
          } else {
            presenter.model.gender = null;
          }

          ((IndividualDetailFragment) presenter.getView()).radioGender.setBackgroundResource(
              (charSequence == null || charSequence.length() == 0)
                  ? R.drawable.edit_text_error_background
                  : R.drawable.edit_text_default_background);
          ((IndividualDetailFragment) presenter.getView()).getAppCompatActivity()
              .supportInvalidateOptionsMenu();
        }
      }
      break;
      default: {
        if (presenter.model != null) {
          DateTime dateTime = (DateTime) value;
          // A null date is stored as it is and switches the wrapper to the error background.
          presenter.model.dateOfBirth = dateTime;
          ((IndividualDetailFragment) presenter.getView()).mWrapperDateOfBirth.setBackgroundResource(
              dateTime == null ? R.drawable.edit_text_error_background
                  : R.drawable.edit_text_default_background);
          ((IndividualDetailFragment) presenter.getView()).getAppCompatActivity()
              .supportInvalidateOptionsMenu();
        }
      }
      break;
    }
  }
}
