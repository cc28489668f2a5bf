/*
 * Paints a flat button background: a filled rectangle with an optional one-pixel highlight on the
 * top and left edges and a shadow on the bottom and right. Colours are set and read by parameter
 * name through setParameter and getParameter. createImage and drawImage(Image) both end in
 * drawImage(Graphics, ...), which does the painting, and clone copies the three colour references
 * into a new instance.
 */
package com.quanerio.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

public class zButtonBaseClassic implements zIButtonBase {
    private Color fillColor;
    private Color topLeftColor;
    private Color bottomRightColor;
    
    /**
     * The default is a light grey fill with both edge lines turned off.
     */
    public zButtonBaseClassic() {
	fillColor = Color.lightGray;
	topLeftColor = null;
	bottomRightColor = null;
    }

    public void clearParameters() {
	fillColor = Color.lightGray;
	topLeftColor = null;
	bottomRightColor = null;
    }

    public Object getParameter(Object name) {
	Color nowColor = null;

	if (name != null && name instanceof String) {
	    // The name is lower-cased before it is compared with the PAR_ constants; unknown names and
	    // non-string names give null.
	    String parName = ((String)name).toLowerCase();
	    
	    if (parName.equals(PAR_FILLCOLOR)) {
		nowColor = fillColor;
	    }
	    else if (parName.equals(PAR_TOPLEFTCOLOR)) {
		nowColor = topLeftColor;
	    }
	    else if (parName.equals(PAR_BOTTOMRIGHTCOLOR)) {
		nowColor = bottomRightColor;
	    }
	}

	return nowColor;
    }

    public void setParameter(Object name, Object color) {
	if (name != null && name instanceof String) {
	    String parName = ((String)name).toLowerCase();
	    Color	actualColor = null;

	    // A value that is not a Color becomes null.
	    if (color instanceof Color) {
		actualColor = (Color)color;
	    }

	    if (parName.equals(PAR_FILLCOLOR)) {
		// The fill colour cannot be cleared: a null or non-Color value leaves it unchanged, while
		// a null edge colour turns that edge off.
		if (actualColor != null) {
		    fillColor = actualColor;
		}
	    }
	    else if (parName.equals(PAR_TOPLEFTCOLOR)) {
		topLeftColor = actualColor;
	    }
	    else if (parName.equals(PAR_BOTTOMRIGHTCOLOR)) {
		bottomRightColor = actualColor;
	    }
	}
    }

    public Image createImage(Component parent, int width, int height) {
	Image image = null;

	// Returns null if the parent is missing, the size is not positive, or the image or its
	// Graphics cannot be created.
	if (parent != null && width > 0 && height > 0) {
	    if ((image = parent.createImage(width, height)) != null) {
		Graphics g = image.getGraphics();

		if (g != null) {
		    drawImage(g, 0, 0, width, height);
		    g.dispose();
		}
		else {
		    image = null;
		}
	    }
	}

	return image;
    }

    public void drawImage(Image image) {
	if (image != null) {
	    Graphics g = image.getGraphics();

	    if (g != null) {
		// An image whose size is not yet known reports -1, which the size check in drawImage turns
		// into a no-op.
		drawImage(g,0,0,image.getWidth(null), image.getHeight(null));
		g.dispose();
	    }
	}
    }

    public void drawImage(Graphics g, int x, int y, int width, int height) {
	if (g != null && width > 0 && height > 0) {
	    // Last pixel, inclusive; x 0 and width 10 give xMax 9.
	    int xMax = x + width - 1;
	    int yMax = y + height - 1;

	    g.setColor(fillColor);
	    g.fillRect(x,y,width,height);
	    if (topLeftColor != null) {
		g.setColor(topLeftColor);
		g.drawLine(x,y,xMax,y);
		g.drawLine(x,y,x,yMax);
	    }
	    if (bottomRightColor != null) {
		g.setColor(bottomRightColor);
		// The shadow lines start one pixel in, so the highlight keeps the bottom-left and
		// top-right corner pixels.
		g.drawLine(x+1,yMax,xMax,yMax);
		g.drawLine(xMax,y+1,xMax,yMax);
	    }
	}
    }
    
    public Object clone() {
	zButtonBaseClassic dolly = new zButtonBaseClassic();

	// The colour references are shared with the copy.
	dolly.fillColor = this.fillColor;
	dolly.topLeftColor = this.topLeftColor;
	dolly.bottomRightColor = this.bottomRightColor;

	return dolly;
    }
}
