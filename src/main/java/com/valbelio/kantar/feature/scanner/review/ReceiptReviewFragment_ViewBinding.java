/*
 * Binds the receipt review fragment's layout: it looks up the pager, indicator, message, header,
 * camera and gallery layouts and the action buttons, storing them in the fragment's fields. Five
 * clickable views each get their own ReceiptReviewClickListener built with the fragment and a
 * distinct code from 0 to 4. The clickable views are also kept here so that unbind can detach
 * their listeners and drop every reference to the layout. Construction must happen once the view
 * exists, and unbind may be called only once.
 */
package com.valbelio.kantar.feature.scanner.review;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import app.common.dialog.ReceiptReviewClickListener;
import com.kantarworldpanel.shoppix.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ReceiptReviewFragment_ViewBinding implements Unbinder {
  /**
   * Cleared to null by unbind; a null value marks this binding as already released.
   */
  public ReceiptReviewFragment target;

  /**
   * Clickable views are held here rather than only in the fragment, because the gallery continue
   * and back views have no fragment field and unbind still needs them.
   */
  public View takeAdditionalPhotoView;

  public View retakeView;

  public View continueView;

  public View galleryContinueView;

  public View galleryBackView;

  public ReceiptReviewFragment_ViewBinding(final ReceiptReviewFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has a different type, so a
    // layout without any of these ids fails at bind time rather than later.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.scanner_preview_view_pager, "field 'mViewPager'", ViewPager.class);
    target.mPagerIndicator = Utils.findRequiredViewAsType(source, R.id.scanner_preview_indicator, "field 'mPagerIndicator'", CirclePageIndicator.class);
    target.mRememberMessage = Utils.findRequiredViewAsType(source, R.id.scanner_preview_remember_message, "field 'mRememberMessage'", TextView.class);
    target.tvHeader = Utils.findRequiredViewAsType(source, R.id.tv_header, "field 'tvHeader'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scanner_preview_action_take_additional_photo, "field 'mButtonTakeAdditionalPhoto' and method 'onTakeAdditionalPictureButtonClick'");
    target.mButtonTakeAdditionalPhoto = Utils.castView(view, R.id.scanner_preview_action_take_additional_photo, "field 'mButtonTakeAdditionalPhoto'", Button.class);
    takeAdditionalPhotoView = view;
    // Codes 0 to 4 are given in the order the buttons are bound; reordering these calls would
    // change which code reaches the listener for each button.
    view.setOnClickListener(new ReceiptReviewClickListener(target,
      0));
    view = Utils.findRequiredView(source, R.id.scanner_preview_action_retake, "field 'mButtonRetake' and method 'onRetakeButtonClick'");
    target.mButtonRetake = Utils.castView(view, R.id.scanner_preview_action_retake, "field 'mButtonRetake'", Button.class);
    retakeView = view;
    view.setOnClickListener(new ReceiptReviewClickListener(target,
      1));
    view = Utils.findRequiredView(source, R.id.scanner_preview_action_continue, "field 'mButtonContinue' and method 'onContinueButtonClick'");
    target.mButtonContinue = Utils.castView(view, R.id.scanner_preview_action_continue, "field 'mButtonContinue'", Button.class);
    continueView = view;
    view.setOnClickListener(new ReceiptReviewClickListener(target,
      2));
    target.galleryLayout = Utils.findRequiredViewAsType(source, R.id.scanner_gallery_layout, "field 'galleryLayout'", LinearLayout.class);
    target.cameraLayout = Utils.findRequiredViewAsType(source, R.id.scanner_camera_layout, "field 'cameraLayout'", LinearLayout.class);
    // Only the click is wired for this view, so the fragment gets no field for it; the same holds
    // for the gallery back view below.
    view = Utils.findRequiredView(source, R.id.gallery_preview_continue, "method 'onGalleryContinue'");
    galleryContinueView = view;
    view.setOnClickListener(new ReceiptReviewClickListener(target,
      3));
    view = Utils.findRequiredView(source, R.id.gallery_preview_back, "method 'onBackClick'");
    galleryBackView = view;
    view.setOnClickListener(new ReceiptReviewClickListener(target,
      4));
  }

  @Override
  public final void unbind() {
    ReceiptReviewFragment target = this.target;
    // A second unbind fails fast here; target is nulled before the fields are cleared, so the
    // check holds even if clearing later throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields lets the old view hierarchy be collected while the fragment
    // itself lives on.
    target.mViewPager = null;
    target.mPagerIndicator = null;
    target.mRememberMessage = null;
    target.tvHeader = null;
    target.mButtonTakeAdditionalPhoto = null;
    target.mButtonRetake = null;
    target.mButtonContinue = null;
    target.galleryLayout = null;
    target.cameraLayout = null;

    // Removing each listener breaks the view-to-fragment link the listener created, since every
    // listener holds the fragment.
    takeAdditionalPhotoView.setOnClickListener(null);
    takeAdditionalPhotoView = null;
    retakeView.setOnClickListener(null);
    retakeView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    galleryContinueView.setOnClickListener(null);
    galleryContinueView = null;
    galleryBackView.setOnClickListener(null);
    galleryBackView = null;
  }
}
