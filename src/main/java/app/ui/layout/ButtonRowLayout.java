/*
 * Lays out a row of buttons side by side, acting as its own layout manager, and gives every
 * component the width of the widest JButton. The minimum width is that width times the component
 * count. layoutContainer spreads any width beyond that evenly into the gaps between components,
 * while preferredLayoutSize adds the owner's gap between them instead.
 */
package app.ui.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JButton;
import javax.swing.JPanel;

/*
 * A panel that lays out its row of buttons so that every button has a
 * common width.
 */
class ButtonRowLayout extends JPanel implements LayoutManager {
    private int spacing;
    private final FormPanel owner;

    public ButtonRowLayout(FormPanel owner, int spacing) {
        this.owner = owner;
        this.spacing = spacing;
        setLayout(this);
    }

    /**
     * Nothing is tracked per component; each layout pass reads the parent's components afresh.
     */
    public synchronized void addLayoutComponent(String name, Component comp) {

    }

    @Override
    public synchronized void layoutContainer(Container parent) {
        Component[] myComps;
        Dimension parentSize;
        int unusedSpace;
        double loc, stride;
        int maxButtonWidth = maxButtonWidth();
        Dimension compSize;

        parentSize = minimumLayoutSize(parent);

        unusedSpace = parent.getSize().width - parentSize.width;
        myComps = parent.getComponents();

        // A single component is centred by offsetting it by half the spare width.
        if (myComps.length == 1) {
            myComps[0].setLocation(unusedSpace / 2, 0);
            compSize = myComps[0].getPreferredSize();
            compSize.width = maxButtonWidth;
            myComps[0].setSize(compSize);
        } else {
            // The spare width is divided as an int before it widens to double. Example: width 300
            // with three buttons of widest width 80 leaves 60, so a stride of 30 puts them at 0,
            // 110 and 220. A parent narrower than the minimum gives a negative stride, and the
            // buttons overlap.
            stride = unusedSpace / (myComps.length - 1);
            loc = 0;
            for (int i = 0; i < myComps.length; i++) {
                myComps[i].setLocation((int) loc, 0);
                compSize = myComps[i].getPreferredSize();
                compSize.width = maxButtonWidth;
                myComps[i].setSize(compSize);
                loc += compSize.width + stride;
            }
        }
    }

    public synchronized Dimension minimumLayoutSize(Container parent) {
        Component[] myComps;
        Dimension sum, size;
        int maxButtonWidth = maxButtonWidth();

        myComps = parent.getComponents();
        sum = new Dimension(0, 0);

        for (int i = 0; i < myComps.length; i++) {
            size = myComps[i].getPreferredSize();
            if (size.height > sum.height) {
                sum.height = size.height;
            }
            sum.width += maxButtonWidth;
        }
        return sum;
    }

    public synchronized Dimension preferredLayoutSize(Container parent) {
        Component[] myComps;
        Dimension sum, size;
        int maxButtonWidth = maxButtonWidth();

        myComps = parent.getComponents();
        sum = new Dimension(0, 0);

        for (int i = 0; i < myComps.length; i++) {
            size = myComps[i].getPreferredSize();
            if (size.height > sum.height) {
                sum.height = size.height;
            }
            sum.width += maxButtonWidth;
        }
        // Uses the owner's gap field, read afresh on each call.
        sum.width += (myComps.length - 1) * owner.gap;
        return sum;
    }

    public synchronized void removeLayoutComponent(Component comp) {
    }

    /**
     * Reads this panel's own components and counts only JButtons, though other components still
     * receive this width in layout.
     */
    private int maxButtonWidth() {
        Component[] myComps;
        Dimension size;
        int maxX = 0;

        myComps = getComponents();

        for (int i = 0; i < myComps.length; i++) {
            if (myComps[i] instanceof JButton) {
                size = myComps[i].getPreferredSize();
                if (size.width > maxX) {
                    maxX = size.width;
                }
            }
        }
        return maxX;
    }
}
