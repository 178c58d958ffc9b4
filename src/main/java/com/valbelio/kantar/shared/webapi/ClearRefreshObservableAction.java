package com.valbelio.kantar.shared.webapi;

import io.reactivex.rxjava3.functions.Action;

/**
 * Clears the shared refresh request when it ends or is disposed, so the next refreshToken call starts a new one.
 */
public final class ClearRefreshObservableAction implements Action {
    @Override // io.reactivex.rxjava3.functions.Action
    public final void run() {
        AuthenticatedWebApi.clearRefreshObservable();
    }
}
