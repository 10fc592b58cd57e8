package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Loads one interstitial ad and shows it when a screen asks. One instance per process; each
 * getInstance call from an activity makes that activity the one the ad is shown over.
 */
public final class AdsInitializer {
    public static AdsInitializer instance;
    public final Context context;
    public Activity activity;
    /**
     * The loaded ad, or null while none is ready.
     */
    public InterstitialAd interstitialAd;

    public AdsInitializer(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AdsInitializer getInstance(Context context) {
        if (instance == null) {
            instance = new AdsInitializer(context);
        }
        if (context instanceof Activity) {
            instance.activity = (Activity) context;
        }
        return instance;
    }

    /**
     * Requests an interstitial; the loaded ad is kept for show().
     */
    public final void initialize() {
        InterstitialAd.load(this.context, "ca-app-pub-3940256099942544/1033173712",
                new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        interstitialAd = null;
                        Log.d("ADS", "Interstitial failed to load: " + loadAdError.getMessage());
                    }
                });
    }

    /**
     * Shows the loaded ad over the last activity and loads the next one; does nothing while no
     * ad is loaded.
     */
    public final void show() {
        if (this.interstitialAd != null && this.activity != null) {
            this.interstitialAd.show(this.activity);
            this.interstitialAd = null;
            initialize();
        }
    }
}
