package app.ui;

/**
 * Option of type 'S' that holds a string with a range; passing dis as true starts it disabled.
 */
class FlaggedStringOption extends FlaggedOption {
    public FlaggedStringOption(String n, String dval, char shortForm, int range) {
        this(n, dval, shortForm, range, false);
    }

    public FlaggedStringOption(String n, String dval, char shortForm, int range, boolean dis) {
        super('S', n, shortForm, range, dval);
        this.enabled = !dis;
    }
}
