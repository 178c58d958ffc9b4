/*
 * Fragment that renders one tutorial page with a title, an image, two footer texts and one dark
 * footer button, all taken from a TutorialPageModel in its arguments. onFragmentViewCreated
 * requires the model and hides the parts whose resource id is 0, and the button's listener
 * receives this fragment and the model. sendPageActionEvent posts a page action on the event bus,
 * either wrapped or as a fresh instance, depending on the host activity.
 */
package com.valbelio.kantar.feature.tutorial.page;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbelio.kantar.feature.tutorial.TutorialActivity;
import com.valbelio.kantar.feature.tutorial.event.EventTutorialWrappedEventType;
import com.valbelio.kantar.feature.tutorial.model.TutorialPageModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import tutorial.ReceiptsFooterClickListener;
import tutorial.TutorialView;

public class TutorialPageDigitalReceiptsFragment extends BaseFragment implements TutorialView {

    public static final int DEFAULT_MODE = 0;

    @BindView(R.id.tutorial_page_title)
    TextView mHeaderTitle;

    @BindView(R.id.tutorial_body_image)
    ImageView mBodyImage;

    @BindView(R.id.tutorial_footer_text)
    TextView mFooterText;

    @BindView(R.id.tutorial_footer_large_text)
    TextView mFooterLargeText;

    @BindView(R.id.tutorial_footer_button_dark)
    Button mFooterButtonDark;

    public TutorialPageDigitalReceiptsFragment() {}

    public TutorialPageDigitalReceiptsFragment(int dummy) {}

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_tutorial_new;
    }

    @Override
    public final void onFragmentViewCreated(View rootView, Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        TutorialPageModel pageModel = arguments.getParcelable("com.shoppix.page_model");
        // A missing model is an error here, unlike the silent skip in
        // TutorialPageActiveSubmissionFragment.
        if (pageModel == null) {
            throw new IllegalArgumentException("Missing required tutorial model");
        }

        // Configure header
        int title = pageModel.getTitleResId();
        if (title != 0) {
            mHeaderTitle.setVisibility(View.VISIBLE);
            mHeaderTitle.setText(title);
            mHeaderTitle.setTextColor(pageModel.getTextColor(getActivity()));
        } else {
            mHeaderTitle.setVisibility(View.GONE);
        }

        // Configure image
        mBodyImage.setImageResource(pageModel.getBodyDrawableResId());

        // Configure footer text
        int footerText = pageModel.getFooterTextResId();
        if (footerText != 0) {
            mFooterText.setVisibility(View.VISIBLE);
            mFooterText.setText(footerText);
            mFooterText.setTextColor(pageModel.getTextColor(getActivity()));
        } else {
            mFooterText.setVisibility(View.GONE);
        }

        int footerLargeText = pageModel.getFooterLargeTextResId();
        if (footerLargeText != 0) {
            mFooterLargeText.setVisibility(View.VISIBLE);
            mFooterLargeText.setText(footerLargeText);
            mFooterLargeText.setTextColor(pageModel.getTextColor(getActivity()));
        } else {
            // The large footer text uses INVISIBLE rather than GONE, so its space is kept when the
            // id is 0 and the layout does not shift.
            mFooterLargeText.setVisibility(View.INVISIBLE);
        }

        // Configure Footer buttons
        if (pageModel.isShowBothFooterButtons()) {
            mFooterButtonDark.setVisibility(View.VISIBLE);
            mFooterButtonDark.setText(pageModel.getFooterActionLabelResId());
            mFooterButtonDark.setOnClickListener(new ReceiptsFooterClickListener(this, pageModel, 0));
        } else {
            int footerButtonTextId = pageModel.getFooterActionLabelResId();
            if (footerButtonTextId != 0 && pageModel.getFooterActionEvent() != null) {
                if (pageModel.isFooterActionSecondary()) {
                    mFooterButtonDark.setVisibility(View.GONE);
                } else {
                    mFooterButtonDark.setVisibility(View.VISIBLE);
                    mFooterButtonDark.setText(footerButtonTextId);
                    mFooterButtonDark.setOnClickListener(new ReceiptsFooterClickListener(this, pageModel, 1));
                }
            } else {
                mFooterButtonDark.setVisibility(View.GONE);
            }
        }
    }

    public final void sendPageActionEvent(Class<?> eventType) {
        try {
            // Inside a TutorialActivity the event class is posted inside an
            // EventTutorialWrappedEventType instead of being instantiated, so subscribers get the
            // type, not an instance.
            if (getActivity() instanceof TutorialActivity) {
                getEventBus().post(new EventTutorialWrappedEventType(eventType));
            } else {
                // Elsewhere the class is created through its no-argument constructor; a class
                // without an accessible one, or a null type, throws and is only logged below.
                Object instance = eventType.newInstance();
                getEventBus().post(instance);
            }
        } catch (Exception e) {
            Log.e(logTag(), "Error creating event object for tutorial page action", e);
        }
    }
}
