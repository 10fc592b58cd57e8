/*
 * Lifecycle observer that ties one result callback to its owner's lifecycle. On start it puts the
 * callback into the registry's key map and delivers any result already waiting for the key; on
 * stop it drops the callback; on destroy it unregisters the key.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import contract.ResultContract;

import java.util.LinkedHashMap;
import java.util.Map;

public final class RestoreStateObserver implements LifecycleEventObserver {
    public final ResultRegistry owner;
    public final String key;
    public final ResultCallback restorer;
    public final ResultContract converter;

    public RestoreStateObserver(ResultRegistry owner, String key, ResultCallback restorer, ResultContract converter) {
        this.owner = owner;
        this.key = key;
        this.restorer = restorer;
        this.converter = converter;
    }

    @Override  public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ResultRegistry registry = owner;
        Map autoRecreated = registry.keyToCallback;
        if (Lifecycle.Event.ON_START == event) {
            Bundle bundle = registry.pendingResults;
            LinkedHashMap val = registry.parsedPendingResults;
            String key = this.key;
            autoRecreated.put(key, new CallbackEntry(converter, restorer));
            if(val.containsKey(key)){
                Object unconsumedValue = val.get(key);
                // The value is removed before delivery, so the same pending value is not delivered
                // again on a later start.
                val.remove(key);
                restorer.onResult(unconsumedValue);
            }
            // A raw record saved in the bundle is parsed through the converter from its result
            // code and data, and it is removed from the bundle as well.
            ResultRecord classData = (ResultRecord) bundle.getParcelable(key);
            if (classData != null) {
                bundle.remove(key);
                restorer.onResult(converter.parseResult(classData.resultCode, classData.data));
            }
        } else if (Lifecycle.Event.ON_STOP == event) {
            autoRecreated.remove(key);
        } else if (Lifecycle.Event.ON_DESTROY == event) {
            registry.unregister(key);
        }
    }
}
