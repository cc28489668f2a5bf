/*
 * One-dimensional slider that its owner draws. The thumb image is painted inside a four-corner
 * hot-spot polygon that moves along the segment from p1 to p2. The owner forwards mouse events:
 * mouseMove and mouseUp record whether the pointer is over the thumb, mouseDown saves the grab
 * offset, and mouseDrag turns the pointer into a fraction along the track, passes it to
 * setPosition and posts an ACTION_EVENT to the parent. Positions are fractions from 0 to 1,
 * snapped to 1/nSteps and mapped linearly onto the value range.
 */
package com.quanerio.awt;

import com.quanerio.util.zUtil;

import java.awt.Container;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Polygon;

/**
 * Slider class for 1dim slider .
 */

public final class Slider {
    
    private final static int TYPE_HORIZONTAL = 1;
    private final static int TYPE_VERTICAL = 2;
    private final static int TYPE_SLANTED = 3;
    
    private Image            m_img          = null;
    private Point            m_p1           = new Point(0, 0);
    private Point            m_p2           = new Point(0, 0);
    private Point            m_offset       = new Point(0, 0);
    private boolean          m_insideSlider = false;
    /**
     * Bounding box of the two track endpoints, used to clamp drags.
     */
    private Point            m_max          = new Point(0, 0);
    private Point            m_min          = new Point(0, 0);
    private double           m_minValue;
    private double           m_maxValue;
    /**
     * Half the thumb width and height, so the thumb is centred on its track point.
     */
    private int              m_sw           = 0;
    private int              m_sh           = 0;
    private int              m_w            = 0;
    private int              m_h            = 0;
    private Polygon          m_hotSpot      = new Polygon();
    private int              m_type         = 0;
    /**
     * Slope and intercept of the track line y = k*x + d; set only for slanted tracks.
     */
    private double           m_k            = 0;
    private double           m_d            = 0;
    private double           m_len          = 0;
    /**
     * Current position as a fraction from 0 to 1 along the track.
     */
    private double           m_pos          = 0;
    private long             m_nSteps       = 100;
    private double           m_step         = 0;
    private boolean          m_show         = true;
    private boolean          m_enable       = true;
    private Container        m_parent       = null;

  
    public void setRange(double minValue, double maxValue) {
	
	m_minValue = minValue;
	m_maxValue = maxValue;
    }
    
    public double getMinValue() {
	
	return m_minValue;
    }

    public boolean isEnabled() {
	
	return m_enable;
    }
    
    public void draw(Graphics g) {
    
	if (m_show) {
	    // The image holds two bands of height m_h, the top one for enabled and the one below for
	    // disabled; corners 0 and 2 of the hot spot give the target rectangle.
	    if (m_enable)
		zUtil.drawImage(g, m_img, 
			       m_hotSpot.xpoints[0], m_hotSpot.ypoints[0],
			       m_hotSpot.xpoints[2], m_hotSpot.ypoints[2],
			       0, 0, m_w, m_h);
	    else
		zUtil.drawImage(g, m_img, 
			       m_hotSpot.xpoints[0], m_hotSpot.ypoints[0],
			       m_hotSpot.xpoints[2], m_hotSpot.ypoints[2],
			       0, m_h, m_w, m_h + m_h);
	}
    }

    public Slider(Image img, int x1, int y1, int x2, int y2, Container parent) {

	this(img, x1, y1, x2, y2, 100, 0.0, 100.0, parent);
    }
  
    public Slider(Image img, int x1, int y1, int x2, int y2, long nSteps, Container parent) {
	
	this(img, x1, y1, x2, y2, nSteps, 0.0, 100.0, parent);
    }

    public Slider(Image img, int x1, int y1, int x2, int y2, long nSteps, double minValue, double maxValue, Container parent) {
	
	m_img    = img;
	m_parent = parent;
	
	setRange(minValue, maxValue);
	
	m_p1.x = x1;
	m_p1.y = y1;
	m_p2.x = x2;
	m_p2.y = y2;
	
	m_w = img.getWidth(parent);
	// Half the image height, because the image holds the enabled and disabled bands.
	m_h = img.getHeight(parent) >>> 1;
	m_sw= m_w >>> 1;
	m_sh= m_h >>> 1;
	
	// Starts the polygon as the thumb rectangle centred on p1, with corners top-left, top-right,
	// bottom-right, bottom-left; a 20x10 thumb at (100,50) puts corner 0 at (90,45) and corner 2
	// at (110,55).
	m_hotSpot.addPoint(m_p1.x - m_sw, m_p1.y - m_sh);
	m_hotSpot.addPoint(m_hotSpot.xpoints[0] + m_w, m_hotSpot.ypoints[0]);
	m_hotSpot.addPoint(m_hotSpot.xpoints[1], m_hotSpot.ypoints[0] + m_h);
	m_hotSpot.addPoint(m_hotSpot.xpoints[0], m_hotSpot.ypoints[2]);

	// CalcParams sets the track type and length that setPosition and mouseDrag rely on, so it must
	// run first.
	CalcParams();
	
	setNumberSteps(nSteps);
    }
    
    public boolean inside(int x, int y) {
	
	return m_hotSpot.inside(x, y);
    }

    public void hide() {
	
	m_show = false;
    }
    
    public boolean mouseUp(int x, int y) {
	
	m_insideSlider = m_hotSpot.inside(x, y);
	return true;
    }
    
    public final double getAbsolutPosition() {
	
	// Linear mapping; with range 0..100, position 0.25 gives 25.
	return m_minValue + (m_maxValue - m_minValue) * m_pos;	
    }
    
    public final void setAbsolutPosition(double value) {
	
	// Inverse of getAbsolutPosition; with range 10..20, the value 15 becomes position 0.5.
	setPosition((value - m_minValue) /  (m_maxValue - m_minValue));	
    }

    public double getMaxValue() {
	
	return m_maxValue;
    }

    public boolean isVisible() {

	return m_show;
    }

    public void enable() {

	m_enable = true;
    }  

    public void disable() {

	m_enable = false;
    }  

    public void enable(boolean enable) {

	m_enable = enable;
    }  

    public void show() {

	m_show = true;
    }  

    public final double getPosition() {
	
	return m_pos; 
    }

    public final void setPosition(double p) {
	
	if (p < 0.0)
	    p = 0.0;
	else if (p > 1.0)
	    p = 1.0;
	
	// The fraction is clamped first, but a disabled slider then ignores the call entirely.
	if (m_enable == false)
	    return;
	
	// Snaps to the nearest step; with 100 steps, 0.4237 becomes 0.42.
	m_pos = Math.round(p / m_step) * m_step;
	
	// Each case moves the polygon by the gap between the target corner and the current one, so the
	// thumb centre lands at p1 plus pos times the track; on a horizontal track from x 100 to 300
	// with m_sw 10, pos 0.5 puts corner 0 at x 190.
	switch (m_type) {

	case TYPE_HORIZONTAL:
	    m_hotSpot.translate((int)(m_pos * m_len - m_sw + m_p1.x - m_hotSpot.xpoints[0]), 0);
	    return;

	case TYPE_VERTICAL:
	    m_hotSpot.translate(0, (int)(m_pos * m_len - m_sh + m_p1.y - m_hotSpot.ypoints[0]));
            return;

	case TYPE_SLANTED:
	    // Slanted tracks scale the x and y components separately instead of using m_len.
	    m_hotSpot.translate((int)(m_pos * (m_p2.x - m_p1.x) - m_sw + m_p1.x - m_hotSpot.xpoints[0]),
				(int)(m_pos * (m_p2.y - m_p1.y) - m_sh + m_p1.y - m_hotSpot.ypoints[0]));
	}
    }
    
    public boolean mouseDown(int x, int y) {
	
	if (m_insideSlider && m_enable && m_show) {
	    // The grab offset is measured from corner 0, so the thumb keeps its place under the
	    // pointer instead of jumping.
	    m_offset.x = x - m_hotSpot.xpoints[0];
	    m_offset.y = y - m_hotSpot.ypoints[0];
	}
	return true;
    }
    
    public void setNumberSteps(long nSteps) {
	
	m_nSteps = nSteps;
	m_step   = 1.0 / m_nSteps;
    }	
    
    public long getNumberSteps() {
	
	return m_nSteps;
    }

    protected final void CalcParams() {
	
	int dx, dy;
	
	if (m_p2.x > m_p1.x) {
	    m_max.x = m_p2.x;
            m_min.x = m_p1.x;
	}
	else {
	    m_max.x = m_p1.x;
            m_min.x = m_p2.x;
	}

	if (m_p2.y > m_p1.y) {
	    m_max.y = m_p2.y;
            m_min.y = m_p1.y;
	}
	else {
	    m_max.y = m_p1.y;
            m_min.y = m_p2.y;
	}

	dy = m_p2.y - m_p1.y;
	dx = m_p2.x - m_p1.x;
	
	// The horizontal test comes first, so coincident endpoints count as a horizontal track of
	// length 0; the length keeps its sign, so a track running left or up still gives positive
	// fractions.
	if (dy == 0) {
	    m_type = TYPE_HORIZONTAL;
	    m_len  = dx;
	}
	else if (dx == 0) {
	    m_type = TYPE_VERTICAL;
	    m_len  = dy;
	}
	else {
	    m_type = TYPE_SLANTED;
	    // For a track from (0,0) to (100,50) this gives k = 0.5 and d = 0.
	    m_k    = (double) dy / dx; 
	    m_d    = m_p1.y - m_k * m_p1.x;
	    m_len  = Math.sqrt(dy*dy + dx * dx);
	}
    }
	
    public boolean mouseDrag(int x, int y) {
	
	if (m_insideSlider && m_enable && m_show) {

	    // Candidate top-left corner of the thumb after subtracting the grab offset.
	    int dx = x - m_offset.x;
	    int dy = y - m_offset.y;

	    switch (m_type) {

	    case TYPE_HORIZONTAL:
		// The thumb centre is clamped to the track box; if the thumb already sits at that limit,
		// the drag returns early and no event is posted.
		if (dx + m_sw > m_max.x) { 
		    dx = m_max.x - m_sw;
		    if (m_hotSpot.xpoints[0] == dx)
			return true;
		}
		if (dx + m_sw < m_min.x) { 
		    dx = m_min.x - m_sw;
		    if (m_hotSpot.xpoints[0] == dx)
			return true;
		}
		setPosition((dx + m_sw - m_p1.x) / m_len);
		break;
		
	    case TYPE_VERTICAL:      
		if (dy + m_sh > m_max.y) { 
		    dy = m_max.y - m_sh;
		    if (m_hotSpot.ypoints[0] == dy)
			return true;
		}
		if (dy + m_sh < m_min.y) { 
		    dy = m_min.y - m_sh;
		    if (m_hotSpot.ypoints[0] == dy)
			return true;
		}
		setPosition((dy + m_sh - m_p1.y) / m_len);
		break;
		
	    case TYPE_SLANTED:
		// On shallow tracks (|k| <= 1) the x coordinate drives and y is derived from the line; on
		// steep tracks y drives and x is derived.
		if (Math.abs(m_k) <= 1.0) {
		    if (dx + m_sw > m_max.x) { 
			dx = m_max.x - m_sw;
			if (m_hotSpot.xpoints[0] == dx)
			    return true;
		    }
		    if (dx + m_sw < m_min.x) { 
			dx = m_min.x - m_sw;
			if (m_hotSpot.xpoints[0] == dx)
			    return true;
		    }
		    dy = (int)(m_k * dx + m_d); 
		}
		else {
		    if (dy + m_sh > m_max.y) { 
			dy = m_max.y - m_sh;
			if (m_hotSpot.ypoints[0] == dy)
			    return true;
		    }
		    if (dy + m_sh < m_min.y) { 
			dy = m_min.y - m_sh;
			if (m_hotSpot.ypoints[0] == dy)
			    return true;
		    }
		    dx = (int) ((dy - m_d) / m_k);
		}
		
		// Moves from corner to centre and measures from p1; the distance over the track length is
		// the fraction, so a centre 50 px from p1 on a 200 px track gives 0.25.
		dx  = dx + m_sw - m_p1.x;
		dy  = dy + m_sh - m_p1.y;
		
		setPosition(Math.sqrt(dx*dx + dy*dy) / m_len);
	    }
	    // Posted after each accepted drag step; the parent given to the constructor must not be
	    // null.
	    m_parent.postEvent(new Event(this, Event.ACTION_EVENT, this));
	}
	return true;
    }	

    public boolean mouseMove(int x, int y) {

	// Hit test that later mouseDown and mouseDrag calls depend on.
	m_insideSlider = m_hotSpot.inside(x, y);
	return true;
    }

};
