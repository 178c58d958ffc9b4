package app.auth;

import com.valbelio.kantar.feature.demographic.model.IndividualsModel;
import com.valbelio.kantar.shared.android.BasePresenter;
import com.valbelio.kantar.shared.di.service.UserService;

import app.demographic.dialog.GenderOptionsAdapter;
import org.joda.time.DateTime;

/**
 * Decides whether an individual's date of birth falls on the sixteen-year boundary. A null dob
 * always gives false.
 */
public final class AgeBoundaryChecker extends BasePresenter {
    public final  UserService service;
    public GenderOptionsAdapter dateHelper;
    public boolean active=false;

    public AgeBoundaryChecker(UserService service) { this.service=service; }

    public boolean isAtSixteenBoundary(IndividualsModel individualsModel) {
        boolean checkForSixteenAge = false ;
        if(individualsModel.dob!= null) {
            //create datetime using current system datetime
            DateTime dateTimeNow = new DateTime();
            hg.a_2 dateTime16YO = dateTimeNow.p(16);
            // Both dates are rebuilt through the model's formatter as year-month-day strings, so
            // the final comparison only looks at the date parts.
            DateTime dob16YOStartOfDay = individualsModel.formatter.a(dateTime16YO.j() + "-" + dateTime16YO.i()+ "-" + dateTime16YO.h());
            hg.c_2 dob = individualsModel.formatter.a(individualsModel.dob.j() + "-" + individualsModel.dob.i()+ "-" + individualsModel.dob.h());
            int year = dateTime16YO.j();
            int monthOfYear = dateTime16YO.i();
            int dayOfMonth = dateTime16YO.h();
            int monthOfYear1 = individualsModel.dob.i();
            // This case returns true before the comparison below. It applies when year and month
            // match the dob's and dayOfMonth is below 15.
            if(year == individualsModel.dob.j() &&
                    monthOfYear== monthOfYear1 &&
                    dayOfMonth < 15) {
                return true;
            }
            if(dob.d(dob16YOStartOfDay) ||
                    dob.e(dob16YOStartOfDay)) {
                checkForSixteenAge = true;
            }
        }
        return checkForSixteenAge;
    }
}
