/*
 * Shows the bonus offered for refreshing the profile, with two actions: cancel goes back, and
 * continue opens password confirmation in the host activity. The host is set on attach, cast to
 * RefreshProfileHost and cleared on detach. The click handlers also cast it to
 * TutorialCompletedActivity, so that must be the host.
 */
package com.valbelio.kantar.feature.tutorial.welcome.completed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kantarworldpanel.shoppix.R;

import tutorialcompleted.RefreshProfileHost;

public class TutorialRefreshProfileLaunchFragment extends Fragment {
    public static final int DEFAULT_ARG = 0;
    public RefreshProfileHost host;

    @BindView(R.id.token_amount)
    TextView mTokenAmountTextView;

    public TutorialRefreshProfileLaunchFragment() {
    }

    public TutorialRefreshProfileLaunchFragment(int i) {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both onAttach overloads capture the host, and the cast throws if the activity does not
        // implement RefreshProfileHost.
        host = (RefreshProfileHost) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (RefreshProfileHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_refresh_profile_welcome, container, false);
        ButterKnife.bind(this, view);

        // The bonus is read from the arguments set by TutorialCompletedActivity, and 0 is shown if
        // it is absent.
        int bonus = getArguments().getInt("com.shoppix.bonus", 0);
        mTokenAmountTextView.setText(String.valueOf(bonus));

        return view;
    }

    @OnClick(R.id.btn_cancel)
    public void onButtonCancelClicked() {
        if (host != null) {
            ((TutorialCompletedActivity)host).onBackPressed();
        }
    }

    @OnClick(R.id.btn_continue)
    public void onButtonContinueClicked() {
        // The activity then shows the toolbar and replaces this fragment in the container.
        if (host != null) {
            ((TutorialCompletedActivity)host).showConfirmPasswordScreen();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After detach, host is null and both click handlers do nothing.
        host = null;
    }

}
