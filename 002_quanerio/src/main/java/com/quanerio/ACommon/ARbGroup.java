package com.quanerio.ACommon;

import java.awt.Graphics;
import java.awt.Image;

// A radio button group is a group of circle buttons with states implementation.
// Each button has two mode of operation: INACTIVE and ACTIVE.
public class ARbGroup
{
    /**
     * Any direction other than HOR gives a vertical layout.
     */
    final int HOR = 0;
    final int VER = 1;


    protected int m_x;
    protected int m_y;
    protected int m_num;
    protected ARb[] m_rbutton;


    // x, y are the coordinatees of the top-left ARb
    // radius is the radius of the buttons
    // step is the distance that separates the left, top corners of the buttons
    // act_index is the index of the button that is active
    // num is the number of the buttons inside this group
    // direction is the implementation direction HOR or VER
    public ARbGroup(Image image, int x, int y, int radius, int step, int num, int act_index, int direction )
    {
        m_x           = x;
        m_y           = y;
        m_num         = num;
        // With num 0 the group is empty: paint draws nothing and getActiveButton returns 0.
        m_rbutton     = new ARb[m_num];


        if (direction == HOR)
        {
            // An act_index outside 0..num-1 leaves no button active.
            for (int count=0; count <m_num; count++)
            {
                // create the radio button
                m_rbutton[count] = new ARb(image, m_x + count * step, m_y, radius);
                // activate the desired button
                if (count == act_index) m_rbutton[count].setActive(true);
            }
        }
        else
        {
            for (int count=0; count <m_num; count++)
            {
                // create the radio button
                m_rbutton[count] = new ARb(image, m_x, m_y + count * step,  radius);
                // activate the desired button
                if (count == act_index) m_rbutton[count].setActive(true);
            }
        }
    }

    public void paint(Graphics g)
    {
        // paint the buttons
        for (int count=0; count < m_num; count++)
            m_rbutton[count].paint(g);
    }
    // an event occurred when the left button of the mouse is pressed
    public boolean onMouseDown(int x, int y)
    {
        int  count = 0;
        // hit to signal that one button has been pressed
        boolean hit=false;

        // The break leaves count at the index of the button that was hit.
        for (count = 0; count <  m_num; count++)
            if (m_rbutton[count].onMouseDown(x, y))
            {
                hit = true;
                break;
            }

        // if one button has been pressed then deactivate the others
        if (hit)
            for (int c = 0; c <  m_num; c++)
                if (c != count)
                    m_rbutton[c].setActive(false);

        return hit;
    }

    // returns the button that was active into this button collection
    public int getActiveButton() {
        // This returns the lowest active index. The fallback 0 cannot be told apart from button 0
        // being active.
        int count = 0;
        for (count = 0; count < m_num; count++) {
            if (m_rbutton[count].isActive())
                return count;
        }
        // no button was selected, return 0 by default
        return (0);
    }

}
