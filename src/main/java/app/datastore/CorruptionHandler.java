/*
 * Adapts one function to the CorruptionCallback interface: handle passes the CorruptionException
 * to the stored function and returns whatever that function returns.
 */
package app.datastore;

import kotlin.jvm.functions.Function1;

import androidx.datastore.core.CorruptionException;

import corruption.CorruptionCallback;

public final class CorruptionHandler implements CorruptionCallback {
    public final Function1 action;

    public CorruptionHandler(Function1 action) {
        this.action = action;
    }

    @Override
    public final Object handle(CorruptionException corruptionException) {
        return this.action.invoke(corruptionException);
    }
}
