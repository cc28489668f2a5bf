/*
 * AppletViewer: a plain stand-in for a browser's applet host. No served host runs applets on
 * this machine, so this one reads a page's first <applet> tag (code, width, height) and its
 * <param> tags, creates the applet class, gives it an AppletStub and AppletContext (code and
 * document base = the page's folder), shows it in a Frame of the tag's size and calls init()
 * and start(); closing the window calls stop() and destroy() and exits. showDocument prints
 * where a browser would open the page; members no caller uses return null or do nothing.
 *
 * Run: java -cp 001_quanerio/target/001_quanerio-1.0.jar stubs/AppletViewer.java 001_quanerio/web/search.html
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings({"removal", "unchecked"})
public class AppletViewer implements AppletStub, AppletContext
{
    static final Pattern ATTRIBUTE = Pattern.compile("(\\w+)\\s*=\\s*(?:\"([^\"]*)\"|'([^']*)'|([^\\s>]+))");

    Hashtable m_params = new Hashtable();
    URL       m_base   = null;

    public static void main(String[] args) throws Exception
    {
        new AppletViewer().open(new File(args[0]));
    }

    void open(File page) throws Exception
    {
        String html = new String(Files.readAllBytes(page.toPath()), "UTF-8");
        Matcher tag = Pattern.compile("(?is)<applet\\b([^>]*)>(.*?)</applet>").matcher(html);
        if (!tag.find())
            throw new IOException("no <applet> tag in " + page);
        Hashtable attrs = attributes(tag.group(1));
        Matcher param = Pattern.compile("(?is)<param\\b([^>]*)>").matcher(tag.group(2));
        while (param.find())
        {
            Hashtable p = attributes(param.group(1));
            if (p.get("name") != null && p.get("value") != null)
                m_params.put(((String)p.get("name")).toLowerCase(), p.get("value"));
        }
        m_base = page.getAbsoluteFile().getParentFile().toURI().toURL();

        String code = ((String)attrs.get("code")).replaceFirst("\\.class$", "");
        final Applet applet = (Applet)Class.forName(code).getDeclaredConstructor().newInstance();
        applet.setStub(this);
        applet.setPreferredSize(new Dimension(Integer.parseInt((String)attrs.get("width")),
                                              Integer.parseInt((String)attrs.get("height"))));
        final Frame frame = new Frame(code);
        frame.add(applet);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                applet.stop();
                applet.destroy();
                frame.dispose();
                System.exit(0);
            }
        });
        applet.init();
        frame.pack();
        frame.setVisible(true);
        applet.start();
    }

    static Hashtable attributes(String text)
    {
        Hashtable attrs = new Hashtable();
        Matcher m = ATTRIBUTE.matcher(text);
        while (m.find())
        {
            String value = m.group(2) != null ? m.group(2) : m.group(3) != null ? m.group(3) : m.group(4);
            attrs.put(m.group(1).toLowerCase(), value);
        }
        return attrs;
    }

    // AppletStub
    public boolean isActive() { return true; }
    public URL getDocumentBase() { return m_base; }
    public URL getCodeBase() { return m_base; }
    public String getParameter(String name) { return (String)m_params.get(name.toLowerCase()); }
    public AppletContext getAppletContext() { return this; }
    public void appletResize(int width, int height) { }

    // AppletContext
    public AudioClip getAudioClip(URL url) { return null; }
    public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
    public Applet getApplet(String name) { return null; }
    public Enumeration getApplets() { return null; }
    public void showDocument(URL url) { showDocument(url, "_self"); }
    public void showDocument(URL url, String target) { System.out.println("showDocument " + url + " " + target); }
    public void showStatus(String status) { System.out.println("showStatus " + status); }
    public void setStream(String key, InputStream stream) { }
    public InputStream getStream(String key) { return null; }
    public Iterator getStreamKeys() { return null; }
}
