/*
 * Keeps an int for the program and a label that toString returns, which is the text a combo box
 * shows.
 */
package app.ui;

/**
 * An int value with the label a combo box shows for it.
 */
class ChoiceItem {
    public final int value;
    private final String label;

    public ChoiceItem(int value, String label) {
        this.value = value;
        this.label = label;
    }

    public String toString() {
        return label;
    }
}
