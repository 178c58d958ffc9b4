/*
 * Empty MvpView subtype that types the sign-in presenter's view.
 */
package signin;

import com.valbelio.kantar.shared.android.MvpView;

public interface SignInView extends MvpView {}
