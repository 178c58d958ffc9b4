/*
 * Lists one inject method for the main activity and one for each screen shown inside it, grouped
 * by feature area: home, receipts, rewards, vouchers and notifications, surveys, settings and the
 * household profile. An implementer of this interface receives the concrete screen and fills its
 * dependencies, and each screen calls the overload that matches its own type.
 */
package com.valbelio.kantar.feature.main;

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
import com.valbelio.kantar.feature.main.offline.OfflineFragment;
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
import com.valbelio.kantar.feature.main.reward.voucher.home.bannerpages.DynamicNavigationFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.bannerpages.VoucherDynamicPagerFragment;
import com.valbelio.kantar.feature.main.reward.voucher.home.retailerpages.RetailerVouchersPageFragment;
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
import com.valbelio.kantar.feature.main.shoppixonline.ShoppixOnlineFragment;
import com.valbelio.kantar.feature.main.survey.SurveyListFragment;
import com.valbelio.kantar.feature.main.survey.delivery.SurveyDeliveryFragment;
import com.valbelio.kantar.feature.main.survey.detail.SurveyDetailFragment;
import com.valbelio.kantar.feature.main.survey.summary.SurveySummaryFragment;

public interface MainActivityComponent {
    /**
     * Java picks among these overloads by the argument's compile-time type, so each caller must
     * pass its own concrete class. A screen type with no overload here, and none for a supertype,
     * will not compile at the call site.
     */
    void inject(MainActivity target);

    // HOME

    void inject(HomeFragment target);

    // RECEIPT

    void inject(ReceiptListFragment target);

    /**
     * The receipt detail screen and both challenge steps each need their own entry, even though
     * they sit in nested packages of the receipt feature.
     */
    void inject(ReceiptDetailFragment target);

    void inject(ReceiptChallengeFragment target);

    void inject(ReceiptChallengeSuccessFragment target);

    // REWARDS

    void inject(RewardHomeFragment target);

    void inject(ScratchCardFragment target);

    void inject(PrizeDrawFragment target);

    void inject(PointHistoryFragment target);

    // VOUCHERS

    void inject(VouchersFragment target);

    /**
     * The dynamic pager, navigation and retailer page fragments come from subpackages of the
     * voucher home package, and each needs a separate method.
     */
    void inject(VoucherDynamicPagerFragment target);

    void inject(DynamicNavigationFragment target);

    void inject(RetailerVouchersPageFragment target);

    void inject(MyVoucherListFragment target);

    void inject(MyVoucherDetailsFragment target);

    void inject(RedeemVoucherFragment target);

    /**
     * The notification and iframe screens are listed under the voucher heading but come from the
     * notification package.
     */
    void inject(NotificationFragment target);

    void inject(IFrameFragment target);

    // SURVEYS
    void inject(SurveyListFragment target);
    void inject(SurveyDeliveryFragment target);
    void inject(SurveyDetailFragment target);
    void inject(SurveySummaryFragment target);

    // SETTINGS
    void inject(SettingFragment target);
    void inject(FaqFragment target);
    void inject(SettingsTutorialFragment target);
    void inject(SettingsVideosTutorialFragment target);
    void inject(SettingsVideosPlayFragment target);
    void inject(LegalViewerFragment target);
    void inject(SettingsTutorialMainFragment target);
    void inject(InviteFriendFragment target);
    void inject(SettingAccountFragment target);
    /**
     * RalraTiaFragment, like the other account screens, comes from a subpackage of
     * settings.account.
     */
    void inject(RalraTiaFragment target);
    void inject(PasswordChangeFragment target);
    void inject(EmailChangeFragment target);
    void inject(DeactivateAccountFragment target);
    void inject(ConfirmPasswordFragment target);
    void inject(DeleteAccountFragment target);
    void inject(ActiveEReceiptFragment target);
    void inject(SwitchToEmailLoginFragment target);

    //demographic profile
    void inject(UpdateHHEarnerShopperDetailsFragment target);
    void inject(UpdateHouseholdDetailCountFragment target);
    void inject(UpdateHouseholdCountFragment target);
    void inject(UpdateHouseholdAdultDetailsFragment target);
    void inject(UpdateHouseholdChildDetailsFragment target);
    void inject(UpdateHouseholdPetsFragment target);
    /**
     * HouseholdPetsUpdateFragment comes from a different package than UpdateHouseholdPetsFragment;
     * they are separate types, and each needs its own method.
     */
    void inject(HouseholdPetsUpdateFragment target);
    /**
     * From here the entries sit outside any heading and cover the offline, online, shelves and
     * dynamic voucher screens.
     */
    void inject(OfflineFragment target);
    void inject(ShoppixOnlineFragment target);
    void inject(ShelvesFragment target);
    /**
     * This parameter name differs from the rest but plays no part in choosing the overload; only
     * the type VouchersDynamicFragment does.
     */
    void inject(VouchersDynamicFragment dynamicfragment);
}
