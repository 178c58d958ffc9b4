/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (firebase-messaging): the members this
 * app calls. Firebase Cloud Messaging needs Google Play services and Google's servers, which a
 * desktop JVM does not have. The registration token is made once per installation, kept in the
 * app's private preferences, and announced to the app's messaging service (the service that
 * handles com.google.firebase.MESSAGING_EVENT) the first time, as FCM does.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FirebaseMessaging {

    private static final String PREFERENCES = "com.google.android.gms.appid";
    private static final String KEY_TOKEN = "|T|[DEFAULT]|*";

    private static FirebaseMessaging instance;

    private final Context context;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    private FirebaseMessaging(Context context) {
        this.context = context;
    }

    /** The instance of the default FirebaseApp; throws when it is not initialised. */
    public static synchronized FirebaseMessaging getInstance() {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        if (instance == null || instance.context != context) {
            instance = new FirebaseMessaging(context);
        }
        return instance;
    }

    /** The registration token of this installation, made on first use. */
    public Task<String> getToken() {
        TaskCompletionSource<String> source = new TaskCompletionSource<>();
        executor.execute(() -> {
            try {
                source.setResult(tokenOrNew());
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    private String tokenOrNew() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = preferences.getString(KEY_TOKEN, null);
        if (token == null) {
            token = newToken();
            preferences.edit().putString(KEY_TOKEN, token).commit();
            // FCM sends a new token to the service that handles its messaging action.
            List<ResolveInfo> services = context.getPackageManager().queryIntentServices(
                    new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT).setPackage(context.getPackageName()), 0);
            if (!services.isEmpty()) {
                Intent intent = new Intent(FirebaseMessagingService.ACTION_NEW_TOKEN);
                intent.setClassName(context, services.get(0).serviceInfo.name);
                intent.putExtra(FirebaseMessagingService.EXTRA_TOKEN, token);
                context.startService(intent);
            }
        }
        return token;
    }

    /** An installation id and a random part, in the url-safe alphabet FCM tokens use. */
    private static String newToken() {
        SecureRandom random = new SecureRandom();
        String alphabet = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";
        StringBuilder token = new StringBuilder();
        for (int i = 0; i < 22; i++) {
            token.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        token.append(':');
        for (int i = 0; i < 140; i++) {
            token.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return token.toString();
    }
}
