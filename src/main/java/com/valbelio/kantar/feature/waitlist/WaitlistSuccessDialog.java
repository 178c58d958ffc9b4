/*
 * Shows the pre-registration layout as a dialog without a title bar that back presses and outside
 * taps cannot close. Its one bound button is the way to dismiss it.
 */
package com.valbelio.kantar.feature.waitlist;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kantarworldpanel.shoppix.R;

public class WaitlistSuccessDialog extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window.requestFeature must be called before content is added to the window, so it comes
        // before inflating and returning the view.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View view = inflater.inflate(R.layout.dialog_pre_registration, container, false);
        ButterKnife.bind(this, view);

        //User should not be able to cancel the dialog
        setCancelable(false);
        return view;
    }

    @OnClick(R.id.btnLogout)
    public void onLogoutClicked(View view) {
        // Cancelling is disabled, so this handler is the dialog's exit path.
        getDialog().dismiss();
    }
}
