package app.auth;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * View contract of the household status step; adds nothing to MvpView.
 */
public interface HouseholdStatusView extends MvpView {
}
