package com.quanerio.util;

/**
 * Generic timing event: create a thread and execute at regular intervals
 * some action.  The task that is performed by this thread are a group of
 * interface {@link zITimerListener} objects. The thread ends when the
 * resolution is set to zero or less.</p>
 */
public class zTimer extends Thread {
    //handler for timer
    private zITimerListener[] client = new zITimerListener[10];
    private int numclients = 0;
    //lock of the listeners: the client array is replaced when it grows
    private final Object lock = new Object();

    public final void addListener (zITimerListener _listener) {
        synchronized (lock) {
            // The array grows by ten slots when full. Slots emptied by removeListener stay null
            // and are reused by the scan below.
            if (numclients == client.length) { //increase client array length
                zITimerListener[] newClient = new zITimerListener[numclients + 10];
                System.arraycopy(client, 0, newClient, 0, numclients);
                client = newClient;
            }
            for (int i = 0; i < client.length; i++) {
                if (client[i] == null) {
                    client[i] = _listener;
                    numclients++;
                    break;
                }
            }
            // Wakes run() if it is waiting because no listener was registered.
            lock.notify();
        }
    }

    //resolution in milliseconds
    private volatile long res = 0;

    //constructors
    public zTimer() {
        res = 100;
    }

    public zTimer (long _res) {
        res = _res;
    }

    public zTimer (zITimerListener _listener) {
        this(_listener, 100);
    }

    public zTimer (zITimerListener _listener, long _resolution) {
        res = _resolution;
        addListener(_listener);
    }

    public final long getResolution () {
        return res;
    }

    public final void setResolution (long _res) {
        res = _res;
        synchronized (lock) {
            // Wakes a waiting run() so that a resolution of zero or less ends the thread even with
            // no listeners.
            lock.notify(); //wake the timer waiting for listeners
        }
    }

    public final void removeListener (zITimerListener _listener) {
        synchronized (lock) {
            for (int i = 0; i < client.length; i++) {
                if (client[i] == _listener) {
                    client[i] = null;
                    numclients--;
                    break;
                }
            }
        }
    }

    public void run() {
        boolean runit = false;
        // res is volatile, so a change from setResolution is seen here at the next loop check.
        while (res > 0) {
            runit = false;
            long time = System.currentTimeMillis();
            // Listeners run in the timer thread while the lock is held, so add and remove calls
            // from other threads wait until the round ends.
            synchronized (lock) {
                for (int i = 0; i < client.length; i++) {
                    if (client[i] != null) {
                        client[i].timerAction(this);
                        runit = true;
                    }
                }
                // With no listeners the thread waits for addListener or setResolution instead of
                // polling.
                if (!runit && (res > 0)) {
                    try {
                        lock.wait();
                    } catch (Exception _ex) {}
                }
            }
            // Subtracts the round's run time from res, e.g. res 100 and a 30 ms round gives a 70
            // ms sleep. A round longer than res skips the sleep.
            long timeToSleep =
                    res - (System.currentTimeMillis() - time);//compensate for exec time
            if (timeToSleep > 0) {
                try {
                    sleep(timeToSleep);
                } catch (InterruptedException _ex) {}
            }
        }
    }

}
