/*
 * Builds a help browser window with a tabbed left side (contents page, index page and a
 * SearchPanel over a DictionaryIndex) and an HTML viewer on the right, all sharing one hyperlink
 * handler. Navigation funnels into loadPage, which loads or scrolls a pane, puts the caret at a
 * named anchor, records the URL in a capped back/forward history and refreshes the address field
 * and buttons. highlightMatches works on the viewer's styled document. It either colors every
 * occurrence of the current highlight words or finds the next single match for the find dialog.
 * Static accessors expose the frame's private state to other classes in the package.
 */
package app.help;

import app.ui.AppIcon;
import app.ui.AutoMnemonicMenu;
import app.ui.ButtonToolBar;
import app.ui.CommonUtils;
import app.ui.FileDialog;
import app.ui.FormPanel;
import app.ui.SuffixFileFilter;
import app.ui.ToolbarButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.html.HTML;
import javax.swing.text.html.HTMLDocument;

public class HelpFrame extends JFrame implements ActionListener
{
   private HelpPane htmlPane;
   private URL baseUrl;
   /**
    * history holds visited URLs and historyIndex is one past the current entry, so
    * history.get(historyIndex - 1) is the page shown and entries from historyIndex on are forward
    * pages.
    */
   private ArrayList history = new ArrayList();
   private int historyIndex = 0;
   /**
    * Cap on history length; when an append would exceed it, the oldest entry is dropped.
    */
   private static final int MAX_HISTORY = 20;
   private ToolbarButton backButton, forwardButton;
   private JTextField addressField;
   /**
    * Words colored by highlightMatches; loadPage replaces this on every call, so a plain
    * navigation with null clears them.
    */
   private String[] highlightWords = null;
   /**
    * Word i gets color i % 4, so a fifth word reuses green.
    */
   private Color[] highlightColors = new Color[] {
      Color.green, Color.cyan, Color.orange, Color.yellow};
   private static boolean navigating = false;
   private static Dimension minPaneSize = new Dimension(0, 0);
   private static URL homeUrl;
   private FileDialog fileDialog;
   private JDialog findDialog;
   private JTextField findField;
   private JCheckBox caseCheck, wrapCheck;
   private String lastSearch;

   /**
    * A 1x1 rectangle at the origin, used to scroll a pane back to its top.
    */
   private static Rectangle scrollTarget;
   /**
    * Set while loadPage reloads the previous page after a failure, so that retry does not update
    * the address field or buttons.
    */
   private boolean restoring = false;

   private static final int TAB_CONTENTS = 0;
   private static final int TAB_INDEX = 1;
   private static final int TAB_SEARCH = 2;

   private static AppIcon[] icons;

   static
   {
      // A malformed URL is swallowed here and leaves homeUrl null.
      try
      {
         homeUrl = new URL(decodeText(""), decodeText(""), -1, decodeText(""));
      }
      catch (MalformedURLException exc) { }

      scrollTarget = new Rectangle(0, 0, 1, 1);
      icons = new AppIcon[2];
      icons[0] = new AppIcon(decodeText(""));
      icons[1] = new AppIcon(decodeText(""));
      for (int n = 0; n < 2; n++)
      {
         // An icon that failed to load is replaced by null before it is handed to the toolbar
         // buttons.
         if (icons[n].getImageLoadStatus() == MediaTracker.ERRORED)
            icons[n] = null;
      }
   }

   public HelpFrame(URL baseUrl, URL helpUrl) throws MalformedURLException
   {
      JMenuBar menuBar = new JMenuBar();
      menuBar.add(new AutoMnemonicMenu(decodeText(""), 'F',
         decodeText(""), this));
      menuBar.add(new AutoMnemonicMenu(decodeText(""), 'E',
         decodeText(""), this));
      menuBar.add(new AutoMnemonicMenu(decodeText(""), 'V',
         decodeText(""), this));
      setJMenuBar(menuBar);

      this.baseUrl = baseUrl;
      ButtonToolBar toolBar = new ButtonToolBar();
      AbstractButton[] buttons = {
         backButton = new ToolbarButton(decodeText(""),
            decodeText(""), icons[0]),
         forwardButton = new ToolbarButton(decodeText(""),
            decodeText(""), icons[1]),
      };
      toolBar.addButtons(buttons, new BackForwardListener(this));
      toolBar.addSeparator();
      addressField = new JTextField("", 20);
      addressField.addActionListener(new UrlFieldListener(this));
      toolBar.add(addressField);
      getContentPane().add(toolBar, decodeText(""));
      JSplitPane splitter = new JSplitPane();
      getContentPane().add(splitter, decodeText(""));
      JTabbedPane tabs = new JTabbedPane();

      JEditorPane contentPane = new JEditorPane();
      contentPane.setEditable(false);
      JEditorPane indexPane = new JEditorPane();
      indexPane.setEditable(false);
      htmlPane = new HelpPane();
      htmlPane.setCaret(new AlwaysVisibleCaret());
      htmlPane.getCaret().setSelectionVisible(true);
      htmlPane.setEditable(false);
      htmlPane.addPropertyChangeListener(decodeText(""), new PageRefreshListener(this));

      HyperlinkHandler linkHandler = new HyperlinkHandler(this);

      URL dictionaryUrl = new URL(this.baseUrl, decodeText(""));
      DictionaryIndex index;
      // Dictionary data under one protocol is opened through its file path; any other protocol is
      // opened through the URL itself.
      if (dictionaryUrl.getProtocol().equals(decodeText("")))
         index = new DictionaryIndex(dictionaryUrl.getFile(), false);
      else
         index = new DictionaryIndex(dictionaryUrl);
      SearchPanel searchPane = new SearchPanel(index);
      searchPane.setMinimumSize(minPaneSize);
      searchPane.addListener(new LinkNavigator(this));

      contentPane.addHyperlinkListener(linkHandler);
      indexPane.addHyperlinkListener(linkHandler);
      htmlPane.addHyperlinkListener(linkHandler);

      JScrollPane scrollPane = new JScrollPane(contentPane);
      tabs.add(decodeText(""), scrollPane);
      scrollPane = new JScrollPane(indexPane);
      tabs.add(decodeText(""), scrollPane);
      tabs.add(decodeText(""), searchPane);
      splitter.setLeftComponent(tabs);
      splitter.setRightComponent(new JScrollPane(htmlPane));

      // Example: on a 1920x1080 screen the frame is 1440x720 and the divider sits at 360, a
      // quarter of the frame width.
      Dimension screenSize = getToolkit().getScreenSize();
      setSize(screenSize.width * 3/4, screenSize.height * 2/3);
      splitter.setDividerLocation(screenSize.width * 3/16);

      // The contents and index panes are loaded without history; only the help page at helpUrl
      // starts the history.
      URL contentUrl = new URL(this.baseUrl, decodeText(""));
      loadPage(contentUrl, contentPane, null, false, false);

      URL indexUrl = new URL(this.baseUrl, decodeText(""));
      loadPage(indexUrl, indexPane, null, false, false);

      loadPage(helpUrl, htmlPane, null, true, false);
   }

   public void actionPerformed(ActionEvent e)
   {
      String command = e.getActionCommand();

      if (command.equals(decodeText("")))
         setVisible(false);
      else if (command.equals(decodeText("")))
         showFileDialog();
      else if (command.equals(decodeText("")))
         htmlPane.copy();
      else if (command.equals(decodeText("")))
         htmlPane.selectAll();
      else if (command.equals(decodeText("")))
         showFindDialog();
      else if (command.equals(decodeText("")))
         repaint();
      else if (command.equals(decodeText("")))
      {
         // This branch reloads the current history entry: ignoreSame forces setPage even though
         // the URL equals the shown page, and nothing is added to history. With an empty history
         // there is nothing to reload.
         if (historyIndex == 0)
            return;
         loadPage((URL)history.get(historyIndex - 1), htmlPane,
            null, false, true);
      }
      else
         CommonUtils.showMainError(decodeText(""));
   }

   public void showFindDialog()
   {
      // The dialog is built once and reused, so its field and check boxes keep their last values
      // between uses.
      if (findDialog == null)
      {
         findDialog = new JDialog(this, decodeText(""));
         FormPanel bag = new FormPanel();
         findDialog.getContentPane().add(bag, decodeText(""));
         bag.addTextLabel(decodeText(""), 1,
            -1, 1E-8, 1E-8, 0,
            2);

         findField = new JTextField(20);
         bag.addComponent(findField, 0,
            -1, 1E-4, 1E-8, 1,
            0);

         caseCheck = new JCheckBox(decodeText(""));
         bag.constraints.insets.bottom = 0;
         bag.addComponent(caseCheck, 0,
            -1, 1E-4, 1E-8, 1,
            0);

         wrapCheck = new JCheckBox(decodeText(""));
         bag.addComponent(wrapCheck, 0,
            -1, 1E-4, 1E-8, 1,
            0);

         bag.addComponent(new JPanel(false), 0,
            1, 1E-4, 1E-4, 3,
            0);
         bag.constraints.weighty = 0.0;
         bag.addButtonBar(decodeText(""), 0, 1.0,
            new FindListener(this));
         bag.release();
         findDialog.pack();
         findDialog.setLocationRelativeTo(this);
      }
      findDialog.setVisible(true);
   }

   /**
    * Walks every A element and returns the start offset of the first one whose NAME attribute
    * equals anchor, or -1 when none does.
    */
   public static int findAnchorOffset(HTMLDocument doc, String anchor)
   {
      HTMLDocument.Iterator it = doc.getIterator(HTML.Tag.A);
      while (it.isValid())
      {
         String val = (String)it.getAttributes().getAttribute(HTML.Attribute.NAME);
         if (val != null && val.equals(anchor))
            return it.getStartOffset();
         it.next();
      }
      return -1;
   }

   private void showFileDialog()
   {
      // Created on first use and then reused, so it keeps its filter and listener.
      if (fileDialog == null)
      {
         fileDialog = new FileDialog(0, this, decodeText(""), 0);
         SuffixFileFilter filter = new SuffixFileFilter(decodeText(""));
         fileDialog.addChoosableFileFilter(filter);
         fileDialog.setFileFilter(filter);
         fileDialog.setParentFrame(this);
         fileDialog.addActionListener(new OpenFileListener(this));
      }
      fileDialog.setDialogVisible(true);
   }

   public boolean openUrl(URL url)
   {
      // A null URL counts as success with nothing to open.
      if (url == null)
         return true;
      return loadPage(url, htmlPane, null, true, false);
   }

   /**
    * Returns true when the page is shown, and false for a null URL or a failed load.
    */
   private boolean loadPage(URL url, JEditorPane pane,
      String[] highlights, boolean addToHistory, boolean ignoreSame)
   {
      if (url == null)
         return false;

      String ref = url.getRef();
      try
      {
         // Set first, so clearHighlights below recolors with this call's words, or only clears
         // when highlights is null.
         highlightWords = highlights;

         URL oldUrl = pane.getPage();
         // A different file, or ignoreSame, reloads the document; the same file only clears
         // highlights and scrolls, either to the anchor or to the top.
         if (ignoreSame || oldUrl == null || !url.sameFile(oldUrl))
         {
            pane.setPage(url);
         }
         else
         {
            clearHighlights();
            if (ref != null && (pane instanceof HelpPane))
            {
               HelpPane hp = (HelpPane)pane;
               hp.scrollToAnchor(ref);
            }
            else
            {
               pane.scrollRectToVisible(scrollTarget);
            }
         }

         // The caret goes to the anchor's offset when the document holds a matching A NAME,
         // otherwise to 0; for example page.html#intro puts the caret at the start of the anchor
         // named intro.
         int offset = -1;
         if (ref != null)
         {
            Document doc = pane.getDocument();
            if (doc instanceof HTMLDocument)
            {
               HTMLDocument htmlDoc = (HTMLDocument)doc;
               offset = findAnchorOffset(htmlDoc, ref);
            }
         }

         if (offset >= 0)
            pane.setCaretPosition(offset);
         else
            pane.setCaretPosition(0);

         if (addToHistory)
         {
            // After going back, the new URL overwrites the slot at historyIndex and every forward
            // entry is dropped.
            if (historyIndex < history.size())
            {
               history.set(historyIndex, url);
               history.subList(historyIndex + 1, history.size()).clear();
            }
            else
            {
               history.add(url);
               // Example: with 20 entries and historyIndex 20 the add makes 21, the oldest is
               // removed and the index drops to 19, then the increment below brings it back to 20.
               if (historyIndex >= MAX_HISTORY)
               {
                  history.remove(0);
                  --historyIndex;
               }
            }
            historyIndex++;
         }

         if (pane == htmlPane && !restoring)
         {
            addressField.setText(url.toString());
            updateNavButtons();
         }
         return true;
      }
      catch (IOException exc)
      {
         // On failure the message is shown and the pane's current page is reloaded without
         // history; restoring keeps that retry from touching the address field and buttons.
         CommonUtils.showErrorMessage(this,
            new StringBuffer(decodeText("")).append(exc.getMessage()).toString());
         restoring = true;
         loadPage(pane.getPage(), pane, null, false, false);
         restoring = false;
         return false;
      }
   }

   private void updateNavButtons()
   {
      // Back needs an entry before the current one (index above 1); forward needs entries past the
      // index.
      backButton.setEnabled(historyIndex > 1);
      forwardButton.setEnabled(historyIndex < history.size());
   }

   public int clearHighlights()
   {
      // Runs a whole-word, case-insensitive, forward pass that first whitens the entire document;
      // with no highlight words it only clears, otherwise it recolors them.
      return highlightMatches(true, false, false, true);
   }

   // Colors all occurrences of the highlight words, or only finds the next one
   // from the caret; returns the offset of the first match after the caret
   // (or the first match at all), -1 if none.
   public int highlightMatches(boolean fWholeWord, boolean fCaseSensitive, boolean fGoBackwards, boolean fHighlight)
   {
      lastSearch = null;
      Document doc = htmlPane.getDocument();
      if (!(doc instanceof DefaultStyledDocument))
         return -1;
      int docLen = doc.getLength();
      String patterns;

      SimpleAttributeSet sas = new SimpleAttributeSet();
      // Only the coloring mode resets all backgrounds; the find mode leaves existing colors alone.
      if (fHighlight)
      {
         StyleConstants.setBackground(sas, Color.white);
         ((DefaultStyledDocument)doc).setCharacterAttributes(0, docLen, sas, false);
      }

      if (highlightWords == null || highlightWords.length == 0)
         return -1;
      int caretPos = htmlPane.getCaretPosition();
      int firstOccur = -1, firstAfter = -1;
      try
      {
         patterns = doc.getText(0, docLen);
      }
      catch (BadLocationException exc)
      {
         return -1;
      }
      // Case-insensitive matching lowercases the document text; the words are used as given.
      if (!fCaseSensitive)
         patterns = patterns.toLowerCase();
      for (int i = 0; i < highlightWords.length; i++)
      {
         StyleConstants.setBackground(sas, highlightColors[i % highlightColors.length]);
         String word = highlightWords[i];
         boolean fOpenEnded = false;
         if (fWholeWord && word.endsWith(""))
         {
            fOpenEnded = true;
            word = word.substring(0, word.length() - 1);
         }
         int len = word.length();
         int start;
         int foundPos;
         boolean fWrapped = false;
         // Coloring scans the whole text from one end, while finding starts at the caret; going
         // backward, the start is len + 1 before the caret, so a match ending exactly at the caret
         // is not found again.
         if (!fGoBackwards)
            start = fHighlight ? 0 : caretPos;
         else
            start = fHighlight ? (docLen - 1) : (caretPos - len - 1);
         while (true)
         {
            if (!fGoBackwards)
            {
               if (start >= docLen || (foundPos = patterns.indexOf(word, start)) < 0)
               {
                  // Finding wraps once to the other end; a second miss, or any miss while
                  // coloring, ends the scan for this word.
                  if (!fHighlight && !fWrapped)
                  {
                     // wrap around once and search again from the top
                     start = 0;
                     fWrapped = true;
                     continue;
                  }
                  else
                     break;
               }
            }
            else
            {
               if (start < 0 || (foundPos = patterns.lastIndexOf(word, start)) < 0)
               {
                  if (!fHighlight && !fWrapped)
                  {
                     // wrap around once and search again from the end
                     start = docLen + 1 - len;
                     fWrapped = true;
                     continue;
                  }
                  else
                     break;
               }
            }
            // A match preceded by a letter, digit or one of + - / _ . is not a whole word, and the
            // scan resumes len characters further in the search direction.
            if (fWholeWord && foundPos > 0)
            {
               char c = patterns.charAt(foundPos - 1);
               if ((Character.isLetterOrDigit(c)) ||
                   (c == '+') || (c == '-') || (c == '/') || (c == '_') || (c == '.'))
               {
                  start = foundPos + (fGoBackwards ? -len : len);
                  continue;
               }
            }
            // The trailing check allows a following period, so "set" matches in "set." but not in
            // "sets" or "set_x".
            if (fWholeWord && !fOpenEnded && (foundPos + len < docLen))
            {
               char c = patterns.charAt(foundPos + len);
               if ((Character.isLetterOrDigit(c)) ||
                   (c == '+') || (c == '-') || (c == '/') || (c == '_'))
               {
                  start = foundPos + (fGoBackwards ? -len : len);
                  continue;
               }
            }
            // firstAfter records the first match beyond the caret and firstOccur the first match
            // found at all; finding stops at its first accepted match.
            if (foundPos > caretPos && firstAfter == -1)
               firstAfter = foundPos;
            if (firstOccur == -1)
               firstOccur = foundPos;
            if (!fHighlight)
               break;
            ((DefaultStyledDocument)doc).setCharacterAttributes(
               foundPos, len, sas, false);
            start = foundPos + (fGoBackwards ? -len : len);
         }
      }
      // With no match past the caret, the first match found is returned; for example, in a forward
      // pass with the caret at 500 and matches only at 40 and 90, the result is 40.
      if (firstAfter == -1)
         firstAfter = firstOccur;
      return firstAfter;
   }

   /**
    * Static bridges give other classes in the package access to loadPage and to this frame's
    * private fields.
    */
   static boolean loadInto(HelpFrame frame, URL url, JEditorPane pane,
      String[] highlights, boolean addToHistory, boolean ignoreSame)
   {
      return frame.loadPage(url, pane, highlights, addToHistory, ignoreSame);
   }

   static ArrayList getHistory(HelpFrame frame) { return frame.history; }

   static int getHistoryIndex(HelpFrame frame) { return frame.historyIndex; }

   static void setHistoryIndex(HelpFrame frame, int index) { frame.historyIndex = index; }

   static HelpPane getHtmlPane(HelpFrame frame) { return frame.htmlPane; }

   static URL getBaseUrl(HelpFrame frame) { return frame.baseUrl; }

   static JTextField getAddressField(HelpFrame frame) { return frame.addressField; }

   static FileDialog getFileDialog(HelpFrame frame) { return frame.fileDialog; }

   static JDialog getFindDialog(HelpFrame frame) { return frame.findDialog; }

   static JTextField getFindField(HelpFrame frame) { return frame.findField; }

   static JCheckBox getCaseCheck(HelpFrame frame) { return frame.caseCheck; }

   static JCheckBox getWrapCheck(HelpFrame frame) { return frame.wrapCheck; }

   static String getLastSearch(HelpFrame frame) { return frame.lastSearch; }

   static void setLastSearch(HelpFrame frame, String search) { frame.lastSearch = search; }

   static void setHighlightWords(HelpFrame frame, String[] words) { frame.highlightWords = words; }

   static boolean isNavigating() { return navigating; }

   static void setNavigating(boolean flag) { navigating = flag; }

   static URL getHomeUrl() { return homeUrl; }

   private static String decodeText(String message)
   {
      // Each character is XORed with one of five fixed values picked by its index modulo 5.
      char[] buffer = message.toCharArray();
      int length = buffer.length;
      for (int i = 0; i < length; i++)
      {
         switch (i % 5)
         {
            case 0:
               buffer[i] ^= 76;
               break;
            case 1:
               buffer[i] ^= 26;
               break;
            case 2:
               buffer[i] ^= 115;
               break;
            case 3:
               buffer[i] ^= 76;
               break;
            default:
               buffer[i] ^= 78;
         }
      }
      return new String(buffer);
   }
}
