/*
 * View type adding nothing to MvpView; EmploymentResultConsumer casts to it to hide the progress
 * dialog.
 */
package app.employment;

import com.valbelio.kantar.shared.android.MvpView;

public interface EmploymentLoadingView extends MvpView {
}
