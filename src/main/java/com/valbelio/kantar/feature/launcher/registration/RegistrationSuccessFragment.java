/*
 * Shows the email the account was registered with; the go-to-login button pops back and then posts
 * a GoToLoginEvent on the event bus.
 */
package com.valbelio.kantar.feature.launcher.registration;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

import app.model.GoToLoginEvent;

public class RegistrationSuccessFragment extends BaseFragment {

    @BindView(R.id.registration_success_text_view_email)
    TextView mTextViewEmail;

    public RegistrationSuccessFragment() {
        // Empty constructor required for fragment subclasses
    }


    @Override
    public final int getFragmentViewId() {
        return R.layout.fragment_registration_success;
    }

    @Override
    public final void onFragmentViewCreated(View view, Bundle savedInstanceState) {
        // getArguments() must be set or this throws; the key is lower-case email, unlike the
        // upper-case keys RegistrationFragment reads, and a missing key leaves the text empty.
        String email = getArguments().getString("com.shoppix.email", null);
        mTextViewEmail.setText(email);
    }

    @OnClick(R.id.btn_go_to_login)
    public void onGoToLoginButtonClicked() {
        getActivity().onBackPressed();
        getEventBus().post(new GoToLoginEvent());
    }
}
