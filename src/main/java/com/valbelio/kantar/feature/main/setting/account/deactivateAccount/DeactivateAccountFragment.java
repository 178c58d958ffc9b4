/*
 * Shows the account deactivation settings screen and sends the deactivation request once the user
 * confirms. Tapping deactivate opens ConfirmDeactivateDialogFragment, which uses the screen's
 * DeactivateAccountPresenter. If the dialog's presenter field is unset, it fetches the presenter
 * from its target fragment. The positive button shows the presenter's progress dialog and calls
 * deactivateAccount with the service token, the subscription key and an AccountPayload. The
 * response then passes through TokenStoringMapper and the default schedulers, and goes to two
 * ResponseConsumer instances, one for success (0) and one for errors (1). The presenter keeps the
 * subscription. Cancel only goes back.
 */
package com.valbelio.kantar.feature.main.setting.account.deactivateAccount;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.account.SwitchLoginService;
import app.account.TokenStoringMapper;
import app.deactivate.DeactivateAccountPresenter;
import app.deactivate.DeactivateAccountView;
import app.deactivate.ResponseConsumer;

import com.valbelio.kantar.feature.launcher.registration.webapi.model.AccountPayload;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserService;
import com.kantarworldpanel.shoppix.R;

public class DeactivateAccountFragment extends BaseFragment implements DeactivateAccountView {

    public static final int DEFAULT_VALUE = 0;

    /**
     * DeactivateAccountFragment_ViewBinding assigns this and sets it back to null on unbind.
     */
    @BindView(R.id.setting_account_button_deactivate) Button btn_deactivate;

    public DeactivateAccountFragment() {
    }

    @Override
    public final int getFragmentViewId() { return R.layout.fragment_deactivate_account; }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the title and up button are applied again
        // each time the screen returns to the foreground.
        getActivity().setTitle("Deactivate Account");
        showHomeAsUp();
    }

    @OnClick(R.id.setting_account_button_deactivate)
    public void onDeactivateAccountClicked() {
        DeactivateAccountPresenter presenter = (DeactivateAccountPresenter) getPresenter();
        // The dialog's presenter field is set before show(). The target fragment lets a recreated
        // dialog look the presenter up again.
        DialogFragment dialogFragment = new ConfirmDeactivateDialogFragment();
        ((ConfirmDeactivateDialogFragment) dialogFragment).presenter = presenter;
        // DEFAULT_VALUE (0) is the request code that goes with the target fragment.
        dialogFragment.setTargetFragment(this, DEFAULT_VALUE);
        // The tag names the dialog inside the fragment manager.
        dialogFragment.show(getFragmentManager(), "confirm_deactivate_dialog");
    }

    @OnClick(R.id.deactivate_cancel)
    public void onDeactiveCancelClicked() {
        // Cancel goes through the activity's normal back handling, the same path as the system
        // back button.
        getActivity().onBackPressed();
    }

    /**
     * The int argument is ignored; this builds the same empty fragment as the no-argument
     * constructor.
     */
    public DeactivateAccountFragment(int i) {
    }

    @SuppressLint("ValidFragment")
    public static class ConfirmDeactivateDialogFragment extends DialogFragment {

        /**
         * Only the code that creates the dialog sets this field, so a dialog the system rebuilds
         * with its no-argument constructor starts with it null.
         */
        public DeactivateAccountPresenter presenter;

        @Override
        public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // requestFeature works only before the window content is set, and the returned view
            // has not been added yet at this point.
            this.getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // attachToRoot is false because DialogFragment itself installs the returned view as
            // the dialog's content.
            View dialogView = inflater.inflate(R.layout.dialog_confirm_deactivation, container, false);
            // Binding attaches the debounced listeners to both confirm buttons.
            ButterKnife.bind(this, dialogView);
            return dialogView;
        }

        @OnClick(R.id.deactivation_confirm_button_positive)
        public void onPositiveButtonClicked() {
            this.dismiss();
            DeactivateAccountPresenter presenter = this.presenter;
            // Fallback for a rebuilt dialog; it needs a target fragment of type
            // DeactivateAccountFragment, or the cast or the call fails.
            if (presenter == null) {
                presenter = (DeactivateAccountPresenter) ((DeactivateAccountFragment) getTargetFragment()).getPresenter();
            }
            ((DeactivateAccountView) presenter.getView()).showProgressDialog();
            UserService userService = presenter.accountService;
            // The user's stored tokens are read before the request and passed to
            // TokenStoringMapper together with the flag 1.
            String accessToken = userService.getAccessToken();
            String refreshToken = userService.getRefreshToken();
            SwitchLoginService switchLoginService = presenter.analyticsTracker;
            AccountPayload payload = new AccountPayload("AccountDisabledByUser");
            String serviceAccessToken = switchLoginService.getAccessToken();
            String apimSubscriptionKey = switchLoginService.getAPIMSubscriptionKey();
            // Adding the subscription to the presenter ties the request's lifetime to the
            // presenter rather than to this dialog, which is already dismissed.
            presenter.addSubscription(switchLoginService.api.deactivateAccount(serviceAccessToken, apimSubscriptionKey, payload)
                    .flatMap(new TokenStoringMapper(switchLoginService, accessToken, refreshToken, 1))
                    .compose(DefaultRxSchedulersApplier.applySchedulers())
                    .subscribe(new ResponseConsumer(presenter, 0), new ResponseConsumer(presenter, 1)));
        }

        @OnClick(R.id.deactivation_confirm_button_negative)
        public void onNegativeButtonClicked() {
            // Only closes the dialog; no request is sent.
            this.dismiss();
        }
    }

}
