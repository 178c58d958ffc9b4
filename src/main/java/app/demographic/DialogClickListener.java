/*
 * Handles a dialog button tap by kind. Kind 0 reports a DatePicker's date to its dialog fragment's
 * listener, kind 1 launches the email app tapped in a chooser list, and other kinds write a picked
 * date of birth into a profile-refresh screen. Host and data are fixed at construction and cast on
 * every tap, so a pairing that does not fit the kind fails with ClassCastException.
 */
package app.demographic;

import android.app.Fragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import app.core.EmailApp;
import app.core.MultiTypeHolder;
import app.refreshprofile.DateOfBirthClickListener;
import app.refreshprofile.demographic.DatePickerFragment;

import com.valbelio.kantar.feature.tutorial.page.TutorialPageActiveSubmissionFragment;
import com.valbelio.kantar.shared.KantarApp;
import com.kantarworldpanel.shoppix.R;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * One dialog button listener for three dialogs. kind fixes what host and data must be: 0 is a
 * DatePickerDialogFragment with its DatePicker, 1 is a TutorialPageActiveSubmissionFragment with
 * an ArrayList of EmailApp, any other value is a DatePickerFragment with a DatePicker.
 */
public class DialogClickListener implements DialogInterface.OnClickListener {
    public final int               kind;
    public final Fragment          host;
    public final Object            data;

    public DialogClickListener(final Fragment host, final Object data, final int kind) {
        this.kind = kind;
        this.host = host;
        this.data = data;
    }

    @Override
    public void onClick(final DialogInterface dialog, final int which) {
        switch (this.kind) {
            case 0: {
                final DatePicker         picker = (DatePicker)this.data;
                final DatePickerDialogFragment dialogFragment = (DatePickerDialogFragment)this.host;
                // A null listener only closes the dialog, without reporting the date.
                if(dialogFragment.listener != null) {
                    ((DateSetListener) dialogFragment.listener).onDateSet(picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
                }
                dialog.dismiss();
            } break;
            case 1: {
                final String tag = TutorialPageActiveSubmissionFragment.TAG;
                final TutorialPageActiveSubmissionFragment fragment = (TutorialPageActiveSubmissionFragment)this.host;
                // The tutorial page is finished first, whether or not the chosen email app can
                // then be launched.
                fragment.finish();
                // which is the index of the tapped item in the EmailApp list.
                final String packageName = ((EmailApp)((ArrayList)this.data).get(which)).packageName;
                // getLaunchIntentForPackage returns null when the package has no launcher activity
                // or is not installed, which leads to the toast.
                final Intent launchIntent = fragment.getActivity().getPackageManager()
                        .getLaunchIntentForPackage(packageName);
                if(launchIntent != null) {
                    fragment.startActivity(launchIntent);
                } else {
                    Toast.makeText(fragment.getActivity(), "Unable to open email app", Toast.LENGTH_SHORT).show();
                }
            } break;

            default: {
                final DatePicker         picker = (DatePicker)this.data;
                final DatePickerFragment fragment = (DatePickerFragment)this.host;
                // holder.target must be a DateOfBirthClickListener. Its dateView, fragment and
                // model receive the result.
                final MultiTypeHolder holder = fragment.listener;

                if(holder != null) {

                    final int year = picker.getYear();
                    final int month = picker.getMonth();
                    final int day = picker.getDayOfMonth();

                    final DateTime mostOldTime = new DateTime().minusYears(KantarApp.minAge);
                    // DatePicker months are zero-based and Joda months one-based, hence month + 1:
                    // picker month 0 with day 15 becomes the 15th of January. withZoneRetainFields
                    // keeps the local-midnight fields but labels them UTC, so the result is
                    // midnight UTC of the picked day in any device zone.
                    final DateTime date = new DateTime().withTimeAtStartOfDay().withDate(year, month + 1, day)
                            .withZoneRetainFields(DateTimeZone.UTC).toDateTime();

                    ((DateOfBirthClickListener) holder.target).dateView.setText(date.toString("dd/MM/yyyy"));
                    int color = ContextCompat.getColor(((DateOfBirthClickListener) holder.target).fragment.getActivity(), R.color.textColorDark);
                    ((DateOfBirthClickListener) holder.target).dateView.setTextColor(color);
                    ((DateOfBirthClickListener) holder.target).model.dateOfBirth = date;
                }
                // The dialog closes even when no holder is set, and the tap is then dropped.
                dialog.dismiss();
            } break;
        }
    }
}
