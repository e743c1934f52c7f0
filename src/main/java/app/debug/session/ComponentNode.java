/*
 * Abstract base for nodes that stand for a named slot, with getTarget returning the JDI mirror
 * behind it.
 */
package app.debug.session;

abstract class ComponentNode extends ValueNode
{

    ComponentNode(JdiDebugSession jdidebugsession)
    {
        super(jdidebugsession);
        owner = jdidebugsession;
    }

    public abstract Object getTarget();

    private final JdiDebugSession owner;
}
