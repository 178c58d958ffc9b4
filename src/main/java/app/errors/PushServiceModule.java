package app.errors;

/**
 * Module of the push message service: KantarAppComponent.plus(PushServiceModule) builds the
 * component that injects ShoppixMessagingService.
 */
public final class PushServiceModule {
}
