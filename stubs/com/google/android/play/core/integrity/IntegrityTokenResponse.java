/*
 * Stand-in for Play Integrity's IntegrityTokenResponse (com.google.android.play:integrity): the
 * token that the app hands to its server.
 */
package com.google.android.play.core.integrity;

public abstract class IntegrityTokenResponse {
    public abstract String token();
}
