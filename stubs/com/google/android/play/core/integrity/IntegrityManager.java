/*
 * Stand-in for Play Integrity's IntegrityManager (com.google.android.play:integrity): asks for an
 * integrity token bound to a nonce. See LocalIntegrityManager for what stands in for Google Play.
 */
package com.google.android.play.core.integrity;

import com.google.android.gms.tasks.Task;

public interface IntegrityManager {
    Task<IntegrityTokenResponse> requestIntegrityToken(IntegrityTokenRequest request);
}
