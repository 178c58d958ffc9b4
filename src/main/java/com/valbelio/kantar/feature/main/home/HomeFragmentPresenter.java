/*
 * Declares what the home screen's presenter offers: click and refresh handlers the view calls on
 * user actions, getters for bonus point amounts and for cached home and carousel responses, calls
 * into the e-receipt, household, pet and notification flows, and the lifecycle and event-bus hooks
 * from BasePresenter. HomeFragmentModule supplies implementations through
 * HomeFragmentModule_ProvidesHomeFragmentPresenterFactory. HouseHoldTriggerDialog and
 * PetTriggerDialog call back into it for their point values and their button actions.
 */
package com.valbelio.kantar.feature.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.valbelio.kantar.feature.main.home.webapi.model.HomescreenResponse;
import com.valbelio.kantar.feature.main.home.webapi.model.ProfileDetails;
import com.valbelio.kantar.feature.main.notification.webapi.model.Notification;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.HomeCarouselResponse;
import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;
import com.valbelio.kantar.shared.android.BasePresenter;
import com.valbelio.kantar.shared.android.rx.RxBus;

/**
 * Contract the home screen talks to. BasePresenter members are redeclared here with the home
 * view as their view type.
 */
public interface HomeFragmentPresenter extends BasePresenter<HomeFragmentView> {

    void onStartCameraButtonClicked();

    void onPullToRefresh();

    void onViewScratchcardsClicked();

    void onViewAllSurveysClicked();

    void onNotificationItemClicked(Notification notification);

    void onSurveyButtonClicked(Survey survey);

    void onShoppixOnlineClicked();

    void onShelvesClicked();

    void onRefreshProfileButtonClicked(int percentToAchieve);

    void onTokenCounterClicked();

    void onConnectionErrorRetryClicked();

    void onShowReceiptClicked(String submissionId);

    void onInviteFriendButtonClicked();

    void refreshData(boolean isTimeBonusExpires);
    /**
     * HouseHoldTriggerDialog's confirm button calls this right after the dialog dismisses itself.
     */
    void onFinishProfileSurveyClicked();

    /**
     * PetTriggerDialog unboxes this into an int for its subtitle, so it must not return null while
     * that dialog is being built.
     */
    Integer getPetBonusPoints();

    Integer getTimeBonusPoints();

    Integer getHouseholdBonus();

    Integer getReceiptSubmissionPoints();
    /**
     * HouseHoldTriggerDialog unboxes this into an int the same way, so a null here fails when the
     * household dialog opens.
     */
    Integer getProfileUpdatedPoints();

    void showHouseHoldDialog(boolean isDisabled);

    Integer getActiveSubmissionEmailRegistration();

    void showEReceiptAmnestyPage();

    HomeCarouselResponse getHomeCarouselAPICache();

    HomescreenResponse getHomeApiCache();

    void markNotificationRead(String messageId);

    /**
     * The attached home view, or null.
     */
    HomeFragmentView getView();

    /**
     * Both trigger dialogs call this from their later button, after dismissing themselves.
     */
    void callUserTriggerDismiss();
    void openUpdateHouseHoldFragment();
    /**
     * PetTriggerDialog's confirm button calls this once the dialog has been dismissed.
     */
    void openUpdatePetsFragment();

    void getHomeCarouselData(boolean reviewReceiptFlag);

    void getUserActiveSubmissionEmail();

    void submitSelectedEmail(String emailToActivate);

    void onAmazonNoProductLinesPage(String title, String body);

    boolean hasView();
    boolean isActiveSubmissionEmail(ProfileDetails profileDetails);

    @Override
    void onCreate(Bundle savedInstanceState);

    @Override
    void onDestroyView(HomeFragmentView activity);

    @Override
    void setEventBus(RxBus eventBus);

    @Override
    RxBus getEventBus();

    @Override
    void subscribeToEventBus();

    @Override
    void unsubscribeFromEventBus();

    void clearCompositeSubscription();

    @Override
    Context getApplicationContext();

    @Override
    Activity getActivity();

    SharedPreferences getSharedPreferences();
    void reloadData();

    void updateFeedBackStatus(String sendStatus);

    void onViewEReceiptForwardPage();

    boolean getFeedBackStatus();

    @Override
    void setView(HomeFragmentView view);
int getProfileNotificationToken(HomescreenResponse response);
    void getEreceiptDialogText();

    String getVersionName();

    void sendFeedBackStatus(String sendStatus);

    void getFCMPushToken();
    @Override
    void onTakeView(HomeFragmentView view);
}
