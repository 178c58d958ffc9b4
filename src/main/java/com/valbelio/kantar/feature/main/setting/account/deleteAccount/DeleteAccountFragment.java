package com.valbelio.kantar.feature.main.setting.account.deleteAccount;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.account.SwitchLoginService;
import app.account.TokenStoringMapper;
import app.reactivation2.ReactivationPresenter;
import app.reactivation2.ReactivationResponseConsumer;
import app.reactivation2.ReactivationView;

import com.valbelio.kantar.feature.launcher.registration.webapi.model.AccountPayload;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserService;
import com.kantarworldpanel.shoppix.R;

/**
 * This class is responsible for displaying the Delete Account page under the Account Setting tab.
 */
public class DeleteAccountFragment extends BaseFragment implements ReactivationView {

    public static final int DEFAULT_VALUE = 0;

    public DeleteAccountFragment() {
    }

    //region View setup methods

    /**
     * Returns the layout file id to the super class.
     */
    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_delete_account;
    }

    /**
     * This method is called after a view is created. It does nothing.
     */
    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    }

    /**
     * Sets the title of the activity to "Delete Account" and shows the "up" button on the action bar.
     */
    @Override
    public final void onResume() {
        super.onResume();
        getActivity().setTitle("Delete Account");

        // show up button on the action bar
        showHomeAsUp();
    }

    //endregion

    //region Button - OnClick listeners

    /**
     * When the user presses the delete account button, it shows a dialog asking the user to
     * confirm deleting the account.
     */
    @OnClick(R.id.setting_account_button_delete)
    public void onDeactivateAccountClicked() {
        // getPresenter() must return a ReactivationPresenter, or this cast throws
        // ClassCastException.
        ReactivationPresenter presenter = (ReactivationPresenter) getPresenter();
        ConfirmDeleteMyAccountDialogFragment confirmDialog = new ConfirmDeleteMyAccountDialogFragment();
        // This must be set before show(), because onDeleteAccountButtonClicked reads the presenter
        // from this field, or from the target fragment once the dialog is recreated.
        confirmDialog.presenter = presenter;
        confirmDialog.setTargetFragment(this, DEFAULT_VALUE);
        confirmDialog.show(getFragmentManager(), "confirm_delete_dialog");
    }

    /**
     * Handles when user presses the cancel button and closes the delete account page.
     */
    @OnClick(R.id.delete_cancel)
    public void onDeleteCancelClicked() {
        // Cancel acts like the back button, so the activity's back handling decides where the user
        // goes.
        this.getActivity().onBackPressed();
    }

    //endregion

    public DeleteAccountFragment(int i) {
    }

    /**
     * A dialog that asks the user to confirm that they intend to delete their account.
     */
    @SuppressLint("ValidFragment")
    public static class ConfirmDeleteMyAccountDialogFragment extends DialogFragment {

        //region Variable - Presenter

        public ReactivationPresenter presenter;

        //endregion

        //region Variable initializing - Dialog set-up

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // A window feature must be requested before content is added, so this comes before the
            // layout is inflated.
            this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            View dialogView = inflater.inflate(R.layout.dialog_delete_account, container, false);
            ButterKnife.bind(this, dialogView);
            return dialogView;
        }

        //endregion

        //region Button - OnClick listeners

        /**
         * Shows the progress dialog and sends the request to delete the account.
         */
        @OnClick(R.id.delete_confirm_button_delete_account)
        public void onDeleteAccountButtonClicked() {
            // The confirm dialog closes first, and the presenter's progress dialog then covers the
            // request.
            this.dismiss();
            ReactivationPresenter presenter = this.presenter;
            if (presenter == null) {
                presenter = (ReactivationPresenter) ((DeleteAccountFragment) getTargetFragment()).getPresenter();
            }
            ((ReactivationView) presenter.getView()).showProgressDialog();
            // These UserService tokens are captured before the request and only handed to
            // TokenStoringMapper. The request itself uses the SwitchLoginService token and
            // subscription key.
            UserService userService = presenter.userService;
            String accessToken = userService.getAccessToken();
            String refreshToken = userService.getRefreshToken();
            SwitchLoginService switchLoginService = presenter.reactivationRepository;
            // "Deleted" is the reason sent with this request. Deactivation sends
            // "AccountDisabledByUser" instead.
            AccountPayload payload = new AccountPayload("Deleted");
            String serviceAccessToken = switchLoginService.getAccessToken();
            String apimSubscriptionKey = switchLoginService.getAPIMSubscriptionKey();
            // TokenStoringMapper gets 0 here, where the deactivate flow passes 1. The consumer
            // tagged 0 receives results and the one tagged 1 receives errors.
            presenter.addSubscription(switchLoginService.api.deleteAccount(serviceAccessToken, apimSubscriptionKey, payload)
                    .flatMap(new TokenStoringMapper(switchLoginService, accessToken, refreshToken, 0))
                    .compose(DefaultRxSchedulersApplier.applySchedulers())
                    .subscribe(new ReactivationResponseConsumer(presenter, 0), new ReactivationResponseConsumer(presenter, 1)));
        }

        /**
         * When the user presses the negative button, close the dialog.
         */
        @OnClick(R.id.delete_confirm_button_negative)
        public void onNegativeButtonClicked() {
            this.dismiss();
        }

        //endregion
    }

    @SuppressLint("ValidFragment")
    public static abstract class ConfirmLogoutDialogFragment extends DialogFragment {
    }
}
