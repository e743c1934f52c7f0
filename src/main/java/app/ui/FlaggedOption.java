package app.ui;

/**
 * Tagged value with an enabled switch that stays true unless it is cleared.
 */
class FlaggedOption extends TaggedValue {
    public FlaggedOption(char type, String n, char shortForm, int range, Object obj) {
        super(type, n, shortForm, range, obj);
    }

    public boolean enabled = true;
}
