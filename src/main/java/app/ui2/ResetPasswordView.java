/*
 * Marker view interface that adds nothing to MvpView; ResetPasswordResultHandler casts the
 * presenter's view to it.
 */
package app.ui2;

import com.valbelio.kantar.shared.android.MvpView;

public interface ResetPasswordView extends MvpView {
}
