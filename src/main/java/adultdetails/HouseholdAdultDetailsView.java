package adultdetails;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * View of the adults step of the demographic household flow.
 */
public interface HouseholdAdultDetailsView extends MvpView {
}
