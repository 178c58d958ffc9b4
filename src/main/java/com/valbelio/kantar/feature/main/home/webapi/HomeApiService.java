/*
 * Home screen web calls with no token or key parameters, so an implementation must add
 * authentication itself; each result comes back as an Observable.
 */
package com.valbelio.kantar.feature.main.home.webapi;

import com.valbelio.kantar.feature.main.home.webapi.model.HomescreenResponse;

import io.reactivex.rxjava3.core.Observable;

public interface HomeApiService {

    Observable<HomescreenResponse> getHomescreenData();

    Observable<Void> markNotificationRead(String notificationId);

    Observable<Void> dismissTriggerPopup();

    Observable<Void> updateDeviceVersion(String deviceToken, String jws, String appVersion);
}
