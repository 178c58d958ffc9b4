/*
 * Side-effect callbacks for Rx streams, with the mode chosen at construction. Mode 2 logs a failed
 * token refresh to analytics. Mode 3 clears the shared refresh observable once a refresh response
 * arrives. Modes 4 and 5 print a stack trace. Mode 6 reloads the receipt list after a fully
 * cleaned upload. Each mode casts the value to its own type, so a consumer must be attached to a
 * stream of that type.
 */
package app.errors;

import android.util.Log;

import com.valbelio.kantar.feature.launcher.registration.webapi.model.ReactivationResponse;
import com.valbelio.kantar.feature.main.receipt.ReceiptListFragment;
import com.valbelio.kantar.feature.main.receipt.ReloadReceiptsRunnable;
import com.valbelio.kantar.feature.scanner.uploadservice.UploadReceiptService;
import com.valbelio.kantar.shared.android.push.ShoppixMessagingService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;
import com.valbelio.kantar.shared.webapi.model.RefreshTokenResponse;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicInteger;

import app.bridge.DispatchingCallback;
import results.UploadResult;
import app.analytics.Analytics;

public final class ResultConsumer implements Consumer {
    public final int mode;

    public ResultConsumer(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object value) {
        int mode = this.mode;
        switch (mode) {
            case 0:
                Void none = (Void) value;
                AtomicInteger counter = ShoppixMessagingService.notificationCounter;
                break;
            case 1:
                Throwable error = (Throwable) value;
                AtomicInteger counter2 = ShoppixMessagingService.notificationCounter;
                break;
            case 2:
                Throwable error2 = (Throwable) value;
                // The message may be null. HashMap accepts a null value, so the event is still
                // logged with it.
                String message = error2.getMessage();
                HashMap<String, String> parameters = new HashMap<>();
                parameters.put("error", message);
                Analytics.logEvent("event_refresh_token_logout_failed", parameters);
                break;
            case 3:
                RefreshTokenResponse refreshTokenResponse = (RefreshTokenResponse) value;
                // The response itself is not read. Its arrival is the only signal used.
                AuthenticatedWebApi.clearRefreshObservable();
                break;
            case 4:
                Throwable error3 = (Throwable) value;
                error3.printStackTrace();
                break;
            case 5:
                Throwable error4 = (Throwable) value;
                error4.printStackTrace();
                break;
            case 6:
                UploadResult result = (UploadResult) value;
                String sessionId = (String) result.sessionId;
                Boolean result2 = (Boolean) result.cleaned;
                // cleaned has three states. Null means cleanup is incomplete and only a log line
                // is written; true reloads the receipt list; false does nothing.
                if (result2 == null) {
                    DispatchingCallback callback = UploadReceiptService.appComponent;
                    Log.e("UploadReceiptService", "Upload not fully cleaned up for receipt [sessionId=" + sessionId + "]. Will retry later...");
                } else if (result2) {
                    DispatchingCallback callback = UploadReceiptService.appComponent;
                    // When appComponent is null, no receipt list is reached and the reload is
                    // skipped.
                    if (callback != null) {
                        // Reload the receipt list on the UI thread once the upload is done
                        ReceiptListFragment fragment = (ReceiptListFragment) callback.target;
                        // A detached fragment has no activity, so the reload is skipped in that
                        // case.
                        if (fragment.getActivity() != null) {
                            fragment.getActivity().runOnUiThread(new ReloadReceiptsRunnable(fragment));
                        }
                    }
                } else {
                    DispatchingCallback callback = UploadReceiptService.appComponent;
                }
                break;
            case 7:
                Throwable throwable = (Throwable) value;
                String message2 = throwable.getMessage();
                break;
            default:
                ReactivationResponse reactivationResponse = (ReactivationResponse) value;
                break;
        }
    }
}
