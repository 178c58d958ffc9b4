package app.delegate;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * Defines the view behaviour.
 */
public interface IndividualDetailContract extends MvpView {
}
