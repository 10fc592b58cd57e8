/*
 * Sink wrapper that turns I/O failures into a flag: the first IOException from write, flush or
 * close sets hasErrored and calls abort, and from then on writes are discarded while flush and
 * close do nothing. abort reports the failure to target, which is cast to a DiskCache when kind is
 * 0 and to a CacheEditor for any other kind.
 */
package app.diskcache;

import java.io.IOException;

import editor.CacheEditor;
import stream.ByteSink;
import stream.DataBuffer;
import stream.DelegatingSink;

public final class FaultHidingSink extends DelegatingSink {
    public final int kind;

    public final Object target;
    public boolean hasErrored;

    public FaultHidingSink(Object sources, ByteSink delegate, int kind) {
        super(delegate);
        this.kind = kind;
        this.target = sources;
    }

    @Override public void write(DataBuffer source, long byteCount) {
        if (hasErrored) {
            // Skipping still consumes byteCount bytes, so the caller sees the buffer drained just
            // as after a real write.
            source.skip(byteCount);
            return;
        }
        try {
            delegate.write(source, byteCount);
        } catch (IOException e) {
            hasErrored = true;
            abort();
        }
    }

    @Override public void flush() {
        if (hasErrored) return;
        try {
            super.flush();
        } catch (IOException e) {
            hasErrored = true;
            abort();
        }
    }

    @Override public void close() {
        if (hasErrored) return;
        try {
            super.close();
        } catch (IOException e) {
            hasErrored = true;
            abort();
        }
    }

    public void abort() {
        switch (kind){
            case 0:
                ((DiskCache) target).hasJournalErrors = true;
                break;
            default:
                // The editor is detached while holding the monitor of its DiskCache.
                synchronized (((DiskCache)(((CacheEditor)target).cache))) {
                    ((CacheEditor)target).detach();
                }
                break;
        }

    }
}
