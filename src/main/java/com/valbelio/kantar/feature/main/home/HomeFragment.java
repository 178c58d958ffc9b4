/*
 * Drives the home screen: a RecyclerView of cards chosen from a HomescreenResponse and feature
 * toggles, an engagement banner, and an options menu with an unread-notification badge.
 * onFragmentViewCreated reads FeatureFlags.flags, builds HomeListViewAdapter, shows any cached
 * response and asks the presenter to refresh. showHomescreenData later passes new data to setData,
 * whose rebuildView turns flags into an ordered list of view types. onCreateViewHolder and
 * onBindViewHolder map those types onto four holder classes. The static ToggleState fields are
 * shared by fragment, adapter and holders and re-read from featureConfigManager at many points, so
 * each decision uses the value stored last.
 */
package com.valbelio.kantar.feature.main.home;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.home.event.EventHomeShowNotificationList;
import com.valbelio.kantar.feature.main.home.event.EventHomeShowSetting;
import com.valbelio.kantar.feature.main.home.webapi.model.EreceiptDialogStrings;
import com.valbelio.kantar.feature.main.home.webapi.model.HomescreenResponse;
import com.valbelio.kantar.feature.main.home.webapi.model.UserTriggers;
import com.valbelio.kantar.feature.main.notification.webapi.model.Notification;
import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.HomeCarouselResponse;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.HouseHoldResponse;
import com.valbelio.kantar.feature.main.setting.ereceipt.model.ActiveEReceiptResponse;
import com.valbelio.kantar.feature.main.survey.webapi.model.Survey;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.BoundViewHolder;
import com.valbelio.kantar.shared.android.view.ReceiptSummaryView;
import com.valbelio.kantar.shared.android.view.ShelfView;
import com.valbelio.kantar.shared.android.view.SlopeDividerView;
import com.valbelio.kantar.shared.android.view.TokenCounterNew;
import com.google.android.material.tabs.TabLayout;
import com.kantarworldpanel.shoppix.R;

import compat.ColorCompat;
import app.divider.SlopeDividerDecoration;
import app.featureflag.FeatureFlag;
import app.featureflag.FeatureFlags;
import app.featureflag.FeatureToggleStore;
import app.featureflag.ToggleState;
import app.common.util.ViewUtils;
import util.StringUtils;

import events.ListLoadedEvent;
import events.NetworkErrorEvent;

import app.setting.event.OpenPointHistoryEvent;

import java.util.ArrayList;
import java.util.Locale;

public class HomeFragment extends BaseFragment implements HomeFragmentView {

    /**
     * Maximum number of notifications to display
     */
    private static final int MAXIMUM_NOTIFICATIONS_TO_DISPLAY = 99;
    /**
     * Static, so the static ReceiptSummaryViewHolder can reach homePagePinReceipts as well as the
     * inner classes. Writers include onFragmentViewCreated, setBackgroundColour, setData and the
     * holders' bind methods, and rebuildView reads whatever was stored last. Until first assigned
     * they are null: == comparisons then just return false, but a switch on a null enum throws
     * NullPointerException.
     */
    static ToggleState shelvesStatus;
    static ToggleState scratchCardsStatus;
    static ToggleState prizeDrawStatus;
    static ToggleState tokenBalStatus;
    static ToggleState appFeedBackStatus;
    static ToggleState homePagePinnedMsgStatus;
    static ToggleState homePagePinnedSecStatus;
    static ToggleState homePagePinnedNotifStatus;
    static ToggleState homePagePinSurvey;
    static ToggleState updateProfileStatus;
    static ToggleState homePagePinReceipts;
    static ToggleState homeEngagementMsgStatus;
    /**
     * Assigned from FeatureFlags.flags in onFragmentViewCreated. The menu callbacks and the
     * adapter read it, so it must be set before their first use.
     */
    static FeatureToggleStore featureConfigManager;
    /**
     * Per-instance toggles for the menu items and the two pop-ups. The menu callbacks and
     * showHomescreenData re-read them before use, and houseHoldPopupStatus must be set before
     * updateTriggerPopUp switches on it.
     */
    ToggleState notificationStatus;
    ToggleState activeSubmissionPopUpStatus;
    ToggleState forwardEReceiptsStatus;
    ToggleState houseHoldPopupStatus;
    /**
     * Colour resource id last passed to setBackgroundColour, and 0 before that call.
     * updateTokenCounter hands it to the token counter unchanged.
     */
    int AppBgColor;
    /**
     * Triggers from the latest showHomescreenData. updateHouseholdUI dereferences it, so that
     * method must run after at least one data load.
     */
    UserTriggers mUserTriggers;
    @BindView(R.id.engagement_notification_msg)
    TextView mEngagementNotificationMsg;
    @BindView(R.id.engagement_notification_layout)
    LinearLayout mEngagementNotification;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mPullToRefreshLayout;
    /**
     * Assigned only when there are unread notifications, whereas onlineMenuItem is captured on
     * every menu creation.
     */
    MenuItem notificationMenuItem;
    MenuItem onlineMenuItem;
    private HomeListViewAdapter mListViewAdapter;
    /**
     * Unread count from the last response. showHomescreenData stores it and then invalidates the
     * menu so onCreateOptionsMenu redraws the badge.
     */
    private int mUnreadNotificationCount = 0;
    /**
     * Whether the settings item is shown. hideMenuSettingsOption and showMenuSettingsOption flip
     * it and then force a menu rebuild.
     */
    private boolean mShowMenu = true;

    /**
     * builds counter view.
     */
    private Drawable buildCounterDrawable(String count) {
        // Inflated without a parent because it is only drawn into a bitmap and never attached to
        // the window.
        View view = View.inflate(getActivity(), R.layout.view_home_menu_notification, null);
        ((TextView) view.findViewById(R.id.count)).setText(count);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        // UNSPECIFIED in both directions lets the badge take its natural size. A view that was
        // never measured and laid out has zero size and yields no drawing cache to copy.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        // With the cache on, getDrawingCache renders the laid-out view into a bitmap; high quality
        // keeps the small count text readable.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Copied before the cache is switched off on the next line, because disabling the cache
        // releases the bitmap it held.
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);

        // Built with the fragment's resources so the drawable uses the screen's density.
        return new BitmapDrawable(getResources(), bitmap);
    }

    /**
     * Swipe-to-refresh handler, registered in onFragmentViewCreated. The spinner is stopped again
     * by showHomescreenData or showConnectionErrorView.
     */
    private void pullToRefresh() {
        ((HomeFragmentPresenter) getPresenter()).onPullToRefresh();
    }

    /**
     * Creates the fragment with an empty argument bundle; no code in this class reads its
     * arguments.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only asks the presenter for the e-receipt dialog text. showDialogText is the view method
     * that shows the dialog once it has the strings.
     */
    private void showShoppixMePopUp() {
        ((HomeFragmentPresenter) getPresenter()).getEreceiptDialogText();
    }

    /**
     * Re-reads the engagement toggle itself rather than trusting the static field. Enabled and
     * Disabled both show the profile's message when it has one, with Disabled at 30% opacity. A
     * null message or Hidden collapses the banner with GONE. Both setData and showHomescreenData
     * call this, so one data load runs it twice with the same response.
     */
    private void updateHomeEngagementMsg(HomescreenResponse response) {
        homeEngagementMsgStatus = featureConfigManager.getToggle(FeatureFlag.homePageEngagementNotification);
        switch (homeEngagementMsgStatus) {
            case Disabled:
            case Enabled:
                if(response.getmProfileDetails().getEngagementNotificationMessage()!=null) {
                    mEngagementNotification.setVisibility(View.VISIBLE);
                    mEngagementNotificationMsg.setText(response.getmProfileDetails().getEngagementNotificationMessage());
                    if(homeEngagementMsgStatus == ToggleState.Disabled){
                        mEngagementNotificationMsg.setAlpha(0.3f);
                    }else{
                        mEngagementNotificationMsg.setAlpha(1.0f);
                    }
                }else{
                    mEngagementNotification.setVisibility(View.GONE);
                }
                break;
            case Hidden:
                mEngagementNotification.setVisibility(View.GONE);
                break;
            default:
        }
    }

    /**
     * The parameter shadows the field of the same name. A null triggers object or a false pop-up
     * flag does nothing. Enabled asks the presenter for the household dialog with false, Disabled
     * with true, and Hidden skips it. houseHoldPopupStatus must be non-null here, since a switch
     * on null throws.
     */
    private void updateTriggerPopUp(UserTriggers mUserTriggers) {

        if(mUserTriggers!=null){
            if (mUserTriggers.isShowTriggerPopup()) {
                switch (houseHoldPopupStatus) {
                    case Enabled:
                        ((HomeFragmentPresenter) getPresenter()).showHouseHoldDialog(false);
                        break;
                    case Disabled:
                        ((HomeFragmentPresenter) getPresenter()).showHouseHoldDialog(true);
                        break;
                    case Hidden:
                        //do nothing
                        break;
                    default:
                }
            }
        }
    }


    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_home;
    }

    @Override
    public void hideMenuSettingsOption() {
        mShowMenu = false;

        // invalidateOptionsMenu makes the activity rebuild its menu, so onCreateOptionsMenu runs
        // again and applies mShowMenu to the settings item.
        getActivity().invalidateOptionsMenu();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this flag the fragment's onCreateOptionsMenu, onPrepareOptionsMenu and
        // onOptionsItemSelected are not called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_home, menu);

        // These two reads are repeated in onPrepareOptionsMenu, which is where the toggles are
        // acted on.
        notificationStatus =
                featureConfigManager.getToggle(FeatureFlag.notifications);
        forwardEReceiptsStatus = featureConfigManager.getToggle(FeatureFlag.forwardEReceipts);

        MenuItem settingsMenuItem = menu.findItem(R.id.menu_action_setting);
        // The null check lets the menu resource omit the settings item without a crash.
        if (settingsMenuItem != null) {
            settingsMenuItem.setVisible(mShowMenu);
        }

        // Update notifications indicator
        if (mUnreadNotificationCount > 0) {
            // Example: 7 unread gives "7" and 120 gives "99+". With zero unread this block is
            // skipped, so the notification item keeps the icon from the menu resource.
            String count = mUnreadNotificationCount > MAXIMUM_NOTIFICATIONS_TO_DISPLAY
                    ? (MAXIMUM_NOTIFICATIONS_TO_DISPLAY + "+")
                    : String.valueOf(mUnreadNotificationCount);
            notificationMenuItem = menu.findItem(R.id.menu_action_notification);
            // The badge is a bitmap snapshot, so a changed count needs a fresh menu build, which
            // showHomescreenData triggers.
            notificationMenuItem.setIcon(buildCounterDrawable(count));
        }
        onlineMenuItem = menu.findItem(R.id.menu_action_ereceipt);

    }


    /**
     * super runs first, then the presenter clears its subscriptions each time the view is torn
     * down. A recreated view goes through onFragmentViewCreated again, which starts a new refresh.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((HomeFragmentPresenter) getPresenter()).clearCompositeSubscription();
    }

    @Override
    public void onFragmentViewCreated(View fragmentView, Bundle savedInstanceState) {
        // Must come first: setData below, the menu callbacks and the holders' bind methods all
        // read featureConfigManager.
        featureConfigManager = FeatureFlags.flags;
        // The constructor's rebuildView runs before the toggles below are read. It therefore uses
        // static values left by an earlier instance, or null on first use. Null fails every ==
        // Hidden test and passes every != Hidden test.
        mListViewAdapter = new HomeListViewAdapter(getActivity(), ((HomeFragmentPresenter) getPresenter()));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // With the item animator removed, row changes appear at once without add, remove or change
        // animations.
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setAdapter(mListViewAdapter);
        // Method reference to pullToRefresh, which only forwards the gesture to the presenter.
        mPullToRefreshLayout.setOnRefreshListener(this::pullToRefresh);
        mPullToRefreshLayout.setColorSchemeResources(ViewUtils.getAppColors());
        // Read before setData below, since rebuildView decides which rows exist from these fields.
        shelvesStatus = featureConfigManager.getToggle(FeatureFlag.shelves);
        tokenBalStatus = featureConfigManager.getToggle(FeatureFlag.tokenBalance);
        homePagePinnedMsgStatus = featureConfigManager.getToggle(FeatureFlag.homePagePinnedMessages);
        homePagePinnedSecStatus = featureConfigManager.getToggle(FeatureFlag.homePagePinnedSections);
        homePagePinnedNotifStatus = featureConfigManager.getToggle(FeatureFlag.homePagePinnedNotifications);
        homePagePinSurvey = featureConfigManager.getToggle(FeatureFlag.homePagePinnedSurveys);
        homePagePinReceipts = featureConfigManager.getToggle(FeatureFlag.homePagePinnedReceipts);
        homeEngagementMsgStatus = featureConfigManager.getToggle(FeatureFlag.homePageEngagementNotification);
        appFeedBackStatus = featureConfigManager.getToggle(FeatureFlag.appFeedback);
        updateProfileStatus = featureConfigManager.getToggle(FeatureFlag.updateProfileSurvey);
        activeSubmissionPopUpStatus = featureConfigManager.getToggle(FeatureFlag.activeSubmissionPopUp);
        houseHoldPopupStatus = featureConfigManager.getToggle(FeatureFlag.householdPopUp);
        // A cached response is shown at once without waiting for the network. refreshData is
        // passed true only when there was no cache.
        HomescreenResponse homescreenResponse = ((HomeFragmentPresenter) getPresenter()).getHomeApiCache();
        if(homescreenResponse !=null) {
            mRecyclerView.setVisibility(View.VISIBLE);
            mListViewAdapter.setData(homescreenResponse,((HomeFragmentPresenter) getPresenter()).getFeedBackStatus());

        }
        ((HomeFragmentPresenter) getPresenter()).refreshData(homescreenResponse== null);

        ((HomeFragmentPresenter) getPresenter()).getFCMPushToken();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_action_ereceipt:
                // The e-receipt item opens point history, passing true to the event. Every handled
                // item consumes the click by returning true.
                getEventBus().post(new OpenPointHistoryEvent(true));
                return true;
            case R.id.menu_action_notification:
                getEventBus().post(new EventHomeShowNotificationList());
                return true;
            case R.id.menu_action_setting:
                getEventBus().post(new EventHomeShowSetting());
                return true;
            default:
                // Ids not handled here go to the superclass.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Runs before the menu is shown and after each invalidation, and re-reads both toggles.
     * Disabled turns the item off with its icon at alpha 100 of 255, Enabled shows it at full
     * alpha, and Hidden hides it. For the notification item the alpha also applies to any badge
     * drawable set in onCreateOptionsMenu.
     */
    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        notificationStatus =
                featureConfigManager.getToggle(FeatureFlag.notifications);
        forwardEReceiptsStatus =
                featureConfigManager.getToggle(FeatureFlag.forwardEReceipts);
        switch (notificationStatus) {
            case Disabled:
                menu.findItem(R.id.menu_action_notification).setEnabled(false);
                menu.findItem(R.id.menu_action_notification).getIcon().setAlpha(100);
                break;
            case Enabled:
                menu.findItem(R.id.menu_action_notification).setVisible(true);
                menu.findItem(R.id.menu_action_notification).getIcon().setAlpha(255);
                break;
            case Hidden:
                menu.findItem(R.id.menu_action_notification).setVisible(false);
                break;
            default:break;
        }

        switch (forwardEReceiptsStatus) {
            case Disabled:
                menu.findItem(R.id.menu_action_ereceipt).setEnabled(false);
                menu.findItem(R.id.menu_action_ereceipt).getIcon().setAlpha(100);
                break;
            case Enabled:
                menu.findItem(R.id.menu_action_ereceipt).setVisible(true);
                menu.findItem(R.id.menu_action_ereceipt).getIcon().setAlpha(255);
                break;
            case Hidden:
                menu.findItem(R.id.menu_action_ereceipt).setVisible(false);
                break;
            default:break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (getActivity() != null) {
            // The activity title and up arrow are reapplied every time this fragment resumes; the
            // toolbar text of a screen before (e.g. Log in with e-mail) is hidden, as My account does.
            getActivity().setTitle(R.string.app_title_home);
            getActivity().findViewById(R.id.home_toolbar_text).setVisibility(View.GONE);
        }
        hideHomeAsUp();
    }

    @Override
    public void setBackgroundColour(int colourRes) {
        AppBgColor = colourRes;
        // Refreshes the pinned toggles and the scratch-card toggle. tokenBalStatus and
        // shelvesStatus are not re-read here, so the test below uses their last stored values.
        homePagePinnedMsgStatus = featureConfigManager.getToggle(FeatureFlag.homePagePinnedMessages);
        homePagePinnedSecStatus = featureConfigManager.getToggle(FeatureFlag.homePagePinnedSections);
        homePagePinnedNotifStatus = featureConfigManager.getToggle(FeatureFlag.homePagePinnedNotifications);
        homePagePinSurvey = featureConfigManager.getToggle(FeatureFlag.homePagePinnedSurveys);
        scratchCardsStatus = featureConfigManager.getToggle(FeatureFlag.scratchCards);
        homePagePinReceipts = featureConfigManager.getToggle(FeatureFlag.homePagePinnedReceipts);

        // The divider draws in the background colour. It is added and then removed again when all
        // four toggles tested are Hidden; example: token balance, shelves, pinned sections and
        // pinned notifications all Hidden leaves the list without a slope divider.
        SlopeDividerDecoration slopeDivider = new SlopeDividerDecoration(getActivity(), colourRes);
        mRecyclerView.addItemDecoration(slopeDivider);
        if(tokenBalStatus == ToggleState.Hidden && shelvesStatus == ToggleState.Hidden && homePagePinnedSecStatus == ToggleState.Hidden && homePagePinnedNotifStatus == ToggleState.Hidden){
            mRecyclerView.removeItemDecoration(slopeDivider);
        }

        // The adapter keeps the resource id for the receipt card's slope colours, while the list
        // background gets the resolved colour value.
        mListViewAdapter.setBackgroundColour(colourRes);
        mRecyclerView.setBackgroundColor(ColorCompat.getColor(getActivity(), colourRes));
    }


    @Override
    public void showActiveSubmissionEmail(ActiveEReceiptResponse response) {
        // getEmail() is an array here. Only more than one entry updates the pop-up, through
        // EreceiptPopUpDialog's static updateEmail, so arrays of length 0 or 1 are ignored.
        if(response.getEmail().length > 1){
            EreceiptPopUpDialog.updateEmail(response);
        }
    }

    @Override
    public void showConnectionErrorView() {
        // Posts NetworkErrorEvent on the bus, hides the list and stops the pull-to-refresh
        // spinner. The list becomes visible again on the next showHomescreenData.
        getEventBus().post(new NetworkErrorEvent());
        mRecyclerView.setVisibility(View.GONE);
        mPullToRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showDialogText(EreceiptDialogStrings response) {
        // A null response shows nothing. Otherwise a new EreceiptPopUpDialog is added under the
        // tag "ereceipt_popup".
        if(response!=null){
            new EreceiptPopUpDialog(((HomeFragmentPresenter) getPresenter()),response).show(getFragmentManager(),
                    "ereceipt_popup");
        }

    }

    @Override
    public void showHomescreenData(HomescreenResponse response) {

        // The engagement and pop-up toggles are read first because the calls and the switch below
        // act on them.
        homeEngagementMsgStatus = featureConfigManager.getToggle(FeatureFlag.homePageEngagementNotification);
        activeSubmissionPopUpStatus = featureConfigManager.getToggle(FeatureFlag.activeSubmissionPopUp);
        houseHoldPopupStatus = featureConfigManager.getToggle(FeatureFlag.householdPopUp);
        // Stored for updateHouseholdUI, which reads it later.
        mUserTriggers = response.getmUserTriggers();
        mRecyclerView.setVisibility(View.VISIBLE);
        // The host must be a MainActivity, or this cast throws ClassCastException.
        MainActivity mainActivity = (MainActivity) getActivity();
        mainActivity.refreshFeatureButtons();
        getEventBus().post(new ListLoadedEvent());
        // setData copies the response flags, refreshes toggles and rebuilds the row list.
        mListViewAdapter.setData(response,((HomeFragmentPresenter) getPresenter()).getFeedBackStatus());
        // The count is stored before invalidateOptionsMenu so that the rebuilt menu draws the new
        // badge.
        mUnreadNotificationCount = response.getUnreadNotificationCount();
        getActivity().invalidateOptionsMenu();
        // Setting the same adapter again makes RecyclerView drop its current item views and bind
        // every row afresh. invalidateItemDecorations then re-runs the slope divider layout.
        mRecyclerView.setAdapter(mListViewAdapter);
        mListViewAdapter.notifyDataSetChanged();
        mRecyclerView.invalidateItemDecorations();
        mPullToRefreshLayout.setRefreshing(false);
        updateHomeEngagementMsg(response);

        // The household pop-up is handled first. The e-receipt pop-up follows when its toggle is
        // Enabled or Disabled and the profile has no active submission email, and Hidden skips it.
        updateTriggerPopUp(mUserTriggers);
        switch (activeSubmissionPopUpStatus) {
            case Enabled:
            case Disabled:
                if(response.getmProfileDetails().getActiveSubmissionEmail() == null){
                    showShoppixMePopUp();
                }
                break;
            case Hidden:
                break;
            default:
        }


    }

    @Override
    public void showMenuSettingsOption() {
        mShowMenu = true;

        getActivity().invalidateOptionsMenu();
    }

    @Override
    public void updateCarousel(HomeCarouselResponse carouselResponse) {
        // The argument is not stored. The header rebinds with the carousel that setData last took
        // from the presenter's cache.
        mListViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateHouseholdUI(HouseHoldResponse householdResponse, boolean showScratchcards) {
        // Needs mUserTriggers from an earlier showHomescreenData. The trigger type is matched
        // ignoring case: "Household" opens BabyTriggerDialog, "Pets" opens PetTriggerDialog and
        // "ProfileUpdate" opens HouseHoldTriggerDialog. Each opens only when the pop-up flag is
        // set, and any other type or a null response shows nothing.
        if (householdResponse != null) {
            if (mUserTriggers.getTriggerType().equalsIgnoreCase("Household") && mUserTriggers.isShowTriggerPopup()) {
                // Each dialog receives the presenter, household data, triggers and scratch-card
                // flag, and is added under its own fragment tag.
                new BabyTriggerDialog(((HomeFragmentPresenter) getPresenter()), householdResponse, mUserTriggers, showScratchcards).
                        show(getFragmentManager(), "Household_popup");
            } else if (mUserTriggers.getTriggerType().equalsIgnoreCase("Pets") && mUserTriggers.isShowTriggerPopup()) {
                new PetTriggerDialog(((HomeFragmentPresenter) getPresenter()), householdResponse, mUserTriggers, showScratchcards).
                        show(getFragmentManager(), "Pets_popup");
            } else if (mUserTriggers.getTriggerType().equalsIgnoreCase("ProfileUpdate") && mUserTriggers.isShowTriggerPopup()) {
                new HouseHoldTriggerDialog(((HomeFragmentPresenter) getPresenter()), householdResponse, mUserTriggers, showScratchcards).
                        show(getFragmentManager(), "House_hold");
            }
        }
    }

    /**
     * Inner class, so it reaches the fragment's presenter and toggle fields. rebuildView turns the
     * current flags and toggles into mViewTypes, one view type per row, which the RecyclerView
     * callbacks read. Rows always come in this order: header, feedback, notifications, survey,
     * profile update, profile incomplete, receipt, refresh profile, e-receipt and invite friend.
     */
    @SuppressWarnings("WeakerAccess")
    public class HomeListViewAdapter extends RecyclerView.Adapter {

        /**
         * The values only tell rows apart and choose the holder. Row order is set by rebuildView,
         * not by these numbers.
         */
        private static final int TYPE_SHELVES_HEADER = 100;
        private static final int TYPE_NOTIFICATION = 200;
        private static final int TYPE_NEW_SURVEY = 300;
        private static final int TYPE_RECEIPT_APPROVED = 400;
        private static final int TYPE_PROFILE_UPDATE_NEEDED = 500;
        private static final int TYPE_INVITE_FRIEND = 600;
        private static final int TYPE_GIVE_FEEDBACK = 700;
        private static final int TYPE_REFRESH_PROFILE = 800;
        private static final int TYPE_E_RECEIPT_SUBMISSION = 900;
        private static final int TYPE_PROFILE_INCOMPLETE = 1100;
        private final int mTextColorDark;
        private final int mTextColorLight;
        private final HomeFragmentPresenter mPresenter;
        /**
         * Replaced as a whole on each rebuildView and non-null once the constructor has run.
         */
        private ArrayList<Integer> mViewTypes;

        /**
         * Latest response given to setData; null until the first call.
         */
        private HomescreenResponse mData;
        /**
         * Colour resource id from setBackgroundColour, used for the receipt card's slopes.
         */
        private int mDarkBackgroundColour;
        private HomeCarouselResponse homeCarouselResponse;
        /**
         * Index in mViewTypes of the first notification row. Example: with the header and a
         * feedback row before them, notifications start at 2, and the row at position 4 maps to
         * notification index 2.
         */
        private int mNotificationItemsStartingPosition;
        /**
         * Row flags copied from the response in setData; all are false before the first call.
         */
        private boolean mShowProfileUpdateNeeded = false;
        private boolean mShowProfileInComplete = false;
        private boolean mShowNewSurveyAvailable = false;
        private boolean mShowReceiptApproved = false;
        private boolean mShowNotification = false;
        private boolean mShowRefreshProfile = false;
        private boolean mShowFeedBack = false;
        private boolean mShowEReceiptAccess = false;


        /**
         * Text colours are resolved once from resources. The first rebuildView has no data, so at
         * most the header and invite-friend rows appear.
         */
        public HomeListViewAdapter(Context context, HomeFragmentPresenter presenter) {
            this.mTextColorDark = ColorCompat.getColor(context, R.color.textColorDark);
            this.mTextColorLight = ColorCompat.getColor(context, R.color.textColorLight);
            this.mPresenter = presenter;


            rebuildView();
        }

        /**
         * Reads only the values already stored in the toggle fields. setData refreshes them before
         * calling, while the constructor uses whatever is there.
         */
        private void rebuildView() {
            ArrayList<Integer> viewTypes = new ArrayList<>();

            //add shelves header and token counter

            if (tokenBalStatus == ToggleState.Hidden && shelvesStatus == ToggleState.Hidden && scratchCardsStatus == ToggleState.Hidden) {
                // This branch is reached only when all three toggles are Hidden, and then no
                // header row is added. If any of them is Enabled, Disabled or still null, the else
                // branch adds the header.
                if (shelvesStatus == ToggleState.Hidden) {

                } else {
                    viewTypes.add(TYPE_SHELVES_HEADER);
                }
            } else {
                viewTypes.add(TYPE_SHELVES_HEADER);

            }


            // The feedback row needs both the feedback status passed to setData and a feedback
            // toggle that is not Hidden.
            if (mShowFeedBack && appFeedBackStatus != ToggleState.Hidden) {
                viewTypes.add(TYPE_GIVE_FEEDBACK);
            }


            // Example: a count of 3 with pinned notifications not Hidden adds three
            // TYPE_NOTIFICATION rows. The start index is recorded even when the toggle is Hidden
            // and no rows follow.
            if (mShowNotification && mData != null) {
                //recording the starting point for notification items
                mNotificationItemsStartingPosition = viewTypes.size();

                //add all notifications
                for (int i = 0; i < mData.getHomescreenNotificationCount(); i++) {
                    if (homePagePinnedNotifStatus != ToggleState.Hidden) {
                        viewTypes.add(TYPE_NOTIFICATION);
                    }
                }
            }
            if (mShowNewSurveyAvailable && homePagePinSurvey != ToggleState.Hidden) {
                viewTypes.add(TYPE_NEW_SURVEY);
            }
            if (mShowProfileUpdateNeeded && updateProfileStatus != ToggleState.Hidden) {
                viewTypes.add(TYPE_PROFILE_UPDATE_NEEDED);
            }
            if (mShowProfileInComplete && updateProfileStatus != ToggleState.Hidden) {
                viewTypes.add(TYPE_PROFILE_INCOMPLETE);
            }
            if (mShowReceiptApproved && homePagePinReceipts != ToggleState.Hidden) {
                viewTypes.add(TYPE_RECEIPT_APPROVED);
            }
            // The refresh-profile row has no toggle of its own.
            if (mShowRefreshProfile) {
                viewTypes.add(TYPE_REFRESH_PROFILE);
            }
            if (mShowEReceiptAccess && homePagePinnedSecStatus != ToggleState.Hidden) {
                viewTypes.add(TYPE_E_RECEIPT_SUBMISSION);
            }
            // Added without any data flag, so it also appears before the first response unless
            // pinned messages are Hidden.
            if (homePagePinnedMsgStatus != ToggleState.Hidden) {
                viewTypes.add(TYPE_INVITE_FRIEND);
            }

            mViewTypes = viewTypes;
            // The whole list is redrawn, since no item-level change is reported.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mViewTypes != null ? mViewTypes.size() : 0;
        }

        @Override
        public int getItemViewType(int position) {
            // A position past the end gives -1, which both onCreateViewHolder and onBindViewHolder
            // reject with a RuntimeException.
            return mViewTypes != null && mViewTypes.size() > position ? mViewTypes.get(position) : -1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Odd positions get the light text and light button, even ones the dark pair; example:
            // position 1 is light and position 2 is dark. The receipt card uses the same flag to
            // show its slope dividers.
            boolean shouldShowLeftLine = position % 2 != 0;
            final int viewType = getItemViewType(position);
            switch (viewType) {
                case TYPE_GIVE_FEEDBACK:
                case TYPE_PROFILE_UPDATE_NEEDED:
                case TYPE_PROFILE_INCOMPLETE:
                case TYPE_INVITE_FRIEND:
                case TYPE_NEW_SURVEY:
                case TYPE_REFRESH_PROFILE:
                case TYPE_NOTIFICATION:
                    ((InfoViewHolder) holder).bind(mData, mTextColorLight, mTextColorDark, mPresenter, shouldShowLeftLine, viewType, position, mNotificationItemsStartingPosition);
                    break;
                case TYPE_RECEIPT_APPROVED:
                    ((ReceiptSummaryViewHolder) holder).bind(mData, mTextColorDark, mPresenter, shouldShowLeftLine, mDarkBackgroundColour);
                    break;
                case TYPE_SHELVES_HEADER:
                    ((ShelvesHeaderViewHolder) holder).bind(mData, homeCarouselResponse, mPresenter);
                    break;
                case TYPE_E_RECEIPT_SUBMISSION:
                    ((ActiveItemInfoViewHolder) holder).bind(mData, mTextColorLight, mTextColorDark, mPresenter, shouldShowLeftLine, viewType, position, mNotificationItemsStartingPosition);
                    break;
                default:
                    throw new RuntimeException(String.format(Locale.getDefault(), "Invalid view type [adapter=%s, viewType=%d",
                            getClass().getSimpleName(), viewType));
            }
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Feedback rows use their own layout but the same InfoViewHolder. Its binding looks up
            // all six ids as required views, so that layout must provide them too.
            Context context = parent.getContext();
            LayoutInflater inflater = LayoutInflater.from(context);
            switch (viewType) {
                case TYPE_GIVE_FEEDBACK:
                    return new InfoViewHolder(inflater.inflate(R.layout.view_home_item_feed_back, parent, false));
                case TYPE_PROFILE_INCOMPLETE:
                case TYPE_PROFILE_UPDATE_NEEDED:
                case TYPE_NEW_SURVEY:
                case TYPE_NOTIFICATION:
                case TYPE_REFRESH_PROFILE:
                case TYPE_INVITE_FRIEND:
                    return new InfoViewHolder(inflater.inflate(R.layout.view_home_item_info, parent, false));
                case TYPE_E_RECEIPT_SUBMISSION:
                    return new ActiveItemInfoViewHolder(inflater.inflate(R.layout.view_home_active_item, parent, false));
                case TYPE_RECEIPT_APPROVED:
                    return new ReceiptSummaryViewHolder(inflater.inflate(R.layout.view_home_item_receipt_approved, parent, false));
                case TYPE_SHELVES_HEADER:
                    return new ShelvesHeaderViewHolder(inflater.inflate(R.layout.view_home_item_header, parent, false));
                default:
                    throw new RuntimeException(String.format(Locale.getDefault(), "Invalid view type [adapter=%s, viewType=%d",
                            getClass().getSimpleName(), viewType));
            }
        }

        public void setBackgroundColour(int backgroundColour) {
            // Every row is rebound so that the receipt card picks up the new colour.
            mDarkBackgroundColour = backgroundColour;
            notifyDataSetChanged();
        }

        public void setData(HomescreenResponse response, boolean showFeedBack) {
            // response must not be null, since its flags and profile details are read directly.
            // The carousel is taken from the presenter's cache at this point only.
            mData = response;
            homeCarouselResponse = ((HomeFragmentPresenter) getPresenter()).getHomeCarouselAPICache();
            mShowReceiptApproved = response.isReceiptAvailable();
            mShowNewSurveyAvailable = response.isSurveyAvailable();
            mShowProfileUpdateNeeded = response.isDemographicUpdateNeeded();
            // A negation: a response whose demographics are not completed shows the
            // profile-incomplete row.
            mShowProfileInComplete = !response.isDemographicsCompleted();
            mShowNotification = response.isNotificationAvailable();
            updateHomeEngagementMsg(response);
            mShowFeedBack = showFeedBack;
            mShowRefreshProfile = response.isRefreshProfileRequired();
            // The e-receipt row appears whenever the profile has any active submission email, an
            // empty string included. ActiveItemInfoViewHolder then checks its length.
            mShowEReceiptAccess = response.getmProfileDetails().getActiveSubmissionEmail() != null;

            // Toggles are refreshed before rebuildView, which reads them. appFeedBackStatus is not
            // refreshed here and keeps its onFragmentViewCreated value.
            shelvesStatus = featureConfigManager.getToggle(FeatureFlag.shelves);
            tokenBalStatus = featureConfigManager.getToggle(FeatureFlag.tokenBalance);
            homePagePinnedMsgStatus = featureConfigManager.getToggle(FeatureFlag.homePagePinnedMessages);
            homePagePinnedSecStatus = featureConfigManager.getToggle(FeatureFlag.homePagePinnedSections);
            homePagePinnedNotifStatus = featureConfigManager.getToggle(FeatureFlag.homePagePinnedNotifications);
            homePagePinSurvey = featureConfigManager.getToggle(FeatureFlag.homePagePinnedSurveys);
            homePagePinReceipts = featureConfigManager.getToggle(FeatureFlag.homePagePinnedReceipts);
            scratchCardsStatus = featureConfigManager.getToggle(FeatureFlag.scratchCards);
            homeEngagementMsgStatus = featureConfigManager.getToggle(FeatureFlag.homePageEngagementNotification);
            updateProfileStatus = featureConfigManager.getToggle(FeatureFlag.updateProfileSurvey);
            rebuildView();

        }

    }

    /**
     * Serves the feedback, notification, survey, profile, refresh-profile and invite rows. bind
     * picks light or dark colours and the matching button, fills the row by type, then re-reads
     * toggles and dims or hides the row. Holders are reused across rows, so that last step first
     * restores full visibility, enablement and opacity.
     */
    public class InfoViewHolder extends BoundViewHolder {
        private final String TAG = InfoViewHolder.class.getSimpleName();

        @BindView(R.id.home_item_info_title)
        TextView title;

        @BindView(R.id.home_item_info_close)
        TextView textViewClose;

        @BindView(R.id.home_item_info_text)
        TextView text;

        @BindView(R.id.home_item_info_button_dark)
        Button buttonDark;

        @BindView(R.id.home_item_info_button_light)
        Button buttonLight;

        @BindView(R.id.action_layout)
        LinearLayout action_layout;

        public InfoViewHolder(View itemView) {
            super(itemView);
        }


        /**
         * Example: position 5 with notifications starting at 3 gives index 2. There is no range
         * check: the adapter adds exactly getHomescreenNotificationCount() rows, so the
         * notifications list needs at least that many entries.
         */
        private int calculatePositionInNotificationList(int position, int notificationItemsStartingPosition) {
            int lIndex = position - notificationItemsStartingPosition;
            return lIndex;
        }

        /**
         * bind feedback.
         **/

        private void bindFeedBackType(HomeFragmentPresenter presenter, Button button, Button buttonLight) {
            // Uses both buttons whatever the row's shade. The negative button sends "DECLINED" to
            // the presenter and the other sends "COMPLETED".
            title.setText(R.string.feedback_question);
            button.setVisibility(View.VISIBLE);
            buttonLight.setVisibility(View.VISIBLE);
            button.setText(R.string.feedback_negative_btn);
            buttonLight.setText(R.string.feedback_btn);
            button.setOnClickListener(view -> presenter.sendFeedBackStatus("DECLINED"));
            buttonLight.setOnClickListener(view -> presenter.sendFeedBackStatus("COMPLETED"));
        }


        /**
         * bind new survey.
         **/
        private void bindSurveyType(HomescreenResponse data, HomeFragmentPresenter presenter, Button button) {
            // With null data or no survey, the row's views are left untouched. The click handler
            // calls data.getSurvey() again when pressed.
            if (data != null) {
                Survey survey = data.getSurvey();
                if (survey != null) {
                    title.setText(survey.surveyInAppName);

                    // The survey's points range fills the placeholder in the text resource.
                    text.setText(text.getContext().getString(R.string.home_item_new_survey_text, survey.getPointsRange()));

                    button.setText(R.string.home_item_new_survey_action);
                    button.setOnClickListener(view -> presenter.onSurveyButtonClicked(data.getSurvey()));
                }
            }
        }

        /**
         * bind profile update and incomplete survey.
         **/
        private void bindProfileType(String titleText, int textResId, HomescreenResponse data, HomeFragmentPresenter presenter, Button button) {
            // Points come from the fragment's presenter rather than the presenter argument and
            // fill the text resource's placeholder. Both profile row types share this method and
            // differ only in title and text resource.
            int points = ((HomeFragmentPresenter) HomeFragment.this.getPresenter()).getProfileNotificationToken(data);
            title.setText(titleText);
            text.setText(text.getContext().getString(textResId, points));
            button.setText(R.string.home_item_profile_notification_action);
            button.setOnClickListener(view -> presenter.onFinishProfileSurveyClicked());
        }


        /**
         * With referral enabled, a referral balance of 0 or less picks text_2 and a positive
         * balance picks text_1, both filled with the bonus amount. With referral disabled, the row
         * shows the profile's pinned message instead. The title and button are then hidden, with
         * 25 dp top and bottom margins and larger text.
         */
        private void bindInviteFriendType(HomescreenResponse data, HomeFragmentPresenter presenter, Button button) {

            if (data != null) {
                if (data.isReferralEnabled()) {
                    title.setText(R.string.home_item_invite_friend_title);
                    if (data.getReferealBalence() <= 0) {
                        text.setText(text.getContext().getString(R.string.home_item_invite_friend_text_2, data.getReferralBonusAmount()));
                    } else {
                        text.setText(text.getContext().getString(R.string.home_item_invite_friend_text_1, data.getReferralBonusAmount()));
                    }

                    button.setText(R.string.home_item_invite_friend_action);
                    button.setOnClickListener(view -> presenter.onInviteFriendButtonClicked());
                } else {
                    title.setVisibility(View.GONE);
                    button.setVisibility(View.GONE);
                    text.setText(data.getmProfileDetails().getPinnedMessage());
                    // 25 dp converted to pixels for the current density; example: density 2.0
                    // gives 50 px.
                    int marapDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 25, HomeFragment.this.getResources().getDisplayMetrics());
                    ViewGroup.MarginLayoutParams lpTextView = (ViewGroup.MarginLayoutParams) text.getLayoutParams();
                    lpTextView.topMargin = marapDp;
                    lpTextView.bottomMargin = marapDp;
                    text.setLayoutParams(lpTextView);
                    // With a single argument, setTextSize takes scaled pixels (sp).
                    text.setTextSize(25);
                }

            }

        }

        /**
         * bind on Refresh profile.
         **/
        private void bindRefreshProfileType(HomescreenResponse data, HomeFragmentPresenter presenter, Button button) {
            // The profile-updated bonus fills the text and is passed to the presenter again on
            // click.
            if (data != null) {


                title.setText(R.string.home_item_refresh_profle_title);
                text.setText(text.getContext().getString(R.string.home_item_refresh_profle_text, data.getProfileUpdatedBonus()));
                button.setText(R.string.home_item_refresh_profile_action);
                button.setOnClickListener(view -> presenter.onRefreshProfileButtonClicked(data.getProfileUpdatedBonus()));


            }
        }

        /**
         * Maps the notification's URI host to a button label; the click listener is set first,
         * whatever the label. An unknown host hides the button. Without a URI or host, the button
         * keeps the visibility bind gave it. Example: host "faq" shows the FAQ label.
         */
        private void bindNotificationType(HomescreenResponse data, HomeFragmentPresenter presenter, Button button, int position, int notificationItemsStartingPosition) {
            if (data != null && data.getNotifications() != null) {
                Notification notification = data.getNotifications().get(calculatePositionInNotificationList(position, notificationItemsStartingPosition));
                if (notification != null) {
                    title.setText(notification.notificationHeading);
                    text.setText(notification.notificationMessage);
                    button.setOnClickListener(view -> presenter.onNotificationItemClicked(notification));
                    Uri notificationUri = notification.getNotificationUri();

                    if (notificationUri != null && notificationUri.getHost() != null) {
                        // A switch on a String compares with equals, so host matching is
                        // case-sensitive.
                        switch (notificationUri.getHost()) {
                            case "tutorials":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.home_item_tutorials_action);
                                break;
                            case "invite_screen":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.home_item_notification_action_invite);
                                break;
                            case "scratchcards":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.home_item_notification_action_scratchcards);
                                break;
                            case "my_vouchers":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.home_item_my_vouchers_action);
                                break;
                            case "surveys":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.home_item_notification_action_surveys_list);
                                break;
                            case "profile_questions":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.home_item_notification_action_profile_questions);
                                break;
                            case "points_list":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.home_item_notification_action_points_list);
                                break;
                            case "see_vouchers":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.home_item_see_vouchers_action);
                                break;
                            case "firstereceipt_reminder":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.button_first_ereceipt_reminder);
                                break;
                            case "ereceipt_reminder":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.af_registered_ps_invited_button);
                                break;
                            case "GenericIFrameScreen":
                                // The label comes from the notification itself, and an empty link
                                // name hides the button.
                                if (StringUtils.isEmpty(notification.mLinkName)) {
                                    button.setVisibility(View.GONE);
                                } else {
                                    button.setVisibility(View.VISIBLE);
                                    button.setText(notification.mLinkName);
                                }
                                break;
                            case "step_tutorials":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.home_item_setp_tutorials_action);
                                break;
                            case "video_tutorials":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.home_item_video_tutorials_action);
                                break;
                            case "ereceipt_forward":
                                button.setVisibility(View.VISIBLE);
                                // The same host gets one of two labels depending on the
                                // notification type, compared ignoring case.
                                if (notification.notificationType.equalsIgnoreCase("ACTIVESUBMISSIONREMINDER_PREVIOUSUSER")) {
                                    button.setText(R.string.show_me_how);
                                } else {
                                    button.setText(R.string.e_receipt_forwarding);
                                }
                                break;
                            case "ereceipt_noproductlines":
                                button.setVisibility(View.VISIBLE);
                                button.setText(notification.mLinkName);
                                break;
                            case "active_submission":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.home_item_ereceipt_action);
                                break;
                            case "receipts":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.home_item_receipt_action);
                                break;
                            case "receipts_list":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.home_item_all_receipt_action);
                                break;
                            case "faq":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.home_item_faq_action);
                                break;
                            case "surveys_list":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.home_item_surveys);
                                break;
                            case "my_account":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.home_item_my_account_action);
                                break;
                            case "ereceipts_amnesty":
                                button.setVisibility(View.VISIBLE);
                                button.setText(R.string.ereceipt_amnesty_title);
                                break;
                            default:
                                button.setVisibility(View.GONE);
                        }
                        // Checked after the switch, so a link containing "orders/" overrides any
                        // label or hiding above; example: a link of "orders/12" shows the
                        // view-voucher label.
                        if (notification.getLinkToAppScreen() != null && notification.getLinkToAppScreen().contains("orders/")) {
                            button.setVisibility(View.VISIBLE);
                            button.setText(R.string.home_item_notification_action_view_voucher);
                        }
                    }
                }
            }
        }

        /**
         * The shade sets the text colour and chooses which button is active. The type-specific
         * filling uses the toggles as last stored, and only the pass after the refresh below can
         * hide or dim the row.
         */
        public void bind(HomescreenResponse data, int mTextColorLight, int mTextColorDark, HomeFragmentPresenter mPresenter, boolean shouldShowLeftLine, int viewType, int position, int notificationItemsStartingPosition) {
            Button activeButton;
            if (shouldShowLeftLine) {
                title.setTextColor(mTextColorLight);
                text.setTextColor(mTextColorLight);
                activeButton = buttonLight;
            } else {
                title.setTextColor(mTextColorDark);
                text.setTextColor(mTextColorDark);
                activeButton = buttonDark;
            }
            // Exactly one of the two buttons is visible before type handling, and some types then
            // change the active button's visibility themselves.
            buttonDark.setVisibility(shouldShowLeftLine ? View.GONE : View.VISIBLE);
            buttonLight.setVisibility(shouldShowLeftLine ? View.VISIBLE : View.GONE);
            switch (viewType) {


                case HomeListViewAdapter.TYPE_NOTIFICATION:
                    bindNotificationType(data, mPresenter, activeButton, position, notificationItemsStartingPosition);
                    break;
                case HomeListViewAdapter.TYPE_NEW_SURVEY:
                    if (homePagePinSurvey != ToggleState.Hidden) {
                        bindSurveyType(data, mPresenter, activeButton);
                    }
                    break;
                case HomeListViewAdapter.TYPE_INVITE_FRIEND:
                    if (homePagePinnedMsgStatus != ToggleState.Hidden) {
                        bindInviteFriendType(data, mPresenter, activeButton);
                    }
                    break;
                case HomeListViewAdapter.TYPE_PROFILE_INCOMPLETE:
                    if (updateProfileStatus != ToggleState.Hidden) {
                        bindProfileType(HomeFragment.this.getString(R.string.home_item_profile_incomplete_notification_title), R.string.home_item_profile_incomplete_notification_text,
                                data, mPresenter, activeButton);
                    }
                    break;
                case HomeListViewAdapter.TYPE_PROFILE_UPDATE_NEEDED:
                    if (updateProfileStatus != ToggleState.Hidden) {
                        bindProfileType(HomeFragment.this.getString(R.string.home_item_profile_update_notification_title), R.string.home_item_profile_update_notification_text,
                                data, mPresenter, activeButton);
                    }
                    break;
                case HomeListViewAdapter.TYPE_GIVE_FEEDBACK:
                    bindFeedBackType(mPresenter, buttonDark, buttonLight);
                    break;
                case HomeListViewAdapter.TYPE_REFRESH_PROFILE:
                    bindRefreshProfileType(data, mPresenter, activeButton);
                    break;
                default:
            }
            // Refresh the toggles, then dim or hide the item accordingly
            homePagePinnedMsgStatus = featureConfigManager.getToggle(FeatureFlag.homePagePinnedMessages);
            homePagePinnedSecStatus = featureConfigManager.getToggle(FeatureFlag.homePagePinnedSections);
            homePagePinnedNotifStatus = featureConfigManager.getToggle(FeatureFlag.homePagePinnedNotifications);
            homePagePinSurvey = featureConfigManager.getToggle(FeatureFlag.homePagePinnedSurveys);
            scratchCardsStatus = featureConfigManager.getToggle(FeatureFlag.scratchCards);
            updateProfileStatus = featureConfigManager.getToggle(FeatureFlag.updateProfileSurvey);
            // First reset to visible, enabled and opaque, because a reused holder may still carry
            // the hidden or dimmed state of an earlier row.
            itemView.setVisibility(View.VISIBLE);
            action_layout.setVisibility(View.VISIBLE);
            action_layout.setEnabled(true);
            action_layout.setAlpha(1.0f);
            buttonDark.setClickable(true);
            buttonLight.setClickable(true);
            // Disabled keeps the content visible at 30% opacity with both buttons non-clickable,
            // and Hidden sets the row and buttons to GONE. Notification, feedback and
            // refresh-profile rows have no toggle pass here.
            if (viewType == HomeListViewAdapter.TYPE_INVITE_FRIEND) {
                switch (homePagePinnedMsgStatus) {
                    case Disabled:
                        action_layout.setEnabled(false);
                        buttonDark.setClickable(false);
                        buttonLight.setClickable(false);
                        activeButton.setClickable(false);
                        action_layout.setAlpha(0.3f);
                        break;
                    case Enabled:
                        break;
                    case Hidden:
                        action_layout.setVisibility(View.GONE);
                        itemView.setVisibility(View.GONE);
                        buttonDark.setVisibility(View.GONE);
                        buttonLight.setVisibility(View.GONE);
                        break;
                    default:
                }

            } else if (viewType == HomeListViewAdapter.TYPE_NEW_SURVEY) {

                switch (homePagePinSurvey) {
                    case Disabled:
                        action_layout.setEnabled(false);
                        buttonDark.setClickable(false);
                        buttonLight.setClickable(false);
                        activeButton.setClickable(false);
                        action_layout.setAlpha(0.3f);
                        break;
                    case Enabled:
                        break;
                    case Hidden:
                        action_layout.setVisibility(View.GONE);
                        itemView.setVisibility(View.GONE);
                        buttonDark.setVisibility(View.GONE);
                        buttonLight.setVisibility(View.GONE);

                        break;
                    default:
                }
            } else if (viewType == HomeListViewAdapter.TYPE_E_RECEIPT_SUBMISSION) {
                switch (homePagePinnedSecStatus) {
                    case Disabled:
                        action_layout.setEnabled(false);
                        buttonDark.setClickable(false);
                        buttonLight.setClickable(false);
                        activeButton.setClickable(false);
                        action_layout.setAlpha(0.3f);
                        break;
                    case Enabled:
                        break;
                    case Hidden:
                        action_layout.setVisibility(View.GONE);
                        itemView.setVisibility(View.GONE);
                        buttonDark.setVisibility(View.GONE);
                        buttonLight.setVisibility(View.GONE);
                        break;
                    default:
                }

            } else if (viewType == HomeListViewAdapter.TYPE_PROFILE_UPDATE_NEEDED || viewType == HomeListViewAdapter.TYPE_PROFILE_INCOMPLETE) {
                switch (updateProfileStatus) {
                    case Disabled:
                        action_layout.setEnabled(false);
                        buttonDark.setClickable(false);
                        buttonLight.setClickable(false);
                        activeButton.setClickable(false);
                        action_layout.setAlpha(0.3f);
                        break;
                    case Enabled:
                        break;
                    case Hidden:
                        action_layout.setVisibility(View.GONE);
                        itemView.setVisibility(View.GONE);
                        buttonDark.setVisibility(View.GONE);
                        buttonLight.setVisibility(View.GONE);

                        break;
                    default:
                }
            }

        }
    }

    /**
     * Static class, so it reaches only the fragment's static fields, here featureConfigManager and
     * homePagePinReceipts. Shows the latest receipt with a title and a button to open it.
     */
    public static class ReceiptSummaryViewHolder extends BoundViewHolder {
        @BindView(R.id.home_item_info_title)
        TextView title;

        @BindView(R.id.action_layout)
        LinearLayout action_layout;

        @BindView(R.id.table_layout_approved_receipt_detail)
        ReceiptSummaryView receiptSummary;

        @BindView(R.id.home_item_info_button_dark)
        Button buttonDark;


        @BindView(R.id.receipt_top_slope)
        SlopeDividerView topSlope;

        @BindView(R.id.receipt_bottom_slope)
        SlopeDividerView bottomSlope;

        public ReceiptSummaryViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Bind data to the view
         */
        private void bind(HomescreenResponse data, int textColor, HomeFragmentPresenter presenter, boolean shouldShowLeftLine, int backgroundColour) {
            // Odd rows show the top and bottom slopes in the colour given through
            // setBackgroundColour; even rows hide them.
            if (shouldShowLeftLine) {
                topSlope.setVisibility(View.VISIBLE);
                bottomSlope.setVisibility(View.VISIBLE);
                topSlope.setSlopeTopColor(ColorCompat.getColor(topSlope.getContext(), backgroundColour));
                bottomSlope.setSlopeBottomColor(ColorCompat.getColor(topSlope.getContext(), backgroundColour));
            } else {
                topSlope.setVisibility(View.GONE);
                bottomSlope.setVisibility(View.GONE);
            }

            // The card is filled only when the response reports a receipt and actually carries
            // one.
            if (data != null) {
                if (data.isReceiptAvailable()) {
                    title.setTextColor(textColor);
                    title.setText(R.string.home_item_all_receipts_title);
                    buttonDark.setText(R.string.home_item_receipt_action);
                    Receipt receipt = data.getReceipt();
                    if (receipt != null) {
                        // The receipt id is captured when binding and passed to the presenter on
                        // click.
                        buttonDark.setOnClickListener(view -> presenter.onShowReceiptClicked(receipt.receiptId));
                        receiptSummary.bind(receipt, 0);
                        // Receipts of type "ACTIVE-E-RECEIPT", compared ignoring case, hide the
                        // button; every other type shows it.
                        if (receipt.receiptType != null && receipt.receiptType.equalsIgnoreCase("ACTIVE-E-RECEIPT")) {
                            buttonDark.setVisibility(View.GONE);
                        } else {
                            buttonDark.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }

            // The toggle is read fresh on each bind. Disabled dims to 30% and disables the layout,
            // Enabled re-enables it, and Hidden sets the row GONE.
            homePagePinReceipts = featureConfigManager.getToggle(FeatureFlag.homePagePinnedReceipts);
            switch (homePagePinReceipts) {
                case Disabled:
                    action_layout.setEnabled(false);
                    action_layout.setAlpha(0.3f);
                    break;
                case Enabled:
                    action_layout.setEnabled(true);
                    break;
                case Hidden:
                    action_layout.setVisibility(View.GONE);
                    itemView.setVisibility(View.GONE);
                    break;
                default:
            }
        }
    }

    /**
     * The list's top row, holding the token counter, scratch-card button and banner carousel. bind
     * reads its own toggles and applies the token-balance toggle to the counter. It then calls
     * updateTokenCounter, updateButton and setBannerData in that order.
     */
    public class ShelvesHeaderViewHolder extends BoundViewHolder {
        @BindView(R.id.home_item_header_token_counter)
        TokenCounterNew counter;

        @BindView(R.id.home_item_header_shelf)
        ShelfView shelf;

        @BindView(R.id.home_item_header_button)
        Button button;

        @BindView(R.id.rlBanner)
        RelativeLayout rlBanner;

        @BindView(R.id.viewPagerCarousel)
        ViewPager viewPagerCarousel;

        @BindView(R.id.tabLayout)
        TabLayout tabLayout;


        public ShelvesHeaderViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * Bind data to the view
         */
        private void bind(HomescreenResponse data, HomeCarouselResponse carouselResponse, HomeFragmentPresenter presenter) {


            // Read on each bind; updateButton relies on the scratchCardsStatus value set here.
            shelvesStatus = featureConfigManager.getToggle(FeatureFlag.shelves);
            tokenBalStatus = featureConfigManager.getToggle(FeatureFlag.tokenBalance);
            scratchCardsStatus = featureConfigManager.getToggle(FeatureFlag.scratchCards);
            prizeDrawStatus = featureConfigManager.getToggle(FeatureFlag.prizeDraws);

            // Disabled keeps the counter's current visibility and only dims and disables it.
            switch (tokenBalStatus) {
                case Enabled:
                    counter.setVisibility(View.VISIBLE);
                    counter.setEnabled(true);
                    counter.setAlpha(1.0f);
                    break;
                case Disabled:
                    counter.setEnabled(false);
                    counter.setAlpha(0.3f);
                    break;
                case Hidden:
                    counter.setVisibility(View.GONE);
                    break;
                default:
            }

            updateTokenCounter(data, presenter);
            updateButton(data, presenter);
            setBannerData(carouselResponse);
        }

        private void setBannerData(HomeCarouselResponse carouselResponse) {
            // A null response or an empty carousel hides the banner. Every bind creates a new
            // BannerPagerAdapter on the child fragment manager.
            if (carouselResponse != null && carouselResponse.getCarousel().size() > 0) {
                rlBanner.setVisibility(View.VISIBLE);
                BannerPagerAdapter bannerPageAdapter = new BannerPagerAdapter(
                        HomeFragment.this.getChildFragmentManager(), carouselResponse.getCarousel());
                if (viewPagerCarousel != null) {
                    viewPagerCarousel.setAdapter(bannerPageAdapter);
                }
                // Tabs serve as page dots only with two or more banners. With one banner they are
                // INVISIBLE rather than GONE, so they keep their space.
                if (carouselResponse.getCarousel().size() > 1) {
                    tabLayout.setVisibility(View.VISIBLE);
                    tabLayout.setupWithViewPager(viewPagerCarousel);

                } else {
                    tabLayout.setVisibility(View.INVISIBLE);
                }
            } else {
                rlBanner.setVisibility(View.GONE);
            }
        }

        /**
         * Example: 3 scratch cards give the plural string for 3 and a visible button, while 0 or
         * less hides it. The toggle is applied after the button is made visible, so Hidden still
         * hides it and Disabled leaves it visible at 30% opacity.
         */
        private void updateButton(HomescreenResponse data, HomeFragmentPresenter presenter) {
            if (data != null) {
                int currentScratchCardBalance = data.getNumberOfScratchcards();
                if (currentScratchCardBalance > 0) {
                    button.setVisibility(View.VISIBLE);
                    String Text = button.getContext().getResources().getQuantityString(R.plurals.homescreen_scratchcard_quantities, currentScratchCardBalance, currentScratchCardBalance);
                    button.setText(Text);
                    // A 20 dp bottom margin in pixels. The cast assumes the button sits in a
                    // LinearLayout.
                    int marapDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, HomeFragment.this.getActivity().getResources().getDisplayMetrics());
                    LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) button.getLayoutParams();
                    lp.bottomMargin = marapDp;
                    button.setLayoutParams(lp);
                    button.setOnClickListener(view -> presenter.onViewScratchcardsClicked());
                    switch (scratchCardsStatus) {
                        case Disabled:
                            button.setEnabled(false);
                            button.setAlpha(0.3f);
                            break;
                        case Enabled:
                            button.setVisibility(View.VISIBLE);
                            button.setEnabled(true);
                            button.setAlpha(1.0f);
                            break;
                        case Hidden:
                            button.setVisibility(View.GONE);
                            break;
                        default:
                    }
                } else {
                    button.setVisibility(View.GONE);
                }

            }

        }

        private void updateTokenCounter(HomescreenResponse data, HomeFragmentPresenter presenter) {
            // The counter colour is set even when data is null. Points to the next level are the
            // threshold minus the balance; example: 350 of 500 shows 150. At or above 500 the
            // difference is 0 or less, and the threshold-reached text is used.
            counter.setVoucherBackgroundColor(HomeFragment.this.AppBgColor);
            if (data != null) {
                counter.setOnClickListener(view -> presenter.onTokenCounterClicked());

                // Fetch info from data object
                int currentTokenBalance = data.getCurrentPointsBalance();
                int maxTokenValue = data.getPointsThreshold();
                int pointsToNextReeferTokenLevel = maxTokenValue - currentTokenBalance;

                counter.updateProgress(currentTokenBalance, maxTokenValue);
                if (pointsToNextReeferTokenLevel > 0) {
                    counter.setPointToNextVoucher(HomeFragment.this.getString(R.string.token_counter_text, pointsToNextReeferTokenLevel));
                } else {
                    counter.setPointToNextVoucher(HomeFragment.this.getString(R.string.token_counter_text_reached_threshold));
                }
            }
        }
    }

    /**
     * Holder for the e-receipt submission row. Like InfoViewHolder it picks a shade, fills the row
     * and then applies a toggle, here only the pinned-sections toggle.
     */
    public class ActiveItemInfoViewHolder extends BoundViewHolder {
        private final String TAG = ActiveItemInfoViewHolder.class.getSimpleName();

        @BindView(R.id.home_item_info_title)
        TextView title;

        @BindView(R.id.home_item_info_close)
        TextView textViewClose;

        @BindView(R.id.home_item_info_text)
        TextView text;

        @BindView(R.id.home_item_info_button_dark)
        Button buttonDark;

        @BindView(R.id.home_item_info_button_light)
        Button buttonLight;

        @BindView(R.id.action_layout)
        LinearLayout action_layout;

        public ActiveItemInfoViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * E receipt Button.
         **/
        private void bindEReceiptType(HomescreenResponse data, HomeFragmentPresenter presenter, Button button) {
            // data and its profile details must be non-null. When the presenter reports no active
            // submission email for the profile, the text shows the registration address from the
            // presenter. Otherwise the profile's email is shown through an HTML-formatted string,
            // and an empty email leaves the text and button untouched.
            title.setText(R.string.shoppix_online_label);
            if (!presenter.isActiveSubmissionEmail(data.getmProfileDetails())) {
                text.setText(text.getContext().getString(R.string.pin_notification_msg_type_1, presenter.getActiveSubmissionEmailRegistration()));
                button.setText(R.string.active_forward_button);
                button.setOnClickListener(view -> presenter.onShoppixOnlineClicked());
            } else {
                int len = data.getmProfileDetails().getActiveSubmissionEmail().length();
                if (len > 0) {
                    text.setText(Html.fromHtml(text.getContext().getString(R.string.pin_notification_msg_type_2, data.getmProfileDetails().getActiveSubmissionEmail())));
                    button.setText(R.string.active_forward_registered_button);
                    button.setOnClickListener(view -> presenter.onShoppixOnlineClicked());
                }
            }
        }

        /**
         * Only TYPE_E_RECEIPT_SUBMISSION fills or toggles anything. The shade still follows the
         * row's position, as in InfoViewHolder.
         */
        public void bind(HomescreenResponse data, int mTextColorLight, int mTextColorDark, HomeFragmentPresenter mPresenter, boolean shouldShowLeftLine, int viewType, int position, int notificationItemsStartingPosition) {
            Button activeButton;
            if (shouldShowLeftLine) {
                title.setTextColor(mTextColorLight);
                text.setTextColor(mTextColorLight);
                activeButton = buttonLight;
            } else {
                title.setTextColor(mTextColorDark);
                text.setTextColor(mTextColorDark);
                activeButton = buttonDark;
            }
            buttonDark.setVisibility(shouldShowLeftLine ? View.GONE : View.VISIBLE);
            buttonLight.setVisibility(shouldShowLeftLine ? View.VISIBLE : View.GONE);
            switch (viewType) {
                case HomeListViewAdapter.TYPE_E_RECEIPT_SUBMISSION:
                    if (homePagePinnedSecStatus != ToggleState.Hidden) {
                        bindEReceiptType(data, mPresenter, activeButton);
                    }
                    break;
                default:
            }
            // Refresh the toggles, then dim or hide the item accordingly
            homePagePinnedMsgStatus = featureConfigManager.getToggle(FeatureFlag.homePagePinnedMessages);
            homePagePinnedSecStatus = featureConfigManager.getToggle(FeatureFlag.homePagePinnedSections);
            // Disabled dims the row and blocks clicks, Hidden sets it GONE, and Enabled changes
            // nothing.
            if (viewType == HomeListViewAdapter.TYPE_E_RECEIPT_SUBMISSION) {
                switch (homePagePinnedSecStatus) {
                    case Disabled:
                        action_layout.setEnabled(false);
                        buttonDark.setClickable(false);
                        buttonLight.setClickable(false);
                        activeButton.setClickable(false);
                        action_layout.setAlpha(0.3f);
                        break;
                    case Enabled:
                        break;
                    case Hidden:
                        action_layout.setVisibility(View.GONE);
                        itemView.setVisibility(View.GONE);
                        buttonDark.setVisibility(View.GONE);
                        buttonLight.setVisibility(View.GONE);
                        break;
                    default:
                }

            }

        }
    }
}
