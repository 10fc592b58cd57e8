package app.status;

import com.google.firebase.crashlytics.internal.common.i_2;

public final class StatusCodeProvider {
    
    public static final StatusCodeProvider INSTANCE = new StatusCodeProvider();
    
    /**
     * Returns the value of i_2.a() unchanged; this class adds no logic.
     */
    public final int getStatusCode() {
        return i_2.a();
    }
}
