/*
 * A search form applet: the user types a word, the current keyword list scrolls to and selects the
 * closest entry, and a search opens a URL built from the word and two radio-button choices in the
 * same browser frame. Keyword lists come from a binary file named by the "keylist" parameter and
 * are kept in static vectors and AWT lists, so instances share them and reload only when the
 * course changes. A category button swaps which list and vector are current, and every handler
 * then re-runs the match. A zTimer created in start() calls timerAction repeatedly, which re-runs
 * the match against the typed text, and action() routes AWT events to the handlers.
 */
import com.quanerio.awt.zImageButton;
import com.quanerio.util.zITimerListener;
import com.quanerio.util.zTimer;
import com.quanerio.util.zUtil;

import java.applet.Applet;
import java.applet.AppletContext;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Image;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

public class SearchApplet extends Applet implements zITimerListener
{
    /**
     * Vector that the typed text is matched against; it is always switched together with
     * curlistKeys so that vector indexes line up with list rows.
     */
    Vector          m_curkeyList = null;
    /**
     * Static, so it is shared by every instance of the class; it holds every key, and the four
     * vectors below hold subsets chosen by flag bits.
     */
    static Vector   m_keyList = new Vector();
    static Vector   m_keyListTerms = new Vector();
    static Vector   m_keyListTopics = new Vector();
    static Vector   m_keyListFigures = new Vector();
    static Vector   m_keyListExercises = new Vector();

	/**
	 * Course whose keywords are loaded in the static lists; init reloads when the "course"
	 * parameter differs.
	 */
	static String   m_courseName = "";
    /**
     * Set when "newformat" is "1" or "2"; removeExercises is set only by "2".
     */
    boolean figures_exercises = false;
    boolean removeExercises = false;

    List            curlistKeys = null;
    TextField       textFieldKey = new TextField();
    /**
     * All five lists are placed in the same rectangle, and only the current one is shown.
     */
    static List     listKeys = new List(4, false);
    static List     listKeysTerms = new List(4, false);
    static List     listKeysTopics = new List(4, false);
    static List     listKeysFigures = new List(4, false);
    static List     listKeysExercises = new List(4, false);
    zImageButton    buttonSearch = null;
    Panel           panelWhat = new Panel();
    CheckboxGroup   GroupWhat = new CheckboxGroup();
    Checkbox        radioButtonAll = new Checkbox();
    Checkbox        radioButtonKeys = new Checkbox();
    Checkbox        radioButtonTopics = new Checkbox();
    Checkbox        radioButtonFigures = new Checkbox();
    Checkbox        radioButtonExercises = new Checkbox();
    Panel           panelWhere = new Panel();
    CheckboxGroup   GroupWhere = new CheckboxGroup();
    Checkbox        radioButtonContent = new Checkbox();
    Checkbox        radioButtonPlan = new Checkbox();
    Checkbox        radioButtonResults = new Checkbox();
    Label label1 = new Label();
    Label label2 = new Label();
    Label label3 = new Label();
    Label label4 = new Label();
    /**
     * Last lowercased text that was matched; the handlers reset it to "" to force a new match on a
     * fresh list, unless the field itself is empty.
     */
    String m_lastTextValue = null;
        
    zTimer          timer = null;
    public void stop()
    {
        timer.setResolution(0);
    }

	void textFieldKey_KeyPressed(Event event) 
	{
		beginSearch();
	}
	/**
	 * Makes the full key list current, shows only it and re-selects the best match for the text
	 * already typed.
	 */
	void radioButtonAll_ItemStateChanged() 
	{
		curlistKeys = listKeys;
		m_curkeyList = m_keyList;
		listKeys.show(true);
		listKeysTerms.show(false);
		listKeysTopics.show(false);
        listKeysFigures.show(false);
        listKeysExercises.show(false);
		m_lastTextValue = "";
		textFieldKey_TextValueChanged();
	}

    /**
     * Same pattern as the other category handlers, for the exercises list.
     */
    void radioButtonExercises_ItemStateChanged()
    {
        System.out.println("Figures was called");
        curlistKeys = listKeysExercises;
        m_curkeyList = m_keyListExercises;
        listKeys.show(false);
        listKeysTerms.show(false);
        listKeysTopics.show(false);
        listKeysFigures.show(false);
        listKeysExercises.show();
        m_lastTextValue = "";
        textFieldKey_TextValueChanged();
    }

	/**
	 * The selected list entry replaces the typed text, so the query sent is the list's spelling of
	 * the key.
	 */
	void beginSearch() 
	{
		textFieldKey.setText(curlistKeys.getSelectedItem());
		
		Checkbox cbWhat = GroupWhat.getCurrent();
		// The codes V1 to V5 match the "what" values that init reads; V5 is sent only while
		// exercises are enabled.
		String whatString = "V1";
		if (cbWhat == radioButtonKeys)
			whatString = "V2";
		if (cbWhat == radioButtonTopics)
			whatString = "V3";
        if (cbWhat == radioButtonFigures)
            whatString = "V4";
        if (!removeExercises && cbWhat == radioButtonExercises)
			whatString = "V5";


		Checkbox cbWhere = GroupWhere.getCurrent();
		// The default V1 stands for full content.
		String whereString = "V1";
		if (cbWhere == radioButtonPlan)
			whereString = "V2";
		if (cbWhere == radioButtonResults)
			whereString = "V3";

		try {
			String key = textFieldKey.getText().toLowerCase();
			StringBuffer buf = new StringBuffer(100);
			// Characters from '0' to 'z' pass unchanged and the rest become '%' plus lowercase
			// hex, padded to two digits below 16; for example a space (32) gives "%20" and a tab
			// (9) gives "%09".
			for (int i = 0; i < key.length(); i++) {
				char code = key.charAt(i);
				if (code >= '0' && code <= 'z')
					buf.append(code);
				else
					buf.append((code < 16 ? "%0" : "%") + Integer.toHexString(code));
			}
			// The "request" parameter is joined directly to "keyword=", so it must already end
			// with its own separator.
			URL url = new URL(getCodeBase(), getParameter("request") + "keyword=" + buf + "&what=" + whatString + "&where=" + whereString);
			AppletContext appContext = getAppletContext();
			// "_self" replaces the page that holds the applet with the results.
			appContext.showDocument(url,"_self");
		}
		catch (Exception ex) {
			System.out.println("ERROR: Can't send find request!");
		}
	}
	/**
	 * The text is selected so that typing next replaces the chosen entry.
	 */
	void listKeys_MouseClicked() 
	{
		textFieldKey.setText(curlistKeys.getSelectedItem());
		textFieldKey.selectAll();
	}
	/**
	 * Makes the topics list current and re-matches the typed text against it.
	 */
	void radioButtonTopics_ItemStateChanged() 
	{
		curlistKeys = listKeysTopics;
		m_curkeyList = m_keyListTopics;
		listKeys.show(false);
		listKeysTerms.show(false);
		listKeysTopics.show(true);
        listKeysFigures.show(false);
        listKeysExercises.show(false);
		m_lastTextValue = "";
		textFieldKey_TextValueChanged();
	}

    /**
     * Makes the figures list current; this runs even when the figures button is not on the panel.
     */
    void radioButtonFigures_ItemStateChanged()
    {
        System.out.println("Figures was called");
        curlistKeys = listKeysFigures;
        m_curkeyList = m_keyListFigures;
        listKeys.show(false);
        listKeysTerms.show(false);
        listKeysTopics.show(false);
        listKeysFigures.show();
        listKeysExercises.show(false);
        m_lastTextValue = "";
        textFieldKey_TextValueChanged();
    }
	/**
	 * Each start() makes a new timer, and its ticks drive the text matching.
	 */
	public void start()
	{
		timer = new zTimer(this, 333);
		timer.start();
	}
	/**
	 * Polling stands in for text events; ticks are cheap while the text is unchanged, because of
	 * the m_lastTextValue check.
	 */
	public void timerAction(zTimer t)
	{
		textFieldKey_TextValueChanged();
	}
	/**
	 * Old-style AWT dispatch: returning true marks the event as handled, and false passes
	 * unhandled events on. An AWT List fires an action on double-click, and a TextField fires one
	 * on Enter, so both start a search.
	 */
	public boolean action(Event evnt, Object obj)
	{
		Object target = evnt.target;
		if(target == listKeys || target == listKeysTopics || target == listKeysTerms
            || target == listKeysFigures || target == listKeysExercises)
			listKeys_MouseClicked();
		else if(target == textFieldKey)
			textFieldKey_KeyPressed(evnt);
		else if(target == radioButtonAll)
			radioButtonAll_ItemStateChanged();
		else if(target == radioButtonKeys)
			radioButtonKeys_ItemStateChanged();
		else if(target == radioButtonTopics)
			radioButtonTopics_ItemStateChanged();
        else if (target == radioButtonFigures)
            radioButtonFigures_ItemStateChanged();
        else if(target == buttonSearch)
			beginSearch();
		else if(!removeExercises && target == radioButtonExercises)
			radioButtonExercises_ItemStateChanged();
		else
			return false;
		return true;
	}  

    /**
     * Reads the keyword file into the static vectors and then refills the static AWT lists from
     * them.
     */
    static class KeyListLoader extends Thread
    {
        URL m_url = null;
        public void run()
        {
            // If reading fails, the lists are still rebuilt from whatever the vectors hold, which
            // may be a partial load because loadKeywords clears them first.
            try (java.io.InputStream in = m_url.openStream())
            {
                loadKeywords(in);
            }
            catch (IOException ex)
            {
                System.out.println("Can't load keyword list...");
            }
            // Each AWT list is cleared and refilled in vector order, so list row i shows vector
            // element i.
            listKeys.clear();
            for(Enumeration keys = m_keyList.elements(); keys.hasMoreElements(); )
            {
                listKeys.addItem((String)keys.nextElement());
            }
            listKeysTerms.clear();
            for(Enumeration keys = m_keyListTerms.elements(); keys.hasMoreElements(); )
            {
                listKeysTerms.addItem((String)keys.nextElement());
            }
            listKeysTopics.clear();
            for(Enumeration keys = m_keyListTopics.elements(); keys.hasMoreElements(); )
            {
                listKeysTopics.addItem((String)keys.nextElement());
            }
            listKeysFigures.clear();
            for(Enumeration keys = m_keyListFigures.elements(); keys.hasMoreElements(); )
            {
                listKeysFigures.addItem((String)keys.nextElement());
            }
            listKeysExercises.clear();
            for(Enumeration keys = m_keyListExercises.elements(); keys.hasMoreElements(); )
            {
                listKeysExercises.addItem((String)keys.nextElement());
            }
        }
        /**
         * Format: an int count, then count records, each a UTF string and a short of flags. Bit 1
         * means topics, 2 terms, 4 figures and 8 exercises, and every key also goes into
         * m_keyList; for example, flags 5 puts a key in topics and figures.
         */
        protected void loadKeywords(java.io.InputStream in_stream) throws java.io.IOException
        {
            // Clearing first makes a reload replace the old course's keys and not add to them.
            m_keyList.removeAllElements();
            m_keyListTerms.removeAllElements();
            m_keyListTopics.removeAllElements();
            m_keyListFigures.removeAllElements();
            m_keyListExercises.removeAllElements();

            DataInputStream in = new DataInputStream(in_stream);
            int count = in.readInt();
            for(int i = 0; i < count; i++)
            {
                String key = in.readUTF();
                m_keyList.addElement(key);
                short flags = in.readShort();
                if((flags & 1) != 0)
                {
                    m_keyListTopics.addElement(key);
                }
                if((flags & 2) != 0)
                {
                    m_keyListTerms.addElement(key);
                }
                if((flags & 4) != 0)
                {
                    m_keyListFigures.addElement(key);
                }
                if((flags & 8) != 0)
                {
                    m_keyListExercises.addElement(key);
                }
            }
        }
        KeyListLoader(URL url)
        {
            m_url = url;
            // run() is called directly, so loading happens on the calling thread and is finished
            // before init continues.
            run();
        }
    }
    
    
    public void init()
    {
        //load keyword list
		String courseName = getParameter("course");
		// Loads when nothing is loaded yet or the course changed; for example, a second instance
		// with the same course reuses the static lists.
		if(m_keyList.size() == 0 || !m_courseName.equals(courseName))
        {
            try
            {
                new KeyListLoader(new URL(getCodeBase(), getParameter("keylist")));
            }
            catch (MalformedURLException ex)
            {
                System.out.println("Can't load keyword list...");
            }
        }
        // The course is recorded even if the load failed.
        m_courseName = courseName;
        String enable = getParameter("newformat");
        if (enable != null)
        {
            if(enable.equals("1"))
                figures_exercises = true;
            else if(enable.equals("2"))
            {
                figures_exercises = true;
                removeExercises = true;
            }
        }
        //init GUI
		setBackground(Color.white);
        try
        {
            Image srch = zUtil.loadImage(this, getCodeBase(), getParameter("button_image"));
            buttonSearch = new zImageButton(srch);
            // The button's height is a quarter of the image's height; it stays disabled until text
            // is typed.
            buttonSearch.reshape(396, 132, srch.getWidth(this), srch.getHeight(this)/4);
            buttonSearch.enable(false);
        }
        catch(Exception ex)
        {
            System.out.println(ex.getMessage());
            // Fallback button with an empty four-slot image array, so later add() and enable()
            // calls still have an object.
            buttonSearch = new zImageButton(new Image[4]);
        }


		// With a null layout, every component is placed with absolute coordinates through reshape.
		setLayout(null);
		resize(480, 300);
		add(textFieldKey);
		textFieldKey.setFont(new Font("Dialog", Font.PLAIN, 14));
		textFieldKey.reshape(108,12,276,24);
		add(listKeys);
		add(listKeysTerms);
		add(listKeysTopics);
        add(listKeysFigures);
        add(listKeysExercises);
		listKeysTerms.setBackground(Color.white);
		listKeysTopics.setBackground(Color.white);
		listKeys.setBackground(Color.white);
        listKeysFigures.setBackground(Color.white);
        listKeysExercises.setBackground(Color.white);
		// The lists share identical bounds, so only visibility decides which one appears.
		listKeys.reshape(108,48,276,74);
		listKeysTerms.reshape(108,48,276,74);
		listKeysTopics.reshape(108,48,276,74);
        listKeysFigures.reshape(108,48,276,74);
        listKeysExercises.reshape(108,48,276,74);
		listKeysTerms.show(false);
		listKeysTopics.show(false);
        listKeysFigures.show(false);
        listKeysExercises.show(false);
		add(buttonSearch);
		buttonSearch.setBackground(Color.white);
		buttonSearch.setForeground(Color.white);
		panelWhat.setLayout(null);
		add(panelWhat);
		panelWhat.reshape(36,168,132,124);
		radioButtonAll.setCheckboxGroup(GroupWhat);
		radioButtonAll.setState(true);
		radioButtonAll.setLabel("All");
		radioButtonAll.setBackground(Color.white);
		panelWhat.add(radioButtonAll);
		radioButtonAll.reshape(12,0,100,24);
		radioButtonKeys.setCheckboxGroup(GroupWhat);
		radioButtonKeys.setLabel("Key Terms");
		radioButtonKeys.setBackground(Color.white);
		panelWhat.add(radioButtonKeys);
		radioButtonKeys.reshape(12,24,100,24);
		radioButtonTopics.setCheckboxGroup(GroupWhat);
		radioButtonTopics.setLabel("Topics");
		radioButtonTopics.setBackground(Color.white);
		panelWhat.add(radioButtonTopics);
		radioButtonTopics.reshape(12,48,100,24);
        
        radioButtonFigures.setCheckboxGroup(GroupWhat);
		radioButtonFigures.setLabel("Figures");
		radioButtonFigures.setBackground(Color.white);
        // The button is set up in every case, but it is added to the panel only in the new format.
        if(figures_exercises)
        {
            panelWhat.add(radioButtonFigures);
        }
		radioButtonFigures.reshape(12,72,100,24);
        
        radioButtonExercises.setCheckboxGroup(GroupWhat);
		radioButtonExercises.setLabel("Exercises");
		radioButtonExercises.setBackground(Color.white);
        if(figures_exercises && !removeExercises)
        {
            panelWhat.add(radioButtonExercises);
        }
		radioButtonExercises.reshape(12,96,100,24);
        
		panelWhere.setLayout(null);
		add(panelWhere);
		panelWhere.reshape(240,168,132,124);
		radioButtonContent.setCheckboxGroup(GroupWhere);
		radioButtonContent.setState(true);
		radioButtonContent.setLabel("Full Content");
		radioButtonContent.setBackground(Color.white);
		panelWhere.add(radioButtonContent);
		radioButtonContent.reshape(0,0,100,24);
		radioButtonPlan.setCheckboxGroup(GroupWhere);
		radioButtonPlan.setLabel("Study Plan");
		radioButtonPlan.setBackground(Color.white);
		panelWhere.add(radioButtonPlan);
		radioButtonPlan.reshape(0,24,100,24);
		radioButtonResults.setCheckboxGroup(GroupWhere);
		radioButtonResults.setLabel("In search results");
		radioButtonResults.setBackground(Color.white);
		panelWhere.add(radioButtonResults);
		radioButtonResults.reshape(0,48,120,24);
		// Hidden, but a "where" value of V3 still selects it.
		radioButtonResults.setVisible(false);
		label1.setText("Index Categories");
		label1.setAlignment(Label.CENTER);
		add(label1);
		label1.setBackground(Color.lightGray);
		label1.setForeground(Color.black);
		label1.setFont(new Font("Dialog", Font.BOLD, 16));
		label1.reshape(12,132,192,28);
		label2.setText("Find in");
		label2.setAlignment(Label.CENTER);
		add(label2);
		label2.setBackground(Color.lightGray);
		label2.setForeground(Color.black);
		label2.setFont(new Font("Dialog", Font.BOLD, 16));
		label2.reshape(204,132,180,28);
		label3.setText("Find word:");
		label3.setAlignment(Label.RIGHT);
		add(label3);
		label3.setFont(new Font("Dialog", Font.PLAIN, 14));
		label3.reshape(12,12,96,24);
		label4.setText("Found in index:");
		label4.setAlignment(Label.RIGHT);
		add(label4);
		label4.setFont(new Font("Dialog", Font.PLAIN, 14));
		label4.reshape(12,48,96,72);

		//apply parameters
		String what = getParameter("what");
		// Each branch calls a handler that sets curlistKeys and m_curkeyList, and the final else
		// does the same, so both are non-null before any timer tick.
		if("V1".equals(what))
		{
			radioButtonAll.setState(true);
			radioButtonAll_ItemStateChanged();
		}
		else
		if("V2".equals(what))
		{
			radioButtonKeys.setState(true);
			radioButtonKeys_ItemStateChanged();
		}
		else
		if("V3".equals(what))
		{
			radioButtonTopics.setState(true);
			radioButtonTopics_ItemStateChanged();
        }
        else
		if("V4".equals(what))
		{
			radioButtonFigures.setState(true);
			radioButtonFigures_ItemStateChanged();
        }
        else
        if("V5".equals(what) && !removeExercises)
        {
            radioButtonExercises.setState(true);
			radioButtonExercises_ItemStateChanged();
        }
        else
        {
            radioButtonAll_ItemStateChanged();
        }
        // The plan choice is enabled only when "haveplan" is "1", and a "where" of V2 is ignored
        // without a plan.
        boolean bHavePlan = "1".equals(getParameter("haveplan"));
		radioButtonPlan.enable(bHavePlan);
		String where = getParameter("where");
		if("V3".equals(where))
		{
			radioButtonResults.setState(true);
		}
		else
		if("V2".equals(where) && bHavePlan)
		{
			radioButtonPlan.setState(true);
		}
		else
		{
			radioButtonContent.setState(true);
		}
    	
        // The prefilled keyword is matched on the next timer tick.
        textFieldKey.setText(getParameter("keyword"));
		textFieldKey.selectAll();
    }
	/**
	 * Finds the first key that starts with the text and selects its row. Otherwise, at the first
	 * key that sorts after the text, it selects row 0. For example, with "apple", "banana" and
	 * "cherry", "b" selects "banana", "bz" selects "apple" and "zz" leaves the selection
	 * unchanged. Keys are compared as stored, and only the typed text is lowercased. Empty text
	 * matches the first key.
	 */
	void textFieldKey_TextValueChanged() 
	{
		String newkey = textFieldKey.getText().toLowerCase();
		if (!newkey.equals(m_lastTextValue))
		{
			m_lastTextValue = newkey;
			for (int i=0; i < m_curkeyList.size(); i++)
			{
				String key = (String) m_curkeyList.elementAt(i);
				int res = key.startsWith(newkey) ? 0 : 1;
				if (res == 0 || (res = newkey.compareTo(key)) <= 0) 
				{
					// The current selection is cleared before the new row is selected.
					if (curlistKeys.getSelectedIndex() != -1)
						curlistKeys.deselect(curlistKeys.getSelectedIndex());
					int position = (i == 0 || res == 0) ? i : 0;
					curlistKeys.select(position);
					curlistKeys.makeVisible(position);
					break;
				}
			}
			// Searching is possible only while the field holds text.
			if (newkey.equals(""))
				buttonSearch.enable(false);
			else
				buttonSearch.enable(true);
		}
	}
	/**
	 * Makes the key terms list current and re-matches the typed text against it.
	 */
	void radioButtonKeys_ItemStateChanged() 
	{
		
		curlistKeys = listKeysTerms;
		m_curkeyList = m_keyListTerms;
		listKeys.show(false);
		listKeysTerms.show(true);
		listKeysTopics.show(false);
        listKeysFigures.show(false);
        listKeysExercises.show(false);
		m_lastTextValue = "";
		textFieldKey_TextValueChanged();
	}
}
