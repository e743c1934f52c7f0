/*
 * A tree node for one element of a debuggee array. The constructor records the element's position
 * and the array's type, and stores the element value in the inherited value field so that
 * ValueNode's populate and describeValue work on it. getReferenceType exposes the array's
 * component type when that type is a reference type. toString builds the label from the index, the
 * value description, the declared component type and, when it differs, the runtime type.
 */
package app.debug.session;

import com.sun.jdi.ArrayType;
import com.sun.jdi.ClassNotLoadedException;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.Type;
import com.sun.jdi.Value;

class ArrayElementNode extends ValueNode
{

    public ArrayElementNode(JdiDebugSession jdidebugsession, int i, ArrayType arraytype, Value value)
    {
        super(jdidebugsession);
        owner = jdidebugsession;
        elementIndex = i;
        arrayType = arraytype;
        super.value = value;
    }

    public ReferenceType getReferenceType()
    {
        try
        {
            // componentType throws ClassNotLoadedException if the component class is not loaded in
            // the target VM; that case returns null, as a primitive component type does.
            Type type = arrayType.componentType();
            if(type instanceof ReferenceType)
                return (ReferenceType)type;
        }
        catch(ClassNotLoadedException _ex) { }
        return null;
    }

    public void setIndex(int i)
    {
        elementIndex = i;
    }

    public String toString()
    {
        StringBuffer str = new StringBuffer();
        str.append(new StringBuffer("[").append(elementIndex).append("]").toString());
        str.append(describeValue());
        str.append(decipher2(""));
        String s = arrayType.componentTypeName();
        str.append(s);
        // The runtime type is added only for a non-null value whose type name differs from the
        // declared component, e.g. an Object[] slot holding a String.
        if(value != null && !value.type().name().equals(s))
            str.append(new StringBuffer(decipher2("")).append(value.type().name()).append(")").toString());
        return new String(str);
    }

    private final JdiDebugSession owner;
    protected ArrayType arrayType;
    protected int elementIndex;

    private static String decipher2(String str){
       int len = str.length();
       char a[] = str.toCharArray();
       for (int i = 0; i < len; ++i)
           a[i] ^= (i % 5 == 0) ? 0x0c : (i % 5 == 1) ? 0x08 : (i % 5 == 2) ? 0x64 : (i % 5 == 3) ? 0x45 : 0x20;
       str = new String(a);
       return str;
   }
}
