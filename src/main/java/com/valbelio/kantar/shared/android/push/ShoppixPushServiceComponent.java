package com.valbelio.kantar.shared.android.push;

/**
 * Component responsible for injecting instances to the ShoppixMessagingService.class
 */
public interface ShoppixPushServiceComponent {

  /**
   * Sets the given service's fields from this component.
   */
  void inject(ShoppixMessagingService service);

}
