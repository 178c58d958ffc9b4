package com.valbelio.kantar.feature.main.setting;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import dialogs.DialogActionListener;

import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.FeatureToggleStore;
import app.featureflag.ToggleState;

import com.valbelio.kantar.feature.main.setting.tutorial.model.SettingsResponse;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

/**
 * Settings menu of the main screen. Its rows (detail rows that open another screen and switch rows)
 * come from the settings API: the cached menu is shown at once and the current one is requested on
 * every resume. SettingAdapter reads the switch flags and feature toggles kept here.
 */
public class SettingFragment extends BaseFragment implements SettingView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    public SettingAdapter adapter;

    // Switch states, set by the presenter from the profile and by SettingCheckedListener
    public boolean notificationsEnabled;
    public boolean wifiOnlyUpload;
    public boolean syncPending;

    // Feature toggles of the rows that can be dimmed or hidden
    public ToggleState forwardEReceiptsItem;
    public ToggleState appNotificationsItem;
    public ToggleState inviteFriendsItem;
    public ToggleState faqItem;
    public ToggleState sendViaWifiItem;
    public ToggleState tutorialsItem;

    public SettingFragment() {
    }

    public SettingFragment(int i) {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_setting;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // The toggle states are read once when the view is created.
        FeatureToggleStore toggleStore = FeatureFlags.flags;
        forwardEReceiptsItem = toggleStore.getToggle(FeatureFlag.forwardEReceipts);
        appNotificationsItem = toggleStore.getToggle(FeatureFlag.appNotificationsSettings);
        inviteFriendsItem = toggleStore.getToggle(FeatureFlag.inviteFriends);
        faqItem = toggleStore.getToggle(FeatureFlag.faq);
        sendViaWifiItem = toggleStore.getToggle(FeatureFlag.sendViaWifi);
        tutorialsItem = toggleStore.getToggle(FeatureFlag.tutorials);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public final void onResume() {
        super.onResume();
        getActivity().setTitle("Settings");
        hideHomeAsUp();

        // Show the cached menu first, then fetch the current one; the progress dialog is shown
        // only when nothing is cached.
        SettingPresenter presenter = (SettingPresenter) getPresenter();
        SettingsResponse cached = presenter.getSettingsAPICache();
        if (cached != null) {
            showSettings(cached);
        }
        presenter.getSettingsData(cached == null);
    }

    /**
     * Replaces the list with the rows of the given menu.
     */
    public void showSettings(SettingsResponse settingsResponse) {
        adapter = new SettingAdapter(this, settingsResponse);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The logout button (SettingFragment_ViewBinding): asks for a confirmation first; yes logs out.
     */
    public void onLogoutClicked() {
        showGenericMessageDialog(getString(R.string.setting_logout_confirm_title),
                getString(R.string.setting_logout_confirm_message),
                getString(R.string.setting_logout_confirm_yes), getString(R.string.cancel),
                new DialogActionListener() {
                    @Override
                    public void onConfirm() {
                        ((SettingPresenter) getPresenter()).logout();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }
}
