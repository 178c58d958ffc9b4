package app.ralratia;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * View of the e-mail-for-notifications screen (RalraTiaFragment). Adds nothing to MvpView.
 */
public interface RalraTiaView extends MvpView {
}
