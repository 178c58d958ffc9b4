/*
 * Routes a debounced view click to one handler method on one screen object, chosen by an integer
 * tag fixed at construction. The Butter Knife base class receives the click, drops taps that
 * arrive before it re-enables itself, and then calls doClick. doClick switches on the tag, casts
 * the stored target to the class that tag expects and calls that class's handler. Each instance
 * carries one unchanging pair of target and tag, and the pair must agree, because nothing checks
 * the target's class before the cast.
 */
package app.actions;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import com.valbelio.kantar.feature.demographic.employment.EmploymentFragment;
import com.valbelio.kantar.feature.demographic.householdcount.HouseholdCountFragment;
import com.valbelio.kantar.feature.demographic.householdcount.HouseholdDetailCountFragment;
import com.valbelio.kantar.feature.demographic.individualnew.HouseholdDetailsFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHHEarnerShopperDetailsFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdCountFragment;
import com.valbelio.kantar.feature.demographic.updatehousehold.UpdateHouseholdDetailCountFragment;
import com.valbelio.kantar.feature.demographic.user.UserDetailFragment;
import com.valbelio.kantar.feature.launcher.authentication.VerifyShoppixAccountFragment;
import com.valbelio.kantar.feature.launcher.registration.RegistrationSuccessFragment;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.feature.main.error.ErrorLoggedOutActivity;
import com.valbelio.kantar.feature.main.receipt.ReceiptListFragment;
import com.valbelio.kantar.feature.main.receipt.challenge.success.ReceiptChallengeSuccessFragment;
import com.valbelio.kantar.feature.main.reward.scratchcard.ScratchCardFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.VouchersDynamicFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.VouchersFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.bannerpages.DynamicNavigationFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.bannerpages.VoucherDynamicPagerFragment;
import com.valbelio.kantar.feature.main.reward.voucher.myvouchers.MyVoucherDetailsFragment;
import com.valbelio.kantar.feature.main.reward.voucher.redeem.RedeemVoucherFragment;
import com.valbelio.kantar.feature.main.setting.SettingFragment;
import com.valbelio.kantar.feature.main.setting.account.passwordchange.PasswordChangeFragment;
import com.valbelio.kantar.feature.main.setting.account.switchlogin.SwitchToEmailLoginFragment;
import com.valbelio.kantar.feature.main.setting.invite.InviteFriendFragment;
import com.valbelio.kantar.feature.main.shoppixonline.ShoppixOnlineFragment;
import com.valbelio.kantar.feature.main.survey.summary.SurveySummaryFragment;
import com.valbelio.kantar.feature.scanner.almostdone.ReceiptAlmostDoneFragment;
import com.valbelio.kantar.feature.scanner.survey.ReceiptSurveyFragment;
import com.valbelio.kantar.feature.waitlist.WaitlistSuccessDialog;

/**
 * Forwards a debounced click to the handler of the target selected by {@code type}.
 */
public final class ClickHandler extends DebouncingOnClickListener {
    /**
     * Selects the branch in doClick. Values 0 to 28 have their own case, and every other value,
     * negative ones included, goes to the default branch.
     */
    public final int type;
    /**
     * Held as Object and cast only when a click arrives, so a target of the wrong class for its
     * tag fails with a ClassCastException at click time, not at construction.
     */
    public final Object target;

    /**
     * Takes the target first and the tag second. The tag must match the target's class as listed
     * in doClick: for example, new ClickHandler(householdCountFragment, 28) later calls
     * onContinueClicked on that fragment.
     */
    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Runs only after the base class has let the click through its debounce, so taps that land
     * before it re-enables itself never reach these handlers.
     */
    @Override
    public final void doClick(View view) {
        // Every case calls exactly one handler and returns at once, so no case falls through into
        // the next.
        switch (this.type) {
            // Tags 0 and 8 both call a method named onButtonActionClicked, but on different
            // classes, so the tag, not the method name, decides which screen is reached.
            case 0:
                ((PasswordChangeFragment) this.target).onButtonActionClicked();
                return;
            case 1:
                ((ReceiptAlmostDoneFragment) this.target).onCloseNoticeButtonClick();
                return;
            case 2:
                ((HouseholdDetailsFragment) this.target).addChildToRoot();
                return;
            case 3:
                ((SwitchToEmailLoginFragment) this.target).onSubmitClicked();
                return;
            case 4:
                ((SettingFragment) this.target).onLogoutClicked();
                return;
            case 5:
                ((MainActivity) this.target).onButtonCameraScannerClick();
                return;
            case 6:
                ((ErrorLoggedOutActivity) this.target).onLogBackInButtonClicked();
                return;
            case 7:
                ((ScratchCardFragment) this.target).onEmptyViewButtonClicked();
                return;
            case 8:
                ((InviteFriendFragment) this.target).onButtonActionClicked();
                return;
            case 9:
                ((UpdateHHEarnerShopperDetailsFragment) this.target).onContinueClicked();
                return;
            // Tags 9, 10, 23 and 28 all call onContinueClicked on four separate classes, and only
            // the cast on each tag's branch tells them apart.
            case 10:
                ((UpdateHouseholdCountFragment) this.target).onContinueClicked();
                return;
            case 11:
                ((UpdateHouseholdDetailCountFragment) this.target).onNextClicked();
                return;
            case 12:
                ((UserDetailFragment) this.target).onPostcodeFindButtonClicked();
                return;
            // Tags 13 and 14 call the same-named onTokenCounterClick on two different voucher
            // classes.
            case 13:
                ((VouchersDynamicFragment) this.target).onTokenCounterClick();
                return;
            case 14:
                ((VouchersFragment) this.target).onTokenCounterClick();
                return;
            case 15:
                ((ReceiptSurveyFragment) this.target).onNextButtonClick();
                return;
            case 16:
                ((DynamicNavigationFragment) this.target).onBannerClicked();
                return;
            case 17:
                ((VoucherDynamicPagerFragment) this.target).onBannerClicked();
                return;
            case 18:
                ((ShoppixOnlineFragment) this.target).onEReceiptClicked();
                return;
            // This case and case 27 are the only ones that pass the clicked view on; every other
            // handler takes no arguments.
            case 19:
                ((VerifyShoppixAccountFragment) this.target).onCancelClicked(view);
                return;
            case 20:
                ((MyVoucherDetailsFragment) this.target).onClickGoTo();
                return;
            case 21:
                ((SurveySummaryFragment) this.target).onSurveySummaryAction();
                return;
            case 22:
                ((ReceiptListFragment) this.target).filtersClicked();
                return;
            case 23:
                ((EmploymentFragment) this.target).onContinueClicked();
                return;
            case 24:
                ((RedeemVoucherFragment) this.target).onButtonRedeemClick();
                return;
            case 25:
                ((RegistrationSuccessFragment) this.target).onGoToLoginButtonClicked();
                return;
            case 26:
                ((ReceiptChallengeSuccessFragment) this.target).onShowReceiptListClicked();
                return;
            case 27:
                ((WaitlistSuccessDialog) this.target).onLogoutClicked(view);
                return;
            case 28:
                ((HouseholdCountFragment) this.target).onContinueClicked();
                return;
            // Catches tag 29 and any value outside 0 to 28. A mistyped tag is not rejected but
            // sends the click to a HouseholdDetailCountFragment, and the cast fails if the target
            // is anything else.
            default:
                ((HouseholdDetailCountFragment) this.target).onNextClicked();
                return;
        }
    }
}
