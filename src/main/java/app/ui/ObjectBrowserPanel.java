package app.ui;

import app.debug.session.TreeModelCallbacks;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

// Object inspector panel: toolbar, class tree, item list and an object tree.
public class ObjectBrowserPanel extends JPanel implements ActionListener, TreeSelectionListener {
  JSplitPane splitTop, splitBottom;
  private ButtonToolBar toolBar;
  JTree classTree, objectTree;
  JList itemList;
  DefaultMutableTreeNode classRoot, objectRoot;
  JLabel statusLabel;
  private Object selectedObject;

  private static final int KIND_FOLDER = 1;
  private static final int KIND_ITEM = 2;

  private static final Dimension scrollSize = new Dimension(0, 0);
  JLabel pathLabel = new JLabel();
  private List pathParts;                              // tokens of the path text
  private String defaultText = unscramble("");

  private boolean ready, editable, firstShow;
  public static final int FLAG_ONE = 1;
  public static final int FLAG_TWO = 2;
  public static final int FLAG_FOUR = 4;
  private TreeModelCallbacks listener;
  Timer refreshTimer;
  private int flags;
  private boolean shiftDown;

  private static final int CTX_A = 0,
      CTX_B = 1,
      CTX_C = 2,
      CTX_D = 3,
      CTX_E = 4,
      CTX_F = 5,
      CTX_G = 6,
      CTX_H = 7,
      CTX_I = 8;
  private static AppIcon[] itemIcons = new AppIcon[8];  // 8 icon slots

  static {
    itemIcons[0] = new AppIcon(unscramble(""));
    itemIcons[1] = new AppIcon(unscramble(""));
    itemIcons[2] = new AppIcon(unscramble(""));
    itemIcons[3] = new AppIcon(unscramble(""));
    itemIcons[4] = new AppIcon(unscramble(""));
    itemIcons[5] = new AppIcon(unscramble(""));
    itemIcons[6] = new AppIcon(unscramble(""));
    itemIcons[7] = new AppIcon(unscramble(""));
    for (int m = 0; m < 8; ++m) {
      if (itemIcons[m].getImageLoadStatus() == 4)  // 4 = MediaTracker.ERRORED
        itemIcons[m] = null;
    }
  }

  public ObjectBrowserPanel() {
    super(false);  // not double-buffered
    setPath(defaultText);
    ready = false;
    editable = false;
    firstShow = true;
    refreshTimer = new Timer(100, new RunTickAction(this));  // 100ms delay
    refreshTimer.setRepeats(false);
    shiftDown = false;
    setLayout(new BorderLayout());

    // toolbar
    toolBar = new ButtonToolBar();
    toolBar.addButtons(
        new AbstractButton[] {
          new ToolbarButton(
              unscramble(""),
              unscramble(""),
              itemIcons[CTX_A],
              KIND_ITEM),
          new ToolbarButton(
              unscramble(""),
              unscramble(""),
              itemIcons[CTX_B],
              KIND_ITEM),
          new ToolbarButton(
              unscramble(""),
              unscramble(""),
              itemIcons[CTX_C],
              KIND_ITEM),
          new ToolbarButton(
              unscramble(""),
              unscramble(""),
              itemIcons[CTX_G],
              KIND_ITEM),
          null,
          new ToolbarButton(
              unscramble(""),
              unscramble(""),
              itemIcons[CTX_E],
              KIND_FOLDER),
          new ToolbarButton(
              unscramble(""),
              unscramble(""),
              itemIcons[CTX_F],
              KIND_FOLDER),
          null,
          new StateToggle(
              unscramble(""),
              unscramble(""),
              itemIcons[CTX_D],
              false,
              0),
          new StateToggle(
              unscramble(""),
              unscramble(""),
              itemIcons[CTX_H],
              shiftDown,
              0)
        },
        this);
    toolBar.applyMask(3);
    add(toolBar, unscramble(""));

    // top split: class tree above, list and object tree below
    splitTop = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    classRoot = new DefaultMutableTreeNode();
    classTree = new JTree(new DefaultTreeModel(classRoot, true));
    classTree.setRowHeight(0);
    classTree.setScrollsOnExpand(false);
    classTree.setCellRenderer(new StatusTreeCellRenderer(this));
    classTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    classTree.setRootVisible(false);
    classTree.setShowsRootHandles(true);
    classTree.addTreeSelectionListener(this);
    JComponent classScroll = new JScrollPane(classTree);
    classScroll.setPreferredSize(scrollSize);
    JPanel classPanel = new JPanel(false);
    classPanel.setLayout(new BorderLayout());
    JLabel classLabel = new JLabel(unscramble(""));
    classLabel.setHorizontalAlignment(SwingConstants.CENTER);
    classPanel.add(classLabel, unscramble(""));
    classPanel.add(classScroll, unscramble(""));
    splitTop.setTopComponent(classPanel);

    // bottom split: item list (top) and object tree with tabs (bottom)
    splitBottom = new JSplitPane(JSplitPane.VERTICAL_SPLIT);
    splitTop.setBottomComponent(splitBottom);
    itemList = new JList(new DefaultListModel());
    itemList.addListSelectionListener(new ListSelectionHandler2(this));
    JComponent itemScroll = new JScrollPane(itemList);
    itemScroll.setPreferredSize(scrollSize);
    JPanel itemPanel = new JPanel(false);
    itemPanel.setLayout(new BorderLayout());
    JLabel itemLabel = new JLabel(unscramble(""));
    itemLabel.setHorizontalAlignment(SwingConstants.CENTER);
    itemPanel.add(itemLabel, unscramble(""));
    itemPanel.add(itemScroll, unscramble(""));
    splitBottom.setTopComponent(itemPanel);

    // object tree with tabs
    objectRoot = new DefaultMutableTreeNode();
    objectTree = new JTree(new DefaultTreeModel(objectRoot, true));
    objectTree.setRowHeight(0);
    objectTree.setEditable(true);
    objectTree.setCellRenderer(new ModelTreeCellRenderer(this));
    objectTree.setScrollsOnExpand(false);
    objectTree.getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
    objectTree.setRootVisible(false);
    objectTree.setShowsRootHandles(true);
    objectTree.addTreeWillExpandListener(new TreeExpandHandler(this));
    objectTree.addTreeSelectionListener(new TreeSelectionHandler(this));
    objectTree.addMouseListener(new PopupMouseListener(this));
    JComponent objectScroll = new JScrollPane(objectTree);
    objectScroll.setPreferredSize(scrollSize);

    JTabbedPane tabbedPane = new JTabbedPane();
    JPanel browsePanel = new JPanel(false);
    browsePanel.setLayout(new BorderLayout());
    browsePanel.add(objectScroll, unscramble(""));
    statusLabel = new JLabel(" ");
    browsePanel.add(statusLabel, unscramble(""));
    tabbedPane.addTab(unscramble(""), browsePanel);

    FormPanel editPanel = new FormPanel();
    editPanel.constraints.insets.bottom = 0;
    editPanel.addTextLabel(unscramble(""), 0, -1, 1e-8, 1e-8, 0, 0);
    JComboBox classCombo = new JComboBox();
    classCombo.setEditable(true);
    classCombo.setRenderer(new NamedItemRenderer());
    classCombo.addItem(new LabeledValue(defaultText, unscramble("")));
    classCombo.addItem(new LabeledValue("", unscramble("")));
    classCombo.addItemListener(new ComboSelectionHandler(this));
    editPanel.constraints.insets.bottom = 0;
    editPanel.addComponent(classCombo, 0, -1, 1e-8, 1e-8, 1, 0);
    editPanel.addComponent(pathLabel, 0, -1, 1e-8, 1e-8, 1, 0);
    editPanel.addComponent(CommonUtils.createPanel(), 0, 0, 1e-5, 1e-5, 3, 0);
    tabbedPane.addTab(unscramble(""), editPanel);
    splitBottom.setBottomComponent(tabbedPane);

    add(splitTop, unscramble(""));
  }

  // package-private accessors
  static TreeModelCallbacks getListener(ObjectBrowserPanel panel) { return panel.listener; }
  static boolean isReady(ObjectBrowserPanel panel) { return panel.ready; }
  static boolean isEditable(ObjectBrowserPanel panel) { return panel.editable; }
  static void showPopupAt(ObjectBrowserPanel panel, int x, int y) { panel.showPopup(x, y); }

  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    boolean selected = false;
    if (e.getSource() instanceof AbstractButton)
      selected = ((AbstractButton)e.getSource()).isSelected();

    if (cmd.equals(unscramble(""))) {
      if (selected) flags |= FLAG_ONE;
      else flags &= 0xfffe;
    } else if (cmd.equals(unscramble(""))) {
      shiftDown = selected;
      if (listener != null)
        listener.addValue(cmd, selectedObject, shiftDown ? FLAG_ONE : 0);
    } else {
      if (listener == null) return;
      listener.addValue(cmd, selectedObject, flags);
    }
  }

  private void clearTree(JTree tree) {
    DefaultTreeModel model = (DefaultTreeModel)tree.getModel();
    DefaultMutableTreeNode root = (DefaultMutableTreeNode)model.getRoot();
    while (model.getChildCount(root) > 0)
      model.removeNodeFromParent((DefaultMutableTreeNode)model.getChild(root, 0));
  }

  public void reset() {
    listener = null;
    refreshTimer.stop();
    toolBar.applyMask(3);
    clearTree(objectTree);
    selectedObject = null;
    ((DefaultListModel)itemList.getModel()).clear();
    clearTree(classTree);
  }

  public JList getItemList() { return itemList; }
  public List getPathParts() { return pathParts; }
  public JTree getObjectTree() { return objectTree; }
  public Object getSelectedObject() { return selectedObject; }
  public JTree getClassTree() { return classTree; }

  private void showPopup(int x, int y) {
    if (listener == null) return;
    TreePath path = objectTree.getSelectionPath();
    if (path == null) return;
    DefaultMutableTreeNode node = (DefaultMutableTreeNode)path.getLastPathComponent();
    if (listener != null) {
      JPopupMenu popup = listener.menuFor(node.getUserObject());
      if (popup != null)
        popup.show(objectTree, x, y);
    }
  }

  public void selectNode(DefaultMutableTreeNode node) {
    TreePath path = new TreePath(node.getPath());
    classTree.expandPath(path);
    classTree.setSelectionPath(path);
    classTree.scrollPathToVisible(path);
  }

  public void setListener(TreeModelCallbacks cb) {
    listener = cb;
    if (listener != null) {
      objectTree.setCellEditor(listener.cellEditorFor(objectTree));
      listener.addValue(unscramble(""), null, shiftDown ? FLAG_ONE : 0);
      toolBar.applyMask(2);
      refreshTimer.start();
    }
  }

  void setPath(String pathStr) {
    StringTokenizer st = new StringTokenizer(pathStr, unscramble(""));
    List parts = new ArrayList();
    String display = unscramble("");
    while (st.hasMoreTokens()) {
      String part = st.nextToken();
      parts.add(part);
      display = display + " " + part;
    }
    pathParts = parts;
    pathLabel.setText(display);
  }

  public void setReady(boolean r) { ready = r; }
  public void setEditable(boolean e) { editable = e; }

  public void setVisible(boolean vis) {
    super.setVisible(vis);
    if (vis && firstShow) {
      firstShow = false;
      int totalHeight = splitTop.getHeight();
      int divider = splitTop.getDividerSize();
      int pos = (totalHeight - divider - divider) * 2 / 7;
      splitTop.setDividerLocation(pos);
      splitBottom.setDividerLocation(pos);
    }
  }

  public void valueChanged(TreeSelectionEvent e) {
    TreePath path = e.getNewLeadSelectionPath();
    if (path == null) {
      selectedObject = null;
      if (listener != null)
        listener.addValue(unscramble(""), null, 0);
      toolBar.applyMask(2);
      return;
    }
    Object node = ((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
    if (node instanceof Candidate) {
      selectedObject = ((Candidate)node).key;
      toolBar.applyMask(0);
    } else {
      selectedObject = node;
      toolBar.applyMask(2);
    }
    if (listener != null)
      listener.addValue(unscramble(""), null, 0);
  }

  // descramble: XOR each char with cycling key (90, 4, 7, 26, 60)
  private static String unscramble(String s) {
    char[] a = s.toCharArray();
    char[] key = {90, 4, 7, 26, 60};
    for (int i = 0; i < a.length; i++)
      a[i] = (char)(a[i] ^ key[i % 5]);
    return new String(a);
  }
}
