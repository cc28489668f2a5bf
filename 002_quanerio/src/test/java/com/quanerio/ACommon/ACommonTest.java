/*
 * Tests the playback panel, plain button, round-button group and slider. Each control is given a
 * strip from Fixtures.frames, in which frame i is filled with colour(i), so the colour of a
 * painted pixel shows which frame a control drew for its state.
 */
package com.quanerio.ACommon;

import static com.quanerio.Fixtures.blank;
import static com.quanerio.Fixtures.colour;
import static com.quanerio.Fixtures.frames;
import static com.quanerio.Fixtures.rgb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Image;
import java.awt.image.BufferedImage;

import org.junit.After;
import org.junit.Test;

/**
 * AButtonPanel, ARbGroup and ASlider.
 */
public class ACommonTest {

    /**
     * Resets after every test, whatever a test left it as.
     */
    @After
    public void activateSliders() {
        // the active flag is shared by all sliders
        ASlider.m_active = true;
    }

    static AButtonPanel playback() {
        // One column of four 10 x 10 frames, shared by all five buttons. The buttons lie side by
        // side at x = 0, 10, 20, 30, 40, so x = 45 is button 4 and x = 60 is beyond them all.
        Image strip = frames(10, 10, 1, 4);
        return new AButtonPanel(0, 0, 10, 10, strip, strip, strip, strip, strip);
    }

    @Test
    public void playbackButtonReportsPressAndRelease() {
        AButtonPanel panel = playback();
        // The move is needed first; the press is answered with the button index 0.
        panel.onMouseMove(5, 5);
        assertEquals(0, panel.onMouseDown(5, 5));
        BufferedImage img = blank(50, 10);
        panel.paint(img.getGraphics());
        // The frames are read as 0 disabled, 1 normal, 2 mouse over, 3 pressed.
        assertEquals(colour(3), rgb(img, 5, 5));  // play pressed
        assertEquals(colour(0), rgb(img, 15, 5)); // pause disabled
        assertEquals(colour(1), rgb(img, 25, 5)); // reset normal
        assertEquals(0, panel.onMouseUp(5, 5));
        img = blank(50, 10);
        panel.paint(img.getGraphics());
        assertEquals(colour(2), rgb(img, 5, 5));  // mouse over

        panel.onMouseMove(45, 5);
        assertEquals(4, panel.onMouseDown(45, 5));
        assertEquals(4, panel.onMouseUp(45, 5));
        assertEquals(-1, panel.onMouseDown(60, 5));
        assertEquals(-1, panel.onMouseUp(60, 5));
    }

    @Test
    public void deactivatedButtonStaysHiddenAndIgnoresTheMouse() {
        AButton button = new AButton(frames(10, 10, 1, 4), 0, 0, 10, 10);
        // While deactivated it answers nothing and draws nothing, so the white background stays.
        button.deactivate();
        assertFalse(button.onMouseMove(5, 5));
        assertFalse(button.onMouseDown(5, 5));
        BufferedImage img = blank(10, 10);
        button.paint(img.getGraphics());
        assertEquals(0xffffff, rgb(img, 5, 5));
        button.activate();
        assertTrue(button.onMouseMove(5, 5));
    }

    @Test
    public void pauseAndStepBackStartDisabled() {
        // Buttons 1 (x = 15) and 3 (x = 35) are disabled at first. setButtonState(1, 0) lets
        // button 1 answer again.
        AButtonPanel panel = playback();
        panel.onMouseMove(15, 5);
        assertEquals(-1, panel.onMouseDown(15, 5));
        panel.onMouseMove(35, 5);
        assertEquals(-1, panel.onMouseDown(35, 5));
        panel.setButtonState(1, 0);
        panel.onMouseMove(15, 5);
        assertEquals(1, panel.onMouseDown(15, 5));
    }

    @Test
    public void pressOnARoundButtonMakesItTheOnlyActiveOne() {
        // Buttons step 20 px apart, at x = 0, 20, 40, so x = 45 hits the third and x = 35 falls in
        // the gap. The active one paints frame 0 and the others frame 2.
        ARbGroup row = new ARbGroup(frames(10, 10, 1, 3), 0, 0, 10, 20, 3, 0, 0);
        assertEquals(0, row.getActiveButton());
        assertTrue(row.onMouseDown(45, 5));
        assertEquals(2, row.getActiveButton());
        assertFalse(row.m_rbutton[0].isActive());
        assertFalse(row.onMouseDown(35, 5)); // between the buttons
        assertEquals(2, row.getActiveButton());
        BufferedImage img = blank(50, 10);
        row.paint(img.getGraphics());
        assertEquals(colour(0), rgb(img, 45, 5));
        assertEquals(colour(2), rgb(img, 5, 5));

        // With the last two arguments 1 instead of 0, the buttons run down a column, so y = 45
        // hits the third.
        ARbGroup column = new ARbGroup(frames(10, 10, 1, 3), 0, 0, 10, 20, 3, 1, 1);
        assertTrue(column.onMouseDown(5, 45));
        assertEquals(2, column.getActiveButton());
        assertFalse(column.m_rbutton[1].isActive());
    }

    @Test
    public void sliderValueFollowsTheKnobAndClampsAtTheEnds() {
        // radius 10, 0..100 over 100 px, at 50
        ASlider slider = new ASlider(frames(10, 10, 1, 2), 0, 20, 100, 10, 0, 100, 50);
        assertEquals(50, slider.getX());
        // The knob starts at x = 50 for value 50. A grab 5 px into it and a drag to 75 put the
        // knob at 70, keeping the grab offset; it clamps at 0 and 100.
        slider.onMouseDown(55, 22); // 5 px into the knob
        assertTrue(slider.onMouseDrag(75, 22));
        assertEquals(70, slider.getX());
        assertEquals(70, slider.getCurrentValue());
        slider.onMouseDrag(-50, 22);
        assertEquals(0, slider.getX());
        assertEquals(0, slider.getCurrentValue());
        slider.onMouseDrag(500, 22);
        assertEquals(100, slider.getX());
        assertEquals(100, slider.getCurrentValue());
        slider.onMouseUp(500, 22);
        // After the release, drags are ignored.
        assertFalse(slider.onMouseDrag(50, 22));

        BufferedImage img = blank(120, 40);
        slider.paint(img.getGraphics());
        // At x = 100 the knob draws frame 0 around (105, 22), and the shaft has its own colour
        // below the knob's reach.
        assertEquals(colour(0), rgb(img, 105, 22));
        assertEquals(0x6c7429, rgb(img, 30, 22)); // the shaft
        assertEquals(0x000000, rgb(img, 30, 20));
    }

    @Test
    public void inactiveSliderIgnoresTheMouse() {
        ASlider slider = new ASlider(frames(10, 10, 1, 2), 0, 20, 100, 10, 0, 100, 50);
        // An inactive slider neither moves nor changes value, and it paints frame 1.
        slider.setActive(false);
        slider.onMouseDown(55, 22);
        assertFalse(slider.onMouseDrag(75, 22));
        assertEquals(50, slider.getCurrentValue());
        BufferedImage img = blank(120, 40);
        slider.paint(img.getGraphics());
        assertEquals(colour(1), rgb(img, 55, 22));
    }
}
