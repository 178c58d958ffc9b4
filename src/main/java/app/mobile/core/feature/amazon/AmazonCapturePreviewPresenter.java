/*
 * Shows and submits a captured order page picture, which it finds by file name in the picture
 * directory. submitReceipt chains three steps on the io scheduler: it fetches the receipt's image
 * container, uploads the file to a blob address built from the container, then reports the image
 * details with updateReceiptImages. The outcome is handled on the main thread.
 */
package app.mobile.core.feature.amazon;

import android.util.Log;

import app.camera.PictureFiles;
import app.scanner.ReceiptRepository;
import app.storage.BlobUploader;

import com.valbelio.kantar.feature.amazon.model.CaptureReceiptInfo;
import com.valbelio.kantar.feature.scanner.webapi.model.ImageContainerResponse;
import com.valbelio.kantar.feature.scanner.webapi.model.ReceiptImagePayload;
import com.valbelio.kantar.feature.scanner.webapi.model.UpdateReceiptImagePayload;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.net.URI;

/**
 * Presenter of the captured Amazon order preview: shows the picture and submits it as the image of
 * the order's receipt (into the receipt's image container, then reported to the receipt API).
 */
public final class AmazonCapturePreviewPresenter extends BaseFeedbackPresenter<AmazonCapturePreviewView> {
    public final ReceiptRepository repository;

    public AmazonCapturePreviewPresenter(ReceiptRepository repository) {
        this.repository = repository;
    }

    /**
     * loadImage and submitReceipt both resolve a bare name through this method, so the name must
     * refer to a file in that directory.
     */
    public static File imageFile(String imageName) {
        return new File(PictureFiles.getImageDirectory(), imageName);
    }

    public void loadImage(String imageName) {
        getView().loadCapturedImage(imageFile(imageName).getAbsolutePath());
    }

    /**
     * Uploads the captured page and reports it; the success dialog follows, a failure shows the
     * generic error.
     */
    public void submitReceipt(CaptureReceiptInfo info) {
        // The token and the key are read once, and both API calls reuse them.
        String accessToken = repository.getAccessToken();
        String key = repository.getAPIMSubscriptionKey();
        String receiptId = info.getReceiptId();
        getView().showProgressDialog();
        addSubscription(repository.api.getImageContainer(accessToken, key, receiptId)
                .flatMap(container -> Observable.fromCallable(() -> {
                    ImageContainerResponse response = (ImageContainerResponse) container;
                    // With upload URL U, name N and token T, the address is U + "/" + N + T.
                    // Nothing comes between N and T, so T is appended exactly as the container
                    // gives it.
                    BlobUploader uploader = new BlobUploader(URI.create(response.getImageUploadUrl() + "/"
                            + info.getImageName() + response.getSasToken()));
                    uploader.uploadFromFile(imageFile(info.getImageName()).getAbsolutePath());
                    // The payload holds exactly one image entry, with the size and capture details
                    // from the info.
                    UpdateReceiptImagePayload payload = new UpdateReceiptImagePayload();
                    payload.addReceiptImagePayload(new ReceiptImagePayload(info.getImageName(), info.getImageWidth(),
                            info.getImageHeight(), info.getCaptureMode(), info.isFlashFlag(), info.getNumberOfImages()));
                    return payload;
                }))
                // The report answers with an empty body, so success is the completion.
                .flatMapCompletable(payload -> repository.api.updateReceiptImages(accessToken, key, receiptId, payload)
                        .ignoreElements())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(() -> {
                    getView().hideProgressDialog();
                    // The local file is deleted only after the report succeeds; on an error it
                    // stays in place. The result of delete is not checked.
                    imageFile(info.getImageName()).delete();
                    getView().showSuccessDialog();
                }, error -> {
                    Log.e(logTag(), "Error submitting the captured Amazon order", (Throwable) error);
                    getView().hideProgressDialog();
                    getView().showGenericErrorDialog();
                }));
    }
}
