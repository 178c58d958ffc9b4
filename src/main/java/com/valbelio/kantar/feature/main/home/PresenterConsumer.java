/*
 * One Consumer class that covers fourteen home presenter callbacks, chosen by an action code fixed
 * at construction. Success values, errors and the Disposable RxJava passes at subscription all
 * come through the same accept method. accept casts the value to the type the chosen static
 * dispatch method needs and passes the presenter with it. Each instance therefore has to be
 * attached to a stream whose emitted type matches its code.
 */
package com.valbelio.kantar.feature.main.home;

import com.valbelio.kantar.feature.main.home.webapi.model.EreceiptDialogStrings;
import com.valbelio.kantar.feature.main.reward.voucher.home.webapi.model.HomeCarouselResponse;
import com.valbelio.kantar.feature.main.setting.ereceipt.model.ActiveEReceiptResponse;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class PresenterConsumer implements Consumer {
    /**
     * Codes 0 through 12 each select one handler. Any value outside that range, including
     * negatives, reaches dispatchSubmitProgress, which casts the value to Disposable.
     */
    public final int action;
    public final HomeFragmentPresenterImpl presenter;

    public PresenterConsumer(HomeFragmentPresenterImpl homeFragmentPresenterImpl, int i) {
        this.action = i;
        this.presenter = homeFragmentPresenterImpl;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.action;
        HomeFragmentPresenterImpl homeFragmentPresenterImpl = this.presenter;
        // Grouped by type: 1, 2, 5, 6, 7, 8, 9, 11 and 12 take a Throwable; 3 and the default take
        // a Disposable; 0, 4 and 10 take response models. For example, building with code 1 for a
        // success stream throws ClassCastException on the first emission, because the model is
        // cast to Throwable.
        switch (i) {
            case 0:
                HomeFragmentPresenterImpl.dispatchHomeCarouselData(homeFragmentPresenterImpl, (HomeCarouselResponse) obj);
                return;
            case 1:
                HomeFragmentPresenterImpl.dispatchSubmitEmailError(homeFragmentPresenterImpl, (Throwable) obj);
                return;
            case 2:
                HomeFragmentPresenterImpl.dispatchHouseHoldError(homeFragmentPresenterImpl, (Throwable) obj);
                return;
            case 3:
                HomeFragmentPresenterImpl.dispatchActiveEmailProgress(homeFragmentPresenterImpl, (Disposable) obj);
                return;
            case 4:
                HomeFragmentPresenterImpl.dispatchActiveEmailResponse(homeFragmentPresenterImpl, (ActiveEReceiptResponse) obj);
                return;
            case 5:
                HomeFragmentPresenterImpl.dispatchActiveEmailError(homeFragmentPresenterImpl, (Throwable) obj);
                return;
            case 6:
                HomeFragmentPresenterImpl.dispatchRefreshDataError(homeFragmentPresenterImpl, (Throwable) obj);
                return;
            case 7:
                HomeFragmentPresenterImpl.dispatchNonceError(homeFragmentPresenterImpl, (Throwable) obj);
                return;
            case 8:
                HomeFragmentPresenterImpl.dispatchHomeDataError(homeFragmentPresenterImpl, (Throwable) obj);
                return;
            case 9:
                HomeFragmentPresenterImpl.dispatchUserTriggerError(homeFragmentPresenterImpl, (Throwable) obj);
                return;
            case 10:
                HomeFragmentPresenterImpl.dispatchEreceiptDialogText(homeFragmentPresenterImpl, (EreceiptDialogStrings) obj);
                return;
            case 11:
                HomeFragmentPresenterImpl.dispatchEreceiptDialogError(homeFragmentPresenterImpl, (Throwable) obj);
                return;
            case 12:
                HomeFragmentPresenterImpl.dispatchUpdateDeviceError(homeFragmentPresenterImpl, (Throwable) obj);
                return;
            default:
                HomeFragmentPresenterImpl.dispatchSubmitProgress(homeFragmentPresenterImpl, (Disposable) obj);
                return;
        }
    }
}
