package app.mobile.core.feature.amazon;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * The screen that shows the Amazon order page to capture (AmazonCaptureFragment).
 */
public interface AmazonCaptureView extends MvpView {
    /**
     * Opens the order page; url holds "{0}" where the order number goes.
     */
    void loadAmazonPage(String url);
}
