/*
 * Tests zUtil's number formatting, hex and HTML colour parsing, image loading, cropping and
 * drawing. A 20 x 10 image, red on the left and blue on the right, lets each check read the result
 * from one pixel.
 */
package com.quanerio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class zUtilTest {

    /** 20 x 10: the left half red, the right half blue. */
    static BufferedImage halves() {
        BufferedImage img = new BufferedImage(20, 10, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.red);
        g.fillRect(0, 0, 10, 10);
        g.setColor(Color.blue);
        g.fillRect(10, 0, 10, 10);
        return img;
    }

    static int rgb(BufferedImage img, int x, int y) {
        return img.getRGB(x, y) & 0xffffff;
    }

    @Test
    public void formatDoubleRoundsToItsPrecision() {
        // With one argument the precision is 2. A false third argument gives a comma as the
        // decimal separator, and true gives a point.
        assertEquals("3.14", zUtil.formatDouble(3.14159));
        assertEquals("3,142", zUtil.formatDouble(3.14159, 3, false));
        // 1.996 rounds to 2.00: the carry reaches the integer part, and trailing zeros are kept.
        assertEquals("2.00", zUtil.formatDouble(1.996, 2, true)); // carry into the integer part
        // -2.46 rounds by magnitude to -2.5, and 2.5 with precision 0 rounds up to "3".
        assertEquals("-2.5", zUtil.formatDouble(-2.46, 1));
        assertEquals("2.04", zUtil.formatDouble(2.04, 2));
        assertEquals("3", zUtil.formatDouble(2.5, 0));
        assertNull(zUtil.formatDouble(1.5, -1));
        // exponent form: the mantissa with half the precision
        assertEquals("1.23E10", zUtil.formatDouble(1.2345e10, 4));
    }

    @Test
    public void formatFloatRoundsToItsPrecision() {
        assertEquals("1.25", zUtil.formatFloat(1.25f));
        assertEquals("1,00", zUtil.formatFloat(0.996f, 2, false));
        // Float exponent form keeps the trailing zero: precision 4 gives a two-digit mantissa,
        // "1.50".
        assertEquals("1.50E10", zUtil.formatFloat(1.5e10f, 4));
        assertNull(zUtil.formatFloat(1f, -1));
    }

    @Test
    public void parsesHexCharsAndHtmlColours() {
        assertEquals(9, zUtil.parseHexChar('9'));
        assertEquals(11, zUtil.parseHexChar('b'));
        assertEquals(15, zUtil.parseHexChar('F'));
        // Parsing is case-insensitive, and any non-hex character gives -1.
        assertEquals(-1, zUtil.parseHexChar('g'));
        assertEquals(new Color(0x12abef), zUtil.parseHTMLColor("#12aBef"));
        // Only '#' followed by exactly six hex digits is accepted; a missing '#', a bad digit, the
        // three-digit form and null all give null.
        assertNull(zUtil.parseHTMLColor("12abef0"));
        assertNull(zUtil.parseHTMLColor("#12abeg"));
        assertNull(zUtil.parseHTMLColor("#fff"));
        assertNull(zUtil.parseHTMLColor(null));
    }

    @Test
    public void loadsImagesAndReturnsNullOnABadPath() throws Exception {
        File file = File.createTempFile("zUtilTest", ".png");
        file.deleteOnExit();
        ImageIO.write(halves(), "png", file);
        Canvas comp = new Canvas();
        // One form loads from a file path and the other from a base URL plus a name; a missing
        // file or an invalid name gives null.
        assertEquals(20, zUtil.loadImage(comp, file.getPath()).getWidth(null));
        assertEquals(10, zUtil.loadImage(comp, file.getParentFile().toURI().toURL(), file.getName()).getHeight(null));
        assertNull(zUtil.loadImage(comp, file.getPath() + ".missing"));
        assertNull(zUtil.loadImage(comp, file.getParentFile().toURI().toURL(), "missing.png"));
        assertNull(zUtil.loadImage(comp, file.toURI().toURL(), "bad:/path"));
    }

    @Test
    public void cropsAndDrawsImageRectangles() throws Exception {
        // Takes the 10 x 10 blue half from x = 10. Index 99 is the last of its 100 pixels, so both
        // corners are checked.
        Image crop = zUtil.imageCrop(new Canvas(), halves(), 10, 0, 10, 10);
        PixelGrabber grabber = new PixelGrabber(crop, 0, 0, -1, -1, true);
        grabber.grabPixels();
        assertEquals(10, grabber.getWidth());
        assertEquals(0x0000ff, ((int[]) grabber.getPixels())[0] & 0xffffff);
        assertEquals(0x0000ff, ((int[]) grabber.getPixels())[99] & 0xffffff);

        // the blue half scaled onto the whole 20 x 20 destination
        BufferedImage dest = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
        // Arguments are the destination corners (0,0)-(20,20), then the source corners
        // (10,0)-(20,10). (25, 25) lies outside the destination and stays black.
        zUtil.drawImage(dest.getGraphics(), halves(), 0, 0, 20, 20, 10, 0, 20, 10);
        assertEquals(0x0000ff, rgb(dest, 1, 1));
        assertEquals(0x0000ff, rgb(dest, 19, 19));
        assertEquals(0x000000, rgb(dest, 25, 25));

        BufferedImage lines = new BufferedImage(20, 20, BufferedImage.TYPE_INT_RGB);
        Graphics g = lines.getGraphics();
        g.setColor(Color.white);
        // Three points draw the two lines (0,0)-(10,0) and (10,0)-(10,10). (5,5) lies on neither,
        // so it stays black.
        zUtil.drawPolyline(g, new int[] {0, 10, 10}, new int[] {0, 0, 10}, 3);
        assertEquals(0xffffff, rgb(lines, 5, 0));
        assertEquals(0xffffff, rgb(lines, 10, 5));
        assertEquals(0x000000, rgb(lines, 5, 5));
    }
}
