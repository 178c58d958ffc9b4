/*
 * Checks a child's month and year of birth as typed into two fields and keeps the individual's
 * date of birth in step with them. On each edit both fields are read again. A year from 1900 to
 * the current year and a month from 1 to 12 are joined with a day from StringUtils.dayOfMonth to
 * form a date. That date is stored if it is not after the start of yesterday or if it falls in the
 * current month of the current year. Other outcomes clear the model and show an error, most paths
 * end by calling the fragment's onDobChanged, and the variant picks between two rule sets.
 */
package app.auth;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdChildDetailsFragment;
import com.kantarworldpanel.shoppix.R;

import util.StringUtils;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.YearMonth;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public final class ChildDobTextWatcher implements TextWatcher {
    /**
     * y supplies the year text and m the month text, err is the error label, and mdl is the model
     * whose dob and date-of-birth string are rewritten. Variant 0 selects the first rule set and
     * any other value the second.
     */
    public final UpdateHouseholdChildDetailsFragment fragment; public final EditText y,m; public final TextView err; public final IndividualsModel mdl; public final int variant;
    public ChildDobTextWatcher(UpdateHouseholdChildDetailsFragment f,EditText y_,EditText m_,TextView e,IndividualsModel mm,int v_) { fragment=f; y=y_; m=m_; err=e; mdl=mm; variant=v_; }

    /**
     * The callback arguments are ignored. Both fields are read again each time, so the result
     * reflects their current contents only.
     */
    @Override public void onTextChanged(CharSequence s,int t,int b,int c) {
        switch (variant) {
            case 0: {
                // DOB month/year
                String yearStr  = y.getText().toString();
                String monthStr = m.getText().toString();

                int currYear  = new YearMonth().getYear();
                // This is the current month in the default zone. Together with currYear it
                // identifies the current month, which is let through without the future check
                // below.
                int currMonth2 = (new DateTime()).getMonthOfYear();

                if (!yearStr.isEmpty() && !monthStr.isEmpty()) {

                    int year  = Integer.parseInt(yearStr);
                    int month = Integer.parseInt(monthStr);

                    if (year >= 1900 && year <= currYear) {
                        if (month > 0 && month <= 12) {
                            // The day part comes from StringUtils.dayOfMonth for this year and
                            // month. With the month and year it forms d-M-y text for the
                            // dd-MM-yyyy pattern below.
                            String dobString = StringUtils.dayOfMonth(year, month) + "-"+ monthStr +"-"+ yearStr;
                            try {

                                DateTimeFormatter fmt = DateTimeFormat.forPattern("dd-MM-yyyy");
                                DateTimeZone zone = DateTimeZone.UTC;
                                // The parsed date is moved to the start of its day in UTC before
                                // being compared and stored.
                                DateTime birthDate = fmt.parseDateTime(dobString).toLocalDate().toDateTimeAtStartOfDay(zone).toDateTime();
                                DateTime now = new DateTime();
                                DateTime df = now.minusDays(1).withZone(zone);
                                // This gives the start of yesterday, taken from yesterday's UTC
                                // day, month and year and parsed back with the same pattern.
                                DateTime formattedNow = fmt.parseDateTime(""+df.getDayOfMonth()+"-"+df.getMonthOfYear()+"-"+df.getYear());

                                // The current month of the current year skips the future check:
                                // errors are hidden and the date is stored below even if its day
                                // is after yesterday. Earlier months go through the isAfter test.
                                // Later months of the current year fail that test and are
                                // rejected.
                                if(month == currMonth2 && year == currYear) {
                                    err.setVisibility(View.GONE);
                                    y.setBackgroundResource(R.drawable.edit_text_default_background);
                                    m.setBackgroundResource(R.drawable.edit_text_default_background);
                                }else if(birthDate.isAfter(formattedNow)){
                                    // A rejected date shows the date-of-birth error and marks the
                                    // year field. It nulls dob and blanks the string so no earlier
                                    // valid date survives, then notifies the fragment.
                                    err.setText(R.string.individual_dob_error);
                                    err.setVisibility(View.VISIBLE);
                                    y.setBackgroundResource(R.drawable.edit_text_error_background);
                                    mdl.dob = null;
                                    mdl.setDateofbirth("");
                                    fragment.onDobChanged();
                                    return;
                                }else {
                                    // The error is hidden and both backgrounds are reset, undoing
                                    // marks left by earlier keystrokes.
                                    err.setVisibility(View.GONE);
                                    y.setBackgroundResource(R.drawable.edit_text_default_background);
                                    m.setBackgroundResource(R.drawable.edit_text_default_background);
                                }

                                mdl.dob = birthDate;
                                // The date is stored as zero-padded year-month-day: year Y and
                                // month 3 give Y-03-dd, with dd as the chosen day padded to two
                                // digits.
                                mdl.setDateofbirth(""+birthDate.getYear()+"-"+String.format("%02d", birthDate.getMonthOfYear())+"-"+String.format("%02d", birthDate.getDayOfMonth()));

                                // The fragment is told only after both dob and the string hold the
                                // new value.
                                fragment.onDobChanged();
                                return;
                            } catch (Exception e) {
                                // A parse failure clears the model and marks the year field,
                                // leaving the error text as last set.
                                err.setVisibility(View.VISIBLE);
                                mdl.dob = null;
                                mdl.setDateofbirth("");
                                y.setBackgroundResource(R.drawable.edit_text_error_background);
                            }
                        } else {
                            // Invalid month
                            err.setText(R.string.individual_month_error);
                            err.setVisibility(View.VISIBLE);
                            mdl.dob = null;
                            mdl.setDateofbirth("");
                            // An out-of-range month with a valid year marks only the month field
                            // and resets the year field.
                            y.setBackgroundResource(R.drawable.edit_text_default_background);
                            m.setBackgroundResource(R.drawable.edit_text_error_background);
                            fragment.onDobChanged();
                        }
                    } else {
                        // Invalid year
                        err.setText(R.string.individual_year_error);
                        err.setVisibility(View.VISIBLE);
                        mdl.dob = null;
                        mdl.setDateofbirth("");
                        y.setBackgroundResource(R.drawable.edit_text_error_background);
                        fragment.onDobChanged();
                    }
                } else if (yearStr.length() == 4 && monthStr.isEmpty()){
                    int year  = Integer.parseInt(yearStr);
                    if (year >= 1900 && year <= currYear ) {
                        // Invalid month
                        err.setText(R.string.individual_month_error);
                        err.setVisibility(View.VISIBLE);
                        mdl.dob = null;
                        mdl.setDateofbirth("");
                        y.setBackgroundResource(R.drawable.edit_text_default_background);
                        m.setBackgroundResource(R.drawable.edit_text_error_background);
                        fragment.onDobChanged();
                    } else {
                        // Invalid year
                        err.setText(R.string.individual_year_error);
                        err.setVisibility(View.VISIBLE);
                        mdl.dob = null;
                        mdl.setDateofbirth("");
                        y.setBackgroundResource(R.drawable.edit_text_error_background);
                        fragment.onDobChanged();
                    }
                } else{
                    // Year or month is missing
                    err.setText(R.string.individual_dob_error);
                    // Reached when the year is empty, or when the month is empty and the year is
                    // not four characters long. Both fields are marked.
                    err.setVisibility(View.VISIBLE);
                    mdl.dob = null;
                    mdl.setDateofbirth("");
                    y.setBackgroundResource(R.drawable.edit_text_error_background);
                    m.setBackgroundResource(R.drawable.edit_text_error_background);
                    fragment.onDobChanged();
                }
                break;
            }
            // In any other variant, a year without a month falls to the missing case. An
            // out-of-range year also sets the month background from the month's own validity.
            default: {
                // DOB month/year
                String yearStr  = y.getText().toString();
                String monthStr = m.getText().toString();

                int currYear  = new YearMonth().getYear();
                int currMonth2 = (new DateTime()).getMonthOfYear();

                if (!yearStr.isEmpty() && !monthStr.isEmpty()) {

                    int year  = Integer.parseInt(yearStr);
                    int month = Integer.parseInt(monthStr);

                    if (year >= 1900 && year <= currYear) {
                        if (month > 0 && month <= 12) {
                            String dobString = StringUtils.dayOfMonth(year, month) + "-"+ monthStr +"-"+ yearStr;
                            try {

                                DateTimeFormatter fmt = DateTimeFormat.forPattern("dd-MM-yyyy");
                                DateTimeZone zone = DateTimeZone.UTC;
                                DateTime birthDate = fmt.parseDateTime(dobString).toLocalDate().toDateTimeAtStartOfDay(zone).toDateTime();
                                DateTime now = new DateTime();
                                DateTime df = now.minusDays(1).withZone(zone);
                                DateTime formattedNow = fmt.parseDateTime(""+df.getDayOfMonth()+"-"+df.getMonthOfYear()+"-"+df.getYear());

                                // This is the same current-month allowance as in variant 0.
                                if(month == currMonth2 && year == currYear) {
                                    err.setVisibility(View.GONE);
                                    y.setBackgroundResource(R.drawable.edit_text_default_background);
                                    m.setBackgroundResource(R.drawable.edit_text_default_background);
                                }else if(birthDate.isAfter(formattedNow)){
                                    err.setText(R.string.individual_dob_error);
                                    err.setVisibility(View.VISIBLE);
                                    y.setBackgroundResource(R.drawable.edit_text_error_background);
                                    mdl.dob = null;
                                    mdl.setDateofbirth("");
                                    fragment.onDobChanged();
                                    return;
                                }else {
                                    err.setVisibility(View.GONE);
                                    y.setBackgroundResource(R.drawable.edit_text_default_background);
                                    m.setBackgroundResource(R.drawable.edit_text_default_background);
                                }

                                mdl.dob = birthDate;
                                mdl.setDateofbirth(""+birthDate.getYear()+"-"+String.format("%02d", birthDate.getMonthOfYear())+"-"+String.format("%02d", birthDate.getDayOfMonth()));

                                fragment.onDobChanged();
                                return;
                            } catch (Exception e) {
                                // In this variant a parse failure marks the month field instead of
                                // the year field. The error text stays as last set.
                                err.setVisibility(View.VISIBLE);
                                mdl.dob = null;
                                mdl.setDateofbirth("");
                                m.setBackgroundResource(R.drawable.edit_text_error_background);
                            }
                        } else {
                            // Invalid month
                            err.setText(R.string.individual_month_error);
                            err.setVisibility(View.VISIBLE);
                            mdl.dob = null;
                            mdl.setDateofbirth("");
                            y.setBackgroundResource(R.drawable.edit_text_default_background);
                            m.setBackgroundResource(R.drawable.edit_text_error_background);
                            fragment.onDobChanged();
                        }
                    } else {
                        // Invalid year
                        if (month > 0 && month <= 12) {
                            // With a valid month, only the year field is shown as wrong and the
                            // month field is reset.
                            err.setText(R.string.individual_year_error);
                            err.setVisibility(View.VISIBLE);
                            mdl.dob = null;
                            mdl.setDateofbirth("");
                            y.setBackgroundResource(R.drawable.edit_text_error_background);
                            m.setBackgroundResource(R.drawable.edit_text_default_background);
                            fragment.onDobChanged();
                        }else {
                            // Invalid year and month
                            err.setText(R.string.individual_year_error);
                            // Both fields are marked, but the year message is the one shown.
                            err.setVisibility(View.VISIBLE);
                            mdl.dob = null;
                            mdl.setDateofbirth("");
                            y.setBackgroundResource(R.drawable.edit_text_error_background);
                            m.setBackgroundResource(R.drawable.edit_text_error_background);
                            fragment.onDobChanged();
                        }
                    }
                }  else{
                    // Year or month is missing
                    err.setText(R.string.individual_dob_error);
                    err.setVisibility(View.VISIBLE);
                    mdl.dob = null;
                    mdl.setDateofbirth("");
                    // Only the month field is marked here, and the year background stays as it
                    // was.
                    m.setBackgroundResource(R.drawable.edit_text_error_background);
                    fragment.onDobChanged();
                }
                break;
            }
        }
    }
    /**
     * Only onTextChanged does work; the other two callbacks are empty.
     */
    @Override public void beforeTextChanged(CharSequence a,int b,int c,int d){}
    @Override public void afterTextChanged(Editable e){}
}
