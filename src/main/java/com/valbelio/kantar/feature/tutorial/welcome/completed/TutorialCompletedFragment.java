/*
 * Shows the token bonus earned by finishing the tutorial, with two actions. Begin checks the
 * user's profile through the host activity: if the completed percentage is 0 it starts
 * demographics, and otherwise it opens password confirmation. Look around goes back. The host is
 * captured on attach and cleared on detach, so clicks do nothing while detached.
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

import tutorialcompleted.CompletedFragmentHost;
import tutorialcompleted.TutorialCompletedRepository;

public class TutorialCompletedFragment extends Fragment {
    public static final int DEFAULT_ARG = 0;
    public CompletedFragmentHost host;

    @BindView(R.id.token_amount)
    TextView mTokenAmountTextView;

    public TutorialCompletedFragment() {
    }

    public TutorialCompletedFragment(int i) {
    }

    /**
     * Both onAttach overloads set the host, so it is set whichever overload the platform calls.
     * The cast throws ClassCastException if the activity does not implement CompletedFragmentHost.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (CompletedFragmentHost) activity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (CompletedFragmentHost) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tutorial_completed_welcome, container, false);
        ButterKnife.bind(this, view);

        // A missing bonus shows as 0.
        int bonus = getArguments().getInt("com.shoppix.bonus", 0);
        mTokenAmountTextView.setText(String.valueOf(bonus));

        return view;
    }

    @OnClick(R.id.btn_begin)
    public void onButtonBeginClicked() {
        if (host != null) {
            // The host must actually be a TutorialCompletedActivity whose presenter is a
            // TutorialCompletedRepository. A completed percentage of exactly 0 goes to
            // demographics, and any other value goes to password confirmation.
            if(((TutorialCompletedRepository)((TutorialCompletedActivity)host).presenter).userService.getProfile().getCompletedPercentage() == 0) //not complete
                ((TutorialCompletedActivity)host).startDemographic();
            else
                ((TutorialCompletedActivity)host).showConfirmPasswordScreen();
        }
    }

    @OnClick(R.id.btn_look_arround)
    public void onButtonLookArroundClicked() {
        if (host != null) {
            ((TutorialCompletedActivity)host).onBackPressed();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the host makes the null checks in the click handlers ignore taps that arrive
        // after detach.
        host = null;
    }

}
