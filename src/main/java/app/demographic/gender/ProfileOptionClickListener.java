/*
 * Click handler whose int type decides what a tap does. Every type except 1 fills a fragment's
 * gender dialog with that fragment's names array and a new GenderPickerClickListener, then shows
 * the dialog. The picker writes the choice back into the given EditText and model. Type 1 instead
 * handles a settings row: target is the SettingAdapter, text is a String naming the row kind, and
 * model is a SettingsMenuItem. Its navigation id is mapped to one SettingPresenter call.
 */
package app.demographic.gender;

import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;

import com.valbelio.kantar.feature.demographic.householdadult.HouseholdAdultDetailsFragment;
import com.valbelio.kantar.feature.demographic.householdchild.HouseholdChildDetailsFragment;
import com.valbelio.kantar.feature.demographic.individualnew.HouseholdDetailsFragment;
import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdAdultDetailsFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdChildDetailsFragment;
import com.valbelio.kantar.feature.main.setting.SettingAdapter;
import com.valbelio.kantar.feature.main.setting.SettingFragment;
import com.valbelio.kantar.feature.main.setting.SettingPresenter;
import com.valbelio.kantar.feature.main.setting.tutorial.model.SettingsMenuItem;

public final class ProfileOptionClickListener implements View.OnClickListener {
    /**
     * Holds a fragment or a SettingAdapter, depending on type. Likewise, text is an EditText for
     * the picker types and a String for type 1.
     */
    public final Object target;
    public final Object text;
    public final Parcelable model;
    public final int type;

    public ProfileOptionClickListener(Object obj, Object obj2, Parcelable parcelable, int i) {
        this.type = i;
        this.target = obj;
        this.text = obj2;
        this.model = parcelable;
    }

    @Override
    public void onClick(View v) {
        // Click types map to picker types as follows: 0 to 0, 2 to 1, 3 to 2, 4 to 3, and any
        // other value to 4. The fragment classes must match in each pair.
        switch (this.type) {
            case 0:
                HouseholdDetailsFragment householdDetailsFragment = (HouseholdDetailsFragment) this.target;
                // The array given to setItems is the same one the picker indexes with which, so
                // the dialog rows and the looked-up labels line up.
                householdDetailsFragment.genderPickerDialog.setItems(householdDetailsFragment.adultGenderNames, new GenderPickerClickListener(0, (IndividualDetailModel) this.model, (EditText) this.text, householdDetailsFragment));
                householdDetailsFragment.genderPickerDialog.show();
                return;
            case 1:
                SettingAdapter settingAdapter = (SettingAdapter) this.target;
                Object obj = this.text;
                int c;
                // Only the kinds "detail" and "webviewUrl" navigate; any other kind does nothing.
                // A text value that is not a String throws a ClassCastException here.
                if (((String) obj).equals("detail") || ((String) obj).equals("webviewUrl")) {
                    SettingFragment settingFragment = (SettingFragment) settingAdapter.fragment;
                    SettingsMenuItem settingsMenuItem = (SettingsMenuItem) this.model;
                    // An item without a navigation id is ignored.
                    if (settingsMenuItem.getNavigationId() != null) {
                        String navigationId = settingsMenuItem.getNavigationId();
                        // The id is first turned into a code from 0 to 7, and unknown ids become
                        // -1, which falls to the default and does nothing. For example, "faq"
                        // gives 6, which calls onFaqClicked.
                        switch (navigationId) {
                            case "privacypolicy":
                                c = 0;
                                break;
                            case "termsandconditions":
                                c = 1;
                                break;
                            case "forwardEReceipts":
                                c = 2;
                                break;
                            case "shoppixonline":
                                c = 3;
                                break;
                            case "myaccount":
                                c = 4;
                                break;
                            case "invitefriends":
                                c = 5;
                                break;
                            case "faq":
                                c = 6;
                                break;
                            case "tutorials":
                                c = 7;
                                break;
                            default:
                                c = -1;
                                break;
                        }
                        switch (c) {
                            case 0:
                                // Privacy policy and terms pass the item's external link on to the
                                // presenter. The other targets take no argument.
                                String externalLink = settingsMenuItem.getExternalLink();
                                ((SettingPresenter) settingFragment.getPresenter()).onPrivacyPolicyClicked(externalLink);
                                return;
                            case 1:
                                String externalLink2 = settingsMenuItem.getExternalLink();
                                ((SettingPresenter) settingFragment.getPresenter()).onTermsClicked(externalLink2);
                                return;
                            case 2:
                                ((SettingPresenter) settingFragment.getPresenter()).onForwardEReceiptsClicked();
                                return;
                            case 3:
                                ((SettingPresenter) settingFragment.getPresenter()).onForwardEReceiptsClicked();
                                return;
                            case 4:
                                ((SettingPresenter) settingFragment.getPresenter()).onMyAccountClicked();
                                return;
                            case 5:
                                ((SettingPresenter) settingFragment.getPresenter()).onInviteFriendsClicked();
                                return;
                            case 6:
                                ((SettingPresenter) settingFragment.getPresenter()).onFaqClicked();
                                return;
                            case 7:
                                ((SettingPresenter) settingFragment.getPresenter()).onTutorialsClicked();
                                return;
                            default:
                                return;
                        }
                    }
                    return;
                }
                return;
            case 2:
                UpdateHouseholdAdultDetailsFragment updateHouseholdAdultDetailsFragment = (UpdateHouseholdAdultDetailsFragment) this.target;
                // The model and EditText are handed on unchanged, so the picker updates the same
                // row that was clicked.
                updateHouseholdAdultDetailsFragment.genderDialog.setItems(updateHouseholdAdultDetailsFragment.requiredGenderNames, new GenderPickerClickListener(1, (IndividualsModel) this.model, (EditText) this.text, updateHouseholdAdultDetailsFragment));
                updateHouseholdAdultDetailsFragment.genderDialog.show();
                return;
            case 3:
                UpdateHouseholdChildDetailsFragment updateHouseholdChildDetailsFragment = (UpdateHouseholdChildDetailsFragment) this.target;
                updateHouseholdChildDetailsFragment.genderPicker.setItems(updateHouseholdChildDetailsFragment.genderOptions, new GenderPickerClickListener(2, (IndividualsModel) this.model, (EditText) this.text, updateHouseholdChildDetailsFragment));
                updateHouseholdChildDetailsFragment.genderPicker.show();
                return;
            case 4:
                HouseholdAdultDetailsFragment householdAdultDetailsFragment = (HouseholdAdultDetailsFragment) this.target;
                householdAdultDetailsFragment.genderDialog.setItems(householdAdultDetailsFragment.genderOptions, new GenderPickerClickListener(3, (IndividualsModel) this.model, (EditText) this.text, householdAdultDetailsFragment));
                householdAdultDetailsFragment.genderDialog.show();
                return;
            default:
                // Reached for any type other than 0 to 4, and pairs with picker type 4.
                HouseholdChildDetailsFragment householdChildDetailsFragment = (HouseholdChildDetailsFragment) this.target;
                householdChildDetailsFragment.genderDialog.setItems(householdChildDetailsFragment.genderOptions, new GenderPickerClickListener(4, (IndividualsModel) this.model, (EditText) this.text, householdChildDetailsFragment));
                householdChildDetailsFragment.genderDialog.show();
                return;
        }
    }
}
