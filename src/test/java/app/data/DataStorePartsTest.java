/*
 * Unit tests of small data-store helpers: a corruption handler, a store delegate that wraps update
 * transforms, a fixed ordinal table, and the size bound on AppState's cache.
 */
package app.data;

import static org.junit.Assert.*;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.DataStore;
import app.datastore.CorruptionHandler;
import app.state.AppState;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function2;
import org.junit.Test;

public class DataStorePartsTest {
    @Test
    public void corruptionHandlerAnswersWithItsFunction() {
        CorruptionException error = new CorruptionException("unreadable", null);
        Object[] seen = new Object[1];
        // The handler passes the exception to its function and returns the function's answer
        // unchanged.
        assertEquals("fresh", new CorruptionHandler(e -> { seen[0] = e; return "fresh"; }).handle(error));
        assertSame(error, seen[0]);
    }

    @Test
    public void delegateWrapsUpdatesAndPassesReads() {
        Flow data = (collector, continuation) -> null;
        Object[] seen = new Object[1];
        DataStore store = new DataStore() {
            public Object updateData(Function2 transform, Continuation continuation) {
                seen[0] = transform;
                // The fake store applies the transform to "old". Getting "old!" back shows that
                // the wrapper still runs the caller's lambda.
                return transform.invoke("old", continuation);
            }
            public Flow getData() { return data; }
        };
        DataSourceDelegate delegate = new DataSourceDelegate(store);
        assertEquals("old!", delegate.updateData((current, continuation) -> current + "!", null));
        assertTrue(seen[0] instanceof TransformWrapper);
        assertSame(data, delegate.getData());
    }

    @Test
    public void enumTableAndAppCacheBound() {
        assertArrayEquals(new int[]{1, 2, 4, 5, 6, 7, 3, 8, 9}, EnumMapping.ordinalMap);
        // Twenty-one entries go in, with keys 0 to 20. The cache keeps 20 of them, and key 0, the
        // first one inserted, is the one dropped.
        for (int i = 0; i <= 20; i++) AppState.cache.put(i, "v" + i);
        assertEquals(20, AppState.cache.size());
        assertNull(AppState.cache.get(0));
        assertEquals("v20", AppState.cache.get(20));
    }
}
