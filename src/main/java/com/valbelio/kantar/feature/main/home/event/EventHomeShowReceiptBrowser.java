/*
 * No fields or methods. The type by itself is the whole message.
 */
package com.valbelio.kantar.feature.main.home.event;

public class EventHomeShowReceiptBrowser {}
