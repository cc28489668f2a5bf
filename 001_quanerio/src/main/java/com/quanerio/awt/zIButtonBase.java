package com.quanerio.awt;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;

/**
 * interface for background of button component: define the geometric
 * aspect of the button: all the button in a component will be the same
 * shape.</p>
 */
public interface zIButtonBase extends Cloneable {

    //Color parameters
    static final String PAR_FILLCOLOR = "fillcolor";
    /**
     * zButtonBaseClassic lowercases parameter names before comparing them, so these constants must
     * stay lowercase to ever match.
     */
    static final String PAR_TOPLEFTCOLOR = "topleftcolor";
    static final String PAR_BOTTOMRIGHTCOLOR = "bottomrightcolor";

    //Image parameters
    //set the image from Object with Image type
    static final String PAR_IMGDISABLED = "imgdisabled";
    /**
     * zButtonBaseClassic does not handle the image parameters. Setting them there has no effect,
     * and reading them returns null.
     */
    static final String PAR_IMGNORMAL = "imgnormal";
    static final String PAR_IMGACTIVE = "imgactive";
    static final String PAR_IMGPRESSED = "imgpressed";

    //union of all state images in a single image
    static final String PAR_IMGFRAMES = "imgframes";

    //integer index
    static final String PAR_IMGINDEX = "imgindex";

    /**
     * create an image and draw the button base.</p>
     *
     * @param _comp target component
     * @param _w image width
     * @param _h image height
     * @return image of this object, or null
     */
    Image createImage (Component _comp, int _w, int _h);

    /**
     * sets the parameter to their default values.</p>
     */
    void clearParameters();

    /**
     * paint the button base in the whole _img image.</p>
     *
     * @param _img where to paint.
     */
    void drawImage (Image _img);

    /**
     * set the specified parameter.</p>
     *
     * @param _name name of the parameter.
     * @param _val value of the parameter.
     */
    void setParameter (Object _name, Object _val);

    /**
     * In zButtonBaseClassic this returns null for unknown names and for names that are not
     * Strings.
     */
    Object getParameter (Object _name);

    /**
     * paint the button base in a drawing area.</p>
     *
     * @param _gr context that draws
     * @param _x upper corner x of drawing area
     * @param _y upper corner y of drawing area
     * @param _w width of drawing area
     * @param _h height of background
     */
    void drawImage (Graphics _gr, int _x, int _y, int _w, int _h);

    /**
     * return a button base exactly equal to this one.</p>
     */
    Object clone();
}
