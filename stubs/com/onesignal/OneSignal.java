// Stand-in for the OneSignal 4 SDK: OneSignal. No push service is reached; the stand-in keeps the
// opened-handler and lets a run deliver an opened notification to it.
package com.onesignal;

import android.content.Context;
import org.json.JSONObject;

/**
 * Entry point of the push SDK.
 */
public final class OneSignal {
    private static OSNotificationOpenedHandler notificationOpenedHandler;

    private OneSignal() {
    }

    /**
     * Log levels of the SDK.
     */
    public enum LOG_LEVEL {
        NONE, FATAL, ERROR, WARN, INFO, DEBUG, VERBOSE
    }

    /** The stand-in writes no log. */
    public static void setLogLevel(LOG_LEVEL logCatLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    /** There is no permission prompt in the stand-in. */
    public static void promptForPushNotifications() {
    }

    public static void setNotificationOpenedHandler(OSNotificationOpenedHandler handler) {
        notificationOpenedHandler = handler;
    }

    /**
     * Test hook: hands an opened notification with the given additional data to the registered
     * opened-handler, as a tap on a push would. Does nothing when no handler is registered.
     */
    public static void deliverOpenedNotification(JSONObject additionalData) {
        if (notificationOpenedHandler != null) {
            notificationOpenedHandler.notificationOpened(
                    new OSNotificationOpenedResult(new OSNotification(additionalData)));
        }
    }

    /**
     * Told when the user opens a notification.
     */
    public interface OSNotificationOpenedHandler {
        void notificationOpened(OSNotificationOpenedResult result);
    }
}
