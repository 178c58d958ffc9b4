package app.main.event;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * Marker type for the main screen's view. It adds nothing to MvpView.
 */
public interface MainViewContract extends MvpView {}
