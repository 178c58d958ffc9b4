/*
 * Marker view type that the address field consumer casts presenter views to.
 */
package app.input;

import com.valbelio.kantar.shared.android.MvpView;

public interface DemographicView extends MvpView {
}
