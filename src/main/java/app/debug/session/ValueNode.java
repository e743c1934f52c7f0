/*
 * The base class of the debugger's variable-tree nodes. It holds the JDI value shown by the node,
 * paging state (index, pageSize, pageIndex), an expanded flag and the owning session. populate
 * fills a node's children through the session: array values go to accessUpdateArrayNodes, and
 * anything else goes to accessUpdateFieldNodes with all fields, visible fields and their values.
 * describeValue builds the value part of the subclass labels: strings are shortened, arrays show
 * their length, objects show their unique ID, and primitives show their text, with chars also
 * showing their numeric code.
 */
package app.debug.session;

import com.sun.jdi.ArrayReference;
import com.sun.jdi.ArrayType;
import com.sun.jdi.CharValue;
import com.sun.jdi.Field;
import com.sun.jdi.ObjectReference;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.StringReference;
import com.sun.jdi.Value;

import java.util.List;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

abstract class ValueNode
{

    protected ValueNode(JdiDebugSession jdidebugsession)
    {
        super();
        owner = jdidebugsession;
        // A new node starts at index 0 with a page size of 10.
        index = 0;
        pageSize = 10;
    }

    public void populate(JTree jtree, DefaultTreeModel defaulttreemodel, TreePath treepath, boolean flag)
    {
        // The cast treats any non-null value as a reference type, so populate expects a node whose
        // value is an object or is null.
        ReferenceType referencetype = value != null ? (ReferenceType)value.type() : null;
        if(referencetype instanceof ArrayType)
        {
            JdiDebugSession.accessUpdateArrayNodes(owner, jtree, defaulttreemodel, treepath, (ArrayType)referencetype, flag);
        } else
        {
            // With no value, the list returned by accessPendingLines is passed as both field
            // lists, and the value map is null.
            List list = value != null ? referencetype.allFields() : JdiDebugSession.accessPendingLines(owner);
            List list1 = value != null ? referencetype.visibleFields() : JdiDebugSession.accessPendingLines(owner);
            Map map = value != null ? ((ObjectReference)value).getValues(list) : null;
            // getReferenceType is resolved by the subclass, so each node kind decides which type
            // the session receives.
            JdiDebugSession.accessUpdateFieldNodes(owner, jtree, defaulttreemodel, treepath, list, list1, getReferenceType(), map, flag);
        }
    }

    public ReferenceType getReferenceType()
    {
        return null;
    }

    /**
     * A null value counts as not primitive.
     */
    public boolean isPrimitive()
    {
        return value != null && !(value instanceof ObjectReference);
    }

    protected String describeValue()
    {
        StringBuffer str = new StringBuffer();
        if(value == null)
            str.append(decipher(""));
        else
        if(value instanceof ObjectReference)
        {
            if(value instanceof StringReference)
            {
                StringReference stringreference = (StringReference)value;
                String s = "";
                // The field is looked up on the string's own class. value() is read only when that
                // field holds a non-null value; otherwise s stays empty.
                Field field = stringreference.referenceType().fieldByName(decipher(""));
                if(stringreference.getValue(field) != null)
                    s = stringreference.value();
                // Strings under 15 chars appear whole. Longer ones are cut to their first 12 chars
                // plus a trailing marker, e.g. a 20-char string shows 12 chars.
                if(s.length() < 15)
                    str.append(new StringBuffer(decipher("")).append(s).append("").toString());
                else
                    str.append(new StringBuffer(decipher("")).append(s.substring(0, 12)).append(decipher("")).toString());
            } else
            if(value instanceof ArrayReference)
            {
                int i = ((ArrayReference)value).length();
                str.append(new StringBuffer(decipher("")).append(i).append("").toString());
            }
            // Every object reference, strings and arrays included, gets its uniqueID appended.
            str.append(new StringBuffer(decipher("")).append(((ObjectReference)value).uniqueID()).toString());
        } else
        {
            str.append(new StringBuffer(decipher("")).append(value.toString()).toString());
            // A char also shows its numeric code, e.g. 'A' adds 65.
            if(value instanceof CharValue)
                str.append(new StringBuffer(decipher("")).append(((CharValue)value).intValue()).toString());
        }
        return new String(str);
    }

    public int index;
    public int pageSize;
    public int pageIndex;
    public boolean expanded;
    protected Value value;
    private final JdiDebugSession owner;

    /**
     * Each char is XORed with one of five key values chosen by its position mod 5.
     */
    private static String decipher(String str){
           int len = str.length();
           char a[] = str.toCharArray();
           for (int i = 0; i < len; ++i)
               a[i] ^= (i % 5 == 0) ? 0x1c : (i % 5 == 1) ? 0x34 : (i % 5 == 2) ? 0x03 : (i % 5 == 3) ? 0x63 : 0x13;
           str = new String(a);
           return str;
    }
}
