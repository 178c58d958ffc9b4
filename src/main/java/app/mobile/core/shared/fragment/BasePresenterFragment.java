package app.mobile.core.shared.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BasePresenter;

/**
 * Fragment base of the Amazon screens: a BaseFragment whose layout is getLayoutId, whose injected
 * presenter is at hand as the typed field presenter, and which starts in onViewReady once its
 * views are bound.
 *
 * @param <P> the presenter type
 */
public abstract class BasePresenterFragment<P extends BasePresenter> extends BaseFragment {
    public P presenter;

    public abstract int getLayoutId();

    /**
     * Called once the layout is inflated and bound, with the presenter set.
     */
    public abstract void onViewReady(View view, Bundle savedInstanceState);

    @Override
    public final int getFragmentViewId() {
        return getLayoutId();
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        presenter = (P) getPresenter();
        onViewReady(view, savedInstanceState);
    }

    /**
     * The activity hosting this fragment.
     */
    public BaseActivity getHostActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Shows the host's action bar with the up button, so the screen can be left from the toolbar.
     */
    public void setupToolbar() {
        ActionBar actionBar = getHostActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }
}
