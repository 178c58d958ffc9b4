/*
 * Marker with no state. Only the class name distinguishes this event.
 */
package com.valbelio.kantar.feature.main.home.event;

public class EventHomeShowNotificationList {}
