// Stand-in for the AppLovin SDK: AppLovinSdk. Initialisation completes at once.
package com.applovin.sdk;

import android.content.Context;

/**
 * Entry point of the AppLovin SDK.
 */
public final class AppLovinSdk {
    private AppLovinSdk() {
    }

    /** Completes at once; the listener, when given, is told on the calling thread. */
    public static void initializeSdk(Context context, SdkInitializationListener listener) {
        if (listener != null) {
            listener.onSdkInitialized(new AppLovinSdkConfiguration() {
            });
        }
    }

    /**
     * Told when the SDK has initialised.
     */
    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
