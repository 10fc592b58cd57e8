package caching;

import androidx.collection.LruCache;

/**
 * A cache that keeps at most maxSize entries, evicting the least recently used one first.
 */
public class BoundedCache extends LruCache {
    public BoundedCache(int maxSize) {
        super(maxSize);
    }
}
