/*
 * Single checked-change listener shared by five owners, chosen by switchingField. Mode 0 serves a
 * settings adapter row; 1 and 2 serve the update-household adult and child fragments; 3 and any
 * other value serve the household adult and child fragments. Mode 0 writes the switch value to a
 * SettingFragment flag, logs an analytics event for notifications and wifi, then sends all three
 * flags to the presenter. The other modes mark an individual as having left the household and add
 * or remove its id in the owner's id collection.
 */
package com.valbelio.kantar.feature.main.setting;

import android.os.Parcelable;
import android.widget.CompoundButton;

import app.analytics.Analytics;

import com.valbelio.kantar.feature.demographic.householdadult.HouseholdAdultDetailsFragment;
import com.valbelio.kantar.feature.demographic.householdchild.HouseholdChildDetailsFragment;
import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdAdultDetailsFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdChildDetailsFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.model.SettingsMenuItem;

import java.util.ArrayList;

public final class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    // Selects which kind of owner and item this listener works on
    public final int switchingField;
    /**
     * Cast by mode: SettingAdapter for 0, otherwise the fragment that mode names.
     */
    public final Object owner;
    /**
     * SettingsMenuItem in mode 0, IndividualsModel in every other mode.
     */
    public final Parcelable item;

    public SettingCheckedListener(Object owner, Parcelable item, int switchingField) {
        this.switchingField = switchingField;
        this.owner = owner;
        this.item = item;
    }

    @Override  // android.widget.CompoundButton$OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (this.switchingField) {
            case 0: {
                SettingAdapter settingAdapter = (SettingAdapter) this.owner;
                SettingsMenuItem settingsMenuItem = (SettingsMenuItem) this.item;
                // getClass() throws NullPointerException if the adapter is null.
                settingAdapter.getClass();
                // Only "switch" rows react; any other navigation type returns without changes.
                if (settingsMenuItem.getNavigationType().equals("switch")) {
                    String navigationId = settingsMenuItem.getNavigationId();
                    navigationId.getClass();
                    // 65535 is the char maximum, used as "no match"; known ids map to 0, 1 or 2.
                    char switchIndex = 65535;
                    switch (navigationId) {
                        case "appnotifications":
                            switchIndex = 0;
                            break;
                        case "camera":
                            switchIndex = 1;
                            break;
                        case "wifi":
                            switchIndex = 2;
                            break;
                        default:
                            break;
                    }
                    // After the branch below, the presenter receives all three fragment flags
                    // together, so each toggle resends the full set. An unmatched id sends them
                    // unchanged.
                    if (switchIndex == 0) {
                        SettingFragment settingFragment = (SettingFragment) settingAdapter.fragment;
                        settingFragment.notificationsEnabled = isChecked;
                        if (isChecked) {
                            Analytics.logEvent("app_notification_on");
                        } else {
                            Analytics.logEvent("app_notification_off");
                        }
                    } else if (switchIndex == 1) {
                        ((SettingFragment) settingAdapter.fragment).syncPending = isChecked;
                    } else if (switchIndex == 2) {
                        SettingFragment settingFragment = (SettingFragment) settingAdapter.fragment;
                        settingFragment.wifiOnlyUpload = isChecked;
                        if (isChecked) {
                            Analytics.logEvent("send_receipts_wifi_on");
                        } else {
                            Analytics.logEvent("send_receipts_wifi_off");
                        }
                    }
                    ((SettingPresenter) ((SettingFragment) ((SettingAdapter) this.owner).fragment).getPresenter()).updateAppSettings(((SettingFragment) settingAdapter.fragment).notificationsEnabled, ((SettingFragment) settingAdapter.fragment).wifiOnlyUpload, ((SettingFragment) settingAdapter.fragment).syncPending);
                    return;
                }
                return;
            }
            // Checking the box records the adult as removed and sets lefthousehold; unchecking
            // reverses both.
            case 1: {
                UpdateHouseholdAdultDetailsFragment updateHouseholdAdultDetailsFragment = (UpdateHouseholdAdultDetailsFragment) this.owner;
                IndividualsModel individualsModel = (IndividualsModel) this.item;
                if (isChecked) {
                    updateHouseholdAdultDetailsFragment.removedAdultIds.add(individualsModel.getId());
                    individualsModel.setLefthousehold(true);
                    return;
                }
                updateHouseholdAdultDetailsFragment.removedAdultIds.remove(individualsModel.getId());
                individualsModel.setLefthousehold(false);
                return;
            }
            case 2: {
                int initialCount = UpdateHouseholdChildDetailsFragment.initialCount;
                UpdateHouseholdChildDetailsFragment updateHouseholdChildDetailsFragment = (UpdateHouseholdChildDetailsFragment) this.owner;
                // Requests an options menu rebuild on every change of a child's state, in either
                // direction.
                updateHouseholdChildDetailsFragment.getAppCompatActivity().supportInvalidateOptionsMenu();
                IndividualsModel individualsModel = (IndividualsModel) this.item;
                if (isChecked) {
                    updateHouseholdChildDetailsFragment.removedChildIds.add(individualsModel.getId());
                    individualsModel.setLefthousehold(true);
                    return;
                }
                updateHouseholdChildDetailsFragment.removedChildIds.remove(individualsModel.getId());
                individualsModel.setLefthousehold(false);
                return;
            }
            // Same add-or-remove pattern as the update modes, but on leftHouseholdIds.
            case 3: {
                HouseholdAdultDetailsFragment householdAdultDetailsFragment = (HouseholdAdultDetailsFragment) this.owner;
                IndividualsModel individualsModel = (IndividualsModel) this.item;
                if (isChecked) {
                    householdAdultDetailsFragment.leftHouseholdIds.add(individualsModel.getId());
                    individualsModel.setLefthousehold(true);
                    return;
                }
                householdAdultDetailsFragment.leftHouseholdIds.remove(individualsModel.getId());
                individualsModel.setLefthousehold(false);
                return;
            }
            default: {
                int initialCount = HouseholdChildDetailsFragment.INITIAL_COUNT;
                HouseholdChildDetailsFragment householdChildDetailsFragment = (HouseholdChildDetailsFragment) this.owner;
                // Requests an options menu rebuild on every change, as in mode 2.
                householdChildDetailsFragment.getAppCompatActivity().supportInvalidateOptionsMenu();
                IndividualsModel individualsModel = (IndividualsModel) this.item;
                if (isChecked) {
                    householdChildDetailsFragment.leftHouseholdIds.add(individualsModel.getId());
                    individualsModel.setLefthousehold(true);
                    return;
                }
                householdChildDetailsFragment.leftHouseholdIds.remove(individualsModel.getId());
                individualsModel.setLefthousehold(false);
                return;
            }
        }
    }
}
