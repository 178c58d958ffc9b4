/*
 * Connects the fragment's view fields to its inflated layout and later removes those connections.
 * The constructor looks up every required view by id, assigns it to the matching fragment field
 * and sets click listeners on the date-of-birth text and the delete button. unbind nulls the same
 * fields and detaches both listeners. One instance serves a single bind and unbind pair, since a
 * second unbind throws.
 */
package com.valbelio.kantar.feature.demographic.individual;

import app.delegate.IndividualDetailClickListener;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class IndividualDetailFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null once unbind has run, which is how a repeated unbind is detected.
   */
  public IndividualDetailFragment target;

  /**
   * Kept so unbind can remove the click listener even after the fragment's own field is cleared.
   */
  public View dateOfBirthView;

  public View deleteButtonView;

  public IndividualDetailFragment_ViewBinding(final IndividualDetailFragment target, View source) {
    this.target = target;

    View view;
    // A lookup that finds no view, or a view of another type, fails with the quoted field
    // description rather than leaving the field null.
    target.editFirstname = Utils.findRequiredViewAsType(source, R.id.individual_detail_edit_text_firstname, "field 'editFirstname'", EditText.class);
    target.radioGender = Utils.findRequiredViewAsType(source, R.id.individual_detail_radio_gender_group, "field 'radioGender'", RadioGroup.class);
    target.radioGenderMale = Utils.findRequiredViewAsType(source, R.id.individual_detail_radio_gender_male, "field 'radioGenderMale'", RadioButton.class);
    target.radioGenderFemale = Utils.findRequiredViewAsType(source, R.id.individual_detail_radio_gender_female, "field 'radioGenderFemale'", RadioButton.class);
    target.mWrapperDateOfBirth = Utils.findRequiredViewAsType(source, R.id.individual_detail_text_dob_wrapper, "field 'mWrapperDateOfBirth'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.individual_detail_text_dob, "field 'textDateOfBirth' and method 'showDateOfBirthPicker'");
    target.textDateOfBirth = Utils.castView(view, R.id.individual_detail_text_dob, "field 'textDateOfBirth'", TextView.class);
    dateOfBirthView = view;
    // The listener receives the fragment and an index, 0 here and 1 for the delete button,
    // matching the methods named in the lookup descriptions.
    view.setOnClickListener(new IndividualDetailClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.individual_detail_action_delete, "field 'buttonDelete' and method 'onDeleteActionClicked'");
    target.buttonDelete = Utils.castView(view, R.id.individual_detail_action_delete, "field 'buttonDelete'", Button.class);
    deleteButtonView = view;
    view.setOnClickListener(new IndividualDetailClickListener(target, 1));
    target.saveReminder = Utils.findRequiredViewAsType(source, R.id.textview_save_reminder, "field 'saveReminder'", TextView.class);
    target.textNameLabel = Utils.findRequiredViewAsType(source, R.id.individual_detail_label_name, "field 'textNameLabel'", TextView.class);
  }

  @Override
  public final void unbind() {
    IndividualDetailFragment target = this.target;
    // Clearing target first makes a second call fail here instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editFirstname = null;
    target.radioGender = null;
    target.radioGenderMale = null;
    target.radioGenderFemale = null;
    target.mWrapperDateOfBirth = null;
    target.textDateOfBirth = null;
    target.buttonDelete = null;
    target.saveReminder = null;
    target.textNameLabel = null;

    dateOfBirthView.setOnClickListener(null);
    dateOfBirthView = null;
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
