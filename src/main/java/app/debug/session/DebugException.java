/*
 * Checked exception that carries only a message string.
 */
package app.debug.session;

public class DebugException extends Exception
{

    public DebugException(String s)
    {
        super(s);
    }
}
