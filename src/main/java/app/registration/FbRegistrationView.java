/*
 * View contract for the social registration screen that declares nothing beyond MvpView.
 */
package app.registration;

import com.valbelio.kantar.shared.android.MvpView;

public interface FbRegistrationView extends MvpView
{

}
