/*
 * Checks that a zGenericButton whose two hooks draw nothing still paints a light-gray base, and
 * that it rebuilds its images after reshape() makes it larger.
 */
package com.quanerio.awt;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class zGenericButtonTest {

    /** a button that draws nothing on its button base. */
    static class PlainButton extends zGenericButton {
        protected void configState (zIButtonBase _bbase, int _state) {
        }

        protected void drawButton (Image _img, int _state) {
        }
    }

    /**
     * Paints onto a black 30 x 30 image and masks off alpha, so light gray shows only where the
     * button really drew.
     */
    static int painted(zGenericButton button, int x, int y) {
        BufferedImage img = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
        button.paint(img.getGraphics());
        return img.getRGB(x, y) & 0xffffff;
    }

    @Test
    public void paintsTheDefaultBaseAndRebuildsItsImagesWhenResized() {
        Frame frame = new Frame();
        PlainButton button = new PlainButton();
        frame.add(button);
        frame.addNotify(); // createImage needs the peers
        try {
            button.reshape(0, 0, 10, 10);
            assertEquals(Color.lightGray.getRGB() & 0xffffff, painted(button, 5, 5));
            button.reshape(0, 0, 20, 20);
            // (15, 15) lies outside the first 10 x 10 size, so light gray there proves the images
            // were rebuilt at 20 x 20.
            assertEquals(Color.lightGray.getRGB() & 0xffffff, painted(button, 15, 15));
        } finally {
            frame.dispose();
        }
    }
}
