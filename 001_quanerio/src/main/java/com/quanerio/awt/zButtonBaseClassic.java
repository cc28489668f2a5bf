package com.quanerio.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Classic button base: a filled rectangle with optional one-pixel edge lines. A null edge color
 * means that edge is not drawn.
 */
public class zButtonBaseClassic implements zIButtonBase {
    private Color fillColor = Color.lightGray;
    private Color topLeftColor = null;
    private Color bottomRightColor = null;

    /**
     * create an image and draw the button base.</p>
     *
     * @param _comp target component
     * @param _w image width
     * @param _h image height
     * @return image of this object, or null
     */
    public Image createImage (Component _comp, int _w, int _h) {
        Image ret = null;
        if ((_comp != null) && (_w > 0) && (_h > 0)) {
            ret = _comp.createImage(_w, _h);
            // Component.createImage returns null while the component is not displayable, so the
            // caller gets null rather than an unpainted image.
            if (ret == null)
                return null;
            Graphics gr = ret.getGraphics();
            if (gr != null) {
                drawImage(gr, 0, 0, _w, _h);
                gr.dispose();
            } else
                ret = null;
        }
        return ret;
    }

    /**
     * sets the parameter to their default values.</p>
     */
    public void clearParameters() {
        fillColor = Color.lightGray;
        topLeftColor = null;
        bottomRightColor = null;
    }

    /**
     * paint the button base in the whole _img image.</p>
     *
     * @param _img where to paint.
     */
    public void drawImage (Image _img) {
        if (_img != null) {
            Graphics gr = _img.getGraphics();
            if (gr != null) {
                // getWidth(null) and getHeight(null) return -1 while the size is not yet known,
                // and the size check in drawImage then skips painting.
                drawImage(gr, 0, 0, _img.getWidth(null), _img.getHeight(null));
                gr.dispose();
            }
        }
    }

    /**
     * set the specified parameter.</p>
     *
     * @param _name name of the parameter.
     * @param _val value of the parameter.
     */
    public void setParameter (Object _name, Object _val) {
        String parName;
        if (_name != null) {
            if (_name instanceof String) {
                // Names are matched case-insensitively, so "FillColor" selects PAR_FILLCOLOR.
                // Names that are not Strings are ignored.
                parName = ((String) _name).toLowerCase();
                Color colVal = null;
                if (_val instanceof Color)
                    colVal = (Color) _val;

                if (parName.equals(PAR_FILLCOLOR)) {
                    // The fill color can never become null: a null or non-Color value leaves it
                    // unchanged. The same value given for an edge color clears that edge.
                    if (colVal != null)
                        fillColor = colVal;
                } else if (parName.equals(PAR_TOPLEFTCOLOR))
                    topLeftColor = colVal;
                else if (parName.equals(PAR_BOTTOMRIGHTCOLOR))
                    bottomRightColor = colVal;
            }
        }
    }

    public Object getParameter (Object _name) {
        Object ret = null;
        String parName;
        if (_name != null) {
            if (_name instanceof String) {
                parName = ((String) _name).toLowerCase();

                if (parName.equals(PAR_FILLCOLOR))
                    ret = fillColor;
                else if (parName.equals(PAR_TOPLEFTCOLOR))
                    ret = topLeftColor;
                else if (parName.equals(PAR_BOTTOMRIGHTCOLOR))
                    ret = bottomRightColor;
            }
        }
        return ret;
    }

    /**
     * paint the button base in a drawing area.</p>
     *
     * @param _gr context that draws
     * @param _x upper corner x of drawing area
     * @param _y upper corner y of drawing area
     * @param _w width of drawing area
     * @param _h height of background
     */
    public void drawImage (Graphics _gr, int _x, int _y, int _w, int _h) {
        if ((_gr != null) && (_w > 0) && (_h > 0)) {
            // right and bottom are the last pixel inside the area, e.g. x=2, w=10 gives right=11.
            int right = _x + _w - 1;
            int bottom = _y + _h - 1;

            //bck
            _gr.setColor(fillColor);
            _gr.fillRect(_x, _y, _w, _h);

            //topleft
            if (topLeftColor != null) {
                _gr.setColor(topLeftColor);
                _gr.drawLine(_x, _y, right, _y);
                _gr.drawLine(_x, _y, _x, bottom);
            }

            //bottomright
            if (bottomRightColor != null) {
                _gr.setColor(bottomRightColor);
                // The bottom-right lines start one pixel in, so the bottom-left and top-right
                // corners keep the top-left color. Only the bottom-right corner takes this color.
                _gr.drawLine(_x + 1, bottom, right, bottom);
                _gr.drawLine(right, _y + 1, right, bottom);
            }
        }
    }

    public Object clone() {
        zButtonBaseClassic ret = new zButtonBaseClassic();
        // Color objects are immutable, so sharing the references still gives a copy that changes
        // independently.
        ret.fillColor = this.fillColor;
        ret.topLeftColor = this.topLeftColor;
        ret.bottomRightColor = this.bottomRightColor;
        return ret;
    }

}
