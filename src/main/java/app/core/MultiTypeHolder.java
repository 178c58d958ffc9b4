/*
 * Adapts one object to four callback interfaces: search-box submissions, a provider of fresh
 * objects, confirm buttons in dialogs, and Facebook login results. When a search is submitted, the
 * selected receipt filters are turned into a parameter and sent with the query to the receipt list
 * presenter. When a dialog is confirmed, the holder either navigates back or checks household
 * members before posting a delete event. A successful Facebook login starts a connect-account or
 * token-validation request and registers the resulting subscription with the presenter, while a
 * cancelled or failed login only logs it and, for kind 13, logs out.
 */
package app.core;

import android.util.Log;

import androidx.appcompat.widget.SearchView;

import app.account.ApiCallMapper;
import app.account.SwitchLoginService;
import app.actions.DispatchAction;
import app.base2.DefaultPresenter;
import app.base2.ReceiptDetailImageModule;
import app.android.base.SharedAndroidBase;
import app.injection.AccountView;
import app.injection.SwitchToFacebookConsumer;
import app.login.LoginRemoteSource;
import app.placeholder.DialogOkListener;
import app.refreshprofile.RefreshProfilePresenter;
import app.registration.PlaceholderBase;
import app.tutorial.ErrorDialogListener;
import analytics.ResponseMapper;
import session.SessionBase;
import app.confirmpassword.ConfirmPasswordPresenter;
import app.confirmpassword.ConfirmPasswordView;
import app.confirmpassword.PresenterCallback;
import app.household.HouseholdPresenter;
import events.IndividualDeleteEvent;
import javax.inject.Provider;
import dialogs.DialogActionListener;

import com.valbelio.kantar.feature.main.receipt.ReceiptListFragment;
import com.valbelio.kantar.feature.main.receipt.detail.ReceiptDetailFragment;
import com.valbelio.kantar.feature.main.setting.account.SettingAccountFragment;
import com.valbelio.kantar.feature.main.setting.account.SettingPresenter;
import com.valbelio.kantar.feature.main.setting.account.confirmpassword.ConfirmPasswordFragment;
import com.valbelio.kantar.feature.main.setting.account.webapi.model.ConnectAccountRequest;
import com.valbelio.kantar.feature.main.setting.account.webapi.model.SwitchToFacebookRequest;
import com.valbelio.kantar.feature.refreshprofile.employmentsurvey.RefreshProfileEmploymentPresenter;
import com.valbelio.kantar.feature.refreshprofile.householdnew.RefreshHouseholdQuestionFragment;
import com.valbelio.kantar.feature.waitlist.WaitlistPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.webapi.profile.model.Individual;
import com.valbelio.kantar.shared.webapi.profile.model.Profile;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.kantarworldpanel.shoppix.R;


/**
 * One holder whose kind picks the role it plays in the shared callbacks. Each method casts target
 * to the type its kind expects, so calling a role's method on a holder built for another kind
 * throws ClassCastException. The library-internal roles that R8 had merged in (Tink keyset
 * handling, a WOTS+ public key, Glide stream reading and file encoding, a barcode writer, emoji
 * text helpers, small library factories) are cut (README, "Left out of the build").
 */
public final class MultiTypeHolder implements SearchView.OnQueryTextListener, Provider, DialogActionListener, FacebookCallback {
    // selects which role this instance plays in the shared callbacks
    public final int kind;
    /**
     * Object the active role works on; it must be non-null and of the type the running branch
     * casts it to.
     */
    public Object target;
    /**
     * Kind 0 has no case of its own, so every switch sends it to its default branch.
     */
    public static final int KIND_ZERO = 0;




    /**
     * Nothing is checked here; a mismatch between target and kind only shows when a callback runs.
     */
    public MultiTypeHolder(Object object, int kind) {
        this.target = object;
        this.kind = kind;
    }

    //#region General Methods

    @Override
    public boolean onQueryTextSubmit(String query) {
        String format;
        // A null or empty query does nothing, and the method still returns false.
        if (query != null && query.length() > 0) {
            ReceiptListFragment receiptListFragment = (ReceiptListFragment) target;
            // With no filters selected the filter parameter is null, so only the query narrows the
            // list.
            format = receiptListFragment.selectedFilters.size() > 0
                    ? ReceiptListFragment.toFilterParam(receiptListFragment.selectedFilters) : null;
            ((ReceiptListPresenter) receiptListFragment.getPresenter()).filterReceipts(format, query);
        }
        // Returning false lets SearchView run its default submit action after the listener.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String str) {
        // Throws NullPointerException on a null string; otherwise the change is ignored.
        str.getClass();
        return false;
    }

    private void emptyStepS() {

    }

    private void emptyStepT() {

    }

    private void emptyStepR() {

    }

    //#endregion

    @Override
    public Object get() {

        // Each call builds a new object. Every kind not listed falls through to the default branch
        // and gets a RefreshProfilePresenter. The cast and getClass() on target throw
        // ClassCastException or NullPointerException before anything is built.
        switch (kind) {
            case 11:
                ((DialogOkListener) target).getClass();
                return new PlaceholderBase();
            case 12:
                ((ErrorDialogListener) target).getClass();
                return new SessionBase();
            case 15:
                ((DialogOkListener) target).getClass();
                return new HouseholdPresenter();
            case 18:
                ((ErrorDialogListener) target).getClass();
                return new RefreshProfileEmploymentPresenter();
            case 22:
                ((ReceiptDetailImageModule) target).getClass();
                return new DefaultPresenter();
            case 24:
                ((DialogOkListener) target).getClass();
                return new SharedAndroidBase();
            default:
                ((DialogOkListener) target).getClass();
                return new RefreshProfilePresenter();
        }
    }

    @Override
    public void onConfirm() {
        // Kinds 16 and 19 navigate back. Every other kind runs the household-member deletion
        // check.
        switch (kind) {
            case 16:
                ((ReceiptDetailFragment) target).getActivity().onBackPressed();
                return;
            case 19:
                WaitlistPresenter presenter = (WaitlistPresenter) this.target;
                // If the presenter has no activity, the confirm does nothing.
                if (presenter.getActivity() != null) {
                    presenter.getActivity().onBackPressed();
                    break;
                }
                break;
            default:
                RefreshHouseholdQuestionFragment refreshHouseholdQuestionFragment = (RefreshHouseholdQuestionFragment) target;
                Profile profile = ((RefreshProfilePresenter) refreshHouseholdQuestionFragment.getPresenter()).profile;
                for (Individual obj : profile.getIndividuals()) {
                    // Deletion is blocked when any member other than the app user is the main
                    // shopper or the chief income earner. For example, with app user A and main
                    // shopper B, finding B shows the dialog and returns.
                    if (!profile.getAppUser().equals(obj.getId()) && (obj.getId().equals(profile.getMainShopper()) || obj.getId().equals(profile.getChiefIncomeEarner()))) {
                        refreshHouseholdQuestionFragment.showGenericMessageDialog(null, refreshHouseholdQuestionFragment.getString(R.string.error_household_delete_main_shopper_error), refreshHouseholdQuestionFragment.getString(android.R.string.ok), null, null);
                        return;
                    }
                }
                // Reached only when no blocking member was found.
                refreshHouseholdQuestionFragment.getEventBus().post(new IndividualDeleteEvent(null, false, true));
                break;
        }
    }

    @Override
    public void onCancel() {
        // Kind 13 also ends the SDK login session; every other kind only logs the cancel.
        switch (kind) {
            case 13:
                LoginManager.getInstance().logOut();
                Log.e("Acc", "cancel");
                return;
            default:
                Log.e("FacebookAcc", "cancel");
                return;
        }
    }

    @Override
    public void onError(FacebookException facebookException) {
        // Failures are handled the same way as a cancel: logged, and for kind 13 the session is
        // logged out. The exception itself is not used.
        switch (kind) {
            case 13:
                LoginManager.getInstance().logOut();
                Log.e("Acc", "on error");
                return;
            default:
                Log.e("FacebookAcc", "on error");
                return;
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Both branches expect the result to be a LoginResult and log out of the SDK before using
        // it. The token comes from that result object, not from the current session.
        switch (kind) {
            case 13:
                Log.e("FacebookAcc", "success");
                LoginManager.getInstance().logOut();
                SettingPresenter settingPresenter = (SettingPresenter) ((SettingAccountFragment) target).getPresenter();
                String token = ((LoginResult) o).getAccessToken().getToken();
                ((AccountView) settingPresenter.getView()).showProgressDialog();
                // The provider name and the token are filled in; the remaining two fields are left
                // null.
                ConnectAccountRequest connectAccountRequest = new ConnectAccountRequest("facebook", token, null, null);
                SwitchLoginService switchLoginService = settingPresenter.view;
                String accessToken = switchLoginService.getAccessToken();
                // An error from connectAccount is passed to the nested ApiCallMapper pair instead
                // of going straight to the subscriber. Schedulers are applied, then consumers 0
                // and 1 of SwitchToFacebookConsumer take success and error, and DispatchAction 4
                // takes completion. The subscription is handed to the presenter through
                // addSubscription.
                settingPresenter.addSubscription(switchLoginService.api.connectAccount(accessToken, switchLoginService.getAPIMSubscriptionKey(), connectAccountRequest).onErrorResumeNext(new ApiCallMapper(switchLoginService, new ApiCallMapper(switchLoginService, connectAccountRequest, 0), 2)).compose(DefaultRxSchedulersApplier.applySchedulers()).subscribe(new SwitchToFacebookConsumer(settingPresenter, 0), new SwitchToFacebookConsumer(settingPresenter, 1), new DispatchAction(settingPresenter, 4)));
                return;
            default:
                Log.e("FacebookAcc", "success");
                LoginManager.getInstance().logOut();
                ConfirmPasswordPresenter confirmPasswordPresenter = (ConfirmPasswordPresenter) ((ConfirmPasswordFragment) target).getPresenter();
                String token2 = ((LoginResult) o).getAccessToken().getToken();
                ((ConfirmPasswordView) confirmPasswordPresenter.getView()).showProgressDialog();
                LoginRemoteSource loginRemoteSource = confirmPasswordPresenter.loginRemoteSource;
                // Throws NullPointerException here if the presenter has no remote source, before
                // any request object is built.
                loginRemoteSource.getClass();
                SwitchToFacebookRequest switchToFacebookRequest = new SwitchToFacebookRequest(token2);
                String accessToken2 = loginRemoteSource.getAccessToken();
                // The validation response goes through ResponseMapper 5 before error recovery and
                // schedulers. PresenterCallback 3 receives success and 4 receives errors. Unlike
                // kind 13, no completion action is passed.
                confirmPasswordPresenter.addSubscription(loginRemoteSource.apiClient.validateFacebookAccessToken(accessToken2, loginRemoteSource.getAPIMSubscriptionKey(), switchToFacebookRequest).flatMap(new ResponseMapper(5)).onErrorResumeNext(new ApiCallMapper(loginRemoteSource, new ApiCallMapper(loginRemoteSource, switchToFacebookRequest, 6), 2)).compose(DefaultRxSchedulersApplier.applySchedulers()).subscribe(new PresenterCallback(confirmPasswordPresenter, 3), new PresenterCallback(confirmPasswordPresenter, 4)));
                return;
        }
    }

}
