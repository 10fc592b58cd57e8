package app.status;

import com.google.firebase.crashlytics.internal.common.i_2;

public final class AltStatusCodeProvider {
    
    public static final AltStatusCodeProvider INSTANCE = new AltStatusCodeProvider();
    
    /**
     * Same shape as StatusCodeProvider, but delegates to i_2.d() instead.
     */
    public final int getStatusCode() {
        return i_2.d();
    }
}
