package app.refreshprofile.demographic;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;

import app.core.MultiTypeHolder;
import app.demographic.DatePickerDialogFragment;
import app.demographic.DialogClickListener;
import app.permission.PermissionDialogCancelListener;
import com.kantarworldpanel.shoppix.R;

import java.util.Calendar;

/**
 * Date picker of the profile refresh household screen. The chosen date goes to the member held by
 * listener (see DialogClickListener); arguments as for DatePickerDialogFragment.
 */
public class DatePickerFragment extends DialogFragment {
    public int year;
    public int month;
    public int dayOfMonth;
    public boolean ageRestricted;

    /**
     * Holds the DateOfBirthClickListener of the member row. Without it the date is dropped.
     */
    public MultiTypeHolder listener;

    public DatePickerFragment() {}

    // The argument is ignored.
    public DatePickerFragment(int ignored) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        year = getArguments().getInt("YEAR");
        month = getArguments().getInt("MONTH");
        dayOfMonth = getArguments().getInt("DAY_OF_MONTH");
        ageRestricted = getArguments().getBoolean("AGE_RESTRICTION");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_date_picker, null);

        final DatePicker picker = (DatePicker) dialogView.findViewById(R.id.dpDate);
        final Calendar currentCal = Calendar.getInstance();
        if (ageRestricted) {
            currentCal.roll(Calendar.YEAR, DatePickerDialogFragment.AGE_RESTRICTION_OFFSET);
        }
        picker.setMaxDate(currentCal.getTimeInMillis());
        picker.init(year, month, dayOfMonth, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(dialogView);
        // Any kind other than 0 and 1 stores the date through the listener's holder.
        builder.setPositiveButton(getResources().getString(R.string.date_picker_ok_button),
                new DialogClickListener(this, picker, 2));
        builder.setNegativeButton(getResources().getString(R.string.date_picker_cancel_button),
                new PermissionDialogCancelListener(1));
        return builder.create();
    }
}
