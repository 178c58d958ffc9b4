/*
 * Callback for a date picked in DatePickerDialogFragment, with the month zero-based as DatePicker
 * reports it.
 */
package app.demographic;

public interface DateSetListener {

    void onDateSet(int year, int month, int day);
}
