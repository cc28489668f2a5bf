/*
 * Checks that a zTimer waiting with no listeners ends after setResolution(0) wakes it.
 */
package com.quanerio.util;

import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class zTimerTest {

    @Test
    public void timerWaitingForListenersEndsWhenItsResolutionIsZero() throws Exception {
        zTimer timer = new zTimer(5);
        // Daemon, so a timer that never ends cannot keep the JVM alive.
        timer.setDaemon(true);
        timer.start();
        long end = System.currentTimeMillis() + 5000;
        while (timer.getState() != Thread.State.WAITING && System.currentTimeMillis() < end)
            Thread.sleep(5);
        timer.setResolution(0);
        timer.join(2000);
        assertFalse(timer.isAlive());
    }
}
