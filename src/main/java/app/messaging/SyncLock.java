/*
 * Wraps a monitor object; enterLock takes it and lets it go at once, so it returns only after any
 * thread holding it has left.
 */
package app.messaging;

import android.os.Handler;
import android.os.Looper;

public final class SyncLock {
    public static SyncLock instance;

    public final Object lock;

    public SyncLock() {
        this.lock = new Object();
        new Handler(Looper.getMainLooper(), new MessageCallback(this));
    }

    public void enterLock() {
        synchronized (this.lock) {
            return;
        }
    }

    public SyncLock(Object lock) {
        this.lock = lock;
    }
}
