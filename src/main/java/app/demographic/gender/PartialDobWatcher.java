/*
 * Runs the same year-and-month birth date check as DobWatcher, except that the month may be left
 * blank. The text of dayField is read as the year and must be present. A blank monthField is
 * replaced by the current month before the date is built as the 15th. The model's dateOfBirth is
 * then set or cleared while errorView shows or hides.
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

public final class PartialDobWatcher implements TextWatcher {
    public final IndividualDetailModel model;
    public final EditText dayField;
    public final TextView errorView;
    public final EditText monthField;

    public PartialDobWatcher(EditText dayField, EditText monthField, TextView errorView, IndividualDetailModel model) {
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
        // Only dayField is required. With it empty nothing happens, and the model keeps its last
        // value.
        if (!dayValue.isEmpty()) {
            if (monthValue.isEmpty()) {
                // Without a month the current one is used
                DateTime now = new DateTime();
                // For example, in March, year 2000 with a blank month is checked as "15-3-2000".
                // In the current year on the 10th of a month, the 15th lies after tomorrow, so a
                // blank month shows the error.
                monthValue = Integer.toString(now.getMonthOfYear());
            }

            // Below 1900 the error shows and the date clears, for example with 1899.
            if (Integer.parseInt(dayValue) >= 1900) {
                String dateStr = BundleBuilder.concat("15-", monthValue, "-", dayValue);
                try {
                    DateTimeFormatter simpleD = org.joda.time.format.DateTimeFormat.forPattern("dd-MM-yyyy");
                    DateTime dateTime = simpleD.parseDateTime(dateStr).withTimeAtStartOfDay();
                    // Local midnight of the 15th is kept field for field in UTC. It is compared
                    // below with tomorrow's date.
                    DateTime dob = dateTime.withZoneRetainFields(DateTimeZone.UTC).toDateTime();
                    DateTime today3 = new DateTime();
                    DateTime todayTimeZone = today3.plusDays(1).withZoneRetainFields(DateTimeZone.UTC);
                    String strTodayDate = todayTimeZone.getDayOfMonth() + "-" + todayTimeZone.getMonthOfYear() + "-" + todayTimeZone.getYear();

                    // The date is stored only when the error does not show; a future date or a
                    // parse failure clears it.
                    if (dob.isAfter(simpleD.parseDateTime(strTodayDate))) {
                        errorView.setText(R.string.individual_dob_error);
                        errorView.setVisibility(View.VISIBLE);
                        model.dateOfBirth = null;
                    } else {
                        errorView.setVisibility(View.GONE);
                        model.dateOfBirth = dob;
                    }
                } catch (Exception e) {
                    // An unparsable month such as 13 lands here. The error text keeps whatever it
                    // last held.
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
}
