/*
 * Keeps the review screen in step with the receipt pager: each page selection moves the fragment's
 * circle indicator and, when the header view is bound, rewrites the header text; scroll callbacks
 * are ignored.
 */
package com.valbelio.kantar.feature.scanner.review;

import androidx.viewpager.widget.ViewPager;

import com.kantarworldpanel.shoppix.R;

public final class ReceiptPageChangeListener implements ViewPager.OnPageChangeListener {
  public final ReceiptReviewFragment fragment;

  /**
   * Fixed when the listener is built and passed unchanged as the second header argument.
   */
  public final int position;

  public ReceiptPageChangeListener(ReceiptReviewFragment fragment,
      int position) {
    this.fragment = fragment;
    this.position = position;
  }

  @Override
  public void onPageScrolled(int offsetInTheList, float positionOffset,
      int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int selectedPosition) {
    fragment.mPagerIndicator.onPageSelected(selectedPosition);
    // The header is null once unbind has cleared it, but the indicator is still updated; the pager
    // index is zero-based, so selecting index 2 with position 5 formats the header with 3 and 5.
    if(fragment.tvHeader!=null)
      fragment.tvHeader.setText(fragment.getAppCompatActivity().getString(R.string.scanner_preview_page_header,
        selectedPosition + 1, position));
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }
}
