/*
 * Lets a user search a DictionaryIndex and pick one of an entry's references. Typing in the filter
 * field reruns the lookup and refills the upper list with matching DictEntry objects. Selecting an
 * entry refills the lower list with that entry's resolved references in sorted order, and
 * selecting a reference fires a PageEvent to the registered listeners. The static methods forward
 * a panel to its private handlers so other code in the package can trigger them. The two list
 * models are the state these steps share, and each step empties its model before refilling it.
 */
package app.help;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.border.Border;
import javax.swing.event.EventListenerList;

public class SearchPanel extends JPanel {

    private DictionaryIndex source;

    private JTextField filterField;
    private DefaultListModel  leftModel, rightModel;
    private JList leftList, rightList;
    
    private EventListenerList listeners = new EventListenerList();
    
    public SearchPanel(DictionaryIndex source) {
	// Passing false turns off double buffering for this panel.
	super(false);
	
	this.source = source;
	setLayout(new BorderLayout());
	JSplitPane vsplit = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
	vsplit.setBorder(BorderFactory.createEmptyBorder());
	// This and every other layout constraint and label text in the constructor comes from
	// unscramble at run time.
	add(vsplit, unscramble(""));
	
	// A single empty-border object is reused for all three inner panels.
	Border empty5 = BorderFactory.createEmptyBorder(5, 5, 5, 5);
	JPanel topPanel = new JPanel(false);
	topPanel.setLayout(new BorderLayout());
	topPanel.setBorder(empty5);
	vsplit.setTopComponent(topPanel);
	
	filterField = new JTextField();
	// Every insert into or removal from the field's text notifies this listener.
	filterField.getDocument().addDocumentListener(new DocumentChangeListener(this));

	JPanel filterPanel = new JPanel(false);
	filterPanel.setLayout(new BorderLayout());
	filterPanel.setBorder(empty5);
	filterPanel.add(new JLabel(unscramble("")), unscramble(""));
	filterPanel.add(filterField, unscramble(""));
	add(filterPanel, unscramble(""));

	leftModel = new DefaultListModel<>();
	leftList = new JList<>(leftModel);
	leftList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	topPanel.add(new JLabel(unscramble("")), unscramble(""));
	topPanel.add(new JScrollPane(leftList), unscramble(""));
	leftList.addListSelectionListener(new ListSelectionHandler(this));

	rightModel = new DefaultListModel<>();
	rightList = new JList<>(rightModel);
	rightList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	rightList.addListSelectionListener(new SelectionClearListener(this));
	
	JPanel bottomPanel = new JPanel(false);
	bottomPanel.setLayout(new BorderLayout());
	bottomPanel.setBorder(empty5);
	bottomPanel.add(new JLabel(unscramble("")), unscramble(""));
	bottomPanel.add(new JScrollPane(rightList), unscramble(""));
	vsplit.setBottomComponent(bottomPanel);
	vsplit.setDividerLocation(0.5);

    }

    static void filterChanged(SearchPanel panel) {
	panel.applyFilter();
    }

    static void entrySelected(SearchPanel panel) {
	panel.showDetails();
    }

    static void itemSelected(SearchPanel panel) {
	panel.dispatchSelection();
    }

    static JList getRightList(SearchPanel panel) {
	return panel.rightList;
    }

    /**
     * Listeners are keyed by their runtime class rather than by PageEventListener.class, and
     * removeListener uses the same key, so a removal matches its add.
     */
    public void addListener(PageEventListener l) {
	listeners.add((Class) l.getClass(),l);
    }
    
    private void fireEvent(PageEvent e) {
	// The array holds pairs of class and listener, so stepping by 2 from length-2 reads each
	// listener at i+1, and the last one added is notified first.
	Object[] l = listeners.getListenerList();
	// Process the listeners last to first, notifying
	// those that are interested in this event
	for (int i = l.length-2; i>=0; i-=2) {
	    if (l[i+1] instanceof PageEventListener) {
		((PageEventListener)l[i+1]).onPageEvent(e);
	    }	
	}
    }
    
    public void removeListener(PageEventListener l) {
	listeners.remove((Class) l.getClass(),l);
    }

    private void dispatchSelection() {
	// An event needs both a selected reference and a selected entry; if either is missing, nothing
	// is fired.
	SortableItem item = (SortableItem)rightList.getSelectedValue();
	if (item == null)
	    return;
	DictEntry entry = (DictEntry)leftList.getSelectedValue();
	if (entry == null)
	    return;

	fireEvent(new PageEvent(this,item.path,item.label,entry.path));
    }

    private void applyFilter() {
	leftList.getSelectionModel().clearSelection();
	// The query is lowercased before lookup, so "Foo" and "foo" send the same text to the index.
	String lookup = filterField.getText().toLowerCase();
	Vector result = source.lookup(lookup);

	
	// The selection is cleared before the model is replaced, so no stale entry stays selected
	// while the list changes.
	if (leftModel.size() > 0)
	    leftModel.removeAllElements();
	for (int i = 0; i<result.size(); i++)
	    leftModel.addElement(result.get(i));
    }

    private void showDetails() {
	if (rightModel.size() > 0)
	    rightModel.removeAllElements();
	DictEntry entry = (DictEntry)leftList.getSelectedValue();
	if (entry == null)
	    return;
	
	// Each id in entry.content is resolved through getRef and sorted by natural order, so the
	// resolved objects must be Comparable or the sort throws ClassCastException.
	ArrayList list = new ArrayList<>();
	for (int i = 0; i<entry.content.length; i++)
	    list.add(source.getRef(entry.content[i]));
	Collections.sort(list);
	for (int i = 0; i<entry.content.length; i++)
	    rightModel.addElement(list.get(i));
    }

    // XOR with a repeating five-value key
    private static String unscramble(String S) {
	// XOR is its own inverse, so one routine both scrambles and restores. The key cycles by
	// position, so position 7 uses 7 % 5 = 2 and gets 15.
	char[] Tab = S.toCharArray();
	int L = Tab.length;
	for(int Pos = 0; Pos < L; Pos = Pos + 1) {
	    int Key = 0;
	    switch(Pos % 5) {
    		case 0 : Key = 53; break;
    		case 1 : Key = 71; break;
    		case 2 : Key = 15; break;
    		case 3 : Key = 52; break;
    		default: Key = 88;
	    }
	    Tab[Pos] = (char) (Tab[Pos] ^ Key);
	}
	return new String(Tab);
    }
    
}
