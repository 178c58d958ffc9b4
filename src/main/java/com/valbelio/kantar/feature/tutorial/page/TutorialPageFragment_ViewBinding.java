/*
 * Connects TutorialPageFragment's nine view fields to views in the inflated page layout and later
 * releases them. findRequiredViewAsType throws if an id is missing or its view has a different
 * type, so the layout must contain all nine views.
 */
package com.valbelio.kantar.feature.tutorial.page;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valbelio.kantar.shared.android.view.SlopeLayout;
import com.kantarworldpanel.shoppix.R;

public class TutorialPageFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind, and null marks the bindings as cleared.
   */
  public TutorialPageFragment target;

  @UiThread
  public TutorialPageFragment_ViewBinding(TutorialPageFragment target, View source) {
    this.target = target;

    // Each lookup searches the root view passed in, so the fragment must bind against its own page
    // layout.
    target.mPageLayout = Utils.findRequiredViewAsType(source, R.id.tutorial_page, "field 'mPageLayout'", LinearLayout.class);
    target.mHeaderTitle = Utils.findRequiredViewAsType(source, R.id.tutorial_page_title, "field 'mHeaderTitle'", TextView.class);
    target.mHeaderSubtitle = Utils.findRequiredViewAsType(source, R.id.tutorial_page_subtitle, "field 'mHeaderSubtitle'", TextView.class);
    target.mBodyLayout = Utils.findRequiredViewAsType(source, R.id.tutorial_body, "field 'mBodyLayout'", SlopeLayout.class);
    target.mBodyImage = Utils.findRequiredViewAsType(source, R.id.tutorial_body_image, "field 'mBodyImage'", ImageView.class);
    target.mFooterText = Utils.findRequiredViewAsType(source, R.id.tutorial_footer_text, "field 'mFooterText'", TextView.class);
    target.mFooterLargeText = Utils.findRequiredViewAsType(source, R.id.tutorial_footer_large_text, "field 'mFooterLargeText'", TextView.class);
    target.mFooterButtonDark = Utils.findRequiredViewAsType(source, R.id.tutorial_footer_button_dark, "field 'mFooterButtonDark'", Button.class);
    target.mFooterButtonLight = Utils.findRequiredViewAsType(source, R.id.tutorial_footer_button_light, "field 'mFooterButtonLight'", Button.class);
  }

  @Override
  public void unbind() {
    TutorialPageFragment target = this.target;
    // unbind can succeed only once, and a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to a view hierarchy that is being
    // destroyed.
    target.mPageLayout = null;
    target.mHeaderTitle = null;
    target.mHeaderSubtitle = null;
    target.mBodyLayout = null;
    target.mBodyImage = null;
    target.mFooterText = null;
    target.mFooterLargeText = null;
    target.mFooterButtonDark = null;
    target.mFooterButtonLight = null;
  }
}
