/*
 * Checks a year-and-month birth date on each text change. The text of dayField is read as the year
 * and monthField as the month, and the date is taken as the 15th. The model's dateOfBirth is then
 * set or cleared while errorView hides or shows.
 */
package app.demographic.gender;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valbelio.kantar.feature.demographic.model.IndividualDetailModel;
import com.kantarworldpanel.shoppix.R;

import bundle.BundleBuilder;
import org.joda.time.format.DateTimeFormatter;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public final class DobWatcher implements TextWatcher {
    public final IndividualDetailModel model;
    public final EditText dayField;
    public final TextView errorView;
    public final EditText monthField;

    public DobWatcher(EditText dayField, EditText monthField, TextView errorView, IndividualDetailModel model) {
        this.dayField = dayField;
        this.monthField = monthField;
        this.errorView = errorView;
        this.model = model;
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        String dayValue = dayField.getText().toString();
        String monthValue = monthField.getText().toString();
        // Until both fields hold text nothing changes, and the model keeps its last value.
        if (dayValue.isEmpty() || monthValue.isEmpty()) {
            return;
        }

        // Years below 1900 are refused at once: 1899 shows the error and clears the date.
        if (Integer.parseInt(dayValue) >= 1900) {
            // The 15th stands for the whole month. For example, year 2000 and month 3 give
            // "15-3-2000".
            String dateStr = BundleBuilder.concat("15-", monthValue, "-", dayValue);
            try {
                DateTimeFormatter simpleD = org.joda.time.format.DateTimeFormat.forPattern("dd-MM-yyyy");
                DateTime dateTime = simpleD.parseDateTime(dateStr).withTimeAtStartOfDay();
                // Local midnight is moved to UTC with the same fields, so the example becomes
                // 2000-03-15T00:00 UTC.
                DateTime dob = dateTime.withZoneRetainFields(DateTimeZone.UTC).toDateTime();
                DateTime today3 = new DateTime();
                // The limit is tomorrow's date. Any month up to the current one passes, and a year
                // two ahead always fails.
                DateTime todayTimeZone = today3.plusDays(1).withZoneRetainFields(DateTimeZone.UTC);
                String strTodayDate = todayTimeZone.getDayOfMonth() + "-" + todayTimeZone.getMonthOfYear() + "-" + todayTimeZone.getYear();

                // A future date shows the error and clears the stored date.
                if (dob.isAfter(simpleD.parseDateTime(strTodayDate))) {
                    errorView.setText(R.string.individual_dob_error);
                    errorView.setVisibility(View.VISIBLE);
                    model.dateOfBirth = null;
                } else {
                    errorView.setVisibility(View.GONE);
                    model.dateOfBirth = dob;
                }
            } catch (Exception e) {
                // An unparsable month such as 13 lands here. The error then shows with whatever
                // text it last held.
                errorView.setVisibility(View.VISIBLE);
                model.dateOfBirth = null;
            }
        } else {
            errorView.setText(R.string.individual_dob_error);
            errorView.setVisibility(View.VISIBLE);
            model.dateOfBirth = null;
        }
    }

}
