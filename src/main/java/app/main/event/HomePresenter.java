/*
 * Routes the main screen's events. onEventReceived checks each event's runtime type and, at the
 * first match, swaps a fragment into the main container, starts an activity for a result, or calls
 * a show method on the MainActivity view. Tutorial models are built on first use into the tutorial
 * fields of the activity's presenter and reused afterwards. Notification links go through
 * handleNotificationLink, which maps the URI host to a screen behind feature toggles. Opening a
 * receipt or survey posts a NotificationStatusEvent, which handleNotificationEvent turns into a
 * read-status call or a filtered notification fetch, registered with addSubscription.
 */
package app.main.event;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import app.account.ApiCallMapper;
import app.actions.ErrorHandler;
import analytics.ResponseMapper;
import app.ereceipt.EmptyFragmentFactory;
import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.FeatureToggleStore;
import app.featureflag.ToggleState;
import events.ChildrenCompleteEvent;
import events.HouseholdAddressEvent;
import events.HouseholdMemberEvent;
import events.HouseholdNameEvent;
import app.household.event.OpenHouseholdDetailCountEvent;
import app.household.event.OpenHouseholdEvent;
import app.household.event.OpenHouseholdListEvent;
import events.ActiveSubmissionTutorialEvent;
import app.main.home.CameraRollTutorialEvent;
import app.main.home.CameraTutorialEvent;
import app.main.home.ChallengeReceiptEvent;
import events.DetachEvent;
import app.main.home.FeedbackStatusEvent;
import events.GetSnappingEvent;
import events.InfoEvent;
import events.RewardInfoSkippableEvent;
import events.RewardInfoEvent;
import app.main.home.InvalidTokenEvent;
import events.ListLoadedEvent;
import events.NetworkErrorEvent;
import app.main.home.OpenDemographicEvent;
import app.main.home.OpenDemographicRetryEvent;
import app.main.home.OpenMyAccountEvent;
import app.main.home.OpenProfileEvent;
import events.OpenReceiptSubmissionEvent;
import app.navigation.events.OpenReceiptsEvent;
import app.main.home.OpenVoucherEvent;
import app.main.home.ReceiptChallengeCompletedEvent;
import app.main.home.ReceiptTutorialRetryEvent;
import app.main.home.RefreshProfileEvent;
import app.main.home.RewardTutorialCompletedEvent;
import app.main.home.SelectTabEvent;
import app.main.home.ShowHelpEvent;
import app.main.home.ShowReceiptInfoEvent;
import events.SurveyInfoEvent;
import app.main.home.SurveyTutorialRetryEvent;
import receiptmodel.ReceiptRecord;
import app.notification.NotificationHolder;
import app.notification.NotificationInfo;
import app.notification.NotificationStatusEvent;
import app.notification.data.NotificationPageCall;
import reward.RewardWebApi;
import app.model3.OpenReceiptImageEvent;
import app.model3.TextFlag;
import app.reward.event.OpenVouchersListEvent;
import app.rewards.OpenRewardsEvent;
import app.serial.OpenFaqEvent;
import app.serial.SerializableBoolean;
import app.serial.SerializableError;
import app.setting.event.AccountActionEvent;
import app.setting.event.ChangeEmailEvent;
import app.setting.event.ChangePasswordEvent;
import app.setting.event.ConnectEmailEvent;
import app.setting.event.EmailNotificationEvent;
import app.setting.event.OpenAmnestyEvent;
import app.setting.event.OpenInviteScreenEvent;
import app.setting.event.OpenLegalEvent;
import app.setting.event.OpenPointHistoryEvent;
import app.setting.event.OpenStepTutorialEvent;
import app.setting.event.OpenTutorialsEvent;
import app.setting.event.OpenVideoTutorialEvent;
import app.setting.event.OpenWebPageEvent;
import app.survey.holders.SurveyCache;
import app.survey.holders.SurveyHolder;
import app.survey.holders.SurveyWrapper;
import app.survey2.SurveyService;
import app.tutorial2.TutorialPageBuilder;
import app.util.FragmentUtils;
import app.voucher.ClearBackStackEvent;
import app.voucher.EnabledFlag;
import app.voucher.LoadingFlag;
import app.voucher.SelectionFlag;
import app.voucher.ShelfEvent;
import app.voucher.VisibilityFlag;
import app.voucher.VoucherEntry;
import app.voucher.VoucherFilterState;
import app.voucher.VoucherList;

import com.valbelio.kantar.feature.demographic.DemographicActivity;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.home.event.EventHomeShowSetting;
import com.valbelio.kantar.feature.main.home.webapi.HomeApiService;
import com.valbelio.kantar.feature.main.home.webapi.RetryCallFunction;
import com.valbelio.kantar.feature.main.notification.webapi.model.Notification;
import com.valbelio.kantar.feature.main.notification.webapi.model.NotificationStatusPayload;
import com.valbelio.kantar.feature.main.receipt.detail.image.ReceiptDetailImageActivity;
import com.valbelio.kantar.feature.main.reward.prizedraw.PrizeDrawFragment;
import com.valbelio.kantar.feature.main.reward.shelves.ShelvesFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.VouchersDynamicFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.VouchersFragment;
import com.valbelio.kantar.feature.main.reward.voucher.redeem.RedeemVoucherFragment;
import com.valbelio.kantar.feature.main.setting.SettingFragment;
import com.valbelio.kantar.feature.main.setting.account.confirmpassword.ConfirmPasswordFragment;
import com.valbelio.kantar.feature.main.setting.legal.LegalViewerFragment;
import com.valbelio.kantar.feature.main.survey.delivery.SurveyDeliveryFragment;
import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;
import com.valbelio.kantar.feature.scanner.ScannerActivity;
import com.valbelio.kantar.feature.tutorial.TutorialActivity;
import com.valbelio.kantar.feature.tutorial.event.EventTutorialSkip;
import com.valbelio.kantar.feature.tutorial.model.TutorialModel;
import com.valbelio.kantar.feature.tutorial.welcome.completed.TutorialCompletedActivity;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.metadata.model.Metadata;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.core.Observable;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Objects;

/**
 * Presenter whose view is reached only through getView(). Every handler casts it to MainActivity,
 * and one casts it to BaseActivity, so attaching a view of another type makes these handlers throw
 * ClassCastException at their first view call.
 */
public final class HomePresenter extends BaseFeedbackPresenter<MainViewContract> {
    /**
     * Tutorial models cached per presenter. A branch builds one only while its field is null and
     * reuses it on every later event. Anything read while building, such as the weekly receipt
     * limit from metadata, therefore stays fixed for as long as this presenter lives.
     */
    public TutorialModel welcomeTutorial;
    public TutorialModel cameraRollTutorial;
    public TutorialModel voucherTutorial;
    public TutorialModel receiptTutorial;
    public TutorialModel receiptSkipTutorial;
    public TutorialModel rewardTutorial;
    public TutorialModel rewardSkipTutorial;
    public TutorialModel surveyTutorial;
    public TutorialModel cameraTutorial;
    public TutorialModel activeSubmissionTutorial;
    public final ErrorHandler updateAction = new ErrorHandler(this, 3);
    /**
     * Injected collaborators. metadataService supplies getMetadata for the weekly receipt limit
     * and the profile bonus. apiRepository backs both notification calls, and surveyRepository
     * backs loadSurveyDetail. preferencesService must in fact be a UserPrefs, because
     * hasSeenActiveSubmissionTutorial casts it to one.
     */
    public final UserPrefsContract preferencesService;
    public final UserService metadataService;
    public final HomeApiService homeApiService;
    public final RewardWebApi apiRepository;
    public final SurveyService surveyRepository;

    /**
     * Only stores the services. No request is made and no state is read until an event or
     * notification arrives.
     */
    public HomePresenter(UserPrefsContract preferencesService,
                         UserService metadataService,
                         RewardWebApi apiRepository,
                         HomeApiService homeApiService,
                         SurveyService surveyRepository) {
        this.preferencesService = preferencesService;
        this.metadataService = metadataService;
        this.homeApiService = homeApiService;
        this.apiRepository = apiRepository;
        this.surveyRepository = surveyRepository;
    }

    /**
     * Attaching a view starts no loading here, because every screen change is driven by events
     * that reach onEventReceived.
     */
    @Override
    public final void onTakeView(MainViewContract mainViewContract) {
        // NO - OP
    }

    /**
     * Dispatches on the event's runtime type in one fixed if-else chain, so only the first
     * matching branch runs, and an event that matches no type is ignored without error. Order
     * matters where one type is checked twice: an OpenProfileEvent with a non-null pageName goes
     * to showAccountAction before the section branch is tried. Several branches, and
     * handleNotificationLink, post new events on the bus instead of navigating directly. Those
     * events are of types this chain also handles.
     */
    @Override
    public final void onEventReceived(Object event) {
        if (event instanceof RewardTutorialCompletedEvent) {
            ((MainActivity) getView()).showRewardHome();

        } else if (event instanceof VoucherList) {
            // Opens VouchersFragment with the event's category list and selected voucher.
            // isNotification and isCarousel are both fixed to false on this route, whatever screen
            // raised the event.
            VoucherList voucherList = (VoucherList) event;
            // The transaction comes from FragmentUtils, called with a null name. The new fragment
            // then replaces whatever currently sits in main_frame_layout_container.
            FragmentTransaction transaction = FragmentUtils.beginBackStackTransaction((MainActivity) getView(), null);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNotification", false);
            bundle.putStringArrayList("category", voucherList.vouchers);
            bundle.putParcelable("voucherName", voucherList.voucher);
            bundle.putBoolean("isCarousel", false);
            Fragment fragment = new VouchersFragment(0);
            fragment.setArguments(bundle);
            transaction.replace(R.id.main_frame_layout_container, fragment).commit();

        } else if (event instanceof OpenVouchersListEvent) {
            ((MainActivity) getView()).showVouchersDynamic(false, ((OpenVouchersListEvent) event).backstackClear);

        } else if (event instanceof ClearBackStackEvent) {
            MainActivity activity = (MainActivity) getView();
            // prepareForNavigation runs before the back stack is inspected, so any work it does on
            // the current screen happens whether or not anything is popped.
            activity.prepareForNavigation();
            FragmentManager fragmentManager = activity.getFragmentManager();
            // Nothing is popped while VouchersDynamicFragment is showing. Otherwise one entry is
            // popped, plus a second when three or more are stacked. With 3 entries two pops leave
            // 1, with 2 entries one pop leaves 1, and with 1 entry one pop leaves 0. popBackStack
            // only queues the pop, so the count is read once, before either pop takes effect.
            if (!activity.isFragmentShowing(VouchersDynamicFragment.class)) {
                if (fragmentManager.getBackStackEntryCount() >= 3) {
                    fragmentManager.popBackStack();
                }
                fragmentManager.popBackStack();
            }

        } else if (event instanceof SelectionFlag) {
            ((MainActivity) getView()).showMyVouchers(false, ((SelectionFlag) event).selected);

        } else if (event instanceof VoucherFilterState) {
            // Passes label, visible and enabled to showVoucherDetails in that order. The orders
            // host in handleNotificationLink posts this event with visible true and enabled false.
            VoucherFilterState filterState = (VoucherFilterState) event;
            ((MainActivity) getView()).showVoucherDetails(filterState.label, filterState.visible, filterState.enabled);

        } else if (event instanceof VisibilityFlag) {
            // Opens PrizeDrawFragment on the back stack. The flag's visible value becomes the
            // fragment's isCarousel argument, and no other argument is set.
            FragmentTransaction transaction = FragmentUtils.beginBackStackTransaction((MainActivity) getView(), null);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCarousel", ((VisibilityFlag) event).visible);
            Fragment fragment = new PrizeDrawFragment(0);
            fragment.setArguments(bundle);
            transaction.replace(R.id.main_frame_layout_container, fragment).commit();

        } else if (event instanceof EnabledFlag) {
            ((MainActivity) getView()).showPointHistory(false, ((EnabledFlag) event).enabled);

        } else if (event instanceof LoadingFlag) {
            ((MainActivity) getView()).showScratchCard(((LoadingFlag) event).loading);

        } else if (event instanceof ShelfEvent) {
            // Same pattern as the prize draw route, but for ShelvesFragment: only isCarousel is
            // passed, taken straight from the event.
            FragmentTransaction transaction = FragmentUtils.beginBackStackTransaction((MainActivity) getView(), null);
            Bundle bundle = new Bundle();
            bundle.putBoolean("isCarousel", ((ShelfEvent) event).isCarousel);
            Fragment fragment = new ShelvesFragment(0);
            fragment.setArguments(bundle);
            transaction.replace(R.id.main_frame_layout_container, fragment).commit();

        } else if (event instanceof VoucherEntry) {
            // Opens RedeemVoucherFragment with the chosen voucher and the entry's quantity. The
            // quantity travels under the token_balance key, so the fragment receives it as a
            // balance, not as a count of vouchers.
            VoucherEntry entry = (VoucherEntry) event;
            FragmentTransaction transaction = FragmentUtils.beginBackStackTransaction((MainActivity) getView(), null);
            Bundle bundle = new Bundle();
            bundle.putParcelable("com.shoppix.voucher", entry.voucher);
            bundle.putInt("com.shoppix.token_balance", entry.quantity);
            Fragment fragment = new RedeemVoucherFragment();
            fragment.setArguments(bundle);
            transaction.replace(R.id.main_frame_layout_container, fragment).commit();

        } else {
            // Used when the metadata holds no weekly receipt limit
            int defaultWeeklyLimit = 30;
            // Receipt tutorial with three pages. The model is created only while receiptTutorial
            // is null, with ReceiptChallengeCompletedEvent as its completion event, a type this
            // chain maps to showReceiptList. ReceiptTutorialRetryEvent fills the same field, so
            // whichever of the two branches runs first decides the constructor argument both then
            // reuse.
            if (event instanceof InfoEvent) {
                MainActivity view = (MainActivity) getView();
                // The cache is read and written on the presenter held by the activity rather than
                // on this, so it lives with whichever presenter instance the activity holds.
                HomePresenter presenter = (HomePresenter) view.presenter;
                if (presenter.receiptTutorial == null) {
                    TutorialModel model = presenter.receiptTutorial = new TutorialModel(ReceiptChallengeCompletedEvent.class);
                    TutorialPageBuilder firstPage = new TutorialPageBuilder();
                    // Page one is built from resource ids only. Its footer action is marked
                    // secondary and carries SerializableError as the event class for that button.
                    firstPage.title = R.string.tutorial_receipt_title_0;
                    firstPage.subtitle = R.string.tutorial_receipt_subtitle_0;
                    firstPage.bodyColor = R.color.appColorCyan;
                    firstPage.drawableMain = R.drawable.tutorial_receipt1;
                    firstPage.footerActionLabel = R.string.tutorial_receipt_action_label_0;
                    firstPage.actionEvent = SerializableError.class;
                    firstPage.footerActionSecondary = true;
                    model.addTutorialPage(firstPage.build());
                    Metadata metadata = presenter.metadataService.getMetadata();
                    // Metadata is read only here, while the model is being built. A model already
                    // cached keeps the limit it was formatted with, even if metadata later reports
                    // another value.
                    int weeklyLimit = metadata != null ? metadata.getReceiptSubmissionWeeklyLimit().intValue() : defaultWeeklyLimit;
                    TutorialPageBuilder secondPage = new TutorialPageBuilder();
                    secondPage.title = R.string.tutorial_receipt_title_1;
                    secondPage.bodyColor = R.color.appColorPurple;
                    secondPage.drawableMain = R.drawable.tutorial_rewards1;
                    // The weekly limit is passed as the format argument, so a limit of 30 is
                    // formatted into the subtitle. The page therefore carries ready text, and
                    // subtitle is set to 0.
                    String subtitle = presenter.getActivity()
                            .getString(R.string.tutorial_receipt_subtitle_1, Integer.valueOf(weeklyLimit));
                    secondPage.subtitle = 0;
                    secondPage.subtitleText = subtitle;
                    secondPage.footerText = R.string.tutorial_receipt_footer_1;
                    presenter.receiptTutorial.addTutorialPage(secondPage.build());
                    TutorialPageBuilder thirdPage = new TutorialPageBuilder();
                    thirdPage.title = R.string.tutorial_receipt_title_2;
                    thirdPage.subtitle = R.string.tutorial_receipt_subtitle_2;
                    thirdPage.bodyColor = R.color.appColorGreen;
                    thirdPage.drawableMain = R.drawable.tutorial_receipt3;
                    thirdPage.footerActionLabel = R.string.tutorial_receipt_action_label_2;
                    // The last page's primary button carries the same
                    // ReceiptChallengeCompletedEvent class the model was built with.
                    // footerActionSecondary is false, so this is the main action rather than a
                    // secondary one.
                    thirdPage.actionEvent = ReceiptChallengeCompletedEvent.class;
                    thirdPage.footerActionSecondary = false;
                    presenter.receiptTutorial.addTutorialPage(thirdPage.build());
                }
                // Started for a result under request code 1001, the same code ShowReceiptInfoEvent
                // uses. A result cannot tell these two receipt tutorials apart by its code alone.
                view.startActivityForResult(TutorialActivity.newIntent(view, presenter.receiptTutorial), 1001);
            } else if (event instanceof ShowReceiptInfoEvent) {
                MainActivity view = (MainActivity) getView();
                HomePresenter presenter = (HomePresenter) view.presenter;
                // Same three pages as the InfoEvent tutorial, but cached separately in
                // receiptSkipTutorial and built with EventTutorialSkip as the completion event.
                // The two variants therefore never share a model, and each formats the weekly
                // limit independently when first built.
                if (presenter.receiptSkipTutorial == null) {
                    TutorialModel model = presenter.receiptSkipTutorial = new TutorialModel(EventTutorialSkip.class);
                    TutorialPageBuilder firstPage = new TutorialPageBuilder();
                    firstPage.title = R.string.tutorial_receipt_title_0;
                    firstPage.subtitle = R.string.tutorial_receipt_subtitle_0;
                    firstPage.bodyColor = R.color.appColorCyan;
                    firstPage.drawableMain = R.drawable.tutorial_receipt1;
                    firstPage.footerActionLabel = R.string.tutorial_receipt_action_label_0;
                    firstPage.actionEvent = SerializableError.class;
                    firstPage.footerActionSecondary = true;
                    model.addTutorialPage(firstPage.build());
                    Metadata metadata = presenter.metadataService.getMetadata();
                    // The same null-metadata fallback as the InfoEvent branch, read once for this
                    // separate model.
                    int weeklyLimit = metadata != null ? metadata.getReceiptSubmissionWeeklyLimit().intValue() : defaultWeeklyLimit;
                    TutorialPageBuilder secondPage = new TutorialPageBuilder();
                    secondPage.title = R.string.tutorial_receipt_title_1;
                    secondPage.bodyColor = R.color.appColorPurple;
                    secondPage.drawableMain = R.drawable.tutorial_rewards1;
                    String subtitle = presenter.getActivity()
                            .getString(R.string.tutorial_receipt_subtitle_1, Integer.valueOf(weeklyLimit));
                    secondPage.subtitle = 0;
                    secondPage.subtitleText = subtitle;
                    secondPage.footerText = R.string.tutorial_receipt_footer_1;
                    presenter.receiptSkipTutorial.addTutorialPage(secondPage.build());
                    TutorialPageBuilder thirdPage = new TutorialPageBuilder();
                    thirdPage.title = R.string.tutorial_receipt_title_2;
                    thirdPage.subtitle = R.string.tutorial_receipt_subtitle_2;
                    thirdPage.bodyColor = R.color.appColorGreen;
                    thirdPage.drawableMain = R.drawable.tutorial_receipt3;
                    thirdPage.footerActionLabel = R.string.tutorial_receipt_action_label_2;
                    thirdPage.actionEvent = ReceiptChallengeCompletedEvent.class;
                    thirdPage.footerActionSecondary = false;
                    presenter.receiptSkipTutorial.addTutorialPage(thirdPage.build());
                }
                // Uses request code 1001 again, matching the InfoEvent variant.
                view.startActivityForResult(TutorialActivity.newIntent(view, presenter.receiptSkipTutorial), 1001);
            } else if (event instanceof ReceiptChallengeCompletedEvent) {
                ((MainActivity) getView()).showReceiptList();
            } else if (event instanceof TextFlag) {
                // Posts a RECEIPT-typed status event before opening the detail. Because its type
                // is not NOTIFICATION, this chain routes it to handleNotificationEvent's
                // fetch-and-filter path with the receipt text as the id, not to a direct read
                // update.
                TextFlag textFlag = (TextFlag) event;
                getEventBus().post(new NotificationStatusEvent(textFlag.text, "RECEIPT"));
                ((MainActivity) getView()).showReceiptDetail(textFlag.text, textFlag.enabled);

            } else if (event instanceof com.valbelio.kantar.feature.main.home.event.EventAmazonNoProductLines) {
                // An Amazon order without product lines (from its receipt or a notification): its screen.
                ((MainActivity) getView()).getFragmentManager().beginTransaction()
                        .replace(R.id.main_frame_layout_container, com.valbelio.kantar.feature.amazon.AmazonFragment.newInstance(
                                ((com.valbelio.kantar.feature.main.home.event.EventAmazonNoProductLines) event).receiptId))
                        .addToBackStack(null).commit();
            } else if (event instanceof app.mobile.core.feature.receipt.event.AmazonCaptureCompleteEvent) {
                // The captured order is sent: back to the receipts.
                ((MainActivity) getView()).clearBackStack();
                ((MainActivity) getView()).showReceiptList();
            } else if (event instanceof OpenReceiptImageEvent) {
                MainActivity activity = (MainActivity) getView();
                activity.scannerLaunched = false;
                // Starts the full-size image screen with the image URL as an extra. It uses
                // startActivity rather than startActivityForResult, so no result comes back.
                // scannerLaunched is cleared just before.
                Intent intent = new Intent(activity, ReceiptDetailImageActivity.class);
                intent.putExtra("com.shoppix.image_url", ((OpenReceiptImageEvent) event).imageUrl);
                activity.startActivity(intent);

            } else if (event instanceof RewardInfoEvent) {
                MainActivity view = (MainActivity) getView();
                HomePresenter presenter = (HomePresenter) view.presenter;
                // Built with RewardTutorialCompletedEvent, which the first branch of this method
                // maps to the rewards home. The pages match the RewardInfoSkippableEvent variant below.
                if (presenter.rewardTutorial == null) {
                    TutorialModel model = presenter.rewardTutorial = new TutorialModel(RewardTutorialCompletedEvent.class);
                    TutorialPageBuilder firstPage = new TutorialPageBuilder();
                    firstPage.title = R.string.tutorial_reward_title_0;
                    firstPage.subtitle = R.string.tutorial_reward_subtitle_0;
                    firstPage.bodyColor = R.color.appColorCyan;
                    firstPage.drawableMain = R.drawable.tutorial_rewards1;
                    firstPage.footerText = R.string.tutorial_reward_footer_text_0;
                    model.addTutorialPage(firstPage.build());
                    TutorialPageBuilder secondPage = new TutorialPageBuilder();
                    secondPage.title = R.string.tutorial_reward_title_1;
                    secondPage.subtitle = R.string.tutorial_reward_subtitle_1;
                    secondPage.bodyColor = R.color.appColorPurple;
                    secondPage.drawableMain = R.drawable.tutorial_rewards2;
                    secondPage.footerText = R.string.tutorial_reward_footer_text_1;
                    presenter.rewardTutorial.addTutorialPage(secondPage.build());
                    TutorialPageBuilder thirdPage = new TutorialPageBuilder();
                    thirdPage.title = R.string.tutorial_reward_title_2;
                    thirdPage.subtitle = R.string.tutorial_reward_subtitle_2;
                    thirdPage.bodyColor = R.color.appColorGreen;
                    thirdPage.drawableMain = R.drawable.shelf;
                    thirdPage.footerText = R.string.tutorial_reward_footer_text_2;
                    presenter.rewardTutorial.addTutorialPage(thirdPage.build());
                }
                // Request code 1002 identifies results from the completing reward tutorial.
                view.startActivityForResult(TutorialActivity.newIntent(view, presenter.rewardTutorial), 1002);
            } else if (event instanceof RewardInfoSkippableEvent) {
                MainActivity view = (MainActivity) getView();
                HomePresenter presenter = (HomePresenter) view.presenter;
                // The reward tutorial pages again, cached apart in rewardSkipTutorial. This
                // variant is built with EventTutorialSkip as its completion event and starts under
                // request code 1010 instead of 1002.
                if (presenter.rewardSkipTutorial == null) {
                    TutorialModel model = presenter.rewardSkipTutorial = new TutorialModel(EventTutorialSkip.class);
                    TutorialPageBuilder firstPage = new TutorialPageBuilder();
                    firstPage.title = R.string.tutorial_reward_title_0;
                    firstPage.subtitle = R.string.tutorial_reward_subtitle_0;
                    firstPage.bodyColor = R.color.appColorCyan;
                    firstPage.drawableMain = R.drawable.tutorial_rewards1;
                    firstPage.footerText = R.string.tutorial_reward_footer_text_0;
                    model.addTutorialPage(firstPage.build());
                    TutorialPageBuilder secondPage = new TutorialPageBuilder();
                    secondPage.title = R.string.tutorial_reward_title_1;
                    secondPage.subtitle = R.string.tutorial_reward_subtitle_1;
                    secondPage.bodyColor = R.color.appColorPurple;
                    secondPage.drawableMain = R.drawable.tutorial_rewards2;
                    secondPage.footerText = R.string.tutorial_reward_footer_text_1;
                    presenter.rewardSkipTutorial.addTutorialPage(secondPage.build());
                    TutorialPageBuilder thirdPage = new TutorialPageBuilder();
                    thirdPage.title = R.string.tutorial_reward_title_2;
                    thirdPage.subtitle = R.string.tutorial_reward_subtitle_2;
                    thirdPage.bodyColor = R.color.appColorGreen;
                    thirdPage.drawableMain = R.drawable.shelf;
                    thirdPage.footerText = R.string.tutorial_reward_footer_text_2;
                    presenter.rewardSkipTutorial.addTutorialPage(thirdPage.build());
                }

                view.startActivityForResult(TutorialActivity.newIntent(view, presenter.rewardSkipTutorial), 1010);

            } else if (event instanceof SurveyInfoEvent) {
                MainActivity view = (MainActivity) getView();
                HomePresenter presenter = (HomePresenter) view.presenter;
                // Survey tutorial. Both its completion event and the last page's action are
                // OpenVoucherEvent, which this chain maps to showSurveyList rather than to a
                // voucher screen. SurveyTutorialRetryEvent shares this cached field.
                if (presenter.surveyTutorial == null) {
                    TutorialModel model = presenter.surveyTutorial = new TutorialModel(OpenVoucherEvent.class);
                    TutorialPageBuilder firstPage = new TutorialPageBuilder();
                    firstPage.title = R.string.tutorial_survey_title_0;
                    firstPage.bodyColor = R.color.appColorCyan;
                    firstPage.drawableMain = R.drawable.tutorial_survey1;
                    firstPage.footerText = R.string.tutorial_survey_footer_text_0;
                    model.addTutorialPage(firstPage.build());
                    TutorialPageBuilder secondPage = new TutorialPageBuilder();
                    secondPage.title = R.string.tutorial_survey_title_1;
                    secondPage.bodyColor = R.color.appColorPurple;
                    secondPage.drawableMain = R.drawable.tutorial_survey2;
                    secondPage.footerText = R.string.tutorial_survey_footer_text_1;
                    presenter.surveyTutorial.addTutorialPage(secondPage.build());
                    TutorialPageBuilder thirdPage = new TutorialPageBuilder();
                    thirdPage.title = R.string.tutorial_survey_title_2;
                    thirdPage.subtitle = R.string.tutorial_survey_subtitle_2;
                    thirdPage.bodyColor = R.color.appColorGreen;
                    thirdPage.drawableMain = R.drawable.tutorial_survey3;
                    thirdPage.footerActionLabel = R.string.tutorial_survey_action_label_2;
                    thirdPage.actionEvent = OpenVoucherEvent.class;
                    thirdPage.footerActionSecondary = false;
                    presenter.surveyTutorial.addTutorialPage(thirdPage.build());
                }
                // Request code 1003 for results from this survey tutorial.
                view.startActivityForResult(TutorialActivity.newIntent(view, presenter.surveyTutorial), 1003);
            } else if (event instanceof ActiveSubmissionTutorialEvent) {
                MainActivity view = (MainActivity) getView();
                HomePresenter presenter = (HomePresenter) view.presenter;
                // Four pages, all on white. Only the fourth sets isLastPage and carries
                // EventTutorialSkip as its action, which is also the event the model completes
                // with. The second page is the only one with a sub drawable.
                if (presenter.activeSubmissionTutorial == null) {
                    TutorialModel model = presenter.activeSubmissionTutorial = new TutorialModel(EventTutorialSkip.class);
                    TutorialPageBuilder firstPage = new TutorialPageBuilder();
                    firstPage.bodyColor = R.color.white;
                    firstPage.title = R.string.tutorial_title1;
                    firstPage.titleBody = R.string.tutorial_sub_more_title1;
                    firstPage.subtitle = R.string.tutorial_sub_title1;
                    firstPage.drawableMain = R.drawable.active_slide1;
                    firstPage.footerText = R.string.tutorial_bottom_title;
                    model.addTutorialPage(firstPage.build());
                    TutorialPageBuilder secondPage = new TutorialPageBuilder();
                    secondPage.bodyColor = R.color.white;
                    secondPage.title = R.string.tutorial_title1;
                    secondPage.subtitle = R.string.tutorial_sub_title2;
                    secondPage.drawableMain = R.drawable.active_slide2;
                    secondPage.drawableSub = R.drawable.active_slide2_1;
                    presenter.activeSubmissionTutorial.addTutorialPage(secondPage.build());
                    TutorialPageBuilder thirdPage = new TutorialPageBuilder();
                    thirdPage.bodyColor = R.color.white;
                    thirdPage.title = R.string.slide2_title;
                    thirdPage.titleBody = R.string.slide2_body_title;
                    thirdPage.subtitle = R.string.slide2_sub_title;
                    thirdPage.drawableMain = R.drawable.active_slide3;
                    thirdPage.footerText = R.string.slide2_bottom_title;
                    presenter.activeSubmissionTutorial.addTutorialPage(thirdPage.build());
                    TutorialPageBuilder fourthPage = new TutorialPageBuilder();
                    fourthPage.bodyColor = R.color.white;
                    fourthPage.title = R.string.tutorial_title1;
                    fourthPage.titleBody = R.string.slide3_body_title;
                    fourthPage.subtitle = R.string.slide3_sub_title;
                    fourthPage.drawableMain = R.drawable.active_slide4;
                    fourthPage.isLastPage = true;
                    fourthPage.footerText = R.string.slide3_bottom_title;
                    fourthPage.actionEvent = EventTutorialSkip.class;
                    presenter.activeSubmissionTutorial.addTutorialPage(fourthPage.build());
                }
                // The intent is built by hand rather than with TutorialActivity.newIntent, so that
                // it can also carry the digital_tutorial extra naming this tutorial. It is started
                // under request code 1025.
                Intent intent = new Intent(view, TutorialActivity.class);
                intent.putExtra("com.shoppix.tutorial_model", presenter.activeSubmissionTutorial);
                intent.putExtra("digital_tutorial", "active_submission_tutorial");
                view.startActivityForResult(intent, 1025);

            } else if (event instanceof CameraRollTutorialEvent) {
                MainActivity view = (MainActivity) getView();
                HomePresenter presenter = (HomePresenter) view.presenter;
                // Camera-roll tutorial of ten pages: page0 through page8, plus lastPage, all on
                // white. Only page0 has a secondary footer label, and only lastPage has a close
                // button. That button's action is EventTutorialSkip, the same event the model
                // completes with.
                if (presenter.cameraRollTutorial == null) {
                    TutorialModel model = presenter.cameraRollTutorial = new TutorialModel(EventTutorialSkip.class);

                    TutorialPageBuilder page0 = new TutorialPageBuilder();
                    page0.bodyColor = R.color.white;
                    page0.title = R.string.tutorial_camera_roll_title_0;
                    page0.drawableMain = R.drawable.tutorial_digital_0;
                    page0.footerText = R.string.tutorial_camera_roll_footer_text_0;
                    page0.secondaryFooterActionLabel = R.string.tutorial_camera_roll_footer;
                    model.addTutorialPage(page0.build());

                    TutorialPageBuilder page1 = new TutorialPageBuilder();
                    page1.bodyColor = R.color.white;
                    page1.title = R.string.tutorial_camera_roll_title_1;
                    page1.drawableMain = R.drawable.tutorial_digital_1;
                    presenter.cameraRollTutorial.addTutorialPage(page1.build());

                    TutorialPageBuilder page2 = new TutorialPageBuilder();
                    page2.bodyColor = R.color.white;
                    page2.title = R.string.tutorial_camera_roll_title_2;
                    page2.drawableMain = R.drawable.tutorial_digital_2;
                    presenter.cameraRollTutorial.addTutorialPage(page2.build());

                    TutorialPageBuilder page3 = new TutorialPageBuilder();
                    page3.bodyColor = R.color.white;
                    page3.title = R.string.tutorial_camera_roll_title_3;
                    page3.drawableMain = R.drawable.tutorial_digital_3;
                    presenter.cameraRollTutorial.addTutorialPage(page3.build());

                    TutorialPageBuilder page4 = new TutorialPageBuilder();
                    page4.bodyColor = R.color.white;
                    page4.title = R.string.tutorial_camera_roll_title_4;
                    page4.drawableMain = R.drawable.tutorial_digital_4;
                    presenter.cameraRollTutorial.addTutorialPage(page4.build());

                    TutorialPageBuilder page5 = new TutorialPageBuilder();
                    page5.bodyColor = R.color.white;
                    page5.title = R.string.tutorial_camera_roll_title_5;
                    page5.drawableMain = R.drawable.tutorial_digital_5;
                    presenter.cameraRollTutorial.addTutorialPage(page5.build());

                    TutorialPageBuilder page6 = new TutorialPageBuilder();
                    page6.title = R.string.tutorial_camera_roll_title_6;
                    page6.bodyColor = R.color.white;
                    page6.drawableMain = R.drawable.tutorial_digital_6;
                    presenter.cameraRollTutorial.addTutorialPage(page6.build());

                    TutorialPageBuilder page7 = new TutorialPageBuilder();
                    page7.title = R.string.tutorial_camera_roll_title_7;
                    page7.bodyColor = R.color.white;
                    page7.drawableMain = R.drawable.tutorial_digital_7;
                    presenter.cameraRollTutorial.addTutorialPage(page7.build());

                    TutorialPageBuilder page8 = new TutorialPageBuilder();
                    page8.title = R.string.tutorial_camera_roll_title_8;
                    page8.bodyColor = R.color.white;
                    page8.drawableMain = R.drawable.tutorial_digital_8;
                    presenter.cameraRollTutorial.addTutorialPage(page8.build());

                    TutorialPageBuilder lastPage = new TutorialPageBuilder();
                    lastPage.title = R.string.tutorial_camera_roll_title_last;
                    lastPage.bodyColor = R.color.white;
                    lastPage.drawableMain = R.drawable.tutorial_digital_9;
                    lastPage.footerActionLabel = R.string.home_dialog_btn_close;
                    lastPage.actionEvent = EventTutorialSkip.class;
                    lastPage.footerActionSecondary = false;
                    presenter.cameraRollTutorial.addTutorialPage(lastPage.build());
                }
                // Launched like the active-submission tutorial, with its own digital_tutorial
                // value and request code 1020.
                Intent intent = new Intent(view, TutorialActivity.class);
                intent.putExtra("com.shoppix.tutorial_model", presenter.cameraRollTutorial);
                intent.putExtra("digital_tutorial", "Digital_receipt_tutorial");
                view.startActivityForResult(intent, 1020);

            } else if (event instanceof CameraTutorialEvent) {
                MainActivity view = (MainActivity) getView();
                // Pops the top back stack entry before starting the tutorial. The pop is queued
                // rather than immediate, so it takes effect after this handler returns.
                view.getFragmentManager().popBackStack();
                HomePresenter presenter = (HomePresenter) view.presenter;
                if (presenter.cameraTutorial == null) {
                    // Built with the no-argument constructor, unlike most branches above, which
                    // pass a completion event class.
                    presenter.cameraTutorial = new TutorialModel();
                    Metadata metadata = presenter.metadataService.getMetadata();
                    // The weekly limit is captured here once, for the third page's formatted
                    // subtitle, and stays in the cached model from then on.
                    int weeklyLimit = metadata != null ? metadata.getReceiptSubmissionWeeklyLimit().intValue() : defaultWeeklyLimit;
                    TutorialPageBuilder firstPage = new TutorialPageBuilder();
                    firstPage.title = R.string.tutorial_camera_title_0;
                    firstPage.subtitle = R.string.tutorial_camera_subtitle_text_0;
                    firstPage.bodyColor = R.color.appColorCyan;
                    firstPage.drawableMain = R.drawable.tutorial_cam1;
                    firstPage.pageCount = 4;
                    firstPage.footerText = R.string.tutorial_camera_footer_text_0;
                    presenter.cameraTutorial.addTutorialPage(firstPage.build());
                    TutorialPageBuilder galleryPage = new TutorialPageBuilder();
                    galleryPage.title = R.string.tutorial_gallery_title;
                    galleryPage.subtitle = R.string.tutorial_gallery_sub_title;
                    galleryPage.bodyColor = R.color.appColorDarkBlue;
                    galleryPage.drawableMain = R.drawable.tutorial_cam_1;
                    galleryPage.pageCount = 4;
                    galleryPage.footerText = R.string.tutorial_gallery_footer_text;
                    presenter.cameraTutorial.addTutorialPage(galleryPage.build());
                    TutorialPageBuilder secondPage = new TutorialPageBuilder();
                    secondPage.title = R.string.tutorial_camera_title_1;
                    secondPage.subtitle = R.string.tutorial_camera_subtitle_1;
                    secondPage.bodyColor = R.color.appColorPurple;
                    secondPage.drawableMain = R.drawable.tutorial_cam2;
                    secondPage.footerText = R.string.tutorial_camera_footer_text_1;
                    presenter.cameraTutorial.addTutorialPage(secondPage.build());
                    TutorialPageBuilder thirdPage = new TutorialPageBuilder();
                    thirdPage.title = R.string.tutorial_camera_title_2;
                    // The limit is the format argument of the camera subtitle string. Without
                    // metadata, the text is formatted with the fallback of 30.
                    String subtitle = presenter.getActivity().getString(R.string.tutorial_camera_subtitle_2, Integer.valueOf(weeklyLimit));
                    thirdPage.subtitle = 0;
                    thirdPage.subtitleText = subtitle;
                    thirdPage.bodyColor = R.color.appColorGreen;
                    thirdPage.drawableMain = R.drawable.tutorial_cam3;
                    thirdPage.footerActionLabel = R.string.tutorial_camera_action_label_2;
                    thirdPage.actionEvent = SerializableError.class;
                    thirdPage.footerActionSecondary = true;
                    presenter.cameraTutorial.addTutorialPage(thirdPage.build());

                    TutorialPageBuilder fourthPage = new TutorialPageBuilder();
                    fourthPage.title = R.string.tutorial_camera_title_3;
                    fourthPage.subtitle = R.string.tutorial_camera_subtitle_3;
                    fourthPage.bodyColor = R.color.appColorLightBlue;
                    fourthPage.drawableMain = R.drawable.tutorial_receipt4;
                    fourthPage.footerActionLabel = R.string.tutorial_camera_action_label_3;
                    // The final page's action is GetSnappingEvent, which this chain handles by
                    // clearing the back stack and starting ScannerActivity. The tutorial's last
                    // button therefore leads straight into capture.
                    fourthPage.actionEvent = GetSnappingEvent.class;
                    fourthPage.footerActionSecondary = false;
                    presenter.cameraTutorial.addTutorialPage(fourthPage.build());
                }
                // Request code 1022 for results from the camera tutorial.
                view.startActivityForResult(TutorialActivity.newIntent(view, presenter.cameraTutorial), 1022);
            } else if (event instanceof ReceiptTutorialRetryEvent) {
                MainActivity view = (MainActivity) getView();
                HomePresenter presenter = (HomePresenter) view.presenter;
                // Fills the shared receiptTutorial using the no-argument constructor. If InfoEvent
                // ran first, its model built with ReceiptChallengeCompletedEvent is reused here
                // instead. If this branch runs first, InfoEvent later reuses this model built
                // without one.
                if (presenter.receiptTutorial == null) {
                    TutorialModel model = presenter.receiptTutorial = new TutorialModel();
                    TutorialPageBuilder firstPage = new TutorialPageBuilder();
                    firstPage.title = R.string.tutorial_receipt_title_0;
                    firstPage.subtitle = R.string.tutorial_receipt_subtitle_0;
                    firstPage.bodyColor = R.color.appColorCyan;
                    firstPage.drawableMain = R.drawable.tutorial_receipt1;
                    firstPage.footerActionLabel = R.string.tutorial_receipt_action_label_0;
                    firstPage.actionEvent = SerializableError.class;
                    firstPage.footerActionSecondary = true;
                    model.addTutorialPage(firstPage.build());
                    Metadata metadata = presenter.metadataService.getMetadata();
                    int weeklyLimit = metadata != null ? metadata.getReceiptSubmissionWeeklyLimit().intValue() : defaultWeeklyLimit;
                    TutorialPageBuilder secondPage = new TutorialPageBuilder();
                    secondPage.title = R.string.tutorial_receipt_title_1;
                    secondPage.bodyColor = R.color.appColorPurple;
                    secondPage.drawableMain = R.drawable.tutorial_rewards1;
                    String subtitle = presenter.getActivity()
                            .getString(R.string.tutorial_receipt_subtitle_1, Integer.valueOf(weeklyLimit));
                    secondPage.subtitle = 0;
                    secondPage.subtitleText = subtitle;
                    secondPage.footerText = R.string.tutorial_receipt_footer_1;
                    presenter.receiptTutorial.addTutorialPage(secondPage.build());
                    TutorialPageBuilder thirdPage = new TutorialPageBuilder();
                    thirdPage.title = R.string.tutorial_receipt_title_2;
                    thirdPage.subtitle = R.string.tutorial_receipt_subtitle_2;
                    thirdPage.bodyColor = R.color.appColorGreen;
                    thirdPage.drawableMain = R.drawable.tutorial_receipt3;
                    thirdPage.footerActionLabel = R.string.tutorial_receipt_action_label_2;
                    thirdPage.actionEvent = ReceiptChallengeCompletedEvent.class;
                    thirdPage.footerActionSecondary = false;
                    presenter.receiptTutorial.addTutorialPage(thirdPage.build());
                }
                // Request code 1023 distinguishes this retry launch from InfoEvent's 1001, even
                // when the same model is shown.
                view.startActivityForResult(TutorialActivity.newIntent(view, presenter.receiptTutorial), 1023);
            } else if (event instanceof SurveyTutorialRetryEvent) {
                MainActivity view = (MainActivity) getView();
                HomePresenter presenter = (HomePresenter) view.presenter;
                // Shares the surveyTutorial cache with SurveyInfoEvent. Only the request code,
                // 1024, differs.
                if (presenter.surveyTutorial == null) {
                    // Built with the no-argument constructor, whereas SurveyInfoEvent passes
                    // OpenVoucherEvent. Whichever branch runs first fixes which of the two the
                    // shared model has.
                    TutorialModel model = presenter.surveyTutorial = new TutorialModel();
                    TutorialPageBuilder firstPage = new TutorialPageBuilder();
                    firstPage.title = R.string.tutorial_survey_title_0;
                    firstPage.bodyColor = R.color.appColorCyan;
                    firstPage.drawableMain = R.drawable.tutorial_survey1;
                    firstPage.footerText = R.string.tutorial_survey_footer_text_0;
                    model.addTutorialPage(firstPage.build());
                    TutorialPageBuilder secondPage = new TutorialPageBuilder();
                    secondPage.title = R.string.tutorial_survey_title_1;
                    secondPage.bodyColor = R.color.appColorPurple;
                    secondPage.drawableMain = R.drawable.tutorial_survey2;
                    secondPage.footerText = R.string.tutorial_survey_footer_text_1;
                    presenter.surveyTutorial.addTutorialPage(secondPage.build());
                    TutorialPageBuilder thirdPage = new TutorialPageBuilder();
                    thirdPage.title = R.string.tutorial_survey_title_2;
                    thirdPage.subtitle = R.string.tutorial_survey_subtitle_2;
                    thirdPage.bodyColor = R.color.appColorGreen;
                    thirdPage.drawableMain = R.drawable.tutorial_survey3;
                    thirdPage.footerActionLabel = R.string.tutorial_survey_action_label_2;
                    thirdPage.actionEvent = OpenVoucherEvent.class;
                    thirdPage.footerActionSecondary = false;
                    presenter.surveyTutorial.addTutorialPage(thirdPage.build());
                }
                view.startActivityForResult(TutorialActivity.newIntent(view, presenter.surveyTutorial), 1024);
            } else if (event instanceof ShowHelpEvent) {
                ((MainActivity) getView()).showFaq(-1, false, false);
            } else if (event instanceof OpenFaqEvent) {
                ((MainActivity) getView()).showFaq(-1, false, ((OpenFaqEvent) event).isCarousel);
            } else if (event instanceof EventHomeShowSetting) {
                // Settings screen. It clears scannerLaunched, then adds SettingFragment with an
                // empty argument bundle through a plain transaction added to the back stack under
                // no name.
                MainActivity view = (MainActivity) getView();
                view.prepareForNavigation();
                view.scannerLaunched = false;
                FragmentTransaction transaction = view.getFragmentManager().beginTransaction().addToBackStack(null);
                Bundle bundle = new Bundle();
                Fragment fragment = new SettingFragment(0);
                fragment.setArguments(bundle);
                transaction.replace(R.id.main_frame_layout_container, fragment).commit();
            } else if (event instanceof SurveyWrapper) {
                // Each survey first posts a SURVEY status event for its instance id. Only the
                // statuses Available and Completed navigate, and the comparison is case-sensitive.
                // Any other status, such as available in lower case, leaves the screen unchanged
                // after the status event is posted.
                Survey survey = ((SurveyWrapper) event).survey;
                getEventBus().post(new NotificationStatusEvent(survey.instanceId, "SURVEY"));
                if (survey.status.equals("Available")) {
                    ((MainActivity) getView()).showSurveyDetail(survey);
                } else if (survey.status.equals("Completed")) {
                    ((MainActivity) getView()).showSurveySummary(survey, false);
                }

            } else if (event instanceof SurveyHolder) {
                // A SURVEY status event is posted before navigating, as in the other survey
                // branches.
                SurveyHolder surveyHolder = (SurveyHolder) event;
                getEventBus().post(new NotificationStatusEvent(surveyHolder.survey.instanceId, "SURVEY"));
                Survey survey = surveyHolder.survey;
                MainActivity activity = (MainActivity) getView();
                activity.prepareForNavigation();
                // popBackStackImmediate removes the top entry synchronously, before the new
                // transaction is built. The delivery fragment therefore replaces the screen
                // beneath, rather than stacking over the one that raised this event.
                activity.getFragmentManager().popBackStackImmediate();
                FragmentTransaction transaction = activity.getFragmentManager().beginTransaction().addToBackStack(null);
                Bundle bundle = new Bundle();
                // A failure while adding the survey is only printed. The fragment still opens, in
                // that case without the survey argument. The same holds for setArguments below.
                try {
                    bundle.putParcelable("com.shoppix.survey", survey);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Fragment fragment = new SurveyDeliveryFragment(0);
                try {
                    fragment.setArguments(bundle);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Replaces the container with SurveyDeliveryFragment inside the back stack
                // transaction begun above.
                transaction.replace(R.id.main_frame_layout_container, fragment).commit();
            } else if (event instanceof SurveyCache) {
                // Opens the survey summary with true, where SurveyWrapper's Completed case passes
                // false.
                SurveyCache surveyCache = (SurveyCache) event;
                getEventBus().post(new NotificationStatusEvent(surveyCache.survey.instanceId, "SURVEY"));
                ((MainActivity) getView()).showSurveySummary(surveyCache.survey, true);
            } else if (event instanceof OpenLegalEvent) {
                // Opens LegalViewerFragment built through newInstance from the event's document,
                // title and isCarousel, in a transaction added to the back stack.
                OpenLegalEvent legalEvent = (OpenLegalEvent) event;
                MainActivity activity = (MainActivity) getView();
                activity.prepareForNavigation();
                Objects.toString(legalEvent.document);
                activity.getFragmentManager().beginTransaction().addToBackStack(null)
                        .replace(R.id.main_frame_layout_container,
                                LegalViewerFragment.newInstance(legalEvent.document, legalEvent.title, legalEvent.isCarousel))
                        .commit();
            } else if (event instanceof AccountActionEvent) {
                // Opens ConfirmPasswordFragment with the event's pageName and isNotification fixed
                // to false.
                FragmentTransaction transaction = FragmentUtils.beginBackStackTransaction((MainActivity) getView(), null);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isNotification", false);
                bundle.putString("pageName", ((AccountActionEvent) event).pageName);
                Fragment fragment = new ConfirmPasswordFragment(0);
                fragment.setArguments(bundle);
                transaction.replace(R.id.main_frame_layout_container, fragment).commit();
            } else if (event instanceof ChangeEmailEvent) {
                ((MainActivity) getView()).showEmailChange();
            } else if (event instanceof ChangePasswordEvent) {
                ((MainActivity) getView()).showPasswordChange();
            } else if (event instanceof OpenInviteScreenEvent) {
                ((MainActivity) getView()).showInviteFriends(false);
            } else if (event instanceof OpenTutorialsEvent) {
                ((MainActivity) getView()).showTutorialMain(false, ((OpenTutorialsEvent) event).isCarousel);
            } else if (event instanceof OpenStepTutorialEvent) {
                ((MainActivity) getView()).showTutorialPages(false, ((OpenStepTutorialEvent) event).isCarousel);
            } else if (event instanceof OpenVideoTutorialEvent) {
                ((MainActivity) getView()).showVideosTutorial(false, ((OpenVideoTutorialEvent) event).isCarousel);
            } else if (event instanceof OpenWebPageEvent) {
                ((MainActivity) getView()).showVideoPlayer(((OpenWebPageEvent) event).url);
            } else if (event instanceof OpenDemographicEvent) {
                // Demographic questions open as an activity for a result under request code 1006.
                // OpenDemographicRetryEvent below performs exactly the same steps.
                MainActivity view = (MainActivity) getView();
                view.scannerLaunched = false;
                view.prepareForNavigation();
                view.startActivityForResult(new Intent(view, DemographicActivity.class), 1006);
            } else if (event instanceof GetSnappingEvent) {
                // Clears the back stack first, so that returning from the scanner does not land on
                // the screen that asked for it. The scanner is started under request code 1004.
                MainActivity view = (MainActivity) getView();
                view.clearBackStack();
                // This is the only branch here that sets scannerLaunched to true. The other
                // branches that touch it set it to false.
                view.scannerLaunched = true;
                view.startActivityForResult(new Intent(view, ScannerActivity.class), 1004);
            } else if (event instanceof SelectTabEvent) {
                ((MainActivity) getView()).showSurveyList();
            } else if (event instanceof OpenDemographicRetryEvent) {
                // Identical to OpenDemographicEvent, including request code 1006, so the result
                // cannot tell a retry from a first attempt.
                MainActivity view = (MainActivity) getView();
                view.scannerLaunched = false;
                view.prepareForNavigation();
                view.startActivityForResult(new Intent(view, DemographicActivity.class), 1006);
            } else if (event instanceof ChallengeReceiptEvent) {
                // Posts a RECEIPT status event for the challenged receipt, then opens the
                // challenge screen with the receipt id and its status.
                ChallengeReceiptEvent challengeEvent = (ChallengeReceiptEvent) event;
                getEventBus().post(new NotificationStatusEvent(challengeEvent.receiptId, "RECEIPT"));
                ((MainActivity) getView()).showReceiptChallenge(challengeEvent.receiptId, challengeEvent.status);
            } else if (event instanceof OpenReceiptsEvent) {
                ((MainActivity) getView()).showReceiptList();
            } else if (event instanceof NotificationStatusEvent) {
                // Status events posted by the receipt and survey branches above arrive here and
                // are resolved in handleNotificationEvent.
                handleNotificationEvent((NotificationStatusEvent) event);
            } else if (event instanceof NotificationHolder) {
                // A NotificationHolder carries a notification whose link URI decides the
                // destination screen.
                handleNotificationLink((NotificationHolder) event);
            } else if (event instanceof NotificationInfo) {
                ((MainActivity) getView()).showIFrame((NotificationInfo) event);
            } else if (event instanceof OpenVoucherEvent) {
                ((MainActivity) getView()).showSurveyList();
            } else if (event instanceof DetachEvent) {
                ((MainActivity) getView()).showHome();
            } else if (event instanceof FeedbackStatusEvent) {
                ((MainActivity) getView()).openPlayStore();
            } else if (event instanceof ConnectEmailEvent) {
                ((MainActivity) getView()).showSwitchToEmailLogin();
            } else if (event instanceof RefreshProfileEvent) {
                ((MainActivity) getView()).showRefreshProfileCompleted(((RefreshProfileEvent) event).tokenBalance);
            } else if (event instanceof OpenProfileEvent && ((OpenProfileEvent) event).pageName != null) {
                // The confirm-password screen names the account action whose password was confirmed.
                ((MainActivity) getView()).showAccountAction(((OpenProfileEvent) event).pageName);
            } else if (event instanceof OpenProfileEvent) {
                ((MainActivity) getView()).openProfile(((OpenProfileEvent) event).section);
            } else if (event instanceof OpenMyAccountEvent) {
                ((MainActivity) getView()).showAccountSettings(false, ((OpenMyAccountEvent) event).isCarousel);
            } else if (event instanceof OpenReceiptSubmissionEvent) {
                ((MainActivity) getView()).showFaqLegal((OpenReceiptSubmissionEvent) event);
            } else if (event instanceof NetworkErrorEvent) {
                ((MainActivity) getView()).showConnectionError();
            } else if (event instanceof ListLoadedEvent) {
                ((MainActivity) getView()).hideConnectionError();
            } else if (event instanceof OpenPointHistoryEvent) {
                ((MainActivity) getView()).showActiveEReceipt(false, ((OpenPointHistoryEvent) event).isCarousel);
            } else if (event instanceof SerializableBoolean) {
                ((MainActivity) getView()).showFaq(13, false, false);
            } else if (event instanceof OpenAmnestyEvent) {
                // Opens EmptyFragmentFactory(0) on the back stack, the same screen the
                // ereceipts_amnesty notification host opens.
                FragmentUtils.beginBackStackTransaction((MainActivity) getView(), null)
                        .replace(R.id.main_frame_layout_container, new EmptyFragmentFactory(0))
                        .commit();
            } else if (event instanceof EmailNotificationEvent) {
                ((MainActivity) getView()).showRalraTia();
            } else if (event instanceof OpenRewardsEvent) {
                ((MainActivity) getView()).showRewardHome();
            } else if (event instanceof InvalidTokenEvent) {
                ((MainActivity) getView()).showDeviceNotSupported();
            } else if (event instanceof OpenHouseholdListEvent) {
                ((MainActivity) getView()).showHouseholdCount();
            } else if (event instanceof OpenHouseholdEvent) {
                ((MainActivity) getView()).showHouseholdPetsUpdate();
            } else if (event instanceof OpenHouseholdDetailCountEvent) {
                ((MainActivity) getView()).showDetailCount(((OpenHouseholdDetailCountEvent) event).household);
            } else if (event instanceof HouseholdAddressEvent) {
                ((MainActivity) getView()).showAdultDetails(((HouseholdAddressEvent) event).household);
            } else if (event instanceof HouseholdNameEvent) {
                ((MainActivity) getView()).showChildDetails(((HouseholdNameEvent) event).household);
            } else if (event instanceof ChildrenCompleteEvent) {
                ((MainActivity) getView()).showUpdateHouseholdPets(((ChildrenCompleteEvent) event).household);
            } else if (event instanceof HouseholdMemberEvent) {
                // Forwards both the household and the member index, so the details screen knows
                // which member to edit.
                HouseholdMemberEvent memberEvent = (HouseholdMemberEvent) event;
                ((MainActivity) getView()).showEarnerShopperDetails(memberEvent.household, memberEvent.memberIndex);
            }
        }
    }

    /**
     * Counts the receipts queued for upload (ReceiptRecord) in the default Realm.
     */
    public final long countCachedNotifications() {
        // Opens the default Realm for this single query. The count is computed inside try, and
        // finally closes the instance whether the query returns or throws.
        Realm realm = Realm.getDefaultInstance();
        try {
            RealmQuery query = realm.where(ReceiptRecord.class);
            return query.count();
        } finally {
            realm.close();
        }
    }

    /**
     * Resolves a status event by its type, compared case-sensitively; a null type throws
     * NullPointerException. A NOTIFICATION id is marked read directly. Any other type, such as
     * RECEIPT or SURVEY, triggers a notification fetch. RelatedNotificationFilter, given the id
     * and the event, then picks the related notifications, and the collected list goes to
     * ResponseConsumer.
     */
    public final void handleNotificationEvent(NotificationStatusEvent event) {
        boolean isNotification = event.type.equals("NOTIFICATION");
        String notificationId = event.id;
        if (isNotification) {
            markNotificationRead(notificationId);
        } else {
            RewardWebApi repository = apiRepository;
            String accessToken = repository.getAccessToken();
            String apimSubscriptionKey = repository.getAPIMSubscriptionKey();
            // Requests notifications with the arguments 1000 and 0. NotificationPageCall is built
            // with the same pair, so the fallback that ApiCallMapper uses after a failure repeats
            // identical arguments.
            Observable notifications = repository.api.getNotifications(accessToken, apimSubscriptionKey, 1000, 0);
            NotificationPageCall callMore = new NotificationPageCall(repository, 1000, 0);
            // onErrorResumeNext swaps a failed request for the mapper's fallback, and then the
            // schedulers are applied. ResponseMapper splits the response into single
            // notifications, the filter keeps related ones, and toList gathers them. The success
            // consumer therefore gets one callback, possibly with an empty list. Success and error
            // go to ResponseConsumer instances built with 4 and 5.
            addSubscription(notifications
                    .onErrorResumeNext(new ApiCallMapper(repository, callMore, 2))
                    .compose(DefaultRxSchedulersApplier.applySchedulers())
                    .flatMapIterable(new ResponseMapper(1))
                    .filter(new RelatedNotificationFilter(notificationId, event))
                    .toList()
                    .subscribe(
                            new ResponseConsumer(this, 4),
                            new ResponseConsumer(this, 5))
            );
        }
    }

    /**
     * Reads every toggle once, then dispatches on the link's host, compared ignoring case, so HOME
     * and home both reach showHome. Gated hosts navigate only when their toggle is Enabled, and
     * otherwise do nothing, with no fallback. home, profile_questions, scratchcards,
     * ereceipts_amnesty, orders and my_account are not gated. An unrecognised host goes to home.
     */
    public final void handleNotificationLink(NotificationHolder event) {
        FeatureToggleStore flags = FeatureFlags.flags;
        ToggleState inviteFriendsState = flags.getToggle(FeatureFlag.inviteFriends);
        ToggleState surveysState = flags.getToggle(FeatureFlag.surveys);
        ToggleState rewardsState = flags.getToggle(FeatureFlag.rewards);
        ToggleState receiptsState = flags.getToggle(FeatureFlag.receipts);
        ToggleState tutorialsState = flags.getToggle(FeatureFlag.tutorials);
        ToggleState stepByStepTutorialState = flags.getToggle(FeatureFlag.stepByStepTutorial);
        ToggleState videoTutorialState = flags.getToggle(FeatureFlag.videoTutorial);
        ToggleState tokenBalanceState = flags.getToggle(FeatureFlag.tokenBalance);
        ToggleState forwardEReceiptsState = flags.getToggle(FeatureFlag.forwardEReceipts);
        ToggleState faqState = flags.getToggle(FeatureFlag.faq);
        Notification notification = event.notification;
        logTag();
        String notificationType = notification.notificationType;
        Uri uri = notification.getNotificationUri();
        logTag();
        uri.toString();
        // A link with no host ends handling here with no navigation at all, unlike a host this
        // method does not recognise, which falls through to showHome.
        if (uri.getHost() != null) {
            logTag();
            String.format("Handling notification link [%s]", uri);
        } else {
            logTag();
            return;
        }
        String host = uri.getHost();
        if ("home".equalsIgnoreCase(host)) {
            ((MainActivity) getView()).showHome();
        } else if ("invite_screen".equalsIgnoreCase(host)) {
            //Check for inviteFriendsState for Toggle feature
            if (inviteFriendsState == ToggleState.Enabled) {
                ((MainActivity) getView()).showInviteFriends(false);
            }
        } else if ("points_list".equalsIgnoreCase(host)) {
            //Check for tokenBalanceState for Toggle feature
            if (tokenBalanceState == ToggleState.Enabled) {
                ((MainActivity) getView()).showPointHistory(false, false);
            }
        } else if ("profile_questions".equalsIgnoreCase(host)) {
            Metadata metadata = metadataService.getMetadata();
            // Bonus tokens for TutorialCompletedActivity; without metadata the bonus is 0. This
            // host opens the activity without a toggle check and without a request code.
            int bonus = metadata != null ? metadata.getProfileCompletedBonusTokens() : 0;
            Context view = (MainActivity) getView();
            Intent intent = new Intent(view, TutorialCompletedActivity.class);
            intent.putExtra("com.shoppix.type", "com.shoppix.profile");
            intent.putExtra("com.shoppix.bonus", bonus);
            view.startActivity(intent);
        } else if ("receipts".equalsIgnoreCase(host)) {
            //Check for receiptsState for Toggle feature
            if (receiptsState == ToggleState.Enabled) {
                // The first path segment, when present, is the receipt code. A link with host
                // receipts and path /abc opens detail abc with false, while a link with no
                // segments opens the receipt list.
                String code = null;
                if (uri.getPathSegments() != null && uri.getPathSegments().size() > 0) {
                    code = uri.getPathSegments().get(0);
                }

                if (code != null) {
                    ((MainActivity) getView()).showReceiptDetail(code, false);
                } else {
                    ((MainActivity) getView()).showReceiptList();
                }
            }
        } else if ("scratchcards".equalsIgnoreCase(host)) {
            ((MainActivity) getView()).showScratchCard(false);
        } else if ("surveys".equalsIgnoreCase(host)) {
            //Toggle Feature - Check for surveysState
            if (surveysState == ToggleState.Enabled) {
                // The first path segment is the survey id. With no segments, surveyId stays null
                // and loadSurveyDetail then shows the survey list instead of loading anything.
                String surveyId = null;
                if (uri.getPathSegments() != null && !uri.getPathSegments().isEmpty()) {
                    surveyId = uri.getPathSegments().get(0);
                }
                loadSurveyDetail(surveyId);
            }
        } else if ("ereceipt_forward".equalsIgnoreCase(host) ||
                "ereceipt_reminder".equalsIgnoreCase(host) ||
                "firstereceipt_reminder".equalsIgnoreCase(host)) {
            //Toggle Feature - Check for forwardEReceiptsState
            if (forwardEReceiptsState == ToggleState.Enabled) {
                ((MainActivity) getView()).showActiveEReceipt(false, false);
            }
        } else if ("ereceipts_amnesty".equalsIgnoreCase(host)) {
            // Same screen as the OpenAmnestyEvent branch, opened through the back stack
            // transaction from FragmentUtils.
            FragmentUtils.beginBackStackTransaction((MainActivity) getView(), null)
                    .replace(R.id.main_frame_layout_container, new EmptyFragmentFactory(0))
                    .commit();
        } else if ("orders".equalsIgnoreCase(host)) {
            if (notification.getLinkToAppScreen() != null) {
                // Splits the link text on slashes and takes the second part, so orders/abc gives
                // abc. The text needs at least two parts after the split, or index 1 is out of
                // range. The value is posted as a VoucherFilterState with visible true and enabled
                // false, which the event chain passes to showVoucherDetails.
                String rewardType = notification.getLinkToAppScreen().split("/")[1];
                getEventBus().post(new VoucherFilterState(rewardType, true, false));
            }
        } else if ("see_vouchers".equalsIgnoreCase(host)) {
            if (rewardsState == ToggleState.Enabled) {
                // Posted rather than shown directly, so it follows the same OpenVouchersListEvent
                // branch as other callers, here with false.
                getEventBus().post(new OpenVouchersListEvent(false));
            }
        } else if ("surveys_list".equalsIgnoreCase(host)) {
            //Check for surveysState for Toggle feature
            if (surveysState == ToggleState.Enabled) {
                ((MainActivity) getView()).showSurveyList();
            }
        } else if ("receipts_list".equalsIgnoreCase(host)) {
            //Check for receiptsState for Toggle feature
            if (receiptsState == ToggleState.Enabled) {
                ((MainActivity) getView()).showReceiptList();
            }
        } else if ("my_vouchers".equalsIgnoreCase(host)) {
            //Check for rewardsState for Toggle feature
            if (rewardsState == ToggleState.Enabled) {
                ((MainActivity) getView()).showMyVouchers(false, false);
            }
        } else if ("tutorials".equalsIgnoreCase(host)) {
            //Toggle feature :: Checking Tutorials toggle on this
            if (tutorialsState == ToggleState.Enabled) {
                // This host and the tutorial, FAQ and account hosts below post events instead of
                // navigating. Each then runs through its own branch in onEventReceived, with false
                // as the event's argument.
                getEventBus().post(new OpenTutorialsEvent(false));
            }
        } else if ("step_tutorials".equalsIgnoreCase(host)) {
            // Toggle feature :: Checking Step by Step tutorial toggle on this
            if (stepByStepTutorialState == ToggleState.Enabled) {
                getEventBus().post(new OpenStepTutorialEvent(false));
            }
        } else if ("video_tutorials".equalsIgnoreCase(host)) {
            // Toggle feature :: Checking Video Tutorial toggle on this
            if (videoTutorialState == ToggleState.Enabled) {
                getEventBus().post(new OpenVideoTutorialEvent(false));
            }
        } else if ("faq".equalsIgnoreCase(host)) {
            // Toggle feature :: Checking FAQ toggle on this
            if (faqState == ToggleState.Enabled) {
                getEventBus().post(new OpenFaqEvent(false));
            }
        } else if ("my_account".equalsIgnoreCase(host)) {
            // my_account has no toggle check, unlike the tutorial and FAQ hosts around it.
            getEventBus().post(new OpenMyAccountEvent(false));
        } else if ("active_submission".equalsIgnoreCase(host)) {
            //Check for forwardEReceiptsState for Toggle feature
            if (forwardEReceiptsState == ToggleState.Enabled) {
                ((MainActivity) getView()).showActiveEReceipt(false, false);
            }
        } else {
            // Any host not matched above lands on the home screen.
            logTag();
            ((MainActivity) getView()).showHome();
        }
    }

    public final boolean hasSeenActiveSubmissionTutorial() {
        // Casts to the concrete UserPrefs, so the injected contract must be that class. An
        // unset key counts as not seen.
        return ((UserPrefs) preferencesService).prefs.getBoolean("seen_active_submission_tutorial", false);
    }

    /**
     * Sends a Read status for one notification id. RetryCallFunction holds the same id and
     * payload, and ApiCallMapper uses it as the fallback when the first call fails. Both consumers
     * receive the id, built with 6 for success and 7 for error.
     */
    public final void markNotificationRead(String notificationId) {
        RewardWebApi repository = apiRepository;
        NotificationStatusPayload notificationPayload = new NotificationStatusPayload(notificationId, "Read");
        String accessToken = repository.getAccessToken();
        String apimSubscriptionKey = repository.getAPIMSubscriptionKey();
        Observable notifications = repository.api.updateNotificationStatus(accessToken, apimSubscriptionKey, notificationId, notificationPayload);
        RetryCallFunction callMore = new RetryCallFunction(repository, notificationId, notificationPayload, 1);
        addSubscription(notifications
                .onErrorResumeNext(new ApiCallMapper(repository, callMore, 2))
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(new ResponseConsumer(this, notificationId, 6),
                        new ResponseConsumer(this, notificationId, 7))
        );
    }

    /**
     * With an id, shows the progress dialog, fetches that one survey, and hands the result and the
     * error to ResponseConsumer built with 2 and 3. A null id only shows the survey list. An empty
     * string is not null and is requested as it is.
     */
    public final void loadSurveyDetail(String surveyId) {
        if (surveyId != null) {
            ((BaseActivity) getView()).showProgressDialog();
            SurveyService surveys = surveyRepository;
            String accessToken = surveys.getAccessToken();
            String apimSubscriptionKey = surveys.getAPIMSubscriptionKey();
            Observable surveyDetail = surveys.surveyApi.getSurveyDetail(accessToken, apimSubscriptionKey, surveyId);
            // callMore is itself an ApiCallMapper, built from the service and the survey id. The
            // outer ApiCallMapper receives it as its fallback source, following the same pattern
            // as the notification calls.
            ApiCallMapper callMore = new ApiCallMapper(surveys, surveyId, 7);
            addSubscription(surveyDetail
                    .onErrorResumeNext(new ApiCallMapper(surveys, callMore, 2))
                    .compose(DefaultRxSchedulersApplier.applySchedulers())
                    .subscribe(new ResponseConsumer(this, 2),
                            new ResponseConsumer(this, 3)));
        } else {
            ((MainActivity) getView()).showSurveyList();
        }
    }
}
