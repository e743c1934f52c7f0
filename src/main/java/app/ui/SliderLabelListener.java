/*
 * Copies the value of an EditableValue event source into a JLabel. In plain mode the value is
 * shown as it is. In decimal mode it is read as tenths and shown with one decimal place.
 */
package app.ui;

import javax.swing.JLabel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class SliderLabelListener implements ChangeListener {
    private final GameSettingsDialog owner;

    public SliderLabelListener(GameSettingsDialog owner, JLabel number) {
        this(owner, number, false);
    }

    public SliderLabelListener(GameSettingsDialog owner, JLabel number, boolean hasDecimal) {
        this.owner = owner;
        this.number = number;
        decimal = hasDecimal;
    }

    public void stateChanged(ChangeEvent e) {
        String s;
        // Decimal mode needs getValue2 to return an Integer, which is unboxed below.
        if (!decimal) {
            s = ((EditableValue) e.getSource()).getValue2().toString();
            number.setText(s);
        } else {
            // value is stored in tenths
            int base = (Integer) ((EditableValue) e.getSource()).getValue2();
            // Examples: 37 gives "3.7", and 120 gives "12.0". 5 gives ".5", because the whole part
            // is printed only when it is above 0.
            String dec = String.valueOf(base % 10);
            String non = String.valueOf(base / 10);
            s = new String();
            if (base / 10 > 0)
                s += non;
            s += ".";
            s += dec;
            number.setText(s);
        }
    }

    private JLabel number;
    private boolean decimal;
}
