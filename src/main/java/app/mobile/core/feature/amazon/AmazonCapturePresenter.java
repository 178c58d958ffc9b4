/*
 * Backs the Amazon order capture screen in two steps. loadAmazonUrl fetches the order page address
 * with the app's access key and the setting key from Amazon, then hands it to the view.
 * captureOrder later renders the WebView's current content into a bitmap, writes it as a JPEG file
 * and pushes the preview screen with the receipt's details. Both steps log a failure and show the
 * generic error dialog.
 */
package app.mobile.core.feature.amazon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.webkit.WebView;

import app.camera.PictureFiles;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.amazon.AmazonCapturePreviewFragment;
import com.valbelio.kantar.feature.amazon.model.Amazon;
import com.valbelio.kantar.feature.amazon.model.CaptureReceiptInfo;
import com.valbelio.kantar.feature.amazon.webapi.AmazonApiClient;
import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Presenter of the Amazon order page: fetches the order page address from the settings endpoint,
 * and captures the shown page as a picture that the preview screen submits.
 */
public final class AmazonCapturePresenter extends BaseFeedbackPresenter<AmazonCaptureView> {
    public final AmazonApiClient api;

    public AmazonCapturePresenter(AmazonApiClient api) {
        this.api = api;
    }

    /**
     * Asks for the order page setting and lets the view open it.
     */
    public void loadAmazonUrl() {
        // The progress dialog opens before the request, and both the success and the error
        // callbacks hide it.
        getView().showProgressDialog();
        addSubscription(api.getAmazonOrderUrl(getActivity().getString(R.string.x_access_key), Amazon.getUrlKey())
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(amazon -> {
                    getView().hideProgressDialog();
                    getView().loadAmazonPage(((Amazon) amazon).getSettingValue());
                }, error -> {
                    Log.e(logTag(), "Error loading the Amazon order url", (Throwable) error);
                    getView().hideProgressDialog();
                    getView().showGenericErrorDialog();
                }));
    }

    /**
     * Draws the page as it is shown into a JPEG in the scanner's image folder and opens its
     * preview.
     */
    public void captureOrder(WebView webView, Receipt receipt) {
        int width = webView.getWidth();
        int height = webView.getHeight();
        // createBitmap rejects a zero width or height, so a WebView not yet laid out returns here
        // before that call. A null receipt also returns, with no message.
        if (receipt == null || width == 0 || height == 0) {
            return;
        }
        // RGB_565 takes 2 bytes a pixel, half of ARGB_8888; a 1080x1920 view needs 4,147,200
        // bytes. The JPEG output keeps no alpha anyway.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        webView.draw(new Canvas(bitmap));
        File file = PictureFiles.createImageFile();
        // try-with-resources closes the stream on success and on failure, before the error dialog
        // shows.
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, PictureFiles.JPEG_QUALITY, out);
        } catch (IOException e) {
            Log.e(logTag(), "Error saving the captured Amazon order", e);
            getView().showGenericErrorDialog();
            return;
        }
        // Only the file name goes into the info, with the bitmap's width and height. The preview
        // rebuilds the path from that name.
        CaptureReceiptInfo info = new CaptureReceiptInfo(receipt.receiptId, file.getName(), width, height,
                receipt.orderNumber, receipt.submittedDateTime, receipt.total);
        Activity activity = getActivity();
        // Because of addToBackStack, Back leaves the preview and returns to the capture screen.
        activity.getFragmentManager().beginTransaction()
                .replace(R.id.main_frame_layout_container, AmazonCapturePreviewFragment.newInstance(info))
                .addToBackStack(null)
                .commit();
    }
}
