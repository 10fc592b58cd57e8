package util;

import java.io.Closeable;

/**
 * Closes resources whose close failures are of no interest to the caller.
 */
public final class Closeables {
    private Closeables() {
    }

    /**
     * Closes closeable, ignoring a null and any checked exception; runtime exceptions still
     * propagate.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception ignored) {
        }
    }
}
