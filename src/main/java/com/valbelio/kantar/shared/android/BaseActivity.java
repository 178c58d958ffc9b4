/*
 * Base for MVP screen activities: it builds the screen's injector, fills its presenter by
 * reflection, inflates and binds the layout, then hands control to the subclass through
 * onViewReady. A presenter set through setupPresenter receives the lifecycle in a fixed order:
 * onCreate before the layout exists, bus subscription and onTakeView in onResume, onDestroyView
 * and unsubscription in onPause. It also implements the MvpView dialog contract, keeping one
 * lazily created progress dialog per activity and opening error and message dialogs by fragment
 * tag. The resumed flag shared by the lifecycle callbacks gates hiding the progress dialog.
 */
package com.valbelio.kantar.shared.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowInsetsController;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.valbelio.kantar.feature.main.error.ErrorLoggedOutActivity;
import com.valbelio.kantar.shared.android.dialogfragment.GenericMessageDialogFragment;
import com.valbelio.kantar.shared.android.dialogfragment.ProgressDialogFragment;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;

import app.delegate.TaggedDelegate;

import app.di3.KantarAppBase;

import app.di3.KantarAppComponentImpl;

import bundle.BundleBuilder;

import dialogs.ConnectionErrorDialogFragment;

import dialogs.DialogActionListener;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseActivity extends AppCompatActivity
        implements MvpView {

    /**
     * Created once in onCreate by createInjector; fragments hosted here read it for their own
     * injection, so a null injector leaves them uninjected.
     */
    public Object injector;
    /**
     * Stays null unless injection calls setupPresenter; each lifecycle hook below checks for null,
     * so an activity without a presenter still runs.
     */
    public BasePresenter presenter;
    /**
     * Created on the first showProgressDialog call and reused afterwards, so its message is fixed
     * by that first call.
     */
    public ProgressDialogFragment progressDialog;
    /**
     * Uniquely identify this activity (useful for debugging purposes).
     */
    public final String viewIdentity;
    /**
     * Shared by all activity instances; incrementAndGet gives the first activity "activity-1" and
     * the next "activity-2", even when instances are created on different threads.
     */
    public static final AtomicInteger activityCounter = new AtomicInteger();
    /**
     * True between onResume and onPause; hideProgressDialog does nothing while it is false.
     */
    public boolean resumed;

    public BaseActivity() {
        viewIdentity = String.format("activity-%d", Integer.valueOf(activityCounter.incrementAndGet()));
    }

    /**
     * Must return the XML resource id representing the activity content view
     *
     * @return the XML resource id representing the activity content view
     */
    public abstract int getContentViewId();

    /**
     * Called when the view (resource id given by getContentViewId()) has been created and ButterKnife
     * view bindings are now available.
     *
     * @param savedInstanceState The saved instance state bundle
     */
    public abstract void onViewReady(Bundle savedInstanceState);

    /**
     * Must return an object with a public inject method whose parameter type is exactly this
     * activity's class, since onCreate looks the method up with getClass().
     */
    public abstract Object createInjector();

    /**
     * Casts the running application to KantarAppBase, so this throws ClassCastException if the
     * application is not a KantarAppBase.
     */
    public final KantarAppComponentImpl getAppComponent() {
        return ((KantarAppBase) getApplication()).appComponent;
    }

    /**
     * @see MvpView
     */
    @Override
    public final Activity getActivityFromView() {
        return this;
    }

    /**
     * Called by the injector: keeps the presenter and hands it the event bus and this view. The bus
     * is subscribed in onResume.
     * @param presenter The default concrete implementation of the presenter
     * @param eventBus The event bus for this view (will be attached to the presenter)
     */
    public final void setupPresenter(BasePresenter presenter, RxBus eventBus) {
        this.presenter = presenter;
        presenter.setEventBus(eventBus);
        presenter.setView(this);
    }

    public final RxBus getEventBus() {
        BasePresenter presenter = this.presenter;
        // Fails fast when called before injection has set the presenter, rather than returning
        // null.
        if (presenter == null) {
            throw new RuntimeException("The presenter was not available yet");
        }

        return presenter.getEventBus();
    }

    /**
     * The resource id is read only when the dialog fragment is first created; later calls with
     * another id still show the first message.
     */
    public final void showProgressDialog(int resourceId) {
        if (progressDialog == null) {
            Bundle bundle = BundleBuilder.ofString(
                    "com.shoppix.message_text",
                    getString(resourceId));
            ProgressDialogFragment fragment = new ProgressDialogFragment();
            fragment.setArguments(bundle);
            progressDialog = fragment;
        }

        // Two guards keep the same fragment from being added twice: the dialog's own visible flag
        // and the fragment manager's added state.
        if (progressDialog.visible.get()) {
            return;
        }

        if (progressDialog.isAdded()) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        // Flushes queued transactions so an add committed by an earlier call shows up in the
        // isAdded check below; without it a quick second call could add the same fragment a second
        // time.
        fragmentManager.executePendingTransactions();

        if (!progressDialog.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(progressDialog, "loading_dialog");
            // Allows the commit after the activity state has been saved, where commit() would
            // throw IllegalStateException.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Makes the toolbar of the layout the action bar of this screen.
     */
    public final void setupToolbar(androidx.appcompat.widget.Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public final String logTag() {
        return this.getClass().getSimpleName() + " [" + viewIdentity + "]";
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        logTag();
        super.onCreate(savedInstanceState);

        // From API 30 the window draws edge to edge and ImePaddingListener pads the content view
        // for the system bars and keyboard instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            SystemUiCompat.disableDecorFitting(getWindow());
            View view = findViewById(android.R.id.content);
            view.setOnApplyWindowInsetsListener(new ImePaddingListener());
        }

        // From API 35 the status bar switches to the light-status-bar appearance, which draws dark
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            WindowInsetsController controller = getWindow().getInsetsController();
            if (controller != null) {
                SystemUiCompat.setLightStatusBars(controller);
            }
        }

        int viewId = getContentViewId();
        // A zero id means the subclass supplied no layout; this stops creation before injection
        // and inflation.
        if (viewId == 0) {
            Log.e(logTag(), "Invalid content view for activity");
            throw new RuntimeException("Invalid content view for activity");
        }

        logTag();

        injector = createInjector();

        logTag();

        // Reflectively calls the injector's inject() overload for this concrete activity class
        try {
            // getMethod needs an exact, public parameter match, so an injector that declares
            // inject only for a superclass throws NoSuchMethodException; that and any failure
            // inside inject are only logged, and presenter stays null.
            injector.getClass().getMethod("inject", getClass()).invoke(injector, this);
        } catch (Exception e) {
            Log.e(logTag(), "Error injecting fragment dependencies", e);
        }

        if (presenter != null) {
            logTag();

            // The presenter gets onCreate before setContentView, so it must not touch views here;
            // bound views exist only from onViewReady on.
            presenter.onCreate(savedInstanceState);
        }

        logTag();

        logTag();

        setContentView(viewId);

        logTag();

        // Binding after setContentView lets ButterKnife find the annotated views in the inflated
        // layout.
        ButterKnife.bind(this);

        logTag();
        onViewReady(savedInstanceState);
    }

    @Override
    public final void onPause() {
        logTag();
        super.onPause();

        // Cleared first, so any hideProgressDialog call from here until the next onResume is
        // ignored.
        resumed = false;

        if (presenter != null) {
            logTag();
            // Detaching and unsubscribing mirror onResume, so the presenter holds this view and a
            // bus subscription only while the activity is resumed.
            presenter.onDestroyView(this);
            logTag();
            presenter.unsubscribeFromEventBus();
        }
    }

    @Override
    public void onResume() {
        logTag();
        super.onResume();

        resumed = true;

        if (presenter != null) {
            logTag();
            // Reverse order of onPause: subscribe to the bus first, then give the presenter the
            // view.
            presenter.subscribeToEventBus();

            logTag();
            presenter.onTakeView(this);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        logTag();
    }

    @Override
    public void onStop() {
        super.onStop();
        logTag();
    }

    @Override
    public final boolean isProgressDialogVisible() {
        return this.progressDialog != null && progressDialog.visible.get();
    }

    @Override
    public final void showGenericErrorDialog() {
        GenericMessageDialogFragment.newInstance(null,
                getString(R.string.error_generic_sorry),
                getString(R.string.date_picker_ok_button),
                null).show(getFragmentManager(), "error_generic_sorry");
    }

    @Override
    public final void showAppUpgradeRequiredDialog() {
        GenericMessageDialogFragment dialog = GenericMessageDialogFragment.newInstance(null,
                getString(R.string.error_app_upgrade_required),
                getString(R.string.date_picker_ok_button),
                null);
        // The dialog's listener routes its button action back to this activity through
        // TaggedDelegate.
        dialog.listener = new TaggedDelegate(this, 12);

        dialog.show(getFragmentManager(), "app_upgrade_required_dialog");
    }

    @Override
    public final void showLoggedOutError() {
        Intent intent = new Intent(this,ErrorLoggedOutActivity.class);
        startActivity(intent);
        // Finishing removes this screen, so Back from the logged-out screen does not return to it.
        finish();
    }

    @Override
    public final void showGenericMessageDialog(String title,
                                               String message,
                                               String buttonYesText,
                                               String buttonNoText,
                                               DialogActionListener listener) {
        GenericMessageDialogFragment dialog =
                GenericMessageDialogFragment.newInstance(title,
                        message,
                        buttonYesText,
                        buttonNoText);
        dialog.listener = listener;
        dialog.show(getFragmentManager(), "generic_message_dialog");
    }

    @Override
    public void hideProgressDialog() {
        if (progressDialog == null) return;
        // A call made while finishing, destroyed or between onPause and onResume leaves the dialog
        // as it is.
        if (isFinishing() || isDestroyed() || !resumed) return;

        // Dismisses by invoking the fragment's onDismiss callback with its current dialog.
        progressDialog.onDismiss(progressDialog.getDialog());
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(R.string.app_progress_loading);
    }

    @Override
    public final void showConnectionErrorDialog() {
        ConnectionErrorDialogFragment dialog = new ConnectionErrorDialogFragment(0);
        dialog.show(getFragmentManager(), "connection_error_dialog");
    }

    @Override
    public final String getViewIdentity() {
        return viewIdentity;
    }
}
