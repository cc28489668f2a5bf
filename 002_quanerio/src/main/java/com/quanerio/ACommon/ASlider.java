package com.quanerio.ACommon;

import com.quanerio.util.zUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

// the slider is a object that imitates the slider of a hifi device. The displayed object consists
// of a line and a circle button that moves across
public class ASlider
{
    protected int m_x;             // x - coordinate to draw the slider (moves with mouse)
    protected int m_y;             // y - coordinate to draw the slider
    protected int m_y_shaft;       // y - coordinate to draw the shaft of the slider drawn with lines
    protected int m_x_start;       // the movement of the slider will be inside these coordinates
    protected int m_length;        // length (m_x_start to m_x_start + m_length)  and (m_y_shaft to m_y_shaft + m_shaft_height) the
    protected int m_shaft_height = 4;  //                coordinates of the shaft
    protected int m_radius;        // radius of the circle drawn for the slider
    protected int m_low_limit;     // low and high limit of the value
    protected int m_high_limit;
    protected int m_current_value; // current value attained in the device

    protected Color m_slider_color = new Color(168,176,101);
    protected Color m_shaft_color  = new Color(108,116,41);
    protected Color m_line_color   = new Color(0, 0, 0);


    protected Image m_image;
    /**
     * This is static, so every slider shares one active flag; setActive on one slider switches all
     * of them.
     */
    protected static boolean   m_active = true; // active by default

    protected boolean          m_slider_hit = false;  // true if the slider was hit with mouse DOWN


    // x,y are the left-top coordinates to draw the slider, length is the length of the slider
    public ASlider(Image image, int x, int y, int length, int radius, int low_limit, int high_limit, int value)
    {
        m_image       = image;
        m_x_start     = x;
        m_y_shaft     = y;
        m_length      = length;
        m_radius      = radius;
        m_low_limit   = low_limit;
        m_high_limit  = high_limit;
        m_current_value = value;

        // set the startup position
        m_y = m_y_shaft - (m_radius - m_shaft_height)/2;

        // set the x-position of the slider
        positionToValue(m_current_value);
    }

    public void paint(Graphics g)
    {
        // paint the slider
        paintShaft(g);
        paintSlider(g);
    }

    // paint the shaft of the slider
    protected void paintShaft(Graphics g)
    {
        // paint the shaft of the slider
        g.setColor(m_shaft_color);
        // fill this shaft with color
        g.fillRoundRect(m_x_start, m_y_shaft, m_length + m_radius, m_shaft_height, 4, 4);
        // draw the line of the shaft
        g.setColor(m_line_color);
        g.drawRoundRect(m_x_start, m_y_shaft, m_length + m_radius, m_shaft_height, 4, 4);

    }

    //  draw the slider
    protected void paintSlider(Graphics g)
    {
        // if the slider is not active
        if (!m_active)
        {
            // The inactive look comes from the second square of the image, starting one pixel
            // lower and drawn one pixel higher.
            zUtil.drawImage(g, m_image, m_x, m_y-1, m_x+m_radius, m_y + m_radius-1       // destination rect
                , 0, m_radius+1, m_radius, 2*m_radius   // source rect
                , null);
        }
        else
        {
            zUtil.drawImage(g, m_image, m_x, m_y, m_x+m_radius, m_y + m_radius       // destination rect
                , 0, 0, m_radius, m_radius   // source rect
                , null);
        }
    }
    // set x- coordinate
    public void setX(int x)
    {
        m_x = x;
    }
    // return x - coordinate
    public int getX()
    {
        return m_x;
    }
    // return the current value of the analog interactor
    public int getCurrentValue()
    {
        return m_current_value;
    }
    public void setCurrentValue(int value)
    {
        m_current_value = value;
    }
    // estimate the value of the analog interactor depending on the x-value
    protected void estimateValue(int x)
    {

        // the value is calculated linearly depending on the x-position of the slider
        // the calculation is done with doubles so that the divide will not produce 0

        double range  = m_high_limit - m_low_limit;
        // For example, with limits 0..100, m_length 200 and x = m_x_start + 50, coeff is 0.25 and
        // the value is 25. The cast truncates toward zero, and only the upper limit is clamped.
        double x_pos  = x - m_x_start;
        double coeff = x_pos / m_length;


        m_current_value = (int)(range * coeff) + m_low_limit;

        if (m_current_value > m_high_limit)  m_current_value = m_high_limit;
    }

    // place the slider in the correct x-position on the slider screen
    public void positionToValue(int value)
    {

        // the x-position is calculated linearly depending on the value
        // the calculation is done with doubles so that the divide will not produce 0
        double range = m_high_limit - m_low_limit;
        // m_high_limit must differ from m_low_limit. For example, with limits 10..110, length 200
        // and value 60, step is 2 and x is 100. Values outside the limits are not clamped, so the
        // knob can land off the shaft.
        double step  = m_length / range;
        int x = (int)(value*step - m_low_limit*step);

        // Only the knob position changes; m_current_value is left as it is.
        setX(m_x_start + x);
    }

    public boolean onMouseMove(int x, int y)
    {
        // Moves are ignored; the slider follows the mouse only through onMouseDrag.
        return false;
    }


    /**
     * This is the offset from the knob's left edge to the grab point, so the knob does not jump
     * under the cursor while dragged.
     */
    protected int m_x_shift = 0;
    // if the provided coordinates belong to the slider then set the focus
    // onto it and remember where the slider was grabbed
    public boolean onMouseDown(int x, int y)
    {
        // do nothing if the slider is not active
        if (!m_active)
            return false;


        if (  isSlider(x, y))
        {
            m_slider_hit = true;
            m_x_shift    = x - m_x;
        }
        // The result is false even on a hit; m_slider_hit records the grab.
        return false;
    }

    // discard the focus for the slider
    public boolean onMouseUp(int x, int y)
    {
        // do nothing if the slider is not active
        if (!m_active)
            return false;


        // The grab is released wherever the mouse is.
        m_slider_hit = false;
        return false;
    }

    // called when the mouse has been dragged by the user, return true
    // if the slider is being dragged
    public boolean onMouseDrag(int x, int y)
    {
        // do nothing if the slider is not active
        if (!m_active)
            return false;


        // do nothing if the slider was not hit
        if (!m_slider_hit) return false;


        // The knob's left edge stays in [m_x_start, m_x_start + m_length]. At the right end the
        // value becomes m_high_limit, and at the left end m_low_limit.
        if (x - m_x_shift >= m_x_start && x - m_x_shift < m_x_start + m_length)
        {
            setX(x - m_x_shift);
            estimateValue(x - m_x_shift);
        }

        if (x - m_x_shift < m_x_start)
        {
            setX(m_x_start);
            estimateValue(m_x_start);
        }

        if (x - m_x_shift >= m_x_start + m_length)
        {
            setX(m_x_start + m_length);
            estimateValue(m_x_start + m_length);
        }
        return true;
    }

    // return true if x,y belong to the slider area
    protected boolean isSlider(int x, int y)
    {
        // check if it is in x-limits
        if (x  >= m_x_start && x <= m_x_start + m_length + m_radius )
        {
            // return true if the point (x,y) is inside the slider shape
            if ( (x > m_x) && (x < m_x + m_radius)
                    && (y > m_y) && (y < m_y + m_radius) ) return true;
            return false;
        }
        return false;
    }

    // used to activate/deactivate the slider display
    public void setActive(boolean mode) {
        m_active = mode;
    }

    /**
     * Static, because the active flag is shared by all sliders.
     */
    public static boolean getActive() {
        return m_active;
    }

}
