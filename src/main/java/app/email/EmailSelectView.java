package app.email;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * View contract of the e-mail selection step; adds nothing to MvpView.
 */
public interface EmailSelectView extends MvpView {
}
