/*
 * Binds TutorialFragment's skip and next buttons, page indicator, view pager and bottom layout by
 * id, and attaches click listeners to both buttons. unbind reverses this by clearing the
 * fragment's view fields and detaching the listeners. A second unbind throws.
 */
package com.valbelio.kantar.feature.tutorial;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kantarworldpanel.shoppix.R;
import com.viewpagerindicator.CirclePageIndicator;

import app.tutorial.TutorialClickListener;

public class TutorialFragment_ViewBinding implements Unbinder {
  public TutorialFragment target;

  public View skipButtonView;

  public View nextButtonView;

  public TutorialFragment_ViewBinding(final TutorialFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the layout lacks the id, which names the
    // field and the click method involved.
    view = Utils.findRequiredView(source, R.id.tutorial_button_skip, "field 'mButtonSkip' and method 'onSkipButtonClick'");
    target.mButtonSkip = Utils.castView(view, R.id.tutorial_button_skip, "field 'mButtonSkip'", Button.class);
    skipButtonView = view;
    // The listener keeps a reference to the fragment until unbind removes it.
    view.setOnClickListener(new TutorialClickListener(target, 0));
    view = Utils.findRequiredView(source, R.id.tutorial_button_next, "field 'mButtonNext' and method 'onNextButtonClick'");
    target.mButtonNext = Utils.castView(view, R.id.tutorial_button_next, "field 'mButtonNext'", Button.class);
    nextButtonView = view;
    view.setOnClickListener(new TutorialClickListener(target, 1));
    target.mPageIndicator = Utils.findRequiredViewAsType(source, R.id.tutorial_indicator, "field 'mPageIndicator'", CirclePageIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tutorial_view_pager, "field 'mViewPager'", ViewPager.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", LinearLayout.class);
  }

  @Override
  public final void unbind() {
    TutorialFragment target = this.target;
    // A null target means unbind has already run, so repeat calls are rejected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButtonSkip = null;
    target.mButtonNext = null;
    target.mPageIndicator = null;
    target.mViewPager = null;
    target.bottomLayout = null;

    // Detaching the listeners stops the retained button views from calling back into the fragment
    // after unbind.
    skipButtonView.setOnClickListener(null);
    skipButtonView = null;
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
