/*
 * AmazonPresenter passes the fetched receipt here once loadReceipt succeeds.
 */
package app.mobile.core.feature.amazon;

import com.valbelio.kantar.feature.main.receipt.webapi.model.Receipt;
import com.valbelio.kantar.shared.android.MvpView;

/**
 * The Amazon order screen (AmazonFragment).
 */
public interface AmazonView extends MvpView {
    void showReceipt(Receipt receipt);
}
