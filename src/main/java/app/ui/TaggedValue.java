/*
 * Plain holder with public fields for a name, a data object, two chars and a count, all filled by
 * the constructor.
 */
package app.ui;

class TaggedValue {
    public TaggedValue(char keyVal, String name, char altVal, int length, Object data) {
        code = keyVal;
        this.name = name;
        mark = altVal;
        count = length;
        this.data = data;
    }

    public String name;
    public Object data;
    public char mark;
    public char code;
    public int count;
}
