/*
 * An Action that stands in for several completion callbacks, chosen by kind, with code as an extra
 * integer. Kind 0 hides the progress dialog. When code is 8, it then continues to employment
 * details inside the demo section and to profile progress outside it. Kind 1 reports code to
 * onProfileUpdated. Any other kind stops the UploadHandler's service, using code as the start id.
 */
package app.demographic;

import com.valbelio.kantar.feature.demographic.DemographicPresenter;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.di.service.UserPrefs;

import app.receipt.upload.UploadHandler;

import io.reactivex.rxjava3.functions.Action;

public class DemographicRunAction implements Action {
    public final int           kind;
    /**
     * Its type depends on kind: DemographicPresenter for 0 and 1, UploadHandler otherwise. A
     * mismatch fails the cast in run.
     */
    public final Object        target;
    public final int           code;

    public DemographicRunAction(final int code, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.code = code;
    }

    @Override
    public void run() {
        final int code = this.code;
        switch (this.kind) {
            case 0: {
                final DemographicPresenter presenter = (DemographicPresenter)this.target;
                ((BaseActivity) presenter.getView()).hideProgressDialog();
                if (code == 8) {
                    if (((UserPrefs)presenter.serviceProvider).isDemoSection()) {
                        // 700 is the code DemographicStepConsumer kind 0 requires before it shows
                        // the employment fragment.
                        presenter.loadEmploymentDetails(700);
                    }
                    else {
                        presenter.loadProfileProgress();
                    }
                }
            } break;
            case 1: {
                ((DemographicPresenter)this.target).onProfileUpdated(code);
            } break;
            default: {
                final UploadHandler handler = (UploadHandler)this.target;
                // stopSelf(int) stops the service only if code is its most recent start id, so a
                // newer start request keeps it running.
                handler.service.stopSelf(code);
            } break;
        }
    }
}
