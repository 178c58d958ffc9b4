/*
 * Drives the receipt scanner screen through onEventReceived, which handles each bus event by
 * editing the ScannerSession, showing a fragment or dialog on ScannerActivity, or posting a
 * follow-up event. Photos fill picture groups. When a group is done it is either used as is
 * (STANDARD and A4) or stitched off the main thread, and then the review screen shows. Proceeding
 * leads through the optional almost-done notice, a household fetch and the survey, and the survey
 * answer queues uploads. Confirmation dialogs post confirmed copies of events back on the bus, so
 * the same handler runs a second time. pendingIndex and retakePending carry a retake's group index
 * from IndexHolder to the next review screen.
 */
package app.scanner;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.os.Bundle;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.scanner.ScannerActivity;
import com.valbelio.kantar.feature.scanner.almostdone.ReceiptAlmostDoneFragment;
import com.valbelio.kantar.feature.scanner.completed.ReceiptCompletedFragment;
import com.valbelio.kantar.feature.scanner.model.PictureGroup;
import com.valbelio.kantar.feature.scanner.model.PictureInfo;
import com.valbelio.kantar.feature.scanner.model.ScannerSession;
import com.valbelio.kantar.feature.scanner.survey.ReceiptSurveyFragment;
import com.valbelio.kantar.feature.tutorial.model.TutorialModel;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;
import com.kantarworldpanel.shoppix.R;

import app.actions.ErrorHandler;
import app.bridge.DispatchingCallback;
import app.dispatch.GlideRunnable;
import app.refreshprofile.demographic.ConfirmDialog;
import app.main.home.ReceiptChallengeCompletedEvent;
import holders.AddPhotoEvent;
import holders.BlurredImageEvent;
import holders.CancelSessionEvent;
import holders.ConfigHolder;
import holders.EnabledHolder;
import holders.FinishScannerEvent;
import holders.FlagHolder;
import holders.IndexHolder;
import holders.LongLimitWarningEvent;
import holders.PictureGroupDoneEvent;
import holders.PictureHolder;
import holders.ProceedEvent;
import holders.RescanEvent;
import holders.RestartSessionEvent;
import holders.ScannerModeChangedEvent;
import holders.TextCounter;
import bundle.BundleBuilder;
import profile.DataLoader;
import profile.ProfileApiService;
import modes.ConfigFlags;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;

/** Presenter for {@link ScannerActivity} */
public final class ScannerPresenter extends BaseFeedbackPresenter {

    /**
     * Receives household-fetch failures, because ScannerResultConsumer action 4 falls to its
     * default branch.
     */
    public final ErrorHandler errorHandler = new ErrorHandler(this, 21);
    /**
     * Used only through a cast to DataLoader in fetchHousehold, so the supplied implementation
     * must also be a DataLoader.
     */
    public final ProfileApiService householdRepository;
    /**
     * Read through a cast to UserPrefs to reach its prefs, where the almost-done notice flag is
     * kept.
     */
    public final UserPrefsContract preferences;
    /**
     * Supplies the stored household when showSurvey has none cached yet.
     */
    public final UserService householdStore;

    /**
     * Group index handed to showReviewFragment after a retake. It is null before any retake and is
     * cleared once that retake's review has shown.
     */
    public Integer pendingIndex;
    /**
     * Set by IndexHolder. Whichever path shows the next review clears both fields, so only the
     * first review after a retake receives the index.
     */
    public boolean retakePending;

    /**
     * Created lazily by getOrCreateSession. Several handlers read this field directly, so they
     * need a session to exist already, or they throw NullPointerException.
     */
    public ScannerSession session;
    /**
     * Set by a successful fetch (consumer action 3), or filled from the store the first time
     * showSurvey runs.
     */
    public HouseholdModel household;
    public TutorialModel tutorial;

    public ScannerPresenter(ProfileApiService householdRepository,
                            UserPrefsContract preferences,
                            UserService householdStore) {
        this.householdRepository = householdRepository;
        this.preferences = preferences;
        this.householdStore = householdStore;
    }

    @Override
    public final void onTakeView(MvpView binder) {
        // nothing to prepare when the view attaches
    }

    /**
     * Get the current {@link ScannerSession}, creating one if there is none yet
     * @return {@link ScannerSession}
     */
    public final ScannerSession getOrCreateSession() {
        if (session == null) {
            session = new ScannerSession();
        }
        return session;
    }

    /**
     * Shows the {@link ReceiptSurveyFragment}
     */
    public final void showSurvey() {
        // Falls back from the cached field to the stored household, then to a new empty model, so
        // the survey always receives a non-null household.
        if (household == null) {
            household = householdStore.getHouseholdModel();
            if (household == null) {
                household = new HouseholdModel();
            }
        }
        ScannerActivity scannerActivity = (ScannerActivity) getView();
        scannerActivity.prepareOverlay();
        FragmentTransaction transaction = scannerActivity.getFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        // Passed as a Parcelable argument so the household survives the fragment being recreated.
        bundle.putParcelable("com.shoppix.household", household);
        Fragment fragment = new ReceiptSurveyFragment();
        fragment.setArguments(bundle);
        // replace removes whatever fragment was in the overlay, for example the almost-done
        // notice.
        transaction.replace(R.id.scanner_overlay, fragment).commit();
    }

    /**
     * Shows progress, then loads the household. A success goes to consumer action 3, which caches
     * it, hides progress and shows the survey. A failure goes to action 4, which is the error
     * handler.
     */
    public final void fetchHousehold() {
        ((BaseActivity) this.getView()).showProgressDialog();

        // get the household details
        addSubscription(((DataLoader) this.householdRepository).getHousehold()
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(
                        new ScannerResultConsumer(this, 3),
                        new ScannerResultConsumer(this, 4)));
    }

    /**
     * A scanner request failed for want of a connection (app.actions.ErrorHandler type 21, after
     * the progress dialog is hidden): the connection error dialog shows.
     */
    public final void handleNetworkError() {
        ((ScannerView) getView()).showConnectionErrorDialog();
    }


    @Override
    public final void onEventReceived(Object event) {
        // Branches are tested in order with instanceof, so only the first matching branch runs for
        // an event.
        if (event instanceof AddPhotoEvent) {
            // The user has indicated he wants to add another photo, so create a new picture group
            // for the new set of pictures and start scanning
            this.session.nextPictureGroup();
            ((ScannerActivity) getView()).showCameraFragment();

        } else if (event instanceof PictureHolder && !(((ScannerActivity) getView()).getFragmentManager()
                .findFragmentById(R.id.scanner_container) instanceof com.valbelio.kantar.feature.scanner.camera.ScannerCameraFragment)) {
            // The user finished taking a picture. While the camera screen shows, its own presenter
            // (on the same bus) adds the picture and ends the group, so it is not added twice.
            PictureInfo pictureInfo = ((PictureHolder) event).pictureInfo;

            // Reaches the session through the activity's presenter field, cast to
            // ScannerPresenter, rather than through this instance's own getter.
            ScannerSession session = ((ScannerPresenter) ((ScannerActivity) getView()).presenter).getOrCreateSession();
            session.addPictureInfo(pictureInfo);
            session.getPictureCount();
            pictureInfo.getLocalPath();

            // In STANDARD and A4 modes one picture completes a group, so the done event is posted
            // at once. In other modes the group stays open here for further pictures.
            if (session.getScannerMode() == ConfigFlags.STANDARD || session.getScannerMode() == ConfigFlags.A4) {
                getEventBus().post(new PictureGroupDoneEvent());
            }

        } else if (event instanceof PictureGroupDoneEvent) {
            // post done with this group of pictures, finish the group, stitch
            // and display the Scanner Review Fragment
            ScannerSession session = getOrCreateSession();
            // An empty group is deleted instead of reviewed. The review still receives any pending
            // retake index, and the retake state is then cleared.
            if (session.getGroupPictureCount() == 0) {
                session.deleteCurrentPictureGroup();
                ((ScannerActivity) getView()).showReviewFragment(pendingIndex);
                if (retakePending) {
                    pendingIndex = null;
                    retakePending = false;
                }

            } else {
                if (session.getScannerMode() == ConfigFlags.STANDARD || session.getScannerMode() == ConfigFlags.A4) {
                    PictureGroup pictureGroup = session.getCurrentGroup();
                    // STANDARD and A4 groups are not stitched: the first picture's local file
                    // becomes the group's output image.
                    pictureGroup.setOutputImagePath(pictureGroup.get(0).getLocalPath());

                    ((ScannerActivity) getView()).showReviewFragment(pendingIndex);

                    if (retakePending) {
                        pendingIndex = null;
                        retakePending = false;
                    }

                } else {
                    ScannerSession session1 = getOrCreateSession();

                    // Other modes stitch off the main thread, with DispatchingCallback code 9
                    // doing the work on the session. Action 0 shows stitching progress on
                    // subscribe, action 1 shows the review, and action 2 shows the stitch error
                    // dialog.
                    addSubscription(Observable.create(new DispatchingCallback(session1, 9))
                            .compose(DefaultRxSchedulersApplier.applySchedulers())
                            .doOnSubscribe(new ScannerResultConsumer(this, 0))
                            .subscribe(
                                    new ScannerResultConsumer(this, 1),
                                    new ScannerResultConsumer(this, 2)));
                }
            }

        } else if (event instanceof IndexHolder) {
            IndexHolder indexHolder = (IndexHolder) event;
            // The flag is set before the camera reopens, so the review after the new capture gets
            // this index. For example, index 2 recreates the group at position 2, and the value
            // recreatePictureGroupAt returns is passed to PictureFiles.deletePictureGroup.
            retakePending = true;
            int index = indexHolder.index;
            pendingIndex = index;
            app.camera.PictureFiles.deletePictureGroup(this.session.recreatePictureGroupAt(index));
            ScannerActivity scannerActivity = (ScannerActivity) getView();
            scannerActivity.showCameraFragment();

        } else if (event instanceof EnabledHolder) {
            // A false EnabledHolder only asks for confirmation. The dialog posts
            // EnabledHolder(true), and that second pass through this branch does the reset.
            if (!((EnabledHolder) event).enabled) {
                final ScannerActivity scannerActivity = (ScannerActivity) getView();

                new ScannerResetDialog(
                        scannerActivity.getEventBus(),
                        new EnabledHolder(true),
                        R.string.scanner_dialog_confirm_reset_session_text)
                        .show(scannerActivity.getFragmentManager(), "confirm_reset_session_dialog");
            } else {
                List<PictureGroup> pg = this.session.getPictureGroups();
                // GlideRunnable code 2 gets the current picture groups on a background thread
                // before the session switches to its own mode; then the camera reopens.
                new Thread(new GlideRunnable(2, pg)).start();
                this.session.switchScannerMode(this.session.getScannerMode());
                ScannerActivity scannerActivity2 = (ScannerActivity) getView();
                scannerActivity2.showCameraFragment();
            }

        } else if (event instanceof CancelSessionEvent) {
            // An unconfirmed cancel opens the dialog, whose positive button posts
            // CancelSessionEvent(true). The confirmed pass starts GlideRunnable code 1 on the
            // groups and finishes the activity with a null event type.
            if (!((CancelSessionEvent) event).confirmed) {
                final ScannerActivity ma = (ScannerActivity) getView();

                new ScannerResetDialog(
                        ma.getEventBus(),
                        new CancelSessionEvent(true),
                        R.string.scanner_dialog_confirm_reset_session_text)
                        .show(ma.getFragmentManager(), "confirm_cancel_session_dialog");
            } else {
                List<PictureGroup> pg = this.session.getPictureGroups();
                new Thread(new GlideRunnable(1, pg)).start();
                ((ScannerActivity) getView()).finishWithEventType(null);
            }
        } else if (event instanceof ConfigHolder) {
            final ConfigHolder configHolder = (ConfigHolder) event;
            ConfigFlags updatingConfigFlags = this.session.getScannerMode();
            final ConfigFlags configFlags = configHolder.config;
            // Choosing the mode already in use does nothing.
            if (updatingConfigFlags != configFlags) {
                // The check runs only for an unconfirmed switch. With pictures already taken, for
                // example three in STANDARD when A4 is picked, a ConfirmDialog opens, carrying the
                // same mode with the flag set to true. With zero pictures, or on the confirmed
                // copy, the switch happens at once.
                if (!configHolder.flag) {
                    int totalPictureCount = this.session.getTotalPictureCount();
                    if (totalPictureCount > 0) {
                        // ask for confirmation before discarding the pictures already taken
                        final ScannerActivity scannerActivity = (ScannerActivity) getView();
                        new ConfirmDialog(
                                scannerActivity.getEventBus(),
                                new ConfigHolder(configFlags, true),
                                1)
                                .show(scannerActivity.getFragmentManager(), "confirm_cancel_session_dialog");
                        // Returning here leaves the session, its mode and its pictures untouched
                        // until the user confirms.
                        return;
                    }
                }
                List<PictureGroup> pg = this.session.getPictureGroups();
                // GlideRunnable code 3 receives the groups before switchScannerMode.
                // ScannerModeChangedEvent is posted only after the session holds the new mode.
                new Thread(new GlideRunnable(3, pg)).start();
                this.session.switchScannerMode(configFlags);
                getEventBus().post(new ScannerModeChangedEvent());
            }

        } else if (event instanceof FinishScannerEvent) {
            // The scanning flow is finished
            ((ScannerActivity) getView()).finishWithEventType(ReceiptChallengeCompletedEvent.class);

        } else if (event instanceof TextCounter) {
            TextCounter textCounter = (TextCounter) event;

            ScannerSession session = getOrCreateSession();
            // The answer is stored on the session before queueUploads, so the queued session
            // already contains it.
            session.setSurveyAnswer(textCounter.text, textCounter.count);

            ((ScannerActivity) getView()).uploadService.queueUploads(session);

            ScannerActivity scannerActivity = (ScannerActivity) getView();
            scannerActivity.prepareOverlay();
            FragmentTransaction transaction = scannerActivity.getFragmentManager().beginTransaction();
            // The retake flag for the completed screen is read from the activity, not from the
            // session.
            boolean isRetake = scannerActivity.retakeRequested;
            Fragment fragment = new ReceiptCompletedFragment(0);
            Bundle bundle = new Bundle();
            bundle.putBoolean("KEY_IS_RETAKE", isRetake);
            fragment.setArguments(bundle);
            transaction.replace(R.id.scanner_overlay, fragment).commit();

        } else if (event instanceof ProceedEvent) {
            // The user has decided to proceed to the next step in the scanning flow
            if (!getOrCreateSession().isRetakeSession()) {
                // Reached only for non-retake sessions. Retake sessions instead queue their
                // uploads and finish with the completion event, skipping the notice, the household
                // and the survey.
                if (!((UserPrefs) preferences).prefs
                        .getBoolean("disable_receipt_almost_done_notice", false)) {
                    ScannerActivity scannerActivity = (ScannerActivity) getView();
                    scannerActivity.prepareOverlay();
                    FragmentTransaction transaction = scannerActivity.getFragmentManager().beginTransaction();
                    Bundle bundle = new Bundle();
                    Fragment fragment = new ReceiptAlmostDoneFragment(0);
                    fragment.setArguments(bundle);
                    transaction.replace(R.id.scanner_overlay, fragment).commit();

                } else {
                    // With the notice disabled, the household fetch leads straight to the survey
                    // through consumer action 3.
                    fetchHousehold();
                }
            } else {
                ((ScannerActivity) getView()).uploadService.queueUploads(getOrCreateSession());
                ((ScannerActivity) getView()).finishWithEventType(ReceiptChallengeCompletedEvent.class);
            }

        } else if (event instanceof RestartSessionEvent) {
            // The user has requested a retake, so create a new session and start scanning
            session = new ScannerSession();
            // The session field was just replaced, so the old groups are no longer reachable from
            // this presenter.
            ScannerActivity scannerActivity = (ScannerActivity) getView();
            scannerActivity.prepareOverlay();
            // close overlay and return to camera
            Fragment fragment = scannerActivity.getFragmentManager().findFragmentById(R.id.scanner_overlay);
            // With no overlay fragment showing, nothing is removed.
            if (fragment != null) {
                scannerActivity.getFragmentManager().beginTransaction().remove(fragment).commit();
            }
            ((ScannerActivity) getView()).showCameraFragment();

        } else if (event instanceof RescanEvent) {
            // The user has requested rescan - delete last pictureGroup and create a new one, and start scanning
            app.camera.PictureFiles.deletePictureGroup(getOrCreateSession().deleteLastPictureGroup());
            // Posting AddPhotoEvent reuses that branch to start a fresh group and open the camera.
            getEventBus().post(new AddPhotoEvent());

        } else if (event instanceof BlurredImageEvent) {
            ScannerActivity scannerActivity = (ScannerActivity) getView();
            new ScannerBlurredImageDialog(0).show(scannerActivity.getFragmentManager(), "error_blurred_image_dialog");

        } else if (event instanceof LongLimitWarningEvent) {
            ScannerActivity scannerActivity = (ScannerActivity) getView();
            // Warning dialog type 0 selects the long-limit layout.
            new ScannerWarningDialog(scannerActivity.getEventBus(), 0)
                    .show(scannerActivity.getFragmentManager(), "confirm_long_limiy_warning_dialog");

        } else if (event instanceof FlagHolder) {
            // Answers the almost-done notice. When enabled, it stores the preference that skips
            // the notice next time. In every case the household fetch then continues toward the
            // survey.
            final FlagHolder flagHolder2 = (FlagHolder) event;
            if (flagHolder2.enabled) {
                BundleBuilder.putBoolean(((UserPrefs) this.preferences).prefs,
                        "disable_receipt_almost_done_notice", true);
            }
            fetchHousehold();
        }
    }
}
