/*
 * Keeps the key, sequence number and open byte sources for one DiskCache entry, together with that
 * cache; close passes every source in turn to Closeables.closeQuietly.
 */
package app.diskcache;

import java.io.Closeable;

import stream.ByteSource;
import util.Closeables;

public final class Snapshot implements Closeable {
    public final String key;
    public final long sequenceNumber;
    public final ByteSource[] sources;

    public final DiskCache editor;

    public Snapshot(DiskCache editor, String key, long sequenceNumber, ByteSource[] sources) {
        this.editor=editor;
        this.key = key;
        this.sequenceNumber = sequenceNumber;
        this.sources = sources;
    }

    @Override
    public void close() {
        for(ByteSource source:sources)
            Closeables.closeQuietly(source);
    }
}
