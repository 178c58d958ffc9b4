/*
 * Loads the user's incentive progress for the shelves screen and colours the screen with the app
 * background colour. Taking the view starts the load, which runs through the default schedulers.
 * ProgressErrorConsumer is notified on subscribe and on error, and ShelvesProgressConsumer draws
 * the result. ShelvesErrorHandler holds the reactions to failures. The view must be a
 * ShelvesFragment, because the colouring step casts it.
 */
package com.valbelio.kantar.feature.main.reward.shelves;

import app.reward.progress.ProgressDialogView;
import app.reward.progress.ProgressErrorConsumer;

import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import incentive.IncentiveProgressApi;

import compat.ColorCompat;

public final class ShelvesPresenter extends BaseFeedbackPresenter<ProgressDialogView> {

    public final UserPrefsContract session;
    /**
     * Used to fetch the {@link IncentiveProgress}
     */
    public final IncentiveProgressApi progressRepository;
    public final UserService appSettings;
    /**
     * Built during field initialisation with this presenter; the handler only stores the reference
     * and reads the other fields later, when an error arrives.
     */
    public final ShelvesErrorHandler errorHandler = new ShelvesErrorHandler(this);

    /**
     * Required argument constructor
     *
     * @param session Session settings
     * @param appSettings App Settings
     * @param progressRepository Progress manager used to get the user's progress
     */
    public ShelvesPresenter(UserPrefsContract session, UserService appSettings,
            IncentiveProgressApi progressRepository) {
        this.progressRepository = progressRepository;
        this.appSettings = appSettings;
        this.session = session;
    }

    @Override
    public final void onTakeView(ProgressDialogView baseView) {
        // Each attach starts a fresh load, so coming back to the screen fetches progress again.
        loadShelves();
    }

    public final void loadShelves() {
        addSubscription(progressRepository.getIncentiveProgress()
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .doOnSubscribe(new ProgressErrorConsumer(this, 0))
                .subscribe(new ShelvesProgressConsumer(this),
                        new ProgressErrorConsumer(this, 1)));


        // Apply background colour
        ShelvesFragment fragment = (ShelvesFragment) getView();
        // Applied straight away without waiting for the request, so the background is coloured
        // while progress is still loading.
        int appBackgroundColour = appSettings.getAppBackgroundColour();
        fragment.background.setBackgroundResource(appBackgroundColour);
        // The same value serves as a resource id for the background and as a colour id resolved
        // against the activity for the slope layout, so it must name a colour resource.
        fragment.mConnectionErrorSlopeLayout.setSlopeOuterColor(
                ColorCompat.getColor(fragment.getActivity(), appBackgroundColour));
    }
}
