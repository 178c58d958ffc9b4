/*
 * Hosts the screens shown once the tutorial ends, swapping a completion fragment, a
 * refresh-profile prompt or a password-confirmation fragment into one container. The launch intent
 * carries a type string and a token bonus. The type chooses the first fragment and also how
 * startDemographic leaves the activity. The toolbar is visible only for password confirmation. The
 * activity implements the host interfaces that its fragments cast it to, and the completion
 * fragment calls back into it.
 */
package com.valbelio.kantar.feature.tutorial.welcome.completed;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.valbelio.kantar.feature.demographic.DemographicActivity;
import com.valbelio.kantar.feature.main.setting.account.confirmpassword.ConfirmPasswordFragment;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.kantarworldpanel.shoppix.R;

import tutorialcompleted.CompletedFragmentHost;
import tutorialcompleted.ComponentProvider;
import tutorialcompleted.RefreshProfileHost;
import tutorialcompleted.TutorialCompletedModule;

public class TutorialCompletedActivity extends BaseActivity
        implements ComponentProvider, CompletedFragmentHost, RefreshProfileHost {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public int getContentViewId() {
        return R.layout.activity_tutorial_completed;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState) {
        // Returning early prevents a new fragment from replacing the restored one and losing its
        // state.
        if (savedInstanceState != null) {
            // The restored fragment stays; only the toolbar state is rebuilt
            if (getFragmentManager().findFragmentById(R.id.frame_layout_container)
                    instanceof ConfirmPasswordFragment) {
                mToolbar.setVisibility(View.VISIBLE);
                setupToolbar(mToolbar);
            } else {
                mToolbar.setVisibility(View.GONE);
            }
            return;
        }
        // Pick the screen from the launch type
        String type = getIntent().getStringExtra("com.shoppix.type");
        // The bonus defaults to 0 when the extra is absent, and it is passed on to the fragment
        // under the same key.
        int bonus = getIntent().getIntExtra("com.shoppix.bonus", 0);

        // Only the refreshProfile type gets a different first screen. The profile type, an unknown
        // type and a missing type all show the completion screen.
        if(type != null && type.equals("com.shoppix.profile"))
            showCompletedScreen(bonus);
        else if (type != null && type.equals("com.shoppix.refreshProfile")) {
            logTag();
            mToolbar.setVisibility(View.GONE);
            // The refresh-profile fragment reads the bonus back from this arguments key in its
            // onCreateView.
            Fragment fragment = new TutorialRefreshProfileLaunchFragment(0);
            Bundle args = new Bundle();
            args.putInt("com.shoppix.bonus", bonus);
            fragment.setArguments(args);
            getFragmentManager().beginTransaction()
                    .replace(R.id.frame_layout_container, fragment)
                    .commit();
        }
        else
            showCompletedScreen(bonus);
    }

    @Override
    public TutorialCompletedActivityComponent createInjector() {
        // The component extends the app component with TutorialCompletedModule, and its inject
        // targets are listed in TutorialCompletedActivityComponent.
        return getAppComponent().plus(new TutorialCompletedModule());
    }

    /**
     * replace swaps out whatever fragment is in the container, so only one screen is shown at a
     * time.
     */
    public void showCompletedScreen(int bonus) {
        logTag();
        mToolbar.setVisibility(View.GONE);
        Fragment fragment = new TutorialCompletedFragment(0);
        Bundle args = new Bundle();
        args.putInt("com.shoppix.bonus", bonus);
        fragment.setArguments(args);
        getFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_container, fragment)
                .commit();
    }

    /**
     * setupToolbar makes the toolbar's home button available, and onOptionsItemSelected maps that
     * button to back. The fragment is told that it is not opened from a notification and has no
     * page name.
     */
    public void showConfirmPasswordScreen() {
        logTag();
        mToolbar.setVisibility(View.VISIBLE);
        setupToolbar(mToolbar);
        Bundle args = new Bundle();
        args.putBoolean("isNotification", false);
        args.putString("pageName", null);
        Fragment fragment = new ConfirmPasswordFragment(0);
        fragment.setArguments(args);
        getFragmentManager().beginTransaction()
                .replace(R.id.frame_layout_container, fragment)
                .commit();
    }

    /**
     * For refreshProfile, the activity returns RESULT_OK with the bonus to its caller instead of
     * opening demographics. Every other type, including a missing one, opens DemographicActivity
     * and finishes this activity.
     */
    public void startDemographic() {
        // Check the type
        String type = getIntent().getStringExtra("com.shoppix.type");
        int bonus = getIntent().getIntExtra("com.shoppix.bonus", 0);

        if(type != null && type.equals("com.shoppix.profile"))
        {
            startActivity(new Intent(this, DemographicActivity.class));
            finish(); // No backward navigation
        }
        else if(type != null && type.equals("com.shoppix.refreshProfile"))
        {
            // Send the result to the previous screen
            Intent data = new Intent();
            data.putExtra("com.shoppix.bonus", bonus);
            setResult(Activity.RESULT_OK, data);
            finish();
        }
        else
        {
            startActivity(new Intent(this, DemographicActivity.class));
            finish(); // No backward navigation
        }


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        Log.e("on result","onnnnn" + requestCode);

        // Results are forwarded to the fragment currently in the container before default
        // handling, so a fragment must be present here.
        Fragment fragment = getFragmentManager().findFragmentById(R.id.frame_layout_container);

        fragment.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
