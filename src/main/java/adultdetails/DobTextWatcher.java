package adultdetails;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valbelio.kantar.feature.demographic.householdadult.HouseholdAdultDetailsFragment;
import com.valbelio.kantar.feature.demographic.householdchild.HouseholdChildDetailsFragment;
import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.YearMonth;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Checks the year and month fields of a household member row on each edit and writes the date of
 * birth (the first of that month) into the member. Variant 0 sits on the year field, any other on
 * the month field; the fragment's continue state is refreshed after every check.
 */
public final class DobTextWatcher implements TextWatcher {
    public final BaseFragment fragment;
    public final EditText yearField;
    public final EditText monthField;
    public final TextView errorView;
    public final IndividualsModel model;
    public final int variant;

    public DobTextWatcher(BaseFragment fragment, EditText yearField, EditText monthField,
            TextView errorView, IndividualsModel model, int variant) {
        this.fragment = fragment;
        this.yearField = yearField;
        this.monthField = monthField;
        this.errorView = errorView;
        this.model = model;
        this.variant = variant;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String yearStr = yearField.getText().toString();
        String monthStr = monthField.getText().toString();
        int currYear = new YearMonth().getYear();

        if (!yearStr.isEmpty() && !monthStr.isEmpty()) {
            int year = Integer.parseInt(yearStr);
            int month = Integer.parseInt(monthStr);
            if (year < 1900 || year > currYear) {
                // Invalid year
                showError(R.string.individual_year_error, yearField);
            } else if (month < 1 || month > 12) {
                // Invalid month
                showError(R.string.individual_month_error, monthField);
            } else {
                // Month "3" and year "1985" give the first of March 1985.
                DateTimeFormatter fmt = DateTimeFormat.forPattern("dd-MM-yyyy");
                DateTime birthDate = fmt.parseDateTime("1-" + monthStr + "-" + yearStr)
                        .toLocalDate().toDateTimeAtStartOfDay(DateTimeZone.UTC).toDateTime();
                if (birthDate.isAfter(new DateTime())) {
                    errorView.setText(R.string.individual_dob_error);
                    errorView.setVisibility(View.VISIBLE);
                    yearField.setBackgroundResource(R.drawable.edit_text_error_background);
                    model.dob = null;
                    model.setDateofbirth("");
                } else {
                    errorView.setVisibility(View.GONE);
                    yearField.setBackgroundResource(R.drawable.edit_text_default_background);
                    monthField.setBackgroundResource(R.drawable.edit_text_default_background);
                    model.dob = birthDate;
                    model.setDateofbirth(birthDate.getYear() + "-"
                            + String.format("%02d", birthDate.getMonthOfYear()) + "-"
                            + String.format("%02d", birthDate.getDayOfMonth()));
                }
            }
        } else if (variant == 0 && yearStr.length() == 4) {
            // A full year with no month yet asks for the month.
            showError(R.string.individual_month_error, monthField);
        } else {
            // Year or month is missing
            showError(R.string.individual_dob_error, variant == 0 ? yearField : monthField);
        }
        refreshContinueState();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    /** Clears the member's date of birth and marks the given field. */
    private void showError(int messageRes, EditText field) {
        errorView.setText(messageRes);
        errorView.setVisibility(View.VISIBLE);
        model.dob = null;
        model.setDateofbirth("");
        yearField.setBackgroundResource(R.drawable.edit_text_default_background);
        monthField.setBackgroundResource(R.drawable.edit_text_default_background);
        field.setBackgroundResource(R.drawable.edit_text_error_background);
    }

    private void refreshContinueState() {
        if (fragment instanceof HouseholdAdultDetailsFragment) {
            ((HouseholdAdultDetailsFragment) fragment).validateIndividuals();
        } else if (fragment instanceof HouseholdChildDetailsFragment) {
            ((HouseholdChildDetailsFragment) fragment).updateContinueButton();
        }
    }
}
