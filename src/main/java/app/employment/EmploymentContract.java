/*
 * Presenter contract adding nothing to BasePresenter; EmploymentPresenter implements it.
 */
package app.employment;

import com.valbelio.kantar.shared.android.BasePresenter;

public interface EmploymentContract extends BasePresenter {
}
