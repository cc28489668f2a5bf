/*
 * Tests NumericField, RadioButtons and Slider with their mouse and key methods called directly.
 * Each posts to a Fixtures.Recorder given as its parent, and painted pixels from Fixtures.frames
 * strips show which frame each control drew for its state.
 */
package com.quanerio.awt;

import static com.quanerio.Fixtures.blank;
import static com.quanerio.Fixtures.colour;
import static com.quanerio.Fixtures.frames;
import static com.quanerio.Fixtures.rgb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.quanerio.Fixtures.Recorder;

import java.awt.Component;
import java.awt.Event;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * NumericField, RadioButtons and Slider.
 */
public class ControlsTest {

    /** true when the field passes the key on to the text field. */
    static boolean passes(NumericField field, int key) {
        // keyDown returns true when it consumes the key, so passes is its negation.
        return !field.keyDown(new Event(field, Event.KEY_PRESS, null), key);
    }

    @Test
    public void numericFieldTakesDigitsSignsAndControlKeysUpToItsColumns() {
        // The first argument caps the text at 4 characters and the next two set the range
        // -10..100. Digits, the comma, the point, the minus and backspace pass, and any other
        // character is consumed.
        NumericField field = new NumericField(4, -10, 100, new Recorder());
        assertTrue(passes(field, '7'));
        assertTrue(passes(field, ','));
        assertTrue(passes(field, '-'));
        assertTrue(passes(field, '.'));
        assertTrue(passes(field, '\b'));
        assertFalse(passes(field, 'a'));
        assertFalse(passes(field, '/'));
        assertFalse(field.isUpdateValue());
        field.setText("1234");
        // At four characters a digit is blocked, but backspace still passes.
        assertFalse(passes(field, '5'));
        assertTrue(passes(field, '\b'));
        // a minus only in front
        field.setText("12");
        // With the caret after "12" a minus is refused; with the caret at 0 it passes.
        field.select(2, 2);
        assertFalse(passes(field, '-'));
        field.select(0, 0);
        assertTrue(passes(field, '-'));
    }

    @Test
    public void numericFieldClampsOnEnterAndPostsToItsParent() {
        Recorder parent = new Recorder();
        NumericField field = new NumericField(5, -10, 100, parent);
        field.setText("250");
        // Enter is consumed. 250 clamps to the top, 100, and the field posts itself to the parent.
        assertFalse(passes(field, Event.ENTER));
        assertEquals(100.0, field.getValue(), 0);
        assertTrue(field.isUpdateValue());
        assertSame(field, parent.m_targets.lastElement());
        field.setText("-50");
        passes(field, Event.ENTER);
        assertEquals(-10.0, field.getValue(), 0);
        // 42 lies inside the range, so the text is left as typed and not rewritten as "42.0".
        field.setText("42");
        passes(field, Event.ENTER);
        assertEquals("42", field.getText());
        assertEquals(3, parent.m_targets.size());
        // a comma is the decimal point; what isn't a number is not taken
        field.setText("2,5");
        passes(field, Event.ENTER);
        assertEquals(2.5, field.getValue(), 0);
        assertEquals(4, parent.m_targets.size());
        // "-" does not parse, so Enter leaves the text and value as they were and posts nothing.
        field.setText("-");
        assertFalse(passes(field, Event.ENTER));
        assertEquals("-", field.getText());
        assertEquals(4, parent.m_targets.size());

        // setValue clamps, writes the text in Double.toString form, and returns the clamped value.
        assertEquals(100.0, field.setValue(500), 0);
        assertEquals("100.0", field.getText());
        assertEquals(-10.0, field.setValue(-11), 0);
        assertEquals(42.5, field.setValue(42.5), 0);
        assertEquals("42.5", field.getText());
    }

    @Test
    public void radioButtonClickMakesItTheOneActiveButton() {
        Recorder parent = new Recorder();
        RadioButtons radios = new RadioButtons();
        // Add places a 10 x 10 button at the given point, adds it to that parent, and returns it.
        // No button is active until one is set or clicked.
        Component first = radios.Add(frames(10, 10, 1, 3), 0, 0, parent);
        Component second = radios.Add(frames(10, 10, 1, 3), 20, 0, parent);
        assertEquals(new Rectangle(20, 0, 10, 10), second.getBounds());
        assertSame(parent, second.getParent());
        assertEquals(-1, radios.GetActiveIndex());

        radios.SetActive(0);
        // The click makes the second button active and the first inactive, and the group posts the
        // clicked button. The active button paints frame 0 and an inactive one frame 2.
        second.mouseDown(null, 5, 5);
        second.mouseUp(null, 5, 5);
        assertEquals(1, radios.GetActiveIndex());
        assertSame(second, parent.m_targets.lastElement());
        assertEquals(RadioButtons.ACTIVE, ((RadioButton) second).m_state);
        assertEquals(RadioButtons.INACTIVE, ((RadioButton) first).m_state);
        BufferedImage img = blank(10, 10);
        second.paint(img.getGraphics());
        assertEquals(colour(0), rgb(img, 5, 5));
        first.paint(img.getGraphics());
        assertEquals(colour(2), rgb(img, 5, 5));
    }

    @Test
    public void radioButtonsClampTheIndexAndEnableOrShowAll() {
        RadioButtons radios = new RadioButtons();
        Component first = radios.Add(frames(10, 10, 1, 3), 0, 0, new Recorder());
        Component second = radios.Add(frames(10, 10, 1, 3), 20, 0, new Recorder());
        // Out-of-range indexes clamp: 7 becomes 1 and -3 becomes 0.
        radios.SetActive(7);
        assertEquals(1, radios.GetActiveIndex());
        radios.SetActive(-3);
        assertEquals(0, radios.GetActiveIndex());

        radios.disable();
        assertFalse(radios.isEnabled());
        assertFalse(second.isEnabled());
        // While the group is disabled, SetActive has no effect and a button paints frame 1.
        radios.SetActive(1);
        assertEquals(0, radios.GetActiveIndex());
        BufferedImage img = blank(10, 10);
        first.paint(img.getGraphics());
        assertEquals(colour(1), rgb(img, 5, 5));
        radios.enable(true);
        assertTrue(first.isEnabled());

        // hide, show and enable reach every button in the group.
        radios.hide();
        assertFalse(radios.isVisible());
        assertFalse(first.isVisible());
        radios.show();
        assertTrue(second.isVisible());
    }

    /** grabs the knob at (x, y) and drags it to (toX, toY). */
    static void drag(Slider slider, int x, int y, int toX, int toY) {
        // The move and the press come first, because the knob must be entered before it can be
        // grabbed.
        slider.mouseMove(x, y);
        slider.mouseDown(x, y);
        slider.mouseDrag(toX, toY);
        slider.mouseUp(toX, toY);
    }

    @Test
    public void sliderKnobSnapsToStepsAndPostsWhileDragged() {
        Recorder parent = new Recorder();
        // knob 10 x 20 on a line from (10, 50) to (110, 50), 10 steps over 0..200
        Slider slider = new Slider(frames(10, 20, 1, 2), 10, 50, 110, 50, 10, 0.0, 200.0, parent);
        drag(slider, 10, 50, 63, 50);
        assertEquals(0.5, slider.getPosition(), 1e-9);
        assertEquals(100.0, slider.getAbsolutPosition(), 1e-9);
        assertSame(slider, parent.m_targets.lastElement());
        assertTrue(slider.inside(60, 50));

        // Dragging past the end clamps at 200, and the knob then paints frame 0 at the line's end,
        // (110, 50).
        drag(slider, 60, 50, 500, 50);
        assertEquals(200.0, slider.getAbsolutPosition(), 1e-9);
        BufferedImage img = blank(120, 70);
        slider.draw(img.getGraphics());
        assertEquals(colour(0), rgb(img, 110, 50));

        // 50 of 200 is 0.25, which lies between steps; it is reported as 0.3.
        slider.setAbsolutPosition(50.0);
        assertEquals(0.3, slider.getPosition(), 1e-9);
    }

    @Test
    public void sliderFollowsVerticalAndSlantedLines() {
        // Without a step count, a 50 px drag along a 100 px vertical line gives exactly 0.5. The
        // diagonal line works the same way.
        Slider vertical = new Slider(frames(10, 20, 1, 2), 10, 10, 10, 110, new Recorder());
        drag(vertical, 10, 10, 10, 60);
        assertEquals(0.5, vertical.getPosition(), 1e-9);
        // a square knob on the diagonal
        Slider slanted = new Slider(frames(10, 10, 1, 2), 0, 0, 100, 100, new Recorder());
        drag(slanted, 0, 0, 50, 50);
        assertEquals(0.5, slanted.getPosition(), 1e-9);
        assertTrue(slanted.inside(50, 50));
    }

    @Test
    public void disabledOrHiddenSliderIgnoresDrags() {
        Recorder parent = new Recorder();
        Slider slider = new Slider(frames(10, 20, 1, 2), 10, 50, 110, 50, parent);
        // A disabled slider neither moves nor posts, and it paints frame 1.
        slider.disable();
        drag(slider, 10, 50, 60, 50);
        assertEquals(0.0, slider.getPosition(), 0);
        assertEquals(0, parent.m_targets.size());
        BufferedImage img = blank(120, 70);
        slider.draw(img.getGraphics());
        assertEquals(colour(1), rgb(img, 10, 50));

        slider.enable(true);
        // A hidden slider ignores the drag and draws nothing, so the white background stays.
        slider.hide();
        drag(slider, 10, 50, 60, 50);
        assertEquals(0.0, slider.getPosition(), 0);
        img = blank(120, 70);
        slider.draw(img.getGraphics());
        assertEquals(0xffffff, rgb(img, 10, 50));
    }
}
