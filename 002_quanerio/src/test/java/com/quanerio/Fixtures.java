package com.quanerio;

import java.awt.Color;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Helpers for the controls tests: frame strips of known colours, blank
 * images to paint into, and a parent container that records ACTION_EVENTs.
 */
public class Fixtures {

    /** colour of frame i (row * cols + col) of a strip made by frames(). */
    public static int colour(int i) {
        // Each step adds 0x102030, so colour(7) is 0x810180. The values stay distinct, within 24
        // bits and never white or black while i < 15.
        return 0x102030 * (i + 1);
    }

    /** rows x cols flat frames of w x h, frame i filled with colour(i). */
    public static BufferedImage frames(int w, int h, int cols, int rows) {
        // Frames are numbered row by row: frame r * cols + c.
        BufferedImage img = new BufferedImage(w * cols, h * rows, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        for (int r = 0; r < rows; r++) {
            for (int c = 0; c < cols; c++) {
                g.setColor(new Color(colour(r * cols + c)));
                g.fillRect(c * w, r * h, w, h);
            }
        }
        g.dispose();
        return img;
    }

    /** a white image to paint into. */
    public static BufferedImage blank(int w, int h) {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        g.setColor(Color.white);
        g.fillRect(0, 0, w, h);
        g.dispose();
        return img;
    }

    public static int rgb(BufferedImage img, int x, int y) {
        // The mask drops the alpha byte so values compare with plain 0xRRGGBB.
        return img.getRGB(x, y) & 0xffffff;
    }

    /** a parent container that records the targets of the ACTION_EVENTs posted to it. */
    public static class Recorder extends Panel {
        /**
         * Events can arrive from a button's own thread, and Vector is synchronized.
         */
        public final Vector m_targets = new Vector();

        public boolean action(Event e, Object arg) {
            m_targets.addElement(e.target);
            // True stops the event here.
            return true;
        }

        /** waits, at most five seconds, until n events have come. */
        public void waitFor(int n) throws InterruptedException {
            // The wait is bounded, so callers must still check the count.
            long end = System.currentTimeMillis() + 5000;
            while (m_targets.size() < n && System.currentTimeMillis() < end)
                Thread.sleep(5);
        }
    }
}
