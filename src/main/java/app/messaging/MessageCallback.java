/*
 * Main thread message callback tied to a SyncLock: any message whose what is not 0 returns false
 * so the Handler handles it itself; what 0 needs a null obj and then takes the shared lock.
 */
package app.messaging;

import android.os.Handler;
import android.os.Message;

public final class MessageCallback implements Handler.Callback {
    public final SyncLock holder;

    public MessageCallback(SyncLock syncLock) {
        this.holder = syncLock;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what != 0) {
            return false;
        }
        SyncLock syncLock = this.holder;
        // Only an empty payload is accepted here.
        if (message.obj != null) {
            throw new ClassCastException();
        }
        synchronized (syncLock.lock) {
            throw null;
        }
    }
}
