/*
 * Drives a LifecycleRegistry by hand to check how ResultRegistry.register delivers results waiting
 * for a key. The already parsed result and the raw ResultRecord, run through the given parser,
 * both reach the callback once the owner is STARTED, and not before. Dropping back to CREATED
 * removes the key's callback, and starting again restores it without delivering anything twice.
 * DESTROYED clears both the callbacks and the parsed results, and the late result is never
 * delivered.
 */
package app.savedstate;

import static org.junit.Assert.*;

import android.content.Intent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestoreStateObserverTest {
    LifecycleRegistry life;
    /**
     * The owner returns whatever the field holds, so life can be assigned after the owner exists;
     * this is needed because LifecycleRegistry's constructor takes the owner.
     */
    final LifecycleOwner owner = () -> life;

    @Test
    public void deliversPendingResultsOnceWhileStartedAndUnregistersOnDestroy() {
        life = new LifecycleRegistry(owner);
        ResultRegistry registry = new ResultRegistry();
        List<Object> got = new ArrayList<>();
        registry.parsedPendingResults.put("key", "parsed");
        registry.pendingResults.putParcelable("key", new ResultRecord(7, new Intent("raw")));
        registry.register("key", owner, (code, data) -> code + data.getAction(), got::add);
        life.setCurrentState(Lifecycle.State.CREATED);
        assertTrue(got.isEmpty());

        life.setCurrentState(Lifecycle.State.STARTED);
        // The parser joins code and action, so 7 and "raw" give "7raw", which arrives after the
        // already parsed entry.
        assertEquals(Arrays.asList("parsed", "7raw"), got);
        assertTrue(registry.keyToCallback.containsKey("key"));
        life.setCurrentState(Lifecycle.State.CREATED);
        assertFalse(registry.keyToCallback.containsKey("key"));
        life.setCurrentState(Lifecycle.State.STARTED);
        assertEquals(2, got.size());
        assertTrue(registry.keyToCallback.containsKey("key"));

        life.setCurrentState(Lifecycle.State.CREATED);
        registry.parsedPendingResults.put("key", "late");
        life.setCurrentState(Lifecycle.State.DESTROYED);
        assertTrue(registry.keyToCallback.isEmpty() && registry.parsedPendingResults.isEmpty());
        assertEquals(2, got.size());
    }
}
