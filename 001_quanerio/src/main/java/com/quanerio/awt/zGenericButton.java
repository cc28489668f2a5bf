package com.quanerio.awt;

import java.awt.Canvas;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;

/**
 * button superclass: draw a button with different states: enabled,
 * disabled, mouse over, pressed.  You can define the shape of the button
 * and its background image.</p>
 */
public abstract class zGenericButton extends Canvas {
    public static final int MODE_PUSH = 0;
    public static final int MODE_TOGGLE = 1;
    protected int mode = MODE_PUSH;

    //states
    public static final int STATE_DISABLED = 0; //disabled
    public static final int STATE_NORMAL = 1; //normal, appears upper and clickable
    public static final int STATE_ACTIVE = 2; //mouse over button
    public static final int STATE_PRESSED = 3; //mouse clicked over button
    public static final int STATE_PRESSED_DISABLED = 4; //pressed and disabled

    /**
     * state is used directly as an index into images and buttonBase, so every STATE_ value must
     * stay within 0..NUM_STATES-1.
     */
    private static final int NUM_STATES = 5;
    protected int state = STATE_DISABLED;

    //button with BACKGROUND
    //basic button images
    private zIButtonBase[] buttonBase = new zIButtonBase[NUM_STATES];
    /**
     * Used by every button for states without their own base. configBBase never configures it, so
     * it draws with its defaults.
     */
    static final zIButtonBase defButtonBase =
            new zButtonBaseClassic();
    protected Image[] images = new Image[NUM_STATES];

    //generic button width: image dimension (w/h)
    protected int width = 0;
    protected int height = 0;

    //button shape and rect in the bg
    //button shape inscribed in a rectangle whose upper corner has coordinates
    //_x, _y and has width and height _w, _h.
    protected int bbX = 0;
    protected int bbY = 0;
    protected int bbW = 0;
    protected int bbH = 0;
    private boolean bbRect = false;  //true if bb (button base) rect is set

    //true if the state images have to be rebuilt in paint()
    private boolean needRebuild = true;

    private boolean toggleIsOn = false;

    /**
     * Signals that the images and shape have to be rebuilt the next time
     * paint() is invoked.</p>
     */
    public void rebuild () {
        needRebuild = true;
    }

    /**
     * the mouse goes over this components.</p>
     */
    public boolean mouseEnter (Event _event, int _x, int _y) {
        // Only a normal button lights up. Disabled and pressed buttons ignore the mouse entering.
        switch (state) {
            case STATE_NORMAL:
                state = STATE_ACTIVE;
                repaint();
        }
        return true;
    }

    public final Rectangle getButtonBaseRect () {
        return new Rectangle(bbX, bbY, bbW, bbH);
    }

    public final void setButtonBaseRect (Rectangle _rect) {
        setButtonBaseRect(_rect.x, _rect.y, _rect.width, _rect.height);
    }

    /**
     * set the rectangle in which the button "lies" (the base of the button).</p>
     *
     * @param _x x upper corner of the rectangle
     * @param _y y upper corner of the rectangle
     * @param _w width of the rectangle
     * @param _h height of the rectangle
     */
    public final void setButtonBaseRect (int _x, int _y, int _w, int _h) {
        // Requests with an origin outside the component or a non-positive size are ignored.
        // Accepted ones are clipped to the component, e.g. width 100, _x=80, _w=50 gives bbW=20.
        if ((_x >= 0) && (_x < width)
             && (_y >= 0) && (_y < height)
             && (_w > 0) && (_w <= width)
             && (_h > 0) && (_h <= height)) {

            bbX = _x;
            bbY = _y;
            bbW = _w;
            bbH = _h;

            //check if the rectangle is bounded
            int r = bbX + bbW;
            int b = bbY + bbH;
            if (r >= width)
                bbW = width - bbX;
            if (b >= height)
                bbH = height - bbY;
            bbRect = true;
            needRebuild = true;
        }
    }

    /**
     * the mouse goes out this component.</p>
     */
    public boolean mouseExit (Event _event, int _x, int _y) {
        switch (state) {
            case STATE_ACTIVE:
            case STATE_PRESSED:
                state = STATE_NORMAL;
                repaint();
        }
        return true;
    }

    /**
     * true iff this component is enabled.</p>
     */
    public final boolean isEnabled () {
        return ((state != STATE_DISABLED)
                 && (state != STATE_PRESSED_DISABLED));
    }

    /**
     * Explain how to configure the button base in each state.</p>
     */
    protected abstract void configState (zIButtonBase _bbase, int _state);

    //one image per state:
    //for each state, create an image, and paint the button base
    //(bbX,bbY,bbW,bbH) on it, then call drawButton for each state.
    //at the end you get the set of the images, with the button drawn on it.
   /**
    * paint the button.  If necessary rebuild shapes and images for each state.</p>
    */
    public void paint (Graphics _gr) {
        if (needRebuild) {
            configBBase();
            // All state images are redrawn on each rebuild. If createImage returns null, paint
            // returns early with needRebuild still true, so the next paint tries again.
            for (int i = 0; i < images.length; i++) {
                //if not created, or created for another size
                if ((images[i] == null) || (images[i].getWidth(null) != width)
                         || (images[i].getHeight(null) != height)) {
                    images[i] = createImage(width, height);
                    if (images[i] == null)
                        return;
                }

                //else clear this image & redraw it
                Graphics gr = images[i].getGraphics();
                (buttonBase[i] != null ? buttonBase[i] : defButtonBase).drawImage(gr, bbX, bbY, bbW, bbH);
                gr.dispose();
                drawButton(images[i], i); //button specific draw
            }
            needRebuild = false;
        }
        // The current state selects which prebuilt image is shown.
        _gr.drawImage(images[state], 0, 0, this);
    }

    /**
     * the left mouse button has been released.</p>
     */
    public boolean mouseUp (Event _event, int _x, int _y) {
        // ACTION_EVENT is posted only when the button is released while pressed. Leaving the
        // component resets PRESSED to NORMAL, so a release outside posts nothing.
        switch (state) {
            case STATE_PRESSED:
                state = STATE_ACTIVE;
                if (getParent() != null)
                    getParent().postEvent(new Event(this, Event.ACTION_EVENT, this));
                repaint();
        }
        return true;
    }

    private void configBBase () {
        for (int i = 0; i < buttonBase.length; i++) {
            if (buttonBase[i] != null) {
                // Parameters are reset before configState, so values set for a state on an earlier
                // rebuild do not carry over.
                buttonBase[i].clearParameters();
                configState(buttonBase[i], i);
            }
        }
    }

    /**
     * set the button base used for every state; each state gets its own copy.</p>
     *
     * @param _bbase button base to copy.
     */
    public final void setButtonBase (zIButtonBase _bbase) {
        if (_bbase != null) {
            for (int i = 0; i < buttonBase.length; i++)
                buttonBase[i] = (zIButtonBase) _bbase.clone();
            needRebuild = true;
        }
    }

    /**
     * Just call paint(). This override the default behaviour, in which the area is
     * cleared, generating flicker.</p>
     */
    public final void update (Graphics _gr) {
        paint(_gr);
    }

    /**
     * enable the button and repaint it</p>
     */
    public final void enable () {
        enable(true);
    }

    /**
     * disable the button and repaint it.</p>
     */
    public final void disable () {
        enable(false);
    }

    /**
     * enable the button if the boolean value is true, and disable
     * it otherwise.</p>
     */
    public void enable (boolean _cond) {
        if (_cond) {
            if ((state == STATE_DISABLED)
                     || (state == STATE_PRESSED_DISABLED)) {
                // Enabling always returns to NORMAL, including from STATE_PRESSED_DISABLED.
                state = STATE_NORMAL;
                super.enable();
                repaint();
            }
        } else if ((state != STATE_DISABLED)
                 && (state != STATE_PRESSED_DISABLED)) {
            state = STATE_DISABLED;
            super.disable();
            repaint();
        }
    }

    /**
     * draw the button for the given state into the image, on top of
     * the already painted button base.</p>
     *
     * @param _img image to draw in.
     * @param _state state of the button.
     */
    protected abstract void drawButton (Image _img, int _state);

    /**
     * the left mouse button is pressed on this component.</p>
     */
    public boolean mouseDown (Event _event, int _x, int _y) {
        switch (state) {
            case STATE_ACTIVE:
                state = STATE_PRESSED;
                repaint();
        }
        return true;
    }

    /**
     * when the component is resized, resize the button shape
     * is necessary.</p>
     */
    public void reshape (int _x, int _y, int _w, int _h) {
        // Runs only on a size change. A custom base rect is scaled with integer division, e.g.
        // width 100 to 50 turns bbX 10 into 5 and bbW 75 into 37.
        if ((_w != width) || (_h != height)) {
            if (bbRect) {
                // With no previous size, scaling would divide by zero. The base then covers the
                // whole component and stops counting as custom.
                if (width == 0 || height == 0) { //old button rect not defined
                    bbX = 0;
                    bbY = 0;
                    bbW = _w;
                    bbH = _h;
                    bbRect = false;
                } else {
                    bbX = (bbX * _w) / width;
                    bbY = (bbY * _h) / height;
                    bbW = (bbW * _w) / width;
                    bbH = (bbH * _h) / height;
                }
            } else {
                // Without a custom rect, the base always fills the whole component.
                bbX = 0;
                bbY = 0;
                bbW = _w;
                bbH = _h;
            }
            width = _w;
            height = _h;
            needRebuild = true;
        }
        // Always forwarded, so a move without a resize still takes effect.
        super.reshape(_x, _y, _w, _h);
    }
}
