/*
 * Zoom control: a value label above a row of ZoomButtons that share one ZoomButtonListener. The
 * listener changes the value through the static accessors and pushes it to the ValueModel. Model
 * changes come back through valueChanged, which only updates the label. Button clicks and setValue
 * need a model set first, which ValueModel.addListener does.
 */
package diagram;

import geometry.Formats;
import app.ui.layout.FormPanel;

import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

/**
 *
 * Panel with zoom buttons and a label showing the current zoom value.
 */
public class ZoomPanel
        extends FormPanel implements ValueListener {

    public ZoomPanel() {
        // With the listener's rules, the default factors halve the value (-2), set it to 1 (1001 -
        // 1000) and double it (2).
        this(new double[]{-2.0, 1001.0, 2.0},
                new String[]{
                    decodeText(""),
                    decodeText(""),
                    decodeText(""),});
    }

    /**
     * values and labels are parallel arrays; labels must be at least as long as values.
     */
    public ZoomPanel(double[] values, String[] labels) {
        super();

        constraints.insets.bottom = 0;
        constraints.insets.top = 0;

        label = addLabel(decodeText(""), 0);

        FormPanel formPanel = new FormPanel();
        formPanel.gap = 0;
        formPanel.constraints.insets.bottom = 0;
        formPanel.constraints.insets.top = 0;

        ActionListener actionListener = new ZoomButtonListener(this);

        for (int i = 0; i < values.length; i++) {
            AbstractButton button = new ZoomButton(labels[i], values[i]);
            button.setMargin(ZoomPanel.buttonMargin);
            formPanel.addComponent(button,
                    (i == values.length - 1) ? 0 : 1,
                    -1,
                    1.0, 1.0,
                    0, 0);

            button.addActionListener(actionListener);
        }

        formPanel.release();
        addComponent(formPanel, 0,
                0,
                1.0, 1.0,
                0, 0);

        release();
    }
    private ValueModel model = null;
    private JLabel label;
    private double value;
    /**
     * The margin is static, so every zoom panel uses the same Insets object.
     */
    private static Insets buttonMargin = new Insets(2, 2, 2, 2);

    /**
     * These static accessors give ZoomButtonListener access to the private state.
     */
    static double readValue(ZoomPanel argc) {
        return argc.value;
    }

    static void writeValue(ZoomPanel argc, double newValue) {
        argc.value = newValue;
    }

    static ValueModel getModel(ZoomPanel argc) {
        return argc.model;
    }

    static JLabel getLabel(ZoomPanel argc) {
        return argc.label;
    }

    public void setModel(ValueModel argument) {
        model = argument;
    }

    public double getValue() {
        return value;
    }

    /**
     * Called by the model; this updates the label only and does not write back, which avoids a
     * loop.
     */
    public void valueChanged(double argument) {
        value = argument;
        label.setText(new StringBuffer(decodeText("")).append(Formats.truncateDecimals(value, 6)).toString());
    }

    /**
     * Sets the value, propagates it to the model and updates the label.
     *
     * @param argument
     */
    public void setValue(double argument) {
        // The model gets this panel as the caller, so it does not call valueChanged back here.
        value = argument;
        model.setValue(value, this);
        label.setText(new StringBuffer(decodeText("")).append(Formats.truncateDecimals(value, 6)).toString());
    }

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
             chars[i] = (char)(chars[i] ^ 'r');
             continue;
          case 1 :
             chars[i] = (char)(chars[i] ^ 'x');
             continue;
          case 2 :
             chars[i] = (char)(chars[i] ^ '\u0011');
             continue;
          case 3 :
             chars[i] = (char)(chars[i] ^ '\u0018');
             continue;
          default :
             chars[i] = (char)(chars[i] ^ 'p');
       }
    }
    
    return new String(chars);
}
}
