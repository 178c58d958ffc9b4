/*
 * Ends the receipt challenge flow. The action button and showExitPrompt both post
 * ReceiptChallengeCompletedEvent. While the screen is resumed, onResume installs this fragment as
 * MainActivity's backPressHandler, and onPause removes it again.
 */
package com.valbelio.kantar.feature.main.receipt.challenge.success;

import butterknife.OnClick;

import app.main.event.SurveyDeliveryListener;
import app.main.home.ReceiptChallengeCompletedEvent;
import com.valbelio.kantar.feature.main.MainActivity;
import com.valbelio.kantar.shared.android.BaseFragment;
import com.kantarworldpanel.shoppix.R;

/**
 * Last screen of the receipt challenge flow; it has no presenter of its own.
 */
public class ReceiptChallengeSuccessFragment extends BaseFragment implements SurveyDeliveryListener {

    public static final int DEFAULT_CODE = 0;

    public ReceiptChallengeSuccessFragment() {}

    public ReceiptChallengeSuccessFragment(int code) {}

    @Override
    public int getFragmentViewId() {
        return R.layout.fragment_receipt_challenge_success;
    }

    @OnClick(R.id.receipt_challenge_success_action) public void onShowReceiptListClicked() {
        getEventBus().post(new ReceiptChallengeCompletedEvent());
    }

    @Override
    public void onPause() {
        // Cleared on pause so the activity no longer routes back presses to this fragment once
        // another screen is in front.
        super.onPause();
        if(getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).backPressHandler = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Title and up arrow are set again on every resume.
        getActivity().setTitle(R.string.app_title_receipts_challenge);
        showHomeAsUp();
        if(getActivity() != null && getActivity() instanceof MainActivity) {
            ((MainActivity) getActivity()).backPressHandler = this;
        }
    }

    /**
     * Posts the same completion event as the action button, so both ways out end the flow alike.
     */
    @Override
    public void showExitPrompt() {
        getEventBus().post(new ReceiptChallengeCompletedEvent());
    }
}
