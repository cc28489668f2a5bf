package com.quanerio.util;

/**
 * A thread that calls every listener's timerAction on itself, about every res milliseconds, until
 * res is not positive.
 */
public class zTimer extends Thread
{
    /**
     * An implementation like this is a reall ugly thing. Since a listeners survey a (big or not)
     * number of objects, and they can be busy, this timer can fail cause of an occupied listener.
     * So one can think to call in order the occupied clients, without waiting. A base concept in thread
     * programming is doing things orderly. So do to a call to objects which are in the free state
     * better, because they can answer to the timer with the same spleen the other does. You can implement
     * concurrency and fairness in this. So the subclasses have to implement this interface.
     */
    private zITimerListener[] client = new zITimerListener[10];
    /**
     * Counts the non-null entries. client may have holes after removals.
     */
    private int numclients = 0;
    // guards the listeners; not the client array itself, which is replaced when it grows.
    private final Object lock = new Object();

    public final void addListener(zITimerListener in_l)
    {
        synchronized (lock)
        {
            if (numclients==client.length)
            {
                // grows this vector by ten slots.
                zITimerListener[] temp = new zITimerListener[numclients+10];
                System.arraycopy(client, 0, temp, 0, numclients);
                client = temp;
            }
            int i=0;
            // Takes the first free slot, so holes left by removeListener are reused. A listener
            // added twice is called twice per round.
            for (i=0; i<client.length; ++i)
            {
                if (client[i]==null)
                {
                    client[i] = in_l;
                    ++numclients;
                    break;
                }
            }
            // wakes the timer if it is waiting for listeners.
            lock.notify();
        }
    }
    /**
     * After this time the listeners are called.
     * If res<=0 the timer stops.
     */
    private volatile long res = 0L;

    /**
     * Constructor with a resolution of 100 milliseconds.
     */
    public zTimer()
    {
        res = 100L;
    }

    /**
     * Constructor.
     * @param in_res the resolution in milliseconds.
     */
    public zTimer(long in_res)
    {
        res = in_res;
    }

    /**
     * Constructor.
     * @param in_l a Listener to add to this driver.
     */
    public zTimer(zITimerListener in_l)
    {
        this(in_l, 100L);
    }

    /**
     * Constructor.
     * @param in_l a Listener to add to this driver.
     * @param in_res the resolution in milliseconds.
     */
    public zTimer(zITimerListener in_l, long in_res)
    {
        res = in_res;
        addListener(in_l);
    }

    public final long getResolution()
    {
        return res;
    }

    /**
     * Sets the minimum time, in milliseconds, which the
     * timer is be sure to wait, before calling the timerAction().
     * 
     * @param param The minimum time the timer should sleep before timerAction is called.
     */
    public final void setResolution(long param)
    {
        // I don't want to test overflow.
        // If res is not positive the timer loop ends.
        res = param;
        // Waking the thread lets a non-positive res end a loop that is waiting for listeners.
        synchronized (lock)
        {
            lock.notify(); // wakes the timer waiting for listeners
        }
    }

    /**
     * Parallization issues:
     * Arguments against parallel calls:
     *              An object must be used freely for all times, and so it has to support this.
     * But there are some premises which would bring to a parallel call policy respect to this nonication
     * principle of a timer interrupt. First, an inhomogeneous object behaviour can be suspected if they aren't
     * all called at the same time (and that is the true reason against a parallel call). Second, the previous argument
     * can be discussed against what is been said about correct objects in oop programming. Juset for the case that an object
     * needs this you should add this in the object implementation, and not in the notification strategy (this is against
     * the modularity, portability and above all the future, which can be hurried).
     */
    public final void removeListener(zITimerListener in_l)
    {
        // Removes only the first match. An unknown listener changes nothing.
        synchronized (lock)
        {
            int i=0;
            for (i=0; i<client.length; ++i)
            {
                if (client[i]==in_l)
                {
                    client[i] = null;
                    --numclients;
                    break;
                }
            }
        }
    }

    public void run()
    {
        int i = 0;
        long start = 0;
        boolean atLeastOneRun = false;
        // Once the loop ends the thread finishes, and a Thread cannot be started again.
        while (res>0)
        {
            atLeastOneRun = false;
            start = System.currentTimeMillis();
            synchronized (lock)
            {
                // Listeners run while the lock is held, so addListener and removeListener from
                // other threads wait for the round to end. Calls from inside timerAction re-enter
                // the same lock.
                for (i=0; i<client.length; ++i)
                {
                    if (client[i] == null) continue;
                    client[i].timerAction(this);
                    atLeastOneRun = true;
                }
                // with no listeners wait for addListener or setResolution; wait()
                // releases the lock meanwhile.
                if (!atLeastOneRun && res>0)
                {
                    try
                    {
                        lock.wait();
                    }
                    catch (Exception e)
                    {
                    }
                }
            }
            // sleep only the remaining part of the resolution, so a changed
            // res is applied immediately.
            long this_sleep = res-(System.currentTimeMillis()-start);
            // For example res 100 with listeners taking 30 ms sleeps 70 ms. If they took longer
            // than res, the next round starts at once.
            if (this_sleep>0)
            {
                try
                {
                    Thread.sleep(this_sleep);
                }
                catch (InterruptedException ie)
                {
                    // res might be changed while sleeping here.
                }
            }
        }
    }
}
