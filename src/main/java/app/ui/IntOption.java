package app.ui;

/**
 * Option of type 'i' that wraps the default int and keeps minimum and maximum bounds beside it.
 */
class IntOption extends TaggedValue {
    public IntOption(String n, int dval, int r0, int r1, char shortForm, int range) {
        super('i', n, shortForm, range, new Integer(dval));
        minimum = r0;
        maximum = r1;
    }

    public int minimum;
    public int maximum;
}
