package app.ui;

/**
 * Option of type 's' that holds the default string and a range.
 */
class StringOption extends TaggedValue {
    public StringOption(String n, String dval, char shortForm, int range) {
        super('s', n, shortForm, range, dval);
    }
}
