/*
 * Declares the injection targets for the scan flow: the activity and six of its fragments (camera,
 * review, review page, almost done, completed and survey). Each has its own inject overload,
 * chosen by the argument's static type, so a caller must pass the concrete class.
 */
package com.valbelio.kantar.feature.scanner;

import com.valbelio.kantar.feature.scanner.almostdone.ReceiptAlmostDoneFragment;
import com.valbelio.kantar.feature.scanner.camera.ScannerCameraFragment;
import com.valbelio.kantar.feature.scanner.completed.ReceiptCompletedFragment;
import com.valbelio.kantar.feature.scanner.review.ReceiptReviewFragment;
import com.valbelio.kantar.feature.scanner.review.page.ReceiptReviewPageFragment;
import com.valbelio.kantar.feature.scanner.survey.ReceiptSurveyFragment;

/*
 * Injector for the scanner activity and its fragments.
 */
public interface ScannerActivityComponent {


    void inject(ScannerCameraFragment fragment);

    void inject(ScannerActivity scannerActivity);

    void inject(ReceiptReviewFragment receiptReviewFragment);

    void inject(ReceiptAlmostDoneFragment receiptAlmostDoneFragment);

    void inject(ReceiptCompletedFragment receiptCompletedFragment);

    void inject(ReceiptReviewPageFragment fragment);

    void inject(ReceiptSurveyFragment receiptSurveyFragment);

}
