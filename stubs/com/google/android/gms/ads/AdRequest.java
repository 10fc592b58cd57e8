// Stand-in for Google Mobile Ads (AdMob): AdRequest. No ad network is reached.
package com.google.android.gms.ads;

/**
 * An ad request; the stand-in carries no targeting.
 */
public final class AdRequest {
    /** Error code of a load that found no ad to show. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    /**
     * Builds an {@link AdRequest}.
     */
    public static final class Builder {
        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
