/*
 * Binds the survey fragment's member list, rating bar and Next button, and wires Next's clicks to
 * a ClickHandler built with the fragment and code 15; unbind reverses all of this once.
 */
package com.valbelio.kantar.feature.scanner.survey;

import app.actions.ClickHandler;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelio.kantar.shared.android.view.SegmentedRatingBar;
import com.kantarworldpanel.shoppix.R;

public class ReceiptSurveyFragment_ViewBinding implements Unbinder {
  public ReceiptSurveyFragment target;

  public View nextButtonView;

  public ReceiptSurveyFragment_ViewBinding(final ReceiptSurveyFragment target, View source) {
    this.target = target;

    View view;
    target.mIndividualGroup = Utils.findRequiredViewAsType(source, R.id.scanner_receipt_survey_individual_layout, "field 'mIndividualGroup'", LinearLayout.class);
    target.mRatingBar = Utils.findRequiredViewAsType(source, R.id.scanner_receipt_survey_rating_bar, "field 'mRatingBar'", SegmentedRatingBar.class);
    view = Utils.findRequiredView(source, R.id.scanner_receipt_survey_action_next, "field 'mNextButton' and method 'onNextButtonClick'");
    target.mNextButton = Utils.castView(view, R.id.scanner_receipt_survey_action_next, "field 'mNextButton'", Button.class);
    nextButtonView = view;
    // The view is kept in nextButtonView so unbind can remove this listener, which holds the
    // fragment.
    view.setOnClickListener(new ClickHandler(target, 15));
  }

  @Override
  public final void unbind() {
    ReceiptSurveyFragment target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIndividualGroup = null;
    target.mRatingBar = null;
    target.mNextButton = null;

    // Detaching the listener drops the last link from the button back to the fragment.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
