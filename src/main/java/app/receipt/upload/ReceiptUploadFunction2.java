package app.receipt.upload;

import android.util.Log;

import app.bridge.DispatchingCallback;
import app.model2.OptionRecord;
import app.model2.SurveyRecord;

import com.valbelio.kantar.feature.scanner.uploadservice.UploadReceiptService;
import com.valbelio.kantar.feature.scanner.webapi.model.CreateReceiptResponse;
import com.valbelio.kantar.feature.scanner.webapi.model.ImageContainerResponse;
import com.valbelio.kantar.shared.android.error.RetrofitException;
import com.valbelio.kantar.shared.webapi.model.StatusErrorResponse;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import jg.DateFormats;

import k9.Analytics;

import org.joda.time.DateTime;

/**
 * One stage of the receipt upload chain; step picks the branch of apply, so the same class serves
 * as both success and error handler. Every branch emits the receipt, never an error, so one
 * failing receipt does not end the stream for the others.
 */
public final class ReceiptUploadFunction2 implements Function {

    public final int step;
    public final UploadHandler handler;
    public final SurveyRecord receipt;

    public ReceiptUploadFunction2(UploadHandler handler, SurveyRecord receipt, int i) {
        this.step = i;
        this.handler = handler;
        this.receipt = receipt;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object result) {
        switch (step) {
            case 0: {
                // Step 0 stores the container's upload URL, SAS token and the time it was fetched.
                // A null response leaves the receipt unchanged.
                ImageContainerResponse response = (ImageContainerResponse) result;
                if (response == null) {
                    Log.e("UPLOAD", "Error getting image container [sessionId=" + receipt.getSessionId()
                            + "] response is null");
                    return Observable.just(receipt);
                }
                // Writes to the receipt and its images sit between realm.a() and realm.n(). Keep
                // any new setter inside that pair.
                handler.realm.a();
                receipt.setImageUploadUrl(response.getImageUploadUrl());
                receipt.setSasToken(response.getSasToken());
                receipt.setImageContainerDate(new DateTime().g(DateFormats.DATE_TIME_FORMATTER));
                // Per-image upload URLs are reset whenever a new container is stored.
                for (OptionRecord image : receipt.getOwner()) {
                    image.setUploadUrl(null);
                }
                handler.realm.n();
                Log.e("UploadReceiptService", "getImageContainer Task is Completed");
                return Observable.just(receipt);
            }
            case 1: {
                // Step 1 handles a failure to get the container. A 404 deletes the receipt instead
                // of counting a retry. Any other status, or a non-HTTP error, raises retryCount by
                // one.
                Throwable error = (Throwable) result;
                Analytics.logError("Error getting image container: " + error.getMessage());
                Log.e("UploadReceiptService", "Error getting image container: " + error.getMessage());
                if (error instanceof RetrofitException) {
                    if (((RetrofitException) error).getResponse().code() != 404) {
                        receipt.setRetryCount(receipt.getRetryCount() + 1);
                    } else {
                        // the image container no longer exists, drop the receipt
                        UploadHandler.deleteReceipt(receipt.getReceiptId());
                    }
                    Log.e("UploadReceiptService", "Error getting image container [sessionId="
                            + receipt.getSessionId() + "]", error);
                } else {
                    receipt.setRetryCount(receipt.getRetryCount() + 1);
                    Log.e("UploadReceiptService", "Error getting image container [sessionId="
                            + receipt.getSessionId() + "]", error);
                }
                return Observable.just(receipt);
            }
            case 2:
                // Step 2 runs after the survey call. A null result leaves the survey unmarked.
                if ((SurveyRecord) result != null) {
                    handler.realm.a();
                    receipt.markSurveySent();
                    handler.realm.n();
                    receipt.getReceiptId();
                    receipt.getSurvey();
                    Log.e("UploadReceiptService", "sendReceiptSurvey Task is Completed");
                }
                return Observable.just(receipt);
            case 3: {
                String.format("updateReceiptImages() -> flatMap [thread=%S]", Thread.currentThread().getName());
                handler.realm.a();
                // Step 3 runs after a successful image update and flags the images as updated.
                receipt.setImagesUpdated(true);
                handler.realm.n();
                Log.e("UploadReceiptService", "updateReceiptImages Task is Completed");
                return Observable.just(receipt);
            }
            case 4: {
                // Step 4 handles an image update failure. retryCount grows only when the error
                // body parses. DUPLICATE_FILENAMES counts the images as updated; any other code
                // only adds the retry.
                Throwable error = (Throwable) result;
                handler.realm.a();
                Analytics.logError("Exception updateReceiptImages: " + error.getMessage());
                Log.e("UploadReceiptService", "Exception updateReceiptImages: " + error.getMessage());
                if (error instanceof RetrofitException) {
                    RetrofitException retrofitException = (RetrofitException) error;
                    try {
                        ObjectMapper mapper = new ObjectMapper();
                        // Unknown fields in the error body are ignored, so extra server fields do
                        // not make parsing fail.
                        mapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
                        StatusErrorResponse response = mapper.readValue(
                                retrofitException.getResponse().errorBody().byteStream(),
                                StatusErrorResponse.class);
                        receipt.setRetryCount(receipt.getRetryCount() + 1);
                        if (response.getStatusCode().equals("DUPLICATE_FILENAMES")) {
                            receipt.setImagesUpdated(true);
                        } else if (response.getStatusCode().equals("FILES_NOT_FOUND")) {
                            // start the image upload over with a new container
                            receipt.setImagesUpdated(false);
                            receipt.setImagesUploaded(false);
                            // Clearing the container URL, token and blob names makes the next pass
                            // fetch a new container.
                            receipt.setImageUploadUrl(null);
                            receipt.setSasToken(null);
                            for (OptionRecord image : receipt.getOwner()) {
                                image.setBlobName(null);
                            }
                        }
                    } catch (Exception e) {
                        // A body that fails to parse is only printed: retryCount stays unchanged,
                        // and the receipt is still emitted.
                        e.printStackTrace();
                    }
                }
                handler.realm.n();
                Log.e("UploadReceiptService", "Error updating receipt images [sessionId="
                        + receipt.getSessionId() + "]", error);
                return Observable.just(receipt);
            }
            default:
                break;
        }
        // Every step above 4 takes the create-receipt response and stores its receipt id as the
        // title. A null response leaves the title as it was.
        CreateReceiptResponse createReceiptResponse = (CreateReceiptResponse) result;
        if (createReceiptResponse != null) {
            DispatchingCallback dispatchingCallback = UploadReceiptService.appComponent;
            createReceiptResponse.getReceiptId();
            handler.realm.a();
            receipt.setTitle(createReceiptResponse.getReceiptId());
            handler.realm.n();
        }
        DispatchingCallback dispatchingCallback2 = UploadReceiptService.appComponent;
        return Observable.just(receipt);
    }
}
