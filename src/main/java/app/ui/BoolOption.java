/*
 * Tagged value of type 'b' that holds a BooleanFlag with the given default.
 */
package app.ui;

class BoolOption extends TaggedValue {
    public BoolOption(String n, boolean dval, char shortForm) {
        super('b', n, shortForm, 0, new BooleanFlag(dval));
    }
}
