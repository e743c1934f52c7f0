/*
 * A tree node for one local variable of a stack frame, pairing the JDI LocalVariable with its
 * value. It follows FieldNode: getTarget returns the variable, and getReferenceType resolves the
 * declared type only when that type is a reference type. toString joins the name, the value
 * description and the declared type name, then adds the runtime type name when the value's actual
 * type differs.
 */
package app.debug.session;

import com.sun.jdi.ClassNotLoadedException;
import com.sun.jdi.LocalVariable;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.Type;
import com.sun.jdi.Value;

class LocalVariableNode extends ComponentNode
{

    public LocalVariableNode(JdiDebugSession jdidebugsession, LocalVariable localvariable, Value value)
    {
        super(jdidebugsession);
        owner = jdidebugsession;
        variable = localvariable;
        super.value = value;
    }

    public ReferenceType getReferenceType()
    {
        try
        {
            // An unloaded declared type raises ClassNotLoadedException, which is answered with
            // null, the same result as for primitive types.
            Type type = variable.type();
            if(type instanceof ReferenceType)
                return (ReferenceType)type;
        }
        catch(ClassNotLoadedException _ex) { }
        return null;
    }

    public String toString()
    {
        StringBuffer str = new StringBuffer();
        str.append(variable.name());
        str.append(describeValue());
        str.append(decipher4(""));
        str.append(variable.typeName());
        if(value != null && !value.type().name().equals(variable.typeName()))
            str.append(new StringBuffer(decipher4("")).append(value.type().name()).append(")").toString());
        return new String(str);
    }

    public Object getTarget()
    {
        return variable;
    }

    private final JdiDebugSession owner;
    /**
     * The field is public, so other classes in the package can read the variable directly.
     */
    public LocalVariable variable;

    private static String decipher4(String str){
   int len = str.length();
   char a[] = str.toCharArray();
   for (int i = 0; i < len; ++i)
       a[i] ^= (i % 5 == 0) ? 0x33 : (i % 5 == 1) ? 0x37 : (i % 5 == 2) ? 0x34 : (i % 5 == 3) ? 0x32 : 0x79;
   str = new String(a);
   return str;
    }
}
