package consent;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * End of the consent flow, told when the consent form has closed (at once when none was
 * required). A form error is only logged; adsInitialized is raised when ads may now be requested.
 */
public final class ConsentListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentHolder consentHolder;
    public final ConsentInformation consentInformation;

    public ConsentListener(ConsentHolder consentHolder, ConsentInformation consentInformation) {
        this.consentHolder = consentHolder;
        this.consentInformation = consentInformation;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.w("GDPR_DEBUG_CHECK", formError.getErrorCode() + ": " + formError.getMessage());
        }
        if (this.consentInformation.canRequestAds()) {
            this.consentHolder.adsInitialized.getAndSet(true);
        }
    }
}
