/*
 * Implements each step of a receipt upload chain as one RxJava Function, with kind choosing the
 * step: survey completion (0), image upload to blob storage (1), image metadata update (2),
 * receipt creation (3), image container fetch (4) and local cleanup (any other value). Kinds 0 to
 * 4 take a ReceiptRecord, return an Observable, and emit the receipt itself when they skip their
 * work. Cleanup emits an UploadResult. API steps take the token and subscription key from the
 * handler's repository and recover errors through ApiCallMapper. Image upload and cleanup edit
 * records in transactions on service.realm, which must be open on the running thread.
 */
package app.receipt.upload;

import app.analytics.Analytics;

import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import app.account.ApiCallMapper;
import app.errors.ResultConsumer;
import app.storage.BlobUploader;

import blob.BlobUploadException;

import com.valbelio.kantar.feature.main.home.webapi.RetryCallFunction;
import com.valbelio.kantar.feature.scanner.webapi.model.ReceiptCompleteSurveyPayload;
import com.valbelio.kantar.feature.scanner.webapi.model.ReceiptCreatePayload;
import com.valbelio.kantar.feature.scanner.webapi.model.ReceiptImagePayload;
import com.valbelio.kantar.feature.scanner.webapi.model.UpdateReceiptImagePayload;

import dates.DateFormats;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;
import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;

import org.joda.time.DateTime;

import app.scanner.ReceiptRepository;
import receiptapi.ReceiptSurveyCall;

import receiptmodel.ReceiptImageRecord;
import receiptmodel.ReceiptRecord;

import results.UploadResult;

import util.StringUtils;

/**
 * Runs one step of the receipt upload pipeline, chosen by {@code kind}.
 */
public final class ReceiptUploadFunction implements Function {

    /**
     * Selects the branch in apply; any value outside 0 to 4 runs the cleanup branch.
     */
    public final int kind;
    /**
     * Supplies the Realm used for record edits and the looper that replies are observed on.
     * Through its own service field it also supplies the ReceiptRepository used for API calls.
     */
    public final UploadHandler service;

    public ReceiptUploadFunction(UploadHandler service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final Object apply(Object o) {
        // Shared counter. In kind 1 it counts the images treated as done, and in the cleanup
        // branch it holds the number of images. The other kinds leave it at zero.
        int count = 0;
        UploadHandler service = this.service;
        switch (kind) {
            case 0:
                {
                    // Send the receipt survey.
                    ReceiptRecord receipt = (ReceiptRecord) o;
                    Observable observable;
                    // A survey is sent only for a receipt the server already knows (non-empty id)
                    // whose survey is not yet marked completed. Otherwise the receipt passes
                    // straight on.
                    if (!StringUtils.isNullOrEmpty(receipt.getReceiptId()) && !receipt.isSurveyCompleted()) {
                        ReceiptRepository repository = service.service.dataStore;
                        String surveyAnswer = receipt.getSurveyAnswer();
                        int surveyScore = receipt.getSurveyScore();
                        String receiptId = receipt.getReceiptId();
                        ReceiptCompleteSurveyPayload payload = new ReceiptCompleteSurveyPayload(surveyAnswer,
                                Integer.valueOf(surveyScore));
                        String accessToken = repository.getAccessToken();
                        String apimSubscriptionKey = repository.getAPIMSubscriptionKey();
                        // The reply of the first call is mapped by ReceiptResponseFunction kind 2
                        // holding this receipt. ReceiptSurveyCall carries the same repository, id,
                        // payload and receipt so the call can be repeated.
                        Observable completed = repository.api.completeReceiptSurvey(accessToken, apimSubscriptionKey,
                                receiptId, payload).flatMap(new ReceiptResponseFunction(receipt, 2));
                        ReceiptSurveyCall retry = new ReceiptSurveyCall(repository, receiptId, payload, receipt);
                        // Order matters here. The first onErrorResumeNext retries through
                        // ReceiptSurveyCall, and doOnError sees only failures that the retry did
                        // not absorb. ReceiptUploadFunction2 then runs on the handler's looper. Any
                        // error left becomes a ReceiptResponseFunction kind 0 result instead of ending
                        // the chain.
                        observable = completed.onErrorResumeNext(new ApiCallMapper(repository, retry, 2))
                                .doOnError(new ResultConsumer(7))
                                .observeOn(AndroidSchedulers.from(service.getLooper()))
                                .flatMap(new ReceiptUploadFunction2(service, receipt, 2))
                                .onErrorResumeNext(new ReceiptResponseFunction(receipt, 0));
                    } else {
                        Log.e("UploadReceiptService",
                                "Skip sending receipt survey [sessionId=" + receipt.getSessionId() + "]");
                        // Emitting the receipt lets the chain carry on with the next step even
                        // though no survey is sent.
                        observable = Observable.just(receipt);
                    }
                    return observable;
                }
            case 1:
                {
                    // Upload the receipt images to blob storage.
                    ReceiptRecord receipt = (ReceiptRecord) o;
                    Log.e("UploadReceiptService", "uploadReceiptImagesToAzure Task is Called");
                    Observable observable;
                    // Uploading needs a server id plus both the container URL and the token;
                    // without all three, nothing is written and the receipt passes on.
                    if (!StringUtils.isNullOrEmpty(receipt.getReceiptId())
                            && !StringUtils.isNullOrEmpty(receipt.getContainerUrl())
                            && !StringUtils.isNullOrEmpty(receipt.getContainerToken())) {
                        // A null or empty image list skips the loop, so imagesUploaded is not set
                        // by this step.
                        if (receipt.getImages() != null && receipt.getImages().size() > 0) {
                            // imagesUploaded is set when count reaches size, in the finally of an
                            // attempted image or after the loop. For example, with 3 images and one upload failing,
                            // count ends at 2 and the flag stays false.
                            int size = receipt.getImages().size();
                            // Image records are edited in place. Because each attempted image has
                            // its own transaction, a failure later in the loop does not undo
                            // images already committed.
                            for (ReceiptImageRecord image : (Iterable<ReceiptImageRecord>) receipt.getImages()) {
                                image.getFileName();
                                // Images that already have an upload timestamp count as done
                                // without opening a transaction.
                                if (!StringUtils.isNullOrEmpty(image.getUploadedAt())) {
                                    // Uploaded on an earlier run.
                                    image.getFileName();
                                    count++;
                                    continue;
                                }
                                try {
                                    // Each attempted image is bracketed by beginTransaction here and
                                    // commitTransaction in the finally, so the commit follows the
                                    // record edits even when the upload throws.
                                    service.realm.beginTransaction();
                                    // The blob URL is built once and kept across retries until a
                                    // failure clears it. It is the container URL, a slash and the
                                    // file name, with the token appended directly after. For
                                    // container U, file F and token T this gives U/F followed by
                                    // T, with no separator before T.
                                    if (StringUtils.isNullOrEmpty(image.getBlobUrl())) {
                                        image.setBlobUrl(receipt.getContainerUrl() + "/" + image.getFileName()
                                                + receipt.getContainerToken());
                                        image.setBlobUrlCreatedAt(new DateTime().toString(DateFormats.DATE_TIME));
                                    }
                                    image.getBlobUrl();
                                    if (new File(image.getFilePath()).exists()) {
                                        BlobUploader uploader = new BlobUploader(URI.create(image.getBlobUrl()));
                                        uploader.uploadFromFile(image.getFilePath());
                                        // An upload that returns normally but reports not uploaded
                                        // clears the URL and timestamp and raises the image's own
                                        // retry count, so the next run builds a new URL and tries
                                        // again. count does not advance.
                                        if (uploader.isUploaded()) {
                                            image.setUploadedAt(new DateTime().toString(DateFormats.DATE_TIME));
                                            count++;
                                        } else {
                                            image.setBlobUrl(null);
                                            image.setUploadedAt(null);
                                            image.setRetryCount(image.getRetryCount() + 1);
                                        }
                                        // The receipt's retry count, which in this step only the
                                        // catch raises, is checked after each upload attempt.
                                        // Above 5 the receipt is deleted through UploadHandler
                                        // while the loop and the current transaction carry on.
                                        if (receipt.getRetryCount() > 5) {
                                            receipt.getRetryCount();
                                            UploadHandler.deleteReceipt(receipt.getReceiptId());
                                        }
                                    } else {
                                        // The file is gone, so the image counts as done.
                                        image.setUploadedAt(new DateTime().toString(DateFormats.DATE_TIME));
                                        Analytics.logMissingImage(receipt.getReceiptId(), image.getFileName());
                                        count++;
                                    }
                                } catch (IOException | BlobUploadException e) {
                                    receipt.setRetryCount(receipt.getRetryCount() + 1);
                                    Analytics.logError("Exception uploading file to Azure: " + e.getMessage());
                                    Log.e("UploadReceiptService",
                                            "Exception uploading file to Azure: " + e.getMessage());
                                    Log.e("UploadReceiptService", "Exception getRetryCount: " + receipt.getRetryCount());
                                    Log.e("UploadReceiptService",
                                            "Exception uploading file to Azure [filename=" + image.getFileName() + "]",
                                            e);
                                    image.setBlobUrl(null);
                                    image.setUploadedAt(null);
                                    image.setRetryCount(image.getRetryCount() + 1);
                                } finally {
                                    // Setting the flag here puts it in the same transaction as the
                                    // edits of the image that brought count up to size.
                                    if (count == size) {
                                        receipt.setImagesUploaded(true);
                                    }
                                    service.realm.commitTransaction();
                                }
                            }
                            // Covers a loop whose last image was already uploaded on an earlier
                            // run, so no finally saw count reach size. Example: 2 images, the
                            // first uploads now and the second was done before. The finally sees
                            // count 1, the loop ends at 2, and this block sets the flag.
                            if (count == size && !receipt.isImagesUploaded()) {
                                service.realm.beginTransaction();
                                receipt.setImagesUploaded(true);
                                service.realm.commitTransaction();
                            }
                        } else {
                            receipt.getRetryCount();
                            Log.e("UploadReceiptService",
                                    "No images found for [sessionId=" + receipt.getSessionId() + "]");
                        }
                        Log.e("UploadReceiptService", "uploadReceiptImagesToAzure Task is Completed");
                        // Per-image failures are absorbed above, so the receipt is emitted even
                        // when some images are still not uploaded.
                        observable = Observable.just(receipt);
                    } else {
                        receipt.getSessionId();
                        observable = Observable.just(receipt);
                    }
                    return observable;
                }
            case 2:
                {
                    // Report the uploaded images to the receipt API.
                    ReceiptRecord receipt = (ReceiptRecord) o;
                    Log.e("UploadReceiptService", "updateReceiptImages Task is Called");
                    String.format("updateReceiptImages() -> [thread=%S]", Thread.currentThread().getName());
                    // The update runs only once images are uploaded but not yet reported, and only
                    // with a stored upload date to measure the time window from.
                    if (!StringUtils.isNullOrEmpty(receipt.getReceiptId()) && receipt.isImagesUploaded()
                            && !receipt.isImagesUpdated() && !TextUtils.isEmpty(receipt.getUploadDate())) {
                        String uploadDate = receipt.getUploadDate();
                        // The call is made only while now is no later than two hours after the
                        // upload date and the receipt's retry count is below 5. Example: with an
                        // upload date of 10:00, a run at 11:59 calls the API, while a run at 12:01
                        // falls through to the checks below.
                        if (DateFormats.DATE_TIME.parseDateTime(uploadDate).plusHours(2).compareTo(new DateTime()) >= 0
                                && receipt.getRetryCount() < 5) {
                            receipt.getSessionId();
                            ReceiptRepository repository = service.service.dataStore;
                            UpdateReceiptImagePayload payload = new UpdateReceiptImagePayload();
                            // One payload entry is added per image, in list order, from the stored
                            // dimensions, capture mode, flash flag and image count.
                            for (ReceiptImageRecord image : (Iterable<ReceiptImageRecord>) receipt.getImages()) {
                                payload.addReceiptImagePayload(new ReceiptImagePayload(image.getFileName(),
                                        image.getWidth(), image.getHeight(), image.getCaptureMode(),
                                        image.isFlash(), image.getImageCount()));
                            }
                            String accessToken = repository.getAccessToken();
                            String apimSubscriptionKey = repository.getAPIMSubscriptionKey();
                            String receiptId = receipt.getReceiptId();
                            Observable updated = repository.api.updateReceiptImages(accessToken, apimSubscriptionKey,
                                    receiptId, payload);
                            RetryCallFunction retry = new RetryCallFunction(repository, receipt, payload, 2);
                            // A failed call is retried through RetryCallFunction. Success
                            // continues in ReceiptUploadFunction2 kind 3, and any remaining error goes
                            // to kind 4 instead of ending the stream.
                            return updated.onErrorResumeNext(new ApiCallMapper(repository, retry, 2))
                                    .flatMap(new ReceiptUploadFunction2(service, receipt, 3))
                                    .onErrorResumeNext(new ReceiptUploadFunction2(service, receipt, 4));
                        }
                    }
                    // Reached whenever the update call is skipped. A retry count above 5 deletes
                    // the receipt through UploadHandler. A count of exactly 5 neither calls the
                    // API, since that needs below 5, nor deletes.
                    if (receipt.getRetryCount() > 5) {
                        receipt.getRetryCount();
                        UploadHandler.deleteReceipt(receipt.getReceiptId());
                    }
                    receipt.getRetryCount();
                    receipt.getSessionId();
                    // The receipt is still emitted so the chain keeps going.
                    return Observable.just(receipt);
                }
            case 3:
                {
                    // Create the receipt on the server if it has no id yet.
                    ReceiptRecord receipt = (ReceiptRecord) o;
                    Observable observable;
                    // The receipt is created only when it has no server id. The reply is handled
                    // by ReceiptUploadFunction2 kind 5 on the handler's looper.
                    if (StringUtils.isNullOrEmpty(receipt.getReceiptId())) {
                        receipt.getSessionId();
                        ReceiptRepository repository = service.service.dataStore;
                        ((ReceiptImageRecord) receipt.getImages().get(0)).getFilePath();
                        // This branch requires at least one image, since the payload reads the
                        // first image's path. The flag records whether that path lies under
                        // /storage/emulated and is sent with the platform name and Build.MODEL.
                        boolean contains = ((ReceiptImageRecord) receipt.getImages().get(0)).getFilePath()
                                .contains("/storage/emulated");
                        ReceiptCreatePayload payload = new ReceiptCreatePayload("Android", Build.MODEL, contains);
                        Observable created;
                        if (!TextUtils.isEmpty(receipt.getReceiptId())) {
                            created = Observable.just(null);
                        } else {
                            String accessToken = repository.getAccessToken();
                            String apimSubscriptionKey = repository.getAPIMSubscriptionKey();
                            Observable createCall = repository.api.createReceipt(accessToken, apimSubscriptionKey,
                                    payload);
                            // ApiCallMapper kind 4 wraps the create payload as the retry. It is
                            // handed to an ApiCallMapper kind 2 that receives the create call's
                            // error.
                            ApiCallMapper retry = new ApiCallMapper(repository, payload, 4);
                            created = createCall.onErrorResumeNext(new ApiCallMapper(repository, retry, 2));
                        }
                        // Remaining errors become a ReceiptResponseFunction kind 1 result instead of
                        // ending the chain.
                        observable = created.observeOn(AndroidSchedulers.from(service.getLooper()))
                                .flatMap(new ReceiptUploadFunction2(service, receipt, 5))
                                .onErrorResumeNext(new ReceiptResponseFunction(receipt, 1));
                    } else {
                        Log.e("UploadReceiptService",
                                "Skip creating receipt as we already have delete_x receipt id [sessionId="
                                + receipt.getSessionId() + "]");
                        observable = Observable.just(receipt);
                    }
                    return observable;
                }
            case 4:
                {
                    // Fetch the image container for the receipt.
                    ReceiptRecord receipt = (ReceiptRecord) o;
                    receipt.toString();
                    Observable observable;
                    // The container is fetched only for a receipt that already has a server id;
                    // one without an id passes on.
                    if (!StringUtils.isNullOrEmpty(receipt.getReceiptId())) {
                        ReceiptRepository repository = service.service.dataStore;
                        String receiptId = receipt.getReceiptId();
                        String accessToken = repository.getAccessToken();
                        String apimSubscriptionKey = repository.getAPIMSubscriptionKey();
                        Observable imageContainer = repository.api.getImageContainer(accessToken, apimSubscriptionKey,
                                receiptId);
                        // The retry is ApiCallMapper kind 5 with the receipt id. Success goes to
                        // ReceiptUploadFunction2 kind 0 and errors to kind 1, both on the handler's
                        // looper.
                        ApiCallMapper retry = new ApiCallMapper(repository, receiptId, 5);
                        observable = imageContainer.onErrorResumeNext(new ApiCallMapper(repository, retry, 2))
                                .observeOn(AndroidSchedulers.from(service.getLooper()))
                                .flatMap(new ReceiptUploadFunction2(service, receipt, 0))
                                .onErrorResumeNext(new ReceiptUploadFunction2(service, receipt, 1));
                    } else {
                        Log.e("UploadReceiptService", "Skip getImageContainer getRetryCount" + receipt.getRetryCount());
                        Log.e("UploadReceiptService",
                                "Skip getting image container as it already have been created [sessionId="
                                + receipt.getSessionId() + "]");
                        observable = Observable.just(receipt);
                    }
                    return observable;
                }
            default:
                {
                    // Delete the local files and Realm records of a fully processed receipt.
                    ReceiptRecord receipt = (ReceiptRecord) o;
                    String sessionId = receipt.getSessionId();
                    Log.e("UploadReceiptService", "cleanupUploadResources Task is Calling cleanup");
                    Observable observable;
                    // Cleanup runs only when every stage has finished: server id present, survey
                    // completed, images uploaded and images reported. Otherwise the result carries
                    // a null flag, which is distinct from TRUE and FALSE.
                    if (!StringUtils.isNullOrEmpty(receipt.getReceiptId()) && receipt.isSurveyCompleted()
                            && receipt.isImagesUploaded() && receipt.isImagesUpdated()) {
                        try {
                            // One transaction covers all record deletions. It is committed at the
                            // end, or cancelled in the catch.
                            service.realm.beginTransaction();
                            ArrayList<ReceiptImageRecord> deleted = new ArrayList<>();
                            ArrayList<ReceiptImageRecord> failed = new ArrayList<>();
                            RealmList<ReceiptImageRecord> images = receipt.getImages();
                            // count stays 0 for an empty list, so the file loop is skipped.
                            if (images != null) {
                                count = images.size();
                            }
                            if (count != 0) {
                                for (ReceiptImageRecord image : (Iterable<ReceiptImageRecord>) receipt.getImages()) {
                                    File file = new File(image.getFilePath());
                                    // Files already missing count as deleted. A file whose delete
                                    // returns false goes to failed, and one whose delete throws
                                    // goes into neither list, so its record survives.
                                    if (file.exists()) {
                                        try {
                                            file.getAbsolutePath();
                                            if (file.delete()) {
                                                deleted.add(image);
                                                continue;
                                            }
                                            failed.add(image);
                                            continue;
                                        } catch (Exception e) {
                                            file.getAbsolutePath();
                                            continue;
                                        }
                                    }
                                    file.getAbsolutePath();
                                    deleted.add(image);
                                }
                            }
                            // Records of both deleted and failed files are removed from Realm;
                            // only images whose delete threw keep their records.
                            for (ReceiptImageRecord image : deleted) {
                                image.getFileName();
                                image.deleteFromRealm();
                            }
                            failed.size();
                            deleted.size();
                            images.size();
                            for (ReceiptImageRecord image : failed) {
                                image.deleteFromRealm();
                            }
                            // The receipt record is removed only when every image landed in one
                            // list. Example: with 3 images, 2 deleted and 1 failed give sizes 2
                            // and 1. Neither equals 3, so the receipt stays although all its image
                            // records are gone. With an empty list, both sizes equal 0 and the
                            // receipt is removed.
                            if (deleted.size() == count) {
                                receipt.deleteFromRealm();
                            } else if (failed.size() == count) {
                                receipt.deleteFromRealm();
                            }
                            Log.e("UploadReceiptService", "cleanupUploadResources Task is Completed");
                            Log.e("UploadReceiptService",
                                    "Done cleaning up upload resources [sessionId=" + sessionId + "]");
                            service.realm.commitTransaction();
                            // TRUE marks that the cleanup transaction committed for this session
                            // id.
                            observable = Observable.just(new UploadResult(sessionId, Boolean.TRUE));
                        } catch (Exception e) {
                            Log.e("UploadReceiptService",
                                    "Exception cleaning up upload resources [sessionId=" + sessionId + "]", e);
                            // On any exception the transaction is cancelled, and
                            // the result carries FALSE so the caller can tell cleanup failed.
                            Realm realm = service.realm;
                            realm.cancelTransaction();
                            observable = Observable.just(new UploadResult(sessionId, Boolean.FALSE));
                        }
                    } else {
                        observable = Observable.just(new UploadResult(sessionId, null));
                    }
                    return observable;
                }
        }
    }
}
