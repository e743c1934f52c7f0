/*
 * A tree node for one field, pairing the JDI Field with its current value. getTarget hands back
 * the Field, and getReferenceType resolves the field's declared type only when it is a reference
 * type. toString composes the label from the field name, the value description, one access marker,
 * the final, static, volatile and transient markers that apply, and the declared type name. The
 * runtime type name is added when it differs from the declared type.
 */
package app.debug.session;

import com.sun.jdi.ClassNotLoadedException;
import com.sun.jdi.Field;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.Type;
import com.sun.jdi.Value;

class FieldNode extends ComponentNode
{

    public FieldNode(JdiDebugSession jdidebugsession, Field targetField, Value fieldValue)
    {
        super(jdidebugsession);
        owner = jdidebugsession;
        field = targetField;
        value = fieldValue;
        // The declaring type's name is read once, at construction.
        declaringType = targetField.declaringType().name();
    }

    public ReferenceType getReferenceType()
    {
        try
        {
            // field.type() throws ClassNotLoadedException when the declared type is not yet
            // loaded; that case returns null, as a primitive type does.
            Type type = field.type();
            if(type instanceof ReferenceType)
                return (ReferenceType)type;
        }
        catch(ClassNotLoadedException _ex) { }
        return null;
    }

    public String toString()
    {
        StringBuffer str=new StringBuffer();
        str.append(field.name());
        str.append(describeValue());
        str.append(decipher3(""));
        // At most one access marker is chosen. Package-private fields match none of the three
        // tests, so suffix stays null and nothing is appended.
        String suffix = null;
        if (field.isPrivate())
          suffix = decipher3("");
        else if (field.isProtected())
          suffix = decipher3("");
        else if (field.isPublic())
          suffix = decipher3("");
        if (suffix != null) {
            str.append(suffix);
        }
        if (field.isFinal()) {
            str.append(decipher3(""));
        }
        if (field.isStatic()) {
            str.append(decipher3(""));
        }
        if (field.isVolatile()) {
            str.append(decipher3(""));
        }
        if (field.isTransient()) {
            str.append(decipher3(""));
        }
        str.append(field.typeName());
        // A null value skips this comparison, so no method is called on null.
        if (value != null && !value.type().name().equals(field.typeName())) {
            str.append(new StringBuffer(decipher3("")).append(value.type().name()).append("").toString());
        }
        return new String(str);
    }

    public Object getTarget()
    {
        return field;
    }

    private final JdiDebugSession owner;
    protected Field field;
    protected String declaringType;

    private static String decipher3(String str){
   int len = str.length();
   char a[] = str.toCharArray();
   for (int i = 0; i < len; ++i)
       a[i] ^= (i % 5 == 0) ? 0x1f : (i % 5 == 1) ? 0x3e : (i % 5 == 2) ? 0x60 : (i % 5 == 3) ? 0x4e : 0x6b;
   str = new String(a);
   return str;
    }

}
