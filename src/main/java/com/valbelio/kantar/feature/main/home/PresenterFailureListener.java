/*
 * Stateless failure listener that passes a Play services task's exception to the presenter's
 * static attestation error handler.
 */
package com.valbelio.kantar.feature.main.home;

import com.google.android.gms.tasks.OnFailureListener;

public final class PresenterFailureListener implements OnFailureListener {
    @Override
    public final void onFailure(Exception exc) {
        HomeFragmentPresenterImpl.dispatchGoogleAttestError(exc);
    }
}
