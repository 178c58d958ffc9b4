/*
 * Shows a profile as a vertical list. The Profile and ProfileProgressModel come from the fragment
 * arguments and go to a ProfileBrowserAdapter, which is placed on the recycler view with a divider
 * decoration and a linear layout. Later showProfile calls put a new Profile on that same adapter
 * and refresh it. When the presenter's UserPrefs report a section flow, a ProfileChangedEvent is
 * posted once setup ends.
 */
package com.valbelio.kantar.feature.demographic.browser;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.valbelio.kantar.feature.demographic.model.ProfileProgressModel;
import com.valbelio.kantar.feature.demographic.model.UserProfile;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import app.demographic.ProfileView;

import profilebrowser.ProfileBrowserAdapter;
import app.profilebrowser.ProfileBrowserPresenter;

import events.ProfileChangedEvent;

import app.divider.HorizontalDividerDecoration;

public class ProfileBrowserFragment extends BaseFragment implements ProfileView {
    @BindView(R.id.profile_browser_recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Holds the ProfileBrowserAdapter shown by the recycler view. It stays null until
     * onFragmentViewCreated runs, so showProfile needs that call to have happened first.
     */
    public ProfileBrowserAdapter presenter;

    public ProfileBrowserFragment() {
    }

    public ProfileBrowserFragment(int i) {
    }

    @Override
    public final void showProfile(Profile profile) {
        ProfileBrowserAdapter adapter = presenter;
        // The progress model taken from the arguments is kept. The refresh below
        // redraws the list with it.
        ProfileProgressModel progressModel = adapter.progressModel;
        adapter.profile = profile;
        adapter.progressModel = progressModel;
        adapter.refresh();
    }

    @Override
    public final void showUserProfile(UserProfile userProfile) {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_demographic_profile_browser;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // The profile argument is dereferenced below for the divider, so a missing
        // "com.shoppix.profile" entry fails during view creation.
        Profile profile = getArguments().getParcelable("com.shoppix.profile");
        ProfileProgressModel progressModel = getArguments().getParcelable("com.shoppix.profileProgress");
        getArguments().getBoolean("com.shoppix.section");
        Activity activity = getActivity();
        RxBus rxBus = getEventBus();
        // Both fields are assigned before refresh is called, the same order that showProfile
        // follows.
        presenter = new ProfileBrowserAdapter(activity, rxBus);
        presenter.profile = profile;
        presenter.progressModel = progressModel;
        presenter.refresh();
        // The completed flag is read only here, so later showProfile calls do not change the
        // divider decoration.
        mRecyclerView.addItemDecoration(new HorizontalDividerDecoration(getActivity(), profile.isProfileCompleted()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(presenter);
        // The presenter's flowService must be a UserPrefs, or the cast throws ClassCastException.
        ProfileBrowserPresenter profilePresenter = (ProfileBrowserPresenter) getPresenter();
        UserPrefs flowService = (UserPrefs) profilePresenter.flowService;
        System.out.println("isSectionToSection: profile Flow: " + flowService.isSectionFlow());
        if (flowService.isSectionFlow()) {
            profilePresenter.getEventBus().post(new ProfileChangedEvent());
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        ((TextView) getActivity().findViewById(R.id.demographic_toolbar_text)).setVisibility(View.GONE);
        getActivity().setTitle(R.string.app_title_build_profile);
        showHomeAsUp();
    }

    public static final int DEFAULT_VALUE = 0;
}
