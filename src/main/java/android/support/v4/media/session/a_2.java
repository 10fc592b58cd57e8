package android.support.v4.media.session;

import android.os.Bundle;
import android.util.Log;

/**
 * Logging under the transport's tag prefix, and Bundle reads.
 */
public final class a_2 {
    private a_2() {
    }

    /**
     * Returns the log tag for tag: it gets the "TRuntime." prefix.
     */
    public static String y(String tag) {
        return "TRuntime." + tag;
    }

    /**
     * Logs format, filled with arg, at debug level when that level is enabled for tag.
     */
    public static void o(String tag, String format, Object arg) {
        String logTag = y(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, arg));
        }
    }

    /**
     * Logs message and error at error level when that level is enabled for tag.
     */
    public static void p(String tag, String message, Throwable error) {
        String logTag = y(tag);
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, error);
        }
    }

    /**
     * Returns the Parcelable that bundle holds under key, or null.
     */
    public static Object x(Bundle bundle, String key) {
        return bundle.getParcelable(key);
    }
}
