package app.householdpets;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * View of the pets screens of the household update.
 */
public interface HouseholdPetsView extends MvpView {
}
