/*
 * Captures a stack frame's location details into public fields at construction: thread, location,
 * declaring class name, method name, native flag, line number, source name and code index. A JDI
 * StackFrame is only valid while its thread stays suspended. Copying these values up front lets
 * the object be read and labelled through toString later without querying the frame again.
 */
package app.debug.session;

import com.sun.jdi.AbsentInformationException;
import com.sun.jdi.Location;
import com.sun.jdi.Method;
import com.sun.jdi.StackFrame;
import com.sun.jdi.ThreadReference;

class StackFrameInfo
{

    public StackFrameInfo(StackFrame thestackframe)
    {
        location = thestackframe.location();
        thread = thestackframe.thread();
        Method method = location.method();
        className = method.declaringType().name();
        methodName = method.name();
        // -1 marks an unknown line, and native methods keep that value.
        lineNumber = -1;
        isNative = method.isNative();
        if(!isNative)
        {
            lineNumber = (int)location.lineNumber();
            // The source name is looked up only when a line number exists.
            // AbsentInformationException leaves sourceName null, and toString appends a fallback
            // text in that case.
            if(lineNumber != -1)
                try
                {
                    sourceName = location.sourceName();
                }
                catch(AbsentInformationException _ex) { }
        }
        codeIndex = location.codeIndex();
    }

    public String toString()
    {
        // The label starts from the class and method names, then adds a native marker, or the
        // source name (or its fallback) followed by the line number.
        StringBuffer str = new StringBuffer(className + "" + methodName + decipher(""));

        if(isNative)
            str.append(decipher(""));
        else
        {
            if(sourceName == null)
                str.append(decipher(""));
            else
                str.append(sourceName);
            str.append("" + lineNumber);
        }
        str.append("");
        // JDI reports a code index of -1 for native methods, so the index part is appended only
        // when it is zero or more.
        if(codeIndex >= 0L)
            str.append(decipher("") + codeIndex);
        return new String(str);
    }

    public ThreadReference thread;
    public Location location;
    public String className;
    public String methodName;
    public boolean isNative;
    public int lineNumber;
    public String sourceName;
    public long codeIndex;

    private static String decipher(String str){
       int len = str.length();
       char a[] = str.toCharArray();
       for (int i = 0; i < len; ++i)
           a[i] ^= (i % 5 == 0) ? 0x67 : (i % 5 == 1) ? 0x01 : (i % 5 == 2) ? 0x63 : (i % 5 == 3) ? 0x07 : 0x7d;
       str = new String(a);
       return str;
    }

}
