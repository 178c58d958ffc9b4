package reward;

import com.valbelio.kantar.feature.main.notification.webapi.NotificationApiClient;
import com.valbelio.kantar.shared.di.service.UserService;
import com.valbelio.kantar.shared.webapi.AuthenticatedWebApi;

import retrofit2.Retrofit;

/**
 * Web API of the member's notifications (the reward and survey news shown in the notification
 * list): the list itself and the read status of each one.
 */
public final class RewardWebApi extends AuthenticatedWebApi {
    public final NotificationApiClient api;

    public RewardWebApi(Retrofit retrofit, UserService userService) {
        super(retrofit, userService);
        this.api = retrofit.create(NotificationApiClient.class);
    }
}
