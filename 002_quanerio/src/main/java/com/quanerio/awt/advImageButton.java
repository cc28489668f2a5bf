/*
 * Auto-repeat image button. A press starts a Delay thread that waits m_delay ms, then posts an
 * ACTION_EVENT to the button's container every m_timeStep ms until it is interrupted. A release or
 * stop interrupts it, and the thread's finally block posts one more event. mouseUp only turns a
 * pressed state back to active, without calling the inherited release handling.
 */
package com.quanerio.awt;

import java.awt.Canvas;
import java.awt.Event;
import java.awt.Image;

public class advImageButton extends zImageButton {
    protected class Delay extends Thread {
	
	protected Canvas   m_owner = null;

	public Delay(Canvas owner) {

	    m_owner = owner;
	}

	public void run() {

	    try {
		if (m_owner.getParent() != null) {
		    // An interrupt during either sleep throws InterruptedException, which ends the loop.
		    sleep(m_delay);
		    while (true) {
			sleep(m_timeStep);
			m_owner.getParent().postEvent(new Event(m_owner, Event.ACTION_EVENT, m_owner));
		    }
		}
	    }
	    catch (InterruptedException e) {
	    }
	    finally {
		// Also runs when the loop ends by interrupt, so releasing before the delay runs out still
		// gives one event.
		m_owner.getParent().postEvent(new Event(m_owner, Event.ACTION_EVENT, m_owner));
	    }
	}
    }

    protected Thread m_delayThread = null;
    protected long   m_delay;
    protected long   m_timeStep;

    public void stop() {

      if (m_delayThread != null) {
	  // The interrupt wakes the thread's sleep; clearing the reference makes a second stop do
	  // nothing.
	  m_delayThread.interrupt();
	  m_delayThread = null;
      }
    }

    public advImageButton(Image img[], long delay, long timeStep) {

	super(img);

	m_delay    = delay;
	m_timeStep = timeStep;
    }

    public advImageButton(Image img, long delay, long timeStep) { 

	super(img);

	m_delay    = delay;
	m_timeStep = timeStep;
    }

    public boolean mouseUp(Event evt, int x, int y) {

	stop();

	// Only a pressed button goes back to active; any other state is left as it is.
	switch (state) {
	    
	case STATE_PRESSED:
	    state = STATE_ACTIVE;
	    repaint();
	}
	return true;
    }
    
    public boolean mouseDown(Event evt, int x, int y) {

	super.mouseDown(evt, x, y);

	// Each press starts a new Delay thread, which the next mouseUp stops.
	m_delayThread = new Delay(this);
	m_delayThread.start();
	return true;
    }
};
