/*
 * Stand-in for Play Integrity's IntegrityManagerFactory (com.google.android.play:integrity): makes
 * the IntegrityManager stand-in. The Play Integrity API is answered by the Play Store app and
 * Google's servers, which a desktop JVM does not have.
 */
package com.google.android.play.core.integrity;

import android.content.Context;

public class IntegrityManagerFactory {

    private IntegrityManagerFactory() {
    }

    public static IntegrityManager create(Context context) {
        Context appContext = context.getApplicationContext();
        return new LocalIntegrityManager(appContext != null ? appContext : context);
    }
}
