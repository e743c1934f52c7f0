/*
 * A label that shows one of four texts for an integer state 0 to 3 through the EditableValue
 * getter and setter, with editability mapped to the enabled state.
 */
package app.ui;

import javax.swing.JLabel;

class StatusLabel extends JLabel implements EditableValue {
    protected int state;

    public StatusLabel() {
        setText(decodeString(""));
    }

    /**
     * Returns the stored state, not the text, so any integer given to setValue2 reads back
     * unchanged.
     */
    public Object getValue2() {
        return new Integer(this.state);
    }

    public void setEditable(boolean editable) {
        setEnabled(editable);
    }

    /**
     * The argument must be a non-null Integer; a state outside 0 to 3 keeps the previous text but
     * is still stored.
     */
    public void setValue2(Object object) {
        int status = ((Integer) object).intValue();
        if (status == 0) {
            setText(decodeString(""));
        } else if (status == 1) {
            setText(decodeString(""));
        } else if (status == 2) {
            setText(decodeString(""));
        } else if (status == 3) {
            setText(decodeString(""));
        }
        this.state = status;
    }

    /**
     * Same position-keyed XOR as FileDialog's helper, with its own five keys.
     */
    private static String decodeString(String encoded) {
        char[] chars = encoded.toCharArray();
        int len = chars.length;
        for (int i = 0; i < len; i += 1) {
            chars[i] ^= (char) ((i % 5 != 0) ? ((i % 5 != 1) ? ((i % 5 != 2) ? ((i % 5 != 3) ? 35 : 7) : 88) : 2) : 102);
        }
        return new String(chars);
    }
}
