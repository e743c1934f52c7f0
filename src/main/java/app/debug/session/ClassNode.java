/*
 * A tree node for a loaded class rather than an instance, whose children are the class's static
 * fields. populate keeps the static fields from allFields and reads their current values in one
 * getValues call on the ReferenceType itself, since static fields need no instance. It passes the
 * static fields, the visible fields and that value map to JdiDebugSession.accessUpdateFieldNodes,
 * which rebuilds the children under the given tree path. The label is built around the class name.
 */
package app.debug.session;

import com.sun.jdi.Field;
import com.sun.jdi.ReferenceType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

class ClassNode extends ValueNode
{

    public ClassNode(JdiDebugSession jdidebugsession, ReferenceType referencetype)
    {
        super(jdidebugsession);
        owner = jdidebugsession;
        type = referencetype;
    }

    public void populate(JTree jtree, DefaultTreeModel defaulttreemodel, TreePath treepath, boolean flag)
    {
        // allFields includes fields inherited from superclasses and interfaces, so inherited
        // statics are listed too.
        List list = type.allFields();
        ArrayList arraylist = new ArrayList();
        Field field;
        // only the static fields of the class are shown
        for(Iterator iterator = list.iterator(); iterator.hasNext();)
        {
            field = (Field)iterator.next();
            if(field.isStatic())
                arraylist.add(field);
        }

        List list1 = type.visibleFields();
        // The flag is passed through unchanged, and the class itself is given as the reference
        // type.
        JdiDebugSession.accessUpdateFieldNodes(owner, jtree, defaulttreemodel, treepath, arraylist, list1, type, type.getValues(arraylist), flag);
    }

    public ReferenceType getReferenceType()
    {
        return type;
    }

    public String toString()
    {
        StringBuffer str = new StringBuffer(decipher5(""));
        str.append(decipher5(""));
        str.append(new StringBuffer(decipher5("")).append(type.name()).append("").toString());
        return new String(str);
    }

    private final JdiDebugSession owner;
    protected ReferenceType type;

    private static String decipher5(String str){
          int len = str.length();
          char a[] = str.toCharArray();
          for (int i = 0; i < len; ++i)
              a[i] ^= (i % 5 == 0) ? 0x56 : (i % 5 == 1) ? 0x28 : (i % 5 == 2) ? 0x1a : (i % 5 == 3) ? 0x16 : 0x07;
          str = new String(a);
          return str;
   }
}
