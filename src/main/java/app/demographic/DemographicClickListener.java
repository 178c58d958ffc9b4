/*
 * Handles taps on the demographic screen, choosing the behaviour by an action number fixed at
 * construction. Actions 0, 1, 3 and 4 close the activity with a specific event type. Actions 2 and
 * 5 open the scanner for a result with request code 1004, which the activity's onActivityResult
 * must match. Any other number asks the presenter to finish the demographic flow.
 */
package app.demographic;

import android.content.Intent;
import android.view.View;

import com.valbelio.kantar.feature.demographic.DemographicActivity;
import com.valbelio.kantar.feature.demographic.DemographicPresenter;
import com.valbelio.kantar.feature.scanner.ScannerActivity;

import logger.Logger;
import events.DetachEvent;
import app.rewards.OpenRewardsEvent;
import app.main.home.OpenVoucherEvent;
import app.main.home.ReceiptChallengeCompletedEvent;
import logging.LoggerHolder;

public class DemographicClickListener implements View.OnClickListener {
    public final int                   action;
    public final DemographicActivity   activity;

    public DemographicClickListener(final DemographicActivity activity, final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        final DemographicActivity activity = this.activity;
        switch (this.action) {
            case 0: {
                final int no_value = DemographicActivity.NO_VALUE;
                activity.finishWithEventType(ReceiptChallengeCompletedEvent.class);
            } break;
            case 1: {
                final int no_value2 = DemographicActivity.NO_VALUE;
                activity.finishWithEventType(DetachEvent.class);
            } break;
            case 2: {
                final int no_value3 = DemographicActivity.NO_VALUE;
                // The log tag is set before the debug call so the entry is filed under this
                // activity's tag.
                LoggerHolder.setLogTag(activity.logTag());
                Logger.debug();
                activity.startActivityForResult(new Intent(activity, ScannerActivity.class), 1004);
            } break;
            case 3: {
                final int no_value4 = DemographicActivity.NO_VALUE;
                activity.finishWithEventType(OpenRewardsEvent.class);
            } break;
            case 4: {
                final int no_value5 = DemographicActivity.NO_VALUE;
                activity.finishWithEventType(OpenVoucherEvent.class);
            } break;
            case 5: {
                final int no_value6 = DemographicActivity.NO_VALUE;
                // Reaches the activity through the presenter's view rather than the stored field.
                // This needs the presenter to have a view attached, and that view must be a
                // DemographicActivity or the cast fails.
                final DemographicActivity hostActivity = (DemographicActivity)(DemographicView)((DemographicPresenter)activity.presenter)
                        .getView();
                LoggerHolder.setLogTag(hostActivity.logTag());
                Logger.debug();
                hostActivity.startActivityForResult(new Intent(hostActivity, ScannerActivity.class), 1004);
            } break;
            // Covers every action number other than 0 to 5.
            default: {
                final int no_value7 = DemographicActivity.NO_VALUE;
                ((DemographicPresenter)activity.presenter).finishDemographics();
            } break;
        }
    }
}
