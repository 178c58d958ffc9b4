package com.valbelio.kantar.feature.main;

import android.Manifest;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import app.analytics.Analytics;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHHEarnerShopperDetailsFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdAdultDetailsFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdChildDetailsFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdCountFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdDetailCountFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdPetsFragment;
import com.valbelio.kantar.feature.demographic.updatehouseholdpets.HouseholdPetsUpdateFragment;
import com.valbelio.kantar.feature.main.faq.FaqFragment;
import com.valbelio.kantar.feature.main.home.HomeFragment;
import com.valbelio.kantar.feature.main.notification.NotificationFragment;
import com.valbelio.kantar.feature.main.notification.iframe.IFrameFragment;
import com.valbelio.kantar.feature.main.receipt.ReceiptListFragment;
import com.valbelio.kantar.feature.main.receipt.challenge.reason.ReceiptChallengeFragment;
import com.valbelio.kantar.feature.main.receipt.challenge.success.ReceiptChallengeSuccessFragment;
import com.valbelio.kantar.feature.main.receipt.detail.ReceiptDetailFragment;
import com.valbelio.kantar.feature.main.reward.home.RewardHomeFragment;
import com.valbelio.kantar.feature.main.reward.point.PointHistoryFragment;
import com.valbelio.kantar.feature.main.reward.prizedraw.PrizeDrawFragment;
import com.valbelio.kantar.feature.main.reward.scratchcard.ScratchCardFragment;
import com.valbelio.kantar.feature.main.reward.shelves.ShelvesFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.VouchersDynamicFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.VouchersFragment;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.MyVoucherDetailsFragment;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.MyVoucherListFragment;
import com.valbelio.kantar.feature.main.reward.voucher.redeem.RedeemVoucherFragment;
import com.valbelio.kantar.feature.main.setting.SettingFragment;
import com.valbelio.kantar.feature.main.setting.account.SettingAccountFragment;
import com.valbelio.kantar.feature.main.setting.account.confirmpassword.ConfirmPasswordFragment;
import com.valbelio.kantar.feature.main.setting.account.deactivateAccount.DeactivateAccountFragment;
import com.valbelio.kantar.feature.main.setting.account.deleteAccount.DeleteAccountFragment;
import com.valbelio.kantar.feature.main.setting.account.emailchange.EmailChangeFragment;
import com.valbelio.kantar.feature.main.setting.account.ralratia.RalraTiaFragment;
import com.valbelio.kantar.feature.main.setting.account.passwordchange.PasswordChangeFragment;
import com.valbelio.kantar.feature.main.setting.account.switchlogin.SwitchToEmailLoginFragment;
import com.valbelio.kantar.feature.main.setting.ereceipt.ActiveEReceiptFragment;
import com.valbelio.kantar.feature.main.setting.invite.InviteFriendFragment;
import com.valbelio.kantar.feature.main.setting.legal.LegalViewerFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsTutorialFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsTutorialMainFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsVideosPlayFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsVideosTutorialFragment;
import com.valbelio.kantar.feature.main.survey.SurveyListFragment;
import com.valbelio.kantar.feature.main.survey.delivery.SurveyDeliveryFragment;
import com.valbelio.kantar.feature.main.survey.detail.SurveyDetailFragment;
import com.valbelio.kantar.feature.main.survey.summary.SurveySummaryFragment;
import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;
import com.valbelio.kantar.feature.refreshprofile.RefreshProfileActivity;
import com.valbelio.kantar.feature.scanner.ScannerActivity;
import com.valbelio.kantar.feature.scanner.camera.ScannerCameraFragment;
import com.valbelio.kantar.feature.scanner.uploadservice.UploadReceiptService;
import com.valbelio.kantar.feature.tutorial.TutorialActivity;
import com.valbelio.kantar.feature.tutorial.event.EventTutorialSkip;
import com.valbelio.kantar.feature.tutorial.model.TutorialModel;
import com.valbelio.kantar.feature.tutorial.welcome.completed.TutorialCompletedActivity;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.kantarworldpanel.shoppix.R;

import events.ActiveSubmissionTutorialEvent;
import events.GetSnappingEvent;
import events.InfoEvent;
import events.RewardInfoEvent;
import events.OpenReceiptSubmissionEvent;
import events.SurveyInfoEvent;

import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.FeatureToggleStore;
import app.featureflag.ToggleState;

import java.util.Objects;

import document.DocumentType;

import logging.LoggerHolder;

import app.main.event.HomePresenter;
import app.main.event.MainActivityClickListener;
import app.main.MainActivityModule;
import app.main.event.MainViewContract;
import app.main.event.ResponseConsumer;
import app.main.event.SurveyDeliveryListener;

import app.notification.NotificationInfo;

import bundle.BundleBuilder;

import tracing.Tracer;

import app.tutorial2.TutorialPageBuilder;

import app.common.util.ViewUtils;

/**
 * Main screen with the bottom navigation; hosts the section fragments.
 */
public class MainActivity extends BaseActivity implements MainViewContract, FragmentManager.OnBackStackChangedListener {
    /**
     * Installed as the action bar by setupToolbar in onViewReady; its up button reaches
     * onOptionsItemSelected as android.R.id.home.
     */
    @BindView(R.id.home_toolbar)
    Toolbar toolbar;
    /**
     * Each tab is a clickable layout paired with an icon: updateNavigation sets the click listener
     * on the layout and swaps the icon between active and inactive drawables, while the feature
     * toggle code enables, disables or dims the layout.
     */
    @BindView(R.id.main_button_action_home_layout)
    LinearLayout buttonActionHome;
    @BindView(R.id.main_button_action_home_image)
    ImageView buttonActionHomeImage;
    /**
     * Receipt history tab; its label view is buttonActionHistoryLabel and its marker
     * ivHistorySelected.
     */
    @BindView(R.id.main_button_action_receipt_layout)
    LinearLayout buttonActionReceipt;
    @BindView(R.id.main_button_action_receipt_image)
    ImageView buttonActionReceiptImage;
    @BindView(R.id.main_button_action_rewards_layout)
    LinearLayout buttonActionReward;
    @BindView(R.id.main_button_action_rewards_image)
    ImageView buttonActionRewardImage;
    @BindView(R.id.main_button_action_survey_layout)
    LinearLayout buttonActionSurvey;
    @BindView(R.id.main_button_action_survey_image)
    ImageView buttonActionSurveyImage;
    /**
     * Offline overlay that showConnectionError and hideConnectionError toggle; onViewReady wires
     * its get snapping and retry buttons to MainActivityClickListener with codes 0 and 1.
     */
    @BindView(R.id.connection_error_view)
    ViewGroup mConnectionErrorView;
    /**
     * Overlay made visible by showDeviceNotSupported.
     */
    @BindView(R.id.device_not_supported_error_view)
    ViewGroup deviceNotSupportedErrorView;
    /**
     * Camera button; a tap and a long tap both request the camera permission in mode 1, and the
     * camera toggle may disable it and drop its alpha to 0.3.
     */
    @BindView(R.id.main_button_camera_scanner)
    ImageButton button_camera;
    /**
     * Tab labels take the app color when their section is active and the light text color
     * otherwise.
     */
    @BindView(R.id.tv_nave_home)
    TextView buttonActionHomeLabel;
    @BindView(R.id.tv_nave_history)
    TextView buttonActionHistoryLabel;
    /**
     * Label under the camera button, tinted when currentSection is camera_selected.
     */
    @BindView(R.id.tv_nave_send)
    TextView buttonCameraTxt;
    /**
     * Selection markers under the tabs: updateNavigation makes the active one VISIBLE and the rest
     * INVISIBLE, so hidden markers still keep their space and the bar does not shift.
     */
    @BindView(R.id.tv_nave_rewards_slec)
    ImageView ivRewardsSelected;
    @BindView(R.id.tv_nave_home_slec)
    ImageView ivHomeSelected;
    @BindView(R.id.tv_nave_history_slec)
    ImageView ivHistorySelected;
    @BindView(R.id.tv_nave_camera_slec)
    ImageView ivCameraSelected;
    @BindView(R.id.tv_nave_survey_slec)
    ImageView ivSurveySelected;
    /**
     * Toolbar text that showReceiptList and prepareForNavigation hide with GONE.
     */
    @BindView(R.id.home_toolbar_text)
    TextView textHomeToolbar;

    /**
     * Static reference to the activity, overwritten in onViewReady on each creation; the
     * permission-denied toast uses it as its context.
     */
    public static MainActivity instance;

    @BindView(R.id.main_button_action_rewards_label)
    TextView buttonActionRewardLabel;
    @BindView(R.id.main_button_action_survey_label)
    TextView buttonActionSurveyLabel;

    /**
     * Set to true each time the scanner starts from onRequestPermissionsResult; while it is true,
     * a back press on the FAQ pops the FAQ and opens the scanner again in mode 2.
     */
    public boolean scannerLaunched;
    /**
     * When not null, a back press only calls showExitPrompt on it; the fragment stored here must
     * implement SurveyDeliveryListener, or the cast in onBackPressed throws ClassCastException.
     */
    public BaseFragment backPressHandler;
    /**
     * Key of the active tab: home_section, receipt_section, reward_section, survey_section or
     * camera_selected. An empty string also counts as home in updateNavigation, and any other
     * value leaves every tab inactive.
     */
    public String currentSection = "";
    /**
     * Mode saved by requestCameraPermission and read when the permission result arrives: 1 clears
     * the back stack and opens the scanner, 2 reopens it with the relaunch_camera extra, 3 opens
     * it for a retake; any other value opens nothing.
     */
    public int pendingCameraMode;
    /**
     * Routing key from the launching intent's callingFragment extra; onViewReady and the welcome
     * tutorial result under 1000 use it to choose the first screen, and null means home.
     */
    public String callingFragment;
    /**
     * Receipt list created on first use by showReceiptList or the receipts_list route and reused
     * every later time, so the same instance is replaced into the container again.
     */
    public ReceiptListFragment receiptListFragment;
    /**
     * Toggle states cached in onViewReady; showInviteFriends reads inviteFriendsStatus again from
     * the store on each call.
     */
    public ToggleState cameraStatus;
    public ToggleState vouchersStatus;
    public ToggleState inviteFriendsStatus;
    /**
     * Store taken from FeatureFlags.flags in onViewReady; showSurveyList and showInviteFriends
     * read it, so neither may run before onViewReady has set it.
     */
    public FeatureToggleStore featureToggles;
    /**
     * Whether the toolbar text shows; tapping a tab of the bottom navigation hides it.
     */
    public boolean toolbarTextVisible;


    /**
     * Shows the receipt list, or the receipt tutorial if it has not been seen yet.
     */
    public final void showReceiptList() {
        // Until the receipt tutorial flag is stored, which onActivityResult does under request
        // code 1001, the tab only posts InfoEvent on the event bus and no list is shown.
        logTag();
        textHomeToolbar.setVisibility(View.GONE);
        if (!((UserPrefs) ((HomePresenter) presenter).preferencesService).prefs
                .getBoolean("seen_receipt_tutorial", false)) {
            getEventBus().post(new InfoEvent());
        } else if (!isFragmentShowing(ReceiptListFragment.class)) {
            // The stack is cleared before currentSection changes: the pop fires onBackStackChanged
            // while the old section is still set, and the asynchronous commit below fires it again
            // after receipt_section is stored, so the highlight ends on the receipt tab.
            clearBackStack();
            currentSection = "receipt_section";

            if (receiptListFragment == null) {
                ReceiptListFragment fragment = new ReceiptListFragment();
                fragment.setArguments(new Bundle());
                receiptListFragment = fragment;
            }

            // The list becomes the only back stack entry, named receipt_section; onBackPressed
            // sends the user home from it rather than popping to an empty container.
            getFragmentManager()
                    .beginTransaction()
                    .addToBackStack("receipt_section")
                    .replace(R.id.main_frame_layout_container, receiptListFragment)
                    .commit();
        }
    }

    /**
     * Shows the rewards home, or the reward tutorial if it has not been seen yet.
     */
    public final void showRewardHome() {
        // Same flow as showReceiptList, gated by the reward tutorial flag that request codes 1002
        // and 1010 store; a new RewardHomeFragment is created each time instead of a cached one.
        logTag();
        if (!((UserPrefs) ((HomePresenter) presenter).preferencesService).prefs
                .getBoolean("seen_reward_tutorial", false)) {
            getEventBus().post(new RewardInfoEvent());
        } else if (!isFragmentShowing(RewardHomeFragment.class)) {
            clearBackStack();
            currentSection = "reward_section";
            Fragment rewardHome = new RewardHomeFragment();
            rewardHome.setArguments(new Bundle());
            getFragmentManager()
                    .beginTransaction()
                    .addToBackStack("reward_section")
                    .replace(R.id.main_frame_layout_container, rewardHome)
                    .commit();
        }
    }

    /**
     * Shows the survey list when surveys are enabled, or the survey tutorial if it has not been seen yet.
     */
    public final void showSurveyList() {
        // For any surveys toggle state other than Enabled, the method returns without showing the
        // list or posting the tutorial event.
        ToggleState toggle = featureToggles.getToggle(FeatureFlag.surveys);
        Objects.toString(toggle);
        if (toggle == ToggleState.Enabled) {
            logTag();
            // The surveys tutorial flag is stored by onActivityResult under request code 1003;
            // until then only SurveyInfoEvent is posted.
            if (!((UserPrefs) ((HomePresenter) presenter).preferencesService).prefs
                    .getBoolean("seen_surveys_tutorial", false)) {
                getEventBus().post(new SurveyInfoEvent());
            } else if (!isFragmentShowing(SurveyListFragment.class)) {
                clearBackStack();
                currentSection = "survey_section";
                Fragment fragment = new SurveyListFragment();
                fragment.setArguments(new Bundle());
                getFragmentManager()
                        .beginTransaction()
                        .addToBackStack("survey_section")
                        .replace(R.id.main_frame_layout_container, fragment)
                        .commit();
            }
        }
    }

    /**
     * Shows the offline overlay above the content; its buttons were wired in onViewReady.
     */
    public final void showConnectionError() {
        mConnectionErrorView.setVisibility(View.VISIBLE);
    }

    public final void hideConnectionError() {
        mConnectionErrorView.setVisibility(View.GONE);
    }

    /**
     * Tries the store app through its market scheme first; when no activity can handle that
     * intent, ActivityNotFoundException falls back to the same listing over https. A failure of
     * the fallback startActivity is not caught here.
     */
    public final void openPlayStore() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.example.app")));
        } catch (ActivityNotFoundException anfe) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.example.app")));
        }
    }

    /**
     * Makes the device-not-supported overlay visible.
     */
    public final void showDeviceNotSupported() {
        deviceNotSupportedErrorView.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the FAQ fragment
     */
    public final void showFaq(int questionId, boolean isNotification, boolean isCarousel) {
        // The question id goes under com.shoppix.question; the faq route in onViewReady passes -1.
        // The unnamed entry pops on back unless isCarousel is true, which goes home, and while
        // scannerLaunched is true back reopens the scanner instead.
        Bundle bundle = new Bundle();
        bundle.putInt("com.shoppix.question", questionId);
        bundle.putBoolean("isNotification", isNotification);
        bundle.putBoolean("isCarousel", isCarousel);
        Fragment fragment = new FaqFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows settings tutorial fragment.
     */
    public final void showTutorialMain(boolean isNotification, boolean isCarousel) {
        // Unnamed back stack entry; the tutorials route passes isCarousel true, so back from there
        // returns home instead of popping.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNotification", isNotification);
        bundle.putBoolean("isCarousel", isCarousel);
        Fragment fragment = new SettingsTutorialMainFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows Settings pages fragment.
     */
    public final void showTutorialPages(boolean isNotification, boolean isCarousel) {
        // Both flags are stored so onBackPressed can choose between home (isCarousel true) and a
        // plain pop.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNotification", isNotification);
        bundle.putBoolean("isCarousel", isCarousel);
        Fragment fragment = new SettingsTutorialFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows Settings video list fragment.
     */
    public final void showVideosTutorial(boolean isNotification, boolean isCarousel) {
        // The video_tutorials route passes isNotification true and isCarousel false, so back pops
        // this list.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNotification", isNotification);
        bundle.putBoolean("isCarousel", isCarousel);
        Fragment fragment = new SettingsVideosTutorialFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows Settings Video player fragment.
     *
     * @param url video url
     */
    public final void showVideoPlayer(String url) {
        // The url is stored under the url key exactly as given; both flags are false, so back from
        // the player pops to the previous entry, usually the video list.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNotification", false);
        bundle.putString("url", url);
        bundle.putBoolean("isCarousel", false);
        Fragment fragment = new SettingsVideosPlayFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows scratch card fragment.
     */
    public final void showScratchCard(boolean isCarousel) {
        // Only isCarousel is stored; back from the scratch card goes home when it is true and pops
        // otherwise.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCarousel", isCarousel);
        Fragment fragment = new ScratchCardFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows Voucher list.
     */
    public final void showVouchersDynamic(boolean isNotification, boolean isCarousel) {
        // This entry is named relaunch_voucher instead of left unnamed; the Vouchers and
        // see_vouchers routes both call it with isNotification true and isCarousel false.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNotification", isNotification);
        bundle.putBoolean("isCarousel", isCarousel);
        Fragment fragment = new VouchersDynamicFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack("relaunch_voucher")
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows PointHistory fragment.
     */
    public final void showPointHistory(boolean isNotification, boolean isCarousel) {
        // Uses the back stack name reward_section, like the rewards tab, but leaves currentSection
        // unchanged, so the tab highlight stays where it was.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNotification", isNotification);
        bundle.putBoolean("isCarousel", isCarousel);
        Fragment fragment = new PointHistoryFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack("reward_section")
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows My vouchers list.
     */
    public final void showMyVouchers(boolean isNotification, boolean isCarousel) {
        // Also named reward_section; the my_vouchers route passes isCarousel false, so back pops
        // to the previous entry.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNotification", isNotification);
        bundle.putBoolean("isCarousel", isCarousel);
        Fragment fragment = new MyVoucherListFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack("reward_section")
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows voucher details.
     */
    public final void showVoucherDetails(String transactionId, boolean isNotification, boolean isCarousel) {
        // A null transactionId leaves the key out, so the fragment sees it as absent. The orders
        // route in onViewReady passes the text after the first slash: orders/42 gives 42.
        Bundle bundle = new Bundle();
        if (transactionId != null) {
            bundle.putString("transactionId", transactionId);
        }
        bundle.putBoolean("isNotification", isNotification);
        bundle.putBoolean("isCarousel", isCarousel);
        Fragment fragment = new MyVoucherDetailsFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows the FAQ legal document.
     */
    public final void showFaqLegal(OpenReceiptSubmissionEvent openReceiptSubmissionEvent) {
        // The viewer is built by its own factory for DocumentType.FAQ, so whatever arguments
        // newInstance stores decide what onBackPressed does for LegalViewerFragment: isCarousel
        // true goes home, otherwise the entry pops.
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, LegalViewerFragment.newInstance(DocumentType.FAQ, null, false))
                .commit();
    }


    /**
     * Empty arguments make isCarousel read as false, so back pops this screen.
     */
    public final void showRalraTia() {
        Fragment fragment = new RalraTiaFragment();
        fragment.setArguments(new Bundle());
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows active email receipt, or its tutorial if it has not been seen yet.
     */
    public final void showActiveEReceipt(boolean isNotification, boolean isCarousel) {
        // Until the active submission tutorial has been seen, this hands the tutorial event to
        // the presenter instead of opening the page (as handleTutorialResult does: a shortcut calls
        // this from onViewReady, before onResume subscribes the presenter to the bus). The flag is
        // saved under request code 1025.
        if (!((HomePresenter) presenter).hasSeenActiveSubmissionTutorial()) {
            ((HomePresenter) presenter).onEventReceived(new ActiveSubmissionTutorialEvent());
        } else {
            // Reached only after the active submission tutorial has been seen; a carousel or
            // toolbar caller passes isCarousel true, which sends back to home.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNotification", isNotification);
            bundle.putBoolean("isCarousel", isCarousel);
            Fragment fragment = new ActiveEReceiptFragment();
            fragment.setArguments(bundle);
            getFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.main_frame_layout_container, fragment)
                    .commit();
        }
    }

    /**
     * Shows the privacy policy document.
     */
    public final void showPrivacyPolicy() {
        // Same viewer as showFaqLegal, built for DocumentType.PRIVACY.
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, LegalViewerFragment.newInstance(DocumentType.PRIVACY, null, false))
                .commit();
    }


    /**
     * Shows setting account fragment.
     */
    public final void showAccountSettings(boolean isNotification, boolean isCarousel) {
        // The my_account route passes isNotification true and isCarousel false, so back from the
        // account settings pops.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isNotification", isNotification);
        bundle.putBoolean("isCarousel", isCarousel);
        Fragment fragment = new SettingAccountFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows invite friend fragment.
     */
    public final void showInviteFriends(boolean isNotification) {
        // The toggle is read again here instead of using the value cached in onViewReady, so a
        // change since start-up is taken into account; when it is not Enabled nothing is shown.
        logTag();
        inviteFriendsStatus = featureToggles.getToggle(FeatureFlag.inviteFriends);
        if (inviteFriendsStatus == ToggleState.Enabled) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNotification", isNotification);
            Fragment fragment = new InviteFriendFragment();
            fragment.setArguments(bundle);
            getFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.main_frame_layout_container, fragment)
                    .commit();
        }

    }

    /**
     * Shows email change fragment.
     */
    public final void showEmailChange() {
        // Empty arguments, so isCarousel is false and back pops to the previous entry.
        Fragment fragment = new EmailChangeFragment();
        fragment.setArguments(new Bundle());
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows password change fragment.
     */
    public final void showPasswordChange() {
        // Like showEmailChange: empty arguments, unnamed entry, back pops.
        Fragment fragment = new PasswordChangeFragment();
        fragment.setArguments(new Bundle());
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows household count update fragment.
     */
    public final void showHouseholdCount() {
        // isCarousel is always true here, so back from the count screen goes straight home instead
        // of popping.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isCarousel", true);
        Fragment fragment = new UpdateHouseholdCountFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows Household pets update fragment.
     */
    public final void showHouseholdPetsUpdate() {
        // onBackPressed has no branch naming HouseholdPetsUpdateFragment, so back from it reaches
        // the final else and goes home.
        Fragment fragment = new HouseholdPetsUpdateFragment();
        fragment.setArguments(new Bundle());
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows Detail household count update fragment.
     */
    public final void showDetailCount(HouseholdModel householdModel) {
        // The household model is passed as a Parcelable under com.shoppix.household, the same key
        // the child, adult, pets and earner screens read.
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.shoppix.household", householdModel);
        Fragment fragment = new UpdateHouseholdDetailCountFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows Child Details of household count fragment.
     */
    public final void showChildDetails(HouseholdModel householdModel) {
        // Same key and empty flags as showDetailCount, so back pops to the screen that opened it.
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.shoppix.household", householdModel);
        Fragment fragment = new UpdateHouseholdChildDetailsFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows Adult Details of household count fragment.
     */
    public final void showAdultDetails(HouseholdModel householdModel) {
        // Adult details take the same household Parcelable; back pops because isCarousel is
        // absent.
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.shoppix.household", householdModel);
        Fragment fragment = new UpdateHouseholdAdultDetailsFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows update household pets fragment.
     */
    public final void showUpdateHouseholdPets(HouseholdModel householdModel) {
        // Pets details take the same household Parcelable; back pops because isCarousel is absent.
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.shoppix.household", householdModel);
        Fragment fragment = new UpdateHouseholdPetsFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows Shopper Details of household count fragment.
     */
    public final void showEarnerShopperDetails(HouseholdModel householdModel, int mode) {
        // mode is stored under com.shoppix.mode beside the household model.
        LoggerHolder.log(this.logTag());
        Tracer.logDebug();
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.shoppix.household", householdModel);
        bundle.putInt("com.shoppix.mode", mode);
        Fragment fragment = new UpdateHHEarnerShopperDetailsFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows the deactivate or delete account page, depending on the chosen action.
     */
    public final void showAccountAction(String s) {
        // s is compared with the localized deactivate and delete strings, so callers must pass
        // exactly that resource text; any other value does nothing, and a null s throws
        // NullPointerException.
        logTag();
        if (s.equals(getString(R.string.app_deactivate))) {
            Fragment fragment = new DeactivateAccountFragment();
            fragment.setArguments(new Bundle());
            getFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.main_frame_layout_container, fragment)
                    .commit();
        } else if (s.equals(getString(R.string.app_delete))) {
            Fragment fragment = new DeleteAccountFragment();
            fragment.setArguments(new Bundle());
            getFragmentManager()
                    .beginTransaction()
                    .addToBackStack(null)
                    .replace(R.id.main_frame_layout_container, fragment)
                    .commit();
        }
    }

    /**
     * onBackPressed has no branch naming SwitchToEmailLoginFragment, so back from it goes home
     * through the final else.
     */
    public final void showSwitchToEmailLogin() {
        Fragment fragment = new SwitchToEmailLoginFragment();
        fragment.setArguments(new Bundle());
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * popBackStackImmediate with a null name and POP_BACK_STACK_INCLUSIVE removes every entry
     * synchronously, so a transaction committed right afterwards starts on an empty stack; with no
     * entries the pop is skipped.
     */
    public final void clearBackStack() {
        logTag();
        if (this.getFragmentManager().getBackStackEntryCount() > 0) {
            this.getFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Selects the camera in the navigation and requests the camera permission.
     */
    @OnClick(R.id.main_button_camera_scanner)
    public void onButtonCameraScannerClick() {
        // currentSection is set before the request, so the camera button is highlighted on the
        // next updateNavigation even if the permission is then denied.
        currentSection = "camera_selected";
        requestCameraPermission(1);
    }

    /**
     * Same as a tap on the camera button.
     */
    @OnLongClick(R.id.main_button_camera_scanner)
    public void onButtonCameraScannerLongClick() {
        // A long tap behaves exactly like a tap: same section and mode 1.
        currentSection = "camera_selected";
        requestCameraPermission(1);
    }


    /**
     * Updates the navigation bar to the current section.
     */
    public final void updateNavigation() {
        // Derives one flag per tab from currentSection and applies icon, label color and marker
        // for each. Because currentSection holds one value at a time, at most one tab is active;
        // for example receipt_section lights only the history tab.
        getFragmentManager().getBackStackEntryCount();
        boolean isHomeSection;
        if (currentSection.equals("") || "home_section".equals(currentSection)) {
            isHomeSection = true;
        } else {
            isHomeSection = false;
        }
        boolean isReceiptSection = "receipt_section".equals(currentSection);
        boolean isRewardSection = "reward_section".equals(currentSection);
        boolean isSurveySection = "survey_section".equals(currentSection);
        boolean isCameraSection = "camera_selected".equals(currentSection);


        // The camera button uses the receipt drawables for its active and inactive states.
        buttonActionHomeImage.setImageResource(isHomeSection ? R.drawable.ic_nav_home_active : R.drawable.ic_nav_home_inactive);
        buttonActionReceiptImage.setImageResource(isReceiptSection ? R.drawable.ic_nav_history_active : R.drawable.ic_nav_history_inactive);
        buttonActionRewardImage.setImageResource(isRewardSection ? R.drawable.ic_nav_rewards_active : R.drawable.ic_nav_rewards_inactive);
        buttonActionSurveyImage.setImageResource(isSurveySection ? R.drawable.ic_nav_surveys_active : R.drawable.ic_nav_surveys_inactive);
        button_camera.setImageResource(isCameraSection ? R.drawable.ic_nav_receipt_active : R.drawable.ic_nav_receipt_inactive);

        buttonActionHomeLabel.setTextColor(isHomeSection ? ContextCompat.getColor(this, R.color.app_color) : ContextCompat.getColor(this, R.color.textColorLight));
        buttonActionHistoryLabel.setTextColor(isReceiptSection ? ContextCompat.getColor(this, R.color.app_color) : ContextCompat.getColor(this, R.color.textColorLight));
        buttonActionRewardLabel.setTextColor(isRewardSection ? ContextCompat.getColor(this, R.color.app_color) : ContextCompat.getColor(this, R.color.textColorLight));
        buttonActionSurveyLabel.setTextColor(isSurveySection ? ContextCompat.getColor(this, R.color.app_color) : ContextCompat.getColor(this, R.color.textColorLight));
        buttonCameraTxt.setTextColor(isCameraSection ? ContextCompat.getColor(this, R.color.app_color) : ContextCompat.getColor(this, R.color.textColorLight));

        ivHomeSelected.setVisibility(isHomeSection ? View.VISIBLE : View.INVISIBLE);
        ivHistorySelected.setVisibility(isReceiptSection ? View.VISIBLE : View.INVISIBLE);
        ivCameraSelected.setVisibility(isCameraSection ? View.VISIBLE : View.INVISIBLE);
        ivRewardsSelected.setVisibility(isRewardSection ? View.VISIBLE : View.INVISIBLE);
        ivSurveySelected.setVisibility(isSurveySection ? View.VISIBLE : View.INVISIBLE);

        // Listeners are set again on every call. Each sets currentSection before its show method,
        // so the section changes even when that method only posts a tutorial event or is stopped
        // by a toggle.
        buttonActionHome.setOnClickListener(v -> {
            currentSection = "home_section";
            showHome();
        });
        buttonActionReceipt.setOnClickListener(v -> {
            currentSection = "receipt_section";
            showReceiptList();
        });
        buttonActionReward.setOnClickListener(v -> {
            currentSection = "reward_section";
            showRewardHome();
        });
        buttonActionSurvey.setOnClickListener(v -> {
            currentSection = "survey_section";
            showSurveyList();
        });
    }

    /**
     * Requests Camera permission; the mode decides how the scanner is opened once granted.
     */
    public final void requestCameraPermission(int mode) {
        // From API 33 on, POST_NOTIFICATIONS is requested in the same dialog. CAMERA stays first
        // because onRequestPermissionsResult decides on grantResults[0] alone; request code 1234
        // is not checked there.
        pendingCameraMode = mode;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.POST_NOTIFICATIONS}, 1234);
        else
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1234);
    }


    /**
     * Looks only at the main container, never the overlay. It returns true when the shown
     * fragment's class is the given class, or a supertype of it by isAssignableFrom, and false
     * when the container is empty.
     */
    public final boolean isFragmentShowing(Class fragment) {
        Fragment currentFrag = this.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
        return (currentFrag != null && currentFrag.getClass().isAssignableFrom(fragment));
    }

    /**
     * Reads fresh toggles from FeatureFlags.flags rather than the cached fields, which stay
     * unchanged, and sets enabled state and alpha on all four buttons, restoring alpha to 1 when
     * enabled; invalidateOptionsMenu then has the options menu rebuilt.
     */
    public final void refreshFeatureButtons() {
        FeatureToggleStore featureToggleStore = FeatureFlags.flags;

        ToggleState cameraToggle = featureToggleStore.getToggle(FeatureFlag.camera);
        ToggleState receiptsToggle = featureToggleStore.getToggle(FeatureFlag.receipts);
        ToggleState surveysToggle = featureToggleStore.getToggle(FeatureFlag.surveys);
        ToggleState rewardsToggle = featureToggleStore.getToggle(FeatureFlag.rewards);

        // ordinal 0 enables the button, ordinals 1 and 2 disable it
        switch (cameraToggle.ordinal()) {
            case 0:
                button_camera.setEnabled(true);
                button_camera.setAlpha(1);
                break;
            case 1:
            case 2:
                button_camera.setEnabled(false);
                button_camera.setAlpha(0.3f);
                break;
        }

        switch (receiptsToggle.ordinal()) {
            case 0:
                buttonActionReceipt.setEnabled(true);
                buttonActionReceipt.setAlpha(1);
                break;
            case 1:
            case 2:
                buttonActionReceipt.setEnabled(false);
                buttonActionReceipt.setAlpha(0.3f);
                break;
        }

        switch (rewardsToggle.ordinal()) {
            case 0:
                buttonActionReward.setEnabled(true);
                buttonActionReward.setAlpha(1);
                break;
            case 1:
            case 2:
                buttonActionReward.setEnabled(false);
                buttonActionReward.setAlpha(0.3f);
                break;
        }

        switch (surveysToggle.ordinal()) {
            case 0:
                buttonActionSurvey.setEnabled(true);
                buttonActionSurvey.setAlpha(1);
                break;
            case 1:
            case 2:
                buttonActionSurvey.setEnabled(false);
                buttonActionSurvey.setAlpha(0.3f);
                break;
        }

        invalidateOptionsMenu();
    }


    /**
     * Starts UploadReceiptService only when the presenter's count is above zero; an exception from
     * startService is printed and swallowed so the caller, onViewReady, carries on.
     */
    public final void uploadPendingReceipts(){
        Log.e("UploadReceiptService", "getUploadQueueSize: " + ((HomePresenter) presenter).countCachedNotifications());
        if (((HomePresenter) presenter).countCachedNotifications() > 0L) {
            try {
                Intent svc = new Intent(this, UploadReceiptService.class);
                startService(svc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Log.e("UploadReceiptService", "No pending receipts are available");
        }

    }



    @Override
    public final int getContentViewId() {
        return R.layout.activity_main;
    }

    /**
     * Setup runs in order: toolbar and back stack listener, toggle reads, pending uploads, then
     * routing to the first screen, and last the offline buttons and tab enable states.
     */
    @Override
    public final void onViewReady(Bundle savedInstanceState) {
        instance = this;

        // Set action bar to toolbar
        this.setupToolbar(toolbar);
        // Registering here makes every later push or pop, including those from clearBackStack,
        // call updateNavigation.
        this.getFragmentManager().addOnBackStackChangedListener(this);

        featureToggles = FeatureFlags.flags;
        callingFragment = getIntent().getStringExtra("callingFragment");

        uploadPendingReceipts();
        // cameraStatus, vouchersStatus and inviteFriendsStatus are kept in fields for later use;
        // the receipts, surveys and rewards states are only needed for the button setup below.
        cameraStatus = featureToggles.getToggle(FeatureFlag.camera);
        ToggleState receiptsStatus = featureToggles.getToggle(FeatureFlag.receipts);
        ToggleState surveysStatus = featureToggles.getToggle(FeatureFlag.surveys);
        ToggleState rewardsStatus = featureToggles.getToggle(FeatureFlag.rewards);
        vouchersStatus = featureToggles.getToggle(FeatureFlag.myVouchers);
        featureToggles.getToggle(FeatureFlag.forwardEReceipts);
        inviteFriendsStatus = featureToggles.getToggle(FeatureFlag.inviteFriends);


        // Routing happens only on a fresh start; after recreation with saved state the fragment
        // manager restores the earlier screens and nothing new is added.
        if (savedInstanceState == null) {
            // Until the welcome tutorial has been seen, it is launched instead, and
            // callingFragment is handled when its result returns under request code 1000.
            if (!((UserPrefs) ((HomePresenter) presenter).preferencesService).prefs
                    .getBoolean("seen_welcome_tutorial", false)) {
                showWelcomeTutorial();
            } else {

                // Keys are compared case-insensitively except the surveys and orders substring
                // tests; a key that matches nothing leaves the container empty.
                if (callingFragment != null) {
                    if (callingFragment.equalsIgnoreCase("Vouchers")) {

                        // Vouchers and snapReceipt fall back to home when their toggle is not
                        // Enabled.
                        if (vouchersStatus == ToggleState.Enabled) {
                            showVouchersDynamic(true, false);
                            Log.e("current ", "showVoucherDynamicListFragment");
                        } else {
                            showHome();
                        }

                    } else {

                        if (callingFragment.equalsIgnoreCase("snapReceipt")) {
                            if (cameraStatus == ToggleState.Enabled) {
                                requestCameraPermission(1);
                                Log.e("current ", "showScannerActivity");
                            } else {
                                showHome();
                            }
                        } else if (callingFragment.equalsIgnoreCase("points_list")) {
                            showPointHistory(true, false);

                        } else if (callingFragment.equalsIgnoreCase("see_vouchers")) {
                            // see_vouchers opens the same voucher list as Vouchers without the
                            // vouchers toggle check.
                            showVouchersDynamic(true, false);

                        } else if (callingFragment.equalsIgnoreCase("surveys_list")) {
                            // Repeats showSurveyList without its toggle and tutorial checks.
                            logTag();
                            if (!isFragmentShowing(SurveyListFragment.class)) {
                                clearBackStack();
                                currentSection = "survey_section";
                                Fragment fragment = new SurveyListFragment();
                                fragment.setArguments(new Bundle());
                                getFragmentManager()
                                        .beginTransaction()
                                        .addToBackStack("survey_section")
                                        .replace(R.id.main_frame_layout_container, fragment)
                                        .commit();
                            }

                        } else if (callingFragment.contains("surveys")) {
                            // Any other key containing surveys is read as a path: surveys/abc
                            // splits into surveys and abc and loads detail abc, while plain
                            // surveys gives one part and passes null. surveys_list is tested
                            // first, so it never reaches this branch.
                            String[] substr = callingFragment.split("/");
                            String questionerId = substr.length > 1 ? substr[1] : null;
                            ((HomePresenter) presenter).loadSurveyDetail(questionerId);
                        } else if (callingFragment.equalsIgnoreCase("receipts_list")) {
                            // Repeats showReceiptList without its tutorial check, reusing the
                            // cached receipt list when there is one.
                            logTag();
                            if (!isFragmentShowing(ReceiptListFragment.class)) {
                                clearBackStack();
                                currentSection = "receipt_section";
                                if (receiptListFragment == null) {
                                    ReceiptListFragment fragment = new ReceiptListFragment();
                                    fragment.setArguments(new Bundle());
                                    receiptListFragment = fragment;
                                }
                                getFragmentManager()
                                        .beginTransaction()
                                        .addToBackStack("receipt_section")
                                        .replace(R.id.main_frame_layout_container, receiptListFragment)
                                        .commit();
                            }
                        } else if (callingFragment.equalsIgnoreCase("my_vouchers")) {
                            showMyVouchers(true, false);

                        } else if (callingFragment.equalsIgnoreCase("step_tutorials")) {
                            showTutorialPages(true, false);

                        } else if (callingFragment.equalsIgnoreCase("video_tutorials")) {
                            showVideosTutorial(true, false);

                        } else if (callingFragment.equalsIgnoreCase("tutorials")) {
                            // tutorials passes isCarousel true, so back from the tutorial main
                            // screen returns home.
                            showTutorialMain(true, true);

                        } else if (callingFragment.equalsIgnoreCase("faq")) {
                            showFaq(-1, true, false);

                        } else if (callingFragment.equalsIgnoreCase("my_account")) {
                            showAccountSettings(true, false);

                        } else if (callingFragment.equalsIgnoreCase("active_submission")) {
                            // active_submission may still turn into the tutorial event when that
                            // tutorial has not been seen.
                            showActiveEReceipt(true, false);

                        } else if (callingFragment.equalsIgnoreCase("invite_screen")) {
                            if (inviteFriendsStatus == ToggleState.Enabled) {
                                showInviteFriends(true);

                            } else {
                                showHome();
                            }
                        } else if (callingFragment.equalsIgnoreCase("home")) {
                            showHome();
                        } else if (callingFragment.contains("orders/")) {
                            // orders is a substring test placed last, so only keys that matched
                            // nothing earlier reach it; orders/42 opens the voucher details for
                            // 42.
                            Log.e("current Main", "Open voucher details: " + callingFragment);
                            if (callingFragment != null) {
                                showVoucherDetails(callingFragment.split("/")[1], true, false);
                            }
                        }

                    }

                } else {
                    // No routing key: the home screen is the default first screen.
                    Log.e("current ", "menuFragment null");
                    showHome();
                }
            }
        }

        // Codes 0 and 1 tell MainActivityClickListener which offline button was tapped.
        mConnectionErrorView.findViewById(R.id.offline_button_get_snapping).setOnClickListener(new MainActivityClickListener(this, 0));
        mConnectionErrorView.findViewById(R.id.offline_button_retry).setOnClickListener(new MainActivityClickListener(this, 1));

        // ordinal 0 enables the button, ordinals 1 and 2 disable it
        switch (cameraStatus.ordinal()) {
            // The enabled case leaves alpha as inflated; only refreshFeatureButtons sets it back
            // to 1 after a button was dimmed.
            case 0:
                button_camera.setEnabled(true);
                break;
            case 1:
            case 2:
                button_camera.setEnabled(false);
                button_camera.setAlpha(0.3f);
                break;
        }

        switch (receiptsStatus.ordinal()) {
            case 0:
                buttonActionReceipt.setEnabled(true);
                break;
            case 1:
            case 2:
                buttonActionReceipt.setEnabled(false);
                buttonActionReceipt.setAlpha(0.3f);
                break;
        }

        switch (rewardsStatus.ordinal()) {
            case 0:
                buttonActionReward.setEnabled(true);
                break;
            case 1:
            case 2:
                buttonActionReward.setEnabled(false);
                buttonActionReward.setAlpha(0.3f);
                break;
        }

        switch (surveysStatus.ordinal()) {
            case 0:
                buttonActionSurvey.setEnabled(true);
                break;
            case 1:
            case 2:
                buttonActionSurvey.setEnabled(false);
                buttonActionSurvey.setAlpha(0.3f);
                break;
        }
    }

    /**
     * Navigates back depending on the fragment that is currently shown.
     */
    @Override
    public final void onBackPressed() {
        // An active backPressHandler takes over the whole back press; no fragment navigation
        // happens.
        if (this.backPressHandler != null) {
            ((SurveyDeliveryListener) this.backPressHandler).showExitPrompt();
        } else {

            // Branches below are tested in order and the first class isFragmentShowing matches
            // decides the action.
            Fragment currentFragment = this.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
            Fragment innerFragment;

            // On home, back closes an open survey detail or summary overlay by popping it; with no
            // overlay the activity finishes.
            if (isFragmentShowing(HomeFragment.class)) {

                innerFragment = this.getFragmentManager().findFragmentById(R.id.main_frame_layout_overlay);
                if (innerFragment != null && innerFragment instanceof SurveyDetailFragment) {
                    Log.e("innerFragment ", "SurveyDetailFragment");

                    // super.onBackPressed pops the overlay's entry, then onResume is called
                    // directly on the fragment still in the main container.
                    super.onBackPressed();
                    currentFragment.onResume();
                } else if (innerFragment != null && innerFragment instanceof SurveySummaryFragment) {
                    Log.e("innerFragment ", "SurveySummaryFragment");

                    super.onBackPressed();
                    currentFragment.onResume();
                } else {
                    Log.e("current ", "HomeFragment");
                    finish();
                }

            } else if (isFragmentShowing(ReceiptListFragment.class)) {
                // Tab roots are the only stack entry, so back sends the user home instead of
                // popping to an empty container.
                Log.e("current ", "ReceiptListFragment");
                showHome();
            } else if (isFragmentShowing(RewardHomeFragment.class)) {
                Log.e("current ", "RewardHomeFragment");
                showHome();
            } else if (isFragmentShowing(SurveyListFragment.class)) {
                Log.e("current ", "SurveyListFragment");

                // The survey list handles its overlay like home does, but with no overlay it goes
                // home rather than finishing.
                innerFragment = this.getFragmentManager().findFragmentById(R.id.main_frame_layout_overlay);

                if (innerFragment != null && innerFragment instanceof SurveyDetailFragment) {
                    Log.e("innerFragment ", "SurveyDetailFragment");

                    super.onBackPressed();
                    currentFragment.onResume();
                } else if (innerFragment != null && innerFragment instanceof SurveySummaryFragment) {
                    Log.e("innerFragment ", "SurveySummaryFragment");

                    super.onBackPressed();
                    currentFragment.onResume();
                } else {
                    showHome();
                }
            } else if (isFragmentShowing(FaqFragment.class) && scannerLaunched) {
                // Must stay ahead of the plain FaqFragment branch, which it shadows while
                // scannerLaunched is true: the FAQ is popped and the scanner requested again in
                // mode 2.
                getFragmentManager().popBackStack();
                requestCameraPermission(2);
            } else if (isFragmentShowing(PrizeDrawFragment.class)) {
                // Pattern used by most detail screens below: isCarousel true goes home, otherwise
                // super.onBackPressed pops the entry; a fragment with no arguments ignores the
                // press.
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {
                            showHome();
                        } else {
                            super.onBackPressed();
                        }
                    }
                }
            } else if (isFragmentShowing(ShelvesFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {
                            super.onBackPressed();

                        }
                    }
                }

            } else if (isFragmentShowing(VouchersFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {
                            super.onBackPressed();

                        }
                    }
                }
            } else if (isFragmentShowing(RedeemVoucherFragment.class)) {
                // RedeemVoucherFragment always pops, whatever its arguments.
                if (currentFragment != null) {
                    super.onBackPressed();
                }

            } else if (isFragmentShowing(LegalViewerFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }

            } else if (isFragmentShowing(SettingsTutorialMainFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {
                            showHome();
                        } else {
                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(ActiveEReceiptFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {
                            showHome();
                        } else {
                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(NotificationFragment.class)) {
                // Notification, settings, scanner camera, survey delivery and survey summary
                // screens in the main container always go home.
                showHome();

            } else if (isFragmentShowing(SettingFragment.class)) {
                showHome();

            } else if (isFragmentShowing(PointHistoryFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {
                            showHome();
                        } else {
                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(ScannerCameraFragment.class)) {

                showHome();


            } else if (isFragmentShowing(SurveyDeliveryFragment.class)) {
                showHome();
            } else if (isFragmentShowing(SurveySummaryFragment.class)) {
                // A survey summary in the main container goes home; in the overlay it is handled
                // by the home and survey list branches above.
                showHome();

            } else if (isFragmentShowing(FaqFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(SettingsTutorialFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {
                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(SettingsVideosTutorialFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {
                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(SettingAccountFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(ReceiptDetailFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(ReceiptChallengeFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(VouchersDynamicFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(MyVoucherListFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {
                            showHome();
                        } else {
                            super.onBackPressed();
                        }
                    }
                }

            } else if (isFragmentShowing(SettingsVideosPlayFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {
                            showHome();
                        } else {
                            super.onBackPressed();
                        }
                    }
                }

            } else if (isFragmentShowing(MyVoucherDetailsFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {
                            showHome();
                        } else {
                            super.onBackPressed();
                        }
                    }
                }

            } else if (isFragmentShowing(ScratchCardFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {
                            showHome();
                        } else {
                            super.onBackPressed();
                        }
                    }
                }

            } else if (isFragmentShowing(UpdateHouseholdCountFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(UpdateHouseholdDetailCountFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(UpdateHouseholdAdultDetailsFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(UpdateHouseholdPetsFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(UpdateHouseholdChildDetailsFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(EmailChangeFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(PasswordChangeFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(DeactivateAccountFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(ConfirmPasswordFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(DeleteAccountFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(UpdateHHEarnerShopperDetailsFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {

                            showHome();
                        } else {

                            super.onBackPressed();
                        }
                    }
                }


            } else if (isFragmentShowing(RalraTiaFragment.class)) {
                if (currentFragment != null) {
                    Bundle bundle = currentFragment.getArguments();
                    if (bundle != null) {
                        if (bundle.getBoolean("isCarousel")) {
                            showHome();
                        } else {
                            super.onBackPressed();
                        }
                    }
                }
            } else {
                // When no branch above matches, back goes home.
                showHome();
            }
        }

    }

    @Override
    public final Object createInjector() {
        // Extends the app component with MainActivityModule for this activity's injections.
        return getAppComponent().plus(new MainActivityModule());
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Dispatches on request code. Tutorial codes write their seen flag before
        // handleTutorialResult forwards the event, so the presenter already sees the flag set when
        // the event arrives.
        Fragment currentFragment;
        logTag();
        switch (requestCode) {
            case 1000:
                ((UserPrefs) ((HomePresenter) presenter).preferencesService).prefs.edit()
                        .putBoolean("seen_welcome_tutorial", true).apply();
                // Only a skip from the welcome tutorial with an empty container leads to routing
                // by callingFragment; any other action is left to the event the presenter
                // received.
                Object sourceEvent = handleTutorialResult(intent);
                if (sourceEvent != null && sourceEvent instanceof EventTutorialSkip) {
                    currentFragment = this.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
                    if (currentFragment == null) {

                        // Only Vouchers and snapReceipt are routed here, without the toggle checks
                        // used in onViewReady; other keys leave the container as it is.
                        if (callingFragment != null) {
                            super.onStart();
                            if (callingFragment.equalsIgnoreCase("Vouchers")) {
                                showVouchersDynamic(true, false);
                                Log.e("current ", "showVoucherDynamicListFragment");
                            } else {
                                if (callingFragment.equalsIgnoreCase("snapReceipt")) {
                                    requestCameraPermission(1);
                                    Log.e("current ", "showScannerActivity");
                                }
                            }
                        } else {
                            Log.e("current Main", "menuFragment null");
                            showHome();
                        }
                    }
                }
                break;

            // Both reward tutorial codes store the same flag.
            case 1002:
            case 1010:
                ((UserPrefs) ((HomePresenter) presenter).preferencesService).prefs.edit()
                        .putBoolean("seen_reward_tutorial", true).apply();
                handleTutorialResult(intent);
                break;
            case 1001:
                ((UserPrefs) ((HomePresenter) presenter).preferencesService).prefs.edit()
                        .putBoolean("seen_receipt_tutorial", true).apply();
                handleTutorialResult(intent);
                break;
            case 1003:
                ((UserPrefs) ((HomePresenter) presenter).preferencesService).prefs.edit()
                        .putBoolean("seen_surveys_tutorial", true).apply();
                handleTutorialResult(intent);
                break;
            // The digital receipts tutorial flag is stored through UserPrefs rather than a raw
            // preference key.
            case 1020:
                ((UserPrefs) ((HomePresenter) presenter).preferencesService).setSeenDigitalReceiptsTutorial(true);
                handleTutorialResult(intent);
                break;
            // The seen flag is written only when the tutorial ends with a skip and the flag is
            // still false; showActiveEReceipt then takes its page branch, opening the page with
            // isCarousel true.
            case 1025:
                Log.e("Test", "Before isUserSeenActiveSubmissionTutorial: " + ((HomePresenter) presenter).hasSeenActiveSubmissionTutorial());
                Object sourceEventR = handleTutorialResult(intent);
                if (sourceEventR != null && sourceEventR instanceof EventTutorialSkip) {
                    if (!((HomePresenter) presenter).hasSeenActiveSubmissionTutorial()) {
                        Log.e("Test", "showEReceiptForwardingPage: ");
                        BundleBuilder.putBoolean(((UserPrefs) ((HomePresenter) presenter).preferencesService).prefs, "seen_active_submission_tutorial", true);
                        showActiveEReceipt(false, true);
                        Log.e("Test", "After isUserSeenActiveSubmissionTutorial: " + ((HomePresenter) presenter).hasSeenActiveSubmissionTutorial());
                    }
                }
                break;
            // These codes only forward the tutorial action; 1008 is also the code of
            // RefreshProfileActivity, started from the 1007 result and from openProfile.
            case 1006:
            case 1008:
            case 1021:
            case 1022:
            case 1023:
            case 1024:
                handleTutorialResult(intent);
                break;
            // 1004 is the scanner: a null result intent goes home, otherwise its event class is
            // handled like a tutorial action.
            case 1004:
                if (intent != null) {
                    handleTutorialResult(intent);
                } else {
                    showHome();
                }
                break;
            // After the completed screen returns RESULT_OK, the bonus (0 when absent) is passed on
            // to RefreshProfileActivity, whose result comes back under 1008.
            case 1007:
                if (resultCode == RESULT_OK) {
                    int totalBonus = intent.getIntExtra("com.shoppix.bonus", 0);
                    logTag();
                    Intent refreshIntent = new Intent(this, RefreshProfileActivity.class);
                    refreshIntent.putExtra("com.shoppix.bonus", totalBonus);
                    startActivityForResult(refreshIntent, 1008);
                }
                break;
            // 1005 is passed on to the fragment in the main container, which must be present here.
            case 1005:
                currentFragment = this.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
                currentFragment.onActivityResult(requestCode, resultCode, intent);
                break;
            case 1110:
                Class eventClass = (Class) intent.getSerializableExtra("com.shoppix.source_event_type");
                try {
                    eventClass.newInstance();
                } catch (IllegalAccessException | InstantiationException e) {
                    e.printStackTrace();
                }
                break;
            default:
                // Other codes go to the current fragment when there is one, then to the base
                // activity.
                currentFragment = this.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
                if (currentFragment != null) {
                    currentFragment.onActivityResult(requestCode, resultCode, intent);
                }
                super.onActivityResult(requestCode, resultCode, intent);
                break;
        }
    }

    /**
     * Uses the overlay container, so the list or home underneath stays in the main container and
     * onBackPressed can pop just the overlay.
     */
    public final void showSurveyDetail(Survey survey) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.shoppix.survey", survey);
        Fragment fragment = new SurveyDetailFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_overlay, fragment)
                .commit();
    }


    /**
     * onCompletion is stored under com.shoppix.on_completion next to the survey.
     */
    public final void showSurveySummary(Survey survey, boolean onCompletion) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.shoppix.survey", survey);
        bundle.putBoolean("com.shoppix.on_completion", onCompletion);
        Fragment fragment = new SurveySummaryFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_overlay, fragment)
                .commit();
    }

    /**
     * Shows the web page of a notification.
     *
     * @param notificationInfo The notification to be shown
     */
    public final void showIFrame(NotificationInfo notificationInfo) {
        // Mapping from notification fields to argument keys: label under LINK_URL, subtitle under
        // HEADING, enabled under REQUIRE_AUTH.
        logTag();

        Bundle bundle = new Bundle();
        bundle.putString("LINK_URL", notificationInfo.label);
        bundle.putString("HEADING", notificationInfo.subtitle);
        bundle.putBoolean("REQUIRE_AUTH", notificationInfo.enabled);
        Fragment fragment = new IFrameFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Builds the welcome tutorial once and starts it.
     */
    public final void showWelcomeTutorial() {
        // The model is cached on the presenter, so a second call reuses the same four pages; its
        // skip event type is EventTutorialSkip, which the 1000 result checks for.
        HomePresenter homePresenter = (HomePresenter) presenter;
        if (homePresenter.welcomeTutorial == null) {
            TutorialModel tutorial = homePresenter.welcomeTutorial = new TutorialModel(EventTutorialSkip.class);
            TutorialPageBuilder firstPage = new TutorialPageBuilder();
            firstPage.title = R.string.tutorial_welcome_title_0;
            firstPage.bodyColor = R.color.appColorCyan;
            firstPage.drawableMain = R.drawable.tutorial_signup1;
            firstPage.footerText = R.string.tutorial_welcome_footer_text_0;
            tutorial.addTutorialPage(firstPage.build());
            TutorialPageBuilder secondPage = new TutorialPageBuilder();
            secondPage.title = R.string.tutorial_welcome_title_1;
            secondPage.bodyColor = R.color.appColorPurple;
            secondPage.drawableMain = R.drawable.tutorial_signup2;
            secondPage.footerText = R.string.tutorial_welcome_footer_text_1;
            homePresenter.welcomeTutorial.addTutorialPage(secondPage.build());
            TutorialPageBuilder thirdPage = new TutorialPageBuilder();
            thirdPage.title = R.string.tutorial_reward_title_1;
            thirdPage.bodyColor = R.color.appColorGreen;
            thirdPage.drawableMain = R.drawable.tutorial_signup4;
            thirdPage.footerText = R.string.tutorial_welcome_footer_text_3;
            homePresenter.welcomeTutorial.addTutorialPage(thirdPage.build());
            // Only the last page shows two footer buttons: the main one yields GetSnappingEvent
            // and the secondary one EventTutorialSkip.
            TutorialPageBuilder lastPage = new TutorialPageBuilder();
            lastPage.title = R.string.tutorial_welcome_title_2;
            lastPage.subtitle = R.string.tutorial_welcome_subtitle_2;
            lastPage.bodyColor = R.color.appColorLightBlue;
            lastPage.drawableMain = R.drawable.tutorial_signup3;
            lastPage.footerActionLabel = R.string.tutorial_welcome_action_label_2;
            lastPage.actionEvent = GetSnappingEvent.class;
            lastPage.showBothFooterButtons = true;
            lastPage.secondaryFooterActionLabel = R.string.tutorial_welcome_secondary_action_label_2;
            lastPage.secondaryActionEvent = EventTutorialSkip.class;
            homePresenter.welcomeTutorial.addTutorialPage(lastPage.build());
        }
        // The result returns under request code 1000, which marks the welcome tutorial as seen.
        startActivityForResult(TutorialActivity.newIntent(this, homePresenter.welcomeTutorial), 1000);
    }

    /**
     * Called before a screen is opened from an event: the home toolbar text belongs to the
     * sections and is hidden, as a tab tap does.
     */
    public final void prepareForNavigation() {
        toolbarTextVisible = false;
        if (textHomeToolbar.isShown()) {
            textHomeToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the profile refresh for the given section of the profile; its result comes back
     * under 1008 like the refresh started after the completed screen.
     */
    public final void openProfile(int section) {
        // The toolbar text is hidden before the refresh activity starts.
        prepareForNavigation();
        Intent refreshIntent = new Intent(this, RefreshProfileActivity.class);
        refreshIntent.putExtra("com.shoppix.section", section);
        startActivityForResult(refreshIntent, 1008);
    }

    /**
     * Shows the completed screen with the bonus earned for refreshing the profile.
     */
    public final void showRefreshProfileCompleted(int bonus) {
        // The result arrives under 1007, which chains into the profile refresh with the bonus when
        // it is RESULT_OK.
        Intent intent = new Intent(this, TutorialCompletedActivity.class);
        intent.putExtra("com.shoppix.type", "com.shoppix.refreshProfile");
        intent.putExtra("com.shoppix.bonus", bonus);
        startActivityForResult(intent, 1007);
    }

    /**
     * Creates the event of the tutorial page action and passes it to the presenter.
     */
    public final Object handleTutorialResult(Intent intent) {
        // The presenter is subscribed to the event bus before any event is delivered. The
        // com.shoppix.source_event_type extra must hold a class with an accessible no-argument
        // constructor; an absent extra or a failed instantiation is logged and returns null, as
        // does a null intent.
        if (intent != null) {
            logTag();
            ((HomePresenter) presenter).subscribeToEventBus();
            Class eventClass = (Class) intent.getSerializableExtra("com.shoppix.source_event_type");
            try {
                Object sourceEvent = eventClass.newInstance();
                logTag();
                eventClass.toString();
                ((HomePresenter) presenter).onEventReceived(sourceEvent);
                return sourceEvent;
            } catch (Exception e) {
                Log.e(this.logTag(), "Error creating event object for tutorial page action", e);
                return null;
            }
        }
        return null;
    }

    /**
     * Shows receipt detail page.
     */
    public final void showReceiptDetail(String receipeId, boolean isCarousel) {
        // The id goes under com.shoppix.receipt_id; isCarousel true makes back go home instead of
        // popping.
        Bundle bundle = new Bundle();
        bundle.putString("com.shoppix.receipt_id", receipeId);
        bundle.putBoolean("isCarousel", isCarousel);
        Fragment fragment = new ReceiptDetailFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows receipt challenge page.
     */
    public final void showReceiptChallenge(String receiptId, String productNamesConcatenated) {
        // The product names go under com.shoppix.receiptType; with no isCarousel set, back pops.
        Bundle bundle = new Bundle();
        bundle.putString("com.shoppix.receiptId", receiptId);
        bundle.putString("com.shoppix.receiptType", productNamesConcatenated);
        Fragment fragment = new ReceiptChallengeFragment();
        fragment.setArguments(bundle);
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows receipt challenge success page.
     */
    public final void showReceiptChallengeSuccess() {
        // onBackPressed has no branch naming this success screen, so back goes home.
        Fragment fragment = new ReceiptChallengeSuccessFragment();
        fragment.setArguments(new Bundle());
        getFragmentManager()
                .beginTransaction()
                .addToBackStack(null)
                .replace(R.id.main_frame_layout_container, fragment)
                .commit();
    }

    /**
     * Shows the home page unless it is already shown.
     */
    public final void showHome() {
        // An empty container also counts as not home. updateNavigation is called directly because
        // the commit is asynchronous and currentSection is already home_section; the later back
        // stack change refreshes it again.
        logTag();
        Fragment currentFragment = this.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
        if (currentFragment == null || !(currentFragment instanceof HomeFragment)) {
            clearBackStack();
            currentSection = "home_section";
            getFragmentManager()
                    .beginTransaction()
                    .addToBackStack("home_section")
                    .replace(R.id.main_frame_layout_container, HomeFragment.newInstance())
                    .commit();

            updateNavigation();
        }
    }


    @Override
    public final void onResume() {
        // Each resume refreshes the tab highlight, starts a fresh home screen data request held by
        // the presenter, with ResponseConsumer 0 for success and 1 for errors, and asks a visible
        // rewards home to reload.
        super.onResume();

        updateNavigation();
        HomePresenter homePresenter = (HomePresenter) presenter;
        homePresenter.addSubscription(homePresenter.homeApiService.getHomescreenData()
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(new ResponseConsumer(homePresenter, 0), new ResponseConsumer(homePresenter, 1)));
        Fragment currentFragment = this.getFragmentManager().findFragmentById(R.id.main_frame_layout_container);
        if (!isFragmentShowing(ReceiptListFragment.class) && isFragmentShowing(RewardHomeFragment.class)) {
            ((RewardHomeFragment) currentFragment).loadData();
        }
    }

    @Override
    public final void onBackStackChanged() {
        // Every push or pop refreshes the tab highlight from currentSection.
        updateNavigation();
    }

    /**
     * Handles the toolbar home, notification and e-receipt actions.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up button hides the keyboard and then runs the same logic as the back key.
        switch (item.getItemId()) {
            case android.R.id.home: {
                ViewUtils.hideKeyboard(this);
                onBackPressed();
                return true;
            }

            case R.id.menu_action_notification: {
                logTag();
                // The back stack is cleared first, so back from notifications goes home through
                // onBackPressed; currentSection keeps its old value. The analytics event is
                // tracked even when the list is already showing.
                if (!isFragmentShowing(NotificationFragment.class)) {
                    clearBackStack();
                    Fragment fragment = new NotificationFragment();
                    fragment.setArguments(new Bundle());
                    getFragmentManager()
                            .beginTransaction()
                            .addToBackStack(null)
                            .replace(R.id.main_frame_layout_container, fragment)
                            .commit();
                }
                Analytics.trackEvent("home_action_notification_click");

                return true;
            }
            case R.id.menu_action_ereceipt: {
                // isCarousel true, so back from this page goes home.
                showActiveEReceipt(false, true);
                Analytics.trackEvent("home_action_@_click");
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Opens the scanner in the pending mode once the camera permission is granted.
     *
     * @param requestCode Request code of the requested permission
     * @param permissions Permissions that are requested
     * @param grantResults Response status for the request permission
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, @androidx.annotation.NonNull String[] permissions, @androidx.annotation.NonNull int[] grantResults) {
        // The request code is not checked; only grantResults[0], the camera result, decides. An
        // empty grantResults, as when the request is interrupted, does nothing.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                switch (pendingCameraMode) {
                    case 1:
                        // Mode 1 clears the back stack before opening the scanner, while modes 2
                        // and 3 keep it; all three return under 1004.
                        clearBackStack();
                        scannerLaunched = true;
                        startActivityForResult(new Intent(this, ScannerActivity.class), 1004);
                        break;
                    case 2:
                        scannerLaunched = true;
                        Intent intentRelaunch = new Intent(this, ScannerActivity.class);
                        intentRelaunch.putExtra("relaunch_camera", 1007);
                        startActivityForResult(intentRelaunch, 1004);
                        break;
                    case 3:
                        scannerLaunched = true;
                        Intent intent = new Intent(this, ScannerActivity.class);
                        intent.putExtra("com.shoppix.retake", true);
                        startActivityForResult(intent, 1004);
                        break;
                }
            } else {
                // On denial the progress dialog is closed if visible and a short toast is shown,
                // using the static instance as context.
                if(isProgressDialogVisible())
                    hideProgressDialog();
                Toast.makeText(instance, getString(R.string.camera_permissions_required), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
