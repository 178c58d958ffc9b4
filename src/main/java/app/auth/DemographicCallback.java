/*
 * View interface that adds nothing beyond the MvpView type it extends.
 */
package app.auth;

public interface DemographicCallback extends com.valbelio.kantar.shared.android.MvpView {}
