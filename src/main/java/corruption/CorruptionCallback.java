package corruption;

import androidx.datastore.core.CorruptionException;

/**
 * Decides what a data store holds when its file cannot be read.
 */
public interface CorruptionCallback {
    /**
     * Returns the data that replaces the unreadable contents.
     */
    Object handle(CorruptionException corruptionException);
}
