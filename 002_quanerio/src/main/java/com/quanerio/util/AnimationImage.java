package com.quanerio.util;

import java.awt.Container;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

/**
 * All frames are stacked vertically in one image. Each timer tick moves to the next frame and
 * posts an ACTION_EVENT, on which the parent is expected to repaint.
 */
public class AnimationImage implements zITimerListener
{
    public static final boolean FORWARD = true;
    public static final boolean BACKWARD = false;

    protected java.awt.Image m_img = null;

    // for repaint purpose:
    protected java.awt.Container m_parent = null;

    // size:
    protected int m_wFrame = 0;
    protected int m_hFrame = 0;

    // position:
    protected int m_x = 0;
    protected int m_y = 0;

    protected int m_nFrames = 0;
    protected int m_currFrame = 0;
    protected zTimer m_timer = null; // the displaying timer:
    
    // this is the way of the animation:
    protected boolean m_direct = FORWARD;
    
    // is shown? Yes is the default:
    protected boolean m_show = true;
    
    // is started?
    protected boolean m_start = false;
    
    // is paused?
    protected boolean m_pause = false;
    
    /**
     * Only detaches from the timer. The timer thread keeps running and the current frame is kept.
     */
    public void stop()
    {
        if (m_start)
        {
            m_timer.removeListener(this);
            m_start = false;
        }
        pauseOff();
    }
    
    public void pauseOff()
    {
        m_pause = false;
    }
    
    public final int getNumFrames()
    {
        return m_nFrames;
    }
    
    /**
     * What is ahead, the first or the last frame?
     * @param in_direct can be FORWARD and BACKWARD.
     */
    public final void setDirect(boolean in_direct)
    {
        m_direct = in_direct;
    }
    
    /**
     * Synchronized with nextFrame so the frame cannot change while it is being drawn.
     */
    public synchronized void draw(Graphics g)
    {
        if (m_show)
        {
            // Source row of the frame: frame 2 with m_hFrame 40 starts at y 80.
            int sy = m_currFrame*m_hFrame;
            zUtil.drawImage(g, m_img, m_x, m_y, m_x+m_wFrame, m_y+m_hFrame, 0, sy, m_wFrame, sy+m_hFrame);
        }
    }
    
    public AnimationImage( java.awt.Image in_img,
                            int in_hFrame,
                            java.awt.Container in_parent)
    {
        m_img = in_img;
        m_parent = in_parent;
        m_hFrame = in_hFrame;
        m_wFrame = m_img.getWidth(m_parent);
        // in_hFrame must be nonzero and the image size known. Rows below the last whole frame are
        // never shown: height 130 with in_hFrame 40 gives 3 frames.
        m_nFrames = m_img.getHeight(m_parent)/m_hFrame;
        // that's it:
        m_timer = new zTimer();
        // The timer runs from construction, but it waits without listeners until start adds this
        // one.
        m_timer.start();
    }

    public void hide()
    {
        m_show = false;
    }

    /**
     * Sets the frames per second.
     * The timer sleeps of 1000/in_fps milliseconds.
     * @param in_fps frames per second in Hz.
     */
    public final void setFPS(double in_fps)
    {
        if (!MMath.isZero(in_fps))
        {
            // For example 25 fps gives 40 ms. The cast truncates, so 30 fps gives 33 ms.
            m_timer.setResolution((long)(1000./in_fps));
        }
        else
        {
            m_timer.setResolution(1000000000); // this statement is aimed to sleep the thread for a very long time.
        }
        // Cuts the timer's current sleep short so the new resolution takes effect without waiting
        // out the old one.
        m_timer.interrupt();
    }
    
    public final int getFrame()
    {
        return m_currFrame;
    }
    
    public boolean isPlay()
    {
        return m_start;
    }
    
    /**
     * Out-of-range values are clamped to the first or last frame instead of rejected.
     */
    public final void setFrame(int param)
    {
        if (param<0)
        {
            m_currFrame = 0;
        }
        else if (param>=m_nFrames)
        {
            // just to be sure not to be outside when draw is called:
            m_currFrame = m_nFrames-1;
        }
        else
        {
            m_currFrame = param;
        }
    }
    
    /**
     * Wraps around at both ends, so the animation loops in either direction.
     */
    public final synchronized void nextFrame()
    {
        if (m_direct)
        {
            ++m_currFrame;
            if (m_currFrame>=m_nFrames)
            {
                m_currFrame = 0;
            }
        }
        else
        {
            --m_currFrame;
            if (m_currFrame<0)
            {
                m_currFrame = m_nFrames-1;
            }
        }
    }
    
    /**
     * Calling it again does not add the listener twice. It also ends a pause.
     */
    public void start()
    {
        if (!m_start)
        {
            m_timer.addListener(this);
            m_start = true;
        }
        pauseOff();
    }

    public boolean isVisible()
    {
        return m_show;
    }
    
    /**
     * Show again a hidden image or start showing an image.
     * The same has to be done by the parent in order to
     * show this an image again.
     */
    public void show()
    {
        m_show = true;
    }
    
    /**
     * Runs on the timer thread. A pause keeps the listener but freezes the frame and stops the
     * events.
     */
    public void timerAction(zTimer in_timer)
    {
        if (m_pause == false)
        {
            nextFrame();
            m_parent.postEvent(new Event(this, Event.ACTION_EVENT, this));
        }
    }
    
    /**
     * Adjusts the virtual origin of the image, to set all
     * draw operations according to this new position.
     *
     * @param in_x The x coordinate of this animation origin.
     * @param in_y The y coordinate of this animation origin.
     * 
     *      NB: I'm not storing the previous position, so I
     *      cannot go back.
     */
    public final void setPosition(int in_x, int in_y)
    {
        m_x = in_x;
        m_y = in_y;
    }

    public void pauseOn()
    {
        m_pause = true;
    }

    public boolean isPause()
    {
        return m_pause;
    }
}
