/*
 * Common contract for components whose value can be read and set as an Object and whose editing
 * can be switched on or off.
 */
package app.ui;

public interface EditableValue {
    void setValue2(Object obj);

    Object getValue2();

    void setEditable(boolean state);
}
