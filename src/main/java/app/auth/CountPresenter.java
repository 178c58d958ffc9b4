package app.auth;

import com.valbelio.kantar.shared.android.BasePresenter;

/**
 * Presenter of the household size screen of the household update; HouseholdCountPresenter is the
 * implementation.
 */
public interface CountPresenter extends BasePresenter {
}
