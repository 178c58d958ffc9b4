/*
 * Completion callback for a demographic save. It first hides the progress dialog. On success it
 * leaves demo-section mode and reloads profile progress; on failure it closes the activity with a
 * DetachEvent.
 */
package app.demographic;

import com.valbelio.kantar.feature.demographic.DemographicActivity;
import com.valbelio.kantar.feature.demographic.DemographicPresenter;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.di.service.UserPrefs;

import events.DetachEvent;

import io.reactivex.rxjava3.functions.Action;

public class DemographicCompleteAction implements Action {
    public final DemographicPresenter  presenter;
    public final boolean               success;

    public DemographicCompleteAction(final DemographicPresenter presenter, final boolean success) {
        this.presenter = presenter;
        this.success = success;
    }

    @Override
    public void run() {
        final DemographicPresenter p = this.presenter;
        ((BaseActivity) p.getView()).hideProgressDialog();
        final boolean success = this.success;
        // Clearing the demo-section flag makes later isDemoSection checks, such as those in
        // DemographicRunAction, DemographicStepConsumer and DemographicResultConsumer kind 13,
        // take their non-demo path.
        if (success) {
            ((UserPrefs)p.serviceProvider).setDemoSection(false);
            p.loadProfileProgress();
        }
        else if (!success) {
            ((DemographicActivity) p.getView()).finishWithEventType(DetachEvent.class);
        }
    }
}
