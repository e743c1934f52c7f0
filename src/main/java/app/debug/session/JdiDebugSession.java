/*
 * Attaches to a target JVM through a JDI attaching connector and keeps a Swing debugger view in
 * step with it: a tree of thread groups and threads, a list of stack frames, and a tree of this,
 * arguments and locals. The UI entry points call pumpEvents to drain pending JDI events.
 * handleEvent turns each event into refresh bit flags, and refreshViews uses those flags to
 * rebuild the thread tree, the frame list or the variable nodes. Most entry points pump events
 * first, return if the session has disconnected, then suspend the whole VM around their work and
 * resume it afterwards. The maps threadInfo, stepRequests, watchpoints, groupNodes and threadNodes
 * are shared state across these methods. A VMDisconnectEvent clears connected and then calls
 * close, which drops that state.
 */
package app.debug.session;

import app.ui.Candidate;
import app.ui.NamedSize;
import app.ui.CommonUtils;
import app.ui.FileSearch;
import app.ui.MainWindow;
import app.ui.ConfigurableMenuItem;
import app.ui.ObjectBrowserPanel;
import app.ui.WatchPopupMenu;

import com.sun.jdi.AbsentInformationException;
import com.sun.jdi.ArrayReference;
import com.sun.jdi.ArrayType;
import com.sun.jdi.Bootstrap;
import com.sun.jdi.ClassNotPreparedException;
import com.sun.jdi.ClassType;
import com.sun.jdi.Field;
import com.sun.jdi.IncompatibleThreadStateException;
import com.sun.jdi.InconsistentDebugInfoException;
import com.sun.jdi.InterfaceType;
import com.sun.jdi.InvalidLineNumberException;
import com.sun.jdi.InvalidStackFrameException;
import com.sun.jdi.LocalVariable;
import com.sun.jdi.Location;
import com.sun.jdi.NativeMethodException;
import com.sun.jdi.ObjectCollectedException;
import com.sun.jdi.ObjectReference;
import com.sun.jdi.ReferenceType;
import com.sun.jdi.StackFrame;
import com.sun.jdi.ThreadGroupReference;
import com.sun.jdi.ThreadReference;
import com.sun.jdi.Type;
import com.sun.jdi.TypeComponent;
import com.sun.jdi.VMDisconnectedException;
import com.sun.jdi.Value;
import com.sun.jdi.VirtualMachine;
import com.sun.jdi.connect.AttachingConnector;
import com.sun.jdi.connect.Connector;
import com.sun.jdi.connect.IllegalConnectorArgumentsException;
import com.sun.jdi.event.BreakpointEvent;
import com.sun.jdi.event.ClassPrepareEvent;
import com.sun.jdi.event.ClassUnloadEvent;
import com.sun.jdi.event.Event;
import com.sun.jdi.event.EventIterator;
import com.sun.jdi.event.EventQueue;
import com.sun.jdi.event.EventSet;
import com.sun.jdi.event.ExceptionEvent;
import com.sun.jdi.event.MethodEntryEvent;
import com.sun.jdi.event.MethodExitEvent;
import com.sun.jdi.event.StepEvent;
import com.sun.jdi.event.ThreadDeathEvent;
import com.sun.jdi.event.ThreadStartEvent;
import com.sun.jdi.event.VMDeathEvent;
import com.sun.jdi.event.VMDisconnectEvent;
import com.sun.jdi.event.VMStartEvent;
import com.sun.jdi.event.WatchpointEvent;
import com.sun.jdi.request.AccessWatchpointRequest;
import com.sun.jdi.request.BreakpointRequest;
import com.sun.jdi.request.EventRequestManager;
import com.sun.jdi.request.ModificationWatchpointRequest;
import com.sun.jdi.request.StepRequest;
import com.sun.jdi.request.WatchpointRequest;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellEditor;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellEditor;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/*
 *  JdiDebugSession attaches to a remote VM through JDI and keeps
 *  the thread tree, the stack frame list and the variable tree
 *  of its view up to date.
 */
public class JdiDebugSession implements TreeModelCallbacks, ActionListener {

    /**
     * The attached target VM, set by the constructor's attach call and set to null by close.
     */
    private VirtualMachine vm;
    /**
     * Creates and deletes the session's breakpoint, step, watchpoint, thread and class-prepare
     * requests.
     */
    private EventRequestManager requestManager;
    private ObjectBrowserPanel view;
    private File sourceRoot;
    private boolean running = true;
    /**
     * Maps each known ThreadReference to an IntBox that counts the suspensions this session made:
     * suspendThread adds one and releaseThread subtracts one. Entries are added for threads
     * present at attach time and on ThreadStartEvent, and removed on ThreadDeathEvent.
     */
    private Hashtable threadInfo = new Hashtable();
    /**
     * Set last in the constructor and cleared on VMDisconnectEvent. The public entry points check
     * it after pumping events, because pumping can itself handle the disconnect.
     */
    private boolean connected;
    /**
     * Set by VMStartEvent and cleared on VM death or disconnect; reload counts idle polls only
     * while it is set.
     */
    private boolean vmStarted;
    /**
     * The first thread stopped by a breakpoint, watchpoint or step, or explicitly suspended by the
     * user, since the last refresh; refreshViews selects it in the tree and then resets it to
     * null.
     */
    private ThreadReference eventThread = null;
    private boolean vmDead = false;
    /**
     * When set, ThreadStartEvent suspends each new thread. addValue's first command sets it from
     * its mode argument without touching the VM.
     */
    private boolean suspendNewThreads;

    /* Bit flags for refreshViews */
    private static final int REFRESH_THREADS = 1;
    /**
     * Bit flags that can be OR-ed together, as pumpEvents does when it combines events;
     * refreshViews acts on only one of them, taking threads before frames before locals.
     */
    private static final int REFRESH_FRAMES = 2;
    private static final int REFRESH_LOCALS = 4;

    /**
     * Holds at most one StepRequest per thread; startStep deletes the old request before it
     * creates a new one.
     */
    private Hashtable stepRequests;
    /**
     * Thread released by runToLocation that waits for its temporary breakpoint; while set,
     * handleEvent ignores breakpoint events from any other request or thread.
     */
    private ThreadReference pendingThread;
    /**
     * Temporary run-to breakpoint; it is deleted when the pending thread hits it, when that thread
     * dies, or when setSuspended covers that thread.
     */
    private BreakpointRequest pendingBreakpoint;
    /**
     * Holds the run-to target while its class is not yet loaded; resolvePendingBreakpoint retries
     * on each ClassPrepareEvent and clears these fields once a breakpoint exists.
     */
    private ThreadReference deferredThread;
    private String deferredClassName;
    private int deferredLine;

    public static final int FLAG_UPDATED = 1;
    /**
     * Counts consecutive reload polls that brought no thread or frame changes.
     */
    int idleCount;
    /**
     * Map thread groups and threads to their tree nodes, so updateThreadNodes can reuse existing
     * nodes and spot new ones; entries are removed together with their nodes.
     */
    private Hashtable groupNodes = new Hashtable();
    private Hashtable threadNodes = new Hashtable();
    /**
     * Thread whose frames the list shows; when another thread is selected, the list is cleared
     * instead of diffed.
     */
    private ThreadReference lastSelectedThread;
    /**
     * Handed to the value node classes through accessPendingLines.
     */
    private ArrayList pendingLines = new ArrayList();
    /**
     * Maps a Field to a two-slot WatchpointRequest array, slot 0 for modification and slot 1 for
     * access; the entry is removed once both slots are empty.
     */
    Hashtable watchpoints = new Hashtable();

    protected static final int STATE_IDLE = 0;
    protected static final int STATE_RUNNING = 1;
    protected static final int STATE_SUSPENDED = 2;
    protected static final int STATE_STEPPING = 3;
    protected static final int STATE_WAITING = 4;
    /**
     * Created on first use by cellEditorFor and shared after that.
     */
    protected TreeCellEditor cellEditor;

    /**
     * menuFor enables these items by index: items 0 and 1 follow the modification watchpoint slot,
     * and items 2 and 3 follow the access slot.
     */
    private JMenuItem[] watchMenuItems = {
        new ConfigurableMenuItem(decodeString(""), 'M'),
        new ConfigurableMenuItem(decodeString(""), 'e'),
        new ConfigurableMenuItem(decodeString(""), 'A'),
        new ConfigurableMenuItem(decodeString(""), 'R')
    };
    /**
     * Built with this session as its ActionListener, whose actionPerformed passes the chosen
     * command to addValue.
     */
    private JPopupMenu popupMenu =
        new WatchPopupMenu(watchMenuItems, this);

    /*
     * Attaches to a VM through the named connector at the given address.
     */
    public JdiDebugSession(String connectorName, String address,
            ObjectBrowserPanel view, File sourceRoot)
            throws DebugException {
        // Stored before the checks below; onClassPrepared later uses it to look up stored
        // breakpoint lines.
        this.sourceRoot = sourceRoot;
        // Only two connector names are accepted; any other name fails here, before any connector
        // is searched.
        if (!connectorName.equals(decodeString(""))
                && !connectorName.equals(decodeString(""))) {
            throw new DebugException(new StringBuffer(decodeString(""))
                    .append(connectorName).append(decodeString("")).toString());
        }

        /*
         * Search for the attaching connector of the requested name.
         */
        Iterator iterator = Bootstrap.virtualMachineManager().attachingConnectors()
                .iterator();

        // Each pass takes the next attaching connector and keeps it only if its name matches the
        // requested one.
        Connector connector = null;
        while (iterator.hasNext()) {
            connector = (Connector) iterator.next();
            if (connectorName.equals(decodeString(""))
                    && connector.name().equals(decodeString(""))
                    || connectorName.equals(decodeString(""))
                    && connector.name().equals(decodeString(""))) {
                break;
            }
            // Reset on every failed match, so the variable is null after the loop unless it ended
            // at the break.
            connector = null;
        }

        // The requested connector is not among those the JDI Bootstrap reports.
        if (connector == null) {
            throw new DebugException(
                new StringBuffer(decodeString("")).append(connectorName)
                    .append(decodeString("")).append(decodeString("")).toString());
        }

        /*
         * Get the connector arguments and fill in our values.
         * Assume choice of connector implies choice of the
         * argument names.
         */
        Map arguments = connector.defaultArguments();
        // The argument name follows from the connector name; the check at the top rules out the
        // case where it stays null.
        String argName = null;
        if (connectorName.equals(decodeString(""))) {
            argName = decodeString("");
        } else if (connectorName.equals(decodeString(""))) {
            argName = decodeString("");
        }

        // A null result means the connector's default arguments lack the expected name.
        Connector.Argument argument = (Connector.Argument) arguments.get(argName);
        if (argument == null) {
            throw new DebugException(new StringBuffer(decodeString("")).append(connectorName)
                    .append(decodeString("")).append(decodeString("")).append(argName)
                    .append(decodeString("")).toString());
        }
        // setValue changes the argument inside the map, so passing the same map to attach carries
        // the address.
        argument.setValue(address);

        AttachingConnector attaching = (AttachingConnector) connector;
        try {
            // attach connects or throws; both kinds of failure are wrapped into a DebugException
            // that carries the exception text.
            vm = attaching.attach(arguments);
        } catch (IOException e) {
            throw new DebugException(new StringBuffer(decodeString(""))
                    .append(e).toString());
        } catch (IllegalConnectorArgumentsException e) {
            throw new DebugException(new StringBuffer(decodeString(""))
                    .append(e).toString());
        }

        // The view and its listener are set only after attach succeeds, so a failed attach leaves
        // the view untouched.
        this.view = view;
        this.view.setListener(this);
        requestManager = vm.eventRequestManager();
        stepRequests = new Hashtable();

        // Thread start and death requests keep threadInfo and the thread tree current; the
        // class-prepare request lets stored and deferred breakpoints be set as classes load.
        requestManager.createThreadStartRequest()
                .setEnabled(true);
        requestManager.createThreadDeathRequest()
                .setEnabled(true);
        requestManager.createClassPrepareRequest()
                .setEnabled(true);

        // Threads already running at attach time get IntBox entries, so their session suspensions
        // are counted like those of later threads.
        Iterator iterator2 = vm.allThreads().iterator();
        while (iterator2.hasNext()) {
            ThreadReference threadReference = (ThreadReference) iterator2.next();
            threadInfo.put(threadReference, new IntBox());
            if (suspendNewThreads) {
                suspendThread(threadReference);
            }
        }
        // Set only after every request and thread entry is in place; the entry points do nothing
        // until then.
        connected = true;
    }

    /*
     * Let the value node classes of this package update their child nodes.
     */
    static void accessUpdateArrayNodes(JdiDebugSession session, JTree tree, DefaultTreeModel model,
            TreePath path, ArrayType type, boolean expand) {
        session.updateArrayNodes(tree, model, path, type, expand);
    }

    /**
     * Returns the session's own list, not a copy, so callers and this session share it.
     */
    static ArrayList accessPendingLines(JdiDebugSession session) {
        return session.pendingLines;
    }

    static void accessUpdateFieldNodes(JdiDebugSession session, JTree tree, DefaultTreeModel model,
            TreePath parentPath, List fields, List inheritedFields, ReferenceType refType,
            Map values, boolean expand) {
        session.updateFieldNodes(tree, model, parentPath, fields, inheritedFields, refType, values, expand);
    }

    /**
     * Each popup item's action command runs as an addValue command with no source and mode 0;
     * setWatchpoint reads the target field from the tree selection instead.
     */
    public void actionPerformed(ActionEvent event) {
        addValue(event.getActionCommand(), null, 0);
    }

    /*
     * Updates the element nodes shown under an array node, either
     * when it is expanded or when its values may have changed.
     */
    private void updateArrayNodes(JTree tree, DefaultTreeModel model, TreePath path,
            ArrayType type, boolean expand) {
        DefaultMutableTreeNode node = (DefaultMutableTreeNode) path.getLastPathComponent();
        ValueNode vtn = (ValueNode) node.getUserObject();
        ArrayReference array = (ArrayReference) vtn.value;
        // Child count taken before any removal; existing children are reused as element nodes.
        int count = node.getChildCount();
        int size = array == null ? 0 : array.length();
        // pageSize caps how many elements are shown; for example, pageSize 100 with an array of
        // length 30 gives 30 leaves, and a null array gives 0.
        int leaves = vtn.pageSize;
        if (leaves > size) {
            leaves = size;
        }
        // Always removes the child at index leaves, so each removal shifts the next surplus child
        // into that slot; with 5 children and 3 leaves the loop runs twice and leaves children 0
        // to 2.
        for (int i = leaves; i < count; i++) {
            model.removeNodeFromParent(
                (DefaultMutableTreeNode) model.getChild(node, leaves));
        }
        // Number of children kept; positions below this are updated in place and the rest are
        // created.
        int startNdx = node.getChildCount();

        // Moves the window start back so the window ends at the last element; with size 30, 10
        // leaves and index 25 it becomes 20, showing elements 20 to 29.
        if (vtn.index + leaves > size) {
            vtn.index = size - leaves;
        }

        for (int i = 0; i < leaves; i++) {
            Value value = array == null ? null
                : array.getValue(vtn.index + i);
            DefaultMutableTreeNode newChild = null;
            ArrayElementNode vNode;
            if (i < startNdx) {
                newChild = (DefaultMutableTreeNode) node.getChildAt(i);
                vNode = (ArrayElementNode) newChild.getUserObject();
                vNode.value = value;
                vNode.setIndex(vtn.index + i);

                // Reused nodes are redrawn only when expand is set; new nodes are announced by
                // insertNodeInto.
                if (expand) {
                    model.nodeChanged(newChild);
                }
            } else {
                vNode = new ArrayElementNode(this, vtn.index + i,
                    type, value);
                // The flag is passed as allowsChildren: null and reference values may get
                // children, primitive values may not.
                Type vType = value == null ? null : value.type();
                boolean isLeaf = vType == null ||
                    vType instanceof ReferenceType;
                newChild = new DefaultMutableTreeNode(vNode, isLeaf);
                model.insertNodeInto(newChild, node, node.getChildCount());
            }

            TreePath childPath = path.pathByAddingChild(newChild);
            // Only children already expanded are filled recursively, so collapsed subtrees are not
            // read from the VM.
            if (tree.isExpanded(childPath)) {
                vNode.populate(tree, model, childPath, true);
            }
        }
    }

    /**
     * Reconciles parent's children with the given group and thread lists: it removes nodes that
     * are no longer listed, recurses into surviving groups, then appends new groups, expanded,
     * followed by new threads. A null list removes every node of that kind. updateThreadTree
     * passes null threads for the root, so the root holds only group nodes.
     */
    private void updateThreadNodes(JTree tree, DefaultTreeModel model, DefaultMutableTreeNode parent,
            List groupChildren, List threadChildren) {
        DefaultMutableTreeNode newNode;
        int count = parent.getChildCount();
        // Snapshot of the children, because removing nodes inside the loop would shift the model's
        // indexes.
        TreeNode[] children = new TreeNode[count];
        int i1;
        for (i1 = 0; i1 < count; i1++) {
            children[i1] =
                (DefaultMutableTreeNode) parent.getChildAt(i1);
        }

        /* Clean up */
        for (i1 = 0; i1 < count; i1++) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode)
                children[i1];
            Object o2 = node.getUserObject();
            Object key;

            // Thread nodes hold a Candidate keyed by the ThreadReference; any other node holds its
            // ThreadGroupReference directly.
            if (o2 instanceof Candidate) {
                key = ((Candidate) o2).key;

                if (threadChildren == null ||
                        threadChildren.indexOf(key) < 0) {
                    model.removeNodeFromParent(node);
                    threadNodes.remove(key);
                }
            } else if (groupChildren == null ||
                    groupChildren.indexOf(o2) < 0) {
                model.removeNodeFromParent(node);
                groupNodes.remove(o2);
            } else {
                // A surviving group is reconciled with its current subgroups and threads.
                key = (ThreadGroupReference) o2;
                updateThreadNodes(tree, model, node,
                    ((ThreadGroupReference) key).threadGroups(),
                    ((ThreadGroupReference) key).threads());
            }
        }

        /*
         * Now, make sure any added groups and threads are in the correct spot.
         */
        if (groupChildren != null) {
            Iterator iterator = groupChildren.iterator();
            while (iterator.hasNext()) {
                ThreadGroupReference threadGrp = (ThreadGroupReference)
                    iterator.next();
                // A group missing from groupNodes is new: it is appended, expanded and filled
                // recursively.
                if (!groupNodes.containsKey(threadGrp)) {
                    newNode = new DefaultMutableTreeNode(threadGrp);
                    groupNodes.put(threadGrp, newNode);
                    model.insertNodeInto(newNode, parent,
                        parent.getChildCount());
                    tree.expandPath(new TreePath(model.getPathToRoot(newNode)));
                    updateThreadNodes(tree, model, newNode, threadGrp.threadGroups(),
                        threadGrp.threads());
                }
            }
        }

        if (threadChildren == null) {
            return;
        }

        /*
         * Threads are added after the groups.
         */
        Iterator iterator = threadChildren.iterator();
        while (iterator.hasNext()) {
            ThreadReference threadGrp = (ThreadReference)
                iterator.next();
            // New threads are appended as nodes without children and labelled by fillThreadInfo;
            // existing thread nodes are left as they are here, and refreshNodes updates their
            // labels.
            if (!threadNodes.containsKey(threadGrp)) {
                Candidate can =
                    new Candidate(threadGrp);
                fillThreadInfo(can, null);
                newNode = new DefaultMutableTreeNode(can, false);
                threadNodes.put(threadGrp, newNode);
                model.insertNodeInto(newNode, parent,
                    parent.getChildCount());
            }
        }
    }

    /*
     * Updates the field or local variable nodes under a node, either
     * when it is expanded or when their values may have changed.
     */
    private void updateFieldNodes(JTree tree, DefaultTreeModel model,
            TreePath parentPath, List fields,
            List inheritedFields,
            ReferenceType refType, Map values,
            boolean expand) {
        DefaultMutableTreeNode pNode;
        DefaultMutableTreeNode cNode;
        ComponentNode cvNode;
        int i;
        Object key;
        List fList = refType == null ? null : refType.fields();

        pNode = (DefaultMutableTreeNode) parentPath.getLastPathComponent();
        int count = pNode.getChildCount();
        DefaultMutableTreeNode[] children =
            new DefaultMutableTreeNode[count];

        // Snapshot of the children, because the removal pass below changes the model while it
        // runs.
        for (i = 0; i < count; i++) {
            children[i] =
                (DefaultMutableTreeNode) pNode.getChildAt(i);
        }

        /*
         * Remove the nodes whose target is no longer listed.
         */
        for (i = 0; i < count; i++) {
            cNode = children[i];
            cvNode = (ComponentNode) cNode.getUserObject();
            key = cvNode.getTarget();
            // Removes children whose target is not listed; a null list removes them all.
            if (fields == null || fields.indexOf(key) < 0) {
                model.removeNodeFromParent(cNode);
            }
        }

        // Second snapshot holding only the survivors; each listed key is searched for among them
        // linearly.
        count = pNode.getChildCount();
        DefaultMutableTreeNode[] children2 =
            new DefaultMutableTreeNode[count];
        for (i = 0; i < count; i++) {
            children2[i] =
                (DefaultMutableTreeNode) pNode.getChildAt(i);
        }

        Iterator iterator = fields.iterator();
        while (iterator.hasNext()) {
            key = iterator.next();
            Value value = (Value) values.get(key);
            // Origin code for colorFor; it stays 0 when refType is null, as it is for
            // updateStackView's arguments and locals.
            int source = 0;
            if (refType != null && key instanceof Field) {
                source = fieldOrigin((Field) key, refType);
            }

            // True only when an inherited list is given and the key is not in it; updateStackView
            // passes null, so its nodes get false, which clears getDepth's 4 flag.
            boolean expanded = inheritedFields != null && inheritedFields.indexOf(key) == -1;
            cvNode = null;
            cNode = null;
            for (i = 0; i < count; i++) {
                ComponentNode existing = (ComponentNode) children2[i].getUserObject();
                // An existing node whose target equals the key keeps its tree position and gets
                // the new value.
                if (existing.getTarget().equals(key)) {
                    existing.value = value;
                    if (expand) {
                        model.nodeChanged(children2[i]);
                    }
                    cNode = children2[i];
                    cvNode = existing;
                    break;
                }
            }

            if (cvNode == null) {
                // Keys that are local variables get LocalVariableNode; every other key is cast to
                // Field.
                if (key instanceof LocalVariable) {
                    cvNode = new LocalVariableNode(this,
                        (LocalVariable) key, value);
                } else {
                    cvNode = new FieldNode(this, (Field) key, value);
                }
                Type vType = value == null ? null : value.type();
                boolean isLeaf = vType == null ||
                    vType instanceof ReferenceType;
                cNode = new DefaultMutableTreeNode(cvNode, isLeaf);
                model.insertNodeInto(cNode, pNode, pNode.getChildCount());
            }

            // Reused and new nodes alike get the current origin and flag, since both can change
            // between refreshes.
            cvNode.pageIndex = source;
            cvNode.expanded = expanded;
            TreePath childPath = parentPath.pathByAddingChild(cNode);
            // As with array elements, only expanded children are filled again.
            if (tree.isExpanded(childPath)) {
                cvNode.populate(tree, model, childPath, true);
            }
        }
    }

    /*
     * Sets a breakpoint at the given line of the named class when
     * useLines is set, otherwise clears the breakpoints at that line.
     */
    public void showEntry(String nameOrFile, int lineno, boolean useLines) {
        List pending;

        // Events are pumped before connected is checked, because pumping can handle a disconnect
        // that clears it.
        pumpEvents(true);

        if (!connected) {
            return;
        }

        vm.suspend();
        if (useLines) {
            pending = new ArrayList();
            pending.add(new Integer(lineno));

            // classesByName lists only loaded classes; when none match, no breakpoint is created
            // here.
            List classes = vm.classesByName(nameOrFile);
            createBreakpoints(classes.iterator(), pending);
        } else {
            // Also clears breakpoints in nested classes whose names continue with '$'.
            clearBreakpointsAt(nameOrFile, lineno);
        }
        vm.resume();
    }

    /*
     * Handles pending events and shows the selected stack frame again.
     */
    public void refresh() {
        pumpEvents(true);
        if (!connected) {
            return;
        }
        vm.suspend();
        showSelectedFrame();
        vm.resume();
    }

    /*
     * Opens the source line of the selected stack frame and shows
     * its variables.
     */
    private void showSelectedFrame() {
        Object frame = null;
        JList jlist = view.getItemList();
        int selectedIndex = jlist.getSelectedIndex();
        if (selectedIndex != -1) {
            frame = jlist.getModel().getElementAt(selectedIndex);
            StackFrameInfo sf = (StackFrameInfo) frame;
            // A negative line number means the frame has no line information, so no source line is
            // opened.
            if (sf.lineNumber >= 0) {
                // Find the source of the frame's class and highlight the line.
                String thePath = CommonUtils.classToPath(sf.className);

                CommonUtils.existsInSearchPathFlagged(thePath,
                    MainWindow.getLastDir(), sf.lineNumber, -1, -1, -1,
                    false);
            }
        }
        // With no selection, frame is null and the index is -1; updateStackView then shows an
        // empty node.
        updateStackView(view.getObjectTree(), frame, selectedIndex);
    }

    /*
     * Determines where a field comes from, seen from the active type:
     * 1 for the type itself, 2 for a superclass, 4 for an implemented
     * interface and 3 otherwise.
     */
    protected int fieldOrigin(Field field, ReferenceType activeRef) {
        ReferenceType refType = field.declaringType();
        if (refType.equals(activeRef)) {
            return 1;
        }

        // For two class types the superclass chain of the active type is walked; for example, a
        // field declared two superclasses up still returns 2, and a class not in the chain returns
        // 3. An interface field returns 4 only when the active class lists that interface
        // directly.
        if (refType instanceof ClassType &&
                activeRef instanceof ClassType) {
            ClassType superC =
                ((ClassType) activeRef).superclass();
            while (superC != null) {
                if (refType.equals(superC)) {
                    return 2;
                }

                superC = superC.superclass();
            }
            return 3;
        } else if (refType instanceof InterfaceType &&
                activeRef instanceof ClassType &&
                ((ClassType) activeRef).interfaces().indexOf(refType) >= 0) {
            return 4;
        } else if (activeRef.allFields().indexOf(field) < 0) {
            return 3;
        } else {
            return 2;
        }
    }

    private boolean isInThreadGroup(ObjectReference compare, ThreadReference thread) {
        // A null target stands for every thread, matching setThreadsSuspended's null case; a
        // thread group matches any thread inside it or inside one of its descendant groups.
        if (compare == null) {
            return true;
        }

        if (compare.equals(thread)) {
            return true;
        }

        if (!(compare instanceof ThreadGroupReference)) {
            return false;
        }

        ThreadGroupReference parent = thread.threadGroup();
        while (parent != null) {
            if (compare.equals(parent)) {
                return true;
            }
            parent = parent.parent();
        }

        return false;
    }

    /*
     * Runs a command from the view or the popup menu on the given
     * thread or thread group.
     */
    public void addValue(String command, Object source,
            int mode) {
        // This command only toggles suspendNewThreads, with any nonzero mode turning it on; it
        // neither pumps events nor suspends the VM.
        if (command.equals(decodeString(""))) {
            suspendNewThreads = mode != 0;
            return;
        }
        // Pumped without refreshing, so the views are refreshed once at the end; when no command
        // below matches, the pumped flags are used.
        int refreshSetting = pumpEvents(false);
        if (!connected) {
            return;
        }
        vm.suspend();
        if (command.equals(decodeString(""))) {
            if (source instanceof ThreadReference) {
                // Step commands act only on a thread source; for a group or null source,
                // refreshSetting keeps the pumped flags.
                refreshSetting = startStep(
                    (ThreadReference) source,
                    StepRequest.STEP_OVER,
                    mode);
            }
        } else if (command.equals(decodeString(""))) {
            if (source instanceof ThreadReference) {
                refreshSetting = startStep(
                    (ThreadReference) source,
                    StepRequest.STEP_INTO,
                    mode);
            }
        } else if (command.equals(decodeString(""))) {
            if (source instanceof ThreadReference) {
                refreshSetting = startStep(
                    (ThreadReference) source,
                    StepRequest.STEP_OUT,
                    mode);
            }
        } else if (command.equals(decodeString(""))) {
            // A null source means all threads, a group means its whole subtree, and a thread means
            // that thread alone.
            refreshSetting = setSuspended((ObjectReference) source,
                true);
        } else if (command.equals(decodeString(""))) {
            refreshSetting = setSuspended((ObjectReference) source,
                false);
        } else if (command.equals(decodeString(""))) {
            // Forces a rebuild of the thread tree and the frame list.
            refreshSetting = REFRESH_THREADS;
        } else if (command.equals(decodeString(""))) {
            refreshSetting = runToLocation(source);
        } else if (command.startsWith(decodeString(""))
                || command.startsWith(decodeString(""))) {
            // Watchpoint commands are recognised by prefix; setWatchpoint tells the exact kind
            // apart.
            refreshSetting = setWatchpoint(command);
        }

        // The refresh runs while the VM is still suspended, so the thread states read stay
        // consistent.
        refreshViews(refreshSetting);
        vm.resume();
    }

    private void close() {
        synchronized (this) {
            // Wakes any thread waiting on this session's monitor before the state is dropped.
            notifyAll();
        }
        // Runs only from the VMDisconnectEvent branch, after connected has been cleared, so entry
        // points that check connected never reach the fields set to null here.
        view.setListener((TreeModelCallbacks) null);
        view = null;
        lastSelectedThread = null;
        vm = null;
        requestManager = null;
        sourceRoot = null;
        eventThread = null;
        threadInfo.clear();
        stepRequests.clear();
        stepRequests = null;
        watchpoints.clear();
        watchpoints = null;
        pendingThread = null;
        pendingBreakpoint = null;
        deferredThread = null;
        deferredClassName = null;
        groupNodes.clear();
        groupNodes = null;
        threadNodes.clear();
        threadNodes = null;
        lastSelectedThread = null;
        cellEditor = null;

        MainWindow.resetSession();
    }

    /*
     * When a node in the tree is expanded, receives the tree and the
     * selected object path as parameters.
     */
    public void expandPath(JTree tree, TreePath path) {
        pumpEvents(true);
        if (!connected) {
            return;
        }

        vm.suspend();

        /*
         * Let the value node fill in its children.
         */
        Object userObject = ((DefaultMutableTreeNode)
            path.getLastPathComponent())
            .getUserObject();
        // Populated with expand false; onTreeNodeExpanded instead passes the tree's actual
        // expansion state.
        if (userObject instanceof ValueNode) {
            ValueNode cNode = (ValueNode) userObject;
            cNode.populate(tree,
                (DefaultTreeModel) tree.getModel(), path, false);
        }
        vm.resume();
    }

    /*
     * Removes all breakpoints set in the named class and its nested
     * classes.
     */
    public void setLabel(String label) {
        pumpEvents(true);
        if (!connected) {
            return;
        }
        vm.suspend();
        // Line -1 removes every breakpoint in the class and its nested classes.
        clearBreakpointsAt(label, -1);
        vm.resume();
    }

    /*
     * Sets breakpoints at the given lines of the named class.
     */
    public void setChildren(String className, List lineNos) {
        pumpEvents(true);
        if (!connected) {
            return;
        }
        vm.suspend();
        // Line numbers are zero-based and must be Integers, as createLineBreakpoints requires.
        createBreakpoints(vm.classesByName(className).iterator(), lineNos);
        vm.resume();
    }

    /*
     * Returns the color associated with an object in the JDI view.
     */
    public Color colorFor(Object obj) {
        if (!(obj instanceof ValueNode)) {
            return Color.white;
        }
        // Nodes for locals, objects, array elements, classes and empty frames are blue whatever
        // their origin.
        if ((obj instanceof LocalVariableNode) ||
                (obj instanceof ObjectNode) ||
                (obj instanceof ArrayElementNode) ||
                (obj instanceof EmptyNode) ||
                (obj instanceof ClassNode)) {
            return Color.blue;
        }

        // Other value nodes are coloured by the origin code from fieldOrigin; 0, as set for
        // arguments and locals, gives black.
        int pageIndex = ((ValueNode) obj).pageIndex;
        if (pageIndex == 2) {
            return Color.orange;
        } else if (pageIndex == 1) {
            return Color.green;
        } else if (pageIndex == 3) {
            return Color.yellow;
        } else if (pageIndex == 4) {
            return Color.cyan;
        } else {
            return Color.black;
        }
    }

    /*
     * Returns icon flags for a node: 4 when expanded, 1 for a watched
     * field and 2 for a static field.
     */
    public int getDepth(Object obj) {
        int result = 0;
        if ((obj instanceof ValueNode)) {
            result += ((ValueNode) obj).expanded ? 4 : 0;
        }
        if (!(obj instanceof FieldNode)) {
            return result;
        }
        TypeComponent tc =
                    ((FieldNode) obj).field;

        // Flags add up; for example, an expanded static field with a watchpoint gives 4 + 1 + 2 =
        // 7.
        return result +
            (watchpoints.containsKey(tc) ? 1 : 0) +
            (tc.isStatic() ? 2 : 0);
    }

    /*
     * Returns 5 for a value node holding a primitive, 6 otherwise.
     */
    public int getChildCount(Object obj) {
        if (!(obj instanceof ValueNode)) {
            return 6;
        }

        return ((ValueNode) obj).isPrimitive() ?
                5 : 6;
    }

    /*
     * Returns the shared cell editor, creating it on first use.
     */
    public TreeCellEditor cellEditorFor(final JTree tree) {
        // Built once, from the first tree passed; later calls return the same editor, even for
        // another tree.
        if (cellEditor == null) {
            cellEditor = new DefaultTreeCellEditor(tree,
                (DefaultTreeCellRenderer) tree.getCellRenderer(),
                new SliderCellEditor(this, tree));
        }

        return cellEditor;
    }

    /*
     * Returns a field node's name and declaring type.
     */
    public String labelFor(Object obj) {
        if (obj instanceof FieldNode) {
            return new StringBuffer(String.valueOf(((FieldNode) obj)
                    .field.name())).append(decodeString(""))
                    .append(((FieldNode) obj).declaringType).toString();
        }
        // Objects other than field nodes get a single space.
        return " ";
    }

    /*
     * Returns the watchpoint popup menu for a field node, with its
     * items enabled to match the field's watchpoints.
     */
    public JPopupMenu menuFor(Object obj) {
        if (!(obj instanceof FieldNode)) {
            return null;
        }

        Field field = ((FieldNode) obj).field;
        // All four items are disabled first, so no state is carried over from the last field
        // shown.
        for (int i = 0;i < 4;i++) {
            watchMenuItems[i].setEnabled(false);
        }
        // The add items depend on what the VM can watch.
        if (vm.canWatchFieldModification()) {
            watchMenuItems[0].setEnabled(true);
        }
        if (vm.canWatchFieldAccess()) {
            watchMenuItems[2].setEnabled(true);
        }
        WatchpointRequest[] requests = (WatchpointRequest[])
                watchpoints.get(field);
        if (requests == null) {
            return popupMenu;
        }

        // When a kind of watchpoint exists, its add item is disabled and its remove item enabled;
        // a field watched only for access ends with item 2 off and item 3 on.
        if (requests[0] != null) {
            watchMenuItems[0].setEnabled(false);
            watchMenuItems[1].setEnabled(true);
        }
        if (requests[1] != null) {
            watchMenuItems[2].setEnabled(false);
            watchMenuItems[3].setEnabled(true);
        }
        return popupMenu;
    }

    /*
     * Builds the label of a thread from its name, suspend counts
     * and status.
     */
    private String getThreadLabel(Object thing, IntBox info) {
        ThreadReference thread = (ThreadReference) thing;
        // The label is the thread name followed by the session's own suspension count, when known.
        StringBuffer sb = new StringBuffer(new StringBuffer(
            String.valueOf(thread.name())).append("").toString());
        if (info == null) {
            sb.append("");
        } else {
            sb.append(info.value);
        }
        // One is subtracted because the callers of refreshViews hold a whole-VM suspend that adds
        // one to each thread's count.
        sb.append(new StringBuffer(decodeString("")).append(thread.suspendCount() - 1).append("").toString());
        int status = thread.status();
        if (status == ThreadReference.THREAD_STATUS_UNKNOWN) {
            sb.append(decodeString(""));
        } else if (status == ThreadReference.THREAD_STATUS_ZOMBIE) {
            sb.append(decodeString(""));
        } else if (status == ThreadReference.THREAD_STATUS_RUNNING) {
            sb.append(decodeString(""));
        } else if (status == ThreadReference.THREAD_STATUS_SLEEPING) {
            sb.append(decodeString(""));
        } else if (status == ThreadReference.THREAD_STATUS_MONITOR) {
            sb.append(decodeString(""));
        } else if (status == ThreadReference.THREAD_STATUS_WAIT) {
            sb.append(decodeString(""));
        } else if (status == ThreadReference.THREAD_STATUS_NOT_STARTED) {
            sb.append(decodeString(""));
        }

        return new String(sb);
    }

    /*
     * Returns the name of a thread group.
     */
    public String tooltipFor(Object obj) {
        ThreadGroupReference group = (ThreadGroupReference) obj;
        return group.name();
    }

    /*
     * Lists the monitors owned by this thread and the one it is
     * waiting for.
     */
    protected String getMonitorInfo(ThreadReference thread) {
        StringBuffer sb = new StringBuffer();

        // If the VM cannot report monitors, UnsupportedOperationException keeps whatever text was
        // collected so far; a thread that is not suspended yields an empty string.
        try {
            Iterator iterator =
                thread.ownedMonitors().iterator();

            while (iterator.hasNext()) {
                ObjectReference transaction =
                    (ObjectReference) iterator.next();
                sb.append(" ");
                sb.append(transaction.uniqueID());
            }

            // Now get the contended monitor, if present.
            ObjectReference conmonitor =
                thread.currentContendedMonitor();
            if (conmonitor != null) {
                sb.append(new StringBuffer(decodeString("")).append(conmonitor.uniqueID()).append("").toString());
            }
        } catch (UnsupportedOperationException e) {
        } catch (IncompatibleThreadStateException e) {
            return "";
        }

        // Text is returned only when at least one monitor was found.
        if (sb.length() > 0) {
            return new StringBuffer(decodeString(""))
                .append((Object) sb)
                .toString();
        }
        return "";
    }

    /*
     * Supplies a sort key for the thread built from its status,
     * stepping state and suspend counts.
     */
    public Object getThreadSortKey(ThreadReference thread) {
        IntBox info =
            (IntBox) threadInfo.get(thread);

        // Digits encode the parts: status 1, stepping, suspend count 2 and one session suspension
        // give 1000 + 100 + 20 + 1 = 1121. refreshNodes compares this key to decide whether a node
        // needs redrawing.
        return new Integer(
            thread.status() * 1000 +
                (isStepping(thread) ? 100 : 0) +
                (thread.suspendCount() * 10) +
                (info == null ? 0 : info.value));
    }

    synchronized void processEvents(EventQueue queue) {
        // Blocks on the queue until connected is cleared, which only the VMDisconnectEvent branch
        // of handleLifecycleEvent does; other events are passed with threaded set, so they are
        // dropped silently.
        while (connected) {
            try {
                // remove() without a timeout waits until an event set arrives; an interrupt just
                // restarts the wait.
                EventSet eventSet = queue.remove();
                EventIterator it = eventSet.eventIterator();
                while (it.hasNext()) {
                    handleLifecycleEvent(it.next(), true);
                }
            } catch (InterruptedException ee) {
                // Keep waiting while connected.
            }
        }
    }

    /*
     * Handles one event and returns the refresh flags it calls for.
     * Breakpoint, watchpoint and step events suspend their thread.
     */
    private int handleEvent(Event event) {
        // Event kinds returning 0 neither suspend anything nor ask for a refresh.
        if (event instanceof ExceptionEvent) {
            return 0;
        } else if (event instanceof BreakpointEvent) {
            ThreadReference thread = ((BreakpointEvent) event).thread();
            // While a run-to-location is pending, only the temporary breakpoint in the pending
            // thread stops anything; any other breakpoint event is ignored, and its thread resumes
            // with the event set.
            if (pendingThread != null) {
                if (!event.request().equals(pendingBreakpoint)) {
                    return 0;
                }
                if (!thread.equals(pendingThread)) {
                    return 0;
                }
                // The temporary breakpoint is removed once it is hit, so it fires only once.
                requestManager.deleteEventRequest(pendingBreakpoint);
                pendingBreakpoint = null;
                pendingThread = null;
            }
            // A count below 2 means only the event's own suspension holds the thread; the session
            // adds one, so the thread stays stopped after pumpEvents resumes the event set.
            if (thread.suspendCount() < 2) {
                suspendThread(thread);
            }
            // The first thread to stop keeps this slot until refreshViews selects it and clears
            // it.
            if (eventThread == null) {
                eventThread = thread;
            }
            return REFRESH_FRAMES;
        } else if (event instanceof WatchpointEvent) {
            ThreadReference thread = ((WatchpointEvent) event).thread();
            if (thread.suspendCount() < 2) {
                suspendThread(thread);
            }
            if (eventThread == null) {
                eventThread = thread;
            }
            return REFRESH_FRAMES;
        } else if (event instanceof WatchpointEvent) {
            return 0;
        } else if (event instanceof StepEvent) {
            ThreadReference thread = ((StepEvent) event).thread();
            if (thread.suspendCount() < 2) {
                suspendThread(thread);
            }
            if (eventThread == null) {
                eventThread = thread;
            }
            return REFRESH_FRAMES;
        } else if (event instanceof MethodEntryEvent) {
            return 0;
        } else if (event instanceof MethodExitEvent) {
            return 0;
        } else if (event instanceof ClassPrepareEvent) {
            // Stored breakpoint lines for the class are set first, then a deferred run-to
            // breakpoint is retried.
            ReferenceType refType = ((ClassPrepareEvent) event).referenceType();
            onClassPrepared(refType);
            resolvePendingBreakpoint();
            return 0;
        } else if (event instanceof ClassUnloadEvent) {
            return 0;
        } else if (event instanceof ThreadStartEvent) {
            ThreadReference thread = ((ThreadStartEvent) event).thread();
            // An IntBox that already exists, such as one made at attach time, is kept.
            if (threadInfo.get(thread) == null) {
                threadInfo.put(thread, new IntBox());
            }
            if (suspendNewThreads) {
                suspendThread(thread);
            }
            return REFRESH_THREADS;
        } else if (event instanceof ThreadDeathEvent) {
            ThreadReference thread = ((ThreadDeathEvent) event).thread();

            // Drops the thread's tracking, and cancels the run-to if this thread was waiting for
            // one.
            threadInfo.remove(thread);
            if (thread.equals(pendingThread)) {
                if (pendingBreakpoint != null) {
                    requestManager.deleteEventRequest(pendingBreakpoint);
                }
                pendingBreakpoint = null;
                deferredThread = null;
                deferredClassName = null;
                pendingThread = null;
            }
            // The thread's step request is only removed from the map.
            StepRequest sReq =
                (StepRequest) stepRequests.remove(thread);
            if (sReq != null) {
                stepRequests.remove(thread);
            }
            return REFRESH_THREADS;
        } else if (event instanceof VMStartEvent) {
            ThreadReference thread =
                ((VMStartEvent) event).thread();
            // When new threads are being suspended, the thread reported by the VM start event is
            // released with releaseThread.
            if (suspendNewThreads) {
                releaseThread(thread);
            }
            vmStarted = true;
            return REFRESH_THREADS;
        } else {
            // Any other event goes to the lifecycle handler with threaded false, so an unexpected
            // kind is printed.
            return handleLifecycleEvent(event, false);
        }
    }

    /*
     * Handles VM death and disconnect events. Any other event is
     * reported as unexpected unless threaded is set.
     */
    private int handleLifecycleEvent(Event event, boolean threaded) {
        if (event instanceof VMDeathEvent) {
            vmDead = true;
            vmStarted = false;
            return 0;
        } else if (event instanceof VMDisconnectEvent) {
            connected = false;
            vmStarted = false;
            // connected is cleared before close, so the pump loops stop and entry points return
            // early.
            close();
            return 0;
        }
        // Unexpected events are reported only on the handleEvent path; processEvents passes
        // threaded true.
        if (!threaded) {
            MainWindow.printTo(
                new StringBuffer(decodeString(""))
                    .append(event).append("\n")
                    .toString(), 0, true);
        }
        return 0;
    }

    /*
     * Fills in the flags, label, sort key and monitor description of
     * a thread's tree entry.
     */
    private void fillThreadInfo(Candidate can, String monitorString) {
        ThreadReference thread =
            (ThreadReference) can.key;
        IntBox info = (IntBox) threadInfo.get(thread);

        // Checked means the session suspended the thread; without an IntBox, a suspend count above
        // 1 stands in for that.
        if (info != null) {
            can.checked = (info.value > 0);
        } else {
            can.checked = thread.suspendCount() > 1;
        }
        can.suffix = getThreadLabel(thread, info);
        // The Candidate flags record, in order: at a breakpoint, stepping, waiting for a run-to,
        // and the sort key used to detect changes.
        can.visible = thread.isAtBreakpoint();
        can.enabled = isStepping(thread);
        can.modified = thread.equals(pendingThread);
        can.data = getThreadSortKey(thread);

        // refreshNodes passes the monitor text it has already read, so it is not queried twice.
        if (monitorString == null) {
            can.description =
                getMonitorInfo(thread);
        } else {
            can.description = monitorString;
        }
    }

    public boolean isLoaded() {
        return true;
    }

    private void selectTopFrame() {
        JList jlist = view.getItemList();
        int selectedIndex = jlist.getSelectedIndex();
        // With no selection and at least one frame, frame 0 is selected inside
        // setReady(true)/setReady(false) and then shown; if frame 0 is already selected it is
        // shown again, and any other selection is left alone.
        if (selectedIndex == -1 && jlist.getModel().getSize() > 0) {
            view.setReady(true);
            jlist.setSelectedIndex(0);
            view.setReady(false);
            showSelectedFrame();
            jlist.ensureIndexIsVisible(0);
        } else if (selectedIndex == 0) {
            showSelectedFrame();
            jlist.ensureIndexIsVisible(selectedIndex);
        }
    }

    /*
     * Polls for events; after three idle polls of a started VM the
     * stack frame views are refreshed.
     */
    public void reload() {
        if (!connected) {
            return;
        }

        int jdiState = pumpEvents(true);
        if (!connected) {
            return;
        }
        // Counts polls that brought no thread or frame flag; on the third consecutive one, the
        // frames are refreshed and the count starts again. Any poll with such a flag resets the
        // count.
        if (((jdiState & REFRESH_THREADS) == 0) &&
                ((jdiState & REFRESH_FRAMES) == 0) &&
                vmStarted) {
            if (++idleCount == 3) {
                vm.suspend();
                refreshViews(REFRESH_FRAMES);
                vm.resume();
                idleCount = 0;
            }
        } else {
            idleCount = 0;
        }
    }

    /*
     * Handles up to 20 pending event sets and returns the combined
     * refresh flags, refreshing the views when asked to.
     */
    private int pumpEvents(boolean refresh) {
        EventQueue queue = vm.eventQueue();
        int state = 0;
        int eventCount = 0;

        try {
            // At most 20 event sets are handled per call, which bounds the time spent on the UI
            // thread.
            while (connected && eventCount < 20) {
                EventSet eventSet = null;
                try {
                    // Waits at most one millisecond; a null result means the queue is empty.
                    eventSet = queue.remove(1);
                } catch (InterruptedException e) {
                }

                if (eventSet == null) {
                    break;
                }
                eventCount++;

                if (eventSet != null) {
                    EventIterator it = eventSet
                        .eventIterator();
                    while (it.hasNext()) {
                        state |= handleEvent(it.nextEvent());
                    }
                }
                // The set is resumed after its events are handled; a thread stays stopped only if
                // handleEvent added its own suspension.
                eventSet.resume();
            }

            // Skipped when refresh is false or when a disconnect event handled above has closed
            // the session.
            if (refresh && connected) {
                vm.suspend();
                refreshViews(state);
                vm.resume();
            }
        } catch (VMDisconnectedException e) {
            // Once the VM connection is gone, processEvents blocks until the disconnect event
            // clears connected.
            processEvents(queue);
        }
        return state;
    }

    private void resolvePendingBreakpoint() {
        // Acts only while a run-to is waiting for its class to load.
        if (deferredThread == null) {
            return;
        }

        // The deferred run-to is dropped unless the pending thread's suspend count is exactly 1.
        if (pendingThread.suspendCount() != 1) {
            deferredThread = null;
            deferredClassName = null;
            pendingThread = null;
            return;
        }

        List classes =
            vm.classesByName(deferredClassName);

        // The prepared class was not the target, so the run-to keeps waiting for the next
        // class-prepare event.
        if (classes.size() == 0) {
            return;
        }
        ArrayList list = new ArrayList();
        list.add(new Integer(deferredLine));

        BreakpointRequest breakpointRequest = createBreakpoints(classes.iterator(), list);

        // With no location found, the deferred fields stay set and a later class-prepare event
        // retries.
        if (breakpointRequest != null) {
            pendingBreakpoint = breakpointRequest;
            deferredThread = null;
            deferredClassName = null;
        }
    }

    private void clearBreakpointsAt(String classSignature, int lineno) {

        int length = classSignature.length();

        // Works on an array copy, so deleting requests does not disturb the iteration.
        Object[] arrayList = requestManager.breakpointRequests().toArray();
        for (int i = 0;i < arrayList.length;i++) {
            BreakpointRequest breakpointRequest = (BreakpointRequest) arrayList[i];
            Location location = breakpointRequest.location();
            String referenceTypeName = location.declaringType().name();
            // Matches the class itself or a name continuing with '$': "a.B" matches "a.B" and
            // "a.B$1" but not "a.BC".
            if (referenceTypeName.startsWith(classSignature) &&
                    (referenceTypeName.length() == length ||
                        referenceTypeName.charAt(length) == '$')) {
                // Line -1 matches every line; otherwise the zero-based lineno is compared with the
                // one-based location line.
                if (lineno != -1 &&
                        location.lineNumber() != lineno + 1) {
                    continue;
                }
                requestManager.deleteEventRequest(breakpointRequest);
            }
        }
    }

    private void releaseThread(ThreadReference threadRef) {
        // Resumes the thread once; a thread without an IntBox is resumed but nothing is counted.
        threadRef.resume();
        IntBox info =
            (IntBox) threadInfo.get(threadRef);
        if (info == null) {
            return;
        }
        info.value--;
    }

    private int runToLocation(Object obj) {
        if (obj == null ||
                !(obj instanceof ThreadReference)) {
            return 0;
        }

        ThreadReference thread = (ThreadReference) obj;

        // A run-to needs a thread the session suspended; otherwise an error message is shown and
        // nothing changes.
        if (!isSuspendedByUser(thread)) {
            CommonUtils.showErrorMessage(view,
                decodeString(""));
            return 0;
        }

        // The returned name is used as the class name and the size as the zero-based target line;
        // a null result cancels the run-to.
        NamedSize info = FileSearch.getDocumentInfo(true);
        if (info == null) {
            return 0;
        }
        String withoutClass = info.name;
        int fileSize = info.size;

        // Set before the thread is released, so handleEvent can match the breakpoint when it is
        // hit.
        pendingThread = thread;
        releaseThread(thread);
        // The thread's step request is deleted, so the released thread does not stop on a step
        // first.
        StepRequest sReq =
            (StepRequest) stepRequests.remove(thread);
        if (sReq != null) {
            requestManager.deleteEventRequest(sReq);
        }

        List classes = vm.classesByName(withoutClass);

        if (classes.size() == 0) {
            // The class is not loaded yet; set the breakpoint once it is prepared.
            deferredThread = thread;
            deferredClassName = withoutClass;
            deferredLine = fileSize;
        } else {
            ArrayList list = new ArrayList();
            list.add(new Integer(fileSize));

            // Holds the last breakpoint created across the loaded classes and their nested types,
            // or null if no line had a location.
            pendingBreakpoint = createBreakpoints(classes.iterator(), list);
        }

        // Asks for a frame refresh, since the released thread's frames no longer hold.
        return REFRESH_FRAMES;
    }

    /**
     * For each class, breakpoints are set in the class and in its directly nested types from
     * nestedTypes; the last request created is returned, or null when none was created.
     */
    private BreakpointRequest createBreakpoints(Iterator iterator, List pending) {
        BreakpointRequest rbr = null;

        while (iterator.hasNext()) {
            BreakpointRequest breakpointRequest;
            ReferenceType refType = (ReferenceType) iterator.next();
            if ((breakpointRequest = createLineBreakpoints(refType, pending)) != null) {
                rbr = breakpointRequest;
            }
            Iterator it = refType.nestedTypes().iterator();
            while (it.hasNext()) {
                ReferenceType next =
                    (ReferenceType) it.next();
                if ((breakpointRequest = createLineBreakpoints(next, pending)) != null) {
                    rbr = breakpointRequest;
                }
            }
        }
        return rbr;
    }

    /*
     * Sets the stored breakpoint lines of a class that has just
     * been prepared.
     */
    private void onClassPrepared(final ReferenceType refType) {
        String name = null;

        try {
            // Reading the name of a class that has already been collected throws, and the class is
            // skipped.
            name = refType.name();
        } catch (ObjectCollectedException ocex) {
            // The class has already been collected.
            return;
        }
        CommonUtils.classToPath(name);

        // The list found for the class name under sourceRoot goes to createLineBreakpoints, so its
        // entries must be Integer zero-based lines.
        List locations = CommonUtils.findFileList(name, sourceRoot);

        if (locations != null && locations.size() != 0) {
            createLineBreakpoints(refType, locations);
            return;
        }
    }

    /*
     * Creates a breakpoint at the first location of each listed line
     * of the given class and returns the last one created.
     */
    private BreakpointRequest createLineBreakpoints(ReferenceType refType, List list) {

        BreakpointRequest rbr = null;

        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            Integer lineNumber = (Integer) iterator.next();
            int line = lineNumber.intValue() + 1;

            Location location = null;
            try {
                List locs = refType.locationsOfLine(line);

                if (!locs.isEmpty()) {
                    // Only the first location of a line gets a breakpoint, even when the line maps
                    // to several code locations.
                    location = (Location) locs.get(0);
                }
            } catch (AbsentInformationException aiex) {
                // No location for this line; skip it.
            } catch (ClassNotPreparedException cnpex) {
                // No location for this line; skip it.
            } catch (InvalidLineNumberException ilnex) {
                // No location for this line; skip it.
            }

            // Lines without a location, or whose lookup threw, are skipped; each breakpoint
            // created is enabled at once.
            if (location != null) {
                BreakpointRequest breakpointRequest = requestManager.createBreakpointRequest(location);
                breakpointRequest.setEnabled(true);

                rbr = breakpointRequest;
            }
        }
        return rbr;
    }

    /**
     * Fills the variable tree for frame lastNdx of the selected thread: a node for this or the
     * class at index 0, an arguments group at index 1 and a locals group at the end. Nodes found
     * by their label prefixes are reused, and only groups created in this call are expanded. An
     * index of -1, or a failure to read the frame, gives an empty node and empty groups with an
     * explanatory text.
     */
    public void updateStackView(JTree tree, Object _frame, int lastNdx) {
        DefaultTreeModel tModel = (DefaultTreeModel) tree
            .getModel();
        DefaultMutableTreeNode root =
            (DefaultMutableTreeNode) tModel.getRoot();
        StackFrame frame = null;

        // The frame is read from the thread again, because an earlier StackFrame is invalid once
        // the thread has resumed.
        if (lastNdx >= 0) {
            try {
                frame = ((StackFrameInfo) _frame).thread.frame(lastNdx);
            } catch (IncompatibleThreadStateException itsx) {
                MainWindow.printTo(new StringBuffer(decodeString(""))
                    .append(itsx).append("\n")
                    .toString(), 0, true);
            }
        }
        List vars = null;
        String text = "";
        // When variable info is missing or the method is native, text carries a note that is shown
        // in both group labels.
        if (frame != null) {
            try {
                vars = frame.visibleVariables();
            } catch (AbsentInformationException aix) {
                text = decodeString("");
            } catch (NativeMethodException nmethex) {
                text = decodeString("");
            } catch (InvalidStackFrameException isfex) {
                // An invalid frame shows an error and leaves vars null, so both groups end up
                // empty.
                CommonUtils.showMainError(
                    new StringBuffer(decodeString(""))
                        .append(isfex).append(decodeString(""))
                        .toString());
            }
        } else {
            text = decodeString("");
        }
        // Splits the visible variables into arguments and locals, keeping their order.
        ArrayList args = new ArrayList();
        ArrayList locals = new ArrayList();
        if (vars != null) {
            Iterator it = vars.iterator();
            while (it.hasNext()) {
                LocalVariable local = (LocalVariable) it.next();
                if (local.isArgument()) {
                    args.add(local);
                } else {
                    locals.add(local);
                }
            }
        }

        DefaultMutableTreeNode args1 = null;
        DefaultMutableTreeNode locals1 = null;
        DefaultMutableTreeNode this1 = null;

        // Existing group nodes are found by their String label prefix; the one child whose user
        // object is not a String is the this node.
        int i2 = root.getChildCount();
        for (int i = 0;i < i2;i++) {
            DefaultMutableTreeNode mNode =
                (DefaultMutableTreeNode) root.getChildAt(i);
            Object o = mNode.getUserObject();
            if (o instanceof String) {
                String str = (String) o;
                if (str.startsWith(decodeString(""))) {
                    args1 = mNode;
                } else if (str.startsWith(decodeString(""))) {
                    locals1 = mNode;
                }
            } else {
                this1 = mNode;
            }
        }

        TreePath columnName = new TreePath(root);

        // The view is made editable only while this method changes the tree and set back at the
        // end.
        view.setEditable(true);

        // Created once, at index 0, and reused on later calls.
        if (this1 == null) {
            this1 = new DefaultMutableTreeNode(null, true);
            tModel.insertNodeInto(this1, root, 0);
        }

        ObjectReference thisObj = frame == null ? null : frame.thisObject();
        ValueNode vtn = null;
        ReferenceType type = frame == null ? null : frame.location().declaringType();

        // A static frame has no this object, so the declaring class is shown; without a frame an
        // EmptyNode is used.
        if (thisObj == null) {
            if (frame != null) {
                vtn = new ClassNode(this, type);
            }
        } else {
            vtn = new ObjectNode(this, thisObj, type);
        }
        if (vtn == null) {
            vtn = new EmptyNode(this);
        }

        this1.setUserObject(vtn);
        TreePath pathTo =
            columnName.pathByAddingChild(this1);
        // Populated according to whether the node is already expanded, so a collapsed node stays
        // cheap.
        vtn.populate(tree, tModel, pathTo, tree.isExpanded(pathTo));

        Map values = null;
        if (vars != null) {
            try {
                // If values cannot be read at this code index, both groups are emptied and text
                // explains why.
                values = frame.getValues(vars);
            } catch (InconsistentDebugInfoException debugx) {
                // Variables are not valid at this code index.
                args = new ArrayList();
                locals = new ArrayList();
                text = decodeString("");
            }
        }

        boolean handled = false;
        // Created at index 1 and expanded only on creation; later calls keep whatever expansion
        // the user left.
        if (args1 == null) {
            args1 = new DefaultMutableTreeNode(
                new StringBuffer(decodeString(""))
                    .append(text).toString(), true);
            tModel.insertNodeInto(args1, root, 1);
            handled = true;
        } else {
            args1.setUserObject(
                new StringBuffer(decodeString(""))
                    .append(text).toString());
        }
        TreePath thisTreePath =
            columnName.pathByAddingChild(args1);
        if (handled) {
            tree.expandPath(thisTreePath);
        }
        // A null refType gives origin 0, and null inherited fields give expanded false, for every
        // argument and local.
        updateFieldNodes(tree, tModel, thisTreePath, args, null, null, values,
            tree.isExpanded(thisTreePath));

        handled = false;
        if (locals1 == null) {
            locals1 = new DefaultMutableTreeNode(
                new StringBuffer(decodeString(""))
                    .append(text).toString(), true);
            // The locals group is appended after the arguments group.
            tModel.insertNodeInto(locals1, root, root.getChildCount());
            handled = true;
        } else {
            locals1.setUserObject(new StringBuffer(decodeString("")).append(text).toString());
        }
        thisTreePath =
            columnName.pathByAddingChild(locals1);
        if (handled) {
            tree.expandPath(thisTreePath);
        }
        updateFieldNodes(tree, tModel, thisTreePath, locals, null, null, values, tree.isExpanded(thisTreePath));

        // Redraws the group labels, which may now carry new text, and the replaced this node.
        tModel.nodeChanged(args1);
        tModel.nodeChanged(locals1);
        tModel.nodeChanged(this1);
        view.setEditable(false);
    }

    private void updateThreadTree(List threads) {
        JTree classTree = view.getClassTree();
        DefaultTreeModel tModel = (DefaultTreeModel) classTree
            .getModel();

        // Top-level groups are given as group children and no threads, so the root holds group
        // nodes only; the frame list is then updated for the selected thread.
        updateThreadNodes(classTree, tModel,
            (DefaultMutableTreeNode) tModel.getRoot(), threads, null);
        updateVariableList();
    }

    /*
     * Starts a single step of the given depth on a thread suspended
     * by the user; bit 1 of mode steps by the smallest unit instead
     * of by line.
     */
    private int startStep(ThreadReference threadRef,
            int stepType, int mode) {
        // Stepping needs a thread the session suspended; otherwise an error message is shown and
        // nothing changes.
        if (!isSuspendedByUser(threadRef)) {
            CommonUtils.showErrorMessage(view,
                decodeString(""));
            return 0;
        }
        StepRequest stepRequest;

        int size = StepRequest.STEP_LINE;
        // Bit 1 of mode picks the smallest step unit, so mode 1 gives STEP_MIN and mode 0 gives
        // STEP_LINE.
        if ((mode & 1) != 0) {
            size = StepRequest.STEP_MIN;
        }
        // JDI allows only one pending step request per thread, so an old one is deleted before a
        // new one is created.
        stepRequest = (StepRequest) stepRequests.get(threadRef);
        if (stepRequest != null) {
            stepRequests.remove(threadRef);
            requestManager.deleteEventRequest(stepRequest);
        }

        stepRequest = requestManager.createStepRequest(
            threadRef, size, stepType);
        stepRequests.put(threadRef, stepRequest);

        // Each path part from the view becomes a class exclusion pattern, so the step does not
        // stop inside those classes.
        Iterator iterator = view.getPathParts()
            .iterator();
        while (iterator.hasNext()) {
            stepRequest.addClassExclusionFilter((String) iterator.next());
        }

        // With count 1 the request reports only its first step and no later ones.
        stepRequest.addCountFilter(1); // Step once

        stepRequest.setEnabled(true);
        // Releases the session's suspension so the thread can run the step; the StepEvent then
        // arrives through pumpEvents.
        releaseThread(threadRef);
        return REFRESH_FRAMES;
    }

    private void setThreadsSuspended(ObjectReference thread, boolean nowSuspended) {
        // A null target walks every top-level group recursively.
        if (thread == null) { // Handle all threads
            List groups = vm.topLevelThreadGroups();
            int size = groups.size();
            for (int i = 0;i < size;i++) {
                ThreadGroupReference threadGrp =
                    (ThreadGroupReference) groups.get(i);
                setThreadsSuspended(threadGrp, nowSuspended);
            }
            return;
        }

        if (thread instanceof ThreadGroupReference) {
            ThreadGroupReference threadGrp =
                (ThreadGroupReference) thread;
            Iterator iterator = threadGrp.threadGroups()
                .iterator();
            while (iterator.hasNext()) {
                ObjectReference deadref =
                    (ObjectReference) iterator.next();
                setThreadsSuspended(deadref, nowSuspended);
            }

            iterator = threadGrp.threads().iterator();
            while (iterator.hasNext()) {
                ObjectReference deadref =
                    (ObjectReference) iterator.next();
                setThreadsSuspended(deadref, nowSuspended);
            }
        } else if (thread instanceof ThreadReference) {
            ThreadReference threadref =
                (ThreadReference) thread;
            // The thread's step request is disabled, so a resumed thread does not stop on an old
            // step.
            StepRequest sRequest =
                (StepRequest) stepRequests.get(threadref);
            if (sRequest != null) {
                sRequest.setEnabled(false);
            }

            // The user-suspended check keeps each thread's session count at 0 or 1 across repeated
            // suspend or resume commands.
            if (nowSuspended) {
                if (!isSuspendedByUser(threadref)) {
                    suspendThread(threadref);
                }
            } else {
                if (isSuspendedByUser(threadref)) {
                    releaseThread(threadref);
                }
            }
        }
    }

    private void suspendThread(ThreadReference threadRef) {
        // Suspends first and counts only for threads in threadInfo; threads not in the map are
        // suspended without being counted.
        threadRef.suspend();
        IntBox info = (IntBox) threadInfo.get(threadRef);
        if (info == null) {
            return;
        }
        info.value++;
    }

    /*
     * Suspends or resumes a thread or thread group, dropping its
     * run-to breakpoint and disabling its step requests.
     */
    private int setSuspended(ObjectReference thread, boolean nowSuspended) {
        int returnValue = REFRESH_FRAMES;

        setThreadsSuspended(thread, nowSuspended);

        // Cancels a pending run-to when the affected threads include the pending thread; a null
        // target includes every thread.
        if (pendingThread != null) {
            if (isInThreadGroup(thread, pendingThread)) {
                if (pendingBreakpoint != null) {
                    requestManager.deleteEventRequest(pendingBreakpoint);
                }
                pendingThread = null;
                deferredThread = null;
                deferredClassName = null;
                pendingBreakpoint = null;
            }
        }

        // Disables the step requests of every thread inside the target, using the same group test
        // as above.
        Enumeration isList = stepRequests.keys();
        while (isList.hasMoreElements()) {
            ThreadReference currentThread =
                (ThreadReference) isList.nextElement();
            if (isInThreadGroup(thread, currentThread)) {
                StepRequest sRequest =
                    (StepRequest) stepRequests.get(currentThread);
                sRequest.setEnabled(false);
            }
        }

        // Explicitly suspending a single thread makes it the thread refreshViews selects, unless
        // an event already chose one.
        if (nowSuspended && eventThread == null &&
                thread instanceof ThreadReference) {
            eventThread = (ThreadReference) thread;
        }
        return returnValue;
    }

    protected boolean isSuspendedByUser(ThreadReference thread) {
        IntBox info =
            (IntBox) threadInfo.get(thread);

        // Uses the session count when known; otherwise a suspend count above 1 counts, since
        // callers hold a whole-VM suspend that adds one.
        return (info != null && info.value > 0) ||
            (info == null && thread.suspendCount() > 1);
    }

    private boolean isStepping(ThreadReference thread) {
        StepRequest sreq =
            (StepRequest) stepRequests.get(thread);

        // Threads without a step request are not stepping; otherwise the request's enabled state
        // decides.
        if (sreq == null) {
            return false;
        }

        return sreq.isEnabled();
    }

    private void updateVariableList() {
        JList jlist = view.getItemList();
        DefaultListModel model =
            (DefaultListModel) jlist.getModel();
        Object current = view.getSelectedObject();
        /*
         * If the thread is currently selected, get all of the
         * stack frames and list them.
         */
        if (current != null && (current instanceof ThreadReference)) {
            ThreadReference thread =
                (ThreadReference) current;
            // Selecting a different thread drops its predecessor's frames instead of diffing them.
            if (!thread.equals(lastSelectedThread)) {
                // Another thread was selected; drop the old frames.
                jlist.getSelectionModel().clearSelection();
                model.removeAllElements();
            }
            lastSelectedThread = thread;
            // Frames are listed only for threads the session suspended; for others the list and
            // tree are disabled and the old frames stay.
            if (!isSuspendedByUser(thread)) {
                jlist.setEnabled(false);
                view.getObjectTree()
                    .setEnabled(false);
                return;
            }
            jlist.setEnabled(true);
            view.getObjectTree().setEnabled(true);
            StackFrame frame0 = null;
            view.setReady(true);
            try {
                // Keep the bottom frames that still match; replace the rest.
                int s2 = thread.frameCount();
                int s1 = model.getSize();

                // Walks both lists from their bottom frames while the locations match; afterwards
                // i1 and i2 are the last unmatched indexes, and -1 means a list matched all the
                // way.
                int i2 = s2 - 1;
                int i1 = s1 - 1;
                while (i2 >= 0 && i1 >= 0) {
                    StackFrameInfo frameInfo =
                        (StackFrameInfo) model.getElementAt(i1);
                    Location location = thread.frame(i2)
                        .location();

                    if (!frameInfo.location.equals(location)) {
                        break;
                    }

                    i2--;
                    i1--;
                }

                // Add the new frames.
                int ndx = jlist.getSelectedIndex();
                // For example, 5 listed frames against 6 current ones with the bottom 4 matching
                // give i1 = 0 and i2 = 1: old frame 0 is removed, and frames 1 and 0 are inserted
                // at the front, giving 6.
                if (i1 >= 0) {
                    model.removeRange(0, i1);
                }
                for (int i3 = i2; i3 >= 0; i3--) {
                    model.add(0, new StackFrameInfo(thread.frame(i3)));
                }
                // Selection 0 stays on the top frame; any other selection shifts by i2 - i1, so in
                // that example index 3 becomes 4 and still points at the same frame.
                if (ndx != -1) {
                    jlist.setSelectedIndex(ndx == 0 ? 0 : ndx + i2 - i1);
                }
            } catch (IncompatibleThreadStateException itsx) {
            }
            view.setReady(false);
            return;
        } else {
            // Without a selected thread, the list is emptied.
            jlist.getSelectionModel().clearSelection();
            model.removeAllElements();
        }
    }

    /*
     * Repopulates the value node at the given path, keeping its
     * expansion state.
     */
    public void onTreeNodeExpanded(JTree tree, TreePath path) {
        if (!connected) {
            return;
        }
        vm.suspend();

        Object userObject = ((DefaultMutableTreeNode)
            path.getLastPathComponent())
            .getUserObject();
        if (userObject instanceof ValueNode) {
            ValueNode cNode = (ValueNode) userObject;
            // Uses the tree's actual expansion state and, unlike expandPath, does not pump events
            // first.
            boolean expanded = tree.isExpanded(path);
            cNode.populate(tree,
                (DefaultTreeModel) tree.getModel(), path, expanded);
        }
        vm.resume();
    }

    /*
     * Refreshes the thread tree, the stack frame list or the variables,
     * as the flags ask, and selects the thread that last stopped.
     */
    public void refreshViews(int state) {
        // Only one branch runs: state 3 rebuilds the thread tree, whose update also refreshes the
        // frame list, and ignores the frames bit. The frames bit alone updates thread labels and
        // frames, and the locals bit alone redraws the selected frame.
        if ((state & REFRESH_THREADS) != 0) {
            updateThreadTree(vm.topLevelThreadGroups());
        } else if ((state & REFRESH_FRAMES) != 0) {
            refreshThreadNodes();
            updateVariableList();
        } else if ((state & REFRESH_LOCALS) != 0) {
            showSelectedFrame();
        }
        int expandState = 1;

        if (eventThread != null) {
            boolean doSelect = false;

            // Select the stopped thread unless another thread
            // suspended by the user is selected.
            Object current = view.getSelectedObject();
            // The stopped thread is selected unless the user is viewing another thread the session
            // suspended; if that thread is already selected, only its top frame is selected again.
            if (current == null || !(current instanceof ThreadReference) ||
                    (!(current.equals(eventThread)) &&
                        !isSuspendedByUser((ThreadReference) current))) {
                doSelect = true;
                DefaultMutableTreeNode node =
                    (DefaultMutableTreeNode) threadNodes.get(eventThread);
                view.selectNode(node);
            } else if (eventThread.equals(current)) {
                doSelect = true;
            }
            // Cleared on every refresh, so a stop is acted on once.
            eventThread = null;
            if (doSelect) {
                selectTopFrame();
            }
        }
    }

    private void refreshThreadNodes() {
        DefaultTreeModel tModel = (DefaultTreeModel) view
            .getClassTree().getModel();
        refreshNodes((DefaultMutableTreeNode)
            tModel.getRoot(), tModel);
    }

    private void refreshNodes(DefaultMutableTreeNode parent, DefaultTreeModel model) {
        int count = parent.getChildCount();
        for (int i = 0;i < count;i++) {
            DefaultMutableTreeNode mNode =
                (DefaultMutableTreeNode) parent.getChildAt(i);
            if (mNode.getUserObject() instanceof Candidate) {
                Candidate candidate =
                    (Candidate) mNode.getUserObject();
                Object newSortKey = getThreadSortKey((ThreadReference) candidate.key);
                String newMonitorString =
                    getMonitorInfo((ThreadReference) candidate.key);
                // Only threads whose sort key or monitor text changed are relabelled and redrawn;
                // group nodes are searched recursively.
                if (!newSortKey.equals(candidate.data) ||
                        !newMonitorString.equals(candidate.description)) {
                    fillThreadInfo(candidate, newMonitorString);
                    model.nodeChanged(mNode);
                }
            } else {
                refreshNodes(mNode, model);
            }
        }
    }

    private int setWatchpoint(String request) {
        // The target field comes from the tree's selection, not from the menu event; without a
        // selected field node nothing happens.
        TreePath selectedTreePath = view.getObjectTree()
            .getSelectionPath();
        if (selectedTreePath == null) {
            return 0;
        }
        DefaultMutableTreeNode cNode =
            (DefaultMutableTreeNode) selectedTreePath.getLastPathComponent();
        Object o = cNode.getUserObject();
        if (!(o instanceof FieldNode)) {
            return 0;
        }

        Field field = ((FieldNode) o).field;
        WatchpointRequest[] watchList = null;
        WatchpointRequest wRequest = null;
        watchList = (WatchpointRequest[]) watchpoints.get(field);

        // The command prefix tells adding from removing, and the exact command tells modification
        // from access.
        if (request.startsWith(decodeString(""))) {
            if (watchList == null) {
                // Slot 0 holds the modification request and slot 1 the access request.
                watchList = new WatchpointRequest[2];
                watchpoints.put(field, watchList);
            }
            if (request.equals(decodeString(""))) {
                // Adding a kind that already exists is ignored and returns no refresh.
                if (watchList[0] != null) {
                    return 0;
                }
                ModificationWatchpointRequest modReq = requestManager
                    .createModificationWatchpointRequest(field);
                wRequest = modReq;
                watchList[0] = modReq;
            } else { // Access
                if (watchList[1] != null) {
                    return 0;
                }
                AccessWatchpointRequest accReq =
                    requestManager.createAccessWatchpointRequest(
                        field);
                wRequest = accReq;
                watchList[1] = accReq;
            }
            wRequest.enable();
        } else { // Remove
            if (watchList == null) {
                return 0;
            }
            if (request.equals(decodeString(""))) {
                wRequest = watchList[0];
                watchList[0] = null;
            } else { // Access
                wRequest = watchList[1];
                watchList[1] = null;
            }
            // Once both slots are empty the field leaves the map, so getDepth drops its watch flag
            // and menuFor offers only the add items.
            if (watchList[0] == null &&
                    watchList[1] == null) {
                // No watchpoints of either kind left.
                // Forget the array.
                watchpoints.remove(field);
            }
            if (wRequest != null) {
                requestManager.deleteEventRequest(wRequest);
            }
        }
        // The frame is redrawn so the field's icon flags show the change.
        return REFRESH_LOCALS;
    }

    /*
     * Decodes a string XOR-ed with a key that repeats every five
     * characters.
     */
    private static String decodeString(String target) {
        // Each character is XOR-ed with the key entry chosen by its index mod 5, so applying the
        // method twice gives back its input.
        char[] chars = target.toCharArray();
        int no = chars.length;
        int i = 0;
        while (i < no) {
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 16 :
                i % 5 == 1 ? 56 :
                i % 5 == 2 ? 78 :
                i % 5 == 3 ? 65 : 105));
            i++;
        }
        return new String(chars);
    }

}
