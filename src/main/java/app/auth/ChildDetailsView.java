package app.auth;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * View of the children screen of the household update.
 */
public interface ChildDetailsView extends MvpView {
}
