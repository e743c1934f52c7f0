package app.ui;

import app.debug.session.DebugException;
import app.debug.session.JdiDebugSession;
import app.debug.session.TreeModelCallbacks;
import app.editor.ValueFormatter;
import app.editor.TextEditorPanel;
import app.help.HelpFrame;

import org.apache.oro.text.awk.AwkMatcher;
import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.PatternMatcher;
import org.apache.oro.text.regex.PatternMatcherInput;
import org.apache.oro.text.regex.Perl5Compiler;
import org.apache.oro.text.regex.Perl5Matcher;

import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.DropTarget;
import java.awt.event.AWTEventListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.ButtonModel;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;
import javax.swing.filechooser.FileFilter;
import javax.swing.plaf.FontUIResource;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

public class MainWindow
extends JFrame
implements ActionListener, FileSelectionListener, Runnable, ValueFormatter {

    private static final int MODE_NONE = 0;
    private static final int MODE_FILES = 1;
    private static final int MODE_OTHER = 2;

    private static final String[] PROMPT_TEXTS = {
        unscramble(""),
        unscramble(""), unscramble(""),
        unscramble(""), unscramble(""),
        unscramble(""), unscramble(""),
        unscramble(""), unscramble(""), unscramble(""),
        unscramble("")};

    private static final String[] CONFIRM_TEXTS = {
        unscramble(""), unscramble(""),
        unscramble("")};

    private AcceleratedCheckBoxMenuItem dockedItem;
    private AcceleratedCheckBoxMenuItem wrapItem;
    private AcceleratedCheckBoxMenuItem editorDebugItem;
    private AcceleratedCheckBoxMenuItem allowRunItem;
    private AcceleratedCheckBoxMenuItem unixItem;
    private AcceleratedCheckBoxMenuItem debugItem;
    private ConsolePanel historyTabs;
    private ConsolePanel messageConsole;
    private EditorPanel outputPane;
    private ConfigurableMenuItem saveItem;
    private ConfigurableMenuItem saveAsItem;
    private ConfigurableMenuItem windowCloseItem;
    private AutoMnemonicMenu windowMenu = new AutoMnemonicMenu(
        unscramble(""), 'W', unscramble(""), this);
    private JMenu openedMenu = new AutoMnemonicMenu(
        unscramble(""), 'r', null);
    private JMenu recentProjectsMenu = new AutoMnemonicMenu(
        unscramble(""), 'R', null);
    private JTabbedPane leftTabs;
    private JTabbedPane bottomTabs;
    private JSplitPane topSplit;
    private JSplitPane mainSplit;
    private JDesktopPane isDesktop;
    private StdinReader pollThread;
    private static MainWindow instance;
    private String lookAndFeelName;
    private String currentFileName;
    private boolean isShown = false;
    private String lastCommand;
    private ArrayList pendingFrames;
    private ArrayList pendingRunnables;
    private ObjectBrowserPanel treeHolder;
    public static final int CONST_ONE = 0;
    public static final int CONST_TWO = 1;
    public static final int CONST_THREE = 2;
    private static int osType;
    private static String userHome;
    private static boolean isUnix;
    private static boolean debugMode;
    private static final Dimension ZERO_DIM;
    private static final String STR_EMPTY = "";
    private static Image appIcon;
    private static String defaultTitle;
    private int startWidth = -1;
    private int startHeight;
    private int tabIndex = 100;
    private boolean isInitialized;
    private boolean showRequested;
    private Object visibilityLock = new Object();
    private boolean initialShow = true;
    private JTree fileTree;
    private JTree.DynamicUtilTreeNode fileRootNode;
    private FileBrowser fileBrowser;
    private JScrollPane logScrollPane;
    protected DragSourceListener dragListener;
    private WatchPopupMenu treePopup;
    private ButtonModel selectedLookAndFeelModel;
    private ButtonGroup lookAndFeelGroup;
    private JMenuItem recentClosedMenu;
    private IndexedMenuItem[] recentItems;
    JMenu openRecentMenu;
    JMenu isOverflowMenu;
    private static int floatingMenuPromotionThreshold;
    private int[] pendingEntryUsageCounters;
    private JFrame secondaryFrame;
    private int dividerSizeWhenDocked;
    private boolean docked = true;
    private int dockedHeight;
    private static File lastFile;
    public static final int LAYOUT_DOCKED = 1;
    public static final int LAYOUT_FLOATING = 2;
    private RadioFileChooser dialog;
    private FilteredFileChooser isSaveDialog;
    private RadioFileChooser openAllDialog;
    private static int isNewFileD;
    private FilteredFileChooser exportDialog;
    private FilteredFileChooser isSaveAsDialog;
    private SaveOptionsChooser searchDialog;
    private static Object isLoading;
    private RadioFileChooser isOpenAllDialog;
    private RadioFileChooser dirDialog;
    Hashtable fileEntryMap = new Hashtable();
    private ActionListener windowMenuListener = new WindowMenuListener();
    private static int maxRecentFiles;
    private ActionListener recentFileListener = new RecentFileListener();
    private ActionListener recentProjectListener = new RecentProjectListener(this);
    private static int waitCursorDepth;
    private boolean pageSelectionEnabled;
    private static File defaultDir;
    private static File fileListDir;
    private static File configDir;
    private static File tempDir;
    private static boolean readOnly;
    private static boolean skipRestore;
    private Hashtable focusEntries;
    private static MouseListener containerMouseListener;
    private static MouseMotionListener containerMouseMotionListener;
    private AWTEventListener focusTracker = new FocusTracker(this);
    private boolean allBrowsersShown;
    private static boolean wrapEnabled;
    private Pattern cachedPattern;
    private TreeModelCallbacks debugSession;
    private static float scaleFactorA;
    private static URL helpURL;
    private HelpFrame helpFrame;
    private URL helpBaseUrl;
    static Class reflectCache;
    boolean isFrameDragging;
    private String versionCode;
    private String systemInfo;

    static {
        userHome = unscramble("");
        String osName = System.getProperty(unscramble(""));
        if (unscramble("").equals(osName)) {
            osType = 2;
        } else if (osName.startsWith(unscramble(""))) {
            osType = 1;
        } else {
            osType = 0;
        }
        if (osName.equals(unscramble(""))) {
            userHome = "";
        }
        isUnix = osType == 1;
        debugMode = false;
        ZERO_DIM = new Dimension(0, 0);
        defaultTitle = unscramble("");
        floatingMenuPromotionThreshold = 25;
        lastFile = null;
        isNewFileD = 10;
        isLoading = new Object();
        maxRecentFiles = 10;
        readOnly = false;
        containerMouseListener = new NoOpMouseAdapter();
        containerMouseMotionListener = new EmptyMouseMotionListener();
        scaleFactorA = 1.0F;
    }

    public MainWindow(DelayedReveal delayedReveal, boolean startPolling, int mode, String command, String appTitle) {
        this.versionCode = command;
        this.systemInfo = appTitle;
        Toolkit.getDefaultToolkit().addAWTEventListener(this.focusTracker, 52L);
        this.cachedPattern = null;
        this.tabIndex = mode;
        if (appIcon == null) {
            appIcon = getToolkit()
                  .createImage(new File(getAppDataDir(), unscramble("")).getAbsolutePath());
        }
        this.setIconImage(appIcon);

        instance = this;
        GraphicsUtil.setComponent(instance);
        this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        this.setJMenuBar(this.buildMenuBar());
        this.updateTitle();
        try {
            Method resizeMethod = ((reflectCache != null)
                  ? reflectCache : (reflectCache = loadClass(unscramble(""))))
                  .getMethod(unscramble(""), double.class);
            this.mainSplit = new JSplitPane(0);
            try {
                resizeMethod.invoke(this.mainSplit, new Double(1.0));
            } catch (Exception e) {}
        } catch (NoSuchMethodException e) {
            this.mainSplit = new ResizableSplitPane(0);
        }

        this.mainSplit.setOneTouchExpandable(true);

        this.getContentPane().add(this.mainSplit);

        ResizingDesktopPane desktopPane = new ResizingDesktopPane();
        desktopPane.setDesktopManager(new DesktopFrameManager(this));
        desktopPane.putClientProperty(unscramble(""), unscramble(""));
        desktopPane.putClientProperty(unscramble(""), unscramble(""));

        Dimension dimension = getToolkit().getScreenSize();
        AppWindowBase.setDesktop(desktopPane, this);
        this.isDesktop = desktopPane;

        this.topSplit = new JSplitPane(1);
        this.topSplit.setOneTouchExpandable(true);
        this.leftTabs = buildLeftTabs();
        this.leftTabs.setMinimumSize(ZERO_DIM);
        this.topSplit.setLeftComponent(this.leftTabs);
        this.topSplit.setRightComponent(desktopPane);
        this.mainSplit.setTopComponent(this.topSplit);
        this.historyTabs = new ConsolePanel();
        this.historyTabs.setPriority(6);
        this.messageConsole = new ConsolePanel(1000, 100);
        this.messageConsole.saveTo(null, defaultTitle);
        this.messageConsole.setPriority(6);
        this.outputPane = new EditorPanel();
        this.outputPane.setSink(this);
        this.bottomTabs = new JTabbedPane();
        this.bottomTabs.addTab(unscramble(""), this.historyTabs);
        this.bottomTabs.addTab(unscramble(""), this.messageConsole);
        this.bottomTabs.addTab(unscramble(""), this.outputPane);
        this.bottomTabs.setMinimumSize(ZERO_DIM);
        this.mainSplit.setBottomComponent(this.bottomTabs);
        int height = dimension.height * 4 / 5;
        this.setSize(new Dimension(dimension.width * 4 / 5, height));
        this.mainSplit.setDividerLocation(height * 2 / 3);
        this.validate();
        this.addWindowListener(new MainWindowListener(this));
        if (delayedReveal != null) {
            delayedReveal.attach(this);
        }

        FileDropTargetListener dropListener = new FileDropTargetListener(
              new ListForwarder(this));
        new DropTarget(desktopPane, dropListener);
        new DropTarget(this.getJMenuBar(), dropListener);
        new DropTarget(this.getGlassPane(), dropListener);
        new DropTarget(this.getRootPane(), dropListener);
        new DropTarget(this.getLayeredPane(), dropListener);

        if (startPolling) {
            this.pollThread = new StdinReader(this);
            new Thread(this.pollThread).start();
        }

        this.loadStartupSettings();
        if (this.currentFileName == null) {
            FavouriteStore.getInstance().refreshRecent(null);
        }

        int commandMode = MODE_OTHER;
        for (int i = 0; i < PROMPT_TEXTS.length; ++i) {
            if (PROMPT_TEXTS[i].equals(command)) {
                commandMode = MODE_FILES;
                break;
            }
        }
        if (commandMode == MODE_OTHER) {
            for (int i = 0; i < CONFIRM_TEXTS.length; ++i) {
                if (CONFIRM_TEXTS[i].equals(command)) {
                    commandMode = MODE_NONE;
                    break;
                }
            }
        }
        if (commandMode == MODE_FILES) {
            this.lastCommand = null;
        }

        if (!command.equals(this.lastCommand)) {
            this.lastCommand = null;
            boolean remember = false;
            if (commandMode == MODE_NONE) {
                remember = !CommonUtils.askChoice(null,
                      new StringBuffer(String.valueOf(appTitle))
                      .append(unscramble(""))
                      .append(unscramble(""))
                      .append(unscramble(""))
                      .append(unscramble("")).append(unscramble(""))
                      .append(unscramble(""))
                      .append(unscramble("")).toString(),
                      unscramble(""), unscramble(""), unscramble(""), false);
            } else if (commandMode == MODE_OTHER) {
                remember = !CommonUtils.askChoice(null,
                      new StringBuffer(String.valueOf(appTitle))
                      .append(unscramble(""))
                      .append(unscramble(""))
                      .append(unscramble(""))
                      .append(unscramble(""))
                      .append(unscramble(""))
                      .append(unscramble("")).toString(), unscramble(""),
                      unscramble(""), unscramble(""), false);
            }
            if (remember) {
                this.lastCommand = command;
            }
        }
        this.addWindowListener(new MainWindowActivationListener(this));
        this.isInitialized = true;
        if (this.showRequested) {
            this.setVisible(true);
        }
    }

    static MainWindow getInstance() {
        return instance;
    }

    static RadioFileChooser getRunChooser(MainWindow owner) { return owner.dialog; }

    static FilteredFileChooser getConfirmChooser(MainWindow owner) { return owner.isSaveDialog; }

    static FilteredFileChooser getOpenChooser(MainWindow owner) { return owner.exportDialog; }

    static RadioFileChooser getBatchChooser(MainWindow owner) { return owner.openAllDialog; }

    static FilteredFileChooser getNewProjectChooser(MainWindow owner) { return owner.isSaveAsDialog; }

    static RadioFileChooser getCheckChooser(MainWindow owner) { return owner.isOpenAllDialog; }

    static RadioFileChooser getCompareChooser(MainWindow owner) { return owner.dirDialog; }

    static SaveOptionsChooser getSearchChooser(MainWindow owner) { return owner.searchDialog; }

    static void setLastPath(MainWindow owner, String path) { owner.currentFileName = path; }

    static String getMainView(MainWindow owner) { return owner.currentFileName; }

    static JMenu getTabPane(MainWindow owner) { return owner.recentProjectsMenu; }

    static void switchTabs(JMenu jMenu, String path) { removeItemsMatching(jMenu, path); }

    static void addRecentFile(File file) { addRecent(file); }

    static boolean tryOpenFile(MainWindow owner, File file, Component component, boolean reportErrors) { return owner.tryOpenFile(file, component, reportErrors); }

    static void closeWindow(MainWindow owner, boolean checkModified) { owner.exitRequested(checkModified); }

    static int getTabIndex(MainWindow owner) { return owner.startWidth; }

    static int getPendingTabIndex(MainWindow owner) { return owner.startHeight; }

    static void setTabIndex(MainWindow owner, int width) { owner.startWidth = width; }

    static ButtonModel getSelectedModel(MainWindow owner) { return owner.selectedLookAndFeelModel; }

    static ButtonGroup getButtonGroup(MainWindow owner) { return owner.lookAndFeelGroup; }

    static void applySelection(MainWindow owner, String className, String displayName) { owner.applyLookAndFeel(className, displayName); }

    static void onTreeDoubleClick(MainWindow owner, TreePath treePath) { owner.openTreePath(treePath); }

    static void openTreeNode(MainWindow owner, TreePath treePath) { owner.openTreePath(treePath); }

    static void showTreePopup(MainWindow owner, int x, int y) { owner.showTreePopup(x, y); }

    static JTree getTree(MainWindow owner) { return owner.fileTree; }

    static JSplitPane getSavedState(MainWindow owner) { return owner.mainSplit; }

    static Hashtable getFocusEntries(MainWindow owner) { return owner.focusEntries; }

    static void openSelectedFiles(MainWindow owner) { owner.openSelectedFiles(); }

    static void closeSelectedFiles(MainWindow owner) { owner.closeSelectedFiles(); }

    static void updateTreeSelection(MainWindow owner, boolean makeRelative) { owner.updateTreeSelection(makeRelative); }

    static void openSelectedPaths(MainWindow owner) { owner.openSelectedPaths(); }

    static void createWatch(MainWindow owner, boolean addpoll) { owner.createWatch(addpoll); }

    static void searchFiles(MainWindow owner, ArrayList files, String expression, int syntax, boolean caseSensitive,
          boolean recurse, int maxMatches, FileFilter fileFilter) { owner.searchFiles(files, expression, syntax, caseSensitive, recurse, maxMatches, fileFilter); }

    static String getVersionCode(MainWindow owner) { return owner.versionCode; }

    static String getSystemInfo(MainWindow owner) { return owner.systemInfo; }

    public void actionPerformed(ActionEvent event) {
        String actionCommand = event.getActionCommand();
        int kindCount = FileOptions.getKindCount();
        for (int i = 0; i < kindCount; i++) {
            if (actionCommand.equals(FileOptions.getName(i))) {
                new FileSearch(i).setShown(true);
                return;
            }
        }
        if (actionCommand.equals(unscramble(""))) {
            this.exitRequested(true);
        } else if (actionCommand.equals(unscramble(""))) {
            this.openFile();
        } else if (actionCommand.equals(unscramble(""))) {
            this.openSearchDialog();
        } else if (actionCommand.equals(unscramble(""))) {
            FileSearch.canCloseAll(this);
        } else if (actionCommand.equals(unscramble(""))) {
            beginWaitCursor();
            if (this.closeAllFiles(true, unscramble(""))) {
                FileSearch.closeAll();
            }
            endWaitCursor();
        } else if (actionCommand.equals(unscramble(""))) {
            FileSearch.closeActive();
        } else if (actionCommand.equals(unscramble(""))) {
            this.exitApplication();
        } else if (actionCommand.equals(unscramble(""))) {
            this.saveFileAs();
        } else if (actionCommand.equals(unscramble(""))) {
            this.saveFile();
        } else if (actionCommand.equals(unscramble(""))) {
            this.reopenLastFile();
        } else if (actionCommand.equals(unscramble(""))) {
            FavouriteStore.saveCurrent();
        } else if (actionCommand.equals(unscramble(""))) {
            this.showExportDialog();
        } else if (actionCommand.equals(unscramble(""))) {
            this.buildRunnableReferenceIndex();
        } else if (actionCommand.equals(unscramble(""))) {
            this.setupProjectFileDialog();
        } else if (actionCommand.equals(unscramble(""))) {
            this.closeSelectedFiles();
        } else if (actionCommand.equals(unscramble(""))) {
            FavouriteStore.getModel().transfer(this, 1);
        } else if (actionCommand.equals(unscramble(""))) {
            FavouriteStore.getModel().transfer(this, 2);
        } else if (actionCommand.equals(unscramble(""))) {
            FavouriteStore.getModel().showEditor(this, 0);
        } else if (actionCommand.equals(unscramble(""))) {
            this.toggleDockPanel(((JCheckBoxMenuItem) event.getSource()).getState(), true);
        } else if (actionCommand.equals(unscramble(""))) {
            setWrap(!((JCheckBoxMenuItem) event.getSource()).getState());
        } else if (actionCommand.equals(unscramble(""))) {
            TextEditorPanel.setDebugMode(((JCheckBoxMenuItem) event.getSource()).getState());
        } else if (actionCommand.equals(unscramble(""))) {
            FileSearch.setAllowed(((JCheckBoxMenuItem) event.getSource()).getState());
        } else if (actionCommand.equals(unscramble(""))) {
            isUnix = ((JCheckBoxMenuItem) event.getSource()).getState();
        } else if (actionCommand.equals(unscramble(""))) {
            debugMode = ((JCheckBoxMenuItem) event.getSource()).getState();
        } else if (actionCommand.equals(unscramble(""))) {
            AppSettings.getUser().showEditorFor(this, this.getOpenDocumentIndex(), 1);
        } else if (actionCommand.equals(unscramble(""))) {
            FavouriteStore.getModel().showEditorFor(this, this.getOpenDocumentIndex(), 1);
        } else if (actionCommand.equals(unscramble(""))) {
            AppSettings.getUser().showEditorFor(this, this.getOpenDocumentIndex(), 2);
        } else if (actionCommand.equals(unscramble(""))) {
            FavouriteStore.getModel().showEditorFor(this, this.getOpenDocumentIndex(), 2);
        } else if (actionCommand.equals(unscramble(""))) {
            AppSettings.getUser().showEditor(this, 0);
        } else if (actionCommand.equals(unscramble(""))) {
            FavouriteStore.getModel().showEditor(this, 0);
        } else if (actionCommand.equals(unscramble(""))) {
            AppSettings.getSystem().transfer(this, 1);
        } else if (actionCommand.equals(unscramble(""))) {
            AppSettings.getSystem().transfer(this, 2);
        } else if (actionCommand.equals(unscramble(""))) {
            AppSettings.getSystem().showEditor(this, 0);
        } else if (actionCommand.equals(unscramble(""))) {
            System.gc();
        } else if (actionCommand.equals(unscramble(""))) {
            FavouriteStore.getInstance().show();
        } else if (actionCommand.equals(unscramble(""))) {
            FavouriteStore.getInstance().showRecentList();
        } else if (actionCommand.equals(unscramble(""))) {
            this.repaint();
            if (waitCursorDepth > 0) {
                // drop any nested wait state and restore the normal cursor
                waitCursorDepth = 1;
                endWaitCursor();
            }
        } else if (actionCommand.equals(unscramble(""))) {
            AppWindowBase.arrangeWindows(false);
        } else if (actionCommand.equals(unscramble(""))) {
            AppWindowBase.arrangeWindows(true);
        } else if (actionCommand.equals(unscramble(""))) {
            new InfoDialog(this).setVisible(true);
        }
    }

    public static void registerContainer(Container container) {
        if (instance.focusEntries == null) {
            instance.focusEntries = new Hashtable();
        }
        FocusEntry focusEntry = new FocusEntry(container);
        instance.focusEntries.put(container, focusEntry);
        container.addMouseListener(containerMouseListener);
        container.addMouseMotionListener(containerMouseMotionListener);
    }

    public static void addFileEntry(String path, Object frame, boolean remember) {
        String name = new File(path).getName();
        DataMenuItem dataMenuItem = new DataMenuItem(name, '\u0000', null, frame);
        instance.windowMenu.add(dataMenuItem);
        dataMenuItem.addActionListener(instance.windowMenuListener);
        if (remember) {
            instance.fileEntryMap.put(path, frame);
        }
        MainWindow.removeItemsMatching(instance.openedMenu, path);
        if (instance.debugSession != null) {
            if (instance.debugSession.isLoaded()) {
                String exportName = ((FileSearch) frame).getExportName();
                if (exportName != null) {
                    instance.debugSession.setChildren(exportName,
                          ((FileSearch) frame).getPages());
                    ((FileSearch) frame).reportDirty();
                }
            } else {
                String filePath = ((FileSearch) frame).getFilePath();
                if (filePath != null) {
                    instance.debugSession.setChildren(filePath,
                          ((FileSearch) frame).getPages());
                }
            }
        }
    }

    private void buildRunnableReferenceIndex() {
        if (this.openAllDialog == null) {
            this.openAllDialog = new RadioFileChooser(3,
                  this, new String[]{unscramble(""), unscramble("")},
                  unscramble(""), unscramble(""), false);
            this.openAllDialog.setParentFrame(this);
            this.openAllDialog.setMultiSelectionEnabled(true);
            this.openAllDialog.setCurrentDirectory(getCurrentDirectory());
            this.openAllDialog.addActionListener(new BatchAddListener(this));
        }
        this.openAllDialog.setDialogVisible(true);
    }

    private static void updateMenuItemAtPosition(JMenu jMenu, DataMenuItem dataMenuItem) {
        Object data = dataMenuItem.getData();
        int n;
        int itemCount = jMenu.getItemCount();
        for (n = 0; n < itemCount; ++n) {
            if (((DataMenuItem) jMenu.getItem(n))
                  .getData().equals(data)) {
                jMenu.remove(n);
                --itemCount;
                --n;
            }
        }
        jMenu.add(dataMenuItem);
    }

    public static boolean isDebugMode() {
        return isUnix;
    }

    private void setupProjectFileDialog() {
        if (this.isOpenAllDialog == null) {
            this.isOpenAllDialog = new RadioFileChooser(4, this,
                  null, null, null, false);
            this.isOpenAllDialog.setParentFrame(this);
            this.isOpenAllDialog.setMultiSelectionEnabled(true);
            this.isOpenAllDialog.setCurrentDirectory(getCurrentDirectory());
            this.isOpenAllDialog.addActionListener(new OpenSelectedAction(this));
        }
        this.isOpenAllDialog.setDialogVisible(true);
    }

    public static void clearSession() {
        skipRestore = true;
    }

    public static void showDocumentEntry(FileSearch documentFrame, int line, boolean select) {
        if (instance.debugSession != null) {
            if (instance.debugSession.isLoaded()) {
                String exportName = documentFrame.getExportName();
                if (exportName != null) {
                    instance.debugSession.showEntry(exportName, line, select);
                }
            } else {
                String filePath = documentFrame.getFilePath();
                if (filePath != null) {
                    instance.debugSession.showEntry(filePath, line, select);
                }
            }
        }
    }

    public static void setDocumentLabel(FileSearch documentFrame) {
        if (instance.debugSession != null) {
            if (instance.debugSession.isLoaded()) {
                String exportName = documentFrame.getExportName();
                if (exportName != null) {
                    instance.debugSession.setLabel(exportName);
                }
            } else {
                String filePath = documentFrame.getFilePath();
                if (filePath != null) {
                    instance.debugSession.setLabel(filePath);
                }
            }
        }
    }

    private void createWatch(boolean addpoll) {
        boolean added = false;
        Object[] selectedFiles = this.fileBrowser.getSelectedFiles();
        for (int i = 0; i < selectedFiles.length; i++) {
            if (!((FileNode) selectedFiles[i]).isDirectoryFlag()
                  && FavouriteStore.addFile((File) selectedFiles[i], addpoll)) {
                added = true;
            }
        }
        if (added) {
            this.refreshRecentLists();
        }
    }

    private void openSelectedPaths() {
        Object[] selectedFiles = this.fileBrowser.getSelectedFiles();
        for (int i = 0; i < selectedFiles.length; ++i) {
            FileNode fileNode = (FileNode) selectedFiles[i];
            if (fileNode.isDirectoryFlag()) {
                continue;
            }
            if (fileNode.getName().endsWith(unscramble(""))
                  && this.tryOpenFile(fileNode, instance, false)) {
                return;
            }
            FileSearch.openDocument(fileNode.getAbsolutePath(), -1, 7, this);
        }
    }

    public static void addLogLine(String text) {
        MainWindow.printTo(text, 0, false);
    }

    public static void addLogLine(String text, int style) {
        MainWindow.printTo(text, style, true);
    }

    public static void printTo(String text, int style, boolean showTab) {
        if (instance != null && instance.bottomTabs != null) {
            if (showTab) {
                instance.bottomTabs.setSelectedIndex(instance.bottomTabs
                      .indexOfTab(unscramble("")));
            }
            instance.messageConsole.append(text, style);
            return;
        }
        System.err.print(text);
    }

    public static void printLineTo(String text, int style) {
        instance.historyTabs.append(text, style);
    }

    public static void printBytesWithColor(byte[] bytes, int offset, int length, int style) {
        instance.historyTabs.appendBytes(bytes, offset, length, style);
    }

    public static void printChars(char[] chars, int offset, int length, int style) {
        instance.historyTabs.appendChars(chars, offset, length, style);
    }

    private JTabbedPane buildLeftTabs() {
        JTabbedPane jTabbedPane = new JTabbedPane(3);
        this.fileBrowser = new FileBrowser();
        jTabbedPane.addTab(unscramble(""), this.fileBrowser);
        this.fileBrowser.addFileListener(this);
        ToolbarActionListener toolbarListener = new ToolbarActionListener(this);
        this.fileBrowser.setPopupMenu(new WatchPopupMenu(new JMenuItem[]{
            new ConfigurableMenuItem(unscramble(""), 'O'),
            new AutoMnemonicMenu(unscramble(""), 'A',
                  null, new JMenuItem[]{
                    new ConfigurableMenuItem(unscramble(""), 'R'),
                    new ConfigurableMenuItem(unscramble(""), 'A')
                  }, toolbarListener)
        }, toolbarListener));

        DefaultMutableTreeNode rootNode = new JTree.DynamicUtilTreeNode(null, new Object[0]);
        this.fileRootNode = new JTree.DynamicUtilTreeNode(null, new Object[0]);
        rootNode.add(this.fileRootNode);
        this.fileTree = new JTree(rootNode);
        this.fileTree.setRowHeight(0);
        this.fileTree.setRootVisible(false);
        this.fileTree.setShowsRootHandles(true);
        this.fileTree.setCellRenderer(new FileTreeCellRenderer());
        this.fileTree.addMouseListener(new TreeMouseListener(this, this.fileTree));
        TreeEnterKeyAdapter keyAdapter = new TreeEnterKeyAdapter(this);
        this.fileTree.addKeyListener(keyAdapter);
        FileDropTargetListener dropListener = new FileDropTargetListener(
              new FileAddListener(this));
        new DropTarget(this.fileTree, dropListener);
        SelectedLeavesProvider leavesProvider = new SelectedLeavesProvider(this);
        new DragSourceHandler(this.fileTree, leavesProvider);
        this.refreshRecentLists();
        JComponent jComponent = new JScrollPane(this.fileTree);
        jComponent.setPreferredSize(ZERO_DIM);
        jTabbedPane.addTab(unscramble(""), jComponent);
        jTabbedPane.addTab(unscramble(""), this.getLogScroll());
        this.treeHolder = new ObjectBrowserPanel();
        jTabbedPane.addTab(unscramble(""), this.treeHolder);
        return jTabbedPane;
    }

    private void testOverLeaf() {
        if (this.dirDialog == null) {
            this.dirDialog = new RadioFileChooser(5, this,
                  null, null, null, false);
            this.dirDialog.setParentFrame(this);
            this.dirDialog.setMultiSelectionEnabled(true);
            this.dirDialog.setFileSelectionMode(2);
            this.dirDialog.setCurrentDirectory(getCurrentDirectory());
            this.dirDialog.addActionListener(new ProcessFilesAction(this));
        }
        this.dirDialog.setDialogVisible(true);
    }

    private boolean closeAllFiles(boolean checkModified, String action) {
        if (checkModified && FileSearch.hasModifiedDocument()) {
            if (readOnly) {
                CommonUtils.showErrorMessage(this, unscramble("")
                      + action
                      + unscramble("")
                      + unscramble(""));
                return false;
            }
            int choice = CommonUtils.askChoiceIndex(this,
                  unscramble(""),
                  unscramble(""));
            if (choice == 0) {
                if (!FileSearch.canCloseAll(this)) {
                    return false;
                }
                return true;
            }
            if (choice != 1) {
                return false;
            }
        }
        return true;
    }

    public static boolean isTreeBusy() {
        return instance.messageConsole.confirmAny();
    }

    public static boolean isSearchActive() {
        return instance.messageConsole.confirmLast();
    }

    public static boolean hasOutputText() {
        return instance.historyTabs.confirmLast();
    }

    public static boolean hasPendingOutput() {
        return instance.historyTabs.confirmAny();
    }

    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    public static void clearOutput() {
        instance.historyTabs.reset();
    }

    public static void beginWaitCursor() {
        if (waitCursorDepth++ > 0) {
            return;
        }
        applyCursor(Cursor.getPredefinedCursor(3));
    }

    private void reopenLastFile() {
        File file = FavouriteStore.getInstance().getCurrentFile();
        if (FavouriteStore.load(null, this) == null) {
            this.refreshRecentLists();
            this.currentFileName = null;
            MainWindow.addRecent(file);
        }
    }

    public void refreshRecentLists() {
        this.fileRootNode.removeAllChildren();
        this.fileRootNode.setUserObject(new StringBuffer(unscramble(""))
              .append(FavouriteStore.getInstance().getTitle()).toString());
        Vector vector = FavouriteStore.getInstance().getRecentItems();
        for (int i = 0; i < vector.size(); ++i) {
            this.fileRootNode.add(new JTree.DynamicUtilTreeNode(vector.elementAt(i), null));
        }
        this.fileTree.expandRow(0);
        ((DefaultTreeModel) this.fileTree.getModel()).reload(this.fileRootNode);
        this.recentClosedMenu.setEnabled(!FavouriteStore.getInstance().isUntitled());
        this.updateTitle();
        FileSearch.updateFavourites();
    }

    public void updateRecentTitle() {
        this.fileRootNode.setUserObject(new StringBuffer(unscramble(""))
              .append(FavouriteStore.getInstance().getTitle()).toString());
        ((DefaultTreeModel) this.fileTree.getModel()).reload(this.fileRootNode);
        this.recentClosedMenu.setEnabled(!FavouriteStore.getInstance().isUntitled());
        this.updateTitle();
    }

    public String buildSettingsString() {
        StringBuffer settings = new StringBuffer();
        settings.append(new StringBuffer("").append(this.docked
              ? unscramble("") : unscramble(""))
              .toString());
        settings.append(new StringBuffer("")
              .append(this.fileBrowser.getCurrentDir().getAbsolutePath())
              .append("\n").toString());

        if (this.lookAndFeelName != null) {
            settings.append(new StringBuffer("")
                  .append(this.lookAndFeelName).append("\n").toString());
        }

        if (this.currentFileName != null) {
            settings.append(new StringBuffer("")
                  .append(this.currentFileName).append("\n").toString());
        }

        String[] openPaths = FileSearch.getOpenPaths();
        if (openPaths != null) {
            settings.append(new StringBuffer("")
                  .append(CommonUtils.joinEscapedTabs(openPaths))
                  .append("\n")
                  .toString());
        }
        settings.append(new StringBuffer("")
              .append(this.fileBrowser.getFilterType())
              .append("\n")
              .toString());

        settings.append(new StringBuffer("")
              .append(CommonUtils.packInt4(this.getWidth()))
              .append(CommonUtils.packInt4(this.getHeight()))
              .append("\n").toString());
        if (this.docked) {
            settings.append(new StringBuffer("")
                  .append(CommonUtils.packInt4(this.topSplit.getDividerLocation()))
                  .append(CommonUtils.packInt4(this.mainSplit.getDividerLocation()))
                  .append("\n").toString());
        } else {
            settings.append(new StringBuffer("")
                  .append(CommonUtils.packInt4(this.secondaryFrame.getWidth()))
                  .append(CommonUtils.packInt4(this.secondaryFrame.getHeight()))
                  .append("\n").toString());
        }
        settings.append(new StringBuffer("").append(
              MainWindow.isWrapEnabled() ? unscramble("") : unscramble("")).toString());

        settings.append(new StringBuffer("").append(
              FileSearch.isAllowed() ? unscramble("") : unscramble("")).toString());

        settings.append(new StringBuffer("").append(
              isUnix ? unscramble("") : unscramble("")).toString());

        settings.append(new StringBuffer("").append(
              FileSearch.getViewModeValue())
              .append("\n").toString());

        settings.append(new StringBuffer("").append(
              TextEditorPanel.isReady() ? unscramble("") : unscramble("")).toString());

        String openedEntries = this.encodeMenu(this.openedMenu);
        if (openedEntries.length() > 0) {
            settings.append(new StringBuffer("")
                  .append(openedEntries)
                  .append("\n")
                  .toString());
        }

        String projectEntries = this.encodeMenu(this.recentProjectsMenu);
        if (projectEntries.length() > 0) {
            settings.append(new StringBuffer("")
                  .append(projectEntries)
                  .append("\n")
                  .toString());
        }

        if (this.lastCommand != null) {
            settings.append(new StringBuffer("")
                  .append(this.lastCommand)
                  .append("\n")
                  .toString());
        }

        String[] locationItems = this.fileBrowser.getLocationItems();
        if (locationItems.length != 0) {
            settings.append(new StringBuffer("")
                  .append(CommonUtils.joinEscapedTabs(locationItems))
                  .append("\n").toString());
        }

        settings.append(new StringBuffer("")
              .append(this.encodeDisplayState())
              .append("\n")
              .toString());

        settings.append(new StringBuffer("").append(
              debugMode ? unscramble("") : unscramble("")).toString());
        return new String(settings);
    }

    public void addFiles(Collection collection) {
        FavouriteStore documentManager = FavouriteStore.getInstance();
        Iterator iterator = collection.iterator();
        while (iterator.hasNext()) {
            File file = (File) iterator.next();
            documentManager.addItem(file, true);
        }
        this.refreshRecentLists();
    }

    private void closeSelectedFiles() {
        TreePath[] treePathArray = this.fileTree.getSelectionPaths();
        if (treePathArray == null || treePathArray.length == 0) {
            return;
        }
        FavouriteStore documentManager = FavouriteStore.getInstance();
        for (int i = 0; i < treePathArray.length; ++i) {
            JTree.DynamicUtilTreeNode dynamicUtilTreeNode = (JTree.DynamicUtilTreeNode) treePathArray[i]
                  .getLastPathComponent();
            if (!dynamicUtilTreeNode.isLeaf()) continue;
            documentManager.removeRecent((FileItem) dynamicUtilTreeNode.getUserObject());
        }
        this.refreshRecentLists();
    }

    public static void resetSession() {
        instance.debugSession = null;
        instance.treeHolder.reset();
        FileSearch.refreshAll();
    }

    private static void addRecent(File file) {
        if (file == null) {
            return;
        }
        DataMenuItem dataMenuItem = new DataMenuItem(file.getName(), '\u0000',
              null, file.getAbsolutePath());
        MainWindow.updateMenuItemAtPosition(instance.recentProjectsMenu, dataMenuItem);
        dataMenuItem.addActionListener(instance.recentProjectListener);
        if (instance.recentProjectsMenu.getItemCount() > isNewFileD) {
            instance.recentProjectsMenu.remove(0);
        }
    }

    private void exitRequested(boolean checkModified) {
        if (MainWindow.isModalDialogShowing()) {
            return;
        }
        if (!this.isShown) {
            return;
        }
        if (!this.closeAllFiles(checkModified, unscramble(""))) {
            return;
        }
        if (this.pollThread != null) {
            this.pollThread.stop();
        }
        ExternalRunner.stop();
        this.exitApplication();
        this.setVisible(false);
        FileSearch.disposeAll();
        System.gc();
        System.exit(0);
    }

    public void onFileSelected(FileEvent fileEvent) {
        File file = fileEvent.getFile();
        if (file.getName().endsWith(unscramble(""))
              && this.tryOpenFile(file, instance, false)) {
            return;
        }
        FileSearch.openDocument(file.getAbsolutePath(), -1, 7, this);
    }

    public static void showFileInTree(File file) {
        instance.fileBrowser.browseUpTo(file.getParentFile());
        if (FavouriteStore.getInstance().refreshRecent(file)) {
            instance.fileTree.repaint();
        }
    }

    public static void showTabForFiles() {
        instance.leftTabs.setSelectedIndex(instance.leftTabs
              .indexOfTab(unscramble("")));
        FileSearch.getInspectorInstance().refreshFilter();
    }

    public static void focusSelection() {
        if (instance.docked) {
            AppWindowBase active = AppWindowBase.getActive();
            if (active != null) {
                active.focusWindow();
            }
        }
    }

    public static File getCurrentDir() {
        return fileListDir;
    }

    public static File getLastDir() {
        return lastFile;
    }

    public static String getUserHome() {
        return userHome;
    }

    public static boolean isWrapEnabled() {
        return wrapEnabled;
    }

    private int getOpenDocumentIndex() {
        AppWindowBase active = AppWindowBase.getActive();
        if (active != null && active instanceof FileSearch) {
            return ((FileSearch) active).getFormat();
        }
        return -1;
    }

    public static File getCurrentDirectory() {
        if (instance.fileBrowser == null) {
            return null;
        }
        return instance.fileBrowser.getCurrentDir();
    }

    public static Dimension getDisplaySize() {
        return instance.isDesktop.getSize();
    }

    public static File getAppDataDir() {
        return defaultDir;
    }

    public static File getTempDir() {
        return tempDir;
    }

    public Container findRegisteredContainer(Component component) {
        if (this.focusEntries == null) {
            return null;
        }
        while (component != null && !this.focusEntries.containsKey(component)) {
            component = component.getParent();
        }
        return (Container) component;
    }

    public static File getConfigDir() {
        return configDir;
    }

    public static int getOsType() {
        return osType;
    }

    public Pattern getFormatInfo() {
        if (!ExternalRunner.isRunning()) {
            return null;
        }
        if (this.cachedPattern == null) {
            try {
                this.cachedPattern = CommonUtils.lookupDefaultEntry(unscramble(""));
            } catch (MalformedPatternException e) {}
        }
        return this.cachedPattern;
    }

    public static MainWindow getInstanceOrNull() {
        return instance;
    }

    private JScrollPane getLogScroll() {
        if (this.logScrollPane != null) {
            return this.logScrollPane;
        }
        this.logScrollPane = new JScrollPane((Component) FileSearch.getInspectorInstance());
        this.logScrollPane.setPreferredSize(ZERO_DIM);
        this.logScrollPane.setHorizontalScrollBarPolicy(31);
        return this.logScrollPane;
    }

    public static URL getHelpUrl() {
        return helpURL;
    }

    public boolean isFullScreenMode() {
        return debugMode;
    }

    public static String getAppName() {
        return unscramble("");
    }

    public void openUrl(String page) {
        if (this.helpBaseUrl == null) {
            try {
                this.helpBaseUrl = new URL(MainWindow.getHelpUrl(),
                      unscramble(""));
            } catch (MalformedURLException e) {
                CommonUtils.showMainError(unscramble("")
                      + e.getMessage());
                return;
            }
        }
        URL url;
        try {
            url = new URL(this.helpBaseUrl, page);
            if (this.helpFrame != null) {
                this.helpFrame.openUrl(url);
            }
        } catch (MalformedURLException e) {
            CommonUtils.showMainError(unscramble("") + e.getMessage());
            return;
        }
        if (this.helpFrame == null) {
            try {
                this.helpFrame = new HelpFrame(this.helpBaseUrl, url);
                this.helpFrame.setIconImage(appIcon);
                this.helpFrame.setDefaultCloseOperation(1);
                this.helpFrame.setLocation(this.getX(), this.getY());
                this.helpFrame.setTitle(unscramble(""));
            } catch (MalformedURLException e) {
                CommonUtils.showMainError(unscramble("") + e.getMessage());
                return;
            }
        }
        this.helpFrame.setState(0);
        this.helpFrame.setVisible(true);
    }

    private void openTreePath(TreePath treePath) {
        if (treePath == null) {
            return;
        }
        JTree.DynamicUtilTreeNode dynamicUtilTreeNode = (JTree.DynamicUtilTreeNode) treePath.getLastPathComponent();
        if (dynamicUtilTreeNode.isLeaf()) {
            FileSearch.openDocument(((File) dynamicUtilTreeNode
                  .getUserObject()).getAbsolutePath(), -1, 7, this);
        }
    }

    /**
     * Applies stored settings; each record starts with a key character and
     * records are separated by newlines.
     */
    public void applyEncodedSettings(String encoded) {
        int length = encoded.length();
        ParsedNumber parsedNumber = new ParsedNumber();
        for (int i = 0; i < length; i++) {
            char key = encoded.charAt(i);
            if (key == 'a' || key == 'b' || key == 'g' || key == 'j' || key == 'k' || key == 'l'
                  || key == 'm' || key == 'n' || key == 't') {
                if ((i = CommonUtils.parseNumber(encoded, i + 1, parsedNumber)) < 0) {
                    return;
                }
                boolean enabled = parsedNumber.intValue != 0;
                if (key == 'a') {
                    this.toggleDockPanel(enabled, false);
                    this.dockedItem.setSelected(enabled);
                } else if (key == 'j') {
                    setWrap(!enabled);
                    this.wrapItem.setSelected(enabled);
                } else if (key == 'k') {
                    FileSearch.setAllowed(enabled);
                    this.allowRunItem.setSelected(enabled);
                } else if (key == 'l') {
                    isUnix = enabled;
                    this.unixItem.setSelected(enabled);
                } else if (key == 't') {
                    debugMode = enabled;
                    this.debugItem.setSelected(enabled);
                } else if (key == 'g') {
                    this.fileBrowser.selectFilterType(parsedNumber.intValue);
                } else if (key == 'm') {
                    FileSearch.setViewMode(parsedNumber.intValue);
                } else if (key == 'n') {
                    TextEditorPanel.setDebugMode(enabled);
                    this.editorDebugItem.setSelected(enabled);
                }
            } else if (key == 'c' || key == 'd' || key == 'e' || key == 'q' || key == 's') {
                int end = encoded.indexOf(10, i + 1);
                if (end < 0) {
                    return;
                }
                String value = encoded.substring(i + 1, end);
                if (key == 'c') {
                    this.fileBrowser.setCurrentDir(new File(value));
                } else if (key == 'd') {
                    if (!value.endsWith(unscramble(""))) {
                        this.applyLookAndFeel(value, new StringBuffer(unscramble(""))
                              .append(value).toString());
                    }
                } else if (key == 'e') {
                    this.tryOpenFile(new File(value), this, true);
                } else if (key == 'q') {
                    this.lastCommand = value;
                } else if (key == 's') {
                    this.applyEncodedStates(value);
                }
            } else if (key == 'f' || key == 'o' || key == 'p' || key == 'r') {
                int end = encoded.indexOf(10, i + 1);
                if (end < 0) {
                    return;
                }
                String[] items = CommonUtils.splitTabs(encoded, i + 1, end);
                if (key == 'o') {
                    this.addRecentEntries(this.openedMenu, this.recentFileListener, items);
                } else if (key == 'p') {
                    this.addRecentEntries(this.recentProjectsMenu, this.recentProjectListener, items);
                } else if (key == 'f') {
                    if (items != null) {
                        for (int j = 0; j < items.length; j++) {
                            String entry = items[j];
                            int flags = 4;
                            String entryKey = null;
                            // entries may carry a flag header followed by a 16 character key
                            boolean shortHeader = entry.length() > 19 && entry.charAt(18) == '\n';
                            String path;
                            if (!shortHeader && (entry.length() <= 20 || entry.charAt(19) != '\n')) {
                                path = entry;
                            } else {
                                int offset = shortHeader ? 2 : 3;
                                path = entry.substring(offset + 17);
                                if (entry.charAt(0) == '1') {
                                    flags |= 8;
                                }
                                if (entry.charAt(1) == '1') {
                                    flags |= 0x10;
                                }
                                if (!shortHeader && entry.charAt(2) == '1') {
                                    flags |= 0x20;
                                }
                                entryKey = entry.substring(offset, offset + 16);
                            }
                            if (!skipRestore) {
                                if (this.isVisible()) {
                                    SwingUtilities.invokeLater(new LoadTask(path, -1, -1, flags, entryKey));
                                } else {
                                    if (this.pendingFrames == null) {
                                        this.pendingFrames = new ArrayList();
                                    }
                                    this.pendingFrames.add(new LoadTask(path, -1, -1, flags, entryKey));
                                }
                            }
                        }
                    }
                } else if (key == 'r') {
                    this.fileBrowser.setLocationItems(items);
                }
            } else if (key == 'h' || key == 'i') {
                int width = CommonUtils.readInt4(encoded, i + 1);
                int height = CommonUtils.readInt4(encoded, i + 5);
                Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
                if (width > screenSize.width) {
                    width = screenSize.width;
                }
                if (height > screenSize.height) {
                    height = screenSize.height;
                }
                if (key == 'h') {
                    this.startWidth = width;
                    this.startHeight = height;
                    this.setSize(width, height);
                    if (!this.docked) {
                        int x = this.getX();
                        int y = this.getY() + height;
                        if (y > screenSize.height / 2) {
                            y = screenSize.height / 4;
                        }
                        this.secondaryFrame.setLocation(x, y);
                    }
                } else if (key == 'i') {
                    if (this.docked) {
                        this.topSplit.setDividerLocation(width);
                        this.mainSplit.setDividerLocation(height);
                    } else {
                        this.secondaryFrame.setSize(width, height);
                    }
                }
            } else if (key == 'X') {
                return;
            }
            if (i >= length || (i = encoded.indexOf(10, i)) == -1) {
                break;
            }
        }
    }

    private void applyEncodedStates(String encoded) {
        int kindCount = FileOptions.getKindCount();
        int length = encoded.length();
        for (int i = 0; i < length - 2; i += 3) {
            int kind = FileOptions.findKindByCode(encoded.charAt(i));
            if (kind < 0 || kind > kindCount) continue;
            this.pendingEntryUsageCounters[kind] = CommonUtils.readPackedInts(encoded, i + 1, 2);
        }
        this.updateRecentMenus(false);
    }

    private static void insertMenuSorted(JMenu jMenu, IndexedMenuItem indexedMenuItem) {
        int itemCount = jMenu.getItemCount();
        int n;
        for (n = 0; n < itemCount; ++n) {
            JMenuItem jMenuItem = jMenu.getItem(n);
            if (!(jMenuItem instanceof IndexedMenuItem)
                  || ((IndexedMenuItem) jMenuItem).index > indexedMenuItem.index) {
                break;
            }
        }
        jMenu.insert(indexedMenuItem, n);
    }

    private void applyLookAndFeel(String className, String displayName) {
        if (this.switchLookAndFeel(className, displayName)) {
            CommonUtils.selectButtonByName(this.lookAndFeelGroup, className);
            this.selectedLookAndFeelModel = this.lookAndFeelGroup.getSelection();
        } else {
            this.lookAndFeelGroup.setSelected(this.selectedLookAndFeelModel, true);
        }
    }

    private void addRecentEntries(JMenu jMenu, ActionListener actionListener, String[] paths) {
        int count = paths.length;
        for (int i = 0; i < count; ++i) {
            String name = new File(paths[i]).getName();
            DataMenuItem dataMenuItem = new DataMenuItem(name, '\u0000',
                  null, paths[i]);
            jMenu.add(dataMenuItem);
            dataMenuItem.addActionListener(actionListener);
        }
    }

    private void loadStartupSettings() {
        Object object = FileUtils.readFromDataDir(unscramble(""));
        if (object != null && object instanceof char[]) {
            this.applyEncodedSettings(new String((char[]) object));
        } else if (object != null) {
            CommonUtils.showWarning(this, unscramble("") + (String) object);
        }
    }

    private JMenuBar buildMenuBar() {
        JMenuBar jMenuBar = new JMenuBar();
        int kindCount = FileOptions.getKindCount();
        this.pendingEntryUsageCounters = new int[kindCount];
        for (int i = 0; i < kindCount; ++i) {
            this.pendingEntryUsageCounters[i] = MainWindow.floatingMenuPromotionThreshold;
        }
        this.recentItems = new IndexedMenuItem[kindCount];
        for (int i = 0; i < kindCount; ++i) {
            this.recentItems[i] = new IndexedMenuItem(
                  FileOptions.getName(i),
                  FileOptions.getCode(i), i);
            this.recentItems[i].addActionListener(this);
        }
        this.openRecentMenu = new AutoMnemonicMenu(unscramble(""), this.recentItems, null);
        this.isOverflowMenu = new JMenu(unscramble(""));
        this.openRecentMenu.add(this.isOverflowMenu);

        jMenuBar.add(new AutoMnemonicMenu(
              unscramble(""), 'F', null,
              new Object[]{
                this.openRecentMenu,
                unscramble(""),
                this.openedMenu,
                unscramble(""),
                this.saveItem = new ConfigurableMenuItem(unscramble("")),
                this.saveAsItem = new ConfigurableMenuItem(unscramble("")),
                new ConfigurableMenuItem(unscramble("")),
                this.windowCloseItem = new ConfigurableMenuItem(
                      unscramble(""), 'W', unscramble("")),
                null,
                new ConfigurableMenuItem(unscramble(""))
              }, this));
        jMenuBar.add(new AutoMnemonicMenu(
              unscramble(""), 'P', null, new Object[]{
                unscramble(""),
                this.recentClosedMenu = new ConfigurableMenuItem(unscramble("")),
                unscramble(""),
                this.recentProjectsMenu,
                unscramble("")
              }, this));

        AutoMnemonicMenu optionsMenu = new AutoMnemonicMenu(
              unscramble(""), 'S', null, new JMenuItem[]{
                    this.dockedItem = new AcceleratedCheckBoxMenuItem(
                          unscramble(""), true),
                    this.wrapItem = new AcceleratedCheckBoxMenuItem(
                          unscramble(""), !MainWindow.isWrapEnabled()),
                    this.editorDebugItem = new AcceleratedCheckBoxMenuItem(
                          unscramble(""), TextEditorPanel.isReady()),
                    this.allowRunItem = new AcceleratedCheckBoxMenuItem(
                          unscramble(""), FileSearch.isAllowed()),
                    this.unixItem = new AcceleratedCheckBoxMenuItem(
                          unscramble(""), isUnix),
                    this.debugItem = new AcceleratedCheckBoxMenuItem(
                          unscramble(""), debugMode),
                    null,
                    new AutoMnemonicMenu(unscramble(""), unscramble(""), this),
                    new AutoMnemonicMenu(unscramble(""), unscramble(""), this),
                    new AutoMnemonicMenu(unscramble(""), unscramble(""), this)},
              this);
        if (FileUtils.getWritable()) {
            optionsMenu.addCommandItem(unscramble(""), this);
        }
        optionsMenu.addSeparator();
        jMenuBar.add(optionsMenu);
        jMenuBar.add(this.windowMenu);
        LookAndFeel lookAndFeel = UIManager.getLookAndFeel();
        String currentClassName = null;
        if (lookAndFeel != null) {
            currentClassName = lookAndFeel.getClass().getName();
        }
        UIManager.LookAndFeelInfo[] lookAndFeelInfoArray = UIManager.getInstalledLookAndFeels();
        JMenuItem[] jMenuItemArray = new JMenuItem[lookAndFeelInfoArray.length];
        this.lookAndFeelGroup = new ButtonGroup();
        for (int i = 0; i < lookAndFeelInfoArray.length; ++i) {
            jMenuItemArray[i] = new MenuRadioItem(lookAndFeelInfoArray[i].getName(),
                  lookAndFeelInfoArray[i].getClassName(),
                  lookAndFeelInfoArray[i].getClassName().equals(currentClassName));
            this.lookAndFeelGroup.add(jMenuItemArray[i]);
        }
        this.selectedLookAndFeelModel = this.lookAndFeelGroup.getSelection();
        optionsMenu.add(new AutoMnemonicMenu(unscramble(""), 'L', null,
              jMenuItemArray, new SelectionListener(this)));

        jMenuBar.add(new AutoMnemonicMenu(unscramble(""), 'T', null, unscramble(""), this));

        jMenuBar.add(new AutoMnemonicMenu(unscramble(""), unscramble(""), this));

        jMenuBar.add(new AutoMnemonicMenu(unscramble(""), 'H',
              null, new Object[]{
                new ConfigurableMenuItem(unscramble(""), '\u0000',
                      null, 112, 0, unscramble("")),
                new ConfigurableMenuItem(unscramble(""), unscramble("")),
                new ConfigurableMenuItem(unscramble(""), unscramble("")),
                new ConfigurableMenuItem(unscramble(""), unscramble("")),
                new ConfigurableMenuItem(unscramble(""), unscramble(""))
        }, new CommandListener(this)));
        return jMenuBar;
    }

    public static boolean isModalDialogShowing() {
        for (Frame element : Frame.getFrames()) {
            Window[] windows = element.getOwnedWindows();
            for (int i = 0; i < windows.length; ++i) {
                if (windows[i] instanceof Dialog
                        && ((Dialog) windows[i]).isModal()
                        && ((Dialog) windows[i]).isVisible()) {
                    return true;
                }
            }
        }
        return false;
    }

    public static void search() {
        instance.openSearchDialog();
    }

    private void openSearchDialog() {
        if (this.searchDialog == null) {
            this.searchDialog = new SaveOptionsChooser(this);
            this.searchDialog.setParentFrame(this);
            this.searchDialog.setMultiSelectionEnabled(true);
            this.searchDialog.setCurrentDirectory(getCurrentDirectory());
            this.searchDialog.addActionListener(new SearchSelectionListener(this));
        }
        this.searchDialog.setDialogVisible(true);
    }

    public static void revealFile(File file) {
        instance.fileBrowser.browseUpTo(file.getParentFile());
    }

    private String encodeDisplayState() {
        int kindCount = FileOptions.getKindCount();
        char[] cArray = new char[kindCount * 3];
        for (int i = 0; i < kindCount; ++i) {
            int offset = i * 3;
            cArray[offset] = FileOptions.getCode(i);
            CommonUtils.writeIntChars(this.pendingEntryUsageCounters[i], cArray, offset + 1, 2);
        }
        return new String(cArray);
    }

    private void saveFileAs() {
        if (this.isSaveAsDialog == null) {
            this.isSaveAsDialog = new FilteredFileChooser(2, this);
            this.isSaveAsDialog.setParentFrame(this);
            this.isSaveAsDialog.setCurrentDirectory(getCurrentDirectory());
            this.isSaveAsDialog.addActionListener(new ApproveAction(this));
        }
        if (this.currentFileName != null) {
            this.isSaveAsDialog.setCurrentDirectory(new File(this.currentFileName));
        }
        this.isSaveAsDialog.setDialogVisible(true);
    }

    public static void endWaitCursor() {
        if (--waitCursorDepth > 0) {
            return;
        }
        MainWindow.applyCursor(Cursor.getDefaultCursor());
        waitCursorDepth = 0;
    }

    private void openFile() {
        if (this.dialog == null) {
            this.dialog = new RadioFileChooser(0, this,
                  new String[]{unscramble(""), unscramble("")},
                  unscramble(""), unscramble(""), true, 1);
            this.dialog.setParentFrame(this);
            this.dialog.setCurrentDirectory(getCurrentDirectory());
            this.dialog.addActionListener(new RunToolListener(this));
        }
        this.dialog.setDialogVisible(true);
    }

    public void openFileList(List list) {
        for (int i = 0; i < list.size(); ++i) {
            FileSearch.openDocument(((File) list.get(i)).getAbsolutePath(), -1, 6, this);
        }
    }

    private void saveFile() {
        if (this.isSaveDialog == null) {
            this.isSaveDialog = new FilteredFileChooser(0, this);
            this.isSaveDialog.setParentFrame(this);
            this.isSaveDialog.setCurrentDirectory(getCurrentDirectory());
            this.isSaveDialog.addActionListener(new ConfirmListener(this));
        }
        if (this.currentFileName != null) {
            this.isSaveDialog.setCurrentDirectory(new File(this.currentFileName));
        }
        this.isSaveDialog.setDialogVisible(true);
    }

    private boolean tryOpenFile(File file, Component component, boolean reportErrors) {
        File previousFile = FavouriteStore.getInstance().getCurrentFile();
        if (file.equals(previousFile)) {
            return true;
        }
        String error = FavouriteStore.load(file, component);
        if (error == null) {
            this.currentFileName = file.getAbsolutePath();
            this.refreshRecentLists();
            MainWindow.removeItemsMatching(this.recentProjectsMenu, file.getAbsolutePath());
            MainWindow.addRecent(previousFile);
            return true;
        }
        if (reportErrors) {
            CommonUtils.showErrorMessage(component, unscramble("")
                  + file.getAbsolutePath()
                  + unscramble("") + error);
        }
        return false;
    }

    public String formatValue(MatchResult match) {
        if (match.groups() < 3) {
            return null;
        }
        try {
            this.debugSession = new JdiDebugSession(match.group(1), match.group(2),
                  this.treeHolder, lastFile);
        } catch (NoClassDefFoundError e) {
            if (this.tabIndex < 3) {
                return unscramble("");
            }
            return unscramble("");
        } catch (DebugException e) {
            return new StringBuffer(unscramble(""))
                  .append(e).append("\n").toString();
        }
        instance.leftTabs.setSelectedIndex(instance.leftTabs
              .indexOfTab(unscramble("")));
        FileSearch.reportOpenFiles();
        return unscramble("");
    }

    public void restoreWindow() {
        if (this.getState() == 1) {
            this.setState(0);
        }
        if (!this.docked) {
            this.setVisible(true);
        }
    }

    private void showTreePopup(int x, int y) {
        int n3;
        boolean selectAtPoint = true;
        if (this.fileTree.getSelectionCount() > 0) {
            if (!((JTree.DynamicUtilTreeNode) this.fileTree.getSelectionPath()
                  .getLastPathComponent()).isLeaf()) {
                TreePath[] treePathArray = this.fileTree.getSelectionPaths();
                for (n3 = 0; n3 < treePathArray.length; ++n3) {
                    if (!((JTree.DynamicUtilTreeNode) treePathArray[n3]
                              .getLastPathComponent()).isLeaf()) continue;
                    selectAtPoint = false;
                    break;
                }
            } else {
                selectAtPoint = false;
            }
        }
        if (selectAtPoint) {
            TreePath treePath = this.fileTree.getPathForLocation(x, y);
            if (treePath == null) {
                return;
            }
            if (!((JTree.DynamicUtilTreeNode) treePath.getLastPathComponent()).isLeaf()) {
                return;
            }
            this.fileTree.setSelectionPath(treePath);
        }
        if (this.treePopup == null) {
            this.treePopup = new WatchPopupMenu(
                  new JMenuItem[]{
                        new ConfigurableMenuItem(unscramble(""), 'O'),
                        new ConfigurableMenuItem(unscramble(""), 'R'),
                        new ConfigurableMenuItem(unscramble(""), 'M'),
                        new ConfigurableMenuItem(unscramble(""), 'A')
                  },
                  new MenuActionListener(this));
        }
        this.treePopup.show(this.fileTree, x, y);
    }

    private String encodeMenu(JMenu jMenu) {
        int itemCount = jMenu.getItemCount();
        String[] stringArray = new String[itemCount];
        for (int i = 0; i < itemCount; ++i) {
            stringArray[i] = (String) ((DataMenuItem) jMenu.getItem(i)).getData();
        }
        return CommonUtils.joinEscapedTabs(stringArray);
    }

    public static void refreshFileBrowser() {
        if (instance != null && instance.fileBrowser != null) {
            instance.fileBrowser.refreshRoots();
        }
    }

    public static void unregisterContainer(Container container) {
        if (instance.focusEntries != null) {
            instance.focusEntries.remove(container);
        }
        container.removeMouseListener(containerMouseListener);
        container.removeMouseMotionListener(containerMouseMotionListener);
    }

    public static void removeFileEntry(String path, Object frame, boolean remember) {
        instance.windowMenu.removeItemByData(frame);
        if (!remember) {
            return;
        }
        instance.fileEntryMap.remove(path);
        MainWindow.removeItemsMatching(instance.openedMenu, path);
        String name = new File(path).getName();
        DataMenuItem dataMenuItem = new DataMenuItem(name, '\u0000',
              null, path);
        MainWindow.updateMenuItemAtPosition(instance.openedMenu, dataMenuItem);
        dataMenuItem.addActionListener(instance.recentFileListener);
        if (instance.openedMenu.getItemCount() > maxRecentFiles) {
            instance.openedMenu.remove(0);
        }
        if (instance.debugSession != null) {
            if (instance.debugSession.isLoaded()) {
                String exportName = ((FileSearch) frame).getExportName();
                if (exportName != null) {
                    instance.debugSession.setLabel(exportName);
                }
            } else {
                String filePath = ((FileSearch) frame).getFilePath();
                if (filePath != null) {
                    instance.debugSession.setLabel(filePath);
                }
            }
        }
    }

    private static void removeItemsMatching(JMenu jMenu, String path) {
        int itemCount = jMenu.getItemCount();
        for (int i = 0; i < itemCount; ++i) {
            if (!((DataMenuItem) jMenu.getItem(i))
                  .getData().equals(path)) continue;
            jMenu.remove(i);
            --itemCount;
            --i;
        }
    }

    public void run() {
        int dividerLocation = this.mainSplit.getDividerLocation();
        int height = this.topSplit.getHeight();
        this.mainSplit.setDividerLocation(this.dockedHeight - height + dividerLocation);
        AppWindowBase.setDesktopMode(true);
    }

    public static void printToErr(String text, int style) {
        instance.outputPane.insertText(text, style);
    }

    public static void printBytes(byte[] bytes, int offset, int length) {
        instance.outputPane.writeBytes(bytes, offset, length);
    }

    private void showExportDialog() {
        if (this.exportDialog == null) {
            this.exportDialog = new FilteredFileChooser(1, this);
            this.exportDialog.setParentFrame(this);
            this.exportDialog.setCurrentDirectory(getCurrentDirectory());
            this.exportDialog.addActionListener(new OpenFileListener(this));
        }
        if (this.currentFileName != null) {
            this.exportDialog.setCurrentDirectory(new File(this.currentFileName));
            this.exportDialog.setDialogTitle(new StringBuffer(unscramble(""))
                  .append(this.currentFileName).append(unscramble("")).toString());
        } else {
            this.exportDialog.setDialogTitle(unscramble(""));
        }
        this.exportDialog.setDialogVisible(true);
    }

    public void exitApplication() {
        this.showPendingMessage();
        AppSettings.store();
        FavouriteStore.saveCurrent();
    }

    private void showPendingMessage() {
        String error = FileUtils.writeDataFile(unscramble(""), this.buildSettingsString());
        if (error != null) {
            CommonUtils.showWarning(this, unscramble("") + error);
        }
    }

    private void searchFiles(ArrayList files, String expression, int syntax, boolean caseSensitive,
          boolean recurse, int maxMatches, FileFilter fileFilter) {
        boolean awkSyntax = syntax == 1;
        if (syntax == 0) {
            expression = Perl5Compiler.quotemeta(expression);
        }
        if (files.size() == 0) {
            CommonUtils.showErrorMessage(this, unscramble(""));
            return;
        }
        if (expression == null || expression.length() == 0) {
            CommonUtils.showErrorMessage(this, unscramble(""));
            return;
        }
        Pattern pattern;
        try {
            int flags = 0;
            if (!caseSensitive) {
                flags |= awkSyntax ? 1 : 1;
            }
            if (awkSyntax) {
                pattern = CommonUtils.lookupEntry(expression, flags);
            } else {
                pattern = CommonUtils.lookupDefaultEntryAt(expression, flags);
            }
        } catch (MalformedPatternException e) {
            CommonUtils.showErrorMessage(this, unscramble("") + e.getMessage());
            return;
        }
        printTo("\n", 0, true);
        printTo(unscramble(""), 1, true);

        Hashtable visited = new Hashtable();
        int fileCount = 0;
        int dirCount = 0;
        for (int i = 0; i < files.size(); ++i) {
            File file = (File) files.get(i);
            String canonicalPath = file.getPath();
            try {
                canonicalPath = file.getCanonicalPath();
            } catch (IOException e) {
            }
            if (visited.get(canonicalPath) != null) {
                continue;
            }
            visited.put(canonicalPath, isLoading);
            if (file.isDirectory()) {
                ++dirCount;
                File[] children = file.listFiles();
                if (children == null || children.length <= 0) {
                    continue;
                }
                for (int j = 0; j < children.length; ++j) {
                    if (!children[j].isDirectory() && fileFilter.accept(children[j])) {
                        files.add(children[j]);
                    }
                    if (recurse && children[j].isDirectory()) {
                        files.add(children[j]);
                    }
                }
                continue;
            }
            String displayPath = file.getPath();
            Object content = FileUtils.readChars(file);
            if (content == null || content instanceof String) {
                if (content == null) {
                    content = unscramble("");
                }
                addLogLine(new StringBuffer(unscramble(""))
                      .append(displayPath).append(unscramble(""))
                      .append(content).append("\n").toString());
                continue;
            }
            ++fileCount;
            char[] cArray = (char[]) content;
            // offsets of the first character of each line
            int[] lineStarts = new int[CommonUtils.countLineChars(cArray) + 1];
            lineStarts[0] = 0;
            int lineIndex = 1;
            for (int j = 0; j < cArray.length; ++j) {
                if (cArray[j] == '\n' || cArray[j] == '\r') {
                    if (cArray[j] == '\r' && j + 1 < cArray.length && cArray[j + 1] == '\n') {
                        ++j;
                    }
                    lineStarts[lineIndex++] = j + 1;
                }
            }
            lineStarts[lineIndex] = cArray.length + 10;
            PatternMatcherInput input = new PatternMatcherInput(cArray);
            PatternMatcher matcher;
            if (awkSyntax) {
                matcher = new AwkMatcher();
            } else {
                matcher = new Perl5Matcher();
            }
            int matchCount = 0;
            MatchResult match;
            matchLoop:
            while (matcher.contains(input, pattern) && (match = matcher.getMatch()) != null) {
                int groupCount = match.groups();
                for (int group = groupCount == 1 ? 0 : 1; group < groupCount; group++) {
                    if (match.beginOffset(group) >= 0) {
                        int start = match.beginOffset(group);
                        int end = match.endOffset(group);
                        if (start != -1) {
                            if (++matchCount > maxMatches && maxMatches > 0) {
                                addLogLine(new StringBuffer(unscramble("")).append(maxMatches)
                                      .append(unscramble("")).toString());
                                break matchLoop;
                            }
                            int startLine = CommonUtils.interpolationSearch(lineStarts, start);
                            int startColumn = start - lineStarts[startLine];
                            int endLine = CommonUtils.interpolationSearch(lineStarts, end);
                            int endColumn = end - lineStarts[endLine];
                            // excerpt of at most 40 characters around the match
                            int excerptStart = start - startColumn;
                            boolean truncated = false;
                            if (excerptStart + 40 < start + 5) {
                                excerptStart = start - 31;
                                truncated = true;
                            }
                            int excerptLength;
                            for (excerptLength = 0; excerptStart + excerptLength < cArray.length
                                  && excerptLength < 40
                                  && cArray[excerptStart + excerptLength] != '\n'
                                  && cArray[excerptStart + excerptLength] != '\r'; excerptLength++) {}
                            String excerpt = new String(cArray, excerptStart, excerptLength);
                            if (truncated) {
                                excerpt = new StringBuffer(unscramble("")).append(excerpt).toString();
                            }
                            startLine++;
                            startColumn++;
                            endLine++;
                            addLogLine(new StringBuffer(String.valueOf(displayPath)).append("").append(startLine)
                                  .append("").append(startColumn).append("").append(endLine).append("")
                                  .append(endColumn).append(unscramble("")).append(excerpt).append("\n")
                                  .toString());
                        }
                    }
                }
            }
        }
        addLogLine("\n");
        printTo(new StringBuffer(unscramble("")).append(fileCount)
              .append(fileCount == 1 ? unscramble("") : unscramble("")).append(dirCount)
              .append(dirCount == 1 ? unscramble("") : unscramble("")).toString(), 2, false);
    }

    public static void showRunTab() {
        instance.bottomTabs.setSelectedIndex(instance.bottomTabs
              .indexOfTab(unscramble("")));
    }

    private static void applyCursor(Cursor cursor) {
        Frame[] frameArray = Frame.getFrames();
        for (int i = 0; i < frameArray.length; ++i) {
            frameArray[i].setCursor(cursor);
            Window[] ownedWindows = frameArray[i].getOwnedWindows();
            for (int j = 0; j < ownedWindows.length; ++j) {
                ownedWindows[j].setCursor(cursor);
            }
        }
        JInternalFrame[] internalFrames = instance.isDesktop.getAllFrames();
        for (int i = 0; i < internalFrames.length; ++i) {
            internalFrames[i].setCursor(cursor);
        }
        Toolkit.getDefaultToolkit().sync();
    }

    public static void setLastDir(File file) {
        fileListDir = file;
    }

    public static void writeToFile(File file, String text, boolean toHistory) {
        if (toHistory) {
            instance.historyTabs.saveTo(file, text);
        } else {
            instance.outputPane.saveFile(file, text);
            MainWindow.lastFile = file;
        }
    }

    public static void setWrap(boolean enabled) {
        if (MainWindow.wrapEnabled == enabled) {
            return;
        }
        MainWindow.wrapEnabled = enabled;
        if (!MainWindow.wrapEnabled) {
            Toolkit.getDefaultToolkit().addAWTEventListener(instance.focusTracker, 52L);
        } else {
            Toolkit.getDefaultToolkit().removeAWTEventListener(instance.focusTracker);
        }
    }

    public static void setAppDataDir(File file) {
        defaultDir = file;
    }

    public static void setTempDir(File file) {
        tempDir = file;
    }

    public static boolean updateFontScale() {
        float scale = AppSettings.getUser().getInt(67) / 10.0F;
        if (scale == scaleFactorA) {
            return false;
        }
        scaleFactorA = scale;
        UIDefaults defaults = UIManager.getDefaults();
        Enumeration enumeration = defaults.keys();
        new Hashtable();
        while (enumeration.hasMoreElements()) {
            Object key = enumeration.nextElement();
            if (defaults.get(key) instanceof Font) {
                UIManager.put(key, null);
                Font font = UIManager.getFont(key);
                if (font != null) {
                    float size = font.getSize2D();
                    UIManager.put(key, new FontUIResource(font.deriveFont(size * scale)));
                }
            }
        }
        if (instance != null) {
            instance.refreshLookAndFeel();
        }
        return true;
    }

    public static void setConfigDir(File file) {
        configDir = file;
    }

    public void showAllBrowsers(boolean enabled) {
        this.outputPane.setEditing(enabled);
    }

    private boolean switchLookAndFeel(String className, String displayName) {
        try {
            UIManager.setLookAndFeel(className);
        } catch (UnsupportedLookAndFeelException e) {
            CommonUtils.showErrorMessage(this,
                  unscramble("") + displayName + unscramble(""));
            return false;
        } catch (ClassNotFoundException e) {
            CommonUtils.showErrorMessage(this,
                  unscramble("") + e.getMessage() + unscramble("")
                        + unscramble("") + unscramble("") + className);
            return false;
        } catch (InstantiationException e) {
            CommonUtils.showErrorMessage(this,
                  unscramble("") + e.getMessage() + unscramble("")
                        + unscramble("") + className);
            return false;
        } catch (IllegalAccessException e) {
            CommonUtils.showErrorMessage(this, unscramble("") + displayName
                  + unscramble(""));
            return false;
        }
        this.lookAndFeelName = className;
        this.refreshLookAndFeel();
        return true;
    }

    private void updateTreeSelection(boolean makeRelative) {
        TreePath[] treePathArray = this.fileTree.getSelectionPaths();
        if (treePathArray == null || treePathArray.length == 0) {
            return;
        }
        FavouriteStore documentManager = FavouriteStore.getInstance();
        File file = makeRelative ? documentManager.getCurrentFile() : null;
        if (makeRelative && file == null) {
            CommonUtils.showMainError(unscramble(""));
            return;
        }
        for (int i = 0; i < treePathArray.length; ++i) {
            JTree.DynamicUtilTreeNode dynamicUtilTreeNode = (JTree.DynamicUtilTreeNode) treePathArray[i]
                  .getLastPathComponent();
            if (!dynamicUtilTreeNode.isLeaf()) continue;
            FileItem fileItem = (FileItem) dynamicUtilTreeNode.getUserObject();
            if (fileItem.isRelative() && file == null
                  || !fileItem.isRelative() && file != null) {
                fileItem.makeRelativeTo(file);
            }
            ((DefaultTreeModel) this.fileTree.getModel()).nodeChanged(dynamicUtilTreeNode);
        }
        this.fileTree.repaint();
    }

    public static void setOutputStream(OutputStream outputStream) {
        instance.outputPane.attachStream(outputStream);
    }

    public static void setReadOnlyMode(boolean running, boolean locked) {
        MainWindow.readOnly = locked;
        FileSearch.setLocks(running, locked);
        instance.saveItem.setEnabled(!readOnly);
        instance.saveAsItem.setEnabled(!readOnly);
        instance.windowCloseItem.setEnabled(!locked);
        instance.historyTabs.setInputEnabled(readOnly);
        instance.outputPane.setEnabledState(running);
        if (readOnly) {
            instance.bottomTabs.setSelectedIndex(instance.bottomTabs
                  .indexOfTab(unscramble("")));
        }
        if (running) {
            instance.bottomTabs.setSelectedIndex(instance.bottomTabs
                  .indexOfTab(unscramble("")));
            instance.restoreWindow();
            instance.outputPane.requestFocus();
        } else {
            instance.outputPane.attachStream((OutputStream) null);
        }
    }

    private void updateTitle() {
        this.setTitle(new StringBuffer(unscramble(""))
              .append(FavouriteStore.getInstance().getTitle()).toString());
    }

    public static void setShowAllBrowsers(boolean enabled) {
        instance.allBrowsersShown = enabled;
    }

    public static void setHelpUrl(URL uRL) {
        helpURL = uRL;
    }

    private void toggleDockPanel(boolean dock, boolean showFrame) {
        if (this.docked == dock) {
            return;
        }
        this.docked = dock;
        if (!dock) {
            this.leftTabs.removeTabAt(this.leftTabs.indexOfTab(unscramble("")));
            AppWindowBase.setDesktopMode(dock);
            if (this.secondaryFrame == null) {
                this.secondaryFrame = new JFrame();
                this.secondaryFrame.setIconImage(appIcon);
                this.secondaryFrame.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
            }
            Dimension dimension = this.getToolkit().getScreenSize();
            boolean showing = this.leftTabs.isShowing();
            int height = showing ? this.topSplit.getHeight()
                  : dimension.height * 3 / 5;
            Point point = showing ? this.getLocationOnScreen()
                  : this.getLocation();
            int width = this.leftTabs.getWidth();
            this.topSplit.setLeftComponent(null);
            this.secondaryFrame.getContentPane().add(this.leftTabs);
            this.dividerSizeWhenDocked = this.mainSplit.getDividerSize();
            this.mainSplit.setTopComponent(null);
            this.mainSplit.setDividerLocation(0);
            this.mainSplit.setDividerSize(0);
            int dividerSize = this.mainSplit.getDividerSize();
            if (showing) {
                this.setSize(this.getWidth(),
                      this.getHeight() - height - this.dividerSizeWhenDocked + dividerSize);
            } else {
                this.setSize(new Dimension(dimension.width * 3 / 5,
                      dimension.height / 5));
                this.validate();
            }
            if (!showing) {
                this.secondaryFrame.pack();
                width = this.leftTabs.getWidth();
            }
            this.secondaryFrame.setSize(width, height);
            point.y += this.getHeight();
            this.secondaryFrame.setLocation(point);
            if (showFrame) {
                this.secondaryFrame.setVisible(true);
            }
        } else {
            this.leftTabs.addTab(unscramble(""), this.getLogScroll());
            this.secondaryFrame.getContentPane().remove(this.leftTabs);
            int width = this.secondaryFrame.getWidth();
            int height = this.secondaryFrame.getHeight();
            this.topSplit.setLeftComponent(this.leftTabs);
            this.mainSplit.setTopComponent(this.topSplit);
            this.topSplit.setDividerLocation(width);
            this.topSplit.setSize(height, this.topSplit.getWidth());
            int dividerSize = this.mainSplit.getDividerSize();
            this.mainSplit.setDividerSize(this.dividerSizeWhenDocked);
            this.setSize(this.getWidth(),
                  this.getHeight() + height + this.dividerSizeWhenDocked - dividerSize);
            this.mainSplit.setDividerLocation(height);
            this.secondaryFrame.setVisible(false);
            this.dockedHeight = height;
            SwingUtilities.invokeLater(this);
        }
    }

    public void setVisible(boolean visible) {
        if (visible) {
            this.showRequested = true;
        }
        if (visible && !this.isInitialized) {
            return;
        }
        synchronized (this.visibilityLock) {
            if (visible && this.initialShow) {
                updateFontScale();
            }
            super.setVisible(visible);
            this.initialShow = false;
            if (visible && !this.docked) {
                this.secondaryFrame.setVisible(true);
            }
            if (visible && this.pendingFrames != null || this.pendingRunnables != null) {
                MainWindow.beginWaitCursor();
                if (this.pendingFrames != null) {
                    for (int i = 0; i < this.pendingFrames.size(); ++i) {
                        ((LoadTask) this.pendingFrames.get(i)).run();
                    }
                }
                this.pendingFrames = null;
                if (this.pendingRunnables != null) {
                    for (int i = 0; i < this.pendingRunnables.size(); ++i) {
                        ((LoadTask) this.pendingRunnables.get(i)).run();
                    }
                }
                this.pendingRunnables = null;
                AppWindowBase.resetActive();
                MainWindow.endWaitCursor();
            }
            this.isShown = true;
        }
    }

    private void openSelectedFiles() {
        TreePath[] treePathArray = this.fileTree.getSelectionPaths();
        if (treePathArray == null || treePathArray.length == 0) {
            return;
        }
        for (int i = 0; i < treePathArray.length; ++i) {
            DefaultMutableTreeNode treeNode = (JTree.DynamicUtilTreeNode) treePathArray[i]
                  .getLastPathComponent();
            if (((FileNode) treeNode.getUserObject()).isDirectoryFlag()) continue;
            FileSearch.openDocument(((File) treeNode
                  .getUserObject()).getAbsolutePath(), -1, 7, this);
        }
    }

    public static void refreshFileList() {
        instance.messageConsole.flushEntries();
    }

    private void refreshLookAndFeel() {
        Frame[] frameArray = Frame.getFrames();
        for (int i = 0; i < frameArray.length; ++i) {
            MainWindow.refreshComponentUi(frameArray[i]);
            frameArray[i].validate();
            Window[] windowArray = frameArray[i].getOwnedWindows();
            for (int j = 0; j < windowArray.length; ++j) {
                MainWindow.refreshComponentUi(windowArray[j]);
                windowArray[j].validate();
            }
        }
    }

    private static void refreshComponentUi(Component component) {
        Component[] componentArray = null;
        if (component instanceof JComponent) {
            ((JComponent) component).updateUI();
        }
        if (component instanceof JMenu) {
            componentArray = ((JMenu) component).getMenuComponents();
        } else if (component instanceof Container) {
            componentArray = ((Container) component).getComponents();
        }
        if (componentArray != null) {
            for (int i = 0; i < componentArray.length; ++i) {
                MainWindow.refreshComponentUi(componentArray[i]);
            }
        }
        if (component instanceof JTree) {
            ((JComponent) component).updateUI();
            ((JTree) component).setRowHeight(0);
        }
    }

    public void updateRecentMenus(boolean increment) {
        int kindCount = FileOptions.getKindCount();
        if (increment) {
            for (int i = 0; i < kindCount; ++i) {
                if (this.pendingEntryUsageCounters[i] < 1000) {
                    this.pendingEntryUsageCounters[i]++;
                }
            }
        }
        FileSearch.resetCounts(this.pendingEntryUsageCounters);
        JPopupMenu mainPopup = this.openRecentMenu.getPopupMenu();
        JPopupMenu overflowPopup = this.isOverflowMenu.getPopupMenu();
        for (int i = 0; i < kindCount; ++i) {
            IndexedMenuItem indexedMenuItem = this.recentItems[i];
            if (this.pendingEntryUsageCounters[i] > MainWindow.floatingMenuPromotionThreshold
                  && indexedMenuItem.getParent() == mainPopup) {
                this.openRecentMenu.remove(indexedMenuItem);
                MainWindow.insertMenuSorted(this.isOverflowMenu, indexedMenuItem);
            } else if (this.pendingEntryUsageCounters[i] <= MainWindow.floatingMenuPromotionThreshold
                  && indexedMenuItem.getParent() == overflowPopup) {
                this.isOverflowMenu.remove(indexedMenuItem);
                MainWindow.insertMenuSorted(this.openRecentMenu, indexedMenuItem);
            }
        }
    }

    public void refreshPopupUi() {
        if (this.treePopup != null) {
            SwingUtilities.updateComponentTreeUI(this.treePopup);
        }
    }

    /** Decodes the XOR-masked string constants. */
    private static String unscramble(String string) {
        char[] cArray = string.toCharArray();
        int length = cArray.length;
        for (int i = 0; i < length; ++i) {
            int mask;
            char c = cArray[i];
            switch (i % 5) {
                case 0: {
                    mask = 74;
                    break;
                }
                case 1: {
                    mask = 19;
                    break;
                }
                case 2: {
                    mask = 44;
                    break;
                }
                case 3: {
                    mask = 80;
                    break;
                }
                default: {
                    mask = 85;
                }
            }
            cArray[i] = (char) (c ^ mask);
        }
        return new String(cArray);
    }
}
