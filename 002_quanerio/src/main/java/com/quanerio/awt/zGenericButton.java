package com.quanerio.awt;

import java.awt.Canvas;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * A banal button class. The button supports three main
 * status: active, not active and disabled. The button is
 * built using <code>zIButtonBase</code> class.
 * This class can be extended in order to construct new
 * button type. You can control a button by specifying
 * its position in the container and its dimension. 
 * @see zIButtonBase
 */
public abstract class zGenericButton extends Canvas
{
    /**
     * The push mode for a button.
     */
    public static final int MODE_PUSH = 0;
    /**
     * The toggle mode for a button.
     */
    public static final int MODE_TOGGLE = 1;
    /**
     * The mode of this button. Available values:
     * MODE_PUSH, MODE_TOGGLE
     */
    protected int mode = MODE_PUSH;
    /**
     * The button is disabled. Not active and it does not react to any event.
     */
    public static final int STATE_DISABLED = 0;
    /**
     * The button is free. The mouse can enter, but it is not pressed.
     */
    public static final int STATE_NORMAL = 1;
    /**
     * The button is active. The mouse is inside the button area, but it isn't pressed.
     */
    public static final int STATE_ACTIVE = 2;
    /**
     * The button is pressed. When user releases the mouse, a message is posted to its
     * parent container. The parent container can catch the same event for all buttons.
     */
    public static final int STATE_PRESSED = 3;
    /**
     * The button is pressed and disabled.
     */
    public static final int STATE_PRESSED_DISABLED = 4;
    /**
     * Usefull to allocate the correct array size.
     */
    private static final int NUM_STATES = 5;
    /**
     * The current state of the button. Available value:
     * STATE_PRESSED, STATE_ACTIVE, STATE_NORMAL, STATE_DISABLED, STATE_PRESSED_DISABLED
     */
    protected int state = STATE_DISABLED;
    /**
     * In order to draw the button, I need a button base instance for each state.
     */
    private zIButtonBase[] buttonBase = new zIButtonBase[NUM_STATES];
    /**
     * A static instance as default.
     */
     final static zIButtonBase defButtonBase = new zButtonBaseClassic();
    /**
     * And I can avoid to redraw every time a button base. This means take a snapshot.
     */
    protected Image[] images = new Image[NUM_STATES];
    /**
     * This button dimension, stored here to prevent rebuild.
     */
    protected int width = 0;
    /**
     * Both stay zero until the first reshape, so every setButtonBaseRect call made before then is
     * rejected.
     */
    protected int height = 0;
    /**
     * Where to put the button base.
     */
    protected int bbX = 0;
    protected int bbY = 0;
    protected int bbW = 0; // button base width and height
    protected int bbH = 0;
    /**
     * Is some of my parameters set?
     */
    private boolean bbRect = false;
    /**
     * NEEDREBUILD True means: rebuild the button images.
     */
    private boolean needRebuild = true;
    /**
     * If mode is toggle the button can be pressed throughout the time.
     * This value is true if the button is pressed.
     */
    private boolean toggleIsOn = false;
    
    /**
     * It is usefull for subclasses of <code>zGenericButton</code>. If I change
     * the image in the button base, or some other parameters, and I need to rebuild the
     * button images I have to use this public method.
     */
    public void rebuild()
    {
        // Only sets the flag and does not repaint. The images are rebuilt on the next paint.
        needRebuild = true;
    }
    
    /**
     * Only STATE_NORMAL turns into STATE_ACTIVE. Pressed and disabled states keep their state.
     * Returning true marks the event as handled.
     */
    public boolean mouseEnter(java.awt.Event evt, int x, int y)
    {
        switch (state)
        {
            case STATE_NORMAL:
                state = STATE_ACTIVE;
                repaint();
                break;
            case STATE_DISABLED:
            case STATE_PRESSED:
            case STATE_PRESSED_DISABLED:
            default: // all cases are covered.
        }
        return true;
    }
    
    public final Rectangle getButtonBaseRect()
    {
        // A new Rectangle is returned each time, so changing it does not move the button base.
        return new Rectangle(bbX, bbY, bbW, bbH);
    }
    
    /**
     * Call this method setting the relative button base dimension and position.
     * The results are automatically adjusted to fit into the container.
     * @param newrect The rectangle in container coordinates, which is going to contain
     *        the button base. It must be: newrect.x>=0 && newrect.x<width &&
     *        newrect.y>=0 && newrect.y<height &&
     *        newrect.width>0 && newrect.width<=width &&
     *        newrect.height>0 && newrect.height<=height
     * @see zGenericButton#reshape
     */
    public final void setButtonBaseRect(Rectangle newrect)
    {
        // newrect must not be null.
        setButtonBaseRect(newrect.x, newrect.y, newrect.width, newrect.height);
    }
    
    /**
     * Call this method setting the relative button base dimension and position.
     * The results are automatically adjusted to fit into the container.
     * This method is the same as public void setButtonBaseRect(Rectangle newrect), but
     * it doesn't need a Rectangle object.
     * @param nx The x coordinate in container coordinates, which is the upper left vertex
     *        of the button base. It must be: nx>=0 && nx<width.
     * @param ny The y coordinate in container coordinates, which is the upper left vertex
     *        of the button base. It must be: ny>=0 && ny<height.
     * @param nw The width of the button base in container coordinates. It must be: nw>0 && nw<=width.
     * @param nh The height of the button base in container coordinates. It must be: nh>0 && nh<=height.
     * @see #setButtonBaseRect
     */
    public final void setButtonBaseRect(int nx, int ny, int nw, int nh)
    {
        // An out-of-range rect is ignored without notice, and the previous rect and flags stay as
        // they were.
        if ((nx<0)||(nx>=width)||(ny<0)||(ny>=height)||
            (nw<=0)||(nw>width)||(nh<=0)||(nh>height))
        {
            return;
        }
        bbX = nx;
        bbY = ny;
        bbW = nw;
        bbH = nh;
        // clip the button base to the button area.
        int rw = bbX+bbW;
        int rh = bbY+bbH;
        // nw<=width does not keep nx+nw inside the button. For example width 100, bbX 60, bbW 50
        // gives rw 110, and bbW becomes 40.
        if (rw>=width)
        {
            bbW = width-bbX;
        }
        if (rh>=height)
        {
            bbH = height-bbY;
        }
        // With bbRect set, reshape scales this rect instead of filling the whole button with the
        // base.
        bbRect = true;
        needRebuild = true;
    }
    
    /**
     * A pressed button that loses the mouse goes to STATE_NORMAL. No ACTION_EVENT follows, because
     * mouseUp only posts one from STATE_PRESSED.
     */
    public boolean mouseExit(java.awt.Event evt, int x, int y)
    {
        switch (state)
        {
            case STATE_PRESSED:
                // leaving while pressed releases the button without an action.
            case STATE_ACTIVE:
                state = STATE_NORMAL;
                repaint();
                break;
            case STATE_NORMAL:
            case STATE_PRESSED_DISABLED:
                break;
            case STATE_DISABLED:
            default: // all cases are checked.
        }
        return true;
    }
    
    /**
     * The button is enabled if state is neither STATE_DISABLED nor
     * STATE_PRESSED_DISABLED.
     * @return true if the button is initialized to react to user input, false
     *         otherwise.
     */
    public final boolean isEnabled()
    {
        if ((state!=STATE_DISABLED)&&(state!=STATE_PRESSED_DISABLED))
        {
            return true;
        }
        return false;
    }
    
    /**
     * This method should be used, when parameters are set and a new button
     * base is needed for a certain state.
     * @post the button base instance of the correct state have all parameters cleared,
     *       i.e. buttonBase[c_state].clearParameters() has been called, and all
     *       parameters set corresponding to the bean configuration.
     */
    protected abstract void configState(zIButtonBase buttonBase, int c_state);
    
    /**
     * Images are rebuilt lazily, one width x height image per state, only while needRebuild is
     * set. Otherwise the stored snapshot for the current state is drawn.
     */
    public void paint(Graphics g)
    {
        if (needRebuild)
        {
            configBBase();
            // and now recreate the button image:
            for (int i=0; i<images.length; ++i)
            {
                // create it, or create it again for a new size
                if ((images[i]==null)||(images[i].getWidth(null)!=width)||(images[i].getHeight(null)!=height))
                {
                    images[i] = createImage(width, height);
                    // Returning here leaves needRebuild true, so a later paint tries again.
                    // Nothing is drawn this time.
                    if (images[i]==null)
                    {
                        // what have I to do now? Simply quit
                        // TODO: find a better propose for the future
                        return;
                    }
                }
                // TODO: find a faster way to repaint the background
                Graphics backupG = images[i].getGraphics();
                // without a set button base the default one is drawn
                (buttonBase[i]!=null ? buttonBase[i] : defButtonBase).drawImage(backupG, bbX, bbY, bbW, bbH);
                // The base is drawn first and its Graphics disposed before drawButton draws on top
                // of the same image.
                backupG.dispose();
                drawButton(images[i], i);
            }
            // Cleared only after all NUM_STATES images are built, so images[state] below exists
            // for every state value.
            needRebuild = false;
        }
        g.drawImage(images[state], 0, 0, this);
    }
    
    /**
     * An action needs down and up inside the button: only STATE_PRESSED posts it. The state
     * returns to STATE_ACTIVE because the mouse is still inside.
     */
    public boolean mouseUp(java.awt.Event evt, int x, int y)
    {
        switch (state)
        {
            case STATE_PRESSED:
                state = STATE_ACTIVE;
                if (getParent()!=null)
                {
                    // The event has this button as both target and argument, so the parent can
                    // tell its buttons apart.
                    getParent().postEvent(new Event(this, Event.ACTION_EVENT, this));
                }
                repaint();
                break;
            case STATE_PRESSED_DISABLED:
            case STATE_NORMAL:
            case STATE_ACTIVE:
            case STATE_DISABLED:
            default: // all cases are checked.
        }
        return true;
    }

    private void configBBase()
    {
        for (int i=0; i<buttonBase.length; ++i)
        {
            // A state without its own base uses defButtonBase, which is never configured.
            // clearParameters runs before configState so each state starts from empty parameters.
            if (buttonBase[i]==null) continue;
            // set this parameter correctly:
            buttonBase[i].clearParameters();
            // I can do this here. If this method is inherithed
            // I need another flag to manager this event.
            // This non-always-true issue requires more complex
            // management, and here is a good place to put this code.
            configState(buttonBase[i], i);
        }
    }
    
    /**
     * Using this method I inherit all button base parameters and
     * live also cloned button base parameters.
     * @param newbb The button base, which defines the look of
     *        this button.
     */
    public final void setButtonBase(zIButtonBase newbb)
    {
        // A null base is ignored and the current bases are kept.
        if (newbb==null) return;
        for (int i=0; i<buttonBase.length; ++i)
        {
            // Each state gets its own clone so configState can give it different parameters
            // without touching the other states or newbb.
            buttonBase[i] = (zIButtonBase)newbb.clone(); // THIS REQUIRE OPTIMIZATING
        }
        needRebuild = true;
    }

    /**
     * This canvas doesn't repaint the background.
     */
    public final void update(Graphics g)
    {
        // The background is not cleared first, because paint covers the whole area with the state
        // image.
        paint(g);
    }
    
    /**
     * Enable this button. The button does react to press and release
     * mouse events.
     * @see #disable
     */
    public final void enable()
    {
        enable(true);
    }
   
    /**
     * Disable this button. The button doesn't react to mouse events.
     * @see #enable
     */
    public final void disable()
    {
        enable(false);
    }
    
    /**
     * Enabling always leads to STATE_NORMAL, even with the mouse inside. Disabling from any
     * enabled state, pressed included, leads to STATE_DISABLED. super keeps the Component enabled
     * flag in step.
     */
    public void enable(boolean b)
    {
        if (b)
        {
            // Repeated calls with the same value change nothing and do not repaint.
            if ((state==STATE_DISABLED)||(state==STATE_PRESSED_DISABLED))
            {
                state = STATE_NORMAL;
                super.enable();
                repaint();
            }
        }
        else
        {
            if ((state!=STATE_DISABLED)&&(state!=STATE_PRESSED_DISABLED))
            {
                state = STATE_DISABLED;
                super.disable();
                repaint();
            }
        }
    }

    /**
     * Called once per state during a rebuild, with in_img already holding the button base for that
     * state.
     */
    protected abstract void drawButton(Image in_img, int c_state);

    /**
     * Only STATE_ACTIVE can be pressed, so the mouse must have entered the button first.
     */
    public boolean mouseDown(java.awt.Event evt, int x, int y)
    {
        switch (state)
        {
            case STATE_ACTIVE:
                state = STATE_PRESSED;
                repaint();
                break;
            case STATE_DISABLED: // this case should be excluded.
            case STATE_NORMAL:
            case STATE_PRESSED_DISABLED:
            case STATE_PRESSED:
            default: // all cases are checked.
        }
        return true;
    }
    
    /**
     * A set button base rect is scaled in proportion to the new size. Without one, the base fills
     * the whole button.
     */
    public void reshape(int nx, int ny, int nwidth, int nheight)
    {
        // rebuild only if needed:
        if ((nwidth!=width)||(nheight!=height))
        {
            if (bbRect)
            {
                // with no previous size the set rect can't be scaled,
                // so the button base fills the whole button.
                if ((width==0)||(height==0))
                {
                    bbX = 0;
                    bbY = 0;
                    bbW = nwidth;
                    bbH = nheight;
                    bbRect = false;
                }
                else
                {
                    // Adjust old button base dimension to new values.
                    bbX = bbX*nwidth/width;
                    // Multiplying before dividing keeps precision: 10*150/100 gives 15 where
                    // 10/100*150 would give 0. For example, width 100 to 200 turns bbX 10, bbW 50
                    // into 20, 100.
                    bbY = bbY*nheight/height;
                    bbW = bbW*nwidth/width;
                    bbH = bbH*nheight/height;
                }
            }
            else
            {
                bbX = 0;
                bbY = 0;
                bbW = nwidth;
                bbH = nheight;
            }
            // Updated only after the scaling, which needs the old size.
            width = nwidth;
            height = nheight;
            needRebuild = true;
        }
        // Always called, because the position may change even when the size does not.
        super.reshape(nx, ny, nwidth, nheight);
    }
}
