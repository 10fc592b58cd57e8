// Stand-in for Google's User Messaging Platform (UMP): ConsentForm. The stand-in never needs a form.
package com.google.android.ump;

/**
 * A consent form; only its dismissal listener is used.
 */
public interface ConsentForm {
    /**
     * Told when a consent or privacy options form has closed; the error is null on success.
     */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
