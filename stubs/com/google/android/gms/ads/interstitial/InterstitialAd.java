// Stand-in for Google Mobile Ads (AdMob): InterstitialAd. No interstitial ever fills; the stand-in
// counts load and show requests so that tests can see them.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

/**
 * A full-screen ad. Every load fails with "no fill", so no instance is ever handed out.
 */
public abstract class InterstitialAd {
    private static int loadRequests;
    private static int showRequests;

    /**
     * Counts the request and reports "no fill" to the callback on the main thread, as a real
     * load answers later and not inside this call.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
            final InterstitialAdLoadCallback loadCallback) {
        loadRequests++;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loadCallback.onAdFailedToLoad(new LoadAdError(AdRequest.ERROR_CODE_NO_FILL,
                        "No fill.", "com.google.android.gms.ads"));
            }
        });
    }

    /** Counts the request; there is no content to show. */
    public void show(Activity activity) {
        showRequests++;
    }

    public abstract void setFullScreenContentCallback(FullScreenContentCallback callback);

    /** Test hook: how many interstitial loads were requested in this process. */
    public static int getLoadRequestCount() {
        return loadRequests;
    }

    /** Test hook: how many interstitials were asked to show in this process. */
    public static int getShowRequestCount() {
        return showRequests;
    }
}
