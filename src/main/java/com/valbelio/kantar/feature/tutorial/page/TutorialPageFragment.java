/*
 * Builds one tutorial page from a page model passed in the fragment arguments, filling a header, a
 * sloped body and a footer. Each text view whose resource id in the model is 0 is collapsed with
 * GONE. The footer shows two buttons, one button or none, and each button gets a
 * TutorialFooterClickListener with its own index. A second pass then matches the action label text
 * against the survey, receipt and camera labels and applies that feature's toggle to the dark
 * button. The four toggle states are read once per view creation, before any view is filled,
 * because both footer passes depend on them. postPageEvent posts page events to the event bus and
 * wraps them when the host is TutorialActivity.
 */
package com.valbelio.kantar.feature.tutorial.page;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.valbelio.kantar.feature.tutorial.TutorialActivity;
import com.valbelio.kantar.feature.tutorial.event.EventTutorialWrappedEventType;
import com.valbelio.kantar.feature.tutorial.model.TutorialPageModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.view.SlopeLayout;
import com.kantarworldpanel.shoppix.R;

import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.ToggleState;
import tutorial.TutorialFooterClickListener;
import tutorial.TutorialView;

/**
 * The fields are bound by TutorialPageFragment_ViewBinding, so they are usable only between view
 * creation and unbind.
 */
public class TutorialPageFragment extends BaseFragment implements TutorialView {

    //feature toggle states
    public ToggleState surveysState, receiptsState, cameraState, faqState;
    //UI references
    @BindView(R.id.tutorial_page)
    LinearLayout mPageLayout;
    @BindView(R.id.tutorial_page_title)
    TextView mHeaderTitle;
    @BindView(R.id.tutorial_page_subtitle)
    TextView mHeaderSubtitle;
    @BindView(R.id.tutorial_body)
    SlopeLayout mBodyLayout;
    @BindView(R.id.tutorial_body_image)
    ImageView mBodyImage ;
    @BindView(R.id.tutorial_footer_large_text)
    TextView mFooterLargeText;
    @BindView(R.id.tutorial_footer_text)
    TextView mFooterText;
    @BindView(R.id.tutorial_footer_button_dark)
    Button mFooterButtonDark;
    @BindView(R.id.tutorial_footer_button_light)
    Button mFooterButtonLight;

    public static final int DEFAULT_ARG = 0;

    public TutorialPageFragment() {
    }

    /**
     * The int argument is not stored, so this constructor behaves like the no-argument one and all
     * page data comes from the arguments bundle.
     */
    public TutorialPageFragment(int i) {
    }

    @Override
    public int getFragmentViewId() {
        // This layout must contain every view id bound below, or binding throws before
        // onFragmentViewCreated runs.
        return R.layout.fragment_tutorial_page;
    }

    @Override
    public void onFragmentViewCreated(View view,  Bundle savedInstanceState) {

        // The toggles are read fresh on each view creation, so a page that is rebuilt after a
        // toggle change uses the new state.
        surveysState = FeatureFlags.flags.getToggle(FeatureFlag.surveys);
        receiptsState = FeatureFlags.flags.getToggle(FeatureFlag.receipts);
        cameraState = FeatureFlags.flags.getToggle(FeatureFlag.camera);
        faqState = FeatureFlags.flags.getToggle(FeatureFlag.faq);


        // The arguments bundle must be present and must hold the page model, so a page without one
        // fails at once with IllegalArgumentException rather than showing empty views.
        TutorialPageModel pageModel = getArguments().getParcelable("com.shoppix.page_model");
        if (pageModel == null) {
            throw new IllegalArgumentException("Missing required tutorial model");
        }

        // Header views
        if (pageModel.getTitleResId() != 0) {
            // Every header and footer text uses the same model text colour, resolved against the
            // current activity.
            mHeaderTitle.setVisibility(View.VISIBLE);
            mHeaderTitle.setText(pageModel.getTitleResId());
            mHeaderTitle.setTextColor(pageModel.getTextColor(getActivity()));
        } else {
            mHeaderTitle.setVisibility(View.GONE);
        }

        // Header views
        if (pageModel.getSubtitleResId() != 0) {
            // The subtitle resource id wins over free text. For example, id 0 with non-null text
            // shows the text, and id 0 with null text hides the view.
            mHeaderSubtitle.setVisibility(View.VISIBLE);
            mHeaderSubtitle.setText(pageModel.getSubtitleResId());
            mHeaderSubtitle.setTextColor(pageModel.getTextColor(getActivity()));
        } else if (pageModel.getSubtitleText() != null) {
            mHeaderSubtitle.setVisibility(View.VISIBLE);
            mHeaderSubtitle.setText(pageModel.getSubtitleText());
            mHeaderSubtitle.setTextColor(pageModel.getTextColor(getActivity()));
        } else {
            mHeaderSubtitle.setVisibility(View.GONE);
        }

        // The same background colour is used as the slope's outer colour below, so the sloped edge
        // of the body blends into the page.
        mPageLayout.setBackgroundColor(pageModel.getBackgroundColor(getActivity()));

        // Body
        int slopeDirection = getArguments().getInt("com.shoppix.slope_direction");
        // getInt returns 0 when the slope direction key is absent, so a page without it gets
        // direction 0.
        mBodyLayout.setSlopeDirection(slopeDirection);
        mBodyLayout.setSlopeOuterColor(pageModel.getBackgroundColor(getActivity()));
        mBodyLayout.setBackgroundColor(pageModel.getBodyColor(getActivity()));

        // The body image is set without a zero check, unlike the text views.
        mBodyImage.setImageResource(pageModel.getBodyDrawableResId());

        // Footer
        if (pageModel.getFooterTextResId() != 0) {
            mFooterText.setVisibility(View.VISIBLE);
            mFooterText.setText(pageModel.getFooterTextResId());
            mFooterText.setTextColor(pageModel.getTextColor(getActivity()));
        } else {
            mFooterText.setVisibility(View.GONE);
        }

        if (pageModel.getFooterLargeTextResId() != 0) {
            mFooterLargeText.setVisibility(View.VISIBLE);
            mFooterLargeText.setText(pageModel.getFooterLargeTextResId());
            mFooterLargeText.setTextColor(pageModel.getTextColor(getActivity()));
        } else {
            mFooterLargeText.setVisibility(View.GONE);
        }

        // There are three footer layouts. With both buttons, dark uses the primary label with
        // index 0 and light uses the secondary label with index 1. With one action, which needs a
        // nonzero label and a non-null event, a secondary action goes on the light button with
        // index 2 and any other goes on the dark button with index 3. Otherwise both buttons are
        // hidden.
        if (pageModel.isShowBothFooterButtons()) {
            mFooterButtonDark.setVisibility(View.VISIBLE);
            mFooterButtonDark.setText(pageModel.getFooterActionLabelResId());
            mFooterButtonDark.setOnClickListener(new TutorialFooterClickListener(this, pageModel, 0));

            mFooterButtonLight.setVisibility(View.VISIBLE);
            mFooterButtonLight.setText(pageModel.getSecondaryFooterActionLabelResId());
            mFooterButtonLight.setOnClickListener(new TutorialFooterClickListener(this, pageModel, 1));
        } else if (pageModel.getFooterActionLabelResId() != 0
                && pageModel.getFooterActionEvent() != null) {
            if (pageModel.isFooterActionSecondary()) {
                mFooterButtonDark.setVisibility(View.GONE);
                mFooterButtonLight.setVisibility(View.VISIBLE);
                // The FAQ toggle affects only the lone light button. Disabled keeps it visible but
                // greyed out at 0.3 alpha with white text and a dark tint, and Hidden removes it.
                // Text and listener are still assigned in both cases.
                if (faqState == ToggleState.Disabled) {
                    mFooterButtonLight.setEnabled(false);
                    mFooterButtonLight.setClickable(false);
                    mFooterButtonLight.setAlpha(0.3f);
                    mFooterButtonLight.setTextColor(Color.WHITE);
                    mFooterButtonLight.setBackgroundTintList(ContextCompat.getColorStateList(getActivity(), R.color.textColorDark));
                } else if (faqState == ToggleState.Hidden) {
                    mFooterButtonLight.setVisibility(View.GONE);
                }
                mFooterButtonLight.setText(pageModel.getFooterActionLabelResId());
                mFooterButtonLight.setOnClickListener(new TutorialFooterClickListener(this, pageModel, 2));
            } else {
                mFooterButtonLight.setVisibility(View.GONE);
                mFooterButtonDark.setVisibility(View.VISIBLE);
                mFooterButtonDark.setText(pageModel.getFooterActionLabelResId());
                mFooterButtonDark.setOnClickListener(new TutorialFooterClickListener(this, pageModel, 3));
            }
        } else {
            mFooterButtonDark.setVisibility(View.GONE);
            mFooterButtonLight.setVisibility(View.GONE);
        }

        // This runs after the footer layout, so a Hidden state here overrides the visibility set
        // above. The feature is found by comparing the localized label text, ignoring case,
        // against three label strings, and only the dark button changes. For example, a survey
        // label with surveys Disabled leaves the dark button visible but unclickable at 0.3 alpha.
        if(pageModel.getFooterActionLabelResId() != 0) {
            String buttonLabel = getResources().getString(pageModel.getFooterActionLabelResId());

            if(buttonLabel.equalsIgnoreCase(getString(R.string.tutorial_survey_action_label_2)))
            {
                switch (surveysState) {
                    case Disabled:
                        mFooterButtonDark.setEnabled(false);
                        mFooterButtonDark.setClickable(false);
                        mFooterButtonDark.setAlpha(0.3f);
                        break;
                    case Hidden:
                        mFooterButtonDark.setVisibility(View.GONE);
                        break;
                    // Enabled restores full opacity and clickability.
                    case Enabled:
                        mFooterButtonDark.setEnabled(true);
                        mFooterButtonDark.setClickable(true);
                        mFooterButtonDark.setAlpha(1.0f);
                        break;
                }
            }
            else if(buttonLabel.equalsIgnoreCase(getString(R.string.tutorial_receipt_action_label_2)))
            {
                switch (receiptsState) {
                    case Disabled:
                        mFooterButtonDark.setEnabled(false);
                        mFooterButtonDark.setClickable(false);
                        mFooterButtonDark.setAlpha(0.3f);
                        break;
                    case Hidden:
                        mFooterButtonDark.setVisibility(View.GONE);
                        break;
                    case Enabled:
                        mFooterButtonDark.setEnabled(true);
                        mFooterButtonDark.setClickable(true);
                        mFooterButtonDark.setAlpha(1.0f);
                        break;
                }
            }
            else if(buttonLabel.equalsIgnoreCase(getString(R.string.tutorial_camera_action_label_3)))
            {
                switch (cameraState) {
                    case Disabled:
                        mFooterButtonDark.setEnabled(false);
                        mFooterButtonDark.setClickable(false);
                        mFooterButtonDark.setAlpha(0.3f);
                        break;
                    case Hidden:
                        mFooterButtonDark.setVisibility(View.GONE);
                        break;
                    case Enabled:
                        mFooterButtonDark.setEnabled(true);
                        mFooterButtonDark.setClickable(true);
                        mFooterButtonDark.setAlpha(1.0f);
                        break;
                }
            }


        }
    }

    /**
     * Inside TutorialActivity the event class is wrapped rather than instantiated. Anywhere else
     * the class is created through its no-argument constructor, and if that throws, the exception
     * is printed and no event is posted.
     */
    public void postPageEvent(Class eventType) {
        try {
            if (getActivity() instanceof TutorialActivity) {
                getEventBus().post(new EventTutorialWrappedEventType(eventType));
            } else {
                getEventBus().post(eventType.newInstance());
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

}
