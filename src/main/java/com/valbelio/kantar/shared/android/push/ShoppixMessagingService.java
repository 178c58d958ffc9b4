/*
 * Firebase messaging service that stores each new FCM token and registers it through the profile
 * API, and turns incoming data messages into notifications that open LauncherActivity.
 * Dependencies are injected in onCreate before any callback uses them. Registration subscriptions
 * are collected and disposed when the service is destroyed.
 */
package com.valbelio.kantar.shared.android.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import app.account.ApiCallMapper;

import com.valbelio.kantar.feature.launcher.LauncherActivity;
import com.valbelio.kantar.shared.di.service.UserPrefs;
import com.valbelio.kantar.shared.di.service.UserPrefsContract;
import com.valbelio.kantar.shared.webapi.profile.model.RegisterDevicePayload;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.kantarworldpanel.shoppix.R;

import app.di3.KantarAppBase;

import app.errors.PushServiceModule;
import app.errors.ResultConsumer;


import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import java.util.concurrent.atomic.AtomicInteger;


import profile.DataLoader;
import profile.ProfileApiService;

import bundle.BundleBuilder;

public class ShoppixMessagingService extends FirebaseMessagingService {

  /**
   * Static, so it is shared by every instance; each shown notification takes the next value (the
   * first is 1) as its id, so later notifications do not replace earlier ones.
   */
  public static final AtomicInteger notificationCounter = new AtomicInteger(0);

  /**
   * Created lazily by onNewToken, so it stays null until a token arrives.
   */
  public CompositeDisposable disposables;
  public ProfileApiService deviceRegistry;
  public UserPrefsContract preferencesService;

  @Override
  public final void onCreate() {
    super.onCreate();
    KantarAppBase application = (KantarAppBase) getApplication();
    // Fills deviceRegistry and preferencesService; the callbacks cast and dereference them, so
    // this must run first.
    application.appComponent.plus(new PushServiceModule()).inject(this);
  }

  @Override
  public final void onNewToken(String token) {

    // The token is saved in preferences before the registration call.
    BundleBuilder.putString(((UserPrefs) preferencesService).prefs, "FCMToken", token);
    DataLoader loader = (DataLoader) deviceRegistry;
    RegisterDevicePayload payload = new RegisterDevicePayload(token);
    String accessToken = loader.getAccessToken();
    String apimSubscriptionKey = loader.getAPIMSubscriptionKey();
    // The call runs only once subscribed; onErrorResumeNext hands any error to a mapper wrapping
    // retryCall. The first ResultConsumer receives results and the second receives errors.
    Observable observable = loader.api.registerDevice(accessToken, apimSubscriptionKey, payload);
    ApiCallMapper retryCall = new ApiCallMapper(loader, payload, 10);
    Disposable disposable = observable.onErrorResumeNext(new ApiCallMapper(loader, retryCall, 2))
        .subscribe(new ResultConsumer(0), new ResultConsumer(1));
    if (disposables == null) {
      disposables = new CompositeDisposable();
    }
    disposables.add(disposable);
  }

  @Override
  public void onDestroy() {
    // Null when no token arrived during this service's life.
    if (disposables != null) {
      disposables.dispose();
    }
    super.onDestroy();
  }

  @Override
  public final void onMessageReceived(RemoteMessage remoteMessage) {

    // Missing preference counts as enabled, so notifications show by default.
    if (!((UserPrefs) preferencesService).prefs.getBoolean("enable_notification", true)) return;

    if (remoteMessage.getData() != null) {
      try {
        String title = remoteMessage.getData().get("title");
        String body = remoteMessage.getData().get("body");
        String link = remoteMessage.getData().get("link");
        // Absent keys yield null strings, which are still passed on; any exception is logged and
        // the message dropped.
        showNotification(title, body, link);

      } catch (Exception e) {
        Log.e("ShoppixMessagingService", "Error parsing push notification payload", e);
      }
    }
  }

  public final void showNotification(String title, String body, String link) {

    Intent intent =
        new Intent(this.getApplicationContext(), LauncherActivity.class);
    intent.setAction(Intent.ACTION_MAIN);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

    String id = "nh-shoppix-notifications-id";
    CharSequence name = "Notification Hubs Shoppix Channel";
    String description = "Notification Hubs Shoppix Channel";
    int importance = NotificationManager.IMPORTANCE_DEFAULT;
    NotificationChannel channel = new NotificationChannel(id, name, importance);
    channel.setDescription(description);
    // Register the channel with the system.
    NotificationManager notificationManager = this.getSystemService(NotificationManager.class);
    // Registering the same channel id again updates it rather than adding a second one, so calling
    // this for every message is harmless.
    notificationManager.createNotificationChannel(channel);

    int intentId = notificationCounter.incrementAndGet();

    PendingIntent pendingIntent;
    // An empty or null link leaves the intent without the "callingFragment" extra and uses request
    // code 0.
    if (!TextUtils.isEmpty(link)) {
      intent.putExtra("callingFragment", link);
      // contains("surveys") is case-sensitive and matches any link containing it, unlike the exact
      // case-insensitive matches around it.
      if (link.equalsIgnoreCase("points_list")
          || link.equalsIgnoreCase("faq")
          || link.equalsIgnoreCase("my_account")
          || link.equalsIgnoreCase("active_submission")
          || link.equalsIgnoreCase("tutorials")
          || link.equalsIgnoreCase("step_tutorials")
          || link.equalsIgnoreCase("video_tutorials")
          || link.equalsIgnoreCase("see_vouchers")
          || link.equalsIgnoreCase("surveys_list")
          || link.contains("surveys")
          || link.equalsIgnoreCase("receipts_list")
          || link.equalsIgnoreCase("my_vouchers")) {
        // Listed links get a request code from 0 to 99, e.g. Math.random() 0.437 gives 43. Extras
        // do not count in PendingIntent matching, so with FLAG_UPDATE_CURRENT notifications
        // sharing a code all open with the newest extras.
        pendingIntent =
            PendingIntent.getActivity(
                this,
                (int) (Math.random() * 100),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
      } else {
        pendingIntent =
            PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
      }
    } else {
      pendingIntent =
          PendingIntent.getActivity(
              this,
              0,
              intent,
              PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
    }
    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    // Posts to the channel named by the default_notification_channel_id resource.
    NotificationCompat.Builder mNotificationBuilder =
        new NotificationCompat.Builder(
            this, getString(R.string.default_notification_channel_id));
    mNotificationBuilder.setCategory("shoppix_notifications");
    mNotificationBuilder.setSmallIcon(R.drawable.ic_notification_new);
    // Both texts are cut to the builder's maximum length.
    mNotificationBuilder.setContentTitle((CharSequence) title);
    mNotificationBuilder.setContentText((CharSequence) body);
    // Tapping the notification dismisses it.
    mNotificationBuilder.setAutoCancel(true);
    // setSound uses Notification.STREAM_DEFAULT with sonification / notification audio
    // attributes, which decide how the sound plays.
    mNotificationBuilder.setSound(soundUri);
    mNotificationBuilder.setContentIntent(pendingIntent);

    NotificationManager notificationMgr =
        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
    // Using the counter value as id keeps each notification separate.
    notificationMgr.notify(intentId, mNotificationBuilder.build());
  }

}
