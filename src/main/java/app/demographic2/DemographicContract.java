/*
 * Marker interface that adds no members to the base presenter it extends.
 */
package app.demographic2;

import com.valbelio.kantar.shared.android.BasePresenter;

public interface DemographicContract extends BasePresenter {
}
