/*
 * Binds TutorialCompletedActivity's toolbar field to the required toolbar view and clears it on
 * unbind. Binding throws if the layout has no toolbar of that type, and a second unbind throws
 * IllegalStateException.
 */
package com.valbelio.kantar.feature.tutorial.welcome.completed;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class TutorialCompletedActivity_ViewBinding implements Unbinder {
  public TutorialCompletedActivity target;

  @UiThread
  public TutorialCompletedActivity_ViewBinding(TutorialCompletedActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    TutorialCompletedActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
