package com.quanerio.ACommon;

import java.awt.Graphics;
import java.awt.Image;

// implementation of a panel containing five control buttons used for interactive animations playback
// send to the container object the value of the button pressed
public class AButtonPanel
{
    /**
     * These values must match AButton's state codes, because they are passed straight to setState.
     */
    final int NORMAL      = 0;
    final int MOUSE_OVER  = 1;
    final int PRESSED     = 2;
    final int DISABLED    = 3;
    protected AButton m_button_play;
    protected AButton m_button_pause;
    protected AButton m_button_reset;
    protected AButton m_button_stbk;
    protected AButton m_button_stfw;

    // x,y -> the coordinates of the panel, width,height -> the width/height of every button
    public  AButtonPanel(int x, int y, int width, int height, Image button_play
            , Image button_pause, Image button_reset, Image button_stbk, Image button_stfw)
    {
        // create the buttons
        m_button_play  = new AButton(button_play, x, y, width, height);
        // The buttons sit in one row, one width apart. For example, with x = 100 and width = 30
        // they start at 100, 130, 160, 190 and 220.
        m_button_pause = new AButton(button_pause, x + width, y, width, height);
        // Pause and stbk start DISABLED and ignore the mouse until setButtonState changes them.
        m_button_pause.setState(DISABLED);  // make the button pause disabled
        m_button_reset = new AButton(button_reset, x + 2 * width, y, width, height);
        m_button_stbk  = new AButton(button_stbk, x + 3 * width, y, width, height);
        m_button_stbk.setState(DISABLED);  // make the button stbk disabled
        m_button_stfw  = new AButton(button_stfw, x + 4 * width, y, width, height);
    }

    public void paint(Graphics g)
    {
        // paint the buttons
        m_button_play.paint(g);
        m_button_pause.paint(g);
        m_button_reset.paint(g);
        m_button_stbk.paint(g);
        m_button_stfw.paint(g);
    }

    // an event occurred when the left button of the mouse is pressed, if the mouse in on the button, (mouse over state)
    // the button is pressed, this event is identified by the id: MouseDown. An id number is returned which identifies
    // the button that has been pressed, a value -1 is returned if no button has been pressed

    public int onMouseDown(int x, int y)
    {
        // The ids 0..4 follow the order play, pause, reset, stbk, stfw; setButtonState and
        // setButtonImage use the same ids. Checking stops at the first button that reports a
        // press.
        if (m_button_play.onMouseDown(x,y)) return 0;
        if (m_button_pause.onMouseDown(x,y)) return 1;
        if (m_button_reset.onMouseDown(x,y)) return 2;
        if (m_button_stbk.onMouseDown(x,y)) return 3;
        if (m_button_stfw.onMouseDown(x,y)) return 4;
        return -1;
    }
    // an event occurred when the left button of the mouse is released, if only the mouse has been pressed
    // the button is released, this event is identified by the id: MouseUp. An id number is returned which identifies
    // the button that has been released, a value -1 is returned if no button has been released
    public int onMouseUp(int x, int y)
    {
        // The first button that was PRESSED is reported, wherever the mouse is released.
        if (m_button_play.onMouseUp(x,y)) return 0;
        if (m_button_pause.onMouseUp(x,y)) return 1;
        if (m_button_reset.onMouseUp(x,y)) return 2;
        if (m_button_stbk.onMouseUp(x,y)) return 3;
        if (m_button_stfw.onMouseUp(x,y)) return 4;
        return -1;
    }
    // an event occurred when the mouse moves
    public void onMouseMove(int x, int y)
    {
        // Every button gets the move, so a button the mouse has left drops back to NORMAL.
        m_button_play.onMouseMove(x,y);
        m_button_pause.onMouseMove(x,y);
        m_button_reset.onMouseMove(x,y);
        m_button_stbk.onMouseMove(x,y);
        m_button_stfw.onMouseMove(x,y);
    }
    // set the button state
    public void setButtonState(int button, int state)
    {
            // An id outside 0..4 is ignored. The state is passed on unchecked.
            switch (button)
            {
                case 0 : m_button_play.setState(state);
                         break;
                case 1 : m_button_pause.setState(state);
                         break;
                case 2 : m_button_reset.setState(state);
                         break;
                case 3 : m_button_stbk.setState(state);
                         break;
                case 4 : m_button_stfw.setState(state);
                         break;
                default : break;
            }
    }
    // set the button image
    public void setButtonImage(int button, Image image)
    {
        // An id outside 0..4 is ignored.
        switch (button)
        {
            case 0 : m_button_play.setImage(image);
                break;
            case 1 : m_button_pause.setImage(image);
                break;
            case 2 : m_button_reset.setImage(image);
                break;
            case 3 : m_button_stbk.setImage(image);
                break;
            case 4 : m_button_stfw.setImage(image);
                break;
            default : break;
        }
    }

}
