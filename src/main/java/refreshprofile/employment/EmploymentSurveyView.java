/*
 * Employment survey view contract, adding no methods beyond MvpView.
 */
package refreshprofile.employment;

import com.valbelio.kantar.shared.android.MvpView;

public interface EmploymentSurveyView extends MvpView {
}
