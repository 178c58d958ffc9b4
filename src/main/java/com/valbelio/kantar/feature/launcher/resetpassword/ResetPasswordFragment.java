/*
 * Screen for requesting a password reset: one email field, an inline error label, an email error
 * label and a Done button. The presenter's streams drive the field's error styling and whether the
 * button is enabled. Tapping Done sends the typed email to the reset endpoint. The request's
 * subscribe, success, error and completion events are routed to presenter-bound handlers.
 */
package com.valbelio.kantar.feature.launcher.resetpassword;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.feature.launcher.resetpassword.webapi.model.ResetPasswordPayload;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.kantarworldpanel.shoppix.R;

import analytics.ResponseMapper;
import app.actions.DispatchAction;
import app.repository.ResetPasswordRepository;
import app.ui2.ResetPasswordResultHandler;
import app.ui2.ResetPasswordView;

public class ResetPasswordFragment extends BaseFragment implements ResetPasswordView {

    public static final int DEFAULT_MODE = 0;

    @BindView(R.id.reset_password_edit_text_email)
    EditText mEditTextEmail;

    @BindView(R.id.reset_password_error_email)
    TextView mErrorEmail;

    @BindView(R.id.reset_password_text_view_error)
    TextView mTextViewError;

    @BindView(R.id.reset_password_button_done)
    Button mButtonDone;

    public ResetPasswordFragment() {
    }

    /**
     * The mode argument is not stored, so both constructors build the same fragment.
     */
    public ResetPasswordFragment(int mode) {
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // An InputFilter also runs on text set in code, so this filter applies both to typing and
        // to the presenter's prefilled email.
        mEditTextEmail.setFilters(new InputFilter[]{filterXSSAttack});
    }

    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_reset_password;
    }

    @OnClick(R.id.reset_password_button_done)
    public void onButtonLoginClick() {
        // Clears any earlier not-found message so a new attempt starts without stale feedback.
        mTextViewError.setVisibility(View.GONE);
        String email = mEditTextEmail.getText().toString();
        ResetPasswordPresenter presenter = (ResetPasswordPresenter) getPresenter();
        // The first tap is what lets error styling appear: the presenter's combineLatest emits
        // nothing until this subject has produced a value.
        presenter.emailErrorSubject.onNext(Boolean.TRUE);
        ResetPasswordRepository repository = presenter.repository;
        ResetPasswordPayload payload = new ResetPasswordPayload(email);
        // The subscription is registered with the presenter rather than held here. The response is
        // mapped before the schedulers are applied. The doOnSubscribe handler runs when the
        // request starts, and the three subscribe handlers take success, error and completion.
        presenter.addSubscription(
                repository.apiClient.resetPassword(repository.getAPIMSubscriptionKey(), payload)
                        .flatMap(new ResponseMapper(9))
                        .compose(DefaultRxSchedulersApplier.applySchedulers())
                        .doOnSubscribe(new ResetPasswordResultHandler(presenter, 0))
                        .subscribe(
                                new ResetPasswordResultHandler(presenter, 1),
                                new ResetPasswordResultHandler(presenter, 2),
                                new DispatchAction(presenter, 7)));
    }

}
