/*
 * A single View.OnClickListener serves many list rows. actionType picks the branch to run.
 * receiver is the adapter or fragment that owns the row, and item is the row's data. Each branch
 * casts both to the types it expects. Most branches turn the click into an event posted on the
 * event bus of the owning fragment or presenter. Others copy text to the clipboard, start the
 * tutorial activity or send a receipt challenge request. Any actionType other than 0 to 10 takes
 * the receipt image branch.
 */
package app.ui.clicks;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.util.Log;
import android.view.View;

import app.account.ApiCallMapper;
import app.actions.DispatchAction;
import app.analytics.Analytics;
import app.common.util.ViewUtils;
import app.demographic.events.HouseholdMemberSelectedEvent;
import app.demographic.events.IndividualSelectedEvent;
import app.demographic.events.OccupationSelectedEvent;
import app.demographic.events.SingleChoiceAnswerEvent;
import app.model3.OpenReceiptImageEvent;
import events.GetSnappingEvent;
import app.setting.event.OpenPointHistoryEvent;
import app.navigation.events.OpenGalleryEvent;
import events.DetachEvent;
import app.navigation.events.OpenReceiptsEvent;
import app.main.home.OpenVoucherEvent;
import profile.ProfileWebApi;
import receiptdetail.ReceiptDetailAdapter;
import receiptdetail.ReceiptDetailPresenter;
import signin.SignInConsumer;
import signin.SignInPresenter;
import app.tutorial2.TutorialPageBuilder;
import app.ui.ConfirmDialogAction;
import app.setting.event.OpenWebPageEvent;
import app.vouchers.VouchersPresenter;
import app.voucher.VoucherFilterState;
import app.voucher.VoucherList;

import com.valbelio.kantar.feature.demographic.household.HouseholdAdapter;
import com.valbelio.kantar.feature.demographic.individualpicker.IndividualPickerAdapter;
import com.valbelio.kantar.feature.demographic.individualpicker.IndividualPickerFragment;
import com.valbelio.kantar.feature.demographic.model.ChoiceAnswerModel;
import com.valbelio.kantar.feature.demographic.model.OccupationSearchEntry;
import com.valbelio.kantar.feature.demographic.survey.occupation.OccupationSearchAdapter;
import com.valbelio.kantar.feature.demographic.survey.singlechoice.SingleChoiceAdapter;
import com.valbelio.kantar.feature.main.home.webapi.RetryCallFunction;
import com.valbelio.kantar.feature.main.receipt.challenge.reason.ReceiptChallengeReasonAdapter;
import com.valbelio.kantar.feature.main.receipt.webapi.model.ChallengePayload;
import com.valbelio.kantar.feature.main.reward.voucher.home.RetailerVoucherAdapter;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.Voucher;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.MyVoucherDetailsFragment;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.VoucherListAdapter;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.model.MyVoucher;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.webapi.model.VoucherDetails;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsTutorialFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsTutorialPresenterImpl;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsTutorialView;
import com.valbelio.kantar.feature.main.setting.tutorial.SettingsVideosTutorialFragment;
import com.valbelio.kantar.feature.main.setting.tutorial.TutorialAdapter;
import com.valbelio.kantar.feature.main.setting.tutorial.model.ListItem;
import com.valbelio.kantar.feature.main.setting.tutorial.model.Tutorial;
import com.valbelio.kantar.feature.tutorial.TutorialActivity;
import com.valbelio.kantar.feature.tutorial.event.EventTutorialSkip;
import com.valbelio.kantar.feature.tutorial.event.EventTutorialWrappedEventType;
import com.valbelio.kantar.feature.tutorial.model.TutorialModel;
import com.valbelio.kantar.feature.tutorial.model.TutorialPageModel;
import com.valbelio.kantar.feature.tutorial.page.TutorialPageActiveSubmissionFragment;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.valbelio.kantar.shared.webapi.profile.model.Individual;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.core.Observable;

import java.util.HashMap;

public final class ClickRouter implements View.OnClickListener {

	// Selects which list item click this listener handles
	public final int actionType;

	/**
	 * Owner of the clicked row; its required type depends on actionType, e.g.
	 * IndividualPickerAdapter for 0, TutorialAdapter for 1 and 2, ReceiptDetailAdapter for the
	 * default branch. A mismatch throws ClassCastException at click time.
	 */
	public final Object receiver;
	/**
	 * Row data for the clicked view, e.g. an Individual for 0 and 10, a ListItem for 1 and 2, a
	 * String for 8 and the default branch.
	 */
	public final Object item;

	public ClickRouter(int actionType, Object receiver, Object item) {
		this.actionType = actionType;
		this.receiver = receiver;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		switch (actionType) {
			// Individual picker: only popup 1 with mode 200 is checked. There the pick is posted
			// directly only if it is already the profile's chief income earner. Otherwise a
			// confirmation dialog is shown. Example: earner "A", picking "B" shows the dialog with
			// a ConfirmDialogAction carrying "B" and 6. Every other popup or mode posts
			// IndividualSelectedEvent straight away.
			case 0:
			{
				IndividualPickerFragment individualPickerFragment = ((IndividualPickerAdapter) receiver).fragment;
				int popup = individualPickerFragment.popup;
				Individual individual = (Individual) item;
				if (popup == 1) {
					if (individualPickerFragment.mode == 200) {
						String id = individual.getId();
						Profile profile = individualPickerFragment.profile;
						// With mode 200 and no loaded profile, the click does nothing.
						if (profile != null) {
							if (profile.getChiefIncomeEarner().equals(id)) {
								individualPickerFragment.getEventBus().post(new IndividualSelectedEvent(individualPickerFragment.mode, id));
							} else {
								// Nothing is posted here; the picked id goes only to the
								// ConfirmDialogAction attached to the dialog's buttons.
								individualPickerFragment.showGenericMessageDialog(null, individualPickerFragment.getResources().getString(R.string.refresh_profile_change_main_earner_title), individualPickerFragment.getResources().getString(R.string.demographic_survey_answer_yes), individualPickerFragment.getResources().getString(R.string.bb_cancel), new ConfirmDialogAction(individualPickerFragment, id, 6, false));
							}
						}
					} else {
						individualPickerFragment.getEventBus().post(new IndividualSelectedEvent(individualPickerFragment.mode, individual.getId()));
					}
				} else {
					individualPickerFragment.getEventBus().post(new IndividualSelectedEvent(individualPickerFragment.mode, individual.getId()));
				}
			}
			return;
			// Tutorial list: the item's navigation id is first mapped to an index and then to an
			// action. A null id does nothing.
			case 1: {
				TutorialAdapter tutorialAdapterViewHolder = (TutorialAdapter) receiver;
				tutorialAdapterViewHolder.getClass();


				String navigationId = ((ListItem) item).getNavigationId();
				int defaultValue = SettingsTutorialFragment.DEFAULT_VALUE;
				BaseFragment settingsTutorialFragment = (SettingsTutorialFragment) tutorialAdapterViewHolder.fragment;
				settingsTutorialFragment.getClass();
				if (navigationId != null) {
					int navigationId_switch;
					// Matching is exact and case-sensitive. For example, "rewards" maps to -1 and
					// reaches the empty default.
					switch (navigationId) {
						case "Rewards":
							navigationId_switch = 0;
							break;
						case "forwardEReceipts":
							navigationId_switch = 1;
							break;
						case "Receipts":
							navigationId_switch = 2;
							break;
						case "Surveys":
							navigationId_switch = 3;
							break;
						case "Home":
							navigationId_switch = 4;
							break;
						case "Gallery":
							navigationId_switch = 5;
							break;
						case "Camera":
							navigationId_switch = 6;
							break;
						default:
							navigationId_switch = -1;
							break;
					}
					switch (navigationId_switch) {
						case 0: {
							// Rewards opens the rewards tutorial, building its pages on first use
							SettingsTutorialFragment tutorialView = (SettingsTutorialFragment) (SettingsTutorialView) ((SettingsTutorialPresenterImpl) settingsTutorialFragment.getPresenter()).getView();
							Activity activity = tutorialView.getActivity();
							SettingsTutorialPresenterImpl presenter = (SettingsTutorialPresenterImpl) tutorialView.getPresenter();
							// The three reward pages are built only when the presenter has no
							// model yet, so later clicks reuse the same model.
							if (presenter.model == null) {
								TutorialModel model = presenter.model = new TutorialModel(EventTutorialSkip.class);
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
								presenter.model.addTutorialPage(secondPage.build());
								TutorialPageBuilder thirdPage = new TutorialPageBuilder();
								thirdPage.title = R.string.tutorial_reward_title_2;
								thirdPage.subtitle = R.string.tutorial_reward_subtitle_2;
								thirdPage.bodyColor = R.color.appColorGreen;
								thirdPage.drawableMain = R.drawable.shelf;
								thirdPage.footerText = R.string.tutorial_reward_footer_text_2;
								presenter.model.addTutorialPage(thirdPage.build());
							}
							// Starts TutorialActivity for a result with request code 1002, passing
							// the presenter's model.
							tutorialView.startActivityForResult(TutorialActivity.newIntent(activity, presenter.model), 1002);
							break;
						}
						// Each remaining id posts one event on the presenter's bus:
						// forwardEReceipts posts OpenPointHistoryEvent(false), Receipts
						// OpenReceiptsEvent, Surveys OpenVoucherEvent, Home DetachEvent, Gallery
						// OpenGalleryEvent and Camera GetSnappingEvent.
						case 1:
							((SettingsTutorialPresenterImpl) settingsTutorialFragment.getPresenter()).getEventBus().post(new OpenPointHistoryEvent(false));
							break;
						case 2:
							((SettingsTutorialPresenterImpl) settingsTutorialFragment.getPresenter()).getEventBus().post(new OpenReceiptsEvent());
							break;
						case 3:
							((SettingsTutorialPresenterImpl) settingsTutorialFragment.getPresenter()).getEventBus().post(new OpenVoucherEvent());
							break;
						case 4:
							((SettingsTutorialPresenterImpl) settingsTutorialFragment.getPresenter()).getEventBus().post(new DetachEvent());
							break;
						case 5:
							((SettingsTutorialPresenterImpl) settingsTutorialFragment.getPresenter()).getEventBus().post(new OpenGalleryEvent());
							break;
						case 6:
							((SettingsTutorialPresenterImpl) settingsTutorialFragment.getPresenter()).getEventBus().post(new GetSnappingEvent());
							break;
						default:
							break;
					}
				}
			}
			return;
			// Video tutorial list: the type is read from the second entry of the adapter's
			// tutorials, not from the clicked item. Only the item's videoUrl comes from the click.
			case 2: {
				TutorialAdapter tutorialAdapterViewHolder = (TutorialAdapter) receiver;
				Tutorial tutorial = (Tutorial) tutorialAdapterViewHolder.tutorialMain.getTutorials().get(1);
				String type = tutorial.getType();
				String videoUrl = ((ListItem) item).getVideoUrl();
				int defaultValue = SettingsVideosTutorialFragment.DEFAULT_VALUE;
				SettingsVideosTutorialFragment settingsVideosTutorialFragment = (SettingsVideosTutorialFragment) tutorialAdapterViewHolder.fragment;
				if (type != null) {
					// The type is compared with the label's value in the fragment's current
					// resources. A different value, or a null type, posts nothing.
					if (type.equals(settingsVideosTutorialFragment.getResources().getString(R.string.setting_label_video))) {
						// The main screen opens the video player for the page's url.
						OpenWebPageEvent playVideoEvent = new OpenWebPageEvent(videoUrl, null, false);
						settingsVideosTutorialFragment.getEventBus().post(playVideoEvent);
					}
				} else {
					settingsVideosTutorialFragment.getClass();
				}
			}
			return;
			// Hides the keyboard before posting OccupationSelectedEvent for the chosen entry.
			case 3: {
				OccupationSearchAdapter occupationSearchAdapter = (OccupationSearchAdapter) receiver;
				ViewUtils.hideKeyboard(occupationSearchAdapter.fragment.getActivity());
				OccupationSearchEntry occupationSearchEntry = (OccupationSearchEntry) item;
				OccupationSelectedEvent event = new OccupationSelectedEvent(occupationSearchEntry);
				occupationSearchAdapter.eventBus.post(event);
			}
			return;
			// Posts a SingleChoiceAnswerEvent pairing the adapter's question id with the item's
			// answer, e.g. question 12 and answer 3 give questionId 12 and answer 3.
			case 4: {
				SingleChoiceAdapter singleChoiceAdapter = (SingleChoiceAdapter) receiver;
				RxBus eventBus = singleChoiceAdapter.fragment.getEventBus();
				int questionId = singleChoiceAdapter.choiceList.questionId;
				ChoiceAnswerModel choiceAnswerModel = (ChoiceAnswerModel) item;
				int singleAnswer = choiceAnswerModel.getSingleAnswer();
				SingleChoiceAnswerEvent answerEvent = new SingleChoiceAnswerEvent();
				answerEvent.questionId = questionId;
				answerEvent.answer = singleAnswer;
				eventBus.post(answerEvent);
			}
			return;
			// Posts a VoucherList that bundles the adapter's headers with the clicked Voucher on
			// the adapter's own bus.
			case 5: {
				RetailerVoucherAdapter retailerVoucherAdapter = (RetailerVoucherAdapter) receiver;
				retailerVoucherAdapter.getClass();

				VoucherList voucherList = new VoucherList();
				voucherList.vouchers = retailerVoucherAdapter.headers;
				voucherList.voucher = (Voucher) item;
				retailerVoucherAdapter.eventBus.post(voucherList);
			}
			return;
			// Copies the voucher reference number to the clipboard as plain text with an empty
			// label; no event is posted.
			case 6: {
				int defaultValue = MyVoucherDetailsFragment.DEFAULT_VALUE;
				((ClipboardManager) ((MyVoucherDetailsFragment) receiver).getActivity().getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("", ((VoucherDetails) item).getVoucherReferenceNumber()));
			}
			return;
			// Posts a VoucherFilterState carrying the voucher's transaction id and two false flags
			// on the presenter's bus.
			case 7: {
				VoucherListAdapter voucherListAdapter = (VoucherListAdapter) receiver;
				voucherListAdapter.getClass();
				((VouchersPresenter) voucherListAdapter.fragment.getPresenter()).getEventBus().post(new VoucherFilterState(((MyVoucher) item).getTransactionId(), false, false));
			}
			return;
			// Receipt challenge: the chosen reason is logged to analytics under "title" and then
			// sent as a ChallengePayload. The request uses the sign-in presenter's last email and
			// the service's current access token and subscription key.
			case 8: {
				ReceiptChallengeReasonAdapter receiptChallengeReasonAdapter = (ReceiptChallengeReasonAdapter) receiver;
				receiptChallengeReasonAdapter.getClass();
				HashMap hashMap = new HashMap<>();
				String str = (String) item;
				hashMap.put("title", str);
				Analytics.logEvent("receipt_challenge_reasons", hashMap);
				SignInPresenter signInPresenter = (SignInPresenter) receiptChallengeReasonAdapter.fragment.getPresenter();
				String lastEmail = signInPresenter.lastEmail;
				ProfileWebApi dataService = signInPresenter.dataService;
				dataService.getClass();
				ChallengePayload payload = new ChallengePayload(str);
				String accessToken = dataService.getAccessToken();
				String apimSubscriptionKey = dataService.getAPIMSubscriptionKey();
				Observable observable = dataService.api.challengeReceipt(accessToken, apimSubscriptionKey, lastEmail, payload);
				// The fallback is built with the same email and payload and the value 5, and
				// ApiCallMapper uses it when the request errors.
				RetryCallFunction retryCall = new RetryCallFunction(dataService, lastEmail, payload, 5);
				// The error fallback is attached before the scheduler transform. SignInConsumer 0
				// runs on subscription, 1 for each result and 2 on error, and DispatchAction 3
				// runs on completion. The subscription is handed to the presenter through
				// addSubscription.
				signInPresenter.addSubscription(observable.onErrorResumeNext(new ApiCallMapper(dataService, retryCall, 2)).compose(DefaultRxSchedulersApplier.applySchedulers()).doOnSubscribe(new SignInConsumer(signInPresenter, 0)).subscribe(new SignInConsumer(signInPresenter, 1), new SignInConsumer(signInPresenter, 2), new DispatchAction(signInPresenter, 3)));
			}
			return;
			// Tutorial page footer: inside TutorialActivity the event class itself is wrapped and
			// posted. Elsewhere an instance is created by reflection, which needs an accessible
			// no-argument constructor.
			case 9: {
				String tag = TutorialPageActiveSubmissionFragment.TAG;
				TutorialPageActiveSubmissionFragment tutorialPageActiveSubmissionFragment = (TutorialPageActiveSubmissionFragment) receiver;
				tutorialPageActiveSubmissionFragment.getClass();
				Class footerActionEvent = ((TutorialPageModel) item).getFooterActionEvent();
				try {
					if (tutorialPageActiveSubmissionFragment.getActivity() instanceof TutorialActivity) {
						tutorialPageActiveSubmissionFragment.getEventBus().post(new EventTutorialWrappedEventType(footerActionEvent));
					} else {
						tutorialPageActiveSubmissionFragment.getEventBus().post(footerActionEvent.newInstance());
					}
				} catch (Exception exception) {
					Log.e(tutorialPageActiveSubmissionFragment.logTag(), "Error creating event object for tutorial page action", exception);
				}
			}
			return;
			// Posts a HouseholdMemberSelectedEvent with the clicked individual's id.
			case 10: {
				HouseholdAdapter householdAdapter = (HouseholdAdapter) receiver;
				RxBus eventBus = householdAdapter.fragment.getEventBus();
				HouseholdMemberSelectedEvent memberEvent = new HouseholdMemberSelectedEvent();
				memberEvent.individualId = ((Individual) item).getId();
				eventBus.post(memberEvent);
			}
			return;
			// Handles actionType 11 and any other value outside 0 to 10: posts
			// OpenReceiptImageEvent with the item string on the receipt detail presenter's bus.
			default:
			{
				ReceiptDetailPresenter receiptDetailPresenter = (ReceiptDetailPresenter) ((ReceiptDetailAdapter) receiver).fragment.getPresenter();
				receiptDetailPresenter.getEventBus().post(new OpenReceiptImageEvent((String) item));
				break;
			}
		}
	}
}
