/*
 * Marker view interface that ReactivationPresenter and its consumer cast views to.
 */
package app.reactivation2;

import com.valbelio.kantar.shared.android.MvpView;

public interface ReactivationView extends MvpView
{
}
