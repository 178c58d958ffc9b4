package app.view;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * View contract with no methods of its own.
 */
public interface ViewMarker extends MvpView {}
