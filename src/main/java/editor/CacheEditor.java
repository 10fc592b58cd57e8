package editor;

import app.diskcache.DiskCache;

/**
 * Edits one entry of a DiskCache. Once detached, the edit can no longer complete.
 */
public final class CacheEditor {
    public final DiskCache cache;
    public boolean detached;

    public CacheEditor(DiskCache cache) {
        this.cache = cache;
    }

    /**
     * Stops this edit from completing, as after a write error. Callers hold the cache's monitor.
     */
    public void detach() {
        detached = true;
    }
}
