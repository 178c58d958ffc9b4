/*
 * Builds the tutorial pager from the fragment arguments. It stores the TutorialModel in the
 * presenter state, then chooses one of three adapters by the "digital_tutorial" string and wires a
 * matching page-change listener and a styled circle indicator. The Next button moves forward one
 * page and, on the last page, posts the model's skip event. The Skip button posts that event at
 * once. postTutorialEvent wraps the event class when the host is TutorialActivity and otherwise
 * posts a new instance created by reflection.
 */
package com.valbelio.kantar.feature.tutorial;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.tutorial.event.EventTutorialWrappedEventType;
import com.valbelio.kantar.feature.tutorial.model.TutorialModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;
import com.viewpagerindicator.CirclePageIndicator;

import app.tutorial.TutorialFragmentView;
import app.tutorial.TutorialPageAdapter;
import app.tutorial.TutorialPresenterState;
import app.tutorial.TutorialSwitchPagerAdapter;

import compat.ColorCompat;

public class TutorialFragment extends BaseFragment implements TutorialFragmentView {

    /**
     * Only the adapter that matches tutorialType is created, so the other two stay null and must
     * not be read for a different type.
     */
    public TutorialSwitchPagerAdapter defaultAdapter;
    public TutorialSwitchPagerAdapter digitalReceiptAdapter;
    public TutorialPageAdapter activeSubmissionAdapter;

    /**
     * Must be present in the arguments, because onFragmentViewCreated and onNextButtonClick call
     * equals on it directly.
     */
    public String tutorialType;

    @BindView(R.id.tutorial_button_skip)
    Button mButtonSkip;
    @BindView(R.id.tutorial_button_next)
    Button mButtonNext;
    @BindView(R.id.tutorial_indicator)
    CirclePageIndicator mPageIndicator;
    @BindView(R.id.tutorial_view_pager)
    ViewPager mViewPager;
    @BindView(R.id.bottomLayout)
    LinearLayout bottomLayout;

    public static final int UNSET_VALUE = 0;

    public TutorialFragment() {
    }

    public TutorialFragment(int i) {
    }

    // Inside the tutorial activity the event type is wrapped; elsewhere an instance of it is posted directly.
    public final void postTutorialEvent(Class eventType) {
        // A model with no skip event type makes this a no-op.
        if (eventType == null) {
            return;
        }
        try {
            if (getActivity() instanceof TutorialActivity) {
                getEventBus().post(new EventTutorialWrappedEventType(eventType));
            } else {
                // Reflective creation needs an accessible no-argument constructor. Any failure is
                // caught below and logged, so nothing is posted and no exception reaches the
                // caller.
                Object event = eventType.newInstance();
                getEventBus().post(event);
            }
        } catch (Exception e) {
            Log.e(logTag(), "Error creating event object for tutorial page action", e);
        }
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_tutorial;
    }



    @Override
    public final void onFragmentViewCreated(
                                            View view,
                                            Bundle savedInstanceState) {

        TutorialModel tutorialModel = getArguments().getParcelable("com.shoppix.tutorial_model");
        TutorialPresenterState presenterState = (TutorialPresenterState) getPresenter();
        if (tutorialModel != null) {
            presenterState.model = tutorialModel;
        } else {
            throw new IllegalArgumentException("Missing required tutorial model");
        }

        // Compared case-sensitively against "Digital_receipt_tutorial" and
        // "active_submission_tutorial". Any other value, including the activity's single-space
        // default, selects the default pager.
        tutorialType = getArguments().getString("digital_tutorial");

        if (tutorialType.equals("Digital_receipt_tutorial")) {
            digitalReceiptAdapter = new TutorialSwitchPagerAdapter(getChildFragmentManager(),0);
            digitalReceiptAdapter.model = ((TutorialPresenterState) getPresenter()).model;
            // The model is assigned before notifyDataSetChanged so the adapter's page count
            // reflects it before the pager reads it.
            digitalReceiptAdapter.notifyDataSetChanged();
            mViewPager.setAdapter(digitalReceiptAdapter);
            // Type 1 tells the listener to toggle bottomLayout using digitalReceiptAdapter's
            // count.
            mViewPager.addOnPageChangeListener(new TutorialPageChangeListener(this, 1));
            // The indicator is attached after the adapter is set, so it picks up the page count.
            mPageIndicator.setViewPager(mViewPager);
            mPageIndicator.setSnap(true);
            mPageIndicator.setFillColor(ColorCompat.getColor(getActivity(), R.color.backgroundColorDark));
            mPageIndicator.setPadding(10, 10, 10, 10);
            mPageIndicator.setStrokeColor(ColorCompat.getColor(getActivity(), R.color.backgroundColorDark));
            mPageIndicator.setStrokeWidth(3);
            mPageIndicator.setRadius(15);
            mPageIndicator.setCentered(true);
        } else if (tutorialType.equals("active_submission_tutorial")) {
            activeSubmissionAdapter = new TutorialPageAdapter(this, getChildFragmentManager());
            activeSubmissionAdapter.model = ((TutorialPresenterState) getPresenter()).model;
            activeSubmissionAdapter.notifyDataSetChanged();
            mViewPager.setAdapter(activeSubmissionAdapter);
            // Type 0 pairs with activeSubmissionAdapter, which the listener reads on each page
            // change.
            mViewPager.addOnPageChangeListener(new TutorialPageChangeListener(this, 0));
            mPageIndicator.setViewPager(mViewPager);
            mPageIndicator.setSnap(true);
            mPageIndicator.setFillColor(ColorCompat.getColor(getActivity(), R.color.backgroundColorDark));
            mPageIndicator.setPadding(10, 10, 10, 10);
            mPageIndicator.setStrokeColor(ColorCompat.getColor(getActivity(), R.color.backgroundColorDark));
            mPageIndicator.setStrokeWidth(3);
            mPageIndicator.setRadius(15);
            mPageIndicator.setCentered(true);
        } else {
            defaultAdapter = new TutorialSwitchPagerAdapter(getChildFragmentManager(), 1);
            defaultAdapter.model = ((TutorialPresenterState) getPresenter()).model;
            defaultAdapter.notifyDataSetChanged();
            mViewPager.setAdapter(defaultAdapter);
            // Type 2 falls to the listener's default case, which hides mButtonNext instead of the
            // bottom bar on the last page.
            mViewPager.addOnPageChangeListener(new TutorialPageChangeListener(this, 2));
            mPageIndicator.setViewPager(mViewPager);
            mPageIndicator.setSnap(true);
            mPageIndicator.setFillColor(ColorCompat.getColor(getActivity(), R.color.backgroundColorDark));
            mPageIndicator.setPadding(10, 10, 10, 10);
            mPageIndicator.setStrokeColor(ColorCompat.getColor(getActivity(), R.color.backgroundColorDark));
            mPageIndicator.setStrokeWidth(3);
            mPageIndicator.setRadius(15);
            mPageIndicator.setCentered(true);
        }
    }

    @OnClick(R.id.tutorial_button_next)
    public void onNextButtonClick() {
        // Example: with 3 pages, current 0 or 1 moves to the next page; at current 2, 3 < 3 is
        // false and the skip event is posted, so Next on the final page ends the tutorial.
        int current = mViewPager.getCurrentItem();

        if (tutorialType.equals("Digital_receipt_tutorial")) {
            if (current + 1 < digitalReceiptAdapter.getCount()) {
                mViewPager.setCurrentItem(current + 1);
            } else {
                postTutorialEvent(((TutorialPresenterState) getPresenter()).model.getSkipEventType());
            }
        } else if (tutorialType.equals("active_submission_tutorial")) {
            if (current + 1 < activeSubmissionAdapter.getCount()) {
                mViewPager.setCurrentItem(current + 1);
            } else {
                postTutorialEvent(((TutorialPresenterState) getPresenter()).model.getSkipEventType());
            }
        } else {
            if (current + 1 < defaultAdapter.getCount()) {
                mViewPager.setCurrentItem(current + 1);
            } else {
                postTutorialEvent(((TutorialPresenterState) getPresenter()).model.getSkipEventType());
            }
        }
    }

    @OnClick(R.id.tutorial_button_skip)
    public void onSkipButtonClick() {
        TutorialPresenterState presenterState = (TutorialPresenterState) getPresenter();
        // The presenter's view is cast back to TutorialFragment, so it must be this fragment type
        // for the skip event to be posted.
        TutorialFragmentView fragmentView = (TutorialFragmentView) presenterState.getView();
        Class skipEventType = presenterState.model.getSkipEventType();
        ((TutorialFragment) fragmentView).postTutorialEvent(skipEventType);
    }
}
