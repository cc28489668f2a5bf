package com.quanerio.ACommon;

import com.quanerio.util.zUtil;

import java.awt.Graphics;
import java.awt.Image;

// A button is a rectangular button with states implementation.
// Each button has four modes of operation: NORMAL, MOUSE_OVER, PRESSED and DISABLED.
// They are all indicated by different appearance of the button.
// These states are represented by values NORMAL, MOUSE_OVER, PRESSED, DISABLED and NOT_ACTIVE.
// In order to change the state of the button you must send a message that this state changes
// triggered by an onMouseMove(...), onMouseDown(...), onMouseUp(...) message
public class AButton
{
    /**
     * State codes; NOT_ACTIVE is kept apart from 0..3 so that paint can return early and no image
     * row is ever picked for it.
     */
    final int NORMAL      = 0;
    final int MOUSE_OVER  = 1;
    final int PRESSED     = 2;
    final int DISABLED    = 3;
    final int NOT_ACTIVE = 13;

    // the coordinates and the size of the button
    protected int m_x;
    protected int m_y;
    protected int m_width;
    protected int m_height;

    protected Image m_image;    // its representation
    /**
     * A new button starts at 0, NORMAL, so it is drawn and reacts to the mouse until it is
     * disabled or deactivated.
     */
    protected int   m_state=0;  // the state of operation of the button



    public AButton()
    {
    }

    public AButton(Image image, int x, int y, int width, int height)
    {
        m_image  = image;
        m_x      = x;
        m_y      = y;
        m_width  = width;
        m_height = height;
    }

    public void paint(Graphics g)
    {
        // if the button is not active then do not paint it
        if (getState() == NOT_ACTIVE) return;

        // the image contains 4 images. the first one the disabled, the second the normal,
        // the third one the mouse_over and the fourth one the pressed

        switch (getState())
        {
            // The state numbers do not match the image rows. The strip holds disabled, normal,
            // mouse over and pressed, each m_height tall, so NORMAL draws row 1. The image must be
            // at least 4 * m_height tall.
            case NORMAL :                          // the second image is the buttons state for the normal mode
                   zUtil.drawImage(g, m_image, m_x, m_y, m_x+m_width, m_y + m_height       // destination rect
                                      , 0, m_height, m_width, 2 * m_height      // source rect
                                      , null);
                   break;
            case MOUSE_OVER :

                   zUtil.drawImage(g, m_image, m_x, m_y, m_x+m_width, m_y + m_height        // destination rect
                          , 0, 2 * m_height, m_width, 3 * m_height   // source rect
                          , null);
                     break;
            case PRESSED :
                   zUtil.drawImage(g, m_image, m_x, m_y, m_x+m_width, m_y + m_height        // destination rect
                                                   , 0, 3 * m_height, m_width, 4 * m_height   // source rect
                                                   , null);
                     break;
            case DISABLED:
                zUtil.drawImage(g, m_image,m_x, m_y, m_x+m_width, m_y + m_height     		      // destination rect
                       , 0, 0, m_width, m_height            				          // source rect
                       , null);
                break;
            default : break;
        }
    }

    public void setState(int state)
    {
        m_state = state;
    }

    protected int getState()
    {
        return m_state;
    }



    // an event indicating he user has moved the mouse, when the mouse is over a normal button, the mode is changed from NORMAL to MOUSE_OVER
    public boolean onMouseMove(int x, int y)
    {
        // DISABLED and NOT_ACTIVE keep their state through moves; only setState or activate
        // changes them.
        if (getState() == DISABLED || getState() == NOT_ACTIVE) return false; // no action if the button is disabled or not active

        if (isButton(x,y)) {
            setState(MOUSE_OVER);
            return true;
        }
        else {
            // Any move outside the button resets it to NORMAL, even from PRESSED. A press dragged
            // off the button therefore makes the next onMouseUp return false.
            setState(NORMAL);
        }
        return false;
    }
    // an event indicating has been pressed the left mouse button, if the button was in mouse over mode then the button
    // goes to a pressed mode
    public boolean onMouseDown(int x, int y)
    {
        // A press counts only after a move has put the button in MOUSE_OVER. A press with no
        // earlier move over it is ignored.
        if (getState() == MOUSE_OVER && isButton(x,y)) {
            setState(PRESSED);
            return true;
        }
        return false;
    }
    // an event indicating has been liberated the left mouse button, if the button was in pressed mode then the button
    // goes to a mouse over mode
    public boolean onMouseUp(int x, int y)
    {
        // The release position is not checked; any release while PRESSED counts.
        if (getState() == PRESSED) {
            setState(MOUSE_OVER);
            return true;
        }
        return false;
    }

    // return true if the point (x,y) is inside the button
    public boolean isButton(int x, int y)
    {
        // The comparisons are strict, so edge pixels miss. For example, with m_x = 10 and m_width
        // = 20, only x from 11 to 29 hits.
        if ( (x > m_x) && (x < m_x + m_width)
                && (y > m_y) && (y < m_y + m_height) ) return true;
        return false;
    }


    // activate the button, that means that it goes from NOT_ACTIVE mode to NORMAL mode
    protected void activate()
    {
        // This forces NORMAL from any state, DISABLED included.
        setState(NORMAL);
    }
    // deactivate the button, that means that it goes from any mode to NOT-ACTIVE mode
    protected void deactivate()
    {
        setState(NOT_ACTIVE);
    }

    // set only the image of the displayed object

    public void setImage(Image image)
    {
        m_image = image;
    }


}
