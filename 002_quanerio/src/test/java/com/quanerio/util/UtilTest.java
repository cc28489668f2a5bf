/*
 * Tests check a listener timer thread, a frame animation that posts ticks to a parent, angle and
 * rounding helpers, and point and arrow drawing helpers. Threaded tests poll shared counters or
 * the Recorder parent against time limits and then assert, so a stall fails an assertion rather
 * than hanging. Drawing tests paint onto blank fixture images and read single pixels back to check
 * what was drawn.
 */
package com.quanerio.util;

import static com.quanerio.Fixtures.blank;
import static com.quanerio.Fixtures.colour;
import static com.quanerio.Fixtures.frames;
import static com.quanerio.Fixtures.rgb;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quanerio.Fixtures.Recorder;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.image.BufferedImage;

import org.junit.Test;

/**
 * zTimer (part 002's copy), AnimationImage, MMath and Primitive.
 */
public class UtilTest {

    /**
     * Counts the calls made to it; m_calls is volatile so the test thread sees increments made on
     * the timer thread.
     */
    static class Counter implements zITimerListener {
        volatile int m_calls = 0;

        public void timerAction(zTimer timer) {
            m_calls++;
        }
    }

    /**
     * Polls every 5 ms until the count reaches calls or 5 s pass; a timeout returns silently,
     * leaving the caller's assertion to fail.
     */
    static void waitUntil(Counter counter, int calls) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (counter.m_calls < calls && System.currentTimeMillis() < end)
            Thread.sleep(5);
    }

    @Test
    public void timerCallsEveryListenerUntilItsResolutionEnds() throws Exception {
        zTimer timer = new zTimer(5);
        timer.start(); // waits for a listener
        Counter[] counters = new Counter[12];
        for (int i = 0; i < counters.length; i++) {
            counters[i] = new Counter();
            timer.addListener(counters[i]);
        }
        // Waits until each of the twelve listeners has been called at least twice, so every
        // listener is reached before removal is tested.
        for (int i = 0; i < counters.length; i++)
            waitUntil(counters[i], 2);
        timer.removeListener(counters[0]);
        // The snapshot is taken after removal, so counters[11] gaining three more calls while this
        // value stays fixed shows the removed listener gets no further calls.
        int removed = counters[0].m_calls;
        int other = counters[11].m_calls;
        waitUntil(counters[11], other + 3);
        assertTrue(counters[11].m_calls >= other + 3);
        assertEquals(removed, counters[0].m_calls);

        // A resolution of 0 must end the thread, here within the 2 s join.
        timer.setResolution(0);
        timer.join(2000);
        assertFalse(timer.isAlive());

        // one waiting for listeners ends too
        timer = new zTimer(5);
        // Daemon, so a timer that fails to end cannot keep the JVM running.
        timer.setDaemon(true);
        timer.start();
        long end = System.currentTimeMillis() + 5000;
        // With no listeners the thread parks in WAITING; setting resolution 0 must then wake it
        // and end it.
        while (timer.getState() != Thread.State.WAITING && System.currentTimeMillis() < end)
            Thread.sleep(5);
        timer.setResolution(0);
        timer.join(2000);
        assertFalse(timer.isAlive());
    }

    @Test
    public void animationTicksPostToItsParentUntilPausedOrStopped() throws Exception {
        Recorder parent = new Recorder();
        AnimationImage animation = new AnimationImage(frames(10, 10, 1, 4), 10, parent);
        assertEquals(4, animation.getNumFrames());
        animation.setFPS(200);
        // 200 frames per second gives 1000 / 200 = 5 as the timer resolution.
        assertEquals(5, animation.m_timer.getResolution());
        animation.start();
        parent.waitFor(3);
        assertTrue(parent.m_targets.size() >= 3);
        assertTrue(parent.m_targets.contains(animation));

        // One more tick is allowed after pausing, since a tick may already be under way.
        animation.pauseOn();
        int paused = parent.m_targets.size();
        Thread.sleep(50);
        assertTrue(parent.m_targets.size() <= paused + 1);
        animation.start();
        assertFalse(animation.isPause());
        animation.stop();
        assertFalse(animation.isPlay());
        int stopped = parent.m_targets.size();
        Thread.sleep(50);
        // After stop the count must stay exactly the same, with no slack.
        assertEquals(stopped, parent.m_targets.size());

        animation.setFPS(0);
        // Zero frames per second maps to a resolution of 1000000000.
        assertEquals(1000000000, animation.m_timer.getResolution());
    }

    @Test
    public void animationFramesWrapClampAndDraw() {
        AnimationImage animation = new AnimationImage(frames(10, 10, 1, 4), 10, new Recorder());
        // With four frames, forward from 3 wraps to 0 and backward from 0 wraps to 3.
        animation.setFrame(3);
        animation.nextFrame();
        assertEquals(0, animation.getFrame());
        animation.setDirect(AnimationImage.BACKWARD);
        animation.nextFrame();
        assertEquals(3, animation.getFrame());
        // Out-of-range frames clamp: -1 becomes 0 and 9 becomes 3.
        animation.setFrame(-1);
        assertEquals(0, animation.getFrame());
        animation.setFrame(9);
        assertEquals(3, animation.getFrame());

        animation.setFrame(2);
        // Drawn at (5,5), frame 2 covers (10,10) but leaves (2,2) white.
        animation.setPosition(5, 5);
        BufferedImage img = blank(20, 20);
        animation.draw(img.getGraphics());
        assertEquals(colour(2), rgb(img, 10, 10));
        assertEquals(0xffffff, rgb(img, 2, 2));
        animation.hide();
        img = blank(20, 20);
        animation.draw(img.getGraphics());
        assertEquals(0xffffff, rgb(img, 10, 10));
    }

    @Test
    public void mathConvertsAnglesRoundsAndTellsZero() {
        assertEquals(Math.PI, MMath.Deg2Rad(180), 1e-12);
        assertEquals(90, MMath.Rad2Deg(Math.PI / 2), 1e-12);
        // The test expects a positive 2π for a negative angle over time 1, and angle divided by
        // time otherwise (1 / 2 = 0.5).
        assertEquals(2 * Math.PI, MMath.angularVelocity(-2 * Math.PI, 1), 1e-12);
        assertEquals(0.5, MMath.angularVelocity(1, 2), 1e-12);
        assertEquals(3.14, MMath.round(3.14159, 2), 0);
        // Negative digits give the same 3.14 as positive ones, and 2.5 rounds up to 3.
        assertEquals(3.14, MMath.round(3.14159, -2), 0);
        assertEquals(3, MMath.round(2.5, 0), 0);
        // The default tolerance must accept 0.00005 and reject -0.001.
        assertTrue(MMath.isZero(0.00005));
        assertFalse(MMath.isZero(-0.001));
        assertTrue(MMath.isZero(0.05, 0.1));
    }

    @Test
    public void pointsRotateAndOffsetInBothForms() {
        Point[] points = {new Point(20, 10)};
        // Rotating (20,10) about (10,10) by π/2 gives (10,20), turning toward increasing y.
        Primitive.RotatePoints(new Point(10, 10), Math.PI / 2, points);
        assertEquals(new Point(10, 20), points[0]);
        Primitive.OffsetPoints(points, 5, -5);
        assertEquals(new Point(15, 15), points[0]);

        int[] xs = {20, 10};
        int[] ys = {10, 0};
        // By π, (20,10) goes to (0,10) and (10,0) goes to (10,20).
        Primitive.RotatePoints(10, 10, Math.PI, xs, ys, 2);
        assertEquals(0, xs[0]);
        assertEquals(10, ys[0]);
        assertEquals(10, xs[1]);
        assertEquals(20, ys[1]);
        // Only one point is shifted, by (3,4): (0,10) becomes (3,14), and xs[1] stays 10.
        Primitive.OffsetPoints(xs, ys, 1, 3, 4);
        assertEquals(3, xs[0]);
        assertEquals(14, ys[0]);
        assertEquals(10, xs[1]);
    }

    @Test
    public void vectorsDrawTheirShaftAndHead() {
        BufferedImage img = blank(50, 50);
        Graphics g = img.getGraphics();
        g.setColor(java.awt.Color.black);
        // The head base is 10 back at x=30 with half-width 4, so the line from (40,10) to (30,14)
        // passes (35,12) while (35,11) stays inside an unfilled head.
        Primitive.vectorDraw(g, new Point(0, 10), new Point(40, 10), new Dimension(10, 8));
        assertEquals(0, rgb(img, 20, 10));
        assertEquals(0, rgb(img, 35, 12)); // a head line
        assertEquals(0xffffff, rgb(img, 35, 11));

        img = blank(50, 50);
        g = img.getGraphics();
        g.setColor(java.awt.Color.black);
        // With the extra argument the head is filled, so (35,11) turns black.
        Primitive.vectorDraw(g, new Point(0, 10), new Point(40, 10), new Dimension(10, 8), 5);
        assertEquals(0, rgb(img, 35, 11)); // filled head
        // A band of thickness 4 around y=30 covers (15,31) but not (15,34); the 10x10 head reaches
        // (33,33).
        Primitive.thickVectorDraw(g, new Point(0, 30), new Point(40, 30), new Dimension(10, 10), 4);
        assertEquals(0, rgb(img, 15, 31));
        assertEquals(0xffffff, rgb(img, 15, 34));
        assertEquals(0, rgb(img, 33, 33));
        // upwards: the head turns with the vector
        Primitive.vectorDraw(g, new Point(45, 49), new Point(45, 29), new Dimension(10, 8));
        assertEquals(0, rgb(img, 47, 34));
        // no length, nothing drawn
        img = blank(50, 50);
        // A zero-length vector draws nothing.
        Primitive.thickVectorDraw(img.getGraphics(), new Point(5, 5), new Point(5, 5), new Dimension(10, 10), 4);
        assertEquals(0xffffff, rgb(img, 5, 5));
    }
}
