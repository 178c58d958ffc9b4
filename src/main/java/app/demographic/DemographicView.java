package app.demographic;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * Marker view type; callers cast it to DemographicActivity or BaseActivity.
 */
public interface DemographicView extends MvpView {

}
