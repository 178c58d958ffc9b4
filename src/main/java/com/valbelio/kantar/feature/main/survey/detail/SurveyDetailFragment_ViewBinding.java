/*
 * Wires SurveyDetailFragment's four labels and three action buttons to its layout. Each button
 * gets its own SurveyDetailClickListener, built with the fragment and a distinct number (0, 1 or
 * 2). The binding keeps the button views so that unbind can detach their listeners.
 */
package com.valbelio.kantar.feature.main.survey.detail;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

import surveydetail.SurveyDetailClickListener;

public class SurveyDetailFragment_ViewBinding implements Unbinder {
   public SurveyDetailFragment target;
   /**
    * The three button views are kept here because only mViewReceiptAction is stored on the
    * fragment, and unbind needs all three to remove their click listeners.
    */
   public View backView;
   public View receiptView;
   public View beginView;

   public SurveyDetailFragment_ViewBinding(final SurveyDetailFragment target, View source) {
      this.target = target;
      target.mSurveyName = (TextView)Utils.findRequiredViewAsType(source, R.id.survey_detail_name, "field 'mSurveyName'", TextView.class);
      target.mSurveyDetailTitle = (TextView)Utils.findRequiredViewAsType(source, R.id.survey_detail_title, "field 'mSurveyDetailTitle'", TextView.class);
      target.mSurveyValue = (TextView)Utils.findRequiredViewAsType(source, R.id.survey_detail_value, "field 'mSurveyValue'", TextView.class);
      target.mSurveyTime = (TextView)Utils.findRequiredViewAsType(source, R.id.survey_detail_time, "field 'mSurveyTime'", TextView.class);
      // The receipt button is looked up as a plain View so that it can be used both as the
      // listener target and, after castView, as the Button field.
      View view = Utils.findRequiredView(source, R.id.survey_detail_action_view_receipt, "field 'mViewReceiptAction' and method 'onSurveyDetailActionViewReceiptClicked'");
      target.mViewReceiptAction = (Button)Utils.castView(view, R.id.survey_detail_action_view_receipt, "field 'mViewReceiptAction'", Button.class);
      this.receiptView = view;
      view.setOnClickListener(new SurveyDetailClickListener(target, 0));
      // The back and begin buttons are looked up only as Views because the fragment has no fields
      // for them.
      view = Utils.findRequiredView(source, R.id.survey_detail_action_back, "method 'onSurveyDetailActionBackClicked'");
      this.backView = view;
      view.setOnClickListener(new SurveyDetailClickListener(target, 1));
      view = Utils.findRequiredView(source, R.id.survey_detail_action_begin, "method 'onSurveyDetailActionBeginClicked'");
      this.beginView = view;
      view.setOnClickListener(new SurveyDetailClickListener(target, 2));
   }

   @Override
   public final void unbind() {
      SurveyDetailFragment target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mSurveyName = null;
         target.mSurveyDetailTitle = null;
         target.mSurveyValue = null;
         target.mSurveyTime = null;
         target.mViewReceiptAction = null;
         // Each listener holds the fragment, so it is removed from its view before the view
         // reference is dropped, leaving no path from the view back to the fragment.
         this.receiptView.setOnClickListener((OnClickListener)null);
         this.receiptView = null;
         this.backView.setOnClickListener((OnClickListener)null);
         this.backView = null;
         this.beginView.setOnClickListener((OnClickListener)null);
         this.beginView = null;
      }
   }
}
