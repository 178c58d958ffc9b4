/*
 * Maps one upload-chain result for a receipt to the next Observable, with the branch chosen by the
 * step fixed at construction. Steps 0 and 1 take a Throwable, report it to analytics and logcat,
 * and recover by emitting the receipt; step 2 and every other step take a Retrofit Response and
 * emit the receipt only on success.
 */
package app.receipt.upload;

import android.util.Log;

import app.analytics.Analytics;

import receiptmodel.ReceiptRecord;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import retrofit2.Response;

public final class ReceiptResponseFunction implements Function {

    public final int step;
    public final ReceiptRecord receipt;

    public ReceiptResponseFunction(ReceiptRecord receipt, int i) {
        this.step = i;
        this.receipt = receipt;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object result) {
        // step also fixes the input type, so an input of another type throws ClassCastException at
        // the cast.
        switch (step) {
            case 0: {
                Throwable error = (Throwable) result;
                Analytics.logError("Error submitting receipt survey: " + error.getMessage());
                Log.e("UploadReceiptService", "Error submitting receipt survey: " + error.getMessage());
                return Observable.just(receipt);
            }
            case 1: {
                Throwable error = (Throwable) result;
                Analytics.logError("Error creating receipt: " + error.getMessage());
                Log.e("UploadReceiptService", "Error creating receipt: " + error.getMessage());
                Log.e("UploadReceiptService", "Error creating receipt [sessionId=" + receipt.getSessionId() + "]",
                        error);
                return Observable.just(receipt);
            }
            case 2: {
                Response response = (Response) result;
                // isSuccessful means a 2xx code; a 500 becomes an error whose message ends "code:
                // 500".
                return response.isSuccessful() ? Observable.just(receipt)
                        : Observable.error(new Throwable("Survey failed, code: " + response.code()));
            }
            // Any unmatched step, negative ones included, lands here.
            default: {
                Response response = (Response) result;
                return response.isSuccessful() ? Observable.just(receipt)
                        : Observable.error(new Throwable("Retry failed, code: " + response.code()));
            }
        }
    }
}
