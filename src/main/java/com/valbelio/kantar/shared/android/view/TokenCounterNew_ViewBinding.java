/*
 * Sets each of TokenCounterNew's five bound view fields from a source view by id, and nulls them
 * again on unbind. Each lookup throws if the id is missing or the view has another type, and the
 * message names the field. unbind works once: it clears target first, so a second call throws
 * IllegalStateException.
 */
package com.valbelio.kantar.shared.android.view;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;
import com.mackhartley.roundedprogressbar.RoundedProgressBar;

public class TokenCounterNew_ViewBinding implements Unbinder {
  public TokenCounterNew target;

  public TokenCounterNew_ViewBinding(TokenCounterNew target, View source) {
    this.target = target;

    target.cvToken = Utils.findRequiredViewAsType(source, R.id.cvToken, "field 'cvToken'", CardView.class);
    target.cvShadow = Utils.findRequiredViewAsType(source, R.id.cvShadow, "field 'cvShadow'", CardView.class);
    target.roundedProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'roundedProgressBar'", RoundedProgressBar.class);
    target.pointToNextVoucher = Utils.findRequiredViewAsType(source, R.id.token_counter_value_bottom, "field 'pointToNextVoucher'", TextView.class);
    target.mTextViewValue = Utils.findRequiredViewAsType(source, R.id.token_counter_value, "field 'mTextViewValue'", TextView.class);
  }

  @Override
  public final void unbind() {
    TokenCounterNew target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so any later unbind fails the null check above.
    this.target = null;

    target.cvToken = null;
    target.cvShadow = null;
    target.roundedProgressBar = null;
    target.pointToNextVoucher = null;
    target.mTextViewValue = null;
  }
}
