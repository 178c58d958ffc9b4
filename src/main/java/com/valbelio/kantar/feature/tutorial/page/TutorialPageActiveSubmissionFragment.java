/*
 * Fragment that renders one tutorial page from a TutorialPageModel passed in its arguments.
 * getFragmentViewId names its layout. onFragmentViewCreated fills each header, body and footer
 * view from the model, hides any text or sub image whose resource id is 0, and attaches click
 * handlers to the start and look buttons. The bound view fields are assigned by
 * TutorialPageActiveSubmissionFragment_ViewBinding.
 */
package com.valbelio.kantar.feature.tutorial.page;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.demographic.gender.ClickHandler;

import butterknife.BindView;

import app.ui.clicks.ClickRouter;

import com.valbelio.kantar.feature.tutorial.model.TutorialPageModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import tutorial.TutorialView;

public class TutorialPageActiveSubmissionFragment extends BaseFragment implements TutorialView {
    public static final String TAG = "TutorialPageActiveSubmissionFragment";

    /**
     * Fields are package-private and non-final so the binding class in this package can assign and
     * clear them.
     */
    @BindView(R.id.tutorial_page_title)
    TextView mHeaderTitle;
    @BindView(R.id.tutorial_page_sub_title)
    TextView mHeaderSubTitle;
    @BindView(R.id.tutorial_page_sub_more_title)
    TextView mBodyTitle;
    @BindView(R.id.tutorial_body_image)
    ImageView mBodyImage;
    @BindView(R.id.tutorial_body_sub_image)
    ImageView mBodySubImage;
    @BindView(R.id.tutorial_footer_text)
    TextView mFooterText;
    @BindView(R.id.layout_bottom_button)
    LinearLayout mBottomLayoutButtons;
    @BindView(R.id.btnStart)
    Button mFooterStartBtn;
    @BindView(R.id.btnLook)
    Button mFooterLookBtn;

    public static String pageTag;

    public TutorialPageActiveSubmissionFragment() {
    }

    public TutorialPageActiveSubmissionFragment(int dummy) {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_tutorial_active_submission;
    }

    @Override
    public final void onFragmentViewCreated(View rootView, Bundle savedInstanceState) {
        // Arguments must be set before the view is created, because without an arguments bundle
        // the next line fails; a missing model only leaves the views unconfigured and the buttons
        // without listeners.
        Bundle arguments = getArguments();
        TutorialPageModel pageModel = arguments.getParcelable("com.shoppix.page_model");
        if (pageModel != null) {
            int title = pageModel.getTitleResId();
            // A resource id of 0 means the text is absent. For example, a title id of 0 hides the
            // title with GONE so it takes no space, while any other id shows it in the model's
            // text color.
            if (title != 0) {
                mHeaderTitle.setVisibility(View.VISIBLE);
                mHeaderTitle.setText(title);
                mHeaderTitle.setTextColor(pageModel.getTextColor(getActivity()));
            } else {
                mHeaderTitle.setVisibility(View.GONE);
            }

            // The subtitle and body title get no text color here, so they keep their existing one.
            int subTitle = pageModel.getSubtitleResId();
            if (subTitle != 0) {
                mHeaderSubTitle.setVisibility(View.VISIBLE);
                mHeaderSubTitle.setText(subTitle);
            } else {
                mHeaderSubTitle.setVisibility(View.GONE);
            }
            int titleBody = pageModel.getTitleBodyResId();
            if (titleBody != 0) {
                mBodyTitle.setVisibility(View.VISIBLE);
                mBodyTitle.setText(titleBody);
            } else {
                mBodyTitle.setVisibility(View.GONE);
            }

            // The main image is set unconditionally, with no check for a 0 id.
            mBodyImage.setImageResource(pageModel.getBodyDrawableResId());

            int bodySubImage = pageModel.getBodySubDrawableResId();
            // When a sub image is present, the main image's margins are set to zero on its
            // existing layout params; otherwise the margins stay as inflated.
            if (bodySubImage != 0) {
                mBodySubImage.setVisibility(View.VISIBLE);
                mBodySubImage.setImageResource(bodySubImage);
                ((ViewGroup.MarginLayoutParams) mBodyImage.getLayoutParams())
                        .setMargins(0, 0, 0, 0);
            } else {
                mBodySubImage.setVisibility(View.GONE);
            }
            int footText = pageModel.getFooterTextResId();
            if (footText != 0) {
                mFooterText.setVisibility(View.VISIBLE);
                mFooterText.setText(footText);
                mFooterText.setTextColor(pageModel.getTextColor(getActivity()));
            } else {
                mFooterText.setVisibility(View.GONE);
            }

            // The bottom button row is shown only when the model asks for both footer buttons; the
            // listeners below are attached either way.
            if (pageModel.isShowBothFooterButtons()) {
                mBottomLayoutButtons.setVisibility(View.VISIBLE);
            } else {
                mBottomLayoutButtons.setVisibility(View.GONE);
            }

            mFooterStartBtn.setOnClickListener(
                    new ClickHandler(
                            this,
                            11
                    )
            );

            mFooterLookBtn.setOnClickListener(
                    new ClickRouter(
                            9,
                            this, pageModel
                    )
            );
        }
    }
}
