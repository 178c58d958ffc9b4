package app.auth;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * View of the household size screen of the household update.
 */
public interface HouseholdCountView extends MvpView {
}
