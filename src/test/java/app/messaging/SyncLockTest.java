/*
 * Checks that SyncLock.enterLock blocks on its monitor while the test thread holds that monitor,
 * and ends once the monitor is released.
 */
package app.messaging;

import static org.junit.Assert.*;

import org.junit.Test;

public class SyncLockTest {
    @Test
    public void enterLockWaitsWhileAnotherThreadHoldsTheLock() throws InterruptedException {
        Object monitor = new Object();
        Thread waiter = new Thread(new SyncLock(monitor)::enterLock);
        synchronized (monitor) {
            waiter.start();
            // Polls up to 500 times at 10 ms, about five seconds in all.
            for (int i = 0; i < 500 && waiter.getState() != Thread.State.BLOCKED; i++) Thread.sleep(10);
            assertEquals(Thread.State.BLOCKED, waiter.getState());
        }
        waiter.join(5000);
        assertFalse(waiter.isAlive());
    }
}
