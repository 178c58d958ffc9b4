/*
 * Shows a profile's employment answers and forwards yes/no clicks as events. When the view is
 * created it reads the profile from its arguments and hands it to the presenter, which fills in
 * this fragment's bound fields; showProfile takes the same path for later profiles. On each resume
 * it sets the title and posts a ProfileRefreshedEvent. The two buttons post AnswerEvent true or
 * false on the event bus, so the fragment keeps no answer state beyond the profile.
 */
package com.valbelio.kantar.feature.refreshprofile.employmentsurvey;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.demographic.model.UserProfile;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import app.demographic.ProfileView;
import refreshprofile.employment.EmploymentSurveyView;
import events.AnswerEvent;
import events.ProfileRefreshedEvent;
import app.refreshprofile.demographic.AddressSearchListener;

public class RefreshProfileEmploymentLayoutFragment
        extends BaseFragment
        implements EmploymentSurveyView, ProfileView, AddressSearchListener
{

    @BindView(R.id.employment_question_1)
    LinearLayout mEmploymentQuestion1;
    @BindView(R.id.employment_question_2)
    LinearLayout mEmploymentQuestion2;
    @BindView(R.id.employment_question_3)
    LinearLayout mEmploymentQuestion3;
    @BindView(R.id.employment_answer_1)
    TextView mEmploymentAnswer1;
    @BindView(R.id.employment_answer_2)
    TextView mEmploymentAnswer2;
    @BindView(R.id.employment_answer_3)
    TextView mEmploymentAnswer3;
    @BindView(R.id.button_yes)
    Button mButtonYes;
    @BindView(R.id.button_no)
    Button mButtonNo;

    /**
     * Also set by the presenter in bindProfile, which reads the answers back out of this field.
     */
    public Profile profile;

    @Override
    public void showProfile(Profile profile) {
        ((RefreshProfileEmploymentPresenter) getPresenter()).bindProfile(profile);
    }

    /**
     * User profiles are ignored; only Profile data is shown.
     */
    @Override
    public void showUserProfile(UserProfile userProfile) {}

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_refresh_profile_survey_layout;
    }

    @Override
    public void onFragmentViewCreated(View view, Bundle savedInstanceState)
    {
        // Arguments must hold the profile under this key before the view is created, or the
        // presenter receives null and leaves the views unchanged.
        this.profile = getArguments().getParcelable("com.shoppix.profile");
        ((RefreshProfileEmploymentPresenter) getPresenter()).bindProfile(this.profile);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        getActivity().setTitle(R.string.profile_browser_item_title_employment);
        // Posted on every resume, including returns from other screens, not only the first
        // display.
        getEventBus().post(new ProfileRefreshedEvent());
    }

    @OnClick(R.id.button_yes)
    public void onclickYes()
    {
        getEventBus().post(new AnswerEvent(true));
    }

    @OnClick(R.id.button_no)
    public void onclickNo()
    {
        getEventBus().post(new AnswerEvent(false));
    }
}
