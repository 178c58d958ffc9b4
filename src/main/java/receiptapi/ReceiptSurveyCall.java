package receiptapi;

import app.receipt.upload.ReceiptResponseFunction;
import app.scanner.ReceiptRepository;

import com.valbelio.kantar.feature.scanner.webapi.model.ReceiptCompleteSurveyPayload;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Function;

import receiptmodel.ReceiptRecord;

/**
 * Sends a receipt's survey again with a refreshed access token (the retry that ApiCallMapper runs
 * after an expired token); a reply outside 2xx becomes an error ("Retry failed, code: ...").
 */
public final class ReceiptSurveyCall implements Function<String, Observable> {
    public final ReceiptRepository repository;
    public final String receiptId;
    public final ReceiptCompleteSurveyPayload payload;
    public final ReceiptRecord receipt;

    public ReceiptSurveyCall(ReceiptRepository repository, String receiptId,
                             ReceiptCompleteSurveyPayload payload, ReceiptRecord receipt) {
        this.repository = repository;
        this.receiptId = receiptId;
        this.payload = payload;
        this.receipt = receipt;
    }

    @Override
    public Observable apply(String accessToken) {
        return repository.api.completeReceiptSurvey(accessToken, repository.getAPIMSubscriptionKey(), receiptId, payload)
                .flatMap(new ReceiptResponseFunction(receipt, 3));
    }
}
