// Stand-in for Google Mobile Ads (AdMob): LoadAdError.
package com.google.android.gms.ads;

/**
 * The error an ad load reports; in the stand-in every load ends with "no fill".
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
