/*
 * Loads pages of notifications for a notification screen and resets its paging state.
 * loadNotifications shows progress and requests 20 items from pageOffset with the token and
 * subscription key from RewardWebApi. It retries through ApiCallMapper with a NotificationPageCall
 * holding the same page arguments, and subscribes through the default scheduler transformer.
 * Results go to NotificationsLoadConsumer and errors to DispatchingConsumer kind 7. resetList
 * empties the adapter, clears the scroll listener flags and restores the offset and page size.
 */
package notification;

import app.account.ApiCallMapper;
import app.receipts.EndlessScrollListener;

import com.valbelio.kantar.feature.main.notification.NotificationAdapter;
import com.valbelio.kantar.feature.main.notification.NotificationErrorHandler;
import com.valbelio.kantar.feature.main.notification.NotificationFragment;
import com.valbelio.kantar.feature.main.notification.NotificationsLoadConsumer;
import com.valbelio.kantar.shared.android.BaseFeedbackPresenter;
import com.valbelio.kantar.shared.android.MvpView;
import com.valbelio.kantar.shared.android.rx.DefaultRxSchedulersApplier;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.di.service.UserService;

import io.reactivex.rxjava3.core.Observable;

import app.notification.data.NotificationPageCall;
import reward.RewardWebApi;

import reward.home.DispatchingConsumer;

public final class NotificationPresenter extends BaseFeedbackPresenter {
    /**
     * Offset of the next page request; of the code here, only resetList writes it, setting it back
     * to 0.
     */
    public int pageOffset = 0;
    /**
     * The request passes the literal 20 rather than reading this field.
     */
    public int pageSize = 20;
    public final NotificationErrorHandler adapter = new NotificationErrorHandler(this);
    public final RewardWebApi userSession;
    public final UserPrefsContract webApi;
    public final UserService serviceFactory;

    public NotificationPresenter(RewardWebApi rewardWebApi, UserPrefsContract userPrefsContract, UserService userService) {
        this.userSession = rewardWebApi;
        this.webApi = userPrefsContract;
        this.serviceFactory = userService;
    }

    public final void loadNotifications() {
        ((NotificationView) getView()).showProgressDialog();
        int offset = this.pageOffset;
        RewardWebApi rewardWebApi = userSession;
        String accessToken = rewardWebApi.getAccessToken();
        String apimSubscriptionKey = rewardWebApi.getAPIMSubscriptionKey();
        Observable notifications = rewardWebApi.api.getNotifications(accessToken, apimSubscriptionKey, 20, offset);
        NotificationPageCall call = new NotificationPageCall(rewardWebApi, 20, offset);
        addSubscription(notifications.onErrorResumeNext(new ApiCallMapper(rewardWebApi, call, 2))
                .compose(DefaultRxSchedulersApplier.applySchedulers())
                .subscribe(new NotificationsLoadConsumer(this), new DispatchingConsumer(this, 7))
        );
    }

    public final void resetList() {
        // The cast requires the attached view to be a NotificationFragment.
        NotificationFragment notificationFragment = (NotificationFragment) ((NotificationView) getView());
        NotificationAdapter notificationAdapter = notificationFragment.adapter;
        notificationAdapter.loading = false;
        notificationAdapter.items.clear();
        notificationAdapter.notifyDataSetChanged();
        EndlessScrollListener endlessScrollListener = notificationFragment.paginationListener;
        // Both listener flags are cleared along with the items and offset, so paging restarts from
        // offset 0 with an empty list.
        endlessScrollListener.exhausted = false;
        endlessScrollListener.loadRequested = false;
        this.pageOffset = 0;
        this.pageSize = 20;
    }

    /**
     * Attaching a view triggers nothing here.
     */
    @Override
    public final void onTakeView(MvpView view) {
    }

    @Override
    public final void onTakeView(Object view) {
    }
}
