/*
 * Opens a date-of-birth picker for one household member on the refresh-profile question screen,
 * unless that member is the main earner or main shopper, in which case it only shows a message.
 * The picker is seeded from the stored birth date or from a default age, and its result comes back
 * through a MultiTypeHolder callback.
 */
package app.refreshprofile;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.core.MultiTypeHolder;
import app.refreshprofile.demographic.DatePickerFragment;

import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.valbelio.kantar.feature.refreshprofile.householdnew.RefreshHouseholdQuestionFragment;
import com.valbelio.kantar.shared.KantarApp;
import com.kantarworldpanel.shoppix.R;

import org.joda.time.DateTime;

public final class DateOfBirthClickListener
implements View.OnClickListener {
    public final TextView dateView;
    public final IndividualDetailModel model;
    public final RefreshHouseholdQuestionFragment fragment;

    public DateOfBirthClickListener(RefreshHouseholdQuestionFragment refreshHouseholdQuestionFragment, IndividualDetailModel individualDetailModel, TextView textView) {
        this.fragment = refreshHouseholdQuestionFragment;
        this.model = individualDetailModel;
        this.dateView = textView;
    }

    @Override
    public final void onClick(View view) {
        IndividualDetailModel model = this.model;
        boolean mainEarnerOrShopper = model.isMainEarnerOrShopper();
        RefreshHouseholdQuestionFragment fragment = this.fragment;
        // For a main earner or shopper, show one message per role held and leave the picker
        // closed; a member holding both roles gets both messages.
        if (mainEarnerOrShopper) {
            Boolean isMainEarner = model.isMainEarner;
            if (isMainEarner != null && isMainEarner.booleanValue()) {
                RefreshHouseholdQuestionFragment.showMessageResource(fragment, R.string.refresh_profile_household_main_earner_change_data);
            }
            Boolean isMainShopper = model.isMainShopper;
            if (isMainShopper != null && isMainShopper.booleanValue()) {
                RefreshHouseholdQuestionFragment.showMessageResource(fragment, R.string.refresh_profile_household_main_shopper_change_data);
            }
            return;
        }
        // With no stored birth date the picker starts KantarApp.minAge years before now; for
        // example, a minAge of 18 seeds it 18 years before today.
        DateTime fallback = new DateTime().minusYears(KantarApp.minAge);
        DateTime dateOfBirth = model.dateOfBirth;
        // Time of day is dropped so only the calendar date feeds the bundle; a birth date on the
        // 15th of March gives MONTH 2 and DAY_OF_MONTH 15.
        DateTime parts = (dateOfBirth != null ? dateOfBirth : fallback).withTimeAtStartOfDay();
        int year = parts.getYear();
        // months are passed zero-based
        int month = parts.getMonthOfYear() - 1;
        int day = parts.getDayOfMonth();
        Bundle bundle = new Bundle();
        bundle.putInt("YEAR", year);
        bundle.putInt("MONTH", month);
        bundle.putInt("DAY_OF_MONTH", day);
        bundle.putBoolean("AGE_RESTRICTION", false);
        DatePickerFragment picker = new DatePickerFragment(0);
        picker.setArguments(bundle);
        // The picked date returns through this holder, built with code 26, which keeps a reference
        // to this listener.
        picker.listener = new MultiTypeHolder(this, 26);
        picker.show(fragment.getFragmentManager(), "DATE_PICKER");
    }
}
