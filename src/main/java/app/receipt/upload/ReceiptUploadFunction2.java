/*
 * Records each stage of a receipt upload in the Realm database reached through the stored
 * UploadHandler, with the stage chosen by the step given to the constructor. Steps 0, 2 and 3 and
 * the default branch take a success result (image container, survey result, anything,
 * create-receipt response), while steps 1 and 4 take a Throwable and raise the retry count or
 * reset upload state. Every branch returns Observable.just with the stored receipt, so errors are
 * absorbed and the chain keeps emitting. Each write runs between handler.realm.beginTransaction
 * and commitTransaction, so apply must run on the thread that owns that Realm.
 */
package app.receipt.upload;

import android.util.Log;

import app.bridge.DispatchingCallback;
import app.analytics.Analytics;

import receiptmodel.ReceiptImageRecord;
import receiptmodel.ReceiptRecord;

import com.valbelio.kantar.feature.scanner.uploadservice.UploadReceiptService;
import com.valbelio.kantar.feature.scanner.webapi.model.CreateReceiptResponse;
import com.valbelio.kantar.feature.scanner.webapi.model.ImageContainerResponse;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import dates.DateFormats;

import org.joda.time.DateTime;

public final class ReceiptUploadFunction2 implements Function {

    /**
     * Chooses the branch in apply and so which type result is cast to.
     */
    public final int step;
    /**
     * Supplies the shared realm field used for every transaction here.
     */
    public final UploadHandler handler;
    public final ReceiptRecord receipt;

    public ReceiptUploadFunction2(UploadHandler handler, ReceiptRecord receipt, int i) {
        this.step = i;
        this.handler = handler;
        this.receipt = receipt;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object result) {
        switch (step) {
            case 0: {
                ImageContainerResponse response = (ImageContainerResponse) result;
                // A null response skips all writes, so the receipt keeps whatever container values
                // it had.
                if (response == null) {
                    Log.e("UPLOAD", "Error getting image container [sessionId=" + receipt.getSessionId()
                            + "] response is null");
                    return Observable.just(receipt);
                }
                // Writes to the receipt and its images sit between beginTransaction and
                // commitTransaction. Keep any new setter inside that pair.
                handler.realm.beginTransaction();
                receipt.setContainerUrl(response.getImageUploadUrl());
                receipt.setContainerToken(response.getSasToken());
                // The upload date is the current local time formatted with DateFormats.DATE_TIME.
                receipt.setUploadDate(new DateTime().toString(DateFormats.DATE_TIME));
                // Each image's blob URL is cleared in the same transaction that stores the new
                // container URL and token.
                for (ReceiptImageRecord image : receipt.getImages()) {
                    image.setBlobUrl(null);
                }
                handler.realm.commitTransaction();
                Log.e("UploadReceiptService", "getImageContainer Task is Completed");
                return Observable.just(receipt);
            }
            case 1: {
                Throwable error = (Throwable) result;
                Analytics.logError("Error getting image container: " + error.getMessage());
                Log.e("UploadReceiptService", "Error getting image container: " + error.getMessage());
                // Only a RetrofitException carries an HTTP response: a 404 deletes the receipt
                // through UploadHandler.deleteReceipt, which uses its own default Realm and
                // transaction, while any other code, and any non-HTTP error in the else branch,
                // adds one to the retry count, e.g. 2 becomes 3.
                if (error instanceof RetrofitException) {
                    if (((RetrofitException) error).getResponse().code() != 404) {
                        handler.realm.beginTransaction();
                        receipt.setRetryCount(receipt.getRetryCount() + 1);
                        handler.realm.commitTransaction();
                    } else {
                        // the image container no longer exists, drop the receipt
                        UploadHandler.deleteReceipt(receipt.getReceiptId());
                    }
                    Log.e("UploadReceiptService", "Error getting image container [sessionId="
                            + receipt.getSessionId() + "]", error);
                } else {
                    handler.realm.beginTransaction();
                    receipt.setRetryCount(receipt.getRetryCount() + 1);
                    handler.realm.commitTransaction();
                    Log.e("UploadReceiptService", "Error getting image container [sessionId="
                            + receipt.getSessionId() + "]", error);
                }
                return Observable.just(receipt);
            }
            case 2:
                // Any non-null result counts as success; the survey is marked sent on the stored
                // receipt, not on the result object.
                if ((ReceiptRecord) result != null) {
                    handler.realm.beginTransaction();
                    receipt.markSurveySent();
                    handler.realm.commitTransaction();
                    receipt.getReceiptId();
                    receipt.getSurveyAnswer();
                    Log.e("UploadReceiptService", "sendReceiptSurvey Task is Completed");
                }
                return Observable.just(receipt);
            case 3: {
                String.format("updateReceiptImages() -> flatMap [thread=%S]", Thread.currentThread().getName());
                // The result is ignored: reaching this step alone sets imagesUpdated to true.
                handler.realm.beginTransaction();
                receipt.setImagesUpdated(true);
                handler.realm.commitTransaction();
                Log.e("UploadReceiptService", "updateReceiptImages Task is Completed");
                return Observable.just(receipt);
            }
            case 4: {
                Throwable error = (Throwable) result;
                // The transaction opens before the error is inspected and is committed after the
                // try block, so it closes even when reading the error body fails.
                handler.realm.beginTransaction();
                Analytics.logError("Exception updateReceiptImages: " + error.getMessage());
                Log.e("UploadReceiptService", "Exception updateReceiptImages: " + error.getMessage());
                if (error instanceof RetrofitException) {
                    RetrofitException retrofitException = (RetrofitException) error;
                    try {
                        // Unknown JSON fields are ignored, so only the fields StatusErrorResponse
                        // maps are needed to read the status code.
                        ObjectMapper mapper = new ObjectMapper();
                        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                        StatusErrorResponse response = mapper.readValue(
                                retrofitException.getResponse().errorBody().byteStream(),
                                StatusErrorResponse.class);
                        // The retry count rises only once the error body has parsed; a parse
                        // failure leaves it unchanged.
                        receipt.setRetryCount(receipt.getRetryCount() + 1);
                        // DUPLICATE_FILENAMES counts as the images already being updated; status
                        // codes other than the two named ones only raise the retry count.
                        if (response.getStatusCode().equals("DUPLICATE_FILENAMES")) {
                            receipt.setImagesUpdated(true);
                        } else if (response.getStatusCode().equals("FILES_NOT_FOUND")) {
                            // start the image upload over with a new container
                            receipt.setImagesUpdated(false);
                            receipt.setImagesUploaded(false);
                            receipt.setContainerUrl(null);
                            receipt.setContainerToken(null);
                            for (ReceiptImageRecord image : receipt.getImages()) {
                                image.setBlobUrl(null);
                            }
                        }
                    } catch (Exception e) {
                        // Any parse failure, including a missing error body, is printed and
                        // otherwise ignored.
                        e.printStackTrace();
                    }
                }
                handler.realm.commitTransaction();
                Log.e("UploadReceiptService", "Error updating receipt images [sessionId="
                        + receipt.getSessionId() + "]", error);
                return Observable.just(receipt);
            }
            default:
                break;
        }
        // Every step above 4 takes the create-receipt response and stores its receipt id as the
        // receipt id. A null response leaves the id as it was.
        CreateReceiptResponse createReceiptResponse = (CreateReceiptResponse) result;
        // The id from getReceiptId is stored in its own transaction before the receipt is emitted.
        if (createReceiptResponse != null) {
            DispatchingCallback dispatchingCallback = UploadReceiptService.appComponent;
            createReceiptResponse.getReceiptId();
            handler.realm.beginTransaction();
            receipt.setReceiptId(createReceiptResponse.getReceiptId());
            handler.realm.commitTransaction();
        }
        DispatchingCallback dispatchingCallback2 = UploadReceiptService.appComponent;
        return Observable.just(receipt);
    }
}
