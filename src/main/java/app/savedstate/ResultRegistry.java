package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;

import contract.ResultContract;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the activity-result callbacks by key, and the results that arrived while no callback for
 * their key was started: already parsed ones, and raw ones as ResultRecords in a Bundle.
 */
public final class ResultRegistry {
    public final Map keyToCallback = new HashMap();
    public final LinkedHashMap parsedPendingResults = new LinkedHashMap();
    public final Bundle pendingResults = new Bundle();

    /**
     * Ties callback for key to owner's lifecycle: it receives results while owner is started.
     */
    public void register(String key, LifecycleOwner owner, ResultContract contract, ResultCallback callback) {
        owner.getLifecycle().addObserver(new RestoreStateObserver(this, key, callback, contract));
    }

    /**
     * Forgets key: its callback and any result still pending for it.
     */
    public void unregister(String key) {
        keyToCallback.remove(key);
        parsedPendingResults.remove(key);
        pendingResults.remove(key);
    }
}
