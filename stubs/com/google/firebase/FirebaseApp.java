/*
 * Stand-in for Firebase's FirebaseApp (firebase-common): the members this app calls. Firebase
 * needs Google Play services and project settings that a desktop JVM does not have; this keeps
 * the initialised apps of the process so that FirebaseMessaging (stand-in) can find the default
 * one and its context.
 */
package com.google.firebase;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseApp {

    private static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static final Object LOCK = new Object();
    private static final Map<String, FirebaseApp> INSTANCES = new LinkedHashMap<>();

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }

    /** The initialised apps of the context's application. */
    public static List<FirebaseApp> getApps(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        List<FirebaseApp> apps = new ArrayList<>();
        synchronized (LOCK) {
            for (FirebaseApp app : INSTANCES.values()) {
                if (app.applicationContext == appContext) {
                    apps.add(app);
                }
            }
        }
        return apps;
    }

    /**
     * Initialises the default app once per application; later calls return the app already made.
     * A call from another application (a new app started in the same JVM, as in tests) replaces
     * it.
     */
    public static FirebaseApp initializeApp(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        synchronized (LOCK) {
            FirebaseApp app = INSTANCES.get(DEFAULT_APP_NAME);
            if (app == null || app.applicationContext != appContext) {
                app = new FirebaseApp(appContext);
                INSTANCES.put(DEFAULT_APP_NAME, app);
            }
            return app;
        }
    }

    /** The default app; throws when initializeApp has not run in this process. */
    public static FirebaseApp getInstance() {
        synchronized (LOCK) {
            FirebaseApp app = INSTANCES.get(DEFAULT_APP_NAME);
            if (app == null) {
                throw new IllegalStateException("Default FirebaseApp is not initialized in this process "
                        + ". Make sure to call FirebaseApp.initializeApp(Context) first.");
            }
            return app;
        }
    }
}
