/*
 * Text field for bounded numeric input. keyDown lets through only digits, the characters ',' '-'
 * '.' and control keys, within the column limit. On Enter it clamps the typed value to [min, max]
 * and posts an ACTION_EVENT to the parent container. setValue clamps values set from code in the
 * same way, and an update flag records whether the text has been edited since the last commit.
 */
package com.quanerio.awt;

import java.awt.Container;
import java.awt.Event;
import java.awt.TextField;

/**
 * NumericField the component for numeric data I/O.
 */
public class NumericField extends TextField {
    
    private Container m_parent = null;

    private int       m_nColumns  = 0;
    private double    m_minValue;
    private double    m_maxValue;
    /**
     * Cleared by every key other than Enter and set again by Enter or setValue, so isUpdateValue
     * tells whether the shown text is a committed value.
     */
    private boolean   m_updateFlag = true;
    
    /*################################
      CHANGE NUMERIC FIELD FUNCTIONS #
      ################################*/
  
    public double setValue(double value) {

	m_updateFlag = true;
	// An out-of-range value is replaced by the nearest bound, and that bound is returned; with
	// range 0..10, setValue(12) shows "10.0" and returns 10.0.
	if (value < m_minValue) {
	    setText(Crop(String.valueOf(m_minValue)));
	    return m_minValue;
	}
	if (value > m_maxValue) {
	    setText(Crop(String.valueOf(m_maxValue)));
	    return m_maxValue;
	}
	// The float cast shortens the printed digits and Crop cuts the text to the column count, so
	// 3.14159 in a 4-column field shows "3.14" while the full value is returned.
	setText(Crop(String.valueOf((float)value)));
	return value;
    }
    
    public double UpdateValue() {
	
	// Reparses the typed text and sends it back through setValue to clamp and reformat it; a
	// NumberFormatException from getValue reaches the caller.
	return setValue(getValue());
    }
    
    public double getValue() {

	// Commas are accepted as decimal separators by turning them into points before parsing; empty
	// or non-numeric text throws NumberFormatException.
	return Double.valueOf(getText().replace(',', '.')).doubleValue();
    }	
    
    /*############
      CONSTRUCTOR
      ############*/
  
    public NumericField(int columns, double minValue, double maxValue, Container parent) {
	
	super(columns);
	m_nColumns  = columns;
	m_minValue  = minValue;
	m_maxValue  = maxValue;
	m_parent    = parent;
    }
    
    /*################
      UTILITY TOOLS #
      ################*/
  
    private static boolean isNumeric(char ch) {
	if ((ch >= '0') && (ch <= '9'))
	    return true;
	else
	    return false;
    }
    
    public boolean isUpdateValue() {
	
	return m_updateFlag;
    }
    
    public synchronized boolean keyUp(Event e, int key) {
	
	return super.keyUp(e, key);
    }

    private String Crop(String s) {
	
	// Text longer than the column count is cut on the right.
	if (s.length() <= m_nColumns)
	    return s;
	else
	    return s.substring(0, m_nColumns);
    }

    private static boolean isSign(char ch) {

	// The range from ',' to '.' covers the comma, the minus sign and the period.
	if ((ch >= ',') && (ch <= '.'))
	    return true;
	else
	    return false;
    }

    private static boolean isSpecial(char ch) {

	// Characters below space are control keys such as backspace, which keyDown always passes on.
	if (ch >= ' ')
	    return false;
	else
	    return true;
    }

    /*############################
      EVENTS PROCEDURES HANDLERS #
      ############################*/

  public synchronized boolean keyDown(Event e, int key) {	

      if (key == Event.ENTER) {
	  double value;
	  try {
	      value = getValue();
	  }
	  catch (NumberFormatException ex) {
	      return true; // not a number: the Enter is rejected
	  }
	  // Text in range is left exactly as typed; only out-of-range text is replaced by a bound.
	  if (value < m_minValue)
	      setText(Crop(String.valueOf(m_minValue)));
	  else if (value > m_maxValue)
	      setText(Crop(String.valueOf(m_maxValue)));
	  // Uses the parent given to the constructor, which must not be null when Enter is pressed.
	  m_parent.postEvent(new Event(this, Event.ACTION_EVENT, this));
	  m_updateFlag = true; 
	  return true;
      }
    
      m_updateFlag = false; 
    
      // A key is passed on if it is a control key, or if it is a digit or sign, a minus only at
      // position 0, and it either replaces a selection or fits in the column limit; in a 5-column
      // field holding "12345" with nothing selected, '6' is swallowed.
      if (isSpecial((char)key) || 
	  ((isNumeric((char)key) || isSign((char)key)) &&
	   ((key != '-') || (getSelectionStart() == 0)) &&
	   ((getSelectedText().length() != 0) || 
	    (m_nColumns > getText().length()))))
	  return super.keyDown(e, key);

      // Returning true marks the key as handled, so a rejected character never reaches the field.
      return true;
    }
}
