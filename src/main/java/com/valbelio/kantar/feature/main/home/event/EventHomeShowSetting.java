/*
 * Stateless marker. Receivers act on the class, not on any data.
 */
package com.valbelio.kantar.feature.main.home.event;

public class EventHomeShowSetting {}
