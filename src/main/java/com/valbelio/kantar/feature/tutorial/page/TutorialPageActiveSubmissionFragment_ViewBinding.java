/*
 * Connects TutorialPageActiveSubmissionFragment's view fields to the views of an inflated layout
 * and later disconnects them. The constructor finds each view by id under the given root and
 * assigns it to the fragment. unbind clears the same fields and may be called only once per
 * binding.
 */
package com.valbelio.kantar.feature.tutorial.page;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;

public class TutorialPageActiveSubmissionFragment_ViewBinding implements Unbinder {
  public TutorialPageActiveSubmissionFragment target;

  public TutorialPageActiveSubmissionFragment_ViewBinding(TutorialPageActiveSubmissionFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing or the view
    // has the wrong type, so the layout must contain all nine views.
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tutorial_page_title, "field 'mHeaderTitle'", TextView.class);
    target.mHeaderSubTitle = Utils.findRequiredViewAsType(source, R.id.tutorial_page_sub_title, "field 'mHeaderSubTitle'", TextView.class);
    target.mBodyTitle = Utils.findRequiredViewAsType(source, R.id.tutorial_page_sub_more_title, "field 'mBodyTitle'", TextView.class);
    target.mBodyImage = Utils.findRequiredViewAsType(source, R.id.tutorial_body_image, "field 'mBodyImage'", ImageView.class);
    target.mBodySubImage = Utils.findRequiredViewAsType(source, R.id.tutorial_body_sub_image, "field 'mBodySubImage'", ImageView.class);
    target.mFooterText = Utils.findRequiredViewAsType(source, R.id.tutorial_footer_text, "field 'mFooterText'", TextView.class);
    target.mBottomLayoutButtons = Utils.findRequiredViewAsType(source, R.id.layout_bottom_button, "field 'mBottomLayoutButtons'", LinearLayout.class);
    target.mFooterStartBtn = Utils.findRequiredViewAsType(source, R.id.btnStart, "field 'mFooterStartBtn'", Button.class);
    target.mFooterLookBtn = Utils.findRequiredViewAsType(source, R.id.btnLook, "field 'mFooterLookBtn'", Button.class);
  }

  @Override
  public final void unbind() {
    TutorialPageActiveSubmissionFragment target = this.target;
    // A second unbind throws because target is nulled before the view fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references means the fragment no longer holds its views after unbinding.
    target.mHeaderTitle = null;
    target.mHeaderSubTitle = null;
    target.mBodyTitle = null;
    target.mBodyImage = null;
    target.mBodySubImage = null;
    target.mFooterText = null;
    target.mBottomLayoutButtons = null;
    target.mFooterStartBtn = null;
    target.mFooterLookBtn = null;
  }
}
