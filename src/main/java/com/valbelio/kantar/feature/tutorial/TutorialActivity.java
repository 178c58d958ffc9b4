/*
 * Hosts the tutorial screen. newIntent stores a TutorialModel under "com.shoppix.tutorial_model",
 * and onViewReady reads it back into the TutorialPresenter, stopping with an exception if it is
 * absent. onViewReady then reads the optional extras for the digital tutorial type, the
 * notification id and the receipt. prepareTutorial fills in only those values that are still
 * unset. A back press is routed to the tutorial fragment's skip event while that fragment is set.
 */
package com.valbelio.kantar.feature.tutorial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;
import com.valbelio.kantar.feature.tutorial.model.TutorialModel;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.kantarworldpanel.shoppix.R;

import app.tutorial.TutorialFragmentView;
import app.tutorial.TutorialModule;
import app.tutorial.TutorialPresenter;
import app.tutorial.TutorialPresenterState;
import tutorial.TutorialView;

public class TutorialActivity extends BaseActivity implements TutorialView, app.tutorial.TutorialView {

    public String notificationId;
    public Receipt receipt;
    public static final int UNSET_VALUE = 0;
    /**
     * Holds a single space when the intent has no "digital_tutorial" extra, so it is never null
     * once onViewReady has run.
     */
    public String digitalTutorial;

    /**
     * While this is non-null, a back press posts the skip event instead of closing the activity.
     */
    public TutorialFragment tutorialFragment;

    public static Intent newIntent(
                                      Context context,
                                      TutorialModel model) {

        Intent intent = new Intent(context, TutorialActivity.class);
        intent.putExtra("com.shoppix.tutorial_model", model);
        return intent;
    }

    @Override
    public final int getContentViewId() {
        return R.layout.activity_tutorial;
    }

    @Override
    public final void onViewReady(Bundle savedInstanceState) {

        // The presenter field is cast to TutorialPresenter here and in prepareTutorial, so the
        // injector must supply that type.
        TutorialModel tutorialModel = getIntent().getParcelableExtra("com.shoppix.tutorial_model");

        if (tutorialModel != null) {
            ((TutorialPresenter) presenter).model = tutorialModel;
        } else {
            throw new IllegalArgumentException("Missing required tutorial model");
        }

        // getExtras() is non-null at this point: with no extras the model read above would have
        // been null and the method would already have thrown.
        if (getIntent().getExtras().containsKey("digital_tutorial")) {
            digitalTutorial = getIntent().getStringExtra("digital_tutorial");
        } else {
            digitalTutorial = " ";
        }

        if (getIntent().getExtras().getBoolean("relaunch_camera")) {
        }

        if (getIntent().getExtras().containsKey("com.shoppix.notificationId")) {
            notificationId = getIntent().getStringExtra("com.shoppix.notificationId");
        }

        if (getIntent().getExtras().containsKey("com.shoppix.receipt")) {
            receipt = getIntent().getParcelableExtra("com.shoppix.receipt");
        }

    }

    /**
     * Makes sure the model and the digital tutorial type are in place before the tutorial page is
     * built from them. onViewReady has normally read both already; only what is still missing is
     * read from the intent here.
     */
    public void prepareTutorial() {
        // The model is normally already set by onViewReady, so this read only runs if onViewReady
        // has not.
        if (((TutorialPresenter) presenter).model == null) {
            ((TutorialPresenter) presenter).model = getIntent().getParcelableExtra("com.shoppix.tutorial_model");
        }
        if (digitalTutorial == null) {
            String type = getIntent().getStringExtra("digital_tutorial");
            digitalTutorial = type != null ? type : " ";
        }
    }

    @Override
    public final Object createInjector() {
        // Extends the application component with a TutorialModule so the activity and its
        // fragments can be injected from it.
        Object injector = getAppComponent().plus(new TutorialModule());
        return injector;
    }

    @Override
    public final void showProgressDialog() {
    }

    @Override
    public final void hideProgressDialog() {
    }

    @Override
    public final void onBackPressed() {
        if (tutorialFragment != null) {
            // Goes through the fragment's presenter view to reach postTutorialEvent, the same
            // route the skip button takes.
            TutorialPresenterState presenterState = (TutorialPresenterState) tutorialFragment.getPresenter();
            TutorialFragmentView fragmentView = (TutorialFragmentView) presenterState.getView();
            Class skipEventType = presenterState.model.getSkipEventType();
            ((TutorialFragment) fragmentView).postTutorialEvent(skipEventType);
        } else {
            super.onBackPressed();
        }
    }
}
