/*
 * Requests receipt pages from the backend and hands results to the receipt list screen.
 * loadReceipts and filterReceipts each build a query map from optional receipt-type and shop-name
 * filters, the offset and a fixed count of 20. Each then cancels the request held in subscription,
 * shows the progress dialog, and subscribes consumers that call back into this presenter.
 * showReceipts passes each page on and stops endless scrolling when a page comes back short. The
 * view must be both a ReceiptView and a ReceiptListFragment, or the casts throw.
 */
package app.core;

import app.account.ApiCallMapper;
import profile.ProfileWebApi;
import app.profile.ReceiptRequestRetry;
import app.receipts.EndlessScrollListener;
import com.valbelio.kantar.feature.main.receipt.ReceiptErrorHandler;
import com.valbelio.kantar.feature.main.receipt.ReceiptListFragment;
import com.valbelio.kantar.feature.main.receipt.ReceiptsFilteredConsumer;
import com.valbelio.kantar.feature.main.receipt.ReceiptsLoadedConsumer;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.Disposable;
import io.realm.RealmQuery;
import io.realm.Realm;
import receiptmodel.ReceiptRecord;

import java.util.HashMap;
import java.util.List;

public final class ReceiptListPresenter extends BaseFeedbackPresenter {
    public final UserService serviceProvider;
    public final UserPrefsContract networkService;
    public final ProfileWebApi authSession;

    public int pageSize = 20; // default page size
    /**
     * Sent as the offset query value by loadReceipts; resetList and filterReceipts put it back to
     * 0.
     */
    public int offset = 0; // default offset

    /**
     * Holds the latest request so the next call can dispose it before starting another.
     */
    public Disposable subscription = null;

    public final ReceiptErrorHandler paginationHelper = new ReceiptErrorHandler(this);

    public ReceiptListPresenter(ProfileWebApi authSession, UserService serviceProvider, UserPrefsContract networkService) {
        this.authSession = authSession;
        this.serviceProvider = serviceProvider;
        this.networkService = networkService;
    }

    // describes what data will be requested from the backend
    public final void loadReceipts(String receiptTypeParam, String shopNameParam, boolean refresh) {
        final HashMap<String, String> queryParams = new HashMap<>();

        // if filter parameters are present then set them,
        // otherwise do not set them since we do not want to filter the data
        if ((receiptTypeParam != null) && (receiptTypeParam.isEmpty() == false)) {
            queryParams.put("receiptType", receiptTypeParam);
        } else {
            queryParams.remove("receiptType");
        }

        if ((shopNameParam != null) && (shopNameParam.isEmpty() == false)) {
            queryParams.put("filtername", "ShopName");
            queryParams.put("filtervalue", shopNameParam);
        } else {
            queryParams.remove("filtername");
            queryParams.remove("filtervalue");
        }

        // The count is the literal 20, the same figure showReceipts uses to detect the last page.
        queryParams.put("offset", String.valueOf(offset));
        queryParams.put("numberOfItems", String.valueOf(20));

        // Dispose the earlier request so its late result cannot reach the view after this newer
        // one is issued.
        if (subscription != null) {
            subscription.dispose();
        }

        // Show the dialog only when it is hidden, so repeated calls do not open it again.
        if (((ReceiptView) getView()).isProgressDialogVisible() == false) {
            ((ReceiptView) getView()).showProgressDialog();
        }

        ProfileWebApi webApi = authSession;
        String accessToken = webApi.getAccessToken();
        String apimSubscriptionKey = webApi.getAPIMSubscriptionKey();
        Observable receipts = webApi.api.getReceipts(accessToken, apimSubscriptionKey, queryParams);
        ReceiptRequestRetry retryRequest = new ReceiptRequestRetry(webApi, queryParams, 0);
        // On error the stream is replaced by what ApiCallMapper yields, given the API and a retry
        // built on the same query map; results go to ReceiptsFilteredConsumer with the refresh
        // flag, and errors go to ErrorHandler.
        subscription = receipts.onErrorResumeNext(new ApiCallMapper(webApi, retryRequest, 2))
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(new ReceiptsFilteredConsumer(this, refresh, queryParams),
                        new ErrorHandler(this, 1));
        addSubscription(subscription);
    }

    public final long countStoredReceipts() {
        // Opens the default Realm and closes it on return through try-with-resources; counts every
        // ReceiptRecord with no filter.
        try (Realm realm = Realm.getDefaultInstance()) {
            RealmQuery query = realm.where(ReceiptRecord.class);
            return query.count();
        }
    }

    public final void showReceipts(final List receipts, boolean refresh) {
        ((ReceiptListFragment) getView()).showReceipts(receipts, refresh);

        // A page shorter than 20 counts as the last, so 13 receipts stop paging. A full page of 20
        // keeps paging; if nothing follows, the next page has 0 items, which is below 20, and
        // paging stops then.
        if (receipts.size() < 20) {
            // reached last available page, cannot keep paging
            ReceiptListFragment view = (ReceiptListFragment) getView();
            view.receiptAdapter.hideLoadingFooter();
            EndlessScrollListener scrollListener = view.scrollListener;
            scrollListener.exhausted = true;
            scrollListener.loadRequested = false;
        }
    }

    public final void resetList() {
        ((ReceiptListFragment) getView()).resetReceiptList();

        pageSize = 20; // default page size
        offset = 0; // default offset
    }

    // describes what data will be requested from the backend
    public final void filterReceipts(String receiptTypeParam, String shopNameParam) {
        // Counters go back to their defaults before the map is built, so this request always asks
        // for offset 0.
        pageSize = 20; // default page size
        offset = 0; // default offset

        final HashMap<String, String> queryParams = new HashMap<>();
        queryParams.put("offset", String.valueOf(offset));
        queryParams.put("numberOfItems", String.valueOf(20));

        // if filter parameters are present then set them,
        // otherwise do not set them
        if ((receiptTypeParam != null) && (receiptTypeParam.isEmpty() == false)) {
            queryParams.put("receiptType", receiptTypeParam);
        } else {
            queryParams.remove("receiptType");
        }

        if ((shopNameParam != null) && (shopNameParam.isEmpty() == false)) {
            queryParams.put("filtername", "ShopName");
            queryParams.put("filtervalue", shopNameParam);
        } else {
            queryParams.remove("filtername");
            queryParams.remove("filtervalue");
        }

        // Empties the displayed list before the filtered request starts.
        resetList();

        if (subscription != null) {
            subscription.dispose();
        }

        if (((ReceiptView) getView()).isProgressDialogVisible() == false) {
            ((ReceiptView) getView()).showProgressDialog();
        }

        ProfileWebApi webApi = authSession;
        String accessToken = webApi.getAccessToken();
        String apimSubscriptionKey = webApi.getAPIMSubscriptionKey();
        Observable filteredReceipts = webApi.api.getFilterReceipts(accessToken, apimSubscriptionKey, queryParams);
        // Same request chain as loadReceipts but against getFilterReceipts, with
        // ReceiptsLoadedConsumer taking results and no refresh flag.
        ReceiptRequestRetry retryRequest = new ReceiptRequestRetry(webApi, queryParams, 1);
        subscription = filteredReceipts.onErrorResumeNext(new ApiCallMapper(webApi, retryRequest, 2))
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(new ReceiptsLoadedConsumer(this),
                        new ErrorHandler(this, 0));
        addSubscription(subscription);
    }
}
