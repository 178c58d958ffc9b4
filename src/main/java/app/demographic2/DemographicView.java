/*
 * Marker interface that adds no members to the MVP view type.
 */
package app.demographic2;

import com.valbelio.kantar.shared.android.MvpView;

public interface DemographicView extends MvpView {
}
