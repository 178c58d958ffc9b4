/*
 * Finds the Begin and Cancel buttons and gives each an OnClickCallback built with the fragment and
 * an index, 0 or 1. It keeps both views so that unbind can remove the listeners and drop the
 * references.
 */
package com.valbelio.kantar.feature.demographic.survey.profilesurvey;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

import app.factory.OnClickCallback;

public class DynamicSingleChoiceTutorialFragment_ViewBinding implements Unbinder {
  public DynamicSingleChoiceTutorialFragment target;

  public View beginButton;

  public View cancelButton;

  public DynamicSingleChoiceTutorialFragment_ViewBinding(
      DynamicSingleChoiceTutorialFragment target, View source) {
    this.target = target;

    View view;
    // The description string names onBeginClicked as this button's handler and appears in the
    // error if the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_begin, "method 'onBeginClicked'");
    beginButton = view;
    view.setOnClickListener(new OnClickCallback(target, 0));
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClicked'");
    cancelButton = view;
    view.setOnClickListener(new OnClickCallback(target, 1));
  }

  @Override
  public final void unbind() {
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners drops the callbacks that hold the fragment, so the buttons no longer
    // reference it.
    beginButton.setOnClickListener(null);
    beginButton = null;
    cancelButton.setOnClickListener(null);
    cancelButton = null;
  }
}
