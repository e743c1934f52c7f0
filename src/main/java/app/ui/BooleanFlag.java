/*
 * Holds one boolean flag that is read through an instance or a static getter and compared by
 * value.
 */
package app.ui;

class BooleanFlag {

    public BooleanFlag(char value) {
        // Any character except '0' counts as true, so '1', 'y' or ' ' all give true, and toString
        // then prints "1".
        this.value = value != '0';
    }

    public BooleanFlag(boolean value) {
        this.value = value;
    }

    static boolean getValueOf(BooleanFlag flag) {
        return flag.value;
    }

    public boolean getValue() {
        return value;
    }

    public boolean equals(Object obj) {
        return obj instanceof BooleanFlag && ((BooleanFlag) obj).value == value;
    }

    public String toString() {
        return value ? "1" : "0";
    }

    private boolean value;
}
