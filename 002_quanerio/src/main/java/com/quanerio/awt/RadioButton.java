/*
 * One image-based member of a RadioButtons group: it draws one of three stacked bands of its image
 * according to its state and reports clicks. A press on an inactive button shows the new-active
 * band. The release then asks the group to activate this button and posts an ACTION_EVENT to its
 * container. Enter, exit and drag events write the group's shared inside flag.
 */
package com.quanerio.awt;

import java.awt.Canvas;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

final class RadioButton extends Canvas {
    
    protected int                 m_state    = RadioButtons.INACTIVE;
    protected boolean             m_isDown   = false;
    protected RadioButtons        m_parent   = null;
    /**
     * Height of one band; the image holds three bands stacked vertically.
     */
    protected int                 m_hImg     = 0;
    protected Image               m_img      = null;

    /*#######################
      MOUSE EVENT HANDLERS #
      #######################*/

    public boolean mouseMove(Event e, int x, int y) { 
	
	return super.mouseMove(e, x, y);
    }
  
    public boolean mouseEnter(Event evt, int x, int y) {
	
	// Only inactive buttons report hovering to the group.
	if (m_state == RadioButtons.INACTIVE)
	    m_parent.m_inside = true;
	return true;
    }

    public boolean mouseExit(Event evt, int x, int y) {
	
	if (m_state == RadioButtons.INACTIVE)
	    m_parent.m_inside = false;
	return true;
    }
    
    public RadioButton(Image im, int imgHeight, RadioButtons parent) {
	
	m_parent = parent;
	m_img    = im;
	m_hImg   = imgHeight;
    }
  
    public void paint(Graphics g) {

	// The y offset selects the band: ACTIVE and enabled uses the top band; NEWACTIVE, or ACTIVE
	// while disabled, uses the middle one; INACTIVE uses the bottom one. With m_hImg 20 these are
	// y 0, -20 and -40.
	switch (m_state) {
	    
	case RadioButtons.ACTIVE:
	    if (isEnabled())
		g.drawImage(m_img, 0, 0, this);
	    else
		g.drawImage(m_img, 0, -m_hImg, this);
	    return;
	    
	case RadioButtons.NEWACTIVE:
	    g.drawImage(m_img, 0, -m_hImg, this);
	    return;
	    
	default:
	    g.drawImage(m_img, 0, -(m_hImg << 1), this);
	}
    }

    public boolean mouseUp(Event e, int x, int y) {

	// m_isDown is set only by a press on an inactive button, so releasing an already active button
	// posts nothing.
	if (m_isDown) {
	    m_isDown = false;
	    // The group makes this button ACTIVE and the others INACTIVE, unless the group's first
	    // button is disabled.
	    m_parent.SetActive(this);
	    if (getParent() != null)
		getParent().postEvent(new Event(this, Event.ACTION_EVENT, this));
	}
	m_parent.m_inside = false;

	return super.mouseUp(e, x, y);
    }

    public void update(Graphics g) {
	// overridden in order to prevent background clear
	
	if (m_state != RadioButtons.INACTIVE)
	    paint(g); 
	else
	    super.update(g);
    }
  
    public void enable() {
    
	// Requests a repaint so that paint picks the band matching the new enabled state.
	repaint();
	super.enable();
    }
 
    public void disable() {
    
	repaint();
	super.disable();
    }


    public boolean mouseDown(Event e, int x, int y) {
	
	// Pressing the already active button does nothing.
	if (m_state == RadioButtons.INACTIVE) {
	    m_isDown =	true;
	    SetActive(RadioButtons.NEWACTIVE);
	}

	return true;
    }

    public boolean mouseDrag(Event e, int x, int y) {
	
	m_parent.m_inside = false;
	return true;
    }

    public final void SetActive(int nState) {
	
	// A repaint is requested only when the state actually changes.
	if (m_state != nState) {
	    m_state = nState;
	    repaint();
	}
    }
};
