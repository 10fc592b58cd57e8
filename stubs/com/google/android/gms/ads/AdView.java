// Stand-in for Google Mobile Ads (AdMob): AdView, the banner view. No ad ever fills it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner container that stays empty: loading requests nothing and shows nothing.
 */
public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /** No ad fills, so the banner stays empty. */
    public void loadAd(AdRequest adRequest) {
    }
}
