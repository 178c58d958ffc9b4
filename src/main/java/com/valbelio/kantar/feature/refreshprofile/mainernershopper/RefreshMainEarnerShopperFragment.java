/*
 * Shows who the household's main earner and main shopper are, using a Profile passed in the
 * fragment arguments. It posts event-bus events when either name or the done button is clicked.
 * When the view is created, the profile is read and the two labels are filled. On each resume, the
 * activity's toolbar title is replaced by this screen's own styled text.
 */
package com.valbelio.kantar.feature.refreshprofile.mainernershopper;

import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.webapi.profile.model.Individual;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;



import events.OpenWebPageEvent;
import events.OpenVideoTutorialEvent;

import events.MainEarnerDoneEvent;

public class RefreshMainEarnerShopperFragment extends BaseFragment {

  public static final int DEFAULT_POSITION = 0;

  @BindView(R.id.main_earner)
  TextView mMainEarner;

  @BindView(R.id.main_shopper)
  TextView mMainShopper;

  @BindView(R.id.button_done)
  Button mButtonDone;

  public Profile profile;

  public RefreshMainEarnerShopperFragment() {}

  public RefreshMainEarnerShopperFragment(int i) {}

  /**
   * The labels must already be bound. Returns without changes when no profile is set.
   */
  public final void updateMainEarnerAndShopper() {

    if (null == profile) {
      return;
    }

    // When the app user is the chief income earner, the label shows the "me" text. Otherwise it
    // shows the first name of the individual whose id matches. If no id matches, the label keeps
    // its previous text, and if several match, the last one wins.
    if (profile.getAppUser().equals(profile.getChiefIncomeEarner())) {
      // main eaerner is user
      mMainEarner.setText(R.string.household_individual_me_text);
    } else {
      // else loop through individuals and find matching individual
      for (Individual individual : profile.getIndividuals()) {
        if (profile.getChiefIncomeEarner().equals(individual.getId())) {
          mMainEarner.setText(individual.getFirstName());
        }
      }
    }

    // The main shopper uses the same lookup as the earner above.
    if (profile.getAppUser().equals(profile.getMainShopper())) {
      // main shopper is user
      mMainShopper.setText(R.string.household_individual_me_text);
    } else {
      // else loop through individuals and find matching individual
      for (Individual individual : profile.getIndividuals()) {
        if (profile.getMainShopper().equals(individual.getId())) {
          mMainShopper.setText(individual.getFirstName());
        }
      }
    }
  }

  @Override
  public final int getFragmentViewId() {
    return R.layout.fragment_refresh_profile_main_earner_shopper_layout;
  }

  @OnClick(R.id.button_done)
  public void onActionClickDone() {
    getEventBus().post(new MainEarnerDoneEvent());
  }

  @Override
  public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    // The key must match the one used where the arguments are built. A missing key gives a null
    // profile, which updateMainEarnerAndShopper ignores.
    profile = getArguments().getParcelable("com.shoppix.profile");
    updateMainEarnerAndShopper();
  }

  @Override
  public final void onResume() {
    super.onResume();

    // The activity's own title is blanked so only the custom toolbar text view is seen.
    getActivity().setTitle("");
    TextView textView = getActivity().findViewById(R.id.demographic_toolbar_text);
    textView.setText(getString(R.string.refresh_profile_main_earner_shopper_title));
    textView.setVisibility(View.VISIBLE);
    textView.setTypeface(Typeface.DEFAULT_BOLD);
    textView.setTextColor(getResources().getColor(R.color.mainTextColorPrimary));
    textView.setTextSize(15.0f);
  }

  @OnClick(R.id.main_earner)
  public void selectMainEarner() {
    getEventBus().post(new OpenWebPageEvent());
  }

  @OnClick(R.id.main_shopper)
  public void selectMainShopper() {
    getEventBus().post(new OpenVideoTutorialEvent());
  }
}
