/*
 * Extends MvpView without adding any methods of its own.
 */
package app.demographic.gender;

import com.valbelio.kantar.shared.android.MvpView;

public interface BaseView extends MvpView {
}
