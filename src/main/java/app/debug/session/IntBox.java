/*
 * A mutable int holder that starts at zero unless a value is given.
 */
package app.debug.session;

class IntBox
{

    public IntBox(int i)
    {
        super();
        value = 0;
        value = i;
    }

    public IntBox()
    {
        super();
        value = 0;
    }

    public int value;
}
