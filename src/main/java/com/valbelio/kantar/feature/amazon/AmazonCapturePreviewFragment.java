/*
 * Shows a captured page image together with the order number, date and total from a
 * CaptureReceiptInfo, and confirms success after submission. newInstance stores the info under
 * "CaptureReceiptInfo". onViewReady reads it back, asks the presenter to load the image by name
 * and fills the labels. loadCapturedImage takes a file path, has Universal Image Loader decode it
 * into capturedImage, and then attaches a PhotoViewAttacher to make it zoomable. The back and
 * continue clicks are wired in AmazonCapturePreviewFragment_ViewBinding, where continue submits
 * receiptInfo.
 */
package com.valbelio.kantar.feature.amazon;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.valbelio.kantar.feature.amazon.model.CaptureReceiptInfo;
import com.valbelio.kantar.shared.android.dialogfragment.GenericMessageDialogFragment;
import com.valbelio.kantar.shared.android.rx.RxBus;
import com.kantarworldpanel.shoppix.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import app.mobile.core.feature.amazon.AmazonCapturePreviewPresenter;
import app.mobile.core.feature.amazon.AmazonCapturePreviewView;
import app.mobile.core.feature.receipt.event.AmazonCaptureCompleteEvent;
import app.mobile.core.shared.fragment.BasePresenterFragment;

import uk.co.senab.photoview.PhotoViewAttacher;

import dialogs.DialogActionListener;

/**
 * Holds and displays preview screen for capturing web page.
 */
public class AmazonCapturePreviewFragment extends BasePresenterFragment<AmazonCapturePreviewPresenter> implements AmazonCapturePreviewView {

    @BindView(R.id.tvOrderId)
    public TextView tvOrderId;

    @BindView(R.id.tvDate)
    public TextView tvDate;

    @BindView(R.id.tvTotPaid)
    public TextView tvTotPaid;

    @BindView(R.id.fragment_preview_image)
    public ImageView capturedImage;

    /**
     * Stays null until the image has finished loading; it is created in onLoadingComplete and
     * remains null if that constructor throws.
     */
    public PhotoViewAttacher photoViewAttacher;

    public CaptureReceiptInfo receiptInfo = null;

    public static AmazonCapturePreviewFragment newInstance(CaptureReceiptInfo receiptInfo) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("CaptureReceiptInfo", receiptInfo);
        AmazonCapturePreviewFragment amazonCapturePreviewFragment = new AmazonCapturePreviewFragment();
        amazonCapturePreviewFragment.setArguments(bundle);
        return amazonCapturePreviewFragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_capture_review;
    }


    @Override
    public void showSuccessDialog() {
        // The dialog gets a heading, a message and an OK label with no fourth value; only the
        // confirm path acts.
        final GenericMessageDialogFragment dialog = GenericMessageDialogFragment.newInstance(getString(R.string.amazon_success_heading), getString(R.string.amazon_success_message),
                getString(R.string.date_picker_ok_button), null);
        dialog.listener = new DialogActionListener() {
            @Override
            public void onConfirm() {
                dialog.dismiss();
                RxBus eventBus = getEventBus();
                AmazonCaptureCompleteEvent event = new AmazonCaptureCompleteEvent();
                // only post when someone is listening
                if (eventBus.hasObservers()) {
                    eventBus.post(event);
                }
            }

            // Cancelling leaves the screen as it is and posts nothing.
            @Override
            public void onCancel() {
            }
        };
        dialog.show(getFragmentManager(), "amazon_receipt_success");
    }

    @Override
    public void loadCapturedImage(final String imagePath) {
        // Setup image load options
        DisplayImageOptions.Builder imageLoaderOptionsBuilder = new DisplayImageOptions.Builder();
        // EXACTLY decodes the bitmap scaled to the target view's size, and RGB_565 stores two
        // bytes per pixel instead of four, which halves memory for large page captures.
        imageLoaderOptionsBuilder
                .imageScaleType(ImageScaleType.EXACTLY)
                .bitmapConfig(Bitmap.Config.RGB_565);

        DisplayImageOptions loadingOptions = imageLoaderOptionsBuilder.build();

        ImageLoader.getInstance().displayImage("file://" + imagePath, new ImageViewAware(capturedImage), loadingOptions, new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                // The attacher is built only after the bitmap is in the view, so it works on the
                // loaded image; any failure is printed and swallowed, which leaves the image shown
                // without zoom.
                try {
                    // initialise the photo view attacher with loaded image
                    photoViewAttacher = new PhotoViewAttacher(capturedImage);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, null);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onResume() {
        super.onResume();
        setupToolbar();
        getHostActivity().setTitle(getString(R.string.amazon_order_preview));
    }

    @Override
    public void onViewReady(View view, Bundle savedInstanceState) {
        this.receiptInfo = getArguments().getParcelable("CaptureReceiptInfo");
        // The image request is sent before the labels are filled; getOrderDate is formatted with
        // common_date_format and then placed into date_amazon.
        presenter.loadImage(receiptInfo.getImageName());
        tvOrderId.setText(receiptInfo.getOrderNo());
        tvDate.setText(getString(R.string.date_amazon, receiptInfo.getOrderDate().toString(getString(R.string.common_date_format))));
        tvTotPaid.setText(getString(R.string.total_paid_amazon, receiptInfo.getTotalPaid()));
    }
}
