/*
 * Runs SearchApplet as a browser page would, with no browser and with the keyword file and button
 * image from the web/ directory. open() builds the page parameters and gives them through one
 * dynamic proxy that serves as both AppletStub and AppletContext. It also catches what init()
 * prints and records each showDocument call, so tests can check the output and the search URL that
 * results. The keyword lists are static and outlive an applet, so a test that must see a fresh
 * read calls forgetIndex() first. Events go through act(), and timerAction(null) runs one lookup
 * at once without waiting for the timer thread.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Checkbox;
import java.awt.Event;
import java.awt.Toolkit;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Proxy;
import java.net.URL;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

/**
 * SearchApplet on the shipped page data in web/ (keys.dat, search.gif).
 */
public class SearchAppletTest {

    /**
     * Set on each open() and handed out by getCodeBase; the expected URLs are built from it, so
     * they always match the base the applet saw.
     */
    URL    m_base;
    /**
     * Entries are only appended, never cleared, so tests look only at lastElement(); for example
     * "…search.html?keyword=loop&… _self".
     */
    Vector m_shown   = new Vector(); // showDocument calls: "<url> <target>"
    /**
     * Replaced by every open(), so it holds "" after an init() that printed nothing.
     */
    String m_printed = "";           // what init() printed

    /**
     * Opens the applet as a page would, with the sample parameters changed by
     * the name/value pairs given (a null value leaves the parameter out).
     */
    SearchApplet open(String... params) throws Exception {
        // The defaults give course "sample" with its keys.dat; params override them in name/value
        // pairs. A null value removes the name, because a Hashtable cannot store null.
        final Hashtable page = new Hashtable();
        page.put("course", "sample");
        page.put("keylist", "keys.dat");
        page.put("button_image", "search.gif");
        page.put("request", "search.html?");
        page.put("what", "V1");
        // Reads params in pairs; an odd count throws ArrayIndexOutOfBoundsException at params[i +
        // 1].
        for (int i = 0; i < params.length; i += 2) {
            if (params[i + 1] == null)
                page.remove(params[i]);
            else
                page.put(params[i], params[i + 1]);
        }
        // A relative File resolves against the working directory, so tests must run where web/
        // exists. toURI adds a trailing slash for an existing directory, which lets m_base +
        // "search.html?" form a valid URL.
        m_base = new File("web/").toURI().toURL();
        // getAppletContext returns the proxy itself, so stub and context calls reach this one
        // handler and share page, m_base and m_shown.
        Object host = Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {AppletStub.class, AppletContext.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        // A name that page lacks yields null, as a page without that parameter
                        // would.
                        case "getParameter": return page.get(args[0]);
                        case "getCodeBase": return m_base;
                        case "getAppletContext": return proxy;
                        case "getImage": return Toolkit.getDefaultToolkit().getImage((URL) args[0]);
                        // Records the URL and target joined by one space, which is the form the
                        // assertions compare against.
                        case "showDocument": m_shown.addElement(args[0] + " " + args[1]); return null;
                        // Every other stub or context method answers null.
                        default: return null;
                    }
                });
        // setStub must come before init(), because init() reads its parameters and code base
        // through the stub.
        SearchApplet applet = new SearchApplet();
        applet.setStub((AppletStub) host);
        // System.out is swapped only around init(), and the finally block restores it even if
        // init() throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            applet.init();
        } finally {
            System.setOut(out);
        }
        m_printed = printed.toString();
        return applet;
    }

    /** the keyword lists are static: empties them as a new browser VM has them. */
    static void forgetIndex() {
        // Clears all five static vectors, so the next open() behaves like a first load in a new
        // VM.
        SearchApplet.m_keyList.removeAllElements();
        SearchApplet.m_keyListTerms.removeAllElements();
        SearchApplet.m_keyListTopics.removeAllElements();
        SearchApplet.m_keyListFigures.removeAllElements();
        SearchApplet.m_keyListExercises.removeAllElements();
    }

    /** what AWT does on a click or Enter: a checkbox is checked first. */
    static void act(SearchApplet applet, Object target) {
        // AWT changes a clicked checkbox's state before it sends ACTION_EVENT, and the applet
        // reads the state; so the state is set first here.
        if (target instanceof Checkbox)
            ((Checkbox) target).setState(true);
        // Requires action() to report the event as handled.
        assertTrue(applet.action(new Event(target, Event.ACTION_EVENT, null), null));
    }

    @Test
    public void indexIsReadOncePerCourseIntoEachCategory() throws Exception {
        // The four categories hold 6 + 6 + 5 + 4 = 21 entries. Some repeat across categories
        // (array, binary search, loop, newton's method, recursion, sorting, stack), leaving 14
        // distinct words, which is the count listKeys must show.
        forgetIndex();
        open();
        assertEquals(14, SearchApplet.listKeys.getItemCount());
        assertEquals(Arrays.asList("algorithm", "array", "binary search", "compiler", "recursion", "stack"),
                Arrays.asList(SearchApplet.listKeysTerms.getItems()));
        assertEquals(Arrays.asList("binary search", "class", "loop", "newton's method", "recursion", "sorting"),
                Arrays.asList(SearchApplet.listKeysTopics.getItems()));
        assertEquals(Arrays.asList("flow chart", "memory layout", "sorting", "stack", "tree diagram"),
                Arrays.asList(SearchApplet.listKeysFigures.getItems()));
        assertEquals(Arrays.asList("array", "loop", "newton's method", "variables"),
                Arrays.asList(SearchApplet.listKeysExercises.getItems()));

        // the same course is not read again
        open("keylist", "missing.dat");
        // Nothing printed and 14 words kept, though keylist now names a missing file: for the same
        // course the file was not opened again.
        assertEquals("", m_printed);
        assertEquals(14, SearchApplet.listKeys.getItemCount());
    }

    @Test
    public void missingIndexPrintsAndOpensWithEmptyLists() throws Exception {
        forgetIndex();
        // A new course forces a read, and the missing file prints a message. init() still
        // finishes, adding the Search button to the applet with every list empty.
        SearchApplet applet = open("course", "other", "keylist", "missing.dat");
        assertTrue(m_printed.startsWith("Can't load keyword list..."));
        assertEquals(0, SearchApplet.listKeys.getItemCount());
        assertEquals(0, SearchApplet.listKeysTerms.getItemCount());
        assertSame(applet, applet.buttonSearch.getParent());

        // without its image the Search button is blank, and Enter still searches
        applet = open("button_image", "missing.gif", "keyword", "loop");
        assertSame(applet, applet.buttonSearch.getParent());
        // This lookup selects "loop" and enables the button, which the Enter search needs.
        applet.timerAction(null);
        act(applet, applet.textFieldKey);
        assertTrue(m_shown.lastElement().toString().contains("keyword=loop&"));
    }

    @Test
    public void timerFindsTheTypedTextAndEnablesSearch() throws Exception {
        // The button starts disabled because nothing has been typed yet.
        SearchApplet applet = open();
        assertFalse(applet.buttonSearch.isEnabled());
        applet.start();
        try {
            // "Rec" selects "recursion", so matching ignores case. The loop polls for at most five
            // seconds, because the timer thread does the lookup on its own schedule.
            applet.textFieldKey.setText("Rec");
            long end = System.currentTimeMillis() + 5000;
            while (!"recursion".equals(SearchApplet.listKeys.getSelectedItem()) && System.currentTimeMillis() < end)
                Thread.sleep(20);
        } finally {
            // stop() is in finally so the timer thread ends even when the wait fails; the join
            // then proves that it did.
            applet.stop();
        }
        applet.timer.join(2000);
        assertFalse(applet.timer.isAlive());
        assertEquals("recursion", SearchApplet.listKeys.getSelectedItem());
        assertTrue(applet.buttonSearch.isEnabled());
    }

    @Test
    public void emptyTextDisablesSearch() throws Exception {
        SearchApplet applet = open("keyword", "loop");
        applet.timerAction(null);
        assertTrue(applet.buttonSearch.isEnabled());
        applet.textFieldKey.setText("");
        applet.timerAction(null);
        assertFalse(applet.buttonSearch.isEnabled());
    }

    @Test
    public void categoryShowsItsListAndFindsAgain() throws Exception {
        SearchApplet applet = open();
        // Each list is sorted, and "c" selects the first entry with that prefix: "class" in Topics
        // (after "binary search") and "compiler" in Terms (after "algorithm", "array", "binary
        // search").
        applet.textFieldKey.setText("c");
        act(applet, applet.radioButtonTopics);
        assertSame(SearchApplet.listKeysTopics, applet.curlistKeys);
        assertTrue(SearchApplet.listKeysTopics.isVisible());
        assertFalse(SearchApplet.listKeys.isVisible());
        assertEquals("class", SearchApplet.listKeysTopics.getSelectedItem());

        // radioButtonKeys brings back listKeysTerms and hides Topics, finding "c" again in that
        // list.
        act(applet, applet.radioButtonKeys);
        assertTrue(SearchApplet.listKeysTerms.isVisible());
        assertFalse(SearchApplet.listKeysTopics.isVisible());
        assertEquals("compiler", SearchApplet.listKeysTerms.getSelectedItem());
    }

    @Test
    public void pickPutsTheEntryIntoTheTextSelected() throws Exception {
        SearchApplet applet = open("what", "V2");
        // Index 2 of the sorted Terms list is "binary search".
        SearchApplet.listKeysTerms.select(2);
        act(applet, SearchApplet.listKeysTerms);
        assertEquals("binary search", applet.textFieldKey.getText());
        assertEquals("binary search", applet.textFieldKey.getSelectedText());
    }

    @Test
    public void enterAndTheButtonShowTheEncodedSearch() throws Exception {
        // haveplan=1 lets where=V2 pick the study plan, which is why where=V2 appears in the URLs
        // below.
        SearchApplet applet = open("what", "V3", "where", "V2", "haveplan", "1");
        applet.textFieldKey.setText("Newt");
        // "Newt" is found as "newton's method". Enter then puts the full entry into the field and
        // percent-encodes it: the apostrophe becomes %27 and the space %20.
        applet.timerAction(null);
        act(applet, applet.textFieldKey);
        assertEquals("newton's method", applet.textFieldKey.getText());
        assertEquals(m_base + "search.html?keyword=newton%27s%20method&what=V3&where=V2 _self", m_shown.lastElement());

        // Choosing All changes only the what value, to V1, and keeps the keyword and where.
        act(applet, applet.radioButtonAll);
        act(applet, applet.buttonSearch);
        assertEquals(m_base + "search.html?keyword=newton%27s%20method&what=V1&where=V2 _self", m_shown.lastElement());
    }

    @Test
    public void pageParametersChooseCategoriesPlaceAndKeyword() throws Exception {
        // With no newformat, panelWhat holds 3 choices; in the cases below, V5 gives 5 and V4
        // gives 4, with Figures at index 3.
        assertEquals(3, open().panelWhat.getComponentCount());
        // no what: All
        SearchApplet applet = open("what", null, "newformat", "1");
        assertSame(applet.radioButtonAll, applet.GroupWhat.getSelectedCheckbox());
        assertSame(SearchApplet.listKeys, applet.curlistKeys);
        // The keyword parameter is found in the All list on the first lookup.
        applet = open("what", null, "newformat", "2", "keyword", "loop");
        assertSame(applet.radioButtonAll, applet.GroupWhat.getSelectedCheckbox());
        applet.timerAction(null);
        assertEquals("loop", SearchApplet.listKeys.getSelectedItem());
        applet = open("newformat", "1", "what", "V5");
        assertEquals(5, applet.panelWhat.getComponentCount());
        assertSame(applet.radioButtonExercises, applet.GroupWhat.getSelectedCheckbox());
        assertSame(SearchApplet.listKeysExercises, applet.curlistKeys);

        applet = open("newformat", "2", "what", "V4", "where", "V3", "keyword", "loop");
        assertEquals(4, applet.panelWhat.getComponentCount());
        assertSame(applet.radioButtonFigures, applet.panelWhat.getComponent(3));
        assertSame(applet.radioButtonFigures, applet.GroupWhat.getSelectedCheckbox());
        // where=V3 selects Results, though that choice is not visible.
        assertSame(applet.radioButtonResults, applet.GroupWhere.getSelectedCheckbox());
        assertFalse(applet.radioButtonResults.isVisible());
        assertEquals("loop", applet.textFieldKey.getText());

        applet = open("where", "V2", "haveplan", "1");
        assertSame(applet.radioButtonPlan, applet.GroupWhere.getSelectedCheckbox());
        assertTrue(applet.radioButtonPlan.isEnabled());
    }

    @Test
    public void studyPlanNeedsHavePlan() throws Exception {
        // Without haveplan, where=V2 falls back to Content and Plan stays disabled.
        SearchApplet applet = open("where", "V2");
        assertSame(applet.radioButtonContent, applet.GroupWhere.getSelectedCheckbox());
        assertFalse(applet.radioButtonPlan.isEnabled());
    }
}
