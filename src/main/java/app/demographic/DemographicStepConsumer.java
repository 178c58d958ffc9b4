/*
 * The Consumer counterpart of DemographicRunAction, with kind choosing the behaviour and code
 * carrying an extra integer. Kind 0 shows the employment fragment from a loaded model, but only
 * for code 700. Kind 1 makes the same code-8 and demo-section choice as DemographicRunAction kind
 * 0. Kind 2 forwards code to onProfileUpdated. Other kinds log an upload failure and stop the
 * service. Every presenter kind hides the progress dialog before acting.
 */
package app.demographic;

import android.util.Log;

import com.valbelio.kantar.feature.demographic.DemographicActivity;
import com.valbelio.kantar.feature.demographic.DemographicPresenter;
import com.valbelio.kantar.feature.demographic.model.EmploymentModel;
import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.valbelio.kantar.shared.di.service.UserPrefs;

import app.receipt.upload.UploadHandler;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * The meaning of code depends on kind. Kinds 0 to 2 take a DemographicPresenter target. Any other
 * kind takes an UploadHandler target, with value a Throwable and code the service start id.
 */
public class DemographicStepConsumer implements Consumer {
    public final int               kind;
    public final Object            target;
    public final int               code;

    public DemographicStepConsumer(final int code, final int kind, final Object target) {
        this.kind = kind;
        this.target = target;
        this.code = code;
    }

    @Override
    public void accept(final Object value) {
        final int code = this.code;
        switch (this.kind) {
            case 0: {
                // For any code other than 700, the dialog is still hidden but nothing is shown.
                final EmploymentModel model = (EmploymentModel)value;
                final DemographicPresenter presenter = (DemographicPresenter)this.target;
                ((BaseActivity) presenter.getView()).hideProgressDialog();
                if (code == 700) {
                    ((DemographicActivity) presenter.getView()).showEmploymentFragment(presenter.serviceProvider, model, 11);
                }
            } break;
            case 1: {
                // The loaded model is not used. Only code and the demo-section flag pick the next
                // step.
                final HouseholdModel model = (HouseholdModel)value;
                final DemographicPresenter presenter = (DemographicPresenter)this.target;
                ((BaseActivity) presenter.getView()).hideProgressDialog();
                if (code == 8) {
                    if (((UserPrefs)presenter.serviceProvider).isDemoSection()) {
                        presenter.loadEmploymentDetails(700);
                    }
                    else {
                        presenter.loadProfileProgress();
                    }
                }
            } break;
            case 2: {
                // A Void value can only be null, so only code matters here.
                final Void result = (Void)value;
                ((DemographicPresenter)this.target).onProfileUpdated(code);
            } break;
            default: {
                final Throwable error = (Throwable)value;
                final UploadHandler handler = (UploadHandler)this.target;
                // getMessage() may return null, which the string concatenation prints as "null".
                Log.e("UploadReceiptService", "Fatal error in upload service: " + error.getMessage());
                handler.service.stopSelf(code);
            } break;
        }
    }
}
