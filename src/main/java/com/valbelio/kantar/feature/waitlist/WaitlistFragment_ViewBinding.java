/*
 * Copies the waitlist fragment's layout views into its public fields and sends age-range spinner
 * selections to the fragment. unbind reverses all of this. Every lookup is required, so a missing
 * id or a view of the wrong class makes the constructor throw before any later fields are
 * assigned. The constructor must run on an inflated layout, and unbind can succeed only once per
 * instance.
 */
package com.valbelio.kantar.feature.waitlist;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class WaitlistFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings have already been
   * released.
   */
  public WaitlistFragment target;

  /**
   * Kept separately so that unbind can still reach the spinner to detach its listener after the
   * fragment's fields are nulled.
   */
  public View ageRangeView;

  public WaitlistFragment_ViewBinding(final WaitlistFragment target, View source) {
    this.target = target;

    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnOK = Utils.findRequiredViewAsType(source, R.id.btnOK, "field 'btnOK'", Button.class);
    target.preReg_edit_email = Utils.findRequiredViewAsType(source, R.id.preReg_edit_email, "field 'preReg_edit_email'", EditText.class);
    target.login_error_email = Utils.findRequiredViewAsType(source, R.id.login_error_email, "field 'login_error_email'", TextView.class);
    target.cbConfirmPreReg = Utils.findRequiredViewAsType(source, R.id.cbConfirmPreReg, "field 'cbConfirmPreReg'", CheckBox.class);
    target.pre_reg_terms_error = Utils.findRequiredViewAsType(source, R.id.pre_reg_terms_error, "field 'pre_reg_terms_error'", TextView.class);
    target.terms_textview = Utils.findRequiredViewAsType(source, R.id.terms_textview, "field 'terms_textview'", TextView.class);
    // The field name cbConfirmPreAge and the id cbConfirmAgeReg differ, so a search by one name
    // will not find the other.
    target.cbConfirmPreAge = Utils.findRequiredViewAsType(source, R.id.cbConfirmAgeReg, "field 'cbConfirmPreAge'", CheckBox.class);
    target.pre_reg_age_error = Utils.findRequiredViewAsType(source, R.id.pre_reg_age_error, "field 'pre_reg_age_error'", TextView.class);
    target.age_textview = Utils.findRequiredViewAsType(source, R.id.age_textview, "field 'age_textview'", TextView.class);
    target.preReg_edit_refCode = Utils.findRequiredViewAsType(source, R.id.preReg_edit_refcode, "field 'preReg_edit_refCode'", EditText.class);
    target.label_refcode = Utils.findRequiredViewAsType(source, R.id.label_refcode, "field 'label_refcode'", TextView.class);
    target.llTerms = Utils.findRequiredViewAsType(source, R.id.llTerms, "field 'llTerms'", LinearLayout.class);
    target.llAge = Utils.findRequiredViewAsType(source, R.id.llAge, "field 'llAge'", LinearLayout.class);
    target.postCodeLabel = Utils.findRequiredViewAsType(source, R.id.preReg_label_post_code, "field 'postCodeLabel'", TextView.class);
    target.postCodeError = Utils.findRequiredViewAsType(source, R.id.login_error_post_code, "field 'postCodeError'", TextView.class);
    // The check only asks for a TextView, so any TextView subclass at this id passes.
    target.editPostCode = Utils.findRequiredViewAsType(source, R.id.preReg_edit_post_code, "field 'editPostCode'", TextView.class);
    target.emailLabel = Utils.findRequiredViewAsType(source, R.id.preReg_label_email, "field 'emailLabel'", TextView.class);
    target.ageRangeError = Utils.findRequiredViewAsType(source, R.id.login_error_age_spinner, "field 'ageRangeError'", TextView.class);
    // The untyped lookup is used because the same view feeds both the field and the listener
    // below; the description string names both uses for the error raised when the id is missing.
    View view = Utils.findRequiredView(source, R.id.age_range, "field 'age_range' and method 'onItemSelected'");
    target.age_range = Utils.castView(view, R.id.age_range, "field 'age_range'", Spinner.class);
    ageRangeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the selected position is passed on; the row view and the row id are dropped.
        target.onItemSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Bound after the listener is attached, so a missing bodyTxt id throws while the spinner
    // already holds a listener.
    target.bodyTxt = Utils.findRequiredViewAsType(source, R.id.bodyTxt, "field 'bodyTxt'", TextView.class);
  }

  @Override
  public void unbind() {
    WaitlistFragment target = this.target;
    // A second call throws. The local copy lets the fields be cleared after this.target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCancel = null;
    target.btnOK = null;
    target.preReg_edit_email = null;
    target.login_error_email = null;
    target.cbConfirmPreReg = null;
    target.pre_reg_terms_error = null;
    target.terms_textview = null;
    target.cbConfirmPreAge = null;
    target.pre_reg_age_error = null;
    target.age_textview = null;
    target.preReg_edit_refCode = null;
    target.label_refcode = null;
    target.llTerms = null;
    target.llAge = null;
    target.postCodeLabel = null;
    target.postCodeError = null;
    target.editPostCode = null;
    target.emailLabel = null;
    target.ageRangeError = null;
    target.age_range = null;
    target.bodyTxt = null;

    ((AdapterView<?>) ageRangeView).setOnItemSelectedListener(null);
    ageRangeView = null;
  }
}
