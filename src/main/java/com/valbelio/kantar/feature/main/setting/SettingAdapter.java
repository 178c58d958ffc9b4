/*
 * Adapter for two different lists, chosen by the constructor called: settings menu rows built from
 * a SettingsResponse (mode 0), or tutorial name rows built from a TutorialMainItem (mode 1).
 * switchingField decides which layout onCreateViewHolder inflates and which branch
 * onBindViewHolder runs. Binding reads boolean flags and ToggleState fields straight from the
 * owning fragment to set switch states, visibility and dimming. Switch changes go to
 * SettingCheckedListener, and row clicks go to ProfileOptionClickListener or ItemClickListener.
 * onCreateViewHolder stores the row layout params that binding later copies to restore a collapsed
 * row, so a settings row must be created before any row is bound.
 */
package com.valbelio.kantar.feature.main.setting;

import android.graphics.Color;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.util.FontUtils;
import app.dispatch.ItemClickListener;
import app.featureflag.ToggleState;
import app.demographic.gender.ProfileOptionClickListener;

import com.valbelio.kantar.feature.main.setting.tutorial.ItemNameViewHolder;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsTutorialMainFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.model.FontDetails;
import com.valbelio.kantar.feature.main.setting.tutorial.model.SettingsMenuItem;
import com.valbelio.kantar.feature.main.setting.tutorial.model.SettingsResponse;
import com.valbelio.kantar.feature.main.setting.tutorial.model.TextDetails;
import com.valbelio.kantar.feature.main.setting.tutorial.model.Tutorial;
import com.valbelio.kantar.feature.main.setting.tutorial.model.TutorialMainItem;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import java.util.List;

public final class SettingAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: settings menu, 1: tutorial list
    public final int switchingField;
    /**
     * Owning fragment. It is cast to SettingFragment in mode 0 and to SettingsTutorialMainFragment
     * in mode 1, and binding reads its public state fields on every bind.
     */
    public final BaseFragment fragment;
    /**
     * Whole response object. It is cast back to its concrete type to read the shared font
     * definitions that items refer to by name.
     */
    public final Parcelable source;
    /**
     * Raw list whose elements are SettingsMenuItem in mode 0 and Tutorial in mode 1; each bind
     * casts to match.
     */
    public final List items;
    /**
     * Copy of the inflated settings row's layout params. Binding copies it again to give a
     * recycled holder that was collapsed to 0x0 its normal size back.
     */
    private RecyclerView.LayoutParams rowLayoutParams;

    /**
     * Tutorial mode: sets switchingField to 1 and takes its rows from getTutorials().
     */
    public SettingAdapter(SettingsTutorialMainFragment fragment, TutorialMainItem tutorialMainItem) {
        this.switchingField = 1;
        this.fragment = fragment;
        this.source = tutorialMainItem;
        this.items = tutorialMainItem.getTutorials();
    }

    /**
     * Settings mode: sets switchingField to 0 and takes its rows from getSettings().
     */
    public SettingAdapter(SettingFragment fragment, SettingsResponse settingsResponse) {
        this.switchingField = 0;
        this.fragment = fragment;
        this.source = settingsResponse;
        this.items = settingsResponse.getSettings();
    }

    /**
     * Ordinal 0 makes the row VISIBLE. Ordinal 1 dims it to 30% alpha and disables both the
     * row and its switch. Ordinal 2 sets it GONE and collapses it to 0x0 so it takes no space
     * in the list. Any other ordinal leaves the view as it is.
     */
    public static void applySwitchVisibility(View view, SwitchCompat settingSwitch, ToggleState toggleState) {
        int ordinal = toggleState.ordinal();
        if (ordinal == 0) {
            view.setVisibility(View.VISIBLE);
        } else if (ordinal == 1) {
            view.setEnabled(false);
            view.setClickable(false);
            view.setAlpha(0.3f);
            settingSwitch.setEnabled(false);
            settingSwitch.setClickable(false);
        } else if (ordinal == 2) {
            view.setVisibility(View.GONE);
            view.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
    }

    /**
     * Same ordinal mapping as applySwitchVisibility (0 visible, 1 dimmed to 0.3 alpha and
     * disabled, 2 GONE and 0x0), for rows that have no switch to disable.
     */
    public static void applyVisibility(View view, ToggleState toggleState) {
        int ordinal = toggleState.ordinal();
        if (ordinal == 0) {
            view.setVisibility(View.VISIBLE);
        } else if (ordinal == 1) {
            view.setEnabled(false);
            view.setClickable(false);
            view.setAlpha(0.3f);
        } else if (ordinal == 2) {
            view.setVisibility(View.GONE);
            view.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        }
    }

    /**
     * Both modes return the size of items.
     */
    @Override
    public final int getItemCount() {
        switch (this.switchingField) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    /**
     * Mode 0 styles title and subtitle, chooses arrow or switch, sets the checked state, hides
     * disabled items and applies the fragment's ToggleState for the row's id. Mode 1 styles the
     * tutorial name and applies per-position toggle states.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FontDetails fontDetails;
        switch (this.switchingField) {
            case 0:
                SettingViewHolder settingViewHolder = (SettingViewHolder) holder;
                SettingsMenuItem settingsMenuItem = (SettingsMenuItem) this.items.get(position);
                // The item's title names a shared font: "titleFont" selects the response's title
                // font, "subTitleFont" its subtitle font, and any other name yields null.
                if (settingsMenuItem.getTitle().getFont().equals("titleFont")) {
                    fontDetails = ((SettingsResponse) this.source).getTitleFont();
                } else {
                    fontDetails = settingsMenuItem.getTitle().getFont().equals("subTitleFont") ? ((SettingsResponse) this.source).getSubTitleFont() : null;
                }
                // Same lookup for the subtitle; for example, a subtitle font of "titleFont" styles
                // the subtitle with the response's title font.
                FontDetails subTitleFont = settingsMenuItem.getSubTitle().getFont().equals("titleFont") ? ((SettingsResponse) this.source).getTitleFont() : settingsMenuItem.getSubTitle().getFont().equals("subTitleFont") ? ((SettingsResponse) this.source).getSubTitleFont() : null;
                TextView titleView = settingViewHolder.itemName;
                titleView.setText(settingsMenuItem.getTitle().getText());
                applyFont(titleView, fontDetails);
                TextDetails subTitle = settingsMenuItem.getSubTitle();
                // An empty subtitle hides the view and skips applyFont, so subTitleFont is only
                // used when there is text.
                int length = subTitle.getText().length();
                TextView subTitleView = settingViewHolder.subItemName;
                if (length > 0) {
                    subTitleView.setVisibility(View.VISIBLE);
                    subTitleView.setText(subTitle.getText());
                    applyFont(subTitleView, subTitleFont);
                } else {
                    subTitleView.setVisibility(View.GONE);
                }
                String navigationType = settingsMenuItem.getNavigationType();
                // getClass() throws NullPointerException here if the navigation type is null,
                // before any use of it.
                navigationType.getClass();
                ImageView imageView = settingViewHolder.navArrow;
                SwitchCompat switchCompat = settingViewHolder.settingSwitch;
                // "detail" shows the arrow and "switch" shows the switch. Any other type leaves
                // both views as the holder's previous binding left them.
                if (navigationType.equals("detail")) {
                    imageView.setVisibility(View.VISIBLE);
                    switchCompat.setVisibility(View.GONE);
                } else if (navigationType.equals("switch")) {
                    imageView.setVisibility(View.GONE);
                    switchCompat.setVisibility(View.VISIBLE);
                }
                // Row clicks are handled by ProfileOptionClickListener, built with this adapter,
                // the navigation type and the item.
                settingViewHolder.itemView.setOnClickListener(new ProfileOptionClickListener(this, navigationType, settingsMenuItem, 1));
                String navigationId = settingsMenuItem.getNavigationId();
                navigationId.getClass();
                SettingFragment settingFragment = (SettingFragment) this.fragment;
                boolean checked;
                // Checked value by id: "camera" reads syncPending, "appnotifications" reads
                // notificationsEnabled, "wifi" reads wifiOnlyUpload, and any other id is false.
                switch (navigationId) {
                    case "camera":
                        checked = settingFragment.syncPending;
                        break;
                    case "appnotifications":
                        checked = settingFragment.notificationsEnabled;
                        break;
                    case "wifi":
                        checked = settingFragment.wifiOnlyUpload;
                        break;
                    default:
                        checked = false;
                        break;
                }
                // Clears the old listener first. Otherwise setChecked would fire the listener of a
                // previously bound item, writing that item's flag on the fragment and pushing
                // settings to the presenter.
                switchCompat.setOnCheckedChangeListener(null);
                switchCompat.setChecked(checked);
                // Attaches a listener for this item in mode 0, so user toggles update the fragment
                // flag that matches this row's id.
                switchCompat.setOnCheckedChangeListener(new SettingCheckedListener(this, settingsMenuItem, 0));
                // Disabled items collapse to GONE and 0x0. Enabled items get VISIBLE and a fresh
                // copy of rowLayoutParams, undoing an earlier collapse on a recycled holder.
                if (!settingsMenuItem.getEnabled()) {
                    settingViewHolder.itemView.setVisibility(View.GONE);
                    settingViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
                } else {
                    settingViewHolder.itemView.setVisibility(View.VISIBLE);
                    settingViewHolder.itemView.setLayoutParams(new RecyclerView.LayoutParams(this.rowLayoutParams));
                }
                // Sets the same fragment values again with the new listener attached. The switch
                // already holds them, so CompoundButton reports no change and the listener does
                // not run.
                if (((SettingsMenuItem) this.items.get(position)).getNavigationId().equals("appnotifications")) {
                    switchCompat.setChecked(settingFragment.notificationsEnabled);
                } else if (((SettingsMenuItem) this.items.get(position)).getNavigationId().equals("wifi")) {
                    switchCompat.setChecked(settingFragment.wifiOnlyUpload);
                } else if (((SettingsMenuItem) this.items.get(position)).getNavigationId().equals("camera")) {
                    switchCompat.setChecked(settingFragment.syncPending);
                }
                String itemNavigationId = settingsMenuItem.getNavigationId();
                itemNavigationId.getClass();
                // Applies the fragment's ToggleState for the id; "forwardEReceipts" and
                // "shoppixonline" both read forwardEReceiptsItem. Switch rows use
                // applySwitchVisibility so a dimmed row also disables its switch; unknown ids keep
                // their current state.
                switch (itemNavigationId) {
                    case "forwardEReceipts":
                        applyVisibility(settingViewHolder.itemView, settingFragment.forwardEReceiptsItem);
                        break;
                    case "shoppixonline":
                        applyVisibility(settingViewHolder.itemView, settingFragment.forwardEReceiptsItem);
                        break;
                    case "appnotifications":
                        applySwitchVisibility(settingViewHolder.itemView, switchCompat, settingFragment.appNotificationsItem);
                        break;
                    case "invitefriends":
                        applyVisibility(settingViewHolder.itemView, settingFragment.inviteFriendsItem);
                        break;
                    case "faq":
                        applyVisibility(settingViewHolder.itemView, settingFragment.faqItem);
                        break;
                    case "wifi":
                        applySwitchVisibility(settingViewHolder.itemView, switchCompat, settingFragment.sendViaWifiItem);
                        break;
                    case "tutorials":
                        applyVisibility(settingViewHolder.itemView, settingFragment.tutorialsItem);
                        break;
                    default:
                        break;
                }
                // stepView is hidden for switch rows and shown for every other navigation type.
                if (settingsMenuItem.getNavigationType().equals("switch")) {
                    settingViewHolder.stepView.setVisibility(View.GONE);
                    return;
                } else {
                    settingViewHolder.stepView.setVisibility(View.VISIBLE);
                    return;
                }
            default:
                // Tutorial mode: the name text always comes from the tutorial; styling comes from
                // the font it names.
                ItemNameViewHolder itemNameViewHolder = (ItemNameViewHolder) holder;
                itemNameViewHolder.nameView.setText(((Tutorial) this.items.get(position)).getName().getText());
                // "listFont" or "headerFont" picks that font from the TutorialMainItem. Any other
                // name keeps the styling left by the holder's previous binding.
                if (((Tutorial) this.items.get(position)).getName().getFont().equals("listFont")) {
                    itemNameViewHolder.nameView.setTypeface(FontUtils.getTypeface(((SettingsTutorialMainFragment) this.fragment).getActivity(), ((TutorialMainItem) this.source).getListFont().getWeight()));
                    // Unit 2 is TypedValue.COMPLEX_UNIT_SP. Color.parseColor accepts forms such as
                    // "#RRGGBB" and throws IllegalArgumentException for unknown colors.
                    itemNameViewHolder.nameView.setTextSize(2, Integer.valueOf(((TutorialMainItem) this.source).getListFont().getFontSize()).intValue());
                    itemNameViewHolder.nameView.setTextColor(Color.parseColor(((TutorialMainItem) this.source).getListFont().getColor()));
                } else if (((Tutorial) this.items.get(position)).getName().getFont().equals("headerFont")) {
                    itemNameViewHolder.nameView.setTypeface(FontUtils.getTypeface(((SettingsTutorialMainFragment) this.fragment).getActivity(), ((TutorialMainItem) this.source).getHeaderFont().getWeight()));
                    itemNameViewHolder.nameView.setTextSize(2, Integer.valueOf(((TutorialMainItem) this.source).getHeaderFont().getFontSize()).intValue());
                    itemNameViewHolder.nameView.setTextColor(Color.parseColor(((TutorialMainItem) this.source).getHeaderFont().getColor()));
                }
                // Resets the row to visible, enabled and full alpha so a recycled holder does not
                // keep dimming from another position.
                itemNameViewHolder.itemView.setVisibility(View.VISIBLE);
                itemNameViewHolder.itemView.setEnabled(true);
                itemNameViewHolder.itemView.setAlpha(1f);
                // Only the first two positions have toggles: 0 follows stepByStepTutorial and 1
                // follows videoTutorial. Ordinal 2 sets GONE without collapsing to 0x0.
                if (position == 0) {
                    int ordinal = ((SettingsTutorialMainFragment) this.fragment).stepByStepTutorial.ordinal();
                    if (ordinal == 0) {
                        itemNameViewHolder.itemView.setVisibility(View.VISIBLE);
                    } else if (ordinal == 1) {
                        itemNameViewHolder.itemView.setEnabled(false);
                        itemNameViewHolder.itemView.setClickable(false);
                        itemNameViewHolder.itemView.setAlpha(0.3f);
                    } else if (ordinal == 2) {
                        itemNameViewHolder.itemView.setVisibility(View.GONE);
                    }
                } else if (position == 1) {
                    int ordinal = ((SettingsTutorialMainFragment) this.fragment).videoTutorial.ordinal();
                    if (ordinal == 0) {
                        itemNameViewHolder.itemView.setVisibility(View.VISIBLE);
                    } else if (ordinal == 1) {
                        itemNameViewHolder.itemView.setEnabled(false);
                        itemNameViewHolder.itemView.setClickable(false);
                        itemNameViewHolder.itemView.setAlpha(0.3f);
                    } else if (ordinal == 2) {
                        itemNameViewHolder.itemView.setVisibility(View.GONE);
                    }
                }
                // The click listener carries the bound position.
                itemNameViewHolder.itemView.setOnClickListener(new ItemClickListener(position, 1, this));
                return;
        }
    }

    /**
     * viewType is ignored; the mode alone selects the layout. Each new settings row overwrites
     * rowLayoutParams with a copy of its inflated params. These are RecyclerView.LayoutParams
     * because inflating with the RecyclerView as parent generates them from it.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.switchingField) {
            case 0:
                View settingView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_settings, viewGroup, false);
                this.rowLayoutParams = new RecyclerView.LayoutParams((RecyclerView.LayoutParams) settingView.getLayoutParams());
                return new SettingViewHolder(settingView);
            default:
                return new ItemNameViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_main_tutorial, viewGroup, false));
        }
    }

    /**
     * Turns the weight into a typeface using the settings fragment's activity, the size into SP,
     * and the color string into a color int. The cast means it works only in mode 0.
     */
    public void applyFont(TextView textView, FontDetails fontDetails) {
        textView.setTypeface(FontUtils.getTypeface(((SettingFragment) this.fragment).getActivity(), fontDetails.getWeight()));
        textView.setTextSize(2, Integer.valueOf(fontDetails.getFontSize()).intValue());
        textView.setTextColor(Color.parseColor(fontDetails.getColor()));
    }
}
