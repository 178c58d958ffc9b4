/*
 * Entry screen that registers two home-screen shortcuts, logs the app's signing key hashes, then
 * routes the launch by the "callingFragment" intent extra. When that extra names a known
 * destination and an access token is stored, openMainActivity sends the user to MainActivity with
 * the destination passed along. Without a token, or with no extra at all, the intent goes to the
 * presenter's handleIntent. openMainActivity depends on the callingFragment field set in
 * onViewReady. The show methods place fragments in launcher_frame_layout_root, which also receives
 * forwarded activity results.
 */
package com.valbelio.kantar.feature.launcher;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.pm.Signature;
import android.graphics.drawable.Icon;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.valbelio.kantar.feature.launcher.login.LoginFragment;
import com.valbelio.kantar.feature.launcher.welcome.WelcomeFragment;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.kantarworldpanel.shoppix.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Objects;

import launcher.LauncherModule;
import launcher.LauncherPresenter;
import launcher.LauncherView;

public class LauncherActivity extends BaseActivity implements LauncherView {
    /**
     * Destination read from the launching intent's "callingFragment" extra in onViewReady; null
     * when the extra is absent. onNewIntent does not refresh it, so openMainActivity keeps routing
     * by the value from the first launch.
     */
    public String callingFragment = null;

    @Override
    public final int getContentViewId() {
        return R.layout.activity_launcher;
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        ShortcutManager shortcutManager =
                getApplicationContext().getSystemService(ShortcutManager.class);
        // Clearing first means the app exposes only these two dynamic shortcuts after each launch,
        // rather than keeping ones left from an earlier run.
        shortcutManager.removeAllDynamicShortcuts();
        // Each shortcut reopens this activity with a "callingFragment" extra that onViewReady
        // routes on; shortcut intents must carry an action, hence "Shortcut". Example: the camera
        // shortcut sets "snapReceipt", which for a signed-in user becomes MainActivity with that
        // same extra.
        final ShortcutInfo shortcut1 =
                new ShortcutInfo.Builder(getApplicationContext(), "new_task_shortcut_id")
                        .setShortLabel(getApplicationContext().getString(R.string.quick_access_snap))
                        .setLongLabel(getApplicationContext().getString(R.string.quick_access_snap_long_label))
                        .setIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_camera_icons_shortcut))
                        .setIntent(
                                new Intent(getApplicationContext(), LauncherActivity.class).putExtra("callingFragment", "snapReceipt").setAction("Shortcut").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        .build();

        final ShortcutInfo voucherShortcut =
                new ShortcutInfo.Builder(getApplicationContext(), "new_task_shortcut_id2")
                        .setShortLabel(getApplicationContext().getString(R.string.quick_access_snap_vouchers))
                        .setLongLabel(getApplicationContext().getString(R.string.quick_access_snap_vouchers_long_label))
                        .setIcon(Icon.createWithResource(getApplicationContext(), R.drawable.ic_voucher_icons_shortcut))
                        .setIntent(
                                new Intent(getApplicationContext(), LauncherActivity.class).putExtra("callingFragment", "Vouchers").setAction("Shortcut").setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK))
                        .build();

        shortcutManager.addDynamicShortcuts(Arrays.asList(shortcut1, voucherShortcut));

        // Logs the hash of each signing certificate of the app
        try {
            // The package name is fixed rather than taken from the running app, so an install
            // under another id throws NameNotFoundException, which is only logged.
            PackageInfo info = getPackageManager().getPackageInfo(
                    "com.kantarworldpanel.shoppix",
                    PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                // The "SHA" algorithm name selects SHA-1; a fresh digest per signature keeps each
                // logged hash separate, and with DEFAULT flags the Base64 text ends with a
                // newline.
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("keyhash", "error" + e.getMessage());
        } catch (
                NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        Objects.toString(presenter);
        getIntent().getStringExtra("callingFragment");
        callingFragment = getIntent().getStringExtra("callingFragment");

        // Routing: a recognised destination with a non-empty access token goes straight to
        // openMainActivity; without a token the intent goes to the presenter's handleIntent. A
        // non-null value matching none of the checks triggers neither, and with no destination at
        // all the presenter decides even when a token is stored.
        if (callingFragment != null) {
            Log.e("current menuFragment", callingFragment);
            // Both shortcut destinations follow the same rule, token means MainActivity and
            // otherwise handleIntent, and the following log line runs either way.
            if (callingFragment.equalsIgnoreCase("Vouchers")) {
                if (!TextUtils.isEmpty(((LauncherPresenter) presenter).userService.getAccessToken())) {
                    openMainActivity();
                } else {
                    ((LauncherPresenter) presenter).handleIntent(getIntent());
                }
                Log.e("current ", ":trackEventClickVouchersShortcut");
            } else if (callingFragment.equalsIgnoreCase("snapReceipt")) {
                if (!TextUtils.isEmpty(((LauncherPresenter) presenter).userService.getAccessToken())) {
                    openMainActivity();
                } else {
                    ((LauncherPresenter) presenter).handleIntent(getIntent());

                }
                Log.e("current ", ":trackEventClickCameraShortcut");


            } else if (callingFragment.equalsIgnoreCase("points_list") ||
                    callingFragment.equalsIgnoreCase("faq") ||
                    callingFragment.equalsIgnoreCase("home") ||
                    callingFragment.contains("orders/") ||
                    callingFragment.equalsIgnoreCase("invite_screen") ||
                    callingFragment.equalsIgnoreCase("my_account") ||
                    callingFragment.equalsIgnoreCase("active_submission") ||
                    callingFragment.equalsIgnoreCase("tutorials") ||
                    callingFragment.equalsIgnoreCase("step_tutorials") ||
                    callingFragment.equalsIgnoreCase("see_vouchers") ||
                    callingFragment.equalsIgnoreCase("surveys_list") ||
                    callingFragment.contains("surveys") ||
                    callingFragment.equalsIgnoreCase("receipts_list") ||
                    callingFragment.equalsIgnoreCase("my_vouchers") ||
                    callingFragment.equalsIgnoreCase("video_tutorials")
            ) {

                // Deep-link names: most match case-insensitively, but "orders/" and "surveys" are
                // substring checks and case-sensitive, so "orders/42" matches while "Orders/42"
                // falls through every branch.
                if (!TextUtils.isEmpty(((LauncherPresenter) presenter).userService.getAccessToken())) {
                    openMainActivity();
                } else {
                    ((LauncherPresenter) presenter).handleIntent(getIntent());
                }
            }
        } else {
            ((LauncherPresenter) presenter).handleIntent(getIntent());
            Log.e("current launcher", "menuFragment null");
        }
    }

    @Override
    public final Object createInjector() {
        // Builds the injector for this activity by extending the app-level component with a
        // LauncherModule.
        return getAppComponent().plus(new LauncherModule());
    }

    public final void showLoginFragment() {
        // Login is pushed onto the back stack, so Back returns to the previous fragment in the
        // frame instead of leaving the activity.
        FragmentTransaction transaction = getFragmentManager().beginTransaction()
                .addToBackStack(null);
        Bundle bundle = new Bundle();
        Fragment loginFragment = new LoginFragment(0);
        loginFragment.setArguments(bundle);
        transaction.replace(R.id.launcher_frame_layout_root, loginFragment)
                .commit();
    }

    /**
     * Unlike showLoginFragment this replacement is not added to the back stack, and the bundle
     * always sets com.shoppix.isWaitlist to false.
     */
    public final void showWelcomeFragment() {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putBoolean("com.shoppix.isWaitlist", false);
        Fragment welcomeFragment = new WelcomeFragment(0);
        welcomeFragment.setArguments(bundle);
        transaction.replace(R.id.launcher_frame_layout_root, welcomeFragment)
                .commit();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("on result", "onnnnn" + requestCode);
        // Forwards the result to whichever fragment currently fills launcher_frame_layout_root; a
        // fragment must be there, otherwise this call throws NullPointerException.
        getFragmentManager().findFragmentById(R.id.launcher_frame_layout_root).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Later intents delivered to this running instance skip the shortcut and token checks of
     * onViewReady and go directly to the presenter.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((LauncherPresenter) presenter).handleIntent(intent);
    }

    /**
     * Opens MainActivity carrying the destination in its "callingFragment" extra, then finishes
     * this activity so Back does not return to it. Fixed names are re-sent in one spelling, so
     * "VOUCHERS" arrives as "Vouchers"; "surveys" and "orders/" values are passed through
     * unchanged, keeping any text around the match.
     */
    public final void openMainActivity() {

        // A non-null value matching no branch below starts nothing and does not finish this
        // activity.
        if (callingFragment != null) {
            if (callingFragment.equalsIgnoreCase("Vouchers")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("callingFragment", "Vouchers");
                startActivity(intent);
                finish();
            } else if (callingFragment.equalsIgnoreCase("snapReceipt")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("callingFragment", "snapReceipt");
                startActivity(intent);
                finish();

            } else if (callingFragment.equalsIgnoreCase("points_list")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("callingFragment", "points_list");
                startActivity(intent);
                finish();

            } else if (callingFragment.equalsIgnoreCase("tutorials")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("callingFragment", "tutorials");
                startActivity(intent);
                finish();

            } else if (callingFragment.equalsIgnoreCase("step_tutorials")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("callingFragment", "step_tutorials");
                startActivity(intent);
                finish();

            } else if (callingFragment.equalsIgnoreCase("video_tutorials")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("callingFragment", "video_tutorials");
                startActivity(intent);
                finish();

            } else if (callingFragment.equalsIgnoreCase("faq")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("callingFragment", "faq");
                startActivity(intent);
                finish();

            } else if (callingFragment.equalsIgnoreCase("my_account")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("callingFragment", "my_account");
                startActivity(intent);
                finish();

            } else if (callingFragment.equalsIgnoreCase("home")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("callingFragment", "home");
                startActivity(intent);
                finish();

            } else if (callingFragment.equalsIgnoreCase("invite_screen")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("callingFragment", "invite_screen");
                startActivity(intent);
                finish();

            } else if (callingFragment.equalsIgnoreCase("active_submission")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("callingFragment", "active_submission");
                startActivity(intent);
                finish();

            } else if (callingFragment.equalsIgnoreCase("see_vouchers")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("callingFragment", "see_vouchers");
                startActivity(intent);
                finish();

            } else if (callingFragment.equalsIgnoreCase("surveys_list")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("callingFragment", "surveys_list");
                startActivity(intent);
                finish();

            } else if (callingFragment.contains("surveys")) {
                // Comes after the exact "surveys_list" test, so that name still gets its fixed
                // spelling; any other value containing "surveys", such as "surveys/7", is
                // forwarded as is.
                Intent intent = new Intent(getApplicationContext(), com.valbelio.kantar.feature.main.MainActivity.class);
                intent.putExtra("callingFragment", callingFragment);
                startActivity(intent);
                finish();
            } else if (callingFragment.equalsIgnoreCase("receipts_list")) {
                Intent intent = new Intent(getApplicationContext(), com.valbelio.kantar.feature.main.MainActivity.class);
                intent.putExtra("callingFragment", "receipts_list");
                startActivity(intent);
                finish();
            } else if (callingFragment.equalsIgnoreCase("my_vouchers")) {
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                intent.putExtra("callingFragment", "my_vouchers");
                startActivity(intent);
                finish();
            } else if (callingFragment.contains("orders/")) {
                Intent intent = new Intent(getApplicationContext(), com.valbelio.kantar.feature.main.MainActivity.class);
                intent.putExtra("callingFragment", callingFragment);
                startActivity(intent);
                finish();
            }
        } else {
            // Without a destination MainActivity opens with no extra.
            startActivity(new Intent(getApplicationContext(), com.valbelio.kantar.feature.main.MainActivity.class));
            finish();
        }
    }
}
