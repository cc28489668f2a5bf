package com.quanerio.ACommon;

import com.quanerio.util.zUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

// A radio button is a circle button with states implementation.
// Each button has two mode of operation: INACTIVE and ACTIVE.
public class ARb
{
    protected int     m_x;
    protected int     m_y;
    /**
     * m_radius is used as the full width and height of the drawn square; the hit circle uses half
     * of it.
     */
    protected int     m_radius;

    protected boolean m_active = false;
    protected Image   m_image;

    Color m_line_color = new Color(0,0,0);
    Color m_color1     = new Color(255, 214, 189);
    Color m_color2     = new Color(0,0,0);


    public ARb(Image image, int x, int y, int radius)
    {
        m_image  = image;
        m_x      = x;
        m_y      = y;
        m_radius = radius;
    }

    public void paint(Graphics g)
    {
        if (isActive())
        {
            // Active draws the first square of the strip and inactive the third, so the image must
            // be at least 3 * m_radius tall.
            zUtil.drawImage(g, m_image, m_x, m_y, m_x+m_radius, m_y + m_radius         // destination rect
                , 0, 0, m_radius, m_radius   // source rect
                , null);
        }
        else
        {
            zUtil.drawImage(g, m_image, m_x, m_y, m_x+m_radius, m_y + m_radius         // destination rect
                , 0, 2*m_radius, m_radius, 3*m_radius   // source rect
                , null);
        }
    }
    // set this button active or inactive
    public void setActive(boolean mode)
    {
        m_active = mode;
    }
    // return true if this button is active
    public boolean isActive()
    {
        return m_active;
    }

    // an event indicating has been pressed the left mouse button, if the point is inside the button then the button
    // becomes active
    public boolean onMouseDown(int x, int y)
    {
        // A press can only turn the button on; turning the others off is left to ARbGroup.
        if (isButton(x,y))
        {
            setActive(true);
            return true;
        }
        return false;
    }

    // return true if the point (x,y) is inside the button (circle)
    protected boolean isButton(int x, int y)
    {
        // calculate the center of the button
        int x_c = m_x + (m_radius/2);
        // Integer division: with m_x = 10 and m_radius = 15 the center x is 17.
        int y_c = m_y + (m_radius/2);


        // measure the distance between the provided point and the center of the button
        int r = (int)(Math.sqrt((x - x_c)*(x-x_c) + (y - y_c)*(y-y_c)));

        if (r <= m_radius/2)
            return true;
        else return false;
    }

}
