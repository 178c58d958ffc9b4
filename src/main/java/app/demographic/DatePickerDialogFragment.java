/*
 * Shows a date-picker dialog. Its first date comes from the fragment arguments, and its latest
 * selectable day is today, or today moved back by the minimum age when age restriction is on.
 * newInstance packs the date into the arguments bundle, and onCreate copies it into the fields
 * that onCreateDialog then reads. Tapping OK hands the picker to DialogClickListener kind 0. That
 * listener reports the chosen date to listener and dismisses the dialog.
 */
package app.demographic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import app.permission.PermissionDialogCancelListener;
import com.valbelio.kantar.shared.KantarApp;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import java.util.Calendar;
import java.util.Locale;

public class DatePickerDialogFragment extends DialogFragment {
    public int    year;
    public int    month;
    public int    dayOfMonth;

    /**
     * Set by the caller after creation. DialogClickListener casts it to DateSetListener, so it
     * must implement that interface. When it is null, OK closes the dialog without reporting.
     */
    public BaseFragment listener;

    public boolean ageRestricted;

    /**
     * Negated so that rolling the YEAR field by it moves a date back by minAge years. Being
     * static, it is fixed when the class is initialized.
     */
    public static final int    AGE_RESTRICTION_OFFSET = -KantarApp.minAge;

    public DatePickerDialogFragment() {}

    // Constructor used by newInstance; the argument is ignored.
    public DatePickerDialogFragment(int ignored) {}

    public static DatePickerDialogFragment newInstance(int year, int month, int dayOfMonth) {
        DatePickerDialogFragment datePickerDialogFragment = new DatePickerDialogFragment(0);
        Bundle dialogAgs = new Bundle();
        dialogAgs.putInt("YEAR", year);
        dialogAgs.putInt("MONTH", month);
        dialogAgs.putInt("DAY_OF_MONTH", dayOfMonth);
        // Always false here, so dialogs made by newInstance cap the date at today.
        dialogAgs.putBoolean("AGE_RESTRICTION", false);
        datePickerDialogFragment.setArguments(dialogAgs);
        return datePickerDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires arguments to be set, as newInstance does. With the no-argument constructor
        // alone, getArguments() returns null and these reads throw.
        year = getArguments().getInt("YEAR");
        month = getArguments().getInt("MONTH");
        dayOfMonth = getArguments().getInt("DAY_OF_MONTH");
        ageRestricted = getArguments().getBoolean("AGE_RESTRICTION");
        // Changes the process-wide default locale, so every later locale-dependent call in the app
        // is affected, not just this dialog.
        Locale.setDefault(Locale.UK);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialozgView = inflater.inflate(R.layout.custom_date_picker, null);

        final DatePicker picker = (DatePicker) dialozgView.findViewById(R.id.dpDate);
        final Calendar currentCal = Calendar.getInstance();
        if (ageRestricted) {
            // With minAge 18, the cap becomes the current moment on the same calendar day 18 years
            // earlier.
            currentCal.roll(Calendar.YEAR, AGE_RESTRICTION_OFFSET);
        }
        picker.setMaxDate(currentCal.getTimeInMillis());
        // No date-changed listener is passed. The picked values are read from the picker only when
        // OK is tapped.
        picker.init(year, month, dayOfMonth, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialozgView);

        // The picker is passed as data so the OK listener can read the year, month and day at tap
        // time.
        builder.setPositiveButton(getResources().getString(R.string.date_picker_ok_button),
                new DialogClickListener(this, picker, 0));
        builder.setNegativeButton(getResources().getString(R.string.date_picker_cancel_button),
                new PermissionDialogCancelListener(1));

        return builder.create();
    }
}
