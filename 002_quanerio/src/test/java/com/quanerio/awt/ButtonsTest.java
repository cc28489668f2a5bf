/*
 * Tests zImageButton, zButtonBaseClassic, CheckButton and advImageButton, each inside a
 * Fixtures.Recorder that collects the ACTION_EVENTs the buttons post. The strips come from
 * Fixtures.frames, so the painted colour shows the frame drawn: for zImageButton, the frame index
 * equals the STATE_ constant. Mouse methods are called directly, with null events and coordinates
 * inside the 10 x 10 button.
 */
package com.quanerio.awt;

import static com.quanerio.Fixtures.blank;
import static com.quanerio.Fixtures.colour;
import static com.quanerio.Fixtures.frames;
import static com.quanerio.Fixtures.rgb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quanerio.Fixtures.Recorder;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Image;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * zImageButton, zButtonBaseClassic, CheckButton and advImageButton (part 002's copies).
 */
public class ButtonsTest {

    static int painted(zGenericButton button) {
        return painted(button, 5);
    }

    /** the colour at (xy, xy) of the button painted on white. */
    static int painted(zGenericButton button, int xy) {
        BufferedImage img = blank(20, 20);
        button.paint(img.getGraphics());
        return rgb(img, xy, xy);
    }

    /**
     * Enter, press and release inside, which is the sequence that posts one action.
     */
    static void click(zImageButton button) {
        button.mouseEnter(null, 5, 5);
        button.mouseDown(null, 5, 5);
        button.mouseUp(null, 5, 5);
    }

    @Test
    public void imageButtonGoesThroughItsFourStatesAndPostsOnRelease() {
        Recorder parent = new Recorder();
        zImageButton button = new zImageButton(frames(10, 10, 1, 4));
        parent.add(button);
        assertEquals(colour(zGenericButton.STATE_NORMAL), painted(button));
        button.mouseEnter(null, 5, 5);
        assertEquals(colour(zGenericButton.STATE_ACTIVE), painted(button));
        button.mouseDown(null, 5, 5);
        assertEquals(colour(zGenericButton.STATE_PRESSED), painted(button));
        // Nothing is posted on the press, only on the release.
        assertEquals(0, parent.m_targets.size());
        button.mouseUp(null, 5, 5);
        // After the release the state goes back to active, not normal, because the mouse is still
        // inside.
        assertEquals(zGenericButton.STATE_ACTIVE, button.state);
        assertEquals(1, parent.m_targets.size());
        assertTrue(parent.m_targets.contains(button));
        button.mouseExit(null, 20, 20);
        assertEquals(zGenericButton.STATE_NORMAL, button.state);
    }

    @Test
    public void disabledImageButtonIgnoresTheMouse() {
        Recorder parent = new Recorder();
        zImageButton button = new zImageButton(frames(10, 10, 1, 4));
        parent.add(button);
        // While disabled, the click neither changes the state nor posts, and the button paints its
        // disabled frame.
        button.enable(false);
        click(button);
        assertFalse(button.isEnabled());
        assertEquals(colour(zGenericButton.STATE_DISABLED), painted(button));
        assertEquals(0, parent.m_targets.size());

        // leaving while pressed releases without an action
        button.enable(true);
        button.mouseEnter(null, 5, 5);
        button.mouseDown(null, 5, 5);
        button.mouseExit(null, 20, 20);
        button.mouseUp(null, 20, 20);
        assertEquals(zGenericButton.STATE_NORMAL, button.state);
        assertEquals(0, parent.m_targets.size());
    }

    @Test
    public void genericButtonPaintsTheDefaultBaseAndRebuildsItsImagesWhenResized() {
        // An anonymous subclass with empty hooks paints the default base; 0xc0c0c0 is
        // Color.lightGray.
        zGenericButton button = new zGenericButton() {
            protected void configState(zIButtonBase buttonBase, int c_state) {
            }

            protected void drawButton(Image in_img, int c_state) {
            }
        };
        Frame frame = new Frame();
        frame.add(button);
        frame.addNotify(); // createImage needs the peers
        try {
            button.reshape(0, 0, 10, 10);
            assertEquals(0xc0c0c0, painted(button, 5));
            button.reshape(0, 0, 20, 20);
            assertEquals(0xc0c0c0, painted(button, 15));
        } finally {
            frame.dispose();
        }
    }

    @Test
    public void buttonBaseTakesParametersInAnyCaseClearsClonesAndDraws() {
        // Names match in any case, and a value that is not a Color leaves the fill red. The clone
        // keeps red after the original's clearParameters(), which restores the light-gray fill and
        // removes the top-left colour.
        zButtonBaseClassic base = new zButtonBaseClassic();
        base.setParameter("FillColor", Color.red);
        base.setParameter("TOPLEFTCOLOR", Color.white);
        base.setParameter("bottomRightColor", Color.black);
        base.setParameter("fillcolor", "blue"); // not a colour: the fill stays
        zIButtonBase copy = (zIButtonBase) base.clone();
        base.clearParameters();
        assertEquals(Color.lightGray, base.getParameter("FILLCOLOR"));
        assertNull(base.getParameter("topleftcolor"));
        assertEquals(Color.red, copy.getParameter("fillcolor"));

        BufferedImage img = blank(10, 10);
        // The left column and top row come out white and the bottom row and right column black.
        // Where they meet, (0,9) and (9,0) are white, and only (9,9) is black.
        copy.drawImage(img);
        assertEquals(0xff0000, rgb(img, 5, 5));
        assertEquals(0xffffff, rgb(img, 0, 9));
        assertEquals(0xffffff, rgb(img, 9, 0));
        assertEquals(0x000000, rgb(img, 9, 9));
        assertEquals(0x000000, rgb(img, 1, 9));
    }

    @Test
    public void checkButtonTogglesOnEachReleaseAndDrawsItsFrame() {
        Recorder parent = new Recorder();
        // Two columns by four rows give frame row * 2 + column. After a click the row is the
        // active state 2 and the column the check value, so the frame is 2 * 2 + CHECK.
        CheckButton check = new CheckButton(frames(10, 10, 2, 4));
        parent.add(check);
        assertFalse(check.isCheck());
        click(check);
        assertEquals(CheckButton.CHECK, check.GetCheck());
        assertEquals(1, parent.m_targets.size());
        // column of the check state, row of the button state (active)
        assertEquals(colour(2 * 2 + CheckButton.CHECK), painted(check));
        // A second press and release toggles it back, with no new mouseEnter needed.
        check.mouseDown(null, 5, 5);
        check.mouseUp(null, 5, 5);
        assertEquals(CheckButton.UNCHECK, check.GetCheck());
        assertEquals(colour(2 * 2 + CheckButton.UNCHECK), painted(check));
    }

    @Test
    public void heldButtonRepeatsAfterItsDelayAndPostsOnceMoreOnRelease() throws Exception {
        Recorder parent = new Recorder();
        // The press starts m_delayThread, which posts nothing at first. After the delay it repeats
        // until there are at least three posts.
        advImageButton button = new advImageButton(frames(10, 10, 1, 4), 200, 10);
        parent.add(button);
        button.mouseEnter(null, 5, 5);
        button.mouseDown(null, 5, 5);
        Thread delay = button.m_delayThread;
        assertEquals(0, parent.m_targets.size());
        parent.waitFor(3);
        int held = parent.m_targets.size();
        assertTrue(held >= 3);
        // The release posts once more and ends the delay thread. The count holds steady 50 ms
        // later, so no repeats follow.
        button.mouseUp(null, 5, 5);
        delay.join(2000);
        assertFalse(delay.isAlive());
        int released = parent.m_targets.size();
        assertTrue(released > held);
        Thread.sleep(50);
        assertEquals(released, parent.m_targets.size());
        assertEquals(zGenericButton.STATE_ACTIVE, button.state);
    }
}
