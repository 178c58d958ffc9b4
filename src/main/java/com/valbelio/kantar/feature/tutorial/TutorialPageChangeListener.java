/*
 * Reacts to page changes in the tutorial pager, with behaviour chosen by pagerType: 0 for the
 * active-submission pager, 1 for the digital-receipt pager, and any other value for the default
 * pager. Only onPageSelected has an effect; the scroll callbacks do nothing. On each selection it
 * compares position + 1 with the page count of the matching adapter and sets a view's visibility.
 */
package com.valbelio.kantar.feature.tutorial;

import androidx.viewpager.widget.ViewPager;

public final class TutorialPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * Must match the adapter that the fragment created, because each case reads only that adapter
     * field.
     */
    public final int pagerType;
    public final TutorialFragment fragment;

    public TutorialPageChangeListener(TutorialFragment fragment, int pagerType) {
        this.pagerType = pagerType;
        this.fragment = fragment;
    }

    private final void onActiveSubmissionScrollStateChanged(int state) {
    }

    private final void onDigitalReceiptScrollStateChanged(int state) {
    }

    private final void onDefaultScrollStateChanged(int state) {
    }

    private final void onActiveSubmissionPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onDigitalReceiptPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    private final void onDefaultPageScrolled(float positionOffset, int position, int positionOffsetPixels) {
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrollStateChanged(int state) {
        switch (this.pagerType) {
            case 0:
            default:
        }
    }

    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.pagerType) {
            case 0:
            case 1:
            default:
        }
    }

    // Hides the bottom bar (or the next button) once the last page is shown.
    @Override // androidx.viewpager.widget.ViewPager.OnPageChangeListener
    public final void onPageSelected(int position) {
        switch (this.pagerType) {
            case 0:
                TutorialFragment tutorialFragment = this.fragment;
                // Visibility 0 is VISIBLE and 8 is GONE. Example: with 4 pages, position 2 gives 3
                // < 4 and the bar is shown, while position 3 gives 4 < 4 and the bar is removed.
                // Moving back recomputes the value and shows it again.
                tutorialFragment.bottomLayout.setVisibility(position + 1 < tutorialFragment.activeSubmissionAdapter.getCount() ? 0 : 8);
                return;
            case 1:
                TutorialFragment tutorialFragment2 = this.fragment;
                tutorialFragment2.bottomLayout.setVisibility(position + 1 < tutorialFragment2.digitalReceiptAdapter.getCount() ? 0 : 8);
                return;
            default:
                TutorialFragment tutorialFragment3 = this.fragment;
                // Visibility 4 is INVISIBLE, which hides the Next button but keeps its space in
                // the layout, unlike GONE in the other cases.
                tutorialFragment3.mButtonNext.setVisibility(position + 1 < tutorialFragment3.defaultAdapter.getCount() ? 0 : 4);
                return;
        }
    }
}
