package app.state;

import caching.BoundedCache;

public abstract class AppState {
    /**
     * Single process-wide cache instance, built with a size bound of 20.
     */
    public static final BoundedCache cache = new BoundedCache(20);
}
