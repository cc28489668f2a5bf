package com.quanerio.awt;

import java.awt.Graphics;
import java.awt.Image;

/**
 * Draws the given images directly and never builds a button base.
 */
public class zImageButton extends zGenericButton
{

    /**
     * If only one image is given this is that image with all
     * states stacked vertically.
     */
    protected java.awt.Image frames = null;

    protected int frameH = 0;
        
    public zImageButton(java.awt.Image[] in_images)
    {
        // in_images needs at least four entries indexed by the state constants. There is no
        // STATE_PRESSED_DISABLED image.
        images[zGenericButton.STATE_DISABLED] = in_images[zGenericButton.STATE_DISABLED];
        images[zGenericButton.STATE_NORMAL] = in_images[zGenericButton.STATE_NORMAL];
        images[zGenericButton.STATE_ACTIVE] = in_images[zGenericButton.STATE_ACTIVE];
        images[zGenericButton.STATE_PRESSED] = in_images[zGenericButton.STATE_PRESSED];
        state = zGenericButton.STATE_NORMAL;
    }
    
    public zImageButton(java.awt.Image in_frames)
    {
        frames = in_frames;
        // four frames stacked vertically:
        frameH = frames.getHeight(this);
        // A quarter of the height, one frame per state, so 120 gives 30. The height must already
        // be known here.
        frameH >>>= 2;
        state = zGenericButton.STATE_NORMAL;
    }
    
    protected void configState(zIButtonBase in_buttonBase, int c_state)
    {
    }
    
    public void paint(java.awt.Graphics g)
    {
        if (frames==null)
        {
            g.drawImage(images[state], 0, 0, this);
        }
        else
        {
            // Shifts the strip up so the current state's frame lands at the origin. State 3 with
            // frameH 30 draws at y -90.
            g.drawImage(frames, 0, -state*frameH, this);
        }
    }

    protected void drawButton(java.awt.Image in_img, int c_state)
    {
        // no button base. I use the image or the merged images.
    }
}
