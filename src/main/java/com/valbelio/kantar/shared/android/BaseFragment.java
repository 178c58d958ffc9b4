/*
 * Base for MVP fragments built on the platform android.app.Fragment: each view creation injects
 * the fragment through its host activity's injector, runs the presenter's onCreate, inflates and
 * binds the layout, then calls onFragmentViewCreated and gives the presenter the view.
 * onDestroyView undoes this in reverse: views are unbound, the presenter drops the view and its
 * bus subscription, and the host's progress dialog is hidden. Each MvpView dialog method forwards
 * to the host, which must be a BaseActivity because each call casts the activity to it. The
 * presenter subscribes to its bus as soon as setupPresenter runs, not on resume as in
 * BaseActivity.
 */
package com.valbelio.kantar.shared.android;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valbelio.kantar.shared.android.rx.RxBus;

import dialogs.DialogActionListener;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseFragment extends Fragment
        implements MvpView {
    /**
     * Set only through setupPresenter; while it is null the lifecycle steps that use it are
     * skipped.
     */
    private BasePresenter mPresenter;
    private Unbinder mButterknifeUnbinder;

    /**
     * Shared counter across every fragment instance; the first fragment created gets "fragment-1".
     */
    private final static AtomicInteger sAtomicInteger = new AtomicInteger();
    private final String mViewIdentity;
    /**
     * Static and shared by all fragments; reassigned from assets each time any fragment creates
     * its view.
     */
    public static Typeface custom_font_replica_regular;
    /**
     * Per-instance HtmlCharFilter that subclasses can add to an input field's filters to drop
     * typed markup characters.
     */
    protected InputFilter filterXSSAttack = new HtmlCharFilter();

    /**
     * Must return the XML resource id representing the fragment view
     *
     * @return the XML resource id representing the fragment view
     */
    public abstract int getFragmentViewId();

    /**
     * Called when the view (resource id given by getFragmentViewId()) has been created and ButterKnife
     * view bindings are now available.
     *
     * @param savedInstanceState Saved instance state bundle, may be null.
     */
    public void onFragmentViewCreated(View view,
                                      Bundle savedInstanceState) {
    }

    public void injectFragment() {
        // Reads the injector the host BaseActivity built in its onCreate; a null injector or an
        // inject overload missing for this exact class ends in an exception that is only logged,
        // leaving the fragment uninjected.
        Object injector = ((BaseActivity)getActivity()).injector;
        try {
            injector.getClass().getMethod("inject", getClass()).invoke(injector, this);
        } catch (Exception e) {
            Log.e(logTag(), "Error injecting fragment dependencies", e);
        }
    }

    public BasePresenter getPresenter() {
        return mPresenter;
    }

    public BaseFragment() {
        mViewIdentity = String.format("fragment-%d", Integer.valueOf(sAtomicInteger.incrementAndGet()));
    }

    /**
     * Used to set up the fragment with a valid presenter. The presenter should be created already.
     * @param presenter The default concrete implementation of the presenter
     * @param eventBus The event bus for this view (will be attached to the presenter)
     */
    public void setupPresenter(BasePresenter presenter, RxBus eventBus) {
        // Stored even when null; only a non-null presenter is wired to the bus and this view.
        mPresenter = presenter;

        if (mPresenter != null) {
            mPresenter.setEventBus(eventBus);
            mPresenter.setView(this);

            logTag();

            // Subscribes at once; the matching unsubscribe is in onDestroyView.
            mPresenter.subscribeToEventBus();
        }
    }

    public void showProgressDialog(int resourceId) {
        ((BaseActivity)getActivity()).showProgressDialog(resourceId);
    }

    public AppCompatActivity getAppCompatActivity() {
        return (AppCompatActivity) getActivity();
    }

    public RxBus getEventBus() {
        BasePresenter presenter = mPresenter;
        if (presenter == null) {
            throw new RuntimeException("The presenter was not available yet");
        }

        return presenter.getEventBus();
    }

    public void showHomeAsUp() {
        ActionBar actionBar = getAppCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void hideHomeAsUp() {
        ActionBar actionBar = getAppCompatActivity().getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    public String logTag() {
        return this.getClass().getSimpleName() + " [" + mViewIdentity + "]";
    }

    public DisplayMetrics getDisplayMetrics() {
        DisplayMetrics metrics = new DisplayMetrics();
            // Fills the metrics from the host window's default display; getActivity() is null
            // before attach and after detach, so this needs an attached fragment.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return metrics;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        logTag();

        // Loaded from the asset path on every view creation and stored in the static field, so all
        // fragments share the latest Typeface.
        custom_font_replica_regular = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Replica-Regular.ttf");

        // Any exception here is logged and rethrown to the caller.
        try {
            int layout = getFragmentViewId();
            // A zero layout id is logged and the method falls through to return null, so the
            // fragment shows no view.
            if (layout != 0) {
                logTag();

                // Runs before the presenter check below, so a presenter that inject sets through
                // setupPresenter is already available there.
                injectFragment();

                if (mPresenter != null) {
                    logTag();
                    getPresenter().toString();

                    logTag();
                    mPresenter.onCreate(savedInstanceState);
                }

                logTag();
                View view = inflater.inflate(layout, container, false);

                logTag();
                // The Unbinder is kept so onDestroyView can clear the bound view references.
                mButterknifeUnbinder = ButterKnife.bind(this, view);

                logTag();
                onFragmentViewCreated(view, savedInstanceState);

                if (mPresenter != null) {
                    logTag();
                    // The presenter gets the view only after onFragmentViewCreated, so subclass
                    // view setup is done before the presenter uses it.
                    mPresenter.onTakeView(this);
                }

                return view;
            } else {
                Log.e(logTag(), "Invalid view for fragment");
            }
        } catch (Exception e) {
            Log.e(logTag(), "Error creating fragment view", e);
            // Checked and unchecked failures alike are logged with the fragment's tag and rethrown
            // as RuntimeException.
            throw new RuntimeException(e);
        }

        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        logTag();
        logTag();

        if (mButterknifeUnbinder != null) {
            // Unbinding first clears view references before the presenter is told the view is
            // gone.
            mButterknifeUnbinder.unbind();
        }

        if (mPresenter != null) {
            logTag();
            mPresenter.onDestroyView(this);

            logTag();
            mPresenter.unsubscribeFromEventBus();
        }

        // Also hides the host activity's shared progress dialog, which BaseActivity ignores unless
        // the host is resumed.
        hideProgressDialog();

        logTag();
        super.onDestroyView();
    }

    @Override
    public String toString() {
        // Class simple name plus the identity hash in hex; for example a hash of 255 gives
        // "MyFragment@ff".
        return this.getClass().getSimpleName() + "@" + Integer.toHexString(hashCode());
    }

    // MVP method implementation
    @Override
    public boolean isProgressDialogVisible() {
        return ((BaseActivity)getAppCompatActivity()).isProgressDialogVisible();
    }

    /**
     * Shows the progress dialog of the hosting activity.
     */
    @Override
    public void showProgressDialog() {
        ((BaseActivity)getAppCompatActivity()).showProgressDialog();
    }

    @Override
    public void showConnectionErrorDialog() {
        ((BaseActivity)getAppCompatActivity()).showConnectionErrorDialog();
    }

    @Override
    public void showGenericErrorDialog() {
        try {
            ((BaseActivity)getActivity()).showGenericErrorDialog();
        } catch (Exception ex) {
            // Any failure of the host call, such as a host that is not a BaseActivity, finishes
            // the host activity instead of showing the dialog.
            finish();
        }
    }

    @Override
    public void showAppUpgradeRequiredDialog() {
        ((BaseActivity)getActivity()).showAppUpgradeRequiredDialog();
    }

    @Override
    public void showLoggedOutError() {
        ((BaseActivity)getActivity()).showLoggedOutError();
    }

    @Override
    public void showGenericMessageDialog(String title,
                                         String message,
                                         String buttonYesText,
                                         String buttonNoText,
                                         DialogActionListener listener) {
        ((BaseActivity)getActivity()).showGenericMessageDialog(title, message, buttonYesText, buttonNoText, listener);
    }

    @Override
    public void hideProgressDialog() {
        ((BaseActivity)getAppCompatActivity()).hideProgressDialog();
    }

    @Override
    public void finish() {
        // Finishes the whole host activity, not only this fragment.
        getActivity().finish();
    }

    @Override
    public String getViewIdentity() {
        return mViewIdentity;
    }

    @Override
    public Activity getActivityFromView() {
        return getActivity();
    }
}
