/*
 * Empty MvpView subtype that types the reactivation presenter's view.
 */
package app.reactivation;

import com.valbelio.kantar.shared.android.MvpView;

public interface ReactivationView extends MvpView {}
