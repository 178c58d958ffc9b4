/*
 * Handles results delivered to an RxJava Consumer for the demographic presenter. The type fixed at
 * construction decides how the value is cast and what is shown. Type 0 stores a UserProfile on the
 * presenter and pushes a detail fragment. Type 1 either posts a ProfileChangedEvent or shows a
 * browser fragment, depending on the section-flow preference. Every other type takes a Profile,
 * restores the content container in place of the connection-error panel and asks the presenter to
 * load profile progress. Each path reads the presenter's profile or service provider and changes
 * the activity's views, so the presenter's view must be a DemographicActivity.
 */
package com.valbelio.kantar.feature.demographic;

import android.view.View;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.valbelio.kantar.feature.demographic.browser.ProfileBrowserFragment;
import com.valbelio.kantar.feature.demographic.model.ProfileProgressModel;
import com.valbelio.kantar.feature.demographic.model.UserProfile;
import com.valbelio.kantar.feature.demographic.user.UserDetailFragment;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.Consumer;

import logger.Logger;
import logging.LoggerHolder;

import events.ProfileChangedEvent;

public final class ProfileResultConsumer implements Consumer {
    // Selects which presenter result this consumer handles.
    public final int type;
    public final DemographicPresenter presenter;

    public ProfileResultConsumer(DemographicPresenter presenter, int type) {
        this.type = type;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object o) {
        DemographicPresenter presenter = this.presenter;
        switch (this.type) {
            case 0: {
                // The chained assignment keeps the profile on the presenter as well as in a local;
                // a value of another class throws ClassCastException here.
                UserProfile userProfile = presenter.userProfile = (UserProfile) o;
                ((BaseActivity) presenter.getView()).hideProgressDialog();
                Profile profile = presenter.profile;
                DemographicActivity activity = (DemographicActivity) presenter.getView();
                LoggerHolder.log(activity.logTag());
                Logger.debug();
                // The activity gets the presenter's service provider when the detail screen opens.
                activity.userSession = presenter.serviceProvider;
                FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                bundle.putParcelable("com.shoppix.profile", profile);
                bundle.putParcelable("com.shoppix.userprofile", userProfile);
                Fragment fragment = new UserDetailFragment();
                fragment.setArguments(bundle);
                // addToBackStack(null) lets Back pop the detail fragment. Case 1 replaces the
                // fragment without a back-stack entry.
                transaction.replace(R.id.demographic_container, fragment).addToBackStack(null).commit();
                // GONE hides the bottom bar and camera button while the detail
                // fragment shows.
                activity.bottomLayout.setVisibility(View.GONE);
                activity.buttonActionCamera.setVisibility(View.GONE);
                return;
            }
            case 1: {
                ProfileProgressModel model = (ProfileProgressModel) o;
                // A null model does nothing, so the progress dialog stays on screen.
                if (model != null) {
                    ((BaseActivity) presenter.getView()).hideProgressDialog();
                    // The service provider is cast to UserPrefs, so a provider of another type
                    // throws ClassCastException.
                    UserPrefs userPrefs = (UserPrefs) presenter.serviceProvider;
                    if (userPrefs.isSectionFlow()) {
                        presenter.getEventBus().post(new ProfileChangedEvent());
                    } else {
                        Profile profile = presenter.profile;
                        // This reread sits in the branch reached only when isSectionFlow()
                        // returned false, so the bundle carries false unless the preference
                        // changed between the two calls.
                        boolean sectionFlow = userPrefs.isSectionFlow();
                        DemographicActivity activity = (DemographicActivity) presenter.getView();
                        LoggerHolder.log(activity.logTag());
                        Logger.debug();
                        FragmentTransaction transaction = activity.getFragmentManager().beginTransaction();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("com.shoppix.profile", profile);
                        bundle.putParcelable("com.shoppix.profileProgress", model);
                        bundle.putBoolean("com.shoppix.section", sectionFlow);
                        Fragment fragment = new ProfileBrowserFragment(0);
                        fragment.setArguments(bundle);
                        transaction.replace(R.id.demographic_container, fragment).commit();
                        // VISIBLE restores the controls that the detail screen
                        // hid.
                        activity.bottomLayout.setVisibility(View.VISIBLE);
                        activity.buttonActionCamera.setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
            default: {
                // This covers every type other than 0 and 1, for example 2 or -1, and requires the
                // value to be a Profile.
                Profile profile = (Profile) o;
                // Results of these getters are not used.
                profile.getChiefIncomeEarner();
                profile.getMainShopper();
                profile.isUserDetailComplete();
                profile.isHouseholdComplete();
                profile.isEmploymentComplete();
                profile.isProfileCompleted();
                DemographicActivity activity = (DemographicActivity) presenter.getView();
                activity.mConnectionErrorView.setVisibility(View.GONE);
                activity.mFragmentContainer.setVisibility(View.VISIBLE);
                // Progress loading starts before the progress dialog is hidden.
                presenter.loadProfileProgress();
                ((BaseActivity) presenter.getView()).hideProgressDialog();
                return;
            }
        }
    }
}
