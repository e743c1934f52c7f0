/*
 * A tree node that holds no value and always has an empty label.
 */
package app.debug.session;

class EmptyNode extends ValueNode
{

    EmptyNode(JdiDebugSession jdidebugsession)
    {
        super(jdidebugsession);
        owner = jdidebugsession;
    }

    public String toString()
    {
        return "";
    }

    private final JdiDebugSession owner;
}
