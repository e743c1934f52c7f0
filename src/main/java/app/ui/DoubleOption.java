/*
 * Tagged value of type 'd' that wraps the default double, with a range argument.
 */
package app.ui;

class DoubleOption extends TaggedValue {
    public DoubleOption(String n, double dval, char shortForm, int range) {
        super('d', n, shortForm, range, new Double(dval));
    }
}
