/*
 * Assigns the five view fields of TutorialPageDigitalReceiptsFragment from an inflated layout and
 * clears them in unbind, which may be called only once.
 */
package com.valbelio.kantar.feature.tutorial.page;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class TutorialPageDigitalReceiptsFragment_ViewBinding implements Unbinder {
  public TutorialPageDigitalReceiptsFragment target;

  public TutorialPageDigitalReceiptsFragment_ViewBinding(TutorialPageDigitalReceiptsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if its id is missing from the layout or the
    // view has another type.
    target.mFooterLargeText = Utils.findRequiredViewAsType(source, R.id.tutorial_footer_large_text, "field 'mFooterLargeText'", TextView.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tutorial_page_title, "field 'mHeaderTitle'", TextView.class);
    target.mBodyImage = Utils.findRequiredViewAsType(source, R.id.tutorial_body_image, "field 'mBodyImage'", ImageView.class);
    target.mFooterText = Utils.findRequiredViewAsType(source, R.id.tutorial_footer_text, "field 'mFooterText'", TextView.class);
    target.mFooterButtonDark = Utils.findRequiredViewAsType(source, R.id.tutorial_footer_button_dark, "field 'mFooterButtonDark'", Button.class);
  }

  @Override
  public final void unbind() {
    TutorialPageDigitalReceiptsFragment target = this.target;
    // target is nulled before the fields, so a repeated unbind fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFooterLargeText = null;
    target.mHeaderTitle = null;
    target.mBodyImage = null;
    target.mFooterText = null;
    target.mFooterButtonDark = null;
  }
}
