/*
 * Empty MvpView subtype that consumers cast the email-entry view to.
 */
package app.registration;

import com.valbelio.kantar.shared.android.MvpView;

public interface ProgressDialogView extends MvpView {
}
