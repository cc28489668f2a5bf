/*
 * ControlsExample: one short example of the controls library. A Frame that uses each control
 * once, with frame images drawn in code as plain placeholders (flat grey frames), forwards the
 * mouse to the drawn controls and prints on stdout what each control reports.
 *
 * Run: java -cp 002_quanerio/target/002_quanerio-1.0.jar:001_quanerio/target/001_quanerio-1.0.jar examples/ControlsExample.java
 */
import com.quanerio.ACommon.AButtonPanel;
import com.quanerio.ACommon.ARbGroup;
import com.quanerio.ACommon.ASlider;
import com.quanerio.awt.CheckButton;
import com.quanerio.awt.NumericField;
import com.quanerio.awt.RadioButtons;
import com.quanerio.awt.Slider;
import com.quanerio.awt.advImageButton;
import com.quanerio.awt.zImageButton;
import com.quanerio.util.AnimationImage;
import com.quanerio.util.Primitive;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.Point;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;

/**
 * Only the controls that are added as components draw and receive events through AWT. Slider,
 * AButtonPanel, ARbGroup, ASlider and AnimationImage are drawn in paint and get mouse coordinates
 * forwarded from the handlers below.
 */
@SuppressWarnings("deprecation")
public class ControlsExample extends Panel
{
    zImageButton   m_button;
    CheckButton    m_check;
    advImageButton m_repeat;
    NumericField   m_number;
    /**
     * Created where it is declared, unlike the other fields, because the constructor calls Add on
     * it before assigning anything else.
     */
    RadioButtons   m_radios = new RadioButtons();
    Slider         m_slider;
    AButtonPanel   m_playback;
    ARbGroup       m_rbGroup;
    ASlider        m_aslider;
    AnimationImage m_animation;

    public static void main(String[] args)
    {
        Frame frame = new Frame("ControlsExample");
        ControlsExample example = new ControlsExample();
        example.setPreferredSize(new Dimension(400, 240));
        frame.add(example);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                System.exit(0);
            }
        });
        frame.pack();
        frame.setVisible(true);
    }

    // placeholder image: rows x cols flat frames of w x h, each a lighter grey than the one before
    static Image frames(int w, int h, int cols, int rows)
    {
        // The sheet is cols frames wide and rows frames tall, so frame k sits at column k % cols
        // and row k / cols.
        BufferedImage img = new BufferedImage(w * cols, h * rows, BufferedImage.TYPE_INT_RGB);
        Graphics g = img.getGraphics();
        for (int r = 0; r < rows; r++)
        {
            for (int c = 0; c < cols; c++)
            {
                // The frame index over the frame count scales the grey from 80 up to just below
                // 240. For rows=4, cols=1 the greys are 80, 120, 160 and 200. Multiplying before
                // dividing keeps integer division from rounding each step to zero.
                int grey = 80 + 160 * (r * cols + c) / (rows * cols);
                g.setColor(new Color(grey, grey, grey));
                g.fillRect(c * w, r * h, w, h);
                g.setColor(Color.black);
                // w - 1 and h - 1 are used because drawRect covers width + 1 pixels, so this keeps
                // each outline inside its own cell.
                g.drawRect(c * w, r * h, w - 1, h - 1);
            }
        }
        // Releases the Graphics obtained from the image once all frames are drawn.
        g.dispose();
        return img;
    }

    public ControlsExample()
    {
        // The null layout keeps the reshape bounds below; a layout manager would move the
        // components.
        setLayout(null);
        setBackground(Color.white);
        m_button = new zImageButton(frames(60, 20, 1, 4));
        m_button.reshape(10, 10, 60, 20);
        add(m_button);
        // A 2 by 4 sheet of 20x20 frames, eight in all, unlike the single-column sheets used for
        // the buttons.
        m_check = new CheckButton(frames(20, 20, 2, 4));
        m_check.reshape(80, 10, 20, 20);
        add(m_check);
        m_repeat = new advImageButton(frames(60, 20, 1, 4), 500, 200);
        m_repeat.reshape(110, 10, 60, 20);
        add(m_repeat);
        m_number = new NumericField(5, 0, 100, this);
        m_number.reshape(180, 8, 60, 24);
        add(m_number);
        // Three radio buttons spaced 25 pixels apart, at x = 260, 285 and 310.
        for (int i = 0; i < 3; i++)
            m_radios.Add(frames(20, 20, 1, 3), 260 + 25 * i, 10, this);
        // Called after all three Add calls, so index 0 already exists.
        m_radios.SetActive(0);

        // Built without add(), so these controls only appear because paint draws them.
        m_slider = new Slider(frames(10, 20, 1, 2), 20, 60, 220, 60, this);
        m_playback = new AButtonPanel(20, 90, 30, 20, frames(30, 20, 1, 4), frames(30, 20, 1, 4),
                                      frames(30, 20, 1, 4), frames(30, 20, 1, 4), frames(30, 20, 1, 4));
        m_rbGroup = new ARbGroup(frames(16, 16, 1, 3), 20, 130, 16, 24, 3, 0, 0);
        m_aslider = new ASlider(frames(12, 12, 1, 2), 20, 180, 150, 12, 0, 100, 50);
        m_animation = new AnimationImage(frames(40, 40, 1, 4), 40, this);
        // At 260,60 with 40x40 frames, the animation covers x 260 to 299 and y 60 to 99. The hit
        // test in mouseDown checks the same box.
        m_animation.setPosition(260, 60);
        m_animation.setFPS(2);
    }

    public void paint(Graphics g)
    {
        // Draws only the controls that are not components, since the added ones paint themselves.
        m_slider.draw(g);
        m_playback.paint(g);
        m_rbGroup.paint(g);
        m_aslider.paint(g);
        m_animation.draw(g);
        g.setColor(Color.black);
        Primitive.vectorDraw(g, new Point(320, 180), new Point(380, 220), new Dimension(10, 8));
    }

    /**
     * Compares e.target against each control in turn. An unknown target returns false, so the old
     * event model passes the event on to the parent.
     */
    public boolean action(Event e, Object arg)
    {
        if (e.target == m_button)
            System.out.println("zImageButton action");
        else if (e.target == m_check)
            System.out.println("CheckButton check " + m_check.GetCheck());
        else if (e.target == m_repeat)
            System.out.println("advImageButton action");
        else if (e.target == m_number)
            System.out.println("NumericField value " + m_number.getValue());
        else if (m_radios.contains(e.target))
            System.out.println("RadioButtons active " + m_radios.GetActiveIndex());
        else if (e.target == m_slider)
            System.out.println("Slider value " + m_slider.getAbsolutPosition());
        else if (e.target == m_animation)
            System.out.println("AnimationImage frame " + m_animation.getFrame());
        else
            return false;
        // Reached only for a recognised target.
        repaint();
        return true;
    }

    /**
     * Each control gets every move, whatever the coordinates. Returning true marks the event
     * handled.
     */
    public boolean mouseMove(Event e, int x, int y)
    {
        m_playback.onMouseMove(x, y);
        m_slider.mouseMove(x, y);
        m_aslider.onMouseMove(x, y);
        repaint();
        return true;
    }

    public boolean mouseDown(Event e, int x, int y)
    {
        // Any negative result is treated as no button hit, so nothing is printed.
        int button = m_playback.onMouseDown(x, y);
        if (button >= 0)
            System.out.println("AButtonPanel down " + button);
        // Prints only when onMouseDown returns true.
        if (m_rbGroup.onMouseDown(x, y))
            System.out.println("ARbGroup active " + m_rbGroup.getActiveButton());
        m_slider.mouseDown(x, y);
        m_aslider.onMouseDown(x, y);
        // a click on the animation starts or stops it
        if (x >= 260 && x < 300 && y >= 60 && y < 100)
        {
            // If the animation's position or frame size changes, this toggle's bounds above must
            // change with it.
            if (m_animation.isPlay())
                m_animation.stop();
            else
                m_animation.start();
        }
        repaint();
        return true;
    }

    public boolean mouseDrag(Event e, int x, int y)
    {
        m_slider.mouseDrag(x, y);
        // The value is printed only when onMouseDrag returns true.
        if (m_aslider.onMouseDrag(x, y))
            System.out.println("ASlider value " + m_aslider.getCurrentValue());
        repaint();
        return true;
    }

    public boolean mouseUp(Event e, int x, int y)
    {
        // Mirrors mouseDown: a negative index means no button, and no line is printed.
        int button = m_playback.onMouseUp(x, y);
        if (button >= 0)
            System.out.println("AButtonPanel up " + button);
        m_slider.mouseUp(x, y);
        m_aslider.onMouseUp(x, y);
        repaint();
        return true;
    }
}
