package app.refreshprofile.demographic;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * View of the profile refresh flow; the refresh activity implements it.
 */
public interface BaseView extends MvpView {
}
