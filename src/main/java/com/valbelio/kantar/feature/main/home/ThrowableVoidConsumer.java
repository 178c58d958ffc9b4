/*
 * Holds only an action code. 0 sends a Throwable to the static carousel error handler, and any
 * other code sends a Void to the trigger-dismiss handler.
 */
package com.valbelio.kantar.feature.main.home;

import io.reactivex.rxjava3.functions.Consumer;

public final class ThrowableVoidConsumer implements Consumer {
    public final int action;

    public ThrowableVoidConsumer(int i) {
        this.action = i;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.action;
        switch (i) {
            case 0:
                HomeFragmentPresenterImpl.dispatchHomeCarouselError((Throwable) obj);
                return;
            default:
                HomeFragmentPresenterImpl.dispatchCallUserTriggerDismiss((Void) obj);
                return;
        }
    }
}
