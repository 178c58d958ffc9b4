/*
 * Splash screen fragment whose behaviour here is giving BaseFragment the splash layout id.
 */
package app.splash;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

public final class SplashFragment extends BaseFragment implements SplashView {

    public static final int DEFAULT_VALUE = 0;

    public SplashFragment() {
    }

    public SplashFragment(int variant) {
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_splash;
    }
}
