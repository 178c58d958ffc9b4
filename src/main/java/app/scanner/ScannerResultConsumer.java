/*
 * One RxJava Consumer serves several ScannerPresenter callbacks, picked by action code. Code 0
 * shows stitching progress on subscribe, 1 and 2 handle stitch success and failure, and 3 stores a
 * fetched household and opens the survey. Any other code, such as the 4 that fetchHousehold uses,
 * passes the Throwable to the presenter's error handler.
 */
package app.scanner;

import android.util.Log;

import com.valbelio.kantar.feature.demographic.model.HouseholdModel;
import com.valbelio.kantar.feature.scanner.ScannerActivity;
import com.valbelio.kantar.shared.android.BaseActivity;
import com.kantarworldpanel.shoppix.R;

import io.reactivex.rxjava3.functions.Consumer;

public final class ScannerResultConsumer implements Consumer {

    public final int action;
    public final ScannerPresenter presenter;

    public ScannerResultConsumer(ScannerPresenter presenter, int action) {
        this.action = action;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object param) {
        switch (action) {
            case 0: {
                ((BaseActivity) presenter.getView()).showProgressDialog(R.string.app_progress_stitching);
                break;
            }
            case 1: {
                presenter.logTag();
                Thread.currentThread().getName();
                presenter.logTag();

                ScannerActivity ma = (ScannerActivity) presenter.getView();
                // The review takes the pending retake index before the retake state is cleared, so
                // later reviews show without it.
                ma.showReviewFragment(presenter.pendingIndex);
                ((BaseActivity) presenter.getView()).hideProgressDialog();

                if (presenter.retakePending) {
                    presenter.pendingIndex = null;
                    presenter.retakePending = false;
                }
                break;
            }
            case 2: {
                final Throwable error = (Throwable) param;
                presenter.logTag();
                Thread.currentThread().getName();
                Log.e(presenter.logTag(), "Error stitching file", error);

                ((BaseActivity) presenter.getView()).hideProgressDialog();

                final ScannerActivity ma = (ScannerActivity) presenter.getView();
                // Warning dialog type 1 selects the stitch error layout.
                new ScannerWarningDialog(ma.getEventBus(), 1).show(ma.getFragmentManager(), "stitch_error_dialog");
                break;
            }
            case 3: {
                final HouseholdModel household = (HouseholdModel) param;
                // Caching the household means showSurvey uses it instead of reading the stored
                // copy.
                presenter.household = household;
                ((BaseActivity) presenter.getView()).hideProgressDialog();
                presenter.showSurvey();
                break;
            }
            default: {
                presenter.errorHandler.handleError((Throwable) param);
            }
        }
    }
}
