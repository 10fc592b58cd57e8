// Stand-in for the OneSignal 4 SDK: OSNotificationOpenedResult.
package com.onesignal;

/**
 * What the user opened: the notification.
 */
public class OSNotificationOpenedResult {
    private final OSNotification notification;

    OSNotificationOpenedResult(OSNotification notification) {
        this.notification = notification;
    }

    public OSNotification getNotification() {
        return notification;
    }
}
