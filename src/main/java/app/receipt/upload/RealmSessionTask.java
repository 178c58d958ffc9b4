/*
 * Opens or releases the Realm instance held in an UploadHandler's realm field, on whichever thread
 * runs the task. Kind 0 closes it and any other kind opens the default instance; Realm instances
 * are bound to the thread that opened them.
 */
package app.receipt.upload;

import io.realm.Realm;

/**
 * Closes (kind 0) or opens the upload handler's Realm on the thread that runs it.
 */
public final class RealmSessionTask implements Runnable {

    public final int kind;
    public final UploadHandler service;

    public RealmSessionTask(UploadHandler service, int kind) {
        this.kind = kind;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    UploadHandler service = this.service;
                    Realm realm = service.realm;
                    if (realm != null && !realm.isClosed()) {
                        service.realm.close();
                    }
                    // The field is cleared even when the instance was already closed, so later
                    // readers see null rather than a closed Realm.
                    service.realm = null;
                    return;
                }
            default:
                {
                    this.service.realm = Realm.getDefaultInstance();
                    return;
                }
        }
    }
}
