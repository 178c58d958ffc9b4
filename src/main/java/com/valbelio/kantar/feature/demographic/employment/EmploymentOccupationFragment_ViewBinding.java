/*
 * Binds an EmploymentOccupationFragment to its layout by looking up eight required views by id,
 * casting them and storing them on the fragment's fields. No click listeners are attached here;
 * the fragment drives its done action from the options menu. unbind nulls those same fields and
 * may run once, because a second call finds target already cleared and throws.
 */
package com.valbelio.kantar.feature.demographic.employment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class EmploymentOccupationFragment_ViewBinding implements Unbinder {
  public EmploymentOccupationFragment target;

  @UiThread
  public EmploymentOccupationFragment_ViewBinding(EmploymentOccupationFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has a different type, so the
    // layout must contain all eight views.
    target.mHeaderText = Utils.findRequiredViewAsType(source, R.id.single_choice_header_text, "field 'mHeaderText'", TextView.class);
    target.mHeaderHint = Utils.findRequiredViewAsType(source, R.id.single_choice_header_hint, "field 'mHeaderHint'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.single_choice_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mbtnContinue = Utils.findRequiredViewAsType(source, R.id.btnContinue, "field 'mbtnContinue'", Button.class);
    target.tvIndicator = Utils.findRequiredViewAsType(source, R.id.tvIndicator, "field 'tvIndicator'", TextView.class);
    target.pbSteps = Utils.findRequiredViewAsType(source, R.id.pbSteps, "field 'pbSteps'", ProgressBar.class);
    target.viewLine = Utils.findRequiredView(source, R.id.viewLine, "field 'viewLine'");
    target.layoutSteps = Utils.findRequiredViewAsType(source, R.id.layoutSteps, "field 'layoutSteps'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    EmploymentOccupationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind stops at the check above instead of nulling the fields
    // again.
    this.target = null;

    target.mHeaderText = null;
    target.mHeaderHint = null;
    target.mRecyclerView = null;
    target.mbtnContinue = null;
    target.tvIndicator = null;
    target.pbSteps = null;
    target.viewLine = null;
    target.layoutSteps = null;
  }
}
