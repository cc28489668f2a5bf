/*
 * Shows a button from ready-made pictures: either four per-state images, or one image holding four
 * equal frames stacked top to bottom. Its paint skips the base class's image rebuild and just
 * draws the picture for the current state.
 */
package com.quanerio.awt;

import java.awt.Graphics;
import java.awt.Image;

public class zImageButton extends zGenericButton {

    protected Image frames = null;
    protected int frameH = 0;

    /**
     * construct a button from an image array</p>
     */
    public zImageButton (Image[] _imgs) {
        images[STATE_DISABLED] = _imgs[STATE_DISABLED];
        images[STATE_NORMAL] = _imgs[STATE_NORMAL];
        images[STATE_ACTIVE] = _imgs[STATE_ACTIVE];
        images[STATE_PRESSED] = _imgs[STATE_PRESSED];
        state = STATE_NORMAL;
    }

    //single image holding four frames stacked vertically
    public zImageButton (Image _img) {
        frames = _img;
        // Frame height is a quarter of the image height, so an 80-pixel image gives 20.
        frameH = frames.getHeight(this) >>> 2;
        state = STATE_NORMAL;
    }

    protected void configState (zIButtonBase _bbase, int _state) {
    }

    public void paint (Graphics gr) {
        if (frames == null) {
            gr.drawImage(images[state], 0, 0, this);
        } else {
            // Shifting up by state times frame height exposes that state's frame: ACTIVE (2) with
            // 20-pixel frames draws at y = -40.
            gr.drawImage(frames, 0, -(state * frameH), this);
        }
    }

    protected void drawButton (Image _img, int _state) {
    }

}
