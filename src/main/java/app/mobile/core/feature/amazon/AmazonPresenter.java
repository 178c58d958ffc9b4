package app.mobile.core.feature.amazon;

import android.app.Activity;
import android.util.Log;

import app.scanner.ReceiptRepository;

import com.kantarworldpanel.shoppix.R;
import com.valbelio.kantar.feature.amazon.AmazonCaptureFragment;
import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.metadata.model.Metadata;

/**
 * Presenter of the Amazon order screen: loads the receipt of the order, names the token bonus for
 * sending its product lines, and opens the order page for capture.
 */
public final class AmazonPresenter extends BaseFeedbackPresenter<AmazonView> {
    public final ReceiptRepository repository;
    public final UserService userService;

    public AmazonPresenter(ReceiptRepository repository, UserService userService) {
        this.repository = repository;
        this.userService = userService;
    }

    /**
     * Fetches the receipt and shows it; a failure shows the generic error.
     */
    public void loadReceipt(String receiptId) {
        getView().showProgressDialog();
        addSubscription(repository.api.getReceipt(repository.getAccessToken(), repository.getAPIMSubscriptionKey(), receiptId)
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(receipt -> {
                    getView().hideProgressDialog();
                    getView().showReceipt((Receipt) receipt);
                }, error -> {
                    Log.e(logTag(), "Error loading the Amazon receipt", (Throwable) error);
                    getView().hideProgressDialog();
                    getView().showGenericErrorDialog();
                }));
    }

    /**
     * Tokens given for sending an Amazon order's product lines (0 while no metadata is stored).
     */
    public int getMessageValue() {
        Metadata metadata = userService.getMetadata();
        return metadata == null ? 0 : metadata.getAmazonNoProductLines();
    }

    /**
     * Opens the order page of the receipt for capture, above this screen.
     */
    public void goToOrder(Receipt receipt) {
        if (receipt == null) {
            return;
        }
        Activity activity = getActivity();
        activity.getFragmentManager().beginTransaction()
                .replace(R.id.main_frame_layout_container, AmazonCaptureFragment.newInstance(receipt))
                .addToBackStack(null)
                .commit();
    }
}
