// Stand-in for Google Mobile Ads (AdMob): InitializationStatus.
package com.google.android.gms.ads.initialization;

/**
 * The outcome of ad SDK initialisation; the stand-in has no adapters to report.
 */
public interface InitializationStatus {
}
