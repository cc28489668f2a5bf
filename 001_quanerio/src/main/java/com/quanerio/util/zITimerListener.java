package com.quanerio.util;

/**
 * a timer listener that will be called periodically by a zTimer.</p>
 */
public interface zITimerListener {
    /**
     * called from a zTimer.</p>
     *
     * @param _timer timer that calls this event handler.
     */
    void timerAction (zTimer _timer);
}
