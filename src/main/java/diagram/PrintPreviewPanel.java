/*
 * Abstract print preview: a scrolled PagePreviewPanel, a toolbar with previous/next buttons, zoom
 * and page-count combos and a page label, and a bottom bar with two closing buttons. Every control
 * reports to actionPerformed, which changes the page-window fields (pagesWide, pagesHigh,
 * pageIndex) or scaleMode and then calls updateView. The preview panel is given this panel so it
 * can read that state. Subclasses supply close to hide the container.
 */
package diagram;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 *
 * Print preview panel with page navigation and scaling controls.
 */
public abstract class PrintPreviewPanel extends JPanel implements ActionListener {
  /**
   * The Printable, PageFormat and PageMetrics are stored before the PagePreviewPanel is built with
   * this. Passing false turns off double buffering.
   */
  public PrintPreviewPanel(Printable printable, PageFormat pageFormat, PageMetrics metrics) {
    super(false);
    this.printable = printable;
    this.pageFormat = pageFormat;
    this.metrics = metrics;

    setLayout(new BorderLayout());
    scrollPane = new JScrollPane(pageView = new PagePreviewPanel(this));
    scrollPane.setBorder(BorderFactory.createLoweredBevelBorder());
    scrollPane.setViewportBorder(BorderFactory.createLineBorder(Color.black));
    add(scrollPane, decodeText(""));

    JPanel toolPanel = new JPanel(false);
    ((FlowLayout)toolPanel.getLayout()).setAlignment(FlowLayout.LEFT);
    ((FlowLayout)toolPanel.getLayout()).setHgap(0);
    ((FlowLayout)toolPanel.getLayout()).setVgap(0);
    prevButton = new JButton(decodeText(""));
    prevButton.setToolTipText(decodeText(""));
    prevButton.addActionListener(this);
    // Both navigation buttons start disabled; updateView decides later whether they are enabled.
    prevButton.setEnabled(false);
    toolPanel.add(prevButton);
    nextButton = new JButton(decodeText(""));
    nextButton.setToolTipText(decodeText(""));
    nextButton.addActionListener(this);
    nextButton.setEnabled(false);
    toolPanel.add(nextButton);
    zoomCombo = new JComboBox();
    zoomCombo.addItem(decodeText(""));
    zoomCombo.addActionListener(this);
    toolPanel.add(zoomCombo);

    // The page-count combo is local; it is reached only through the action events it sends here.
    JComboBox pagesCombo = new JComboBox();
    pagesCombo.addItem(decodeText(""));
    pagesCombo.addItem(decodeText(""));
    pagesCombo.addItem(decodeText(""));
    pagesCombo.addItem(decodeText(""));
    pagesCombo.addActionListener(this);
    toolPanel.add(pagesCombo);
    pageLabel = new JLabel();
    toolPanel.add(pageLabel);

    add(toolPanel, decodeText(""));

    JPanel controlPanel = new JPanel(false);
    controlPanel.setLayout(new BorderLayout());
    controlPanel.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));

    AbstractButton okButton = new JButton(decodeText(""));
    okButton.addActionListener(this);
    controlPanel.add(okButton, decodeText(""));
    AbstractButton cancelButton = new JButton(decodeText(""));
    cancelButton.addActionListener(this);
    controlPanel.add(cancelButton, decodeText(""));
    add(controlPanel, decodeText(""));
  }
  /**
   * For combos the command is the selected item; for buttons it is the action command, which by
   * default is the button text.
   */
  public void actionPerformed(ActionEvent evt) {
    String command = "";
    if (evt.getSource() instanceof JComboBox) {
      command = (String)((JComboBox)evt.getSource()).getSelectedItem();
    }
    else {
      command = evt.getActionCommand();
    }
    if (command.equals(decodeText(""))) {
      // Shows a single page per view and resizes.
      pagesWide = 1;
      pagesHigh = 1;
      updateView(true);
    }
    else if (command.equals(decodeText(""))) {
      // Two-page view: pageIndex is pulled back so two pages fit, e.g. 3 pages in total at index 2
      // gives index 1.
      if ((pageIndex + 2) > (totalWide * totalHigh))
        pageIndex = totalWide * totalHigh - 2;
      pagesWide = 2;
      pagesHigh = 1;
      updateView(true);
    }
    else if (command.equals(decodeText(""))) {
      // Shows the whole page grid at once, starting from the first page.
      pageIndex = 0;
      pagesWide = totalWide;
      pagesHigh = totalHigh;
      updateView(true);
    }
    else if (command.equals(decodeText(""))) {
      // Stepping by one page keeps the size, so no rescale is needed. Range is kept only through
      // the button enabling in updateView.
      pageIndex += 1;
      updateView(false);
    }
    else if (command.equals(decodeText(""))) {
      pageIndex -= 1;
      updateView(false);
    }
    else if (command.equals(decodeText(""))) {
      scaleMode = SCALE_DEFAULT;
      updateView(true);
    }
    else if (command.equals(decodeText(""))) {
      scaleMode = SCALE_PAGE;
      updateView(true);
    }
    else if (command.equals(decodeText(""))) {
      scaleMode = SCALE_100DPI;
      updateView(true);
    }
    else if (command.equals(decodeText(""))) {
      scaleMode = SCALE_PAPER;
      updateView(true);
    }
    else if (command.equals(decodeText(""))) {
      // Only this closing branch sets dismissed, so isDismissed can tell the two closing buttons
      // apart.
      dismissed = true;
      close();
    }
    else if (command.equals(decodeText(""))) {
      close();
    }

  }
  /**
   * 关闭方法，集成类可以实现为frame或者dialog的close方法
   */
  public abstract void close();
  public boolean isDismissed() {
    return dismissed;
  }
  /**
   * On rescale, the preferred size is each page's size plus the leading inset, times the pages
   * shown, plus the trailing inset, rounded by adding 0.5. PageFormat sizes are in points, and
   * width and height are swapped for landscape. For example, in page mode a 612-point width with
   * 1-pixel insets and 2 pages gives (612+1)*2+1 = 1227. The 100-DPI mode scales points by 100/72,
   * so 612 becomes 850. Paper mode scales by the metrics size / 72. The default mode uses 100
   * pixels per page.
   */
  protected void updateView(boolean rescale) {
    if (rescale) {
      double pageWidth = pageFormat.getWidth();
      double pageHeight = pageFormat.getHeight();
      if(metrics.isLandscape()) {
      	double w = pageHeight;
      	pageHeight = pageWidth;
      	pageWidth = w;
      }
      Insets pageInsets = pageView.getInsets();
      if(scaleMode == SCALE_PAGE) {
        int w = (int)((pageWidth + pageInsets.left) * pagesWide + pageInsets.right + 0.5);
        int h = (int)((pageHeight + pageInsets.top) * pagesHigh + pageInsets.bottom + 0.5);
        pageView.setPreferredSize(new Dimension(w, h));
      }
      else if(scaleMode == SCALE_100DPI) {
        int w = (int)((pageWidth * 100 / 72 + pageInsets.left) * pagesWide + pageInsets.right + 0.5);
        int h = (int)((pageHeight * 100 / 72 + pageInsets.top) * pagesHigh + pageInsets.bottom + 0.5);
        pageView.setPreferredSize(new Dimension(w, h));
      }
      else if(scaleMode == SCALE_PAPER) {
        int w = (int)((pageWidth * metrics.getWidth() / 72 + pageInsets.left) * pagesWide + pageInsets.right + 0.5);
        int h = (int)((pageHeight * metrics.getHeight() / 72 + pageInsets.top) * pagesHigh + pageInsets.bottom + 0.5);
        pageView.setPreferredSize(new Dimension(w, h));
      }
      else
        pageView.setPreferredSize(new Dimension(100 * pagesWide, 100 * pagesHigh));
    }
    // Previous is enabled only past the first page and when not every page is shown. Next is
    // enabled when pages remain after the window: with a 2x2 grid and a 2x1 window at index 0, 0+2
    // < 4.
    prevButton.setEnabled(pageIndex > 0 && (pagesWide < totalWide || pagesHigh < totalHigh));
    nextButton.setEnabled((pageIndex + pagesWide * pagesHigh) < (totalWide * totalHigh) &&
      (pagesWide < totalWide || pagesHigh < totalHigh));
    // The label is cleared when all pages are shown; otherwise it shows a two-page range or a
    // single page, with the total.
    if ((pagesWide * pagesHigh) == (totalHigh * totalWide))
      pageLabel.setText("");
    else if ((pagesWide * pagesHigh) == 2)
      pageLabel.setText(new StringBuffer(decodeText("")).append(pageIndex + 1).append(decodeText("")).append(pageIndex + 2).append(decodeText("")).append((totalWide * totalHigh)).toString());
    else
      pageLabel.setText(new StringBuffer(decodeText("")).append((pageIndex + 1)).append(decodeText("")).append((totalWide * totalHigh)).toString());
    // revalidate is needed only when the preferred size changed; a plain page step just repaints.
    if (rescale) {
      pageView.revalidate();
      pageView.repaint();
    }
    else
      pageView.repaint();
  }
  protected Printable printable;
  protected PageFormat pageFormat;
  protected PageMetrics metrics;
  protected JScrollPane scrollPane;
  protected PagePreviewPanel pageView;
  protected JButton prevButton;
  protected JButton nextButton;
  protected JComboBox zoomCombo;
  protected JLabel pageLabel;
  /**
   * Size of the page window currently shown, in pages across and down.
   */
  protected int pagesWide = 1;
  protected int pagesHigh = 1;
  /**
   * Size of the whole page grid; the paging checks compare the window against it.
   */
  protected int totalWide = 1;
  protected int totalHigh = 1;
  protected int pageIndex = 0;
  /**
   * Scale modes chosen by the zoom combo and used by updateView to size the preview.
   */
  protected static final int SCALE_DEFAULT = 0;
  protected static final int SCALE_PAGE = 1;
  protected static final int SCALE_100DPI = 2;
  protected static final int SCALE_PAPER = 3;
  protected int scaleMode = SCALE_DEFAULT;
  protected boolean dismissed = false;

/**
 * Returns a copy of the input with each character XORed against one of five fixed characters,
 * chosen by its index mod 5.
 */
private static String decodeText(String code) {
    char[] chars = code.toCharArray();
    int i, lim;

    for( i = 0, lim = chars.length; i < lim; i++ ) {
       switch( i % 5 ) {
          case 0 :
             chars[i] = (char)(chars[i] ^ '6');
             continue;
          case 1 :
             chars[i] = (char)(chars[i] ^ '\u0010');
             continue;
          case 2 :
             chars[i] = (char)(chars[i] ^ 'Y');
             continue;
          case 3 :
             chars[i] = (char)(chars[i] ^ '\b');
             continue;
          default :
             chars[i] = (char)(chars[i] ^ 'L');
       }
    }

    return new String(chars);
}}
