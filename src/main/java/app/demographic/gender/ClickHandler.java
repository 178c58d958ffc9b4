/*
 * Lets one View.OnClickListener class serve many screens: the kind given at construction picks the
 * action, and target is cast to the type that action expects. A handler built with a mismatched
 * pair throws ClassCastException on its first click. Most kinds close a dialog or popup, or post
 * an event on a presenter's event bus. Kind 0 instead updates a household answer list, and kind 11
 * offers the installed mail apps. The handler keeps no state between clicks.
 */
package app.demographic.gender;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.Toast;

import tutorial.TutorialArrayFactory;
import app.core.EmailApp;
import app.demographic.DialogClickListener;
import androidx.appcompat.app.AlertDialog;
import app.demographic2.HouseholdTypeAdapter;
import app.employment.DemographicsPresenter;
import app.employment.EmploymentContract;
import app.employment.EmploymentPresenter;
import events.EmploymentSaveEvent;
import events.GetSnappingEvent;
import voucher.VoucherPresenter;
import app.scanner.ScannerBlurredImageDialog;
import app.scanner.ScannerWarningDialog;
import android.app.DialogFragment;
import app.survey.SurveyListPresenter;
import app.voucher.SelectionFlag;
import app.vouchers.VouchersPresenter;
import holders.ScannerWarningConfirmedEvent;
import holders.ScannerWarningDismissedEvent;
import notification.NotificationPresenter;

import com.valbelio.kantar.feature.demographic.employment.EmploymentFragment;
import com.valbelio.kantar.feature.demographic.employment.EmploymentOccupationFragment;
import com.valbelio.kantar.feature.demographic.householdnew.HouseholdQuestionFragment;
import com.valbelio.kantar.feature.demographic.model.AnswersDynamicModel;
import com.valbelio.kantar.feature.demographic.model.EmploymentModel;
import com.valbelio.kantar.feature.main.notification.NotificationFragment;
import com.valbelio.kantar.feature.main.reward.point.PointHistoryFragment;
import com.valbelio.kantar.feature.main.reward.point.PointHistoryPresenter;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.MyVoucherListFragment;
import com.valbelio.kantar.feature.main.reward.voucher.redeem.RedeemVoucherFragment;
import com.valbelio.kantar.feature.main.survey.SurveyListFragment;
import com.valbelio.kantar.feature.tutorial.page.TutorialPageActiveSubmissionFragment;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.facebook.internal.WebDialog;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;

import java.util.ArrayList;
import java.util.List;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick and is fixed for the handler's life. Values outside 0 to 14 fall
     * to the default dismiss.
     */
    public final int kind;
    /**
     * The object acted on. Its runtime type must be the one that the kind's branch casts to.
     */
    public final Object target;

    public ClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        Object obj = target;
        switch (kind) {
            // Every kind not listed below dismisses a dialog fragment.
            default:
                ((DialogFragment) obj).dismiss();
                break;
            // Kind 0: tapping an answer row makes it the single selection in the adapter and
            // passes it on to the question fragment.
            case 0:
                AnswerViewHolder answerViewHolder = (AnswerViewHolder) obj;
                // The row's position in its adapter at click time. It serves both as the new
                // selected index and as the index into the answers list.
                int adapterPosition = answerViewHolder.getBindingAdapterPosition();
                HouseholdTypeAdapter answerAdapter = answerViewHolder.adapter;
                answerAdapter.selectedIndex = adapterPosition;
                answerAdapter.useOffset = true;
                List<AnswersDynamicModel> answerModels = answerAdapter.answers;
                int selectedId = answerModels.get(adapterPosition).getId();
                HouseholdQuestionFragment questionFragment = answerAdapter.fragment;
                // The fragment keeps the chosen answer's id and flow screen, then refreshes its
                // continue button from those values.
                questionFragment.selectedHouseholdType = selectedId;
                questionFragment.flowScreen = answerModels.get(adapterPosition).getFlowScreen();
                questionFragment.updateContinueButton();
                // Every row is rebound, not only the old and new choice, because the previous
                // index was overwritten above. With 4 answers this covers positions 0 to 3.
                answerAdapter.notifyItemRangeChanged(0, answerModels.size());
                break;
            // Kinds 1, 5 and 6 do the same for three screens: they post a GetSnappingEvent on the
            // fragment's presenter bus.
            case 1:
                int defaultFlag = PointHistoryFragment.DEFAULT_VALUE;
                ((PointHistoryPresenter) ((PointHistoryFragment) obj).getPresenter()).getEventBus().post(new GetSnappingEvent());
                break;
            case 2:
                ((WebDialog) obj).cancel();
                break;
            case 3:
                ((DeviceAuthDialog) obj).dismiss();
                break;
            case 4:
                ((ToolTipPopup) obj).dismiss();
                break;
            case 5:
                int i5 = NotificationFragment.INITIAL_OFFSET;
                ((NotificationPresenter) ((NotificationFragment) obj).getPresenter()).getEventBus().post(new GetSnappingEvent());
                break;
            case 6:
                int i6 = SurveyListFragment.initialPage;
                ((SurveyListPresenter) ((SurveyListFragment) obj).getPresenter()).getEventBus().post(new GetSnappingEvent());
                break;
            // Kind 7 goes back first if the presenter still has an activity, then posts the event
            // whether or not it went back.
            case 7:
                int defaultValue4 = MyVoucherListFragment.DEFAULT_VALUE;
                VouchersPresenter vouchersPresenter = (VouchersPresenter) ((MyVoucherListFragment) obj).getPresenter();
                if (vouchersPresenter.getActivity() != null) {
                    vouchersPresenter.getActivity().onBackPressed();
                }
                vouchersPresenter.getEventBus().post(new GetSnappingEvent());
                break;
            case 8:
                int defaultValue5 = EmploymentFragment.DEFAULT_VALUE;
                EmploymentFragment employmentFragment = (EmploymentFragment) obj;
                // saveSelection runs first. A save event follows only when a model exists,
                // redirectCode is 12 and isComplete is set; for example, redirectCode 11 posts
                // nothing.
                employmentFragment.saveSelection();
                EmploymentContract employmentContract = (EmploymentContract) employmentFragment.getPresenter();
                EmploymentModel employmentModel5 = employmentFragment.employmentModel;
                int i10 = employmentFragment.redirectCode;
                boolean z3 = employmentFragment.isComplete;
                EmploymentPresenter employmentPresenter = (EmploymentPresenter) employmentContract;
                if (employmentModel5 != null && i10 == 12 && z3) {
                    // The event carries a new model that holds only income and working situation,
                    // marked complete, with the flag true.
                    EmploymentModel employmentModel3 = new EmploymentModel();
                    employmentModel3.setIncome(employmentModel5.getIncome());
                    employmentModel3.setWorkingSituation(employmentModel5.getWorkingSituation());
                    employmentModel3.setIsSectionCompleted(true);
                    employmentPresenter.getEventBus().post(new EmploymentSaveEvent(employmentModel3, true));
                }
                break;
            // Kind 9: a selected occupation id of 0 means none and leaves the stored occupation as
            // it is. The section is marked complete whenever a model exists.
            case 9:
                EmploymentOccupationFragment occupationFragment = (EmploymentOccupationFragment) obj;
                EmploymentModel employModel = occupationFragment.employmentModel;
                if (employModel != null) {
                    int j = occupationFragment.selectedOccupationId;
                    if (j != 0) {
                        occupationFragment.employmentModel.setOccupation(j);
                    }
                    occupationFragment.employmentModel.setIsSectionCompleted(true);
                }
                DemographicsPresenter demographicsPresenter = (DemographicsPresenter) occupationFragment.getPresenter();
                EmploymentModel employmentModel2 = occupationFragment.employmentModel;
                if (employmentModel2 != null) {
                    // The demo-section flag is cleared before posting. Only the first save after
                    // the flag was set carries false; later saves carry true.
                    UserPrefs userPrefs = (UserPrefs) demographicsPresenter.client;
                    if (userPrefs.isDemoSection()) {
                        userPrefs.setDemoSection(false);
                        demographicsPresenter.getEventBus().post(new EmploymentSaveEvent(employmentModel2, false));
                    } else {
                        demographicsPresenter.getEventBus().post(new EmploymentSaveEvent(employmentModel2, true));
                    }
                }
                break;
            case 10:
                // Kind 10 posts SelectionFlag(false) on the redeem screen's presenter bus.
                int defaultIndex = RedeemVoucherFragment.defaultIndex;
                ((VoucherPresenter) ((RedeemVoucherFragment) obj).getPresenter()).getEventBus().post(new SelectionFlag(false));
                break;
            // Kind 11 copies the page tag to the clipboard, then lets the user pick one of the
            // mail apps found on the device.
            case 11:
                String pageTag = TutorialPageActiveSubmissionFragment.pageTag;
                TutorialPageActiveSubmissionFragment submissionFragment = (TutorialPageActiveSubmissionFragment) obj;
                ClipboardManager clipboard = (ClipboardManager) submissionFragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText("shoppix", TutorialPageActiveSubmissionFragment.pageTag));
                Context context$6 = submissionFragment.getActivity();

                // A fixed list of seven mail apps. Only those present on the device are offered.
                List<EmailApp> emailApps = new ArrayList<>();
                ArrayList<EmailApp> installedEmailApps = new ArrayList<>();

                emailApps.add(new EmailApp("Gmail", "com.google.android.gm"));
                emailApps.add(new EmailApp("Outlook", "com.microsoft.office.outlook"));
                emailApps.add(new EmailApp("Yahoo Mail", "com.yahoo.mobile.client.android.mail"));
                emailApps.add(new EmailApp("Spark", "com.readdle.spark"));
                emailApps.add(new EmailApp("ProtonMail", "ch.protonmail.android"));
                emailApps.add(new EmailApp("Zoho Mail", "com.zoho.mail"));
                emailApps.add(new EmailApp("Rediff Mail", "com.rediff.mail.and"));

                PackageManager packageManager = context$6.getPackageManager();
                for (EmailApp emailApp : emailApps) {
                    String packageName = emailApp.packageName;
                    // getPackageInfo throws NameNotFoundException for a package that is not
                    // installed. Reaching the add therefore means the app is present.
                    try {
                        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                        installedEmailApps.add(emailApp);
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }

                if (!installedEmailApps.isEmpty()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(submissionFragment.getActivity());
                    builder.setTitle("Choose an email app");
                    // Names are listed in the order of installedEmailApps, and that same list is
                    // handed to the DialogClickListener with kind 1.
                    builder.setItems((CharSequence[]) installedEmailApps.stream()
                            .map(emailApp -> emailApp.name).toArray(new TutorialArrayFactory()),
                            new DialogClickListener(submissionFragment, installedEmailApps, 1));
                    builder.show();
                } else {
                    // With no mail app found, only a short toast appears; the tag is still on the
                    // clipboard.
                    Toast.makeText(submissionFragment.getActivity(), "No email apps installed", Toast.LENGTH_SHORT).show();
                }
                break;
            case 12:
                ((ScannerBlurredImageDialog) obj).dismiss();
                break;
            case 13:
                // Kinds 13 and 14 both dismiss first, then tell listeners on the dialog's bus
                // whether the warning was confirmed or dismissed.
                ScannerWarningDialog warningDialog = (ScannerWarningDialog) obj;
                warningDialog.dismiss();
                ScannerWarningConfirmedEvent event1 = new ScannerWarningConfirmedEvent();
                warningDialog.eventBus.post(event1);
                break;
            case 14:
                ScannerWarningDialog warningDialog2 = (ScannerWarningDialog) obj;
                warningDialog2.dismiss();
                ScannerWarningDismissedEvent event2 = new ScannerWarningDismissedEvent();
                warningDialog2.eventBus.post(event2);
                break;
        }
    }
}
