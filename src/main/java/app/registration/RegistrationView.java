/*
 * View contract for the registration screen that declares nothing beyond MvpView. Presenters and
 * callbacks cast their view to this type.
 */
package app.registration;

import com.valbelio.kantar.shared.android.MvpView;

public interface RegistrationView extends MvpView {
}
