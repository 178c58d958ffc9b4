/*
 * Implements every RxJava consumer for LauncherPresenter's subscriptions in one class, with the
 * kind field choosing what accept does with the emitted object. Kind 0 routes the Profile from the
 * session metadata stream to the main screen, the login screen or the welcome screen. Kind 2 shows
 * a progress dialog when the deep-link lookup subscribes, and kind 3 hides it and opens
 * registration or a waitlist welcome screen according to the presenter's mode. Kinds 1 and 4, and
 * any other value, pass a Throwable to the presenter's error handler.
 */
package launcher;

import android.app.FragmentTransaction;
import android.os.Bundle;
import android.text.TextUtils;

import com.valbelio.kantar.feature.deeplink.model.GUID;
import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.feature.launcher.registration.RegistrationFragment;
import com.valbelio.kantar.feature.launcher.welcome.WelcomeFragment;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class LauncherCallback implements Consumer {
    public final LauncherPresenter presenter;
    // Selects which of the presenter's callbacks this consumer performs
    public final int kind;

    public LauncherCallback(LauncherPresenter presenter, int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        LauncherPresenter presenter = this.presenter;
        // Each case casts obj to the type its stream emits, so a consumer built with a kind that
        // does not match its stream fails with a ClassCastException.
        switch (this.kind) {
            case 0:
                Profile profile = (Profile) obj;
                // A non-null profile goes straight to the main screen; a null one shows welcome,
                // and if an email is already stored, login is shown after it.
                if (profile != null) {
                    ((LauncherActivity) ((LauncherView) presenter.getView())).openMainActivity();
                } else if (TextUtils.isEmpty(((UserPrefs) presenter.userPrefs).getUserShoppixEmail())) {
                    ((LauncherActivity) ((LauncherView) presenter.getView())).showWelcomeFragment();
                } else {
                    ((LauncherActivity) ((LauncherView) presenter.getView())).showWelcomeFragment();
                    ((LauncherActivity) ((LauncherView) presenter.getView())).showLoginFragment();
                }
                return;
            case 1:
                presenter.errorHandler.handleError((Throwable) obj);
                return;
            case 2:
                Disposable disposable = (Disposable) obj;
                ((BaseActivity) ((LauncherView) presenter.getView())).showProgressDialog();
                return;
            case 3:
                GUID guid = (GUID) obj;
                ((BaseActivity) ((LauncherView) presenter.getView())).hideProgressDialog();
                // A null or empty email hides the dialog but leaves the current screen unchanged.
                if (guid.emailAddress != null && !guid.emailAddress.isEmpty()) {
                    // The mode is set in handleIntent to the query text after "?", or to "mode=0"
                    // when the link has none; for example "mode=1" opens registration, while
                    // "mode=2" falls through to the waitlist welcome screen.
                    if (presenter.mode.equalsIgnoreCase("mode=1") || presenter.mode.equalsIgnoreCase("mode=0")) {
                        LauncherActivity launcherActivity = (LauncherActivity) ((LauncherView) presenter.getView());
                        String str = guid.emailAddress;
                        // Registration is prefilled with the looked-up email and pushed onto the
                        // back stack.
                        launcherActivity.getFragmentManager().beginTransaction().addToBackStack(null).replace(R.id.launcher_frame_layout_root, RegistrationFragment.newInstance(str, "", "", true)).commit();
                    } else {
                        FragmentTransaction beginTransaction = ((LauncherActivity) ((LauncherView) presenter.getView())).getFragmentManager().beginTransaction();
                        int i = WelcomeFragment.DEFAULT_MODE;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("com.shoppix.isWaitlist", true);
                        WelcomeFragment welcomeFragment = new WelcomeFragment(0);
                        welcomeFragment.setArguments(bundle);
                        // This replacement is not added to the back stack, unlike the registration
                        // branch.
                        beginTransaction.replace(R.id.launcher_frame_layout_root, welcomeFragment).commit();
                    }
                }
                return;
            default:
                // Kind 4, the deep-link error consumer, reaches this branch.
                presenter.errorHandler.handleError((Throwable) obj);
                return;
        }
    }
}
