package transport;

import android.util.Log;

/**
 * Logging under the transport's tag prefix.
 */
public final class Logging {
    private Logging() {
    }

    /**
     * Returns the log tag for tag: it gets the "TRuntime." prefix.
     */
    public static String getTag(String tag) {
        return "TRuntime." + tag;
    }

    /**
     * Logs format, filled with arg, at debug level when that level is enabled for tag.
     */
    public static void d(String tag, String format, Object arg) {
        String logTag = getTag(tag);
        if (Log.isLoggable(logTag, Log.DEBUG)) {
            Log.d(logTag, String.format(format, arg));
        }
    }

    /**
     * Logs message and error at error level when that level is enabled for tag.
     */
    public static void e(String tag, String message, Throwable error) {
        String logTag = getTag(tag);
        if (Log.isLoggable(logTag, Log.ERROR)) {
            Log.e(logTag, message, error);
        }
    }
}
