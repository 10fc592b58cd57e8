// Stand-in for Google Mobile Ads (AdMob): OnInitializationCompleteListener.
package com.google.android.gms.ads.initialization;

/**
 * Told when ad SDK initialisation has completed.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
