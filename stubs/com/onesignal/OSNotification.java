// Stand-in for the OneSignal 4 SDK: OSNotification.
package com.onesignal;

import org.json.JSONObject;

/**
 * A received push notification; the stand-in carries only its additional data.
 */
public class OSNotification {
    private final JSONObject additionalData;

    OSNotification(JSONObject additionalData) {
        this.additionalData = additionalData;
    }

    public JSONObject getAdditionalData() {
        return additionalData;
    }
}
