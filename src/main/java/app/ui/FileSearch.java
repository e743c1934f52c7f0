/*
 * Runs one editor window per open document. The constructor builds the TextEditorPanel, menus and
 * toolbars and gives the window an untitled name; openDocumentFull or a chooser listener then
 * calls loadFileImpl to read the bytes, apply the stored side record and hand the text to the
 * controller. Saving goes through confirmAndSave or writeCopy into writeBytes, and saveSettings
 * stores settings and view state through FileUtils.storeFile for readHeader to parse on the next
 * load. actionPerformed dispatches menu and toolbar commands to editor calls, exporters and
 * external tools configured in AppSettings slots. Static methods walk AppWindowBase.windows to
 * apply locks, view mode, save-all, close-all and disk-change checks to every FileSearch, sharing
 * static state such as locked, frozen and saving.
 */
package app.ui;

import app.editor.PixelSink;
import app.editor.ScratchBuffer;
import app.editor.SelectionListener;
import app.editor.StepListener;
import app.editor.TextEditorPanel;
import app.parser.ClassFileReader;
import app.parser.Dataset;
import app.parser.JsLexer;
import app.parser.LineFormatter;
import app.parser.NodeGraph;
import app.filechooser.recent.EntryMenuItem;
import app.filechooser.recent.MenuGroup;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.border.BevelBorder;
import javax.swing.filechooser.FileFilter;

/**
 * FileSearch is one of the main functional windows in the program, it is used to
 * view and update a file. There can be multiple of these windows open in any given
 * run of the program.
 */
public class FileSearch extends AppWindowBase implements ActionListener, PixelSink, ProgressListener, SelectionListener {

    /**
     * Two status labels in the top toolbar; writePixel enables each one from a single bit of its
     * argument.
     */
    private JLabel firstLabel;
    private JLabel secondLabel;
    /**
     * Status panel in the top toolbar that receives the value arrays pushed through writePixels.
     */
    private ValueTable statusPanel;
    /**
     * Per-window settings. Its index selects the document format, and its numbered slots, booleans
     * and integers drive tools, toolbars and menus. saveSettings serializes it and readHeader
     * parses it back.
     */
    private AppSettings settings;
    private boolean initialized;
    /**
     * Editor component holding the text. closeFile releases it and sets it to null, after which
     * nearly every instance method would fail.
     */
    private TextEditorPanel controller;
    private JMenuBar menuBar;
    private JMenu toolMenu;
    private ButtonToolBar mainToolBar;
    private JToolBar topToolBar;
    private JToolBar findBar;
    private JTextField findField;
    private ButtonGroup alignGroup;
    private ButtonGroup zoomGroup;
    private JToggleButton previewToggle;
    private AcceleratedCheckBoxMenuItem zoomItem;
    private AcceleratedCheckBoxMenuItem trimItem;
    private AcceleratedCheckBoxMenuItem toolbarItem;
    private AcceleratedCheckBoxMenuItem statusItem;
    private AcceleratedCheckBoxMenuItem rulerItem;
    private ConfigurableMenuItem reloadItem;
    /**
     * Toolbar toggle that exists only while bit 1 of featureMask is set, so setCommandsEnabled
     * checks it for null.
     */
    private StateToggle secondaryToggle;
    /**
     * Scroll listener created once by showPreview and detached again by closeDocument.
     */
    private StepListener pageListener;
    private static Insets zeroInsets = new Insets(0, 0, 0, 0);
    /**
     * Read by saveAll: when true, every modified document first goes through canCloseAllDocs
     * before any backups are made.
     */
    private static boolean allowed = true;
    public static final int MODE_FIRST = 0;
    public static final int MODE_SECOND = 1;
    /**
     * Shared by all windows. setViewMode changes it and syncs each window's toggleItem, and
     * rebuildSizeMenu reads it to set that item's state.
     */
    private static int viewMode;
    private JMenu formatMenu = new AutoMnemonicMenu(decode(""), 'C', null);
    private JMenu subMenu = new AutoMnemonicMenu(decode(""), 'S', decode(""), this);
    private JMenu viewMenu = new AutoMnemonicMenu(decode(""), 'R', null);
    private ConfigurableMenuItem closeItem;
    private ConfigurableMenuItem saveAsItem;
    private ConfigurableMenuItem openItem;
    private ConfigurableMenuItem saveItem;
    private ConfigurableMenuItem quitItem;
    private ConfigurableMenuItem selectAllItem;
    private ConfigurableMenuItem findItem;
    private ConfigurableMenuItem undoItem;
    private ConfigurableMenuItem redoItem;
    private ConfigurableMenuItem cutItem;
    private ConfigurableMenuItem copyItem;
    private ConfigurableMenuItem pasteItem;
    private ConfigurableMenuItem deleteItem;
    private JMenu recentMenu;
    /**
     * Preview viewer, non-null only between showPreview and closeDocument. reloadItem's enabled
     * state follows whether it exists.
     */
    MatrixViewer printPreview;
    private RadioFileChooser openChooser;
    /**
     * The flag last passed to loadFileImpl as flag1 for the controller's load; checkExternalChange
     * passes it again when reloading from disk.
     */
    private boolean keepName;
    /**
     * Guards checkAllExternal, so a second pass cannot start while one is still running.
     */
    private static boolean refreshing = false;
    private RadioFileChooser saveChooser;
    /**
     * formatLabels and formatSizes are parallel arrays: the label at index k belongs to indent
     * width formatSizes[k]. updateFileType and showSaveChooser rely on this to pick the chooser
     * option.
     */
    private static String[] formatLabels;
    private static int[] formatSizes;
    /**
     * Exporter used by writeFormat for the import, export and print paths.
     */
    private static PostScriptExporter formatRegistry;
    private FileDialog importChooser;
    private static FileFilter importFilter;
    private FileDialog exportChooser;
    private static FileFilter exportFilter;
    /**
     * Format index in effect at the last setPath. finish compares it with the current index to
     * detect a format change.
     */
    private int lastFormat;
    /**
     * Number for the next untitled name. setPath increments it each time it names an untitled
     * window.
     */
    private static int untitledCounter;
    /**
     * Slot 47 string seen by the previous finish call; a change rebuilds the menus.
     */
    public String lastSettingsKey;
    /**
     * Orders the windows listed by getOpenPaths.
     */
    private static Comparator nameComparator;
    /**
     * Bit values for openDocumentFull's flag argument: 1 allows a missing file to be created, 2
     * activates an already open window with focus, 4 is passed on as keepName, 8 minimizes, 16
     * goes to the constructor, 32 maximizes an internal frame, 64 skips autoSave and 128 activates
     * an open window without the focus step.
     */
    public static final int FLAG_ONE = 1;
    public static final int FLAG_TWO = 2;
    public static final int FLAG_FOUR = 4;
    public static final int FLAG_EIGHT = 8;
    public static final int FLAG_SIXTEEN = 16;
    public static final int FLAG_THIRTYTWO = 32;
    public static final int FLAG_SIXTYFOUR = 64;
    public static final int FLAG_ONEOTWOEIGHT = 128;
    /**
     * Base slot numbers of the four configurable tools. For bases 0, 5, 10 and 15, the following
     * slots hold that tool's extra strings, as runSlotCommand reads them.
     */
    private static int[] sizeIndexes;
    private AcceleratedCheckBoxMenuItem toggleItem;
    private ConfigurableMenuItem zoomInItem;
    private ConfigurableMenuItem actualSizeItem;
    private ConfigurableMenuItem fitItem;
    private ConfigurableMenuItem findToggleItem;
    private AcceleratedCheckBoxMenuItem readOnlyItem;
    private AcceleratedCheckBoxMenuItem zoomOutItem;
    /**
     * path is set by setPath even for untitled windows. file is null for an untitled window and
     * otherwise names the file on disk, so most file operations test file rather than path.
     */
    private String path;
    private File file;
    /**
     * modTime is the disk timestamp after the last load or save, and confirmAndSave compares
     * against it before overwriting. checkedTime is the latest timestamp checkExternalChange has
     * already handled, so one change is not reported twice.
     */
    private long modTime;
    private long checkedTime;
    /**
     * Per-window inspector dialog, used only when the window is an external frame. sharedInspector
     * is a single instance for all windows, retargeted by makeActive and clearActive.
     */
    private Inspector inspector;
    private ToggleAction callback;
    private static Inspector sharedInspector;
    /**
     * Counter that gives each saveAll backup in this run a distinct name.
     */
    private static int tempCounter;
    /**
     * Save-all state. backupFile is where saveAll moved the original file, pendingRename tells
     * finishRenames to move it back, and originalModified is the timestamp saveAll restores or
     * records.
     */
    private File backupFile;
    private boolean pendingRename;
    private long originalModified;
    /**
     * Set to true by saveAll; finishRenames does nothing unless it is true.
     */
    private static boolean saving;
    /**
     * Global locks set by setLocks. locked or frozen disables the tool menus and slot buttons;
     * frozen also blocks saving, closing and quitting.
     */
    private static boolean locked;
    private static boolean frozen;
    private static final int ICON_ALT_1 = 1;
    private static final int ICON_ALT_2 = 2;
    private static final int ICON_0 = 0;
    private static final int ICON_1 = 1;
    private static final int ICON_2 = 2;
    private static final int ICON_3 = 3;
    private static final int ICON_4 = 4;
    private static final int ICON_5 = 5;
    private static final int ICON_6 = 6;
    private static final int ICON_7 = 7;
    private static final int ICON_8 = 8;
    private static final int ICON_9 = 9;
    private static final int ICON_10 = 10;
    private static final int ICON_11 = 11;
    private static final int ICON_12 = 12;
    private static final int ICON_13 = 13;
    private static final int ICON_14 = 14;
    private static final int ICON_15 = 15;
    private static final int ICON_16 = 16;
    private static final int ICON_17 = 17;
    private static final int ICON_18 = 18;
    private static final int ICON_19 = 19;
    private static final int ICON_20 = 20;
    private static final int ICON_21 = 21;
    private static final int ICON_22 = 22;
    /**
     * Toolbar and frame icons loaded once in the static block. Entries whose image failed to load
     * are null.
     */
    private static AppIcon[] icons;
    private static final Object[] iconChoices;
    private static final int FLAG_ONE_PRIVATE = 1;
    private static final int FLAG_TWO_PRIVATE = 2;
    private static final int FLAG_FOUR_PRIVATE = 4;
    private static final int FLAG_EIGHT_PRIVATE = 8;
    /**
     * Bit set choosing toolbar groups in rebuildToolBar: 1 the first group including
     * secondaryToggle, 2 the last group, 4 the slot-tool buttons, 8 the three-button group. The
     * constructor sets all four bits.
     */
    private int featureMask;
    /**
     * Dummy value for the Hashtable in updateFavourites, because Hashtable cannot store null
     * values.
     */
    private static Object placeholder;
    /**
     * Modal chooser built once by chooseNumber and shared by all windows. lastChoice remembers the
     * previous pick for preselection.
     */
    private static JDialog choiceDialog;
    private static JComboBox choiceCombo;
    private static JTextArea choiceText;
    private static int lastChoice;

    /**
     * Opens an untitled window for format i with default placement and no bounds string.
     */
    public FileSearch(int i) {
        this(i, null, false);
    }

    /**
     * s is a packed bounds string or null. flag is passed to AppWindowBase together with
     * icons[18].
     */
    public FileSearch(int i, String s, boolean flag) {
        super(flag, icons[18]);
        toggleItem = new AcceleratedCheckBoxMenuItem(decode(""), 'D', true);
        toggleItem.addActionListener(this);
        zoomInItem = new ConfigurableMenuItem(decode(""), 'R', 82);
        actualSizeItem = new ConfigurableMenuItem(decode(""), 'A');
        fitItem = new ConfigurableMenuItem(decode(""), 'D');
        findToggleItem = new ConfigurableMenuItem(decode(""), 'e');
        zoomInItem.addActionListener(this);
        actualSizeItem.addActionListener(this);
        fitItem.addActionListener(this);
        readOnlyItem = new AcceleratedCheckBoxMenuItem(decode(""), 'u', true);
        zoomOutItem = new AcceleratedCheckBoxMenuItem(decode(""), 'D', false);
        readOnlyItem.addActionListener(this);
        // Value 15 turns on all four toolbar groups tested in rebuildToolBar.
        featureMask = 15;
        Container container = getContentPane();
        settings = new AppSettings();
        // The format must be chosen before the TextEditorPanel is built from these settings and
        // before buildMenuBar reads settings.getIndex().
        settings.selectIndex(i);
        MainWindow.getInstanceOrNull().updateRecentMenus(true);
        settings.setParent(FavouriteStore.getModel());
        // Registering as a listener makes update and finish run on settings changes; closeFile
        // removes the listener again.
        settings.addListener(this);
        controller = new TextEditorPanel(settings);
        controller.addSelectionListener(this);
        controller.addChangeListener(this);
        // cutItem, copyItem, pasteItem and deleteItem are assigned inside this array. That must
        // happen before buildMenuBar, which enables pasteItem and deleteItem.
        controller.setPopupMenu(new WatchPopupMenu(new JMenuItem[]{
            new JMenuItem(""), new ConfigurableMenuItem(decode(""), 'o'), new ConfigurableMenuItem(decode(""), 'C'), new ConfigurableMenuItem(decode(""), 'P'), new AutoMnemonicMenu(decode(""), 'E', null, new JMenuItem[]{
                cutItem = new ConfigurableMenuItem(decode(""), 'U'), copyItem = new ConfigurableMenuItem(decode(""), 'R'), pasteItem = new ConfigurableMenuItem(decode(""), 'm'), deleteItem = new ConfigurableMenuItem(decode(""), 'n')
            }, this), null, new ConfigurableMenuItem(decode(""), 'T'), new ConfigurableMenuItem(decode(""), 'N'), new AutoMnemonicMenu(decode(""), 'm', null, new JMenuItem[]{
                new ConfigurableMenuItem(decode(""), 'P'), new ConfigurableMenuItem(decode(""), 'R')
            }, this), null, new ConfigurableMenuItem(decode(""), 'o'), new AutoMnemonicMenu(decode(""), 'B', null, new JMenuItem[]{
                new ConfigurableMenuItem(decode(""), 'N'), new ConfigurableMenuItem(decode(""), 'P'), new ConfigurableMenuItem(decode(""), 'R')
            }, this)
        }, this));
        cutItem.setActionCommand(decode(""));
        copyItem.setActionCommand(decode(""));
        // buildMenuBar must run before rebuildToolBar, because rebuildToolBar ends in
        // setCommandsEnabled, which uses trimItem and zoomItem created here.
        JMenuBar jmenubar = buildMenuBar();
        setMenuBar(jmenubar);
        menuBar = jmenubar;
        container.setLayout(new BorderLayout());
        Container container1 = new JPanel(false);
        container1.setLayout(new BorderLayout());
        JPanel jpanel = new JPanel(false);
        jpanel.setOpaque(false);
        jpanel.setLayout(new BorderLayout());
        container1.add(jpanel, decode(""));
        // The first call creates mainToolBar and previewToggle, and skips revalidation because the
        // bar is not yet shown.
        rebuildToolBar();
        container1.add(mainToolBar, decode(""));
        jpanel.add(controller, decode(""));
        controller.setInternalFrame(internalFrame);
        topToolBar = new JToolBar();
        topToolBar.setMargin(zeroInsets);
        firstLabel = new JLabel(decode(""));
        topToolBar.add(firstLabel);
        secondLabel = new JLabel(decode(""));
        topToolBar.add(secondLabel);
        firstLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        secondLabel.setBorder(BorderFactory.createBevelBorder(BevelBorder.LOWERED));
        statusPanel = new ValueTable(this);
        topToolBar.add(statusPanel);
        container.add(topToolBar, decode(""));
        container.add(container1, decode(""));
        // The find bar is created after buildMenuBar, so rebuildViewMenu saw it as null and
        // unchecked readOnlyItem. The bar therefore starts hidden until applyState or the menu
        // item shows it.
        findBar = new JToolBar();
        findBar.setMargin(zeroInsets);
        findBar.add(new JLabel(decode("")));
        findField = new JTextField();
        findBar.add(findField);
        findBar.setVisible(readOnlyItem.getState());
        jpanel.add(findBar, decode(""));
        // path is still null here, so nothing is saved or unregistered. This names the window as
        // untitled, closes any preview and applies the settings to the bars and toggles.
        reloadState(null, true, false);
        MainWindow.addFileEntry(path, this, file != null);
        // A bounds string from boundsString restores the saved placement and keeps it on screen;
        // without one the window is sized by fraction and cascaded.
        if (s != null) {
            applyBoundsString(s);
            keepOnScreen();
        } else {
            resizeToFraction();
            cascade();
        }
        getWindow().validate();
        // Only an internal frame is added to the shared desktop and registered with the main
        // window.
        if (internalFrame != null) {
            AppWindowBase.desktop.add(internalFrame);
            MainWindow.registerContainer(internalFrame);
        }
    }

    /**
     * These static accessors expose one window's private members and methods to other classes in
     * this package.
     */
    static TextEditorPanel getController(FileSearch filemanager) {
        return filemanager.controller;
    }

    static RadioFileChooser getOpenChooser(FileSearch filemanager) {
        return filemanager.openChooser;
    }

    static JDialog getDialog() {
        return choiceDialog;
    }

    static boolean isFrontmost(FileSearch filemanager) {
        return filemanager.isActiveWindow();
    }

    static boolean openDocumentFromChooser(FileSearch filemanager, File file1, boolean flag, boolean flag1, Component component, boolean flag2, boolean flag3) {
        return filemanager.loadFileImpl(file1, flag, flag1, component, flag2, flag3);
    }

    static RadioFileChooser getSaveChooser(FileSearch filemanager) {
        return filemanager.saveChooser;
    }

    static String[] getLabels() {
        return formatLabels;
    }

    static int[] getSizes() {
        return formatSizes;
    }

    static boolean exportFormat(FileSearch filemanager, File file1, int i) {
        return filemanager.writeCopy(file1, i);
    }

    static FileDialog getImportChooser(FileSearch filemanager) {
        return filemanager.importChooser;
    }

    static boolean importWithType(FileSearch filemanager, int i, File file1, Component component, boolean flag) {
        return filemanager.writeFormat(i, file1, component, flag);
    }

    static FileDialog getExportChooser(FileSearch filemanager) {
        return filemanager.exportChooser;
    }

    /**
     * Dispatches every menu, popup and toolbar command by its action command, after returning
     * focus to the editor. Insert-menu entries are recognised by source type before any command
     * test. flag carries the selected state of the source button, so check items and toggle
     * buttons share one branch.
     */
    public void actionPerformed(ActionEvent actionevent) {
        controller.focusEditor();
        if (actionevent.getSource() instanceof EntryMenuItem) {
            controller.insertLines(((EntryMenuItem) actionevent.getSource()).items);
            autoSave();
            return;
        }
        String s = actionevent.getActionCommand();
        boolean flag = false;
        if (actionevent.getSource() instanceof AbstractButton) {
            flag = ((AbstractButton) actionevent.getSource()).isSelected();
        }
        // The tests run in order, and each startsWith test catches every command with that prefix.
        // A new command must not share such a prefix, or an earlier branch will catch it.
        if (s.equals(decode("")) || s.equals(decode(""))) {
            showPreview();
        } else if (s.equals(decode(""))) {
            printPreview.activate(true);
        } else if (s.startsWith(decode(""))) {
            printDocument(true);
        } else if (s.equals(decode("")) || s.equals(decode(""))) {
            // Keeps the toolbar toggle and the menu check item in step. Whichever one was clicked,
            // the other is set to the same state before wrapping is applied.
            if (actionevent.getSource() instanceof JToggleButton) {
                zoomItem.setState(flag);
            } else {
                previewToggle.setSelected(flag);
            }
            controller.setWrapLines(flag);
        } else if (s.equals(decode("")) || s.equals(decode(""))) {
            resetDisplay();
        } else if (s.equals(decode(""))) {
            reloadFile();
        } else if (s.equals(decode("")) || s.equals(decode(""))) {
            showOpenChooser();
        } else if (s.equals(decode(""))) {
            confirmAndSave(true, true);
        } else if (s.equals(decode(""))) {
            showSaveChooser();
        } else if (s.equals(decode(""))) {
            addFileToManager(true);
        } else if (s.equals(decode(""))) {
            addFileToManager(false);
        } else if (s.equals(decode("")) || s.equals(decode(""))) {
            addToFavourites();
        } else if (s.equals(decode(""))) {
            AppSettings.getUser().showEditor(window, 1);
        } else if (s.equals(decode(""))) {
            FavouriteStore.getModel().showEditor(window, 1);
        } else if (s.equals(decode(""))) {
            settings.showEditor(window, 1);
        } else if (s.equals(decode(""))) {
            showImportChooser();
        } else if (s.equals(decode(""))) {
            showExportChooser();
        } else if (s.startsWith(decode("")) || s.equals(decode(""))) {
            // OS type 0 prints through a temporary file and an external command, and type 1 hands
            // format 1 to the exporter with no file. Other OS types do nothing.
            int i = MainWindow.getOsType();
            if (i == 0) {
                printTemp();
            } else if (i == 1) {
                writeFormat(1, null, window, false);
            }
        } else if (s.equals(decode(""))) {
            writeFormat(0, null, window, false);
        } else if (s.equals(decode(""))) {
            AppSettings.getUser().showEditorFor(window, settings.getIndex(), 1);
        } else if (s.equals(decode(""))) {
            FavouriteStore.getModel().showEditorFor(window, settings.getIndex(), 1);
        } else if (s.equals(decode(""))) {
            settings.showEditorFor(window, settings.getIndex(), 1);
        } else if (s.equals(decode(""))) {
            AppSettings.getUser().showEditorFor(window, settings.getIndex(), 2);
        } else if (s.equals(decode(""))) {
            FavouriteStore.getModel().showEditorFor(window, settings.getIndex(), 2);
        } else if (s.equals(decode(""))) {
            settings.showEditorFor(window, settings.getIndex(), 2);
        } else if (s.equals(decode(""))) {
            toExternal();
        } else if (s.equals(decode(""))) {
            toInternal();
        } else if (s.equals(decode(""))) {
            closeFile(true, true);
        } else if (s.equals(decode(""))) {
            controller.undo();
        } else if (s.equals(decode(""))) {
            controller.runDeferredUpdate();
        } else if (s.equals(decode(""))) {
            controller.cutSelection();
        } else if (s.equals(decode(""))) {
            controller.copySelection2();
        } else if (s.equals(decode(""))) {
            controller.pasteFromClipboard();
        } else if (s.equals(decode(""))) {
            showBrowser();
        } else if (s.equals(decode(""))) {
            AppSettings.getUser().showEditor(window, 0);
        } else if (s.equals(decode(""))) {
            controller.clearSelection2();
        } else if (s.equals(decode(""))) {
            controller.writeStatus();
        } else if (s.equals(decode(""))) {
            controller.highlightMatches();
        } else if (AppSettings.commandSlot(s) >= 0) {
            runSlotCommand(s, AppSettings.commandSlot(s));
        } else if (s.equals(decode(""))) {
            controller.reformat(false);
        } else if (s.equals(decode(""))) {
            controller.reformat(true);
        } else if (s.equals(decode(""))) {
            controller.selectAll(true);
        } else if (s.equals(decode(""))) {
            controller.cutSelection(false);
        } else if (s.equals(decode(""))) {
            controller.cutSelection(true);
        } else if (s.equals(decode(""))) {
            controller.clearStyles(true);
        } else if (s.equals(decode(""))) {
            controller.highlightRange();
        } else if (s.equals(decode(""))) {
            controller.clearFlagBits();
        } else if (s.equals(decode(""))) {
            controller.setCaretActive(false);
        } else if (s.equals(decode(""))) {
            controller.setCaretActive(true);
        } else if (s.equals(decode(""))) {
            // Booleans 19, 18 and 20 hold toolbar, top bar and overwrite state; applySettings
            // restores the same indices when a file is loaded.
            settings.setBool(19, flag);
            mainToolBar.setVisible(flag);
            getContentPane().validate();
        } else if (s.equals(decode(""))) {
            settings.setBool(18, flag);
            topToolBar.setVisible(flag);
            getContentPane().validate();
        } else if (s.equals(decode(""))) {
            // Both inspectors, when present, refresh their filter after the overwrite change.
            settings.setBool(20, flag);
            controller.setOverwrite(flag);
            if (sharedInspector != null) {
                sharedInspector.refreshFilter();
            }
            if (inspector != null) {
                inspector.refreshFilter();
            }
        } else if (s.equals(decode(""))) {
            findBar.setVisible(flag);
            getContentPane().validate();
        } else if (s.equals(decode(""))) {
            // The view mode is static, so this changes the toggle in every window.
            setViewMode(flag ? MODE_SECOND : MODE_FIRST);
        } else if (s.equals(decode("")) || s.equals(decode(""))) {
            // Boolean 17 is persisted and also drives the whole set of commands that
            // setCommandsEnabled switches.
            settings.setBool(17, flag);
            setCommandsEnabled(flag);
        } else if (s.equals(decode(""))) {
            exportAltFormat(false);
        } else if (s.equals(decode(""))) {
            exportSecondFormat(false);
        } else if (s.equals(decode(""))) {
            exportSecondFormat(true);
        } else if (s.equals(decode(""))) {
            exportAltFormat(true);
        } else if (s.equals(decode(""))) {
            controller.toggleHighlight();
        } else if (s.equals(decode(""))) {
            controller.clearPrimaryMarks();
        } else if (s.equals(decode(""))) {
            controller.setFirstAttribute(false);
        } else if (s.equals(decode(""))) {
            controller.setFirstAttribute(true);
        } else if (s.equals(decode(""))) {
            controller.setViewMode(0);
        } else if (s.equals(decode(""))) {
            controller.setViewMode(2);
        } else if (s.equals(decode(""))) {
            controller.setViewMode(1);
        } else if (s.equals(decode(""))) {
            setFormat(1);
        } else if (s.equals(decode(""))) {
            setFormat(2);
        } else if (s.equals(decode(""))) {
            setFormat(3);
        } else if (s.equals(decode(""))) {
            controller.toggleUnderline();
        } else if (s.equals(decode(""))) {
            controller.setLocked(false);
        } else if (s.equals(decode(""))) {
            controller.setLocked(true);
        } else if (s.equals(decode(""))) {
            controller.clearSecondaryMarks();
        } else if (s.equals("")) {
            return;
        } else {
            CommonUtils.showErrorMessage(window, decode(""));
        }
    }

    /**
     * Runs printDocument(false) only when boolean setting 0 is on and the format index is not 5.
     * Index 5 is also the default openDocumentFull picks when no format list is found for a file.
     */
    public void autoSave() {
        if (!settings.getBool(0)) {
            return;
        }
        if (settings.getIndex() == 5) {
            return;
        } else {
            printDocument(false);
            return;
        }
    }

    /**
     * Points the shared inspector at this window. ensureCallback comes first because the callback
     * is created lazily.
     */
    protected void makeActive() {
        super.makeActive();
        if (sharedInspector != null) {
            ensureCallback();
            sharedInspector.setTitleForFile(path);
            sharedInspector.setListener(callback);
        }
    }

    /**
     * Returns false with an error when no path has been set yet. Otherwise FavouriteStore.addFile
     * decides, and the recent lists are refreshed only on success.
     */
    private boolean addFileToManager(boolean flag) {
        if (path == null) {
            CommonUtils.showMainError(decode(""));
            return false;
        }
        if (FavouriteStore.addFile(file, flag)) {
            MainWindow.getInstanceOrNull().refreshRecentLists();
            return true;
        } else {
            return false;
        }
    }

    /**
     * True if any open window's controller reports markers, the same test closeFile and reloadFile
     * use before asking about unsaved changes.
     */
    public static boolean hasModifiedDocument() {
        for (int i = 0; i < AppWindowBase.windows.size(); i++) {
            Object obj = AppWindowBase.windows.get(i);
            if (obj instanceof FileSearch) {
                FileSearch filemanager = (FileSearch) obj;
                if (filemanager.controller.hasMarkers()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Selection events are forwarded only for windows backed by a file; untitled windows have no
     * document entry.
     */
    public void onSelect(int i, boolean flag) {
        if (file != null) {
            MainWindow.showDocumentEntry(this, i, flag);
        }
    }

    /**
     * Returns null when the file is not open in any window, otherwise that window's bookmark list.
     */
    public static List listPages(File file) {
        FileSearch filemanager = findOpenDocument(file, file.getAbsolutePath(), null);
        if (filemanager == null) {
            return null;
        } else {
            return filemanager.getPages();
        }
    }

    public void onDeselect() {
        if (file != null) {
            MainWindow.setDocumentLabel(this);
        }
    }

    /**
     * Rebuilds the format menu with one item per slot base whose slot string is non-empty, each
     * disabled while locked or frozen, followed by the view-mode toggle, a separator and the
     * submenu. For example, with only slots 0 and 10 configured, two tool items appear.
     */
    private void rebuildSizeMenu() {
        if (formatMenu.getItemCount() > 0) {
            formatMenu.removeAll();
        }
        for (int i = 0; i < sizeIndexes.length; i++) {
            int j = sizeIndexes[i];
            if (settings.getSlotString(j).equals("")) {
                continue;
            }
            ConfigurableMenuItem item = AppSettings.createSlotMenuItem(j);
            formatMenu.add(item);
            item.setEnabled(!(frozen || locked));
            item.addActionListener(this);
        }

        formatMenu.add(toggleItem);
        formatMenu.addSeparator();
        formatMenu.add(subMenu);
        // toggleItem shows the shared static viewMode, not any per-window state.
        toggleItem.setState(viewMode == MODE_SECOND);
    }

    /**
     * Creates the callback on first use and keeps it for the window's lifetime.
     */
    public void ensureCallback() {
        if (callback != null) {
            return;
        } else {
            callback = new ToolbarActionListener2(this);
            return;
        }
    }

    /**
     * Slots 23, 28, 33 and 38 are the first slots of the tools run by exportAltFormat(false),
     * exportAltFormat(true), exportSecondFormat(false) and exportSecondFormat(true). An item
     * appears only when its slot string is non-empty.
     */
    private void rebuildViewMenu() {
        if (viewMenu.getItemCount() > 0) {
            viewMenu.removeAll();
        }
        zoomInItem.setEnabled(!(frozen || locked));
        actualSizeItem.setEnabled(!(frozen || locked));
        fitItem.setEnabled(!(frozen || locked));
        findToggleItem.setEnabled(!(frozen || locked));
        if (!settings.getSlotString(23).equals("")) {
            viewMenu.add(zoomInItem);
        }
        if (!settings.getSlotString(28).equals("")) {
            viewMenu.add(actualSizeItem);
        }
        if (!settings.getSlotString(33).equals("")) {
            viewMenu.add(fitItem);
        }
        if (!settings.getSlotString(38).equals("")) {
            viewMenu.add(findToggleItem);
        }
        // findBar is still null during the constructor's first build, so the item starts
        // unchecked.
        if (findBar != null) {
            readOnlyItem.setState(findBar.isVisible());
        } else {
            readOnlyItem.setState(false);
        }
        viewMenu.add(readOnlyItem);
        // zoomOutItem appears in the menu only on OS type 1, but its state is still saved and
        // passed to the export tools.
        if (MainWindow.getOsType() == 1) {
            viewMenu.add(zoomOutItem);
        }
    }

    /**
     * Builds or rebuilds the main toolbar from featureMask and the current settings. flag is false
     * on the first build, so revalidate and repaint run only when an existing bar is refilled.
     * previewToggle is created once and kept across rebuilds, so its selected state survives.
     */
    private void rebuildToolBar() {
        boolean flag = true;
        int i = settings.getIndex();

        if (mainToolBar == null) {
            mainToolBar = new ButtonToolBar();
            flag = false;
        } else {
            mainToolBar.removeAll();
        }
        if (previewToggle == null) {
            previewToggle = new StateToggle(decode(""), decode(""), icons[2], false);
            previewToggle.addActionListener(this);
        }
        mainToolBar.add(previewToggle);
        if ((featureMask & FLAG_ONE_PRIVATE) != 0) {
            mainToolBar.addButtons(new AbstractButton[]{
                new ToolbarButton(decode(""), decode(""), icons[0]), new ToolbarButton(decode(""), decode(""), icons[1]), secondaryToggle = new StateToggle(decode(""), decode(""), icons[3], false), new ToolbarButton(decode(""), decode(""), icons[17])
            }, this);
            if (FileOptions.isImage(i)) {
                mainToolBar.addButtons(new AbstractButton[]{
                    new ToolbarButton(decode(""), decode(""), icons[21])
                }, this);
            }
            mainToolBar.addButtons(new AbstractButton[]{
                null
            }, null);
        } else {
            // Without group 1 the secondary toggle is dropped, and setCommandsEnabled then skips
            // it.
            secondaryToggle = null;
        }
        new CompactComboBox(iconChoices);
        if ((featureMask & FLAG_EIGHT_PRIVATE) != 0) {
            mainToolBar.addButtons(new AbstractButton[]{
                new ToolbarButton(decode(""), decode(""), icons[12], 2), new ToolbarButton(decode(""), decode(""), icons[13], 2), new ToolbarButton(decode(""), decode(""), icons[19], 2), null
            }, this);
        }
        if ((featureMask & FLAG_FOUR_PRIVATE) != 0) {
            for (int j = 0; j < sizeIndexes.length; j++) {
                int k = sizeIndexes[j];
                if (settings.getSlotString(k).equals("")) {
                    continue;
                }
                // Slot button j uses icons[8 + j], so bases 0, 5, 10 and 15 take icons 8 to 11;
                // for example, base 10 at j = 2 gets icons[10].
                AbstractButton abstractbutton = new ToolbarButton(AppSettings.slotLabel(k), AppSettings.slotTooltip(k), icons[8 + j], 3);
                mainToolBar.add(abstractbutton);
                abstractbutton.setEnabled(!(frozen || locked));
                abstractbutton.addActionListener(this);
            }
            // The same four slot tests as in rebuildViewMenu decide which export-tool buttons
            // appear.
            if (!settings.getSlotString(23).equals("")) {
                AbstractButton abstractbutton1 = new ToolbarButton(decode(""), decode(""), icons[14], 3);
                mainToolBar.add(abstractbutton1);
                abstractbutton1.setEnabled(!(frozen || locked));
                abstractbutton1.addActionListener(this);
            }
            if (!settings.getSlotString(28).equals("")) {
                AbstractButton abstractbutton2 = new ToolbarButton(decode(""), decode(""), icons[15], 3);
                mainToolBar.add(abstractbutton2);
                abstractbutton2.setEnabled(!(frozen || locked));
                abstractbutton2.addActionListener(this);
            }
            if (!settings.getSlotString(33).equals("")) {
                AbstractButton abstractbutton3 = new ToolbarButton(decode(""), decode(""), icons[16], 3);
                mainToolBar.add(abstractbutton3);
                abstractbutton3.setEnabled(!(frozen || locked));
                abstractbutton3.addActionListener(this);
            }
            if (!settings.getSlotString(38).equals("")) {
                AbstractButton abstractbutton4 = new ToolbarButton(decode(""), decode(""), icons[20], 3);
                mainToolBar.add(abstractbutton4);
                abstractbutton4.setEnabled(!(frozen || locked));
                abstractbutton4.addActionListener(this);
            }
            mainToolBar.addDefaultSeparator();
        }
        if ((featureMask & FLAG_TWO_PRIVATE) != 0) {
            mainToolBar.addButtons(new AbstractButton[]{
                new ToolbarButton(decode(""), decode(""), icons[4]), new ToolbarButton(decode(""), decode(""), icons[5]), new ToolbarButton(decode(""), decode(""), icons[6]), new ToolbarButton(decode(""), decode(""), icons[7]), null
            }, this);
        }
        if (flag) {
            mainToolBar.revalidate();
            mainToolBar.repaint();
        }
        // controller is null after closeFile; otherwise the command controls follow the
        // controller's marks.
        if (controller != null) {
            setCommandsEnabled(controller.hasMarks());
        }
    }

    /**
     * Selects the save chooser option that matches the controller's indent width, scanning indices
     * from 1 and falling back to 0. With formatSizes {0, 1, 2} and width 2, the option is
     * formatLabels[2]; an unmatched width selects formatLabels[0]. Does nothing before the save
     * chooser exists.
     */
    private void updateFileType() {
        if (saveChooser == null) {
            return;
        }
        int i = controller.getIndentWidth();
        int j = 0;
        for (int k = 1; k < formatSizes.length; k++) {
            if (formatSizes[k] == i) {
                j = k;
            }

        }

        saveChooser.selectOption(formatLabels[j]);
    }

    /**
     * Asks the user to pick one of several format indices for path s. The dialog is built on first
     * use and reused afterwards. Each Integer in the list becomes a ChoiceItem named by
     * FileOptions, and the previous pick is preselected. The dialog is modal, so setVisible blocks
     * until it is hidden. Returns the selected value and remembers it, or 5 when nothing is
     * selected.
     */
    private static int chooseNumber(ArrayList arraylist, String s) {
        String s1 = decode("") + s + decode("") + decode("") + decode("") + decode("") + decode("") + decode("");
        if (choiceDialog == null) {
            choiceDialog = new JDialog(MainWindow.getInstanceOrNull(), true);
            choiceDialog.setTitle(decode(""));
            FormPanel formPanel = new FormPanel();
            choiceDialog.getContentPane().add(formPanel);
            choiceText = new JTextArea(" ");
            choiceText.setEditable(false);
            formPanel.addComponent(choiceText, 0, 0, 0.0001D, 1e-008D, 1, 0);
            choiceCombo = new JComboBox<>();
            formPanel.addComponent(choiceCombo, 0, 0, 0.0001D, 1e-008D, 0, 0);
            formPanel.addComponent(new JPanel(false), 0, -1, 0.0001D, 0.0001D, 3, 0);
            formPanel.constraints.weighty = 1e-008D;
            formPanel.addButtonBar(decode(""), 0, 1D, new HideWindowAction());
            formPanel.release();
        }
        choiceText.setText(s1);
        // The read-only text area takes the dialog background so it does not look like an input
        // field.
        choiceText.setBackground(choiceDialog.getBackground());
        if (choiceCombo.getItemCount() > 0) {
            choiceCombo.removeAllItems();
        }
        ChoiceItem previous = null;
        for (int i = 0; i < arraylist.size(); i++) {
            int j = (Integer) arraylist.get(i);
            ChoiceItem choice = new ChoiceItem(j, FileOptions.getName(j));
            if (j == lastChoice) {
                previous = choice;
            }
            choiceCombo.addItem(choice);
        }

        if (previous != null) {
            choiceCombo.setSelectedItem(previous);
        }
        choiceDialog.pack();
        choiceDialog.setLocationRelativeTo(MainWindow.getInstanceOrNull());
        choiceDialog.setVisible(true);
        ChoiceItem selected = (ChoiceItem) choiceCombo.getSelectedItem();
        if (selected == null) {
            return 5;
        } else {
            lastChoice = selected.value;
            return selected.value;
        }
    }

    /**
     * Closes every window, then drops the shared static references. Afterwards
     * AppWindowBase.windows is null, so none of the static loops over windows may run.
     */
    public static void disposeAll() {
        closeAll();
        AppWindowBase.windows = null;
        AppWindowBase.activeWindow = null;
        icons = null;
        AppWindowBase.desktop = null;
        AppWindowBase.mainFrame = null;
        formatRegistry = null;
    }

    public static void refreshAll() {
        for (int i = 0; i < AppWindowBase.windows.size(); i++) {
            Object obj = AppWindowBase.windows.get(i);
            if (obj instanceof FileSearch) {
                FileSearch filemanager = (FileSearch) obj;
                filemanager.refreshView();
            }
        }

    }

    /**
     * Passes null to applyFlags, whereas checkAll passes real flag arrays.
     */
    public void refreshView() {
        controller.applyFlags((boolean[]) null);
    }

    /**
     * After the user agrees to discard unsaved changes, closes the preview and detaches the window
     * from its file. reloadState with a null path saves settings for the old path, then gives the
     * window a fresh untitled name with file set to null. The editor state is then reset and the
     * new entry registered.
     */
    private void reloadFile() {
        if (controller.hasMarkers() && !CommonUtils.askOkCancel(window, decode(""))) {
            return;
        } else {
            closeDocument();
            reloadState(null, false, false);
            controller.resetState();
            updateFileType();
            MainWindow.addFileEntry(path, this, file != null);
            return;
        }
    }

    /**
     * onOpen on a FileSearch closes the window with prompting, so this closes the active window.
     */
    public static void closeActive() {
        if (AppWindowBase.activeWindow != null) {
            AppWindowBase.activeWindow.onOpen();
        }
    }

    /**
     * Works on a snapshot array, so both passes see the same windows even if closing changes
     * AppWindowBase.windows. The first pass marks every controller dirty before any window closes.
     * The second closes each window without prompting and without honouring frozen.
     */
    public static void closeAll() {
        Object aobj[] = AppWindowBase.windows.toArray();
        for (int i = 0; i < aobj.length; i++) {
            if (aobj[i] instanceof FileSearch) {
                FileSearch filemanager = (FileSearch) aobj[i];
                filemanager.controller.markDirty();
            }
        }

        for (int j = 0; j < aobj.length; j++) {
            if (aobj[j] instanceof FileSearch) {
                FileSearch filemanager1 = (FileSearch) aobj[j];
                filemanager1.closeFile(false, false);
            }
        }

    }

    /**
     * Routes the frame's own close request to closeFile, with prompting and the frozen check.
     */
    protected void onOpen() {
        super.onOpen();
        closeFile(true, true);
    }

    /**
     * Bit 0 enables the first label and bit 1 the second; for example, 2 enables only the second
     * and 3 enables both.
     */
    public void writePixel(int i) {
        firstLabel.setEnabled((i & 1) != 0);
        secondLabel.setEnabled((i & 2) != 0);
    }

    public void writePixels(int[] ai, int i) {
        statusPanel.setValues(ai, i);
    }

    /**
     * Codes 2 and 3 are ignored; any other code refreshes the title through setPath without
     * changing the file.
     */
    public void writeRun(int i) {
        if (i == 2 || i == 3) {
            return;
        } else {
            setPath(path, false);
            return;
        }
    }

    public void stop() {
    }

    /**
     * Runs when settings editing finishes. The controller reloads settings and relays out, and
     * settings are saved, leaving out the view state when the editor has markers. A changed format
     * index refreshes the title, tree, recent menus and menus; otherwise a change to slot 47 alone
     * rebuilds the menus. On the first call lastSettingsKey is null, so only a format change can
     * trigger a rebuild then.
     */
    public void finish() {
        controller.loadSettings();
        controller.resetView();
        controller.relayout();
        saveSettings(controller.hasMarkers());
        if (settings.getIndex() != lastFormat) {
            setPath(path, false);
            if (file != null) {
                MainWindow.showFileInTree(file);
                MainWindow.getInstanceOrNull().updateRecentMenus(true);
            }
            refreshMenus();
        } else if (lastSettingsKey != null && !lastSettingsKey.equals(settings.getSlotString(47))) {
            refreshMenus();
        }
        lastSettingsKey = settings.getSlotString(47);
    }

    /**
     * Builds a message naming the path and how long ago each of the two timestamps lies, both
     * measured from the current time.
     */
    private String formatElapsed(long l, long l1) {
        long now = System.currentTimeMillis();
        return decode("") + path + decode("") + decode("") + decode("") + formatDuration(now - l) + decode("") + decode("") + formatDuration(now - l1) + decode("") + decode("") + decode("");
    }

    /**
     * Detaches the shared inspector from this window when it stops being active.
     */
    protected void clearActive() {
        super.clearActive();
        if (sharedInspector != null) {
            sharedInspector.setTitleForFile(null);
            sharedInspector.setListener(null);
        }
    }

    /**
     * Runs one of two configured export tools. With flag false it reads slots 33 to 37; with flag
     * true it reads slots 38 to 43 and is allowed only for image formats. Nothing runs while
     * locked or frozen, and untitled windows pass a null path. When the find bar is visible, its
     * text replaces the slot's parameter string. Slot 50 names a file whose qualified name comes
     * from loadText, and the final argument 1 distinguishes this from exportAltFormat.
     */
    private void exportSecondFormat(boolean flag) {
        if (locked || frozen) {
            return;
        }
        String s = path;
        if (file == null) {
            s = null;
        }
        String s1 = settings.getSlotString(50);
        String dir;
        String prop;
        String s3;
        String s4;
        String s5;
        String s6;
        if (flag) {
            if (!FileOptions.isImage(settings.getIndex())) {
                return;
            }
            dir = settings.getSlotString(38);
            prop = settings.getSlotString(41);
            s3 = settings.getSlotString(42);
            s4 = settings.getSlotString(39);
            s5 = settings.getSlotString(40);
            s6 = settings.getSlotString(43);
        } else {
            dir = settings.getSlotString(33);
            prop = settings.getSlotString(36);
            s3 = settings.getSlotString(37);
            s4 = settings.getSlotString(34);
            s5 = settings.getSlotString(35);
            s6 = "";
        }
        String s7 = settings.getSlotString(45);
        String s8 = settings.getSlotString(46);
        if (findBar.isVisible()) {
            prop = findField.getText();
        }
        String s9 = settings.getSlotCommand(flag ? 38 : 33);
        ExternalRunner.runTool(dir, null, prop, s3, s, s1, window, s4, true, zoomOutItem.getState(), getSaveFormat(), loadText(s1), s6, s5, s7, s8, s9, 1);
    }

    /**
     * Releases the preview and everything tied to it; with no preview it does nothing.
     */
    public void closeDocument() {
        if (printPreview != null) {
            printPreview.clear();
            printPreview = null;
            reloadItem.setEnabled(false);
            controller.setRowWidths(null);
            controller.removeEventListener(pageListener);
        }
    }

    /**
     * Returns at once if the window is already internal. An external window's inspector dialog is
     * hidden, because internal windows use the main window's file tab (see showBrowser).
     */
    public void toInternal() {
        if (internalFrame != null) {
            return;
        }
        if (inspector != null) {
            inspector.hideDialog();
        }
        super.toInternal();
        MainWindow.registerContainer(internalFrame);
        controller.setInternalFrame(internalFrame);
    }

    /**
     * Unregisters the internal frame before the base class replaces it with an external frame,
     * then detaches the controller from any internal frame.
     */
    public void toExternal() {
        if (frame != null) {
            return;
        } else {
            MainWindow.unregisterContainer(internalFrame);
            super.toExternal();
            controller.setInternalFrame(null);
            return;
        }
    }

    /**
     * flag asks about unsaved changes first; flag1 makes the close respect the frozen lock.
     * Returns without closing while a modal dialog is up or an internal frame is mid-transition.
     */
    private void closeFile(boolean flag, boolean flag1) {
        if (MainWindow.isModalDialogShowing()) {
            return;
        }
        if (flag1 && frozen) {
            return;
        }
        if (internalFrame != null && transitioning) {
            return;
        }
        int i;
        // With a file, choice 0 saves first, 1 discards and any other value cancels. An untitled
        // window only offers OK, mapped to 1, or Cancel, mapped to 2. A failed save cancels the
        // close.
        if (flag && controller.hasMarkers()) {
            if (file != null) {
                i = CommonUtils.askChoiceIndex(window, decode(""), decode(""));
            } else {
                i = !CommonUtils.askOkCancel(window, decode("")) ? 2 : 1;
            }
            switch (i) {
                case 0:
                    if (!confirmAndSave(false, true)) {
                        return;
                    }
                    break;
                case 1:
                    break;
                default:
                    return;
            }
        }
        controller.markDirty();
        // preserveState true saves settings for the current path and unregisters it, but does not
        // rename the window.
        reloadState(null, false, true);
        settings.commit();
        settings.removeListener(this);
        controller.transferFocus();
        getWindow().transferFocus();
        controller.removeDocListener(this);
        controller.removeOverlayListener(this);
        controller.setInternalFrame(null);
        controller.dispose();
        Container container = getContentPane();
        if (AppWindowBase.activeWindow == this && sharedInspector != null) {
            sharedInspector.setTitleForFile(null);
            sharedInspector.setListener(null);
        }
        if (internalFrame != null) {
            MainWindow.unregisterContainer(internalFrame);
        }
        // The choosers and the inspector are disposed only if they were ever created.
        super.close();
        if (openChooser != null) {
            openChooser.getDialog().dispose();
        }
        if (saveChooser != null) {
            saveChooser.getDialog().dispose();
        }
        if (importChooser != null) {
            importChooser.getDialog().dispose();
        }
        if (exportChooser != null) {
            exportChooser.getDialog().dispose();
        }
        if (inspector != null) {
            inspector.closeDialog();
        }
        settings.dispose();
        CommonUtils.removeActionListeners(topToolBar, this);
        CommonUtils.removeActionListeners(menuBar, this);
        CommonUtils.removeActionListeners(mainToolBar, this);
        topToolBar.removeAll();
        menuBar.removeAll();
        mainToolBar.removeAll();
        // controller is nulled last, after closeDocument, because closeDocument still calls into
        // it.
        container.remove(controller);
        closeDocument();
        controller.release();
        controller = null;
    }

    /**
     * Restores editor focus and, only in debug mode, checks whether the file changed on disk.
     */
    @Override
    protected void onClose() {
        super.onClose();
        controller.focusEditor();
        if (!MainWindow.isDebugMode()) {
            return;
        } else {
            checkExternalChange();
            return;
        }
    }

    @Override
    protected void finalize() {
        try {
            super.finalize();
        } catch (Throwable throwable) {
        }
    }

    /**
     * Finds another open window for the same document, skipping the window given as the third
     * argument. Windows with files match by File equality; an untitled window matches only another
     * untitled window with an equal path string. Returns null when none matches.
     */
    private static FileSearch findOpenDocument(File file, String s, FileSearch filemanager) {
        for (int i = 0; i < AppWindowBase.windows.size(); i++) {
            Object obj = AppWindowBase.windows.get(i);
            if (obj instanceof FileSearch) {
                FileSearch filemanager1 = (FileSearch) obj;
                if (filemanager != filemanager1) {
                    if (file != null && filemanager1.file != null && file.equals(filemanager1.file)) {
                        return filemanager1;
                    }
                    if (file == null && filemanager1.file == null && s.equals(filemanager1.path)) {
                        return filemanager1;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Repaints and focuses immediately when the window ends up frontmost; otherwise it only
     * schedules a repaint.
     */
    public void setActive(boolean flag) {
        activate(flag);
        if (isActiveWindow()) {
            controller.requestRepaint();
            controller.focusEditor();
        } else {
            controller.scheduleRepaint();
        }
    }

    /**
     * Packs x, y, width and height of whichever frame exists; applyBoundsString reads them back at
     * character offsets 0, 4, 8 and 12.
     */
    private String boundsString() {
        Component component = frame;
        if (component == null) {
            component = internalFrame;
        }
        return CommonUtils.packFourInts(component.getX(), component.getY(), component.getWidth(), component.getHeight());
    }

    /**
     * Decodes the current selection into a dataset and shows it in the preview viewer. A String
     * result is an error message and is only logged. Otherwise the viewer is created on first use,
     * which also enables reloadItem and creates the page listener, or is given the new data; it is
     * then shown, and the controller receives the row marks and the scroll listener.
     */
    private void showPreview() {
        MainWindow.beginWaitCursor();
        ScratchBuffer buffer = controller.getSelection();
        Object obj = FileOptions.decode(settings, buffer.bytes, buffer.count, path);
        if (obj instanceof String) {
            MainWindow.addLogLine((String) obj, 3);
            MainWindow.isTreeBusy();
        } else {
            Dataset dataset = (Dataset) obj;
            if (printPreview == null) {
                printPreview = new MatrixViewer(dataset, false, decode(""), decode(""), NodeGraph.getLabels(), NodeGraph.getColors(), NodeGraph.getWeights(), this, path, controller.getEmptyRowFlags());
                reloadItem.setEnabled(true);
                if (pageListener == null) {
                    pageListener = new PageListenerImpl(this);
                }
            } else {
                printPreview.setData(dataset, controller.getEmptyRowFlags());
            }
            printPreview.setMinimized(false);
            printPreview.setShown(true);
            controller.setRowWidths(dataset.rowMarks);
            controller.resetAnchorRow();
            controller.addScrollListener(pageListener);
        }
        controller.focusEditor();
        MainWindow.endWaitCursor();
    }

    /**
     * Reformats the whole text. decodeAlternate returns either an error message, printed to the
     * log, or an int array that LineFormatter uses to rebuild the text. The result replaces the
     * content only if sameContent finds that it differs from the old text in whitespace alone;
     * otherwise an error is shown.
     */
    private void printDocument(boolean first) {
        MainWindow.beginWaitCursor();
        ScratchBuffer buffer = controller.layoutAll();
        Object obj = FileOptions.decodeAlternate(settings, buffer.bytes, buffer.count, path);
        if (obj instanceof String) {
            MainWindow.printTo((String) obj, 3, first);
            if (first) {
                MainWindow.isSearchActive();
            }
        } else {
            MainWindow.refreshFileList();
            int apattern[] = controller.getLineEnds();
            int windowLimits[] = controller.getLineWidths();
            int offset1 = controller.getCursorOffset();
            int lineOffset1 = controller.countBlankAbove();
            int lineOffset2 = controller.countIndentBefore();
            app.parser.ScratchBuffer result = LineFormatter.format(settings, buffer.bytes, buffer.count, (int[]) obj);
            // result.ints maps old offsets to new ones. Each non-negative line end is remapped and
            // then shifted by its line width; for example, an end at 10 mapped to 14 with width 3
            // becomes 17. Negative ends are not remapped but still get the width added.
            if (sameContent(buffer.bytes, buffer.count, result.bytes, result.chars, result.count, FileOptions.isSelectable(settings.getIndex()))) {
                for (int j2 = 0; j2 < apattern.length; j2++) {
                    if (apattern[j2] >= 0) {
                        apattern[j2] = result.ints[apattern[j2]];
                    }
                    apattern[j2] += windowLimits[j2];
                }
                // The cursor offset is remapped the same way and then shifted by the blank-line
                // count taken before the reformat.
                if (offset1 >= 0) {
                    offset1 = result.ints[offset1];
                }
                offset1 += lineOffset1;
                // Read-only is lifted only while the content and the flag maps are replaced, then
                // restored.
                controller.setReadOnly2(false);
                int ai1[] = controller.getLineOffsets();
                int ai2[] = controller.getRunOffsets();
                controller.setContent(result.bytes, result.chars, result.count, apattern, offset1, -lineOffset2 - 1, false);
                controller.applyFlagMap(ai1, result.ints);
                controller.validateLineMap(ai2, result.ints);
                controller.setReadOnly2(true);
                controller.relayout();
                if (MainWindow.getInstanceOrNull().isFullScreenMode()) {
                    MainWindow.addLogLine(decode(""), 0);
                }
            } else if (FileOptions.isEditable(settings.getIndex())) {
                CommonUtils.showErrorMessage(window, decode(""));
            } else {
                CommonUtils.showErrorMessage(window, decode(""));
            }
        }
        MainWindow.endWaitCursor();
    }

    public static boolean isAllowed() {
        return allowed;
    }

    public List getPages() {
        return controller.getBookmarks();
    }

    public int getCurrentPage() {
        return controller.getFocusIndex();
    }

    public int getPageIndex() {
        return controller.refreshCaretIndex();
    }

    /**
     * Only image formats with a file and a path ending in one fixed suffix get a name. The name is
     * the qualified name read from the content, if any, followed by the file name without its last
     * five characters, so a ten-character file name keeps its first five.
     */
    public String getExportName() {
        if (!FileOptions.isImage(settings.getIndex()) || file == null) {
            return null;
        }
        if (path.endsWith(decode(""))) {
            ScratchBuffer b1 = controller.layoutAll();
            String name = JsLexer.readQualifiedName(b1.bytes, b1.count, settings);
            String s;
            if (name == null) {
                s = "";
            } else {
                s = name + "";
            }
            name = file.getName();
            return s + name.substring(0, name.length() - 5);
        } else {
            return null;
        }
    }

    /**
     * Creates the shared inspector on first call, bound to the active FileSearch's path and
     * callback if there is one. The callback is passed as it stands and may still be null.
     */
    public static Inspector getInspectorInstance() {
        if (sharedInspector != null) {
            return sharedInspector;
        } else if (AppWindowBase.activeWindow != null && (AppWindowBase.activeWindow instanceof FileSearch)) {
            sharedInspector = new Inspector(null, ((FileSearch) AppWindowBase.activeWindow).path, ((FileSearch) AppWindowBase.activeWindow).callback);
        } else {
            sharedInspector = new Inspector(null, null, null);
        }
        return sharedInspector;
    }

    public static int getViewModeValue() {
        return viewMode;
    }

    /**
     * For an active FileSearch with a file, returns its path, or its export name when flag is set,
     * paired with the cursor offset. Returns null when there is no such window or no export name.
     */
    public static NamedSize getDocumentInfo(boolean flag) {
        if (AppWindowBase.activeWindow != null && (AppWindowBase.activeWindow instanceof FileSearch)) {
            FileSearch filemanager = (FileSearch) AppWindowBase.activeWindow;
            if (filemanager.file == null) {
                return null;
            }
            String s = filemanager.path;
            if (flag) {
                s = filemanager.getExportName();
                if (s == null) {
                    return null;
                }
            }
            return new NamedSize(s, filemanager.controller.getCursorOffset());
        } else {
            return null;
        }
    }

    /**
     * Collects file-backed windows, sorts them with nameComparator and returns each one's
     * buildState string. Returns null, not an empty array, when no such window is open. buildState
     * also un-maximizes internal frames as a side effect.
     */
    public static String[] getOpenPaths() {
        ArrayList arraylist = new ArrayList();
        for (int i = 0; i < AppWindowBase.windows.size(); i++) {
            Object obj = AppWindowBase.windows.get(i);
            if (obj instanceof FileSearch) {
                FileSearch filemanager = (FileSearch) obj;
                if (filemanager.file != null) {
                    arraylist.add(obj);
                }
            }
        }

        if (arraylist.size() == 0) {
            return null;
        }
        Collections.sort(arraylist, nameComparator);
        String as[] = new String[arraylist.size()];
        int k = 0;
        for (int l = 0; l < arraylist.size(); l++) {
            FileSearch filemanager1 = (FileSearch) arraylist.get(l);
            as[k++] = new String(filemanager1.buildState());
        }

        return as;
    }

    public String getFilePath() {
        if (file == null) {
            return null;
        } else {
            return path;
        }
    }

    /**
     * Returns the qualified name for the file named s. An open window answers from its editor
     * text. Otherwise the file is read from disk, each char is narrowed to its low byte, and the
     * bytes are parsed with no settings. Returns an empty string for null input or a failed read.
     */
    public static String loadText(String s) {
        if (s == null) {
            return "";
        }
        FileSearch filemanager = findOpenDocument(new File(s), s, null);
        if (filemanager != null) {
            return filemanager.getSaveFormat();
        }
        Object obj = FileUtils.readChars(new File(s));
        if (obj != null && (obj instanceof char[])) {
            char ac[] = (char[]) obj;
            byte abyte0[] = new byte[ac.length];
            for (int i = 0; i < abyte0.length; i++) {
                abyte0[i] = (byte) ac[i];
            }

            return JsLexer.readQualifiedName(abyte0, abyte0.length, null);
        } else {
            return "";
        }
    }

    /**
     * Non-image formats return an empty string without laying out the text.
     */
    private String getSaveFormat() {
        if (!FileOptions.isImage(settings.getIndex())) {
            return "";
        }
        ScratchBuffer b1 = controller.layoutAll();
        return JsLexer.readQualifiedName(b1.bytes, b1.count, settings);
    }

    public int getFormat() {
        return settings.getIndex();
    }

    /**
     * Builds one state entry: a prefix from the iconified state, '1' for an external frame or '0',
     * '1' when maximized, the packed bounds, a newline and the path. The maximized flag is
     * recorded before the frame is un-maximized, so boundsString reads the normal bounds.
     */
    private StringBuffer buildState() {
        StringBuffer stringbuffer = new StringBuffer(isIconified() ? "" : "");
        stringbuffer.append(frame == null ? '0' : '1');
        stringbuffer.append(internalFrame != null && internalFrame.isMaximum() ? '1' : '0');
        if (internalFrame != null && internalFrame.isMaximum()) {
            try {
                internalFrame.setMaximum(false);
            } catch (PropertyVetoException propertyvetoexception) {
            }
        }
        stringbuffer.append(boundsString());
        stringbuffer.append('\n');
        stringbuffer.append(path);
        return stringbuffer;
    }

    /**
     * Three newline-terminated lines: find bar visibility, the escaped find text and the
     * zoomOutItem state.
     */
    private StringBuffer buildSettings() {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append(("" + (readOnlyItem.getState() ? '1' : '0')) + '\n');
        stringbuffer.append(("" + CommonUtils.escapeString(findField.getText())) + '\n');
        stringbuffer.append(("" + (zoomOutItem.getState() ? '1' : '0')) + '\n');
        return stringbuffer;
    }

    /**
     * Zeroes the entry of ai at each open window's format index, so ai must be long enough for
     * every index in use.
     */
    public static void resetCounts(int ai[]) {
        for (int i = 0; i < AppWindowBase.windows.size(); i++) {
            Object obj = AppWindowBase.windows.get(i);
            if (obj instanceof FileSearch) {
                FileSearch filemanager = (FileSearch) obj;
                ai[filemanager.settings.getIndex()] = 0;
            }
        }

    }

    /**
     * Pushes flag to the controller's line numbers and the related toggles. When turning off,
     * wrapping is also forced off and both wrap controls are unchecked, so no disabled control is
     * left selected.
     */
    private void setCommandsEnabled(boolean flag) {
        if (controller != null) {
            controller.setLineNumbers(flag);
        }
        trimItem.setSelected(flag);
        if (secondaryToggle != null) {
            secondaryToggle.setSelected(flag);
        }
        previewToggle.setEnabled(flag);
        zoomItem.setEnabled(flag);
        if (!flag) {
            zoomItem.setState(false);
            previewToggle.setSelected(false);
            controller.setWrapLines(false);
        }
    }

    /**
     * Reads the stored side record as a run of records: '!', a decimal length, ';', a key running
     * to the next newline, then that many payload characters. Key 's' feeds
     * settings.parseSettings, 'u' feeds applyState and 't' is returned. For example, "!5;s\nabcde"
     * parses length 5 from index 1, finds the newline at index 4 and passes "abcde" to the
     * settings. Returns null for untitled windows or when nothing is stored.
     */
    private String readHeader() {
        if (file == null) {
            return null;
        }
        Object obj = FileUtils.readStoredFile(path);
        if (obj != null && (obj instanceof char[])) {
            char ac[] = (char[]) obj;
            String s = null;
            int k = 0;
            int j = 0;
            do {
                if (ac[k] != '!') {
                    j = 1;
                    break;
                }
                int i1;
                for (i1 = k + 2; i1 < ac.length && ac[i1] != ';'; i1++) {
                }
                if (i1 >= ac.length) {
                    j = 2;
                    break;
                }
                int j1;
                for (j1 = i1 + 2; j1 < ac.length && ac[j1] != '\n'; j1++) {
                }
                if (j1 >= ac.length) {
                    j = 3;
                    break;
                }
                // The length digits lie between the '!' and the ';'. The key test below needs
                // exactly one character between ';' and the newline.
                int k1 = parseDigits(ac, k + 1, i1);
                if (k1 < 0 || j1 + k1 >= ac.length) {
                    j = 4;
                    break;
                }
                if (j1 - i1 == 2 && ac[i1 + 1] == 's') {
                    settings.parseSettings(new String(ac, j1 + 1, k1));
                } else if (j1 - i1 == 2 && ac[i1 + 1] == 't') {
                    s = new String(ac, j1 + 1, k1);
                } else if (j1 - i1 == 2 && ac[i1 + 1] == 'u') {
                    applyState(new String(ac, j1 + 1, k1));
                }
                k = j1 + k1 + 1;
            } while (k < ac.length);

            // Error code j shows where parsing stopped: 1 means no '!' at a record start, 2 no
            // ';', 3 no newline after the key, and 4 a bad length or a payload reaching the end of
            // the data. Records read before the error stay applied.
            if (j > 0) {
                CommonUtils.showWarning(window, decode("") + path + decode("") + j + decode("") + decode(""));
            }
            return s;
        }
        // A result that is not a char array is an error message from the store and is shown as a
        // warning.
        if (obj != null) {
            CommonUtils.showWarning(window, decode("") + path + decode("") + (String) obj);
        }
        return null;
    }

    /**
     * Applies stored settings to the bars and toggles. Integer 66 maps to the toolbar mode as the
     * inverse of setFormat: 4 gives mode 1, 2 gives mode 2 and anything else mode 3.
     */
    private void applySettings() {
        setCommandsEnabled(settings.getBool(17));
        mainToolBar.setVisible(settings.getBool(19));
        toolbarItem.setSelected(settings.getBool(19));
        rulerItem.setSelected(settings.getBool(20));
        controller.setOverwrite(settings.getBool(20));
        int i = settings.getInt(66);
        String s = null;
        int j = 0;
        if (i == 4) {
            s = decode("");
            j = 1;
        } else if (i == 2) {
            s = decode("");
            j = 2;
        } else {
            s = decode("");
            j = 3;
        }
        CommonUtils.selectButtonByText(zoomGroup, s);
        mainToolBar.setMode(j);
        topToolBar.setVisible(settings.getBool(18));
        statusItem.setSelected(settings.getBool(18));
    }

    /**
     * Writes every modified file-backed document while keeping its original on disk under a backup
     * name, for finishRenames to restore later. When allowed is set, canCloseAllDocs runs first,
     * and a refusal returns a message. Returns null on success, or a message naming the file and
     * backup at the first failure, which stops the loop.
     */
    public static String saveAll() {
        if (allowed) {
            saving = false;
            if (!canCloseAllDocs()) {
                return decode("");
            }
        }
        saving = true;
        String s = null;
        for (int i = 0; i < AppWindowBase.windows.size(); i++) {
            Object obj = AppWindowBase.windows.get(i);
            if (!(obj instanceof FileSearch)) {
                continue;
            }
            FileSearch filemanager = (FileSearch) obj;
            if (!filemanager.controller.hasMarkers() || filemanager.file == null) {
                continue;
            }
            File file1 = filemanager.file;
            // The backup goes in the same directory, numbered by tempCounter. If a file with that
            // name already exists, the save stops rather than overwrite it.
            filemanager.backupFile = new File(file1.getParentFile(), decode("") + tempCounter++ + decode(""));
            if (filemanager.backupFile.exists()) {
                s = decode("") + file1.getAbsolutePath() + decode("") + filemanager.backupFile.getAbsolutePath() + decode("");
                filemanager.backupFile = null;
                return s;
            }
            // The original is moved aside before confirmAndSave writes the current text under the
            // original name.
            if (!file1.renameTo(filemanager.backupFile)) {
                s = decode("") + file1.getAbsolutePath() + decode("") + filemanager.backupFile.getAbsolutePath() + decode("");
                filemanager.backupFile = null;
                return s;
            }
            if (!filemanager.confirmAndSave(false, false)) {
                s = decode("") + file1.getAbsolutePath() + decode("") + filemanager.backupFile.getAbsolutePath() + decode("") + decode("");
                filemanager.backupFile = null;
                return s;
            }

            // When the controller reports no selection, the new file gets the original timestamp
            // back; otherwise the new timestamp is kept as originalModified.
            filemanager.pendingRename = true;
            if (!filemanager.controller.hasSelection()) {
                file1.setLastModified(filemanager.originalModified);
            } else {
                filemanager.originalModified = file1.lastModified();
                filemanager.controller.resetAnchorColumn();
            }
        }

        return s;
    }

    /**
     * Builds the menu bar. Both OS branches add the same print item, and any other OS type gets no
     * such item.
     */
    private JMenuBar buildMenuBar() {
        JMenuBar jmenubar = new JMenuBar();

        AutoMnemonicMenu printMenu = new AutoMnemonicMenu(decode(""), 'P', null);
        if (MainWindow.getOsType() == 0) {
            printMenu.add(new ConfigurableMenuItem(decode(""), 'P', 80)).addActionListener(this);
        } else if (MainWindow.getOsType() == 1) {
            printMenu.add(new ConfigurableMenuItem(decode(""), 'P', 80)).addActionListener(this);
        }

        printMenu.addCommandItem(decode(""), this);
        jmenubar.add(new AutoMnemonicMenu(decode(""), 'F', new Object[]{
            decode(""), saveItem = new ConfigurableMenuItem(decode("")), closeItem = new ConfigurableMenuItem(decode(""), 83), saveAsItem = new ConfigurableMenuItem(decode("")), null, recentMenu = new AutoMnemonicMenu(decode(""), decode(""), this), openItem = new ConfigurableMenuItem(decode("")), null, printMenu, new AutoMnemonicMenu(decode(""), decode(""), this), null, menuItem, quitItem = new ConfigurableMenuItem(decode(""), 81)
        }, this));
        rulerItem = new AcceleratedCheckBoxMenuItem(decode(""), false);
        jmenubar.add(new AutoMnemonicMenu(decode(""), 'E', new Object[]{
            undoItem = new ConfigurableMenuItem(decode(""), 90), redoItem = new ConfigurableMenuItem(decode("")), decode(""), rulerItem, decode(""), selectAllItem = new ConfigurableMenuItem(decode(""), 87), findItem = new ConfigurableMenuItem(decode(""), 69), null, new AutoMnemonicMenu(decode(""), decode(""), this), new AutoMnemonicMenu(decode(""), decode(""), this)
        }, this));
        undoItem.setActionCommand(decode(""));
        redoItem.setActionCommand(decode(""));
        // The indent radio items preselect the entry matching the controller's indent, using the
        // values 0, 2 and 1 for the three items, the same mapping writeSkip uses.
        int i = 0;
        if (controller != null) {
            i = controller.getIndent();
        }
        JMenuItem aJMenuItem[];
        JMenuItem aJMenuItem1[];
        jmenubar.add(new AutoMnemonicMenu(decode(""), 'V', null, new Object[]{
            decode(""), new AutoMnemonicMenu(decode(""), decode(""), this), new AutoMnemonicMenu(decode(""), decode(""), this), new AutoMnemonicMenu(decode(""), decode(""), this), new AutoMnemonicMenu(decode(""), decode(""), this), new AutoMnemonicMenu(decode(""), aJMenuItem = new JMenuItem[]{
                new MenuRadioItem(decode(""), 119, 1, i == 0), new MenuRadioItem(decode(""), 119, 2, i == 2), new MenuRadioItem(decode(""), 119, 8, i == 1)
            }, this), null, toolbarItem = new AcceleratedCheckBoxMenuItem(decode(""), true), new AutoMnemonicMenu(decode(""), aJMenuItem1 = new JMenuItem[]{
                new MenuRadioItem(decode(""), true), new MenuRadioItem(decode(""), false), new MenuRadioItem(decode(""), false)
            }, this), statusItem = new AcceleratedCheckBoxMenuItem(decode(""), true), trimItem = new AcceleratedCheckBoxMenuItem(decode(""), false, 76), zoomItem = new AcceleratedCheckBoxMenuItem(decode(""), false, 75)
        }, this));
        // The groups make each radio set mutually exclusive. They are filled afterwards because
        // the items exist only inside the menu arrays.
        alignGroup = new ButtonGroup();
        for (int j = 0; j < aJMenuItem.length; j++) {
            alignGroup.add(aJMenuItem[j]);
        }

        zoomGroup = new ButtonGroup();
        for (int k = 0; k < aJMenuItem1.length; k++) {
            zoomGroup.add(aJMenuItem1[k]);
        }

        // zoomItem stays disabled until setCommandsEnabled turns the commands on.
        zoomItem.setEnabled(false);
        toolMenu = new AutoMnemonicMenu(decode(""), 'T', null, true);
        MenuGroup.populateMenu(toolMenu, settings.getIndex(), this);
        jmenubar.add(toolMenu);
        // Select all, find, paste and delete need a format description; refreshMenus repeats this
        // check after a format change.
        boolean flag = FileOptions.getDescription(settings.getIndex()) != null;
        selectAllItem.setEnabled(flag);
        findItem.setEnabled(flag);
        pasteItem.setEnabled(flag);
        deleteItem.setEnabled(flag);
        rebuildSizeMenu();
        jmenubar.add(formatMenu);
        rebuildViewMenu();
        jmenubar.add(viewMenu);
        jmenubar.add(new AutoMnemonicMenu(decode(""), 'P', new Object[]{
            decode(""), reloadItem = new ConfigurableMenuItem(decode(""))
        }, this));
        reloadItem.setEnabled(printPreview != null);
        jmenubar.add(new AutoMnemonicMenu(decode(""), 'H', new JMenuItem[]{
            new ConfigurableMenuItem(decode(""), decode("")), new ConfigurableMenuItem(decode(""), decode("")), new ConfigurableMenuItem(decode(""), decode("")), new ConfigurableMenuItem(decode(""), decode("")), new ConfigurableMenuItem(decode(""), decode(""))
        }, new CommandActionListener()));
        return jmenubar;
    }

    public void editorMousePressed(MouseEvent mouseevent) {
    }

    public void editorMouseReleased(MouseEvent mouseevent) {
    }

    public void editorMouseClicked(MouseEvent mouseevent) {
    }

    public void editorMouseMoved(MouseEvent mouseevent) {
    }

    public void editorMouseDragged(MouseEvent mouseevent) {
    }

    /**
     * Returns false without creating anything when askConfirm returns true. Otherwise it creates
     * an empty file and returns false if the file already exists or creation throws.
     */
    private static boolean confirmCreate(File file, Component component) {
        if (CommonUtils.askConfirm(component, decode("") + file.getAbsolutePath() + decode(""), decode(""))) {
            return false;
        }
        try {
            return file.createNewFile();
        } catch (IOException ioexception) {
            return false;
        }
    }

    private static boolean confirmCreateNamed(String s, Component component) {
        return confirmCreate(new File(s), component);
    }

    /**
     * An iconified window never counts as frontmost, and an external frame always does. An
     * internal frame counts only at position 0 of its desktop layer, the topmost.
     */
    private boolean isActiveWindow() {
        if (isIconified()) {
            return false;
        } else {
            return internalFrame == null || internalFrame.getDesktopPane().getPosition(internalFrame) == 0;
        }
    }

    /**
     * The chooser is built once. Each time it is shown, its filter is reset to the current format
     * and its directory is set via initChooser.
     */
    private void showOpenChooser() {
        if (openChooser == null) {
            openChooser = new RadioFileChooser(JFileChooser.OPEN_DIALOG, window, (new String[]{
                decode(""), decode("")
            }), decode(""), decode(""), false);
            openChooser.setParentFrame(window);
            openChooser.addActionListener(new OpenListener(this));
        }
        openChooser.setFilterIndex(settings.getIndex());
        initChooser(openChooser);
        openChooser.setDialogVisible(true);
    }

    /**
     * Parses ac[i..j) as an unsigned decimal and returns -1 on any non-digit. For example, "42"
     * gives 4*10+2 = 42, and an empty range gives 0.
     */
    int parseDigits(char ac[], int i, int j) {
        int k = 0;
        for (int l = i; l < j; l++) {
            if (ac[l] < '0' || ac[l] > '9') {
                return -1;
            }
            k = 10 * k + ac[l] - 48;
        }

        return k;
    }

    /**
     * Shorthands for openDocumentFull; a selection start of -1 means no selection is applied.
     */
    public static FileSearch openDocument(String s, int i, int j, Component component) {
        return openDocumentFull(s, i, j, component, -1, -1, -1, -1, null);
    }

    public static FileSearch openDocumentAt(String s, int i, int j, Component component, int k) {
        return openDocumentFull(s, i, j, component, k, -1, -1, -1, null);
    }

    public static FileSearch openDocumentWithBounds(String s, int i, int j, Component component, int k, int l, int i1, int j1) {
        return openDocumentFull(s, i, j, component, k, l, i1, j1, null);
    }

    /**
     * Opens path s, or brings forward the window already showing it. i is the format index, or -1
     * to detect it; j holds FLAG_ bits; k to j1 are a selection, applied when k >= 0; s1 is a
     * bounds string for a new window.
     */
    public static FileSearch openDocumentFull(String s, int i, int j, Component component, int k, int l, int i1, int j1, String s1) {
        boolean flag = s.startsWith("") && s.endsWith("");
        File file1 = null;
        if (!flag) {
            file1 = new File(s);
            // If canonicalization fails, the path is kept as given.
            try {
                s = file1.getCanonicalPath();
                file1 = new File(s);
            } catch (IOException ioexception) {
            }
        }
        FileSearch filemanager = findOpenDocument(file1, s, null);
        if (filemanager == null) {
            File file2 = new File(s);
            // A missing file is opened only when bit 1 allows it to be created.
            boolean flag1 = flag || file2.exists();
            boolean flag2 = (j & 1) != 0;
            if (!flag2 && !flag1) {
                return null;
            }
            boolean flag3 = false;
            // Format detection: no stored list gives 5, a single entry gives that entry, and
            // several entries give 6, which asks the user through chooseNumber.
            ArrayList arraylist = FileUtils.readIndexedList(s);
            int k1;
            if (arraylist == null) {
                k1 = 5;
            } else if (arraylist.size() == 1) {
                k1 = ((Integer) arraylist.get(0)).intValue();
            } else {
                k1 = 6;
            }
            if (i == -1) {
                i = k1;
                if (i == 6) {
                    i = chooseNumber(arraylist, s);
                    flag3 = true;
                }
            }
            filemanager = new FileSearch(i, s1, (j & 16) != 0);
            MainWindow.beginWaitCursor();
            // On load failure, the half-built window is closed without prompting and null is
            // returned.
            if (!filemanager.loadPath(null, s, false, (j & 4) != 0, component, flag2, false)) {
                try {
                    filemanager.closeFile(false, false);
                } catch (NullPointerException nullpointerexception) {
                }
                MainWindow.endWaitCursor();
                return null;
            }
            // flag3 also becomes true when the window ended up on a different format than
            // detected, so the choice is stored with the settings and shown in the tree.
            if (k1 != filemanager.settings.getIndex()) {
                flag3 = true;
            }
            if (flag3) {
                filemanager.saveSettings(false);
                MainWindow.showFileInTree(new File(s));
            }
            if ((j & 64) == 0) {
                filemanager.autoSave();
            }
            if (k >= 0) {
                filemanager.setSelection(k, l, i1, j1);
            }
            MainWindow.endWaitCursor();
            if ((j & 8) != 0) {
                filemanager.setMinimized(true);
            }
            if ((j & FLAG_THIRTYTWO) != 0 && filemanager.internalFrame != null) {
                try {
                    filemanager.internalFrame.setMaximum(true);
                } catch (PropertyVetoException propertyvetoexception) {
                }
            }
            filemanager.setShown(true);
        } else {
            // For an already open window, only the selection and activation flags apply, and bit 2
            // takes precedence over bit 128.
            if (k >= 0) {
                filemanager.setSelection(k, l, i1, j1);
            }
            if ((j & 2) != 0) {
                filemanager.setActive(true);
            } else if ((j & FLAG_ONEOTWOEIGHT) != 0) {
                filemanager.activate(true);
            }
        }
        return filemanager;
    }

    /**
     * The import chooser is built once, and its start directory is set only then, unlike the open
     * chooser.
     */
    private void showImportChooser() {
        if (importChooser == null) {
            importChooser = new FileDialog(FileDialog.SAVE_DIALOG, window, decode(""), JFileChooser.FILES_ONLY);
            importChooser.addChoosableFileFilter(importFilter);
            importChooser.setParentFrame(window);
            importChooser.setFileFilter(importFilter);
            initChooser(importChooser);
            importChooser.addActionListener(new FileTypeTwoAction(this));
        }
        importChooser.setDialogVisible(true);
    }

    /**
     * Like showImportChooser, but with the export filter and a listener that writes the export.
     */
    private void showExportChooser() {
        if (exportChooser == null) {
            exportChooser = new FileDialog(FileDialog.SAVE_DIALOG, window, decode(""), JFileChooser.FILES_ONLY);
            exportChooser.addChoosableFileFilter(exportFilter);
            exportChooser.setFileFilter(exportFilter);
            exportChooser.setParentFrame(window);
            initChooser(exportChooser);
            exportChooser.addActionListener(new FileTypeThreeAction(this));
        }
        exportChooser.setDialogVisible(true);
    }

    /**
     * Prints through an external command. It writes format 2 into a temporary file, splits setting
     * string 73 into arguments, expands each against the temp file's path, logs the command line
     * and runs it. A non-zero exit code or an IOException shows an error that includes any output.
     * The temporary file is deleted afterwards whether or not printing worked; if the file cannot
     * be created, the method returns before the wait cursor is set.
     */
    private void printTemp() {
        File file1 = null;
        try {
            file1 = File.createTempFile(decode(""), decode(""));
        } catch (IOException ioexception) {
            CommonUtils.showErrorMessage(window, CommonUtils.describeFileError(ioexception, file1));
            return;
        }
        MainWindow.beginWaitCursor();
        if (writeFormat(2, file1, window, false)) {
            ArrayList arraylist = ExternalRunner.splitArguments(settings.getString(73), null, null);
            FileDocument document = new FileDocument(file1.getAbsolutePath(), null);
            for (int i = 0; i < arraylist.size(); i++) {
                arraylist.set(i, ExternalRunner.expandVariables((String) arraylist.get(i), document, null, "", "", "", "", false, false, null, null));
            }

            StringBuffer stringbuffer = CommonUtils.joinWithSpaces(arraylist);
            MainWindow.addLogLine(decode("") + stringbuffer + "\n", 3);
            try {
                IntHolder exitCode = new IntHolder();
                String s = ExternalRunner.execAndWait(CommonUtils.toStringArray(arraylist), exitCode);
                if (exitCode.value != 0) {
                    String s1 = "";
                    if (s != null) {
                        s1 = decode("") + s + decode("");
                    }
                    CommonUtils.showErrorMessage(window, decode("") + stringbuffer + decode("") + decode("") + file1.getAbsolutePath() + decode("") + s1 + "" + decode("") + exitCode.value + decode(""));
                }
            } catch (IOException ioexception1) {
                CommonUtils.showErrorMessage(window, decode("") + stringbuffer + decode("") + "" + file1.getAbsolutePath() + decode("") + ioexception1.getMessage());
            }
        }
        file1.delete();
        MainWindow.endWaitCursor();
    }

    /**
     * Exports the laid-out text through formatRegistry in format i. With flag set, an existing
     * target needs overwrite confirmation first. A null result means success; any other result
     * means failure and is shown unless it equals one reserved value.
     */
    private boolean writeFormat(int i, File file1, Component component, boolean flag) {
        if (flag) {
            if (file1.exists() && !CommonUtils.confirmFilePath(component, file1)) {
                return false;
            }
        }
        MainWindow.beginWaitCursor();
        ScratchBuffer b1 = controller.layoutForComponent(component);
        String s = formatRegistry.export(b1.bytes, b1.chars, b1.count, settings, path, i, file1, component);
        MainWindow.endWaitCursor();
        if (s != null) {
            if (!s.equals(decode(""))) {
                CommonUtils.showErrorMessage(window, s);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * Enables each window's recent menu only when the window has a file that is not already among
     * the favourites' recent items. The table gives constant-time membership tests.
     */
    public static void updateFavourites() {
        List list = FavouriteStore.getInstance().getRecentItems();
        Hashtable hashtable = new Hashtable(list.size());
        for (Object item : list) {
            hashtable.put(item, placeholder);
        }
        for (int i = 0; i < AppWindowBase.windows.size(); i++) {
            Object obj = AppWindowBase.windows.get(i);
            if (obj instanceof FileSearch) {
                FileSearch filemanager = (FileSearch) obj;
                filemanager.recentMenu.setEnabled(filemanager.file != null && !hashtable.containsKey(filemanager.file));
            }
        }
    }

    /**
     * Rebuilds menus and the toolbar after a settings or format change. openItem is shown only for
     * image formats with a file.
     */
    private void refreshMenus() {
        rebuildSizeMenu();
        rebuildViewMenu();
        rebuildToolBar();
        int i = settings.getIndex();
        boolean flag = FileOptions.getDescription(i) != null;
        selectAllItem.setEnabled(flag);
        findItem.setEnabled(flag);
        pasteItem.setEnabled(flag);
        deleteItem.setEnabled(flag);
        MenuGroup.populateMenu(toolMenu, i, this);
        openItem.setVisible(FileOptions.isImage(i) && file != null);
    }

    private void resetDisplay() {
        controller.rewrap();
    }

    /**
     * Saves settings for the old path and unregisters it, if there is one. With preserveState only
     * that happens, and null is returned. Otherwise the window takes path1 (null for untitled) and
     * its label. With hidePreview, the preview is closed, the stored side record is read and
     * applied, and its text record is returned for loadFileImpl to parse.
     */
    private String reloadState(String path1, boolean hidePreview, boolean preserveState) {
        if (path != null) {
            MainWindow.removeFileEntry(path, this, file != null);
            saveSettings(controller.hasMarkers());
        }
        if (preserveState) {
            return null;
        }
        setPath(path1, true);
        settings.setLabel(CommonUtils.buildFileLabel(path, file, "", null));
        if (inspector != null) {
            inspector.setTitleForFile(path);
        }
        String s1 = null;
        if (hidePreview) {
            closeDocument();
            s1 = readHeader();
            applySettings();
        }
        openItem.setVisible(FileOptions.isImage(settings.getIndex()) && file != null);
        return s1;
    }

    public void repaintView() {
        if (controller != null) {
            controller.focusEditor();
        }
    }

    protected boolean isFrameReady() {
        repaintView();
        return true;
    }

    public void focusWindow() {
        repaintView();
    }

    /**
     * Returns a new array of the same component type and length i holding the first min(i, old
     * length) elements. For example, a length-5 array resized to 3 keeps three elements; resized
     * to 8, it keeps all five and the rest take the default value.
     */
    private Object resizeArray(Object obj, int i) {
        Object obj1 = Array.newInstance(obj.getClass().getComponentType(), i);
        int j = Array.getLength(obj);
        if (i < j) {
            j = i;
        }
        System.arraycopy(obj, 0, obj1, 0, j);
        return obj1;
    }

    /**
     * Second half of saveAll. For each window with a pending rename, it deletes the file saveAll
     * wrote, moves the backup back to the original name and takes the new timestamp as both
     * modTime and checkedTime. A missing backup or a failed rename shows an error. Every window's
     * pending flag is cleared, and nothing happens unless saveAll set saving.
     */
    public static void finishRenames() {
        if (!saving) {
            return;
        }
        for (int i = 0; i < AppWindowBase.windows.size(); i++) {
            Object obj = AppWindowBase.windows.get(i);
            if (!(obj instanceof FileSearch)) {
                continue;
            }
            FileSearch filemanager = (FileSearch) obj;
            if (filemanager.file != null && filemanager.backupFile != null && filemanager.pendingRename) {
                filemanager.pendingRename = false;
                if (!filemanager.backupFile.exists()) {
                    CommonUtils.showErrorMessage(AppWindowBase.mainFrame, (new StringBuffer()).append(decode("")).append(filemanager.path).append(decode("")).append(filemanager.backupFile.getAbsolutePath()).append(decode("")).append(decode("")).toString());
                } else {
                    File file1 = filemanager.file;
                    file1.delete();
                    if (!filemanager.backupFile.renameTo(file1)) {
                        CommonUtils.showErrorMessage(AppWindowBase.mainFrame, (new StringBuffer()).append(decode("")).append(filemanager.path).append(decode("")).append(filemanager.backupFile.getAbsolutePath()).append(decode("")).append(decode("")).append(decode("")).toString());
                    } else {
                        filemanager.checkedTime = filemanager.modTime = file1.lastModified();
                    }
                }
                filemanager.backupFile = null;
            }
            filemanager.pendingRename = false;
        }

    }

    /**
     * Runs the external tool at slot i after autoSave. Slot i holds the tool string. For bases 0,
     * 5, 10 and 15 the extra strings come from slots i+3, i+4, i+1 and i+2; for example, base 10
     * reads 13, 14, 11 and 12. Any other slot number passes nulls for them.
     */
    public void runSlotCommand(String s, int i) {
        autoSave();
        String s1 = path;
        if (file == null) {
            s1 = null;
        }
        String s2 = settings.getSlotString(50);
        String prop = null;
        String s4 = null;
        String s5 = null;
        String s6 = null;
        String dir = settings.getSlotString(i);
        switch (i) {
            case 0:
                prop = settings.getSlotString(3);
                s4 = settings.getSlotString(4);
                s5 = settings.getSlotString(1);
                s6 = settings.getSlotString(2);
                break;

            case 5:
                prop = settings.getSlotString(8);
                s4 = settings.getSlotString(9);
                s5 = settings.getSlotString(6);
                s6 = settings.getSlotString(7);
                break;

            case 10:
                prop = settings.getSlotString(13);
                s4 = settings.getSlotString(14);
                s5 = settings.getSlotString(11);
                s6 = settings.getSlotString(12);
                break;

            case 15:
                prop = settings.getSlotString(18);
                s4 = settings.getSlotString(19);
                s5 = settings.getSlotString(16);
                s6 = settings.getSlotString(17);
                break;

            default:
                break;
        }
        String s7 = settings.getSlotString(45);
        String s8 = settings.getSlotString(46);
        String s9 = settings.getSlotCommand(i);
        ExternalRunner.runTool(dir, s, prop, s4, s1, s2, window, s5, false, false, getSaveFormat(), loadText(s2), "", s6, s7, s8, s9, 0);
    }

    /**
     * Works like exportSecondFormat, but reads slots 23 to 27, or 28 to 32 plus 43 for image
     * formats, and passes 0 as the final argument.
     */
    private void exportAltFormat(boolean flag) {
        if (locked || frozen) {
            return;
        }
        String s = path;
        if (file == null) {
            s = null;
        }
        String s1 = settings.getSlotString(50);
        String dir;
        String prop;
        String s3;
        String s4;
        String s5;
        String s6;
        if (flag) {
            if (!FileOptions.isImage(settings.getIndex())) {
                return;
            }
            dir = settings.getSlotString(28);
            prop = settings.getSlotString(31);
            s3 = settings.getSlotString(32);
            s4 = settings.getSlotString(29);
            s5 = settings.getSlotString(30);
            s6 = settings.getSlotString(43);
        } else {
            dir = settings.getSlotString(23);
            prop = settings.getSlotString(26);
            s3 = settings.getSlotString(27);
            s4 = settings.getSlotString(24);
            s5 = settings.getSlotString(25);
            s6 = "";
        }
        String s7 = settings.getSlotString(45);
        String s8 = settings.getSlotString(46);
        if (findBar.isVisible()) {
            prop = findField.getText();
        }
        String s9 = settings.getSlotCommand(flag ? 28 : 23);
        ExternalRunner.runTool(dir, null, prop, s3, s, s1, window, s4, true, zoomOutItem.getState(), getSaveFormat(), loadText(s1), s6, s5, s7, s8, s9, 0);
    }

    /**
     * Saves every window that has a file, modified or not, and keeps going after a failure.
     * Untitled windows cannot be saved here, so their presence shows an error and makes the result
     * false. When frozen, it returns false at once.
     */
    public static boolean canCloseAll(Frame frame) {
        if (frozen) {
            return false;
        }
        boolean flag = false;
        boolean flag1 = false;
        for (int i = 0; i < AppWindowBase.windows.size(); i++) {
            Object obj = AppWindowBase.windows.get(i);
            if (obj instanceof FileSearch) {
                FileSearch filemanager = (FileSearch) obj;
                if (filemanager.file == null || filemanager.path == null) {
                    flag = true;
                    flag1 = true;
                } else if (!filemanager.confirmAndSave(false, true)) {
                    flag1 = true;
                }
            }
        }

        if (flag) {
            CommonUtils.showErrorMessage(frame, decode(""));
        }
        return !flag1;
    }

    /**
     * Stores settings for each window, leaving out the view-state record for windows with markers.
     */
    public static void refreshAllStates() {
        for (int i = 0; i < AppWindowBase.windows.size(); i++) {
            Object obj = AppWindowBase.windows.get(i);
            if (obj instanceof FileSearch) {
                FileSearch filemanager = (FileSearch) obj;
                filemanager.saveSettings(filemanager.controller.hasMarkers());
            }
        }
    }

    /**
     * On first build, the chooser's default option is the last label whose size equals the
     * controller's indent width, or index 0 if none matches.
     */
    private void showSaveChooser() {
        if (frozen) {
            return;
        }
        if (saveChooser == null) {
            int i = 0;
            int j = controller.getIndentWidth();
            for (int k = 0; k < formatSizes.length; k++) {
                if (formatSizes[k] == j) {
                    i = k;
                }
            }

            saveChooser = new RadioFileChooser(JFileChooser.SAVE_DIALOG, window, FileSearch.formatLabels, FileSearch.formatLabels[i], decode(""), false);
            saveChooser.setParentFrame(window);
            saveChooser.addActionListener(new FormatSelectAction(this));
        }
        initChooser(saveChooser);
        saveChooser.setFilterIndex(settings.getIndex());
        saveChooser.setDialogTitle((new StringBuffer()).append(decode("")).append(path).append(decode("")).toString());
        saveChooser.setDialogVisible(true);
    }

    /**
     * Saves to another file in chooser format i. flag is true when the target differs from the
     * current file, so writeBytes checks for an existing file and for another window holding it.
     * On success the window moves to the new path: reloadState saves the old settings, the
     * timestamps come from the write and the new settings are stored.
     */
    private boolean writeCopy(File file1, int i) {
        String s = file1.getAbsolutePath();
        boolean flag = !file1.equals(file);
        ScratchBuffer buffer = controller.layoutFrom(i);
        Long long1 = writeBytes(s, buffer.bytes, buffer.count, flag, true);
        if (long1 != null) {
            reloadState(s, false, false);
            checkedTime = modTime = long1.longValue();
            controller.resetCaret();
            saveSettings(false);
            MainWindow.addFileEntry(path, this, file != null);
            MainWindow.revealFile(file1);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes the text to the window's own file. flag opens the save chooser for untitled windows;
     * flag1 also resets the caret and stores settings after a good write. Untitled windows return
     * true without writing; frozen returns false.
     */
    private boolean confirmAndSave(boolean flag, boolean flag1) {
        if (frozen) {
            return false;
        }
        if (file == null) {
            if (flag) {
                showSaveChooser();
            }
            return true;
        }
        // If the disk timestamp differs from the last known one, the user is asked, and a true
        // answer from askConfirm aborts the save.
        if (file.exists()) {
            long l;
            if ((l = file.lastModified()) != modTime && CommonUtils.askConfirm(window, formatElapsed(l, modTime) + decode(""), decode(""))) {
                return false;
            }
        }
        ScratchBuffer buffer = controller.layoutFrom(controller.getIndentWidth());
        Long long1 = writeBytes(path, buffer.bytes, buffer.count, false, true);
        if (long1 != null) {
            checkedTime = modTime = long1.longValue();
        }
        if (long1 != null && flag1) {
            controller.resetCaret();
            saveSettings(false);
        }
        return long1 != null;
    }

    /**
     * Saves each modified file-backed window and stops at the first failure; when frozen, it
     * refuses at once.
     */
    public static boolean canCloseAllDocs() {
        if (frozen) {
            return false;
        }
        for (int i = 0; i < AppWindowBase.windows.size(); i++) {
            Object obj = AppWindowBase.windows.get(i);
            if (obj instanceof FileSearch) {
                FileSearch filemanager = (FileSearch) obj;
                if (filemanager.file != null && filemanager.path != null && filemanager.controller.hasMarkers() && !filemanager.confirmAndSave(false, true)) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Stores the side record that readHeader parses; each record is its length, ';', a marker and
     * the payload. The settings record always comes first. flag true leaves out the view record of
     * modTime, character count and controller state. The last record holds buildSettings. Untitled
     * windows store nothing.
     */
    private void saveSettings(boolean flag) {
        if (file == null) {
            return;
        }
        StringBuffer stringbuffer = settings.serialize();
        String s = "" + stringbuffer.length() + ';' + decode("") + stringbuffer;
        if (!flag) {
            StringBuffer stringbuffer1 = new StringBuffer("" + modTime + decode("") + controller.getCharCount() + decode(""));
            stringbuffer1.append((Object) controller.toStateString());
            s = s + "" + stringbuffer1.length() + ';' + decode("") + stringbuffer1;
        }
        StringBuffer stringbuffer2 = buildSettings();
        String s1 = s + "" + stringbuffer2.length() + ';' + decode("") + stringbuffer2;
        String s2 = FileUtils.storeFile(path, s1);
        if (s2 != null) {
            CommonUtils.showErrorMessage(window, decode("") + path + decode("") + s2);
        }
    }

    /**
     * Writes count bytes to s and returns the file's new timestamp, or null on failure, so callers
     * can tell failure apart from any timestamp. With flag set, an existing target is refused if
     * another window has it open, and otherwise needs overwrite confirmation.
     */
    private Long writeBytes(String s, byte abyte0[], int i, boolean flag, boolean flag1) {
        File file1 = new File(s);
        if (flag) {
            if (file1.exists()) {
                if (findOpenDocument(file1, s, this) != null) {
                    CommonUtils.showMainError(decode("") + s + decode("") + decode("") + decode("") + decode(""));
                    return null;
                }
                if (!CommonUtils.confirmFilePath(window, file1)) {
                    return null;
                }
            }
        }
        FileOutputStream fileoutputstream;
        try {
            // Opening the stream already truncates an existing file, before any byte is written.
            fileoutputstream = new FileOutputStream(file1);
        } catch (IOException ioexception) {
            CommonUtils.showErrorMessage(window, CommonUtils.describeFileErrorAt(ioexception, file1, decode("")));
            return null;
        }
        MainWindow.beginWaitCursor();
        long l = 0L;
        try {
            fileoutputstream.write(abyte0, 0, i);
            fileoutputstream.flush();
            CommonUtils.closeQuietly(fileoutputstream);
            // The timestamp is read after the stream is closed, so it reflects the finished write.
            l = file1.lastModified();
        } catch (IOException ioexception1) {
            CommonUtils.showErrorMessage(window, CommonUtils.describeFileErrorWith(ioexception1, file1, decode("")) + decode(""));
            CommonUtils.closeQuietly(fileoutputstream);
            MainWindow.endWaitCursor();
            return null;
        }
        MainWindow.endWaitCursor();
        return new Long(l);
    }

    public void moveToLine(int i, boolean flag) {
        controller.moveToLine(i, flag);
    }

    /**
     * Internal windows show the main window's file tab; external ones use their own inspector
     * dialog, created on first use.
     */
    private void showBrowser() {
        ensureCallback();
        if (internalFrame != null) {
            MainWindow.showTabForFiles();
        } else {
            if (inspector == null) {
                inspector = new Inspector(window, path, callback);
            }
            inspector.showDialog(controller);
        }
    }

    public void setSelection(int i, int j, int k, int l) {
        controller.setSelection(i, j, k, l, true);
    }

    public void selectRange(int i, int j, int k, int l, boolean flag) {
        controller.selectRange(i, j, k, l, flag);
    }

    /**
     * Runs the stale-file check on every window and warns with the list of affected paths, using
     * one message for several paths and another for exactly one.
     */
    public static void reportOpenFiles() {
        ClassFileReader reader = new ClassFileReader();
        String s = new String();
        int i = 0;
        for (int j = 0; j < AppWindowBase.windows.size(); j++) {
            Object obj = AppWindowBase.windows.get(j);
            if (obj instanceof FileSearch) {
                if (((FileSearch) obj).checkAll(reader)) {
                    s = s + ((FileSearch) obj).path + '\n';
                    i++;
                }
            }
        }

        if (i > 1) {
            CommonUtils.showWarningMain(decode("") + s + '\n');
        } else if (i == 1) {
            CommonUtils.showWarningMain(decode("") + s + '\n');
        }
    }

    public static void setAllowed(boolean flag) {
        allowed = flag;
    }

    /**
     * Inverse of boundsString, applied to whichever frame exists.
     */
    private void applyBoundsString(String s) {
        Component c = frame;
        if (c == null) {
            c = internalFrame;
        }

        c.setBounds(CommonUtils.readInt4(s, 0), CommonUtils.readInt4(s, 4), CommonUtils.readInt4(s, 8), CommonUtils.readInt4(s, 12));
    }

    /**
     * Does nothing when the mode is unchanged; otherwise it updates the shared mode and every
     * window's check item.
     */
    public static void setViewMode(int i) {
        if (viewMode == i) {
            return;
        }
        viewMode = i;
        boolean flag = i == MODE_SECOND;
        for (int j = 0; j < AppWindowBase.windows.size(); j++) {
            Object obj = AppWindowBase.windows.get(j);
            if (obj instanceof FileSearch) {
                FileSearch filemanager = (FileSearch) obj;
                filemanager.toggleItem.setState(flag);
            }
        }
    }

    /**
     * JFileChooser uses the parent of a non-directory file, so the chooser starts in the
     * document's folder.
     */
    private void initChooser(JFileChooser filechooser) {
        if (file != null) {
            filechooser.setCurrentDirectory(file);
        } else {
            filechooser.setCurrentDirectory(MainWindow.getCurrentDirectory());
        }
    }

    /**
     * Loads file1 into this window. flag shows errors and lets a short read continue with a
     * warning; flag1 becomes keepName for the controller's load; flag2 allows creating a missing
     * file after confirmation; flag3 detects the format when no side record exists. Returns false
     * on any refusal or read failure.
     */
    private boolean loadFileImpl(File file1, boolean flag, boolean flag1, Component component, boolean flag2, boolean flag3) {
        if (!file1.exists() && flag2 && !confirmCreate(file1, component)) {
            return false;
        }
        boolean flag4 = true;
        String s;
        try {
            s = file1.getCanonicalPath();
        } catch (IOException ioexception) {
            if (flag) {
                CommonUtils.showErrorMessage(window, decode("") + file1.getAbsolutePath() + decode("") + ioexception.getMessage() + "");
            }
            return false;
        }
        try {
            // The buffer is sized from the file length and filled by repeated reads until it is
            // full or a read returns nothing.
            int i = (int) file1.length();
            byte abyte0[] = new byte[i];
            FileInputStream fileinputstream = new FileInputStream(file1);
            int k = i;
            int j;
            int read;
            for (j = 0; k > 0 && (read = fileinputstream.read(abyte0, j, k)) > 0; j += read, k -= read) {
            }
            if (j != i) {
                if (!flag) {
                    CommonUtils.showWarning(window, decode(""));
                    CommonUtils.closeQuietly(fileinputstream);
                    return false;
                }
                CommonUtils.showWarning(window, decode(""));
            }
            fileinputstream.close();
            FileSearch filemanager;
            // If another window holds the same file, a true answer from askConfirm activates that
            // window and aborts. Otherwise s becomes null, and this window loads the text as
            // untitled.
            if ((filemanager = findOpenDocument(file1, s, this)) != null) {
                if (CommonUtils.askConfirm(window, decode("") + s + decode("") + decode(""), decode(""))) {
                    filemanager.setActive(true);
                    return false;
                }
                s = null;
            }
            if (controller.hasMarkers() && !CommonUtils.askOkCancel(window, decode(""))) {
                return false;
            }
            // The side record's text record comes back here. Timestamps are taken only when the
            // file stays bound to this window.
            String s1 = reloadState(s, true, false);
            if (s != null) {
                checkedTime = modTime = file1.lastModified();
            }
            String s2 = null;
            if (s1 != null) {
                // Header lines: 'A' stored modification time, 'B' stored line count, 'X' rest is the saved view state
                int l = 0;
                int length = s1.length();
                boolean timeSeen = false;
                ParsedNumber number = new ParsedNumber();
                boolean malformed = false;
                boolean timeChanged = false;
                boolean countSeen = false;
                boolean countChanged = false;
                // malformed is set at the start of each line and cleared only by 'X', so a missing
                // 'X' line or a failed number parse leads to the warning.
                scan:
                while (l < length) {
                    malformed = true;
                    char c = s1.charAt(l);
                    if (c == 'A') {
                        if ((l = CommonUtils.parseNumber(s1, l + 1, number)) < 0) {
                            break scan;
                        }
                        if (number.longValue != modTime) {
                            timeChanged = true;
                        }
                        timeSeen = true;
                    } else if (c == 'B') {
                        if ((l = CommonUtils.parseNumber(s1, l + 1, number)) < 0) {
                            break scan;
                        }
                        int lines = CommonUtils.countLines(abyte0, i);
                        if (number.intValue != lines) {
                            countChanged = true;
                        }
                        countSeen = true;
                    } else if (c == 'X') {
                        if (timeSeen) {
                            s2 = s1.substring(l + 1);
                        }
                        malformed = false;
                        break scan;
                    }
                    if (l < length && (l = s1.indexOf('\n', l)) != -1) {
                        l++;
                        continue;
                    }
                    break;
                }
                // Worked cases: a matching 'A' keeps the view state from 'X'. A changed 'A' with a
                // matching 'B' only logs and keeps it. A changed 'A' with 'B' missing or different
                // drops it and logs.
                if (malformed) {
                    CommonUtils.showWarning(window, decode("") + path + decode("") + decode(""));
                } else if (timeChanged && countSeen && !countChanged) {
                    MainWindow.addLogLine(decode("") + path + decode("") + decode("") + decode("") + decode("") + decode(""), 3);
                    MainWindow.refreshFileBrowser();
                } else if (timeChanged) {
                    s2 = null;
                    MainWindow.addLogLine(decode("") + path + decode("") + decode("") + decode("") + decode(""), 3);
                    MainWindow.refreshFileBrowser();
                }
            } else if (flag3) {
                // With no side record, the format is detected as in openDocumentFull and the menus
                // are rebuilt for it; a format the user picks is stored at once.
                ArrayList arraylist = FileUtils.readIndexedList(s);
                int k1;
                if (arraylist == null) {
                    k1 = 5;
                } else if (arraylist.size() == 1) {
                    k1 = ((Integer) arraylist.get(0)).intValue();
                } else {
                    k1 = 6;
                }
                boolean chosen = false;
                if (k1 == 6) {
                    k1 = chooseNumber(arraylist, s);
                    chosen = true;
                }
                settings.selectIndex(k1);
                MainWindow.getInstanceOrNull().updateRecentMenus(true);
                refreshMenus();
                setPath(s, false);
                if (chosen) {
                    saveSettings(false);
                    MainWindow.showFileInTree(new File(s));
                }
            }
            keepName = flag1;
            // Read-only is lifted only around the load, and s2 passes any restored view state to
            // the controller.
            controller.setReadOnly2(false);
            controller.loadText(abyte0, null, i, s2, flag1);
            updateFileType();
            controller.resetCaret();
            controller.setReadOnly2(true);
            controller.relayout();
            MainWindow.addFileEntry(path, this, file != null);
        } catch (FileNotFoundException filenotfoundexception) {
            if (flag) {
                CommonUtils.showErrorMessage(window, CommonUtils.describeFileErrorAt(filenotfoundexception, file1, decode("")));
            }
            flag4 = false;
        } catch (IOException ioexception1) {
            if (flag) {
                CommonUtils.showErrorMessage(window, CommonUtils.describeFileErrorWith(ioexception1, file1, decode("")));
            }
            flag4 = false;
        }
        return flag4;
    }

    /**
     * Resolves s1 against directory s when one is given; otherwise s1 is used as a path on its
     * own.
     */
    private boolean loadPath(String s, String s1, boolean flag, boolean flag1, Component component, boolean flag2, boolean flag3) {
        File file1;
        if (s == null) {
            file1 = new File(s1);
        } else {
            file1 = new File(s, s1);
        }
        return loadFileImpl(file1, flag, flag1, component, flag2, flag3);
    }

    /**
     * Parses newline-terminated lines keyed by their first character. 'a' sets find bar visibility
     * and readOnlyItem, and 'c' sets zoomOutItem, both from whether the second character is '1';
     * 'b' sets the find text, unescaped from the rest of the line. Unknown keys are skipped, and
     * text after the last newline is ignored. Always returns true.
     */
    private boolean applyState(String s) {
        int i = 0;
        if (i == s.length()) {
            return true;
        }
        int i1;
        while ((i1 = s.indexOf('\n', i)) != -1) {
            char c = s.charAt(i);
            switch (c) {
                case 'a':
                case 'c':
                    boolean flag = s.charAt(i + 1) == '1';
                    if (c == 'a') {
                        readOnlyItem.setState(flag);
                        findBar.setVisible(flag);
                    } else if (c == 'c') {
                        zoomOutItem.setState(flag);
                    }
                    break;

                case 'b':
                    findField.setText(CommonUtils.unescape(s, i + 1, i1));
                    break;

                default:
                    break;
            }
            i = i1 + 1;
            if (i >= s.length()) {
                break;
            }
        }
        return true;
    }

    /**
     * Stores both locks and reapplies them to every window.
     */
    public static void setLocks(boolean flag, boolean flag1) {
        locked = flag;
        frozen = flag1;
        for (int i = 0; i < AppWindowBase.windows.size(); i++) {
            Object obj = AppWindowBase.windows.get(i);
            if (obj instanceof FileSearch) {
                FileSearch filemanager = (FileSearch) obj;
                filemanager.updateLocks();
            }
        }

        MainWindow.setShowAllBrowsers(locked);
    }

    /**
     * locked or frozen disables the format and view menus; frozen alone disables close, save, save
     * as and quit. The toolbar mask gets bit 1 for locked and bit 2 for frozen, so it is 3 when
     * both are set.
     */
    private void updateLocks() {
        boolean flag = locked || frozen;
        int l = formatMenu.getMenuComponentCount();
        for (int i = 0; i < l; i++) {
            formatMenu.getMenuComponent(i).setEnabled(!flag);
        }

        l = viewMenu.getMenuComponentCount();
        for (int j = 0; j < l; j++) {
            viewMenu.getMenuComponent(j).setEnabled(!flag);
        }

        closeItem.setEnabled(!frozen);
        saveAsItem.setEnabled(!frozen);
        saveItem.setEnabled(!frozen);
        quitItem.setEnabled(!frozen);
        mainToolBar.applyMask((locked ? 1 : 0) | (frozen ? 2 : 0));
    }

    /**
     * Sets the window's path and title. A null s names an untitled window with the next counter
     * value even when flag is false, and only flag clears file. A non-null s with flag binds a new
     * File, enables the recent menu when the file is not already a favourite and canonicalizes the
     * path. A changed path updates the save chooser title and the preview, and lastFormat records
     * the format shown in the title.
     */
    private void setPath(String s, boolean flag) {
        if (s == null) {
            if (flag) {
                file = null;
                recentMenu.setEnabled(false);
            }
            s = decode("") + untitledCounter + "";
            untitledCounter++;
        } else if (flag) {
            file = new File(s);
            List list = FavouriteStore.getInstance().getRecentItems();
            recentMenu.setEnabled(!list.contains(file));
            try {
                s = file.getCanonicalPath();
            } catch (IOException ioexception) {
            }
        }
        boolean flag1 = !s.equals(path);
        path = s;
        if (flag1) {
            if (saveChooser != null) {
                saveChooser.setDialogTitle((new StringBuffer()).append(decode("")).append(path).append(decode("")).toString());
            }
            if (printPreview != null) {
                printPreview.setFile(path);
            }
        }
        String s2 = "";
        if (controller.hasMarkers()) {
            s2 = decode("");
        }

        lastFormat = settings.getIndex();
        String s1 = (new StringBuffer()).append(decode("")).append(FileOptions.getName(lastFormat)).append(decode("")).toString();
        super.setTitle(s1 + CommonUtils.buildFileLabel(path, file, s2, null));
    }

    /**
     * Stores the toolbar mode in integer setting 66, mapping 1 to 4, 2 to 2 and anything else to
     * 1, the inverse of applySettings.
     */
    private void setFormat(int i) {
        int j = 1;
        if (i == 1) {
            j = 4;
        } else if (i == 2) {
            j = 2;
        }

        settings.setInt(66, j);
        mainToolBar.setMode(i);
        mainToolBar.revalidate();
    }

    /**
     * Single-window counterpart of reportOpenFiles.
     */
    public void reportDirty() {
        ClassFileReader reader = new ClassFileReader();
        if (checkAll(reader)) {
            CommonUtils.showWarningMain((new StringBuffer()).append(decode("")).append(path).append(decode("")).append(decode("")).toString());
        }
    }

    /**
     * With no path, all flags are cleared. Otherwise the reader returns per-character flags for
     * the controller and reports through the one-element array whether anything was stale.
     */
    private boolean checkAll(ClassFileReader reader) {
        if (path == null) {
            controller.applyFlags(new boolean[0]);
            return false;
        }
        boolean flag[] = new boolean[1];
        boolean flag1[] = reader.findStaleFiles(path, controller.getCharCount(), flag);
        controller.applyFlags(flag1);
        return flag[0];
    }

    /**
     * Settings listener callback: rebuilds the menus and relays out the editor after any settings
     * change.
     */
    public void update(int i, String s, String s1) {
        refreshMenus();
        controller.resetView();
        controller.relayout();
    }

    /**
     * Selects the indent radio item by label for indent values 0, 2 and 1; any other value passes
     * null.
     */
    public void writeSkip(int i) {
        String s = null;
        if (i == 0) {
            s = decode("");
        } else if (i == 2) {
            s = decode("");
        } else if (i == 1) {
            s = decode("");
        }

        CommonUtils.selectButtonByText(alignGroup, s);
    }

    /**
     * Asks about a change on disk once per new timestamp. It skips untitled windows, windows in a
     * save-all rename, missing files and timestamps already handled. A true answer from askConfirm
     * keeps the editor text and records the timestamp; otherwise settings are stored and the file
     * is reloaded.
     */
    private void checkExternalChange() {
        if (file == null || pendingRename) {
            return;
        }
        if (!file.exists()) {
            return;
        }
        long l;
        if ((l = file.lastModified()) == checkedTime) {
            return;
        }
        String s = formatElapsed(l, modTime);
        if (controller.hasMarkers()) {
            if (CommonUtils.askConfirm(window, s + decode("") + decode(""), decode(""))) {
                checkedTime = l;
                return;
            }
        } else if (CommonUtils.askConfirm(window, s + decode(""), decode(""))) {
            checkedTime = l;
            return;
        }
        saveSettings(controller.hasMarkers());
        loadFileImpl(file, true, keepName, null, false, false);
    }

    /**
     * Runs checkExternalChange on every window; the refreshing flag keeps a nested pass from
     * starting while one is running.
     */
    public static void checkAllExternal() {
        if (refreshing) {
            return;
        }
        refreshing = true;
        for (int i = 0; i < AppWindowBase.windows.size(); i++) {
            Object obj = AppWindowBase.windows.get(i);
            if (obj instanceof FileSearch) {
                ((FileSearch) obj).checkExternalChange();
            }
        }

        refreshing = false;
    }

    /**
     * Compares the original bytes with the reformatted bytes, ignoring whitespace (bytes up to 32)
     * in both and any reformatted position whose char has bit 0x80 set. Runs of visible bytes must
     * match exactly. With flag set, whitespace after a backslash-newline present in both must
     * match byte for byte up to the next newline. Adding or removing spaces between words passes;
     * changing a visible byte fails.
     */
    public static boolean sameContent(byte abyte0[], int i, byte abyte1[], char ac[], int j, boolean flag) {
        int j1 = 0;
        int i1 = 0;
        do {
            if (i1 >= i || j1 >= j) {
                break;
            }
            do {
                if (j1 >= j || (ac[j1] & 0x80) == 0 && abyte1[j1] > 32) {
                    break;
                }
                j1++;
            } while (true);
            do {
                if (i1 >= i || abyte0[i1] > 32) {
                    break;
                }
                i1++;
            } while (true);
            do {
                if (abyte1[j1] <= 32 || (ac[j1] & 0x80) != 0) {
                    break;
                }
                if (abyte1[j1++] != abyte0[i1++]) {
                    return false;
                }
            } while (true);
            if (flag && abyte1[j1] == '\n' && abyte0[i1] == '\n' && j1 > 0 && i1 > 0 && abyte1[j1 - 1] == '\\' && abyte0[i1 - 1] == '\\') {
                i1++;
                for (j1++; j1 < j && i1 < i && abyte1[j1] <= 32 && abyte1[j1] != '\n' && (ac[j1] & 0x80) == 0; ) {
                    if (abyte1[j1++] != abyte0[i1++]) {
                        return false;
                    }
                }

            } else if (abyte1[j1] == '\n' && abyte0[i1] == '\n') {
                i1++;
                j1++;
            }
        } while (true);
        // Anything left in either buffer after trailing whitespace is skipped means the texts
        // differ.
        for (; i1 < i && abyte0[i1] <= 32; i1++) {
        }
        for (; j1 < j && ((ac[j1] & 0x80) != 0 || abyte1[j1] <= 32); j1++) {
        }
        if (i1 < i || j1 < j) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Splits an absolute millisecond difference into hours, minutes, seconds and tenths; for
     * example, 3725400 gives 1 hour, 2 minutes, 5 seconds and 4 tenths. The sign picks one of two
     * suffixes, with zero taking the second, and the minute word has a separate form for exactly
     * 1.
     */
    private static String formatDuration(long l) {
        String s = l > 0L ? decode("") : decode("");
        long abs = Math.abs(l);
        long l1 = abs % 3600000L / 60000L;
        return "" + (abs / 3600000L) + decode("") + l1 + (l1 == 1L ? decode("") : decode("")) + (abs % 60000L / 1000L) + "" + (abs % 1000L / 100L) + decode("") + s;
    }

    /**
     * Tokenizer that treats 0 to 32 as whitespace, 33 to 255 as word characters and the double
     * quote as the string delimiter.
     */
    private static StreamTokenizer createTokenizer(String s) {
        StringReader stringreader = new StringReader(s);
        StreamTokenizer streamtokenizer = new StreamTokenizer(stringreader);
        streamtokenizer.resetSyntax();
        streamtokenizer.whitespaceChars(0, 32);
        streamtokenizer.wordChars(33, 255);
        streamtokenizer.quoteChar(34);
        return streamtokenizer;
    }

    /**
     * Updates undo and cut from the first style pair, and redo and copy from the second; bit 0 of
     * j or l enables the matching items.
     */
    public void writeBlock(int i, int j, int k, int l) {
        String s = decode("") + TextEditorPanel.getStyleName(i, j);
        undoItem.setEnabled((j & 1) != 0);
        undoItem.setText(s);
        cutItem.setEnabled((j & 1) != 0);
        cutItem.setText(decode("") + TextEditorPanel.getStyleName(i, j));
        String s1 = decode("") + TextEditorPanel.getStyleName(k, l);
        redoItem.setEnabled((l & 1) != 0);
        redoItem.setText(s1);
        copyItem.setEnabled((l & 1) != 0);
        copyItem.setText(s1);
    }

    /**
     * A file not yet among the recent items first goes through a three-way dialog: choice 2
     * cancels, while 0 and 1 add the file with flag true or false. The click is then recorded in
     * either case.
     */
    private void addToFavourites() {
        if (file == null) {
            return;
        }
        if (!FavouriteStore.getInstance().getRecentItems().contains(file)) {
            int i = JOptionPane.showOptionDialog(controller, decode(""), decode(""), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, new String[]{
                decode(""), decode(""), decode("")
            }, decode(""));
            if (i == 2) {
                return;
            }
            if (!addFileToManager(i == 0)) {
                return;
            }
        }
        FavouriteStore.getInstance().onRecentClick(file);
    }

    /**
     * XORs each character with one of five fixed values chosen by position modulo 5. Because XOR
     * is its own inverse, applying it twice returns the input.
     */
    private static String decode(String s) {
        char ac[] = s.toCharArray();
        int j = ac.length;
        for (int i = 0; i < j; i++) {
            ac[i] ^= switch (i % 5) {
                case 0 -> 72;
                case 1 -> 80;
                case 2 -> 65;
                case 3 -> 54;
                default -> 110;
            };
        }
        return new String(ac);
    }

    static {
        // formatLabels and formatSizes must stay the same length and in the same order.
        formatLabels = (new String[]{
            decode(""), decode(""), decode("")
        });
        formatSizes = (new int[]{
            0, 1, 2
        });
        formatRegistry = new PostScriptExporter();
        importFilter = new ExtensionFileFilter(decode(""), decode(""));
        exportFilter = new ExtensionFileFilter(decode(""), decode(""));
        untitledCounter = 1;
        nameComparator = new NameComparator();
        // Slot bases of the four configurable tools, matching the cases in runSlotCommand.
        sizeIndexes = (new int[]{
            0, 5, 10, 15
        });
        tempCounter = 0;
        locked = false;
        frozen = false;
        icons = new AppIcon[22];
        icons[0] = new AppIcon(decode(""));
        icons[1] = new AppIcon(decode(""));
        icons[2] = new AppIcon(decode(""));
        icons[3] = new AppIcon(decode(""));
        icons[4] = new AppIcon(decode(""));
        icons[5] = new AppIcon(decode(""));
        icons[6] = new AppIcon(decode(""));
        icons[7] = new AppIcon(decode(""));
        icons[8] = new AppIcon(decode(""));
        icons[9] = new AppIcon(decode(""));
        icons[10] = new AppIcon(decode(""));
        icons[11] = new AppIcon(decode(""));
        icons[12] = new AppIcon(decode(""));
        icons[13] = new AppIcon(decode(""));
        icons[14] = new AppIcon(decode(""));
        icons[15] = new AppIcon(decode(""));
        icons[16] = new AppIcon(decode(""));
        icons[17] = new AppIcon(decode(""));
        icons[18] = new AppIcon(decode(""));
        icons[19] = new AppIcon(decode(""));
        icons[20] = new AppIcon(decode(""));
        icons[21] = new AppIcon(decode(""));
        // Icons that fail to load are set to null, and the toolbar and constructor pass these
        // entries on without checking.
        for (int i = 0; i < 22; i++) {
            if (icons[i].getImageLoadStatus() == MediaTracker.ERRORED) {
                icons[i] = null;
            }
        }

        iconChoices = new Object[]{
            new Integer(7), new Integer(8), new Integer(9), new Integer(10), new Integer(11), new Integer(12), new Integer(13), new Integer(14), new Integer(15), new Integer(17), new Integer(20), new Integer(24), new Integer(30), new Integer(40)
        };
        viewMode = MODE_FIRST;
        placeholder = new Object();
        // -1 matches no format index, so the first chooseNumber call preselects nothing.
        lastChoice = -1;
    }
}
