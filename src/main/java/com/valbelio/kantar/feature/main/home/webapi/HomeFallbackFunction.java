/*
 * Rebuilds a home request from a token string for the error handlers in HomeApiServiceImpl: mode 0
 * repeats the homepage fetch, and any other mode repeats the popup dismissal.
 */
package com.valbelio.kantar.feature.main.home.webapi;

import io.reactivex.rxjava3.functions.Function;

public final class HomeFallbackFunction implements Function {

    /**
     * Set once by the constructor; any value other than 0 falls through to the dismissal branch.
     */
    public final int mode;
    public final HomeApiServiceImpl service;

    public HomeFallbackFunction(HomeApiServiceImpl homeApiServiceImpl, int i10) {
        this.mode = i10;
        this.service = homeApiServiceImpl;
    }

    @Override // io.reactivex.rxjava3.functions.Function
    public final Object apply(Object obj) throws Throwable {
        // 0: reload home screen data, otherwise: dismiss the trigger popup
        switch (this.mode) {
            case 0:
                return this.service.callGetHomescreenData((String) obj);
            default:
                return this.service.callDismissTriggerPopup((String) obj);
        }
    }
}
