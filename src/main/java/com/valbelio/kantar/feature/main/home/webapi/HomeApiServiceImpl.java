/*
 * Implements the home web calls on top of the Retrofit HomeApiClient, adding the access token and
 * subscription key that AuthenticatedWebApi provides. Each public call attaches an ApiCallMapper
 * through onErrorResumeNext and gives it a function object that can build the same request again
 * from a token string. Those functions call back into the package-private call* methods, which
 * take the token as an argument instead of reading it, so HomeFallbackFunction and
 * RetryCallFunction depend on those signatures.
 */
package com.valbelio.kantar.feature.main.home.webapi;

import android.content.Context;
import android.os.Build;

import com.valbelio.kantar.feature.launcher.login.webapi.model.LoginPayload;
import com.valbelio.kantar.feature.main.home.webapi.model.HomescreenResponse;
import com.valbelio.kantar.feature.main.notification.webapi.model.NotificationStatusPayload;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import app.account.ApiCallMapper;

import util.StringUtils;

import io.reactivex.rxjava3.core.Observable;

import retrofit2.Retrofit;

public class HomeApiServiceImpl extends AuthenticatedWebApi implements HomeApiService {

    private final HomeApiClient mApiClient;
    /**
     * Used only to read the device id when the device version payload is built.
     */
    Context mContext;

    public HomeApiServiceImpl(Retrofit retrofit, UserService userService, Context context) {
        super(retrofit, userService);
        // Retrofit generates the client implementation once here, and every call below shares it.
        mApiClient = retrofit.create(HomeApiClient.class);
        mContext = context;
    }

    public Observable<HomescreenResponse> getHomescreenData() {
        // On error the stream resumes with ApiCallMapper, which is handed HomeFallbackFunction
        // mode 0 to send this same request again with a token string.
        return mApiClient.getHomeScreenData(getAccessToken(), getAPIMSubscriptionKey())
                .onErrorResumeNext(new ApiCallMapper(this, new HomeFallbackFunction(this, 0), 2));
    }

    public Observable<Void> markNotificationRead(String notificationId) {
        // The same id goes into both the URL path and the body, and the status is fixed to "Read".
        var notificationPayload = new NotificationStatusPayload(notificationId, "Read");
        // RetryCallFunction mode 0 keeps this id and payload, so a repeated request carries the
        // same content and only the token changes.
        return mApiClient.updateNotificationStatus(getAccessToken(), getAPIMSubscriptionKey(), notificationId, notificationPayload)
                .onErrorResumeNext(new ApiCallMapper(this, new RetryCallFunction(this, notificationId, notificationPayload, 0), 2));
    }

    @Override
    public Observable<Void> dismissTriggerPopup() {
        return mApiClient.dismissTriggerPopup(getAccessToken(), getAPIMSubscriptionKey())
                .onErrorResumeNext(new ApiCallMapper(this, new HomeFallbackFunction(this, 1), 2));
    }

    @Override
    public Observable<Void> updateDeviceVersion(String deviceToken, String jws, String appVersion) {
        // Username and password are left empty; the payload holds the device id, app version, the
        // platform name "Android", the model, the OS release and the device token, and the JWS is
        // set on the next line.
        LoginPayload loginPayload = new LoginPayload("","",StringUtils.getDeviceId(mContext),appVersion, "Android", Build.MODEL,
                Build.VERSION.RELEASE,deviceToken, null);
        loginPayload.setJwsToken(jws);
        // Here the inner function given to ApiCallMapper is another ApiCallMapper built from the
        // payload with mode 1, not one of this package's retry functions.
        return mApiClient.updateDeviceVersion(getAccessToken(), getAPIMSubscriptionKey(), loginPayload)
                .onErrorResumeNext(new ApiCallMapper(this, new ApiCallMapper(this, loginPayload, 1), 2));
    }

    /**
     * Like the other call* methods, this takes the token from its caller instead of from
     * getAccessToken, and the retry functions invoke it; its raw Observable type leaves any cast
     * to the caller.
     */
    Observable callDismissTriggerPopup(String tokens) throws Throwable {
        return mApiClient.dismissTriggerPopup(tokens, getAPIMSubscriptionKey());
    }

    Observable callGetHomescreenData(String tokens) throws Throwable {
        return mApiClient.getHomeScreenData(tokens, getAPIMSubscriptionKey());
    }

    Observable callMarkNotificationRead(String notificationId, NotificationStatusPayload payload, String tokens ) throws Throwable {

        return mApiClient.updateNotificationStatus(tokens, getAPIMSubscriptionKey(), notificationId, payload);
    }

    Observable callUpdateDeviceVersion(LoginPayload payload, String tokens ) throws Throwable {
        return mApiClient.updateDeviceVersion(tokens, getAPIMSubscriptionKey(), payload);
    }

    /**
     * Sends the device version update with the given token; ApiCallMapper mode 1 calls it to retry
     * the update after refreshing an expired token.
     */
    public static Observable invokeUpdateDeviceVersion(HomeApiServiceImpl service, LoginPayload payload, String tokens) {
        return service.mApiClient.updateDeviceVersion(tokens, service.getAPIMSubscriptionKey(), payload);
    }
}
