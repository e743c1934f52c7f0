/*
 * Holds one parse stack slot: a semantic value, a state and a position.
 */
package app.base;

public class ParseStackEntry {
    public int value;
    public int state;
    public int position;
}
