/*
 * Split pane that manages the top component's height on resize. setBounds sets that height before
 * the normal layout, and setDividerLocation records a location for the next resize to honor once.
 */
package app.ui;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

class ResizableSplitPane extends JSplitPane {
  private int savedDivider = -1;
  
  public ResizableSplitPane(int orient) {
    super(orient);
  }
  
  public void setBounds(int x, int y, int w, int h) {
    int diff = h - getHeight();
    JComponent c1 = (JComponent) getLeftComponent();
    Component c2 = getRightComponent();
    if (diff != 0 && getLeftComponent() != null && getRightComponent() != null) {
      int topHeight = 0;
      // First sizing while the pane height is still 0: the bottom keeps its preferred height and
      // the top takes the rest, e.g. h 500, bottom 120 and divider 5 give 375.
      if (getHeight() == 0 && (savedDivider >= 0 || c1.getHeight() == 0)) {
        topHeight = h - c2.getPreferredSize().height - getDividerSize();
        c1.setPreferredSize(new Dimension(0, topHeight));
      } else if (savedDivider >= 0) {
        // A recorded location is applied once, less 2, and then cleared.
        topHeight = savedDivider - 2;
        savedDivider = -1;
      } else topHeight = c1.getHeight() + diff;
      if (topHeight < 0) topHeight = 0;
      getLeftComponent().setSize(new Dimension(0, topHeight));
    }
    super.setBounds(x, y, w, h);
  }
  
  public void setDividerLocation(int location) {
    savedDivider = location;
    super.setDividerLocation(location);
  }
  
  public void updateUI() {
    if (MainWindow.getSavedState(MainWindow.getInstance()) != null
    && getLeftComponent() != null && isShowing())
    {
      int height = getHeight() - getDividerSize();
      int leftHeight = ((JComponent) getLeftComponent()).getHeight();
      super.updateUI();
      // ext is the old divider size minus the new one, handed to the top component so the bottom's
      // height survives the look-and-feel change.
      int ext = getHeight() - getDividerSize() - height;
      getLeftComponent().setSize(new Dimension(0, leftHeight + ext));
    } else super.updateUI();
  }
}
