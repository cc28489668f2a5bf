/*
 * Vector of RadioButton canvases that work as one exclusive group. Add builds a button from an
 * image made of three equal-height bands, places it in the container and stores it. SetActive
 * marks one member ACTIVE and the rest INACTIVE and records its index. enable, disable, show and
 * hide are passed on to every member, and m_inside is a hover flag that the buttons write
 * directly.
 */
package com.quanerio.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.Image;
import java.util.Vector;

public final class RadioButtons extends Vector {

    protected final static int INACTIVE  = 0;  // Range and state values
    protected final static int ACTIVE    = 1; 
    protected final static int NEWACTIVE = 2;  
      
    protected boolean m_show      = true;
    protected boolean m_enable    = true;
    protected boolean m_inside    = false;
    /**
     * Stays -1 until a button is first activated.
     */
    protected int     m_activeIdx = -1;

    /*###################
      ACTIVE BUTTON    #
      ###################*/
    
    public final void SetActive(Component comp) {
	
	// The first member's enabled state stands for the whole group; when it is disabled nothing
	// changes, and an empty group throws NoSuchElementException.
	if (((Component)firstElement()).isEnabled() == false)
	    return;

	for (int i=0; i < size(); ++i) {
	    Object obj = elementAt(i);
	    // Matching is by identity; if comp is not a member, every button goes INACTIVE and
	    // m_activeIdx keeps its old value.
	    if (obj == comp) {
		((RadioButton)obj).SetActive(ACTIVE);
		m_activeIdx = i;
	    }
	    else
		((RadioButton)obj).SetActive(INACTIVE);
	}
    }

    public final int GetActiveIndex() {
	
	return m_activeIdx;
    }

    public final void SetActive(int idx) {

	// Out-of-range indexes are clamped to the first or last button; with three buttons,
	// SetActive(7) activates index 2.
	if (idx < 0)
	    SetActive((RadioButton)elementAt(0));
	else if (idx >= size())
	    SetActive((RadioButton)elementAt(size()-1));
	else
	    SetActive((RadioButton)elementAt(idx));
    }

    /*###############
      ENABLE/DISABLE #
      ###############*/

    public boolean isEnabled() {

	return m_enable;
    }

    public void enable() {

	// Acts only on a change of state, so repeated calls do not touch the members again.
	if (m_enable == false) {
	    m_enable = true;
	    for (int i = 0; i < size(); ++i)
		((RadioButton)elementAt(i)).enable();
	}
    }
    
    public void disable() {
	
	if (m_enable == true) {
	    m_enable = false;
	    for (int i =0; i < size(); ++i)
		((RadioButton)elementAt(i)).disable();
	}
    }

    public final void enable(boolean flag) {

	if (flag)
	    enable();
	else
	    disable();
    }

    /*#########
      HIDE/SHOW #
      #########*/
    
 
    public boolean isVisible() {
	
	return m_show;
    }

    public void show() {
 
	m_show = true;
	// Unlike enable and disable, show and hide always reach every member.
	for (int i=0; i < size(); ++i)
	    ((RadioButton)elementAt(i)).show();
    }
    
    public void hide() {
    
	m_show = false;
	for (int i =0; i < size(); ++i) 
	    ((RadioButton)elementAt(i)).hide();
    }
  
    /*#################
      CLASS FUNCTIONS #
      #################*/
 
    public boolean inside() {

	return m_inside;
    }

    public Component Add(Image im, int columns, int rows, Container parent) {

	int w = im.getWidth(parent);
	// Each button is a third of the image height tall, so a 60-pixel image gives 20-pixel buttons;
	// columns and rows are used as the x and y position.
	int h = im.getHeight(parent) / 3;
    
	Component comp = new RadioButton(im, h, this);

	if (comp == null)
	    return null;
    
	comp.reshape(columns, rows, w, h);
	comp.show();
	addElement(comp);
	parent.add(comp);
    
	return comp;
    }
}
