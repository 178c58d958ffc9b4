/*
 * Consumer that forwards emissions to five presenter handlers, passing a string captured at
 * construction alongside each value. The action code picks the handler and the cast that is
 * applied.
 */
package com.valbelio.kantar.feature.main.home;

import com.valbelio.kantar.shared.webapi.profile.model.NonceResponsePayload;

import io.reactivex.rxjava3.functions.Consumer;

public final class StringPresenterConsumer implements Consumer {
    public final int action;
    public final HomeFragmentPresenterImpl presenter;
    /**
     * Passed as the first argument beside the emitted value, so a handler gets context the value
     * alone does not carry.
     */
    public final String text;

    public StringPresenterConsumer(HomeFragmentPresenterImpl homeFragmentPresenterImpl, String str, int i) {
        this.action = i;
        this.presenter = homeFragmentPresenterImpl;
        this.text = str;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.action;
        String str = this.text;
        HomeFragmentPresenterImpl homeFragmentPresenterImpl = this.presenter;
        // Expected types by code: 0 a Boolean, 1 a NonceResponsePayload, 2 and any unlisted code a
        // Void, 3 a Throwable. A mismatched stream throws ClassCastException.
        switch (i) {
            case 0:
                HomeFragmentPresenterImpl.dispatchSubmitEmailSuccess(homeFragmentPresenterImpl, str, (Boolean) obj);
                return;
            case 1:
                HomeFragmentPresenterImpl.dispatchNonceRequest(homeFragmentPresenterImpl, str, (NonceResponsePayload) obj);
                return;
            case 2:
                HomeFragmentPresenterImpl.dispatchMarkNotificationRead(homeFragmentPresenterImpl, str, (Void) obj);
                return;
            case 3:
                HomeFragmentPresenterImpl.dispatchMarkNotificationError(homeFragmentPresenterImpl, str, (Throwable) obj);
                return;
            default:
                HomeFragmentPresenterImpl.dispatchUpdateDeviceVersion(homeFragmentPresenterImpl, str, (Void) obj);
                return;
        }
    }
}
