/*
 * Pairs a receipt id with a notification id. The constructor takes the receipt first, unlike the
 * field order.
 */
package com.valbelio.kantar.feature.main.home.event;

public class EventAmazonNoProductLines {
    public String notificationId;
    public String receiptId;

    public EventAmazonNoProductLines(String receiptId, String notificationId) {
        this.receiptId = receiptId;
        this.notificationId = notificationId;
    }
}
