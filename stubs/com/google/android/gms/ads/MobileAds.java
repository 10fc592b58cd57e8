// Stand-in for Google Mobile Ads (AdMob): MobileAds. Initialisation completes at once.
package com.google.android.gms.ads;

import android.content.Context;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Entry point of the ad SDK.
 */
public final class MobileAds {
    private MobileAds() {
    }

    /** Completes at once: the listener gets an (empty) status on the calling thread. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }
}
