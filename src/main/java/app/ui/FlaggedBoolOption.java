package app.ui;

/**
 * Option of type 'B' that holds a BooleanFlag; passing dis as true starts it disabled.
 */
class FlaggedBoolOption extends FlaggedOption {
    public FlaggedBoolOption(String n, boolean dval, char shortForm) {
        this(n, dval, shortForm, false);
    }

    public FlaggedBoolOption(String n, boolean dval, char shortForm, boolean dis) {
        super('B', n, shortForm, 0, new BooleanFlag(dval));
        this.enabled = !dis;
    }
}
