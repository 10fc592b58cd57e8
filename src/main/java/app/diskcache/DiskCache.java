package app.diskcache;

/**
 * The disk cache that editors and snapshots belong to; it records whether its journal failed.
 */
public final class DiskCache {
    public boolean hasJournalErrors;
}
