/*
 * Builds forms on a GridBagLayout, with one GridBagConstraints shared by all add methods. Each
 * method overwrites some constraint fields, registers the new component with them and adds it.
 * Fields a method leaves alone carry over to the next component, so call order shapes the layout.
 * A gridwidth of REMAINDER ends a grid row. release drops the layout and constraints, after which
 * no add method can be used.
 */
package app.ui.layout;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class FormPanel extends JPanel {
    /**
     * Inset size in pixels around each cell; ButtonRowLayout also reads it to space its buttons.
     */
    public int gap = 8;
    public GridBagLayout layout = new GridBagLayout();
    public GridBagConstraints constraints = new GridBagConstraints();

    public FormPanel() {
        setLayout(layout);

        // These are the defaults every later component inherits until a method changes them: gap
        // on all sides, no fill, no padding and a weight of 1.0 each way.
        constraints.insets = new Insets(gap, gap, gap, gap);
        constraints.fill = GridBagConstraints.NONE;
        constraints.ipady = constraints.ipadx = 0;
        constraints.weighty = constraints.weightx = 1.0;
    }

    public JButton addButton(String label, int nrRows, int position, double xResize, double yResize, int horzJustification,
            int spanType) {
        return (JButton) addComponent(new JButton(label), nrRows, position, xResize, yResize, horzJustification, spanType);
    }

    public JButton addButtonWithListener(String label, int nrRows, int position, double xResize, double yResize, int horzJustification,
            int spanType, ActionListener listener) {
        JButton b = (JButton) addComponent(new JButton(label), nrRows, position, xResize, yResize, horzJustification, spanType);

        b.addActionListener(listener);
        return b;
    }

    /**
     * buttonNames is split on '~', one button per piece. "OK~Cancel" gives two buttons, a trailing
     * '~' adds none, and "A~~B" adds an unlabeled middle button.
     */
    public ButtonRowLayout addButtonRow(String buttonNames, int nrColumns, double spaceFactor, ActionListener listener) {
        int nextSep, lastSep, i;
        String name;
        ButtonRowLayout row = new ButtonRowLayout(this, gap);
        JButton b;

        lastSep = i = 0;

        while (i < buttonNames.length()) {
            nextSep = buttonNames.indexOf('~', lastSep);

            if (nextSep == -1) {
                nextSep = buttonNames.length();
            }
            name = buttonNames.substring(lastSep, nextSep);
            b = new JButton(name);

            row.add(b);
            if (listener != null) {
                b.addActionListener(listener);
            }
            lastSep = i = nextSep + 1;
        }
        // The row's top inset is gap times spaceFactor, for example 8 * 2.0 = 16. It is restored
        // to gap afterwards, while fill HORIZONTAL and this gridwidth stay set.
        constraints.insets.top = (int) ((double) gap * spaceFactor);
        constraints.insets.left = gap;
        constraints.fill = GridBagConstraints.HORIZONTAL;

        if (nrColumns == 0) {
            constraints.gridwidth = GridBagConstraints.REMAINDER;
        } else {
            constraints.gridwidth = nrColumns;
        }
        layout.setConstraints(row, constraints);

        add(row);

        constraints.insets.top = gap;

        return row;
    }

    public ButtonRowLayout addButtonRow(String buttonNames, int nrColumns, ActionListener listener) {
        return addButtonRow(buttonNames, nrColumns, 2.0, listener);
    }

    public JLabel addCenteredLabel(String name, int nrColumns) {
        return addLabelRow(name, nrColumns, true);
    }

    public JCheckBox addCheckBox(String name, ButtonGroup group, boolean state, int nrRows, int position, double xResize, double yResize,
            int horzJustification, int spanType) {
        JCheckBox btn = new JCheckBox(name, state);

        if (group != null) {
            group.add(btn);
        }
        return (JCheckBox) addComponent(btn, nrRows, position, xResize, yResize, horzJustification, spanType);
    }

    public JCheckBox addCheckBoxWithListener(String name, ButtonGroup group, boolean state, int nrRows, int position, double xResize,
            double yResize, int horzJustification, int spanType, ItemListener listener) {
        JCheckBox btn = new JCheckBox(name, state);

        if (group != null) {
            group.add(btn);
        }
        btn.addItemListener(listener);
        return (JCheckBox) addComponent(btn, nrRows, position, xResize, yResize, horzJustification, spanType);
    }

    public JComponent addComponent(JComponent comp, int nrRows, int position, double xResize, double yResize, int horzJustification,
            int spanType) {
        constraints.insets.left = constraints.insets.right = gap;

        // spanType 1 drops the left inset, 2 drops the right, and 3 drops both; other values keep
        // gap on both sides.
        if ((spanType == 1) || (spanType == 3)) {
            constraints.insets.left = 0;
        }
        if ((spanType == 2) || (spanType == 3)) {
            constraints.insets.right = 0;
        }
        // A negative position anchors WEST, zero anchors CENTER, and a positive value anchors
        // EAST.
        if (position < 0) {
            constraints.anchor = GridBagConstraints.WEST;
        } else {
            if (position == 0) {
                constraints.anchor = GridBagConstraints.CENTER;
            } else {
                constraints.anchor = GridBagConstraints.EAST;
            }
        }
        // nrRows is used as the column span, and 0 means the component ends its row.
        if (nrRows == 0) {
            constraints.gridwidth = GridBagConstraints.REMAINDER;
        } else {
            constraints.gridwidth = nrRows;
        }
        constraints.weightx = xResize;
        constraints.weighty = yResize;

        // horzJustification 0 gives fill NONE, 1 gives HORIZONTAL, 2 gives VERTICAL, and anything
        // else gives BOTH.
        if (horzJustification == 0) {
            constraints.fill = GridBagConstraints.NONE;
        } else {
            if (horzJustification == 1) {
                constraints.fill = GridBagConstraints.HORIZONTAL;
            } else {
                if (horzJustification == 2) {
                    constraints.fill = GridBagConstraints.VERTICAL;
                } else {
                    constraints.fill = GridBagConstraints.BOTH;
                }
            }
        }
        layout.setConstraints(comp, constraints);
        add(comp);

        // After a row-ending component, the next row starts with no top inset and a bottom inset
        // of gap.
        if (nrRows == 0) {
            constraints.insets.top = 0;
            constraints.insets.bottom = gap;
        }
        return comp;
    }

    public JLabel addLabelCell(String name, int nrRows, int position, double xResize, double yResize, int horzJustification, int spanType) {
        return (JLabel) addComponent(new JLabel(name), nrRows, position, xResize, yResize, horzJustification, spanType);
    }

    public JTextField addLabeledTextField(String labelName, int nrCols) {
        // The GridBagConstraints constants are passed as plain ints: NONE (0) means no fill, and
        // HORIZONTAL (2) acts as spanType 2, which drops the right inset. The label spans one
        // column and is anchored EAST. The field then ends the row, centred and filling
        // horizontally, with its left inset dropped.
        addLabelCell(labelName, 1, 1, 0.0, 0.0, GridBagConstraints.NONE, GridBagConstraints.HORIZONTAL);
        return addTextFieldWithText("", nrCols, 0, 0, 1.0, 0.0, 1, 1);
    }

    public JLabel addLabel(String name, int nrColumns) {
        return addLabelRow(name, nrColumns, false);
    }

    /**
     * A nrColumns of 0 ends the row with no bottom inset; otherwise the label takes no horizontal
     * weight.
     */
    private JLabel addLabelRow(String name, int nrColumns, boolean centered) {
        if (nrColumns == 0) {
            constraints.gridwidth = GridBagConstraints.REMAINDER;
            constraints.insets.bottom = 0;
        } else {
            constraints.gridwidth = nrColumns;
            constraints.weightx = 0.0;
        }
        if (centered) {
            constraints.anchor = GridBagConstraints.CENTER;
        } else {
            constraints.anchor = GridBagConstraints.WEST;
        }
        constraints.insets.top = gap;
        constraints.insets.left = gap;
        constraints.insets.right = gap;

        JLabel lbl = new JLabel(name);

        layout.setConstraints(lbl, constraints);
        add(lbl);

        if (nrColumns == 0) {
            constraints.insets.top = 0;
        }
        // Restores a span of 1, a bottom inset of gap and weightx 1.0 so that later components do
        // not inherit the label's settings.
        constraints.gridwidth = 1;
        constraints.insets.bottom = gap;
        constraints.weightx = 1.0;
        return lbl;
    }

    public JTextField addTextField(int nrCols, int nrRows, int position, double xResize, double yResize, int horzJustification,
            int spanType) {
        return (JTextField) addComponent(new JTextField("", nrCols), nrRows, position, xResize, yResize, horzJustification, spanType);
    }

    public JTextField addTextFieldWithText(String label, int nrCols, int nrRows, int position, double xResize, double yResize,
            int horzJustification, int spanType) {
        return (JTextField) addComponent(new JTextField(label, nrCols), nrRows, position, xResize, yResize, horzJustification, spanType);
    }

    /**
     * Afterwards every add method dereferences these null fields, so call this only once the form
     * is built.
     */
    public void release() {
        this.constraints = null;
        this.layout = null;
    }
}
