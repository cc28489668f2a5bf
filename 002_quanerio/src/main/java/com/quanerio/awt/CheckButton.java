/*
 * Two-state image button: each mouse release flips the check state. The check state picks the
 * column of the frame strip that is drawn, and the inherited state picks the row.
 */
package com.quanerio.awt;

import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;

public class CheckButton extends zImageButton {

    public final static int CHECK   =  0;
    public final static int UNCHECK =  1;
    
    protected int checkState = UNCHECK;
    private int frameW = 0;

    public final void SetCheck(int nCheck) {
	checkState = nCheck;
	repaint();
    }
    
    public final boolean isCheck() {
	return checkState == CHECK;
    }	

    public CheckButton(Image img) {

	super(img);
	// The column step is the image height shifted right by two, so a 40-pixel-high image gives
	// 10-pixel check columns.
	frameW = img.getHeight(this) >>> 2;
    }

    public void paint(Graphics g) {

	// Negative offsets slide the strip so that the frame at column checkState and row state lands
	// at the origin; with frameW 10 and UNCHECK (1), the image is drawn at x = -10.
	if (frames != null)
	    g.drawImage(frames, - (frameW * checkState), - (state * frameH), this);
    }

    public boolean mouseUp(Event evt, int x, int y) {

	// Adding one and keeping only the low bit turns 0 into 1 and 1 into 0.
	checkState = (checkState + 1) & 1;
	super.mouseUp(evt, x, y);
	repaint();
	return true;
    }   

    public final int GetCheck() {
	return checkState;
    }
};
