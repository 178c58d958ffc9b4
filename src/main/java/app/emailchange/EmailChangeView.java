/*
 * Adds nothing to MvpView; presenter views are cast to it for the progress dialog calls.
 */
package app.emailchange;

import com.valbelio.kantar.shared.android.MvpView;

public interface EmailChangeView extends MvpView {
}
