package app.refreshprofile.demographic;

import android.content.Intent;
import android.view.View;

import com.valbelio.kantar.feature.refreshprofile.RefreshProfileActivity;
import com.valbelio.kantar.feature.scanner.ScannerActivity;

import app.main.home.OpenVoucherEvent;
import app.main.home.ReceiptChallengeCompletedEvent;
import app.rewards.OpenRewardsEvent;

/**
 * Buttons of the profile refresh screen. The bottom bar: 0 receipts, 1 camera, 2 rewards and
 * 3 surveys; the offline panel: 4 get snapping (camera) and 5 retry. The tab buttons close the
 * screen with the event that the main screen opens the tab for.
 */
public final class OfflineButtonClickListener implements View.OnClickListener {
    public final RefreshProfileActivity activity;
    public final int action;

    public OfflineButtonClickListener(RefreshProfileActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finishWithResult(ReceiptChallengeCompletedEvent.class);
                return;
            case 2:
                activity.finishWithResult(OpenRewardsEvent.class);
                return;
            case 3:
                activity.finishWithResult(OpenVoucherEvent.class);
                return;
            case 5:
                // The offline panel gives way to the form again and the profile is reloaded.
                activity.mConnectionErrorView.setVisibility(View.GONE);
                activity.mFragmentContainer.setVisibility(View.VISIBLE);
                ((RefreshDemographicPresenter) activity.presenter).loadProfile();
                return;
            default:
                // 1 and 4: the scanner result comes back with request code 1004.
                activity.startActivityForResult(new Intent(activity, ScannerActivity.class), 1004);
        }
    }
}
