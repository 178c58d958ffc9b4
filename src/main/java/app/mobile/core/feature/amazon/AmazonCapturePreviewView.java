package app.mobile.core.feature.amazon;

import com.valbelio.kantar.shared.android.MvpView;

/**
 * The preview of a captured Amazon order page (AmazonCapturePreviewFragment).
 */
public interface AmazonCapturePreviewView extends MvpView {
    void loadCapturedImage(String imagePath);

    void showSuccessDialog();
}
