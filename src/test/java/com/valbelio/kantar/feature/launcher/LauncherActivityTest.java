/*
 * Checks what LauncherActivity does at start in three cases: a fresh start, a stored access token
 * and a shortcut with no session. Each test builds the activity from StartProgram.launcherIntent
 * or a shortcut intent. It then inspects the fragment in the root frame layout and the next
 * activity started. The fresh-start test also checks the application setup that has to exist
 * before any activity runs.
 */
package com.valbelio.kantar.feature.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;
import android.content.Intent;

import androidx.appcompat.app.AppCompatDelegate;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.launcher.welcome.WelcomeFragment;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.shared.KantarApp;
import com.valbelio.kantar.shared.di.service.UserServiceImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.analytics.Analytics;
import app.di3.KantarAppBase;
import app.splash.SplashFragment;
import host.AppTest;
import host.Device;
import host.StartProgram;
import io.realm.Realm;
import webapistub.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LauncherActivityTest extends AppTest {

    /**
     * The fragment currently in the launcher's root container, which shows which screen is up.
     */
    private static Fragment shown(LauncherActivity activity) {
        return activity.getFragmentManager().findFragmentById(R.id.launcher_frame_layout_root);
    }

    /**
     * The application's singleton, component, analytics, default Realm, night mode and minimum age
     * must all be set before the launcher is built.
     */
    @Test
    public void freshStartRunsAppSetupThenSplashThenWelcome() {
        KantarApp app = (KantarApp) RuntimeEnvironment.getApplication();
        assertSame(app, KantarAppBase.getInstance());
        assertNotNull(app.appComponent);
        assertNotNull(Analytics.instance);
        assertNotNull(Realm.getDefaultInstance());
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertEquals(18, KantarApp.minAge);

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, StartProgram.launcherIntent()).setup().get();
        // Splash comes first; only after the wait does the welcome screen replace it.
        assertTrue(shown(activity) instanceof SplashFragment);
        Device.idle(2500);
        assertTrue(shown(activity) instanceof WelcomeFragment);
        assertTrue(activity.findViewById(R.id.welcome_button_login).isShown());
        assertTrue(activity.findViewById(R.id.welcome_button_signup).isShown());
        // A fresh start opens no other activity, so login and sign-up stay inside the launcher.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void storedAccessTokenGoesStraightToMainActivity() throws Exception {
        // A session opened on the server for a seeded member gives a real token, which is stored
        // before the launch so the launcher finds it.
        new UserServiceImpl(RuntimeEnvironment.getApplication()).storeTokens(
                ApiServer.start().state.openSession("member-1").get("accessToken").toString(), "refresh");

        LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, StartProgram.launcherIntent()).setup().get();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A plain launch carries no callingFragment extra into MainActivity.
        assertFalse(next.hasExtra("callingFragment"));
        // The launcher finishes itself, so back from MainActivity does not return to it.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shortcutsWithoutSessionFallBackToWelcome() {
        // Each shortcut target runs through the same checks in one loop.
        for (String screen : new String[] {"snapReceipt", "Vouchers"}) {
            Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), LauncherActivity.class)
                    .setAction("Shortcut").putExtra("callingFragment", screen);
            LauncherActivity activity = Robolectric.buildActivity(LauncherActivity.class, shortcut).setup().get();
            Device.idle(200);
            // The requested screen is kept from the extra even though no session exists, and the
            // launcher stays on welcome.
            assertEquals(screen, activity.callingFragment);
            assertTrue(shown(activity) instanceof WelcomeFragment);
            assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
            assertFalse(activity.isFinishing());
        }
    }
}
