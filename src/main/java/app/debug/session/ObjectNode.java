/*
 * A tree node for an object reference, kept together with a reference type that getReferenceType
 * returns for display and field lookup. toString joins the value description, the given type's
 * name and the object's runtime type name when the two differ.
 */
package app.debug.session;

import com.sun.jdi.ObjectReference;
import com.sun.jdi.ReferenceType;

class ObjectNode extends ValueNode
{
	
	public ObjectNode(JdiDebugSession jdidebugsession, ObjectReference objectreference, ReferenceType referencetype)
	{
		super(jdidebugsession);
		owner = jdidebugsession;
		super.value = objectreference;
		type = referencetype;
	}
	
	public ReferenceType getReferenceType()
	{
		return type;
	}
	
	public String toString()
	{
		StringBuffer str = new StringBuffer(decipher6(""));
		str.append(describeValue());
		str.append(decipher6(""));
		str.append(type.name());
		// This check has no null guard, so the object reference given to the constructor must be
		// non-null.
		if(!value.type().name().equals(type.name()))
			str.append(new StringBuffer(decipher6("")).append(value.type().name()).append("").toString());
		return new String(str);
	}
	
	private final JdiDebugSession owner;
	protected ReferenceType type;

	private static String decipher6(String str){
       int len = str.length();
       char a[] = str.toCharArray();
       for (int i = 0; i < len; ++i)
           a[i] ^= (i % 5 == 0) ? 0x4b : (i % 5 == 1) ? 0x61 : (i % 5 == 2) ? 0x61 : (i % 5 == 3) ? 0x0e : 0x28;
       str = new String(a);
       return str;
	}

}
