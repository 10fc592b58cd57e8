/*
 * Holds one static LruCache of capacity 20, shared process-wide.
 */
package app.state;

import androidx.collection.LruCache;

public abstract class AppState {
    public static final LruCache cache = new LruCache(20);
}
