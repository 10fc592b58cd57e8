/*
 * Tests a sink that stops forwarding to its delegate after the first failure and records that
 * failure instead of throwing it. Kind 0 marks the cache's journal; kind 1 detaches an editor. A
 * last test checks that closing a snapshot closes every source.
 */
package app.diskcache;

import static org.junit.Assert.*;

import editor.CacheEditor;
import java.io.IOException;
import java.util.*;
import org.junit.Test;
import stream.*;

public class DiskCacheTest {
    final List<String> calls = new ArrayList<>();
    int failingCall;

    /**
     * Records each delegate call, and throws from the call whose 1-based position equals
     * failingCall.
     */
    void call(String what) throws IOException {
        calls.add(what);
        if (calls.size() == failingCall) throw new IOException(what);
    }

    final ByteSink delegate = new ByteSink() {
        public void write(DataBuffer source, long count) throws IOException { call("write " + new String(source.readByteArray(count))); }
        public void flush() throws IOException { call("flush"); }
        public void close() throws IOException { call("close"); }
    };

    @Test
    public void sinkForwardsUntilFirstErrorThenHidesTheRest() throws IOException {
        DiskCache cache = new DiskCache();
        FaultHidingSink sink = new FaultHidingSink(cache, delegate, 0);
        DataBuffer buffer = new DataBuffer().write("abcdef".getBytes());
        // The third call fails: "write ab" and "flush" pass, and "write cd" throws inside the
        // sink.
        failingCall = 3;
        sink.write(buffer, 2);
        sink.flush();
        assertFalse(cache.hasJournalErrors);
        sink.write(buffer, 2);
        assertTrue(cache.hasJournalErrors);
        sink.write(buffer, 2);
        sink.flush();
        sink.close();
        // The last two bytes are still consumed, even though the sink no longer forwards them
        // after the failure.
        assertEquals(0, buffer.size());
        assertEquals(Arrays.asList("write ab", "flush", "write cd"), calls);
    }

    @Test
    public void otherKindDetachesTheEditor() throws IOException {
        CacheEditor editor = new CacheEditor(new DiskCache());
        FaultHidingSink sink = new FaultHidingSink(editor, delegate, 1);
        failingCall = 1;
        sink.close();
        assertTrue(editor.detached);
        assertFalse(editor.cache.hasJournalErrors);
        // A second close after the failed one is not forwarded, so only one call is recorded.
        sink.close();
        assertEquals(1, calls.size());
    }

    @Test
    public void closingSnapshotClosesEverySource() {
        new Snapshot(new DiskCache(), "key", 1, new ByteSource[]{source("a"), source("b")}).close();
        assertEquals(Arrays.asList("a", "b"), calls);
    }

    ByteSource source(String name) {
        return new ByteSource() {
            public long read(DataBuffer sink, long count) { return -1; }
            public void close() throws IOException {
                calls.add(name);
                // Every source fails on close, so the assert shows that the snapshot goes on
                // closing after a failure.
                throw new IOException(name);
            }
        };
    }
}
