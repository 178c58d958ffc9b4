/*
 * Presenter for the employment screen that holds the user service used by EmploymentResultConsumer
 * and looks up an answer's flow screen by id.
 */
package app.employment;

import com.valbelio.kantar.feature.demographic.model.AnswersDynamicModel;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.di.service.UserService;

import java.util.List;

public final class EmploymentPresenter extends BaseFeedbackPresenter
        implements EmploymentContract {

    public final UserService service;

    public EmploymentPresenter(UserService service) {

        this.service = service;

    }

    /**
     * Scans in order and returns the first matching answer's flow screen, or null when none
     * matches or the list is empty. Example: ids 4 and 7 with id 7 give the second answer's flow
     * screen; id 9 gives null.
     */
    public final String getFlowScreenById(int id, List list) {

        if (!list.isEmpty()) {

            for (AnswersDynamicModel employmentPojo : (List<AnswersDynamicModel>) list) {

                if (employmentPojo.getId() == id) {
                    return employmentPojo.getFlowScreen();
                }

            }
        }

        return null;
    }

}
