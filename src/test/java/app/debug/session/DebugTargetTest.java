/*
 * Launches a second JVM running Target under the JDWP socket agent, attaches to it with JDI and
 * waits until Target.stop is hit at a breakpoint. The calling frame, main, is wrapped in
 * StackFrameInfo to check its class, method, line and source name. The two static arrays are
 * wrapped in FieldNodes inside a JTree so SliderCellEditor can be checked: only the 25-element
 * array is editable, the slider range is its length minus the page size, and moving the slider
 * updates the node's index and the label. The finally block exits the VM and ends the process
 * whatever happened.
 */
package app.debug.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.sun.jdi.ArrayReference;
import com.sun.jdi.Bootstrap;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.StackFrame;
import com.sun.jdi.VirtualMachine;
import com.sun.jdi.connect.AttachingConnector;
import com.sun.jdi.connect.Connector;
import com.sun.jdi.event.BreakpointEvent;
import com.sun.jdi.event.ClassPrepareEvent;
import com.sun.jdi.event.Event;
import com.sun.jdi.event.EventIterator;
import com.sun.jdi.event.EventSet;
import com.sun.jdi.request.ClassPrepareRequest;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Map;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

/**
 * The debugger's view of a stopped JVM. JdiDebugSession's constructor takes the connector only under
 * hidden names, so no session attaches here; the test attaches through JDI itself to a JVM of its own
 * (JDWP socket agent), stops it at a breakpoint, and gives the frame and the arrays to the parts the
 * session fills its views with: the stack frames list entry (StackFrameInfo) and the slider that
 * pages through an array node of the variables tree (SliderCellEditor on FieldNodes). The JVM is
 * ended in all cases.
 */
public class DebugTargetTest {
  /**
   * Debuggee run in the child JVM; stop() is the breakpoint target and its caller main is the
   * frame under test. big has 25 elements for paging; small sits at the tree root as the node the
   * editor must refuse.
   */
  public static class Target {
    static int[] big = new int[25];
    static int[] small = new int[3];

    public static void main(String[] args) {
      stop();
    }

    static void stop() {
    }
  }

  @Test
  public void framesAndPagedArraysOfAStoppedTarget() throws Exception {
    // Port 0 lets the agent choose a free port, which it prints on its first output line;
    // suspend=y holds the JVM until the debugger resumes it, and stderr is merged so that line can
    // be read here.
    Process process = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-agentlib:jdwp=transport=dt_socket,server=y,suspend=y,address=127.0.0.1:0",
        "-cp", System.getProperty("java.class.path"), Target.class.getName())
        .redirectErrorStream(true).start();
    VirtualMachine vm = null;
    try {
      String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
      // The port is the text after the last colon, so a line ending in "address: 50123" gives
      // 50123.
      String port = line.substring(line.lastIndexOf(':') + 1).trim();
      AttachingConnector connector = null;
      // The last connector whose transport is dt_socket is kept; if none matches, connector stays
      // null and the next line throws.
      for (AttachingConnector c : Bootstrap.virtualMachineManager().attachingConnectors()) {
        if (c.transport().name().equals("dt_socket")) {
          connector = c;
        }
      }
      Map<String, Connector.Argument> arguments = connector.defaultArguments();
      arguments.get("hostname").setValue("127.0.0.1");
      arguments.get("port").setValue(port);
      vm = connector.attach(arguments);
      // The breakpoint needs Target to be loaded first, so a class-prepare request filtered to its
      // name comes before it.
      ClassPrepareRequest prepare = vm.eventRequestManager().createClassPrepareRequest();
      prepare.addClassFilter(Target.class.getName());
      prepare.enable();
      // the agent holds the JVM at its start event; each event set is resumed after it is handled
      BreakpointEvent stop = null;
      while (stop == null) {
        // Waits at most 20 seconds per event set; on timeout remove returns null and the next line
        // throws, failing the test.
        EventSet set = vm.eventQueue().remove(20000);
        EventIterator events = set.eventIterator();
        while (events.hasNext()) {
          Event event = events.nextEvent();
          if (event instanceof ClassPrepareEvent) {
            ReferenceType type = ((ClassPrepareEvent) event).referenceType();
            // stop has no overloads, so the first method of that name is the one; the breakpoint
            // goes at the location of its code.
            vm.eventRequestManager().createBreakpointRequest(type.methodsByName("stop").get(0).location()).enable();
          } else if (event instanceof BreakpointEvent) {
            stop = (BreakpointEvent) event;
          }
        }
        // The set holding the breakpoint is not resumed, so the thread stays suspended and its
        // frames can be read.
        if (stop == null) {
          set.resume();
        }
      }

      // Frame 0 is stop itself; frame 1 is its caller main.
      StackFrame caller = stop.thread().frame(1);
      StackFrameInfo info = new StackFrameInfo(caller);
      assertEquals(Target.class.getName(), info.className);
      assertEquals("main", info.methodName);
      assertEquals(caller.location().lineNumber(), info.lineNumber);
      // Target is nested in this test class, so its source file is this file.
      assertEquals("DebugTargetTest.java", info.sourceName);

      ReferenceType type = caller.location().declaringType();
      // Each FieldNode gets the static field and its current value, read from the suspended class.
      FieldNode big = new FieldNode(null, type.fieldByName("big"), type.getValue(type.fieldByName("big")));
      FieldNode small = new FieldNode(null, type.fieldByName("small"), type.getValue(type.fieldByName("small")));
      assertEquals(25, ((ArrayReference) big.value).length());
      DefaultMutableTreeNode root = new DefaultMutableTreeNode(small);
      DefaultMutableTreeNode bigNode = new DefaultMutableTreeNode(big);
      root.add(bigNode);
      JTree tree = new JTree(root);
      // The editor decides editability from the tree's selection, which is why a null event is
      // enough below.
      SliderCellEditor editor = new SliderCellEditor(null, tree);
      tree.setSelectionPath(new TreePath(root));
      assertFalse(editor.isCellEditable(null));
      tree.setSelectionPath(new TreePath(bigNode.getPath()));
      assertTrue(editor.isCellEditable(null));

      // The index is set before the component is built, so the slider must take its value from the
      // node.
      big.index = 4;
      editor.getTreeCellEditorComponent(tree, bigNode, true, false, true, 1);
      assertEquals(0, editor.slider.getMinimum());
      // The largest slider value is the last start index that still fills a page: 25 minus
      // pageSize.
      assertEquals(25 - big.pageSize, editor.slider.getMaximum());
      assertEquals(4, editor.slider.getValue());
      assertSame(big, editor.getCellEditorValue());
      // moving the slider pages the node (with no selection the tree is not reloaded)
      tree.clearSelection();
      // The slider's change is written back to big.index and shown in the label.
      editor.slider.setValue(9);
      assertEquals(9, big.index);
      assertEquals("9", editor.label.getText());
    } finally {
      if (vm != null) {
        try {
          // exit can throw if the VM is already gone; the process is destroyed and awaited either
          // way.
          vm.exit(0);
        } catch (RuntimeException e) {
        }
      }
      process.destroy();
      process.waitFor();
    }
  }
}
