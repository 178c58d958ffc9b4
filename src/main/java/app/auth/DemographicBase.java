package app.auth;

import com.valbelio.kantar.shared.android.BasePresenter;

/**
 * Presenter with no members of its own; all behaviour comes from BasePresenter.
 */
public final class DemographicBase extends BasePresenter {}
