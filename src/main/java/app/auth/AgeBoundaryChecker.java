/*
 * Decides whether an individual's stored birth date makes them at least sixteen. There is an
 * allowance when the birth month matches the month sixteen years back.
 */
package app.auth;

import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserService;

import app.demographic.dialog.GenderOptionsAdapter;
import org.joda.time.DateTime;

public final class AgeBoundaryChecker extends BaseFeedbackPresenter {
    public final  UserService service;
    public GenderOptionsAdapter dateHelper;
    public boolean active=false;

    public AgeBoundaryChecker(UserService service) { this.service=service; }

    /**
     * Returns false when dob is null. Both dates are rebuilt as year-month-day text and parsed
     * with the model's own formatter, so the two sides are built the same way.
     */
    public boolean isAtSixteenBoundary(IndividualsModel individualsModel) {
        boolean checkForSixteenAge = false ;
        if(individualsModel.dob!= null) {
            //create datetime using current system datetime
            DateTime dateTimeNow = new DateTime();
            DateTime dateTime16YO = dateTimeNow.minusYears(16);
            DateTime dob16YOStartOfDay = individualsModel.formatter.parseDateTime(dateTime16YO.getYear() + "-" + dateTime16YO.getMonthOfYear()+ "-" + dateTime16YO.getDayOfMonth());
            DateTime dob = individualsModel.formatter.parseDateTime(individualsModel.dob.getYear() + "-" + individualsModel.dob.getMonthOfYear()+ "-" + individualsModel.dob.getDayOfMonth());
            int year = dateTime16YO.getYear();
            int monthOfYear = dateTime16YO.getMonthOfYear();
            int dayOfMonth = dateTime16YO.getDayOfMonth();
            int monthOfYear1 = individualsModel.dob.getMonthOfYear();
            // When dob has the same year and month as the date sixteen years back and today's day
            // of month is below 15, the result is true at once. For example, on the 10th, a dob on
            // the 1st of that month sixteen years earlier counts. Otherwise the result is true
            // only when dob is on or before that date.
            if(year == individualsModel.dob.getYear() &&
                    monthOfYear== monthOfYear1 &&
                    dayOfMonth < 15) {
                return true;
            }
            if(dob.isBefore(dob16YOStartOfDay) ||
                    dob.isEqual(dob16YOStartOfDay)) {
                checkForSixteenAge = true;
            }
        }
        return checkForSixteenAge;
    }
}
