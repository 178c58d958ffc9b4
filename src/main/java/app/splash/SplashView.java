package app.splash;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * View contract for the splash screen, driven by {@link SplashPresenter}.
 */
public interface SplashView extends MvpView {

}
