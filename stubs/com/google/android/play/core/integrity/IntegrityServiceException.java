/*
 * Stand-in for Play Integrity's IntegrityServiceException (com.google.android.play:integrity): the
 * failure a token request ends with; its message starts with Play Integrity's error code.
 */
package com.google.android.play.core.integrity;

public class IntegrityServiceException extends Exception {

    IntegrityServiceException(int errorCode, String message) {
        super(errorCode + ": Integrity API error (" + errorCode + "): " + message);
    }
}
