/*
 * Builds a dependency graph from compiled Java classes found in single files, directories,
 * archives opened with JarFile, and sibling files that share a base name with a listed file.
 * scanFiles reads every collected file twice through scanFile and readClassFile: the first pass
 * records each class in nodeTable, and the second records referenced classes and LabelInfo
 * relation pairs through addClassMatch. buildGraph turns nodeTable and the pairs into coloured
 * nodes and edges in graphView, and refreshGraph then hides nodes and marks edges by the bits of
 * accessFlags. serializeState and loadState save and restore the graph, flags, zoom, view centre,
 * mode, size and legend position.
 */
package app.dependency;

import diagram.DiagramEditor;
import diagram.Painter;
import diagram.PageGeometry;
import diagram.PageScrollPane;
import diagram.ViewportHost;
import diagram.ViewportPanel;
import diagram.ZoomPanel;

import app.ui.MainWindow;
import app.ui.AppSettings;
import app.ui.AcceleratedCheckBoxMenuItem;
import app.ui.CommonUtils;
import app.ui.FavouriteStore;
import app.ui.FileItem;
import app.ui.FormPanel;
import app.ui.ConfigurableMenuItem;
import app.ui.AutoMnemonicMenu;

import app.bits.ConfigNode;
import app.bits.Edge;
import app.bits.EdgeCodec;
import app.bits.Graph;
import app.bits.GraphException;
import app.bits.TextLabel;
import app.bits.Tokenizer;

import geometry.MutablePoint;

import layout.ForceLayout;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.dnd.DropTargetEvent;
import java.awt.dnd.DropTargetListener;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.StreamTokenizer;
import java.io.StringReader;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.border.BevelBorder;

public class ClassGraphDialog extends JDialog implements ActionListener, DropTargetListener, Painter {

	/**
	 * The ACC_ values are bits of accessFlags. Several FLAG_ and VIEW_ constants below use the
	 * same bit values: FLAG_SHOW_LIBRARY and ACC_FINAL are both 0x10, FLAG_SHOW_FIELDS and
	 * ACC_SYNCHRONIZED are both 0x20, FLAG_SHOW_INNER and ACC_VOLATILE are both 0x40, and
	 * VIEW_SHOW_ALL and VIEW_SHOW_SELECTED equal ACC_PUBLIC and ACC_PRIVATE. Setting one of a pair
	 * therefore sets the other when tested against accessFlags.
	 */
	private static final int ACC_PUBLIC = 0x01;

	private static final int ACC_PRIVATE = 0x02;

	private static final int ACC_PROTECTED = 0x04;

	private static final int ACC_STATIC = 0x08;

	private static final int ACC_FINAL = 0x10;

	private static final int ACC_SYNCHRONIZED = 0x20;

	private static final int ACC_VOLATILE = 0x40;

	/**
	 * The seven ACC_ bits together give 0x7f. runLayout keeps these bits and FILTER_PUBLIC while a
	 * layout runs.
	 */
	private static final int ACC_ACCESS_MASK = ACC_PUBLIC | ACC_PRIVATE | ACC_PROTECTED | ACC_STATIC | ACC_VOLATILE | ACC_FINAL | ACC_SYNCHRONIZED;

	/**
	 * The FILTER_ bits decide which edge colours refreshGraph leaves writable. Black edges depend
	 * on FILTER_PUBLIC, red on FILTER_PACKAGE, blue on FILTER_PROTECTED and green on
	 * FILTER_PRIVATE.
	 */
	private static final int FILTER_PUBLIC = 0x10000;

	private static final int FILTER_PRIVATE = 0x20000;

	private static final int FILTER_PROTECTED = 0x40000;

	private static final int FILTER_PACKAGE = 0x80000;

	private static final int FILTER_ALL = FILTER_PUBLIC | FILTER_PRIVATE | FILTER_PROTECTED | FILTER_PACKAGE;

	/**
	 * FILTER_CALLERS, NODE_KIND_NONE and NODE_KIND_CLASS are the filter arguments that
	 * readClassFile passes to addClassMatch, for superclass, interface and constant-pool
	 * references in that order. NODE_KIND_FIELD and NODE_KIND_METHOD are read by isAllowedClass.
	 * These bits therefore affect only the next scan, not the graph already drawn.
	 */
	private static final int FILTER_CALLERS = 0x1000000;

	private static final int NODE_KIND_NONE = 0x2000000;

	private static final int NODE_KIND_CLASS = 0x4000000;

	private static final int NODE_KIND_FIELD = 0x8000000;

	private static final int NODE_KIND_METHOD = 0x10000000;

	/**
	 * The starting value has all ACC_ bits, FILTER_PUBLIC, FILTER_CALLERS, NODE_KIND_NONE,
	 * NODE_KIND_FIELD and NODE_KIND_METHOD set. NODE_KIND_CLASS starts clear, so constant-pool
	 * references to classes that were not read create no placeholders until that bit is set.
	 */
	private int accessFlags = ACC_ACCESS_MASK | FILTER_PUBLIC | FILTER_CALLERS | NODE_KIND_NONE | NODE_KIND_FIELD | NODE_KIND_METHOD;

	private static final int VIEW_SHOW_ALL = 1;

	private static final int VIEW_SHOW_SELECTED = 2;

	private static final int VIEW_SHOW_HIDDEN = 4;

	private static final int VIEW_SHOW_NONE = 8;

	/**
	 * The value is 1 | 2 | 8 = 11, so VIEW_SHOW_HIDDEN starts clear and the legend starts visible.
	 */
	private int layoutFlags = VIEW_SHOW_SELECTED | VIEW_SHOW_NONE | VIEW_SHOW_ALL;

	/**
	 * The mode values are indexes into modeCombo's items and are compared with currentMode in
	 * layoutByMode. Other classes read them through the static accessors below.
	 */
	private int MODE_DEFAULT = 0;

	private int MODE_ONE = 0x1;

	private int MODE_TWO = 0x2;

	private int currentMode = MODE_DEFAULT;

	/**
	 * This is the base file that FileItem positions are made relative to. setFile rebases every
	 * recorded position when it changes.
	 */
	private File currentFile = null;

	/**
	 * Stored as the value wherever a Hashtable is used as a set. buildGraph also puts it into an
	 * edge's userObject to mark that edge for removal.
	 */
	private static Object PRESENT_MARKER = new Object();

	private DiagramEditor graphView = new DiagramEditor();

	private PageScrollPane graphPanel;

	private ZoomPanel zoomSlider;

	private JTextField fileInputField;

	private AcceleratedCheckBoxMenuItem optionBoxesA[];

	private AcceleratedCheckBoxMenuItem optionBoxesB[];

	private AcceleratedCheckBoxMenuItem layoutBoxes[];

	private JCheckBox flagCheckBoxes[];

	private JSplitPane splitPane;

	private TextLabel layouter;

	private static final int MENU_PLAIN = 0;

	private static final int MENU_LIST = 0x1;

	private static final int MENU_TREE = 0x2;

	private static final int MENU_FLAT = 0x1;

	private static final int LAYOUT_SPACING_X = 512;

	private static final int LAYOUT_SPACING_Y = LAYOUT_SPACING_X * 8;

	private static final int KEY_GAP_SMALL = 7;

	private static final int KEY_GAP_MEDIUM = 9;

	private static final int KEY_GAP_LARGE = 10;

	private static final int KEY_GAP_XL = 11;

	private static final int KEY_GAP_XXL = 8;

	private static final int EDGE_CALLS = 0x3;

	private static final int EDGE_EXTENDS = 0x4;

	private static final int EDGE_IMPLEMENTS = 0x5;

	private static final int EDGE_USES = 0x6;

	private static final int EDGE_ANNOTATES = 0xc;

	private static final int MARK_NONE = 0x1;

	/**
	 * Bits recording which node fill colours and edge colours are currently drawn. updateNodeFlags
	 * rebuilds this on every refreshGraph, and getNodeColorFlags exposes it.
	 */
	private int nodeFlags;

	/**
	 * Maps a class name in the class-file form with '/' separators to its NodeState. It persists
	 * across scans so that a rescan reuses existing nodes; replacing the graph and loadState clear
	 * it.
	 */
	Hashtable nodeTable = new Hashtable();

	/**
	 * The STYLE_ values index nodeStyles. refreshGraph also uses them as indexes into edgeStyles.
	 */
	private static final int STYLE_NORMAL = 0;

	private static final int STYLE_LIBRARY = 0x1;

	private static final int STYLE_EXTERNAL = 0x2;

	private static final int STYLE_HIDDEN = 0x3;

	/**
	 * Node fill colours by index: orange for classes read from a file, cyan for classes with the
	 * 0x200 access bit (the interface flag of the class file format), light gray for placeholder
	 * library classes, and white for other placeholders.
	 */
	private static NamedColor[] nodeStyles = { new NamedColor(unmaskText(""), Color.orange), new NamedColor(unmaskText(""), Color.cyan), new NamedColor(unmaskText(""), Color.lightGray), new NamedColor(unmaskText(""), Color.white) };

	/**
	 * These values are used only as bits of nodeFlags, one for each node fill colour that
	 * updateNodeFlags finds drawn.
	 */
	private static final int SHOW_NAMES = 0x1;

	private static final int SHOW_PACKAGES = 0x2;

	private static final int SHOW_FIELDS = 0x4;

	private static final int SHOW_METHODS = 0x8;

	/**
	 * The EDGE_STYLE_ values index edgeStyles. buildGraph uses PLAIN for superclass pairs, DASHED
	 * for interface pairs, DOTTED for constant-pool references and BOLD for the two edges between
	 * an inner class and its enclosing class.
	 */
	private static final int EDGE_STYLE_PLAIN = 0;

	private static final int EDGE_STYLE_DASHED = 0x1;

	private static final int EDGE_STYLE_BOLD = 0x2;

	private static final int EDGE_STYLE_DOTTED = 0x3;

	/**
	 * The edge colours are black, blue, green and red in index order. createEdge turns the two
	 * boolean fields of each entry into constructor arguments of Edge, and refreshGraph and
	 * updateNodeFlags recognise an edge's kind only by comparing its line colour against these
	 * entries.
	 */
	private static TextStyle[] edgeStyles = { new TextStyle(unmaskText(""), Color.black, false, false), new TextStyle(unmaskText(""), Color.blue, true, false), new TextStyle(unmaskText(""), Color.green, false, true), new TextStyle(unmaskText(""), Color.red, true, true) };

	/**
	 * Besides being accessFlags bits, updateNodeFlags also uses the FLAG_SHOW_ values as nodeFlags
	 * bits for the four edge colours.
	 */
	private static final int FLAG_SHOW_LIBRARY = 0x10;

	private static final int FLAG_SHOW_FIELDS = 0x20;

	private static final int FLAG_SHOW_INNER = 0x40;

	private static final int FLAG_SHOW_SYNTHETIC = 0x80;

	public static final int OPTION_ZERO = 0x0;

	public static final int OPTION_ONE = 0x1;

	public static final int OPTION_TWO = 0x2;

	private static int osType;

	/**
	 * Passed to Graph.save and to the Graph constructor so that nodes and edges are written and
	 * rebuilt with this dialog's own types.
	 */
	EdgeCodec listener = new ElementFactory(this);

	/**
	 * The dialog size as last seen: setVisible(false) and serializeState capture it, loadState
	 * sets it to -1 before reading, and it is applied only when both values are positive.
	 */
	private int savedWidth;

	private int savedHeight;

	/**
	 * Created on the first addListener call. Every method that notifies listeners returns early
	 * while it is null.
	 */
	private ArrayList listeners;

	JDialog optionsDialog = null;

	/**
	 * One label per options-dialog check box. Index i matches flagCheckBoxes[i] in
	 * updateOptionBoxes, and each label is also the action command that actionPerformed receives.
	 */
	private String[] optionLabels = { unmaskText(""), unmaskText(""), unmaskText(""), unmaskText(""), unmaskText(""), };

	/**
	 * Exists only after showOptionsDialog has run once, so loadState checks it for null before
	 * selecting the restored mode.
	 */
	private JComboBox modeCombo;

	static {

		// Picks osType from a system property: an exact match with one string gives OPTION_TWO, a
		// prefix match with another gives OPTION_ONE, and anything else gives OPTION_ZERO.
		String osName = System.getProperty(unmaskText(""));

		if (unmaskText("").equals(osName)) {

			osType = OPTION_TWO;

		} else if (osName.startsWith(unmaskText(""))) {

			osType = OPTION_ONE;

		} else {

			osType = OPTION_ZERO;

		}
	}

	/**
	 * Builds the menus, the toolbar row and the graph area, and connects graphView to its scroll
	 * pane, overview, zoom control, painter and legend. It registers the graph component as a drop
	 * target and sizes the dialog to a square.
	 */
	public ClassGraphDialog(Frame frame, File file) {

		super(frame, unmaskText(""));

		currentFile = file;

		final JMenuBar menuBar = new JMenuBar();
		menuBar.add(new AutoMnemonicMenu(unmaskText(""), 'P', null, new Object[] { unmaskText(""), unmaskText(""), new AutoMnemonicMenu(unmaskText(""), unmaskText(""), this) }, this));
		menuBar.add(new AutoMnemonicMenu(unmaskText(""), 'L', null, unmaskText(""), this));
		menuBar.add(new AutoMnemonicMenu(unmaskText(""), 'E', null, new Object[] { unmaskText(""), new AutoMnemonicMenu(unmaskText(""), new Object[] { new ConfigurableMenuItem(unmaskText(""), (char) 0, null, ACC_ACCESS_MASK, 0), unmaskText("") }, this), new AutoMnemonicMenu(unmaskText(""), unmaskText(""), this), new AutoMnemonicMenu(unmaskText(""), unmaskText(""), this), null, unmaskText("") }, this));
		// The optionBoxesA, optionBoxesB and layoutBoxes arrays are assigned inside this
		// expression. setFlags on the next line dereferences optionBoxesA and optionBoxesB without
		// a null check, so it must stay after this statement.
		menuBar.add(new AutoMnemonicMenu(unmaskText(""), 'V', null, new Object[] { new AutoMnemonicMenu(unmaskText(""), optionBoxesA = new AcceleratedCheckBoxMenuItem[] { new AcceleratedCheckBoxMenuItem(unmaskText(""), false), new AcceleratedCheckBoxMenuItem(unmaskText(""), false), new AcceleratedCheckBoxMenuItem(unmaskText(""), false), new AcceleratedCheckBoxMenuItem(unmaskText(""), false), new AcceleratedCheckBoxMenuItem(unmaskText(""), false), new AcceleratedCheckBoxMenuItem(unmaskText(""), false), new AcceleratedCheckBoxMenuItem(unmaskText(""), false) }, this), new AutoMnemonicMenu(unmaskText(""), optionBoxesB = new AcceleratedCheckBoxMenuItem[] { new AcceleratedCheckBoxMenuItem(unmaskText(""), false), new AcceleratedCheckBoxMenuItem(unmaskText(""), false), new AcceleratedCheckBoxMenuItem(unmaskText(""), false), new AcceleratedCheckBoxMenuItem(unmaskText(""), false) }, this), new AutoMnemonicMenu(unmaskText(""), unmaskText(""), this), new AutoMnemonicMenu(unmaskText(""), layoutBoxes = new AcceleratedCheckBoxMenuItem[] { new AcceleratedCheckBoxMenuItem(unmaskText(""), false), new AcceleratedCheckBoxMenuItem(unmaskText(""), false), new AcceleratedCheckBoxMenuItem(unmaskText(""), false), new AcceleratedCheckBoxMenuItem(unmaskText(""), false) }, this) }, this));

		setFlags(accessFlags);

		// layouter is still null at this point, so the legend's hidden state is applied separately
		// once the legend exists.
		setLayoutFlags(layoutFlags);

		setJMenuBar(menuBar);

		this.splitPane = new JSplitPane(JSplitPane.VERTICAL_SPLIT);

		this.getContentPane().add(splitPane, unmaskText(""));

		FormPanel toolBar = new FormPanel();

		toolBar.constraints.insets.top = 0;

		toolBar.constraints.insets.bottom = 0;

		ViewportPanel viewportPanel = new ViewportPanel(100, 0, false);

		viewportPanel.setBackground(Color.white);

		viewportPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));

		toolBar.addComponent(viewportPanel, 1, -1, .0001, 1E-8, 3, 3);

		// The zoom steps are given with their labels in the same order; the middle entry has an
		// empty label.
		zoomSlider = new ZoomPanel(new double[] { -2.0, -1.2, 1001.0, 1.2, 2.0 }, new String[] { unmaskText(""), unmaskText(""), "", unmaskText(""), unmaskText("") });

		zoomSlider.setBorder(BorderFactory.createLoweredBevelBorder());

		toolBar.addComponent(zoomSlider, 1, -1, 1E-8, 1E-8, 2, 1);

		fileInputField = new JTextField();

		toolBar.addComponent(fileInputField, 1, -1, 1.0, 1E-8, 2, 1);

		toolBar.addButtonWithListener(unmaskText(""), 0, -1, 1E-8, 1E-8, 0, 0, this);

		JScrollPane toolBarScroll = new JScrollPane(toolBar);

		toolBarScroll.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_NEVER);

		splitPane.setTopComponent(toolBarScroll);

		graphPanel = new PageScrollPane(0, 0, false);

		graphPanel.setBackground(Color.white);

		this.splitPane.setBottomComponent(graphPanel);

		graphView.setViewport((ViewportHost) graphPanel);

		graphView.setMargins(new int[] { 8 * 15, 0, 0, 8 * 240, 0, 0, 8 * 240, 0, 0 });

		graphView.setGridSize(25);

		graphView.setFontSize(13);

		graphView.setHostComponent((Component) null, false);

		graphView.addOverview(viewportPanel, graphPanel);

		graphView.addZoomControl(zoomSlider, graphPanel);

		graphView.setPainter(this);

		graphView.setLegend(layouter = new LegendNode(this));

		// The legend is hidden whenever the VIEW_SHOW_ALL bit of layoutFlags is clear.
		// setLayoutFlags and actionPerformed apply the same rule later.
		layouter.setHidden((layoutFlags & VIEW_SHOW_ALL) == 0);

		// The DropTarget registers itself with the component, so no reference needs to be kept.
		// Drag events then arrive at dragEnter, dragOver, dropActionChanged and drop.
		new DropTarget(graphPanel.getComponent(), this);

		Dimension dimension = getToolkit().getScreenSize();

		// The dialog is half the shorter screen side in both directions; a 1920 by 1080 screen
		// gives 540 by 540.
		int minVal = Math.min(dimension.width, dimension.height) / 2;

		setSize(minVal, minVal);

	}

	/**
	 * Dispatches each menu, button and check box command by comparing its action command string.
	 * Toggle commands read their new state from the source button, so a bit in accessFlags or
	 * layoutFlags always ends up matching the check mark.
	 */
	public void actionPerformed(ActionEvent e) {

		String command = e.getActionCommand();

		boolean isSelected = false;

		// A command that does not come from a button, such as a text-field action, leaves
		// isSelected false, which clears the bit of any toggle it matches.
		if (e.getSource() instanceof AbstractButton) {

			isSelected = ((AbstractButton) e.getSource()).isSelected();

		}

		if (command.equals(unmaskText(""))) {

			this.notifyListeners();

		} else if (command.equals(unmaskText(""))) {

			// Each view filter sets or clears its bit and then calls refreshGraph at once, because
			// these bits are read only when nodes are hidden and edges marked.
			accessFlags = withFlag(accessFlags, FLAG_SHOW_LIBRARY, isSelected);

			refreshGraph(true);

		} else if (command.equals(unmaskText(""))) {

			accessFlags = withFlag(accessFlags, FLAG_SHOW_FIELDS, isSelected);

			refreshGraph(true);

		} else if (command.equals(unmaskText(""))) {

			accessFlags = withFlag(accessFlags, FLAG_SHOW_INNER, isSelected);

			refreshGraph(true);

		} else if (command.equals(unmaskText(""))) {

			accessFlags = withFlag(accessFlags, ACC_PRIVATE, isSelected);

			refreshGraph(true);

		} else if (command.equals(unmaskText(""))) {

			accessFlags = withFlag(accessFlags, ACC_PUBLIC, isSelected);

			refreshGraph(true);

		} else if (command.equals(unmaskText(""))) {

			accessFlags = withFlag(accessFlags, ACC_PROTECTED, isSelected);

			refreshGraph(true);

		} else if (command.equals(unmaskText(""))) {

			accessFlags = withFlag(accessFlags, ACC_STATIC, isSelected);

			refreshGraph(true);

		} else if (command.equals(unmaskText(""))) {

			accessFlags = withFlag(accessFlags, FILTER_PUBLIC, isSelected);

			refreshGraph(true);

		} else if (command.equals(unmaskText(""))) {

			accessFlags = withFlag(accessFlags, FILTER_PRIVATE, isSelected);

			refreshGraph(true);

		} else if (command.equals(unmaskText(""))) {

			accessFlags = withFlag(accessFlags, FILTER_PROTECTED, isSelected);

			refreshGraph(true);

		} else if (command.equals(unmaskText(""))) {

			accessFlags = withFlag(accessFlags, FILTER_PACKAGE, isSelected);

			refreshGraph(true);

		} else if (command.equals(unmaskText(""))) {

			// The options-dialog check boxes store the inverse of their state: a checked box
			// clears the bit, which matches updateOptionBoxes showing a box checked when its bit
			// is clear. No refresh follows because these bits only change the next scan.
			accessFlags = withFlag(accessFlags, FILTER_CALLERS, !isSelected);

		} else if (command.equals(unmaskText(""))) {

			accessFlags = withFlag(accessFlags, NODE_KIND_NONE, !isSelected);

		} else if (command.equals(unmaskText(""))) {

			accessFlags = withFlag(accessFlags, NODE_KIND_FIELD, !isSelected);

		} else if (command.equals(unmaskText(""))) {

			accessFlags = withFlag(accessFlags, NODE_KIND_METHOD, !isSelected);

		} else if (command.equals(unmaskText(""))) {

			accessFlags = withFlag(accessFlags, NODE_KIND_CLASS, !isSelected);

		} else if (command.equals(unmaskText(""))) {

			this.setEdgesVisible(true);

		} else if (command.equals(unmaskText(""))) {

			this.setEdgesVisible(false);

		} else if (command.equals(unmaskText(""))) {

			this.validateClasses(true);

		} else if (command.equals(unmaskText(""))) {

			this.validateClasses(false);

		} else if (command.equals(unmaskText(""))) {

			this.graphView.selectAll(true);

		} else if (command.equals(unmaskText(""))) {

			graphView.align(1);

		} else if (command.equals(unmaskText(""))) {

			graphView.align(2);

		} else if (command.equals(unmaskText(""))) {

			graphView.align(3);

		} else if (command.equals(unmaskText(""))) {

			graphView.distribute(1, true);

		} else if (command.equals(unmaskText(""))) {

			graphView.distribute(2, true);

		} else if (command.equals(unmaskText(""))) {

			graphView.distribute(3, true);

		} else if (command.equals(unmaskText(""))) {

			graphView.resetView();

		} else if (command.equals(unmaskText(""))) {

			this.graphView.fitToWindow(true);

		} else if (command.equals(unmaskText(""))) {

			this.graphView.fitToWindow(false);

		} else if (command.equals(unmaskText(""))) {

			this.refreshGraph(true);

		} else if (command.equals(unmaskText(""))) {

			this.showOptionsDialog();

		} else if (command.equals(unmaskText(""))) {

			this.applySparseLayout(false);

		} else if (command.equals(unmaskText(""))) {

			this.applyDenseLayout(false);

		} else if (command.equals(unmaskText(""))) {

			this.applyDefaultLayout();

		} else if (command.equals(unmaskText("")) || command.equals(unmaskText(""))) {

			// Two commands share this branch. The first clears the graph and nodeTable so that the
			// scan replaces everything, while the other adds the scanned classes to the existing
			// graph.
			this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

			if (command.equals(unmaskText(""))) {

				this.graphView.setGraph(new Graph());

				nodeTable.clear();

			}

			StringReader sRead = new StringReader(fileInputField.getText());

			StreamTokenizer streamTokens = new StreamTokenizer(sRead);

			// After resetSyntax every character is a word character, then characters up to the
			// space become separators and '"' quotes. For example, the text "my dir/app" lib
			// yields the two tokens my dir/app and lib.
			streamTokens.resetSyntax();

			streamTokens.wordChars(0, 0xffff);

			streamTokens.whitespaceChars(0, ' ');

			streamTokens.quoteChar('\"');

			Hashtable selected = new Hashtable();

			try {

				while (streamTokens.nextToken() != StreamTokenizer.TT_EOF) {

					// Keys in a Hashtable, so a path typed twice is scanned once.
					selected.put(new File(streamTokens.sval), PRESENT_MARKER);

				}

			} catch (IOException e2) {

			}

			ArrayList newFiles = new ArrayList();

			// init is true here, so scanFiles keeps records that this scan did not touch instead
			// of pruning them.
			scanFiles(selected.keySet(), nodeTable, newFiles, true);

			// Only when more than one new node appears is a full layout run. Otherwise
			// refreshGraph applies the filters to the existing positions.
			if (buildGraph(nodeTable, newFiles) > 1) {

				layoutByMode();

			} else {

				this.refreshGraph(true);

			}

			this.setCursor(Cursor.getDefaultCursor());

		} else if (command.equals(unmaskText(""))) {

			optionsDialog.setVisible(false);

		} else if (command.equals(unmaskText(""))) {

			// Shows or hides the legend. When it is shown, the legend is moved to the centre of
			// the visible area so that it does not reappear off screen.
			layoutFlags = withFlag(layoutFlags, VIEW_SHOW_ALL, isSelected);

			layouter.setHidden((layoutFlags & VIEW_SHOW_ALL) == 0);

			if ((layoutFlags & VIEW_SHOW_ALL) != 0) {

				MutablePoint scaledPoint = graphView.getPointAt(0.5, 0.5, null);

				layouter.setPosition2DFrom(scaledPoint);

			}

			graphView.redraw((Component) null, (Graphics2D) null);

		} else if (command.equals(unmaskText(""))) {

			layoutFlags = withFlag(layoutFlags, VIEW_SHOW_SELECTED, isSelected);

			graphView.redraw((Component) null, (Graphics2D) null);

		} else if (command.equals(unmaskText(""))) {

			layoutFlags = withFlag(layoutFlags, VIEW_SHOW_HIDDEN, isSelected);

			graphView.redraw((Component) null, (Graphics2D) null);

		} else if (command.equals(unmaskText(""))) {

			layoutFlags = withFlag(layoutFlags, VIEW_SHOW_NONE, isSelected);

			graphView.redraw((Component) null, (Graphics2D) null);

		} else if (command.equals(unmaskText(""))) {

			this.exportGraph(false);

		} else if (command.equals(unmaskText(""))) {

			this.exportGraph(true);

		} else if (command.equals(unmaskText(""))) {

			AppSettings.getUser().showEditor(MainWindow.getInstanceOrNull(), 2);

		} else if (command.equals(unmaskText(""))) {

			FavouriteStore.getModel().showEditor(MainWindow.getInstanceOrNull(), 2);

		}

	}

	/**
	 * Records a reference from one class to another, creating a placeholder
	 * entry for a referenced class that has not been scanned.
	 */
	private void addClassMatch(String className, String comment, int filter, int nodeType, Hashtable classTable, boolean firstPass, List pairs) {

		// Only readClassFile's second pass calls this method, with firstPass false, so the target
		// record is always marked highlighted; this keeps it from being pruned in scanFiles.
		// className is the referenced class and comment is the referencing class, in the
		// class-file form with '/' separators.
		NodeState targetNodeState = (NodeState) classTable.get(className);

		// A class with no record becomes a placeholder only when the relation's filter bit is set
		// in accessFlags and isAllowedClass accepts the name.
		if (targetNodeState == null && (accessFlags & filter) != 0 && isAllowedClass(className)) {

			targetNodeState = new NodeState(this);

			// The 0x1000 bit in index marks a placeholder: a class that is referenced but was not
			// read from a file. readClassFile overwrites index with real access flags if the class
			// is read later.
			targetNodeState.index = ACC_PUBLIC << 12;

			targetNodeState.highlighted = true;

			targetNodeState.label = className;

			classTable.put(className, targetNodeState);

		}

		// A pair is recorded when the target was read from a file, or when the target is a
		// placeholder and this relation's filter and isAllowedClass both accept it. A placeholder
		// created for one relation therefore gains no edges from relations whose filter bit is
		// clear.
		if (targetNodeState != null && ((targetNodeState.index & ACC_PUBLIC << 12) == 0 || ((accessFlags & filter) != 0 && isAllowedClass(className)))) {

			if (!firstPass) {

				targetNodeState.highlighted = true;

			}

			// The LabelInfo index holds the relation kind (0 superclass, 1 interface, 2
			// constant-pool reference); buildGraph turns it into an edge style.
			LabelInfo SeparatorItem = new LabelInfo(this);

			SeparatorItem.index = nodeType;

			SeparatorItem.name = className;

			SeparatorItem.description = comment;

			pairs.add(SeparatorItem);

		}

	}

	/**
	 * Looks for the class files of placeholder classes under the root directories of classes that
	 * were read. Files found once are passed to the listeners; names found under several roots or
	 * under none are reported together in one warning.
	 */
	private void validateClasses(boolean reportAsError) {

		Hashtable classNameSets = new Hashtable();

		for (NodeState result : (Collection<NodeState>) nodeTable.values()) {

			// A root is the directory of a read class's file with the class's package directories
			// removed. For example, /src/a/b holding a/b/C gives /src/.
			if (result.label != null && result.position != null) {

				String dirPath = result.position.getParent();

				if (dirPath != null) {

					// Drops one trailing separator before stripPackagePath compares path endings.
					int dirLen = dirPath.length() - 1;

					if (dirPath.charAt(dirLen) == File.separatorChar) {

						dirPath = dirPath.substring(0, dirLen);

					}

					classNameSets.put(stripPackagePath(dirPath, result.label), PRESENT_MARKER);

				}

			}

		}

		StringBuffer errorBuffer = new StringBuffer();

		ArrayList filesToHighlight = new ArrayList();

		for (NodeState result : (Collection<NodeState>) nodeTable.values()) {

			// Only placeholders that have a node are checked; read classes already have files.
			if (result.label != null && (result.index & ACC_PUBLIC << 12) != 0) {

				TextLabel instance = result.node;

				if (instance != null) {

					// With reportAsError false every placeholder is checked; with true only those
					// whose node is selected are.
					if (reportAsError == false || graphView.isSelected(instance) == true) {

						// An inner class such as a/Outer$Inner is looked up by the part before its
						// first '$', since it shares the enclosing class's name prefix.
						int classIndex = result.label.indexOf('$');

						String classNameFragment;

						if (classIndex >= 0) {

							classNameFragment = result.label.substring(0, classIndex);

						} else {

							classNameFragment = result.label;

						}

						classNameFragment.replace('.', File.separatorChar);

						classNameFragment = classNameFragment.concat(unmaskText(""));

						File ValidateClasses = null;

						boolean uniqueResult = false;

						// Stops at the second root that holds the file. Both paths are reported
						// and the match is discarded, so an ambiguous class is never passed on.
						for (String dirPath : (Set<String>) classNameSets.keySet()) {

							File fullPath = new File(dirPath, classNameFragment);

							if (!fullPath.exists()) {

								continue;

							} else if (ValidateClasses != null) {

								// uniqueResult is already true here, so the not-found message
								// below is skipped for this class.
								errorBuffer.append(new StringBuffer(unmaskText("").concat(classNameFragment).concat(unmaskText(""))).append(ValidateClasses.getAbsolutePath()).append(unmaskText("")).append(fullPath.getAbsolutePath()).append(unmaskText("")).toString());

								ValidateClasses = null;

								break;

							}

							uniqueResult = true;

							ValidateClasses = fullPath;

						}

						// Found files are collected; when no root held the file at all, a
						// not-found message is added instead.
						if (ValidateClasses != null) {

							filesToHighlight.add(ValidateClasses);

						} else if (uniqueResult == false) {

							errorBuffer.append(new StringBuffer(unmaskText("").concat(classNameFragment).concat(unmaskText(""))).toString());

						}

					}

				}

			}

		}

		if (errorBuffer.length() > 0) {

			CommonUtils.showWarningMain(new StringBuffer(String.valueOf(errorBuffer.toString())).append('\n').toString());

		}

		// The found files go to each handler's setSelection, and then every handler's
		// clearSelection is called through notifyListeners.
		if (filesToHighlight.size() > 0) {

			this.fireFilesAdded(filesToHighlight);

			this.notifyListeners();

		}
	}

	/**
	 * Package-private static accessors that expose the dialog's private state to other classes in
	 * this package; each takes the dialog as an explicit argument.
	 */
	static File getFile(ClassGraphDialog dialog) {
		return dialog.currentFile;
	}

	static int getLayoutFlags(ClassGraphDialog dialog) {
		return dialog.layoutFlags;
	}

	static int getNodeColorFlags(ClassGraphDialog dialog) {
		return dialog.nodeFlags;
	}

	static NamedColor[] getNodeStyles() {
		return nodeStyles;
	}

	static TextStyle[] getEdgeStyles() {
		return edgeStyles;
	}

	static JComboBox getModeCombo(ClassGraphDialog dialog) {
		return dialog.modeCombo;
	}

	static int getDefaultMode(ClassGraphDialog dialog) {
		return dialog.MODE_DEFAULT;
	}

	static int getAltMode(ClassGraphDialog dialog) {
		return dialog.MODE_ONE;
	}

	static int getModeTwo(ClassGraphDialog dialog) {
		return dialog.MODE_TWO;
	}

	static void setCurrentMode(ClassGraphDialog dialog, int mode) {
		dialog.currentMode = mode;
	}

	/**
	 * The list is created lazily, so every notifying method checks it for null first.
	 */
	public void addListener(SelectionHandler handler) {

		if (listeners == null) {

			listeners = new ArrayList();

		}

		listeners.add(handler);

	}

	/**
	 * Chooses the layout after a scan: mode 0 uses the dense tree layout, mode 1 the sparse tree
	 * layout, and any other value the force layout. The tree layouts are passed true so that they
	 * do not ask about the selection.
	 */
	private void layoutByMode() {

		if (currentMode == MODE_DEFAULT) {

			applyDenseLayout(true);

		} else if (currentMode == MODE_ONE) {

			this.applySparseLayout(true);

		} else {

			this.applyDefaultLayout();

		}

	}

	/**
	 * Runs a TidyTreeLayout in the given direction. While it runs, accessFlags is cut down to
	 * FILTER_PUBLIC and the ACC_ bits, so refreshGraph leaves only the black superclass edges
	 * writable. The flags are then restored and the graph refreshed and redrawn.
	 */
	private void runLayout(char direction, boolean ignoreOption) {

		int filterOption = ignoreOption ? 1 : 0;

		// The user is asked only when a selection exists and the caller did not pass ignoreOption.
		if (!ignoreOption && graphView.getSelection() != null) {

			int option = JOptionPane.showOptionDialog(this, unmaskText(""), unmaskText(""), JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE, null, new String[] { unmaskText(""), unmaskText(""), unmaskText(""), }, unmaskText(""));

			// Any answer except the third option, including closing the dialog, which returns -1,
			// sets filter mode 1 for the layout.
			if (option != 2) {

				filterOption = 1;

			}

			// The second option also distributes the current selection before the layout runs.
			if (option == 1) {

				graphView.distribute(ClassGraphDialog.MENU_TREE, true);

			}

		}

		int savedFlags = accessFlags;

		// The saved flags must be restored after applyLayout, even when no nodes changed;
		// otherwise the filters stay narrowed.
		accessFlags = accessFlags & (FILTER_PUBLIC | ACC_ACCESS_MASK);

		refreshGraph(false);

		TidyTreeLayout treeLayout = new TidyTreeLayout(direction);

		treeLayout.setFilterMode(filterOption);

		graphView.applyLayout(treeLayout);

		accessFlags = savedFlags;

		refreshGraph(true);

	}

	/**
	 * Rejects library classes when NODE_KIND_FIELD is clear. When NODE_KIND_FIELD is set but
	 * NODE_KIND_METHOD is clear, it instead rejects one fixed class name.
	 */
	private boolean isAllowedClass(String className) {

		if ((accessFlags & NODE_KIND_FIELD) == 0) {

			if (isLibraryClass(className)) {

				return false;
			}

		} else if ((accessFlags & NODE_KIND_METHOD) == 0) {

			if (className.equals(unmaskText(""))) {

				return false;
			}

		}

		if (className.startsWith("")) {

			return false;

		} else {

			return true;
		}
	}

	/**
	 * Resolves a class constant pool entry to the class name it points at.
	 */
	private String resolveClassName(KeyedValue[] pool, int index) {

		// A class entry stores the pool index of its UTF-8 name. For example, the superclass entry
		// of a plain class resolves to java/lang/Object.
		IntValue classInfo = (IntValue) pool[index];

		StringValue utf8 = (StringValue) pool[classInfo.value];

		return utf8.value;

	}

	/**
	 * The style's two boolean fields choose the third and fifth Edge constructor arguments, and
	 * the colour becomes the line colour. Edges are later recognised only by that colour.
	 */
	private static Edge createEdge(TextLabel startNode, TextLabel finishNode, int edgeColor) {

		TextStyle style = (TextStyle) edgeStyles[edgeColor];

		Edge edge = new Edge(startNode, finishNode, style.italic ? 1 : 2, 3, style.bold ? 1 : 0);

		edge.setLineColor(style.color);

		return edge;
	}

	/**
	 * Writes the graph through Graph.save and then named values. Type code 0 is used for Integer
	 * values and 1 for Double values, matching the casts in loadState.
	 */
	public String serializeState() {

		ConfigNode root = new ConfigNode(unmaskText(""), 3);

		graphView.getGraph().save(root, listener);

		root.setValue(unmaskText(""), 0, new Integer(accessFlags));

		root.setValue(unmaskText(""), 0, new Integer(layoutFlags));

		root.setValue(unmaskText(""), 1, new Double(zoomSlider.getValue()));

		// Stores the model point at the centre of the view. loadState adds it to the graph's
		// centre offset to scroll back.
		MutablePoint scaledPoint = graphView.getPointAt(0.5, 0.5, null);

		root.setValue(unmaskText(""), 1, new Double(scaledPoint.x));

		root.setValue(unmaskText(""), 1, new Double(scaledPoint.y));

		root.setValue(unmaskText(""), 0, new Integer(currentMode));

		// A hidden dialog reports its last size through savedWidth and savedHeight, which
		// setVisible(false) captured.
		if (isVisible()) {

			savedWidth = getWidth();

			savedHeight = getHeight();

		}

		root.setValue(unmaskText(""), 0, new Integer(savedWidth));

		root.setValue(unmaskText(""), 0, new Integer(savedHeight));

		// The legend position is stored only when the legend is drawable; without it, loadState
		// centres the legend in the view.
		if (layouter.isDrawable()) {

			root.setValue(unmaskText(""), 1, new Double(layouter.getX()));

			root.setValue(unmaskText(""), 1, new Double(layouter.getY()));

		}

		return root.formatValue(1);

	}

	/**
	 * Collects the FileItem of every node whose selection state equals selectVisible. Each file
	 * appears once because the items are Hashtable keys. The set goes to each handler's
	 * setSelection, followed by clearSelection through notifyListeners.
	 */
	private void setEdgesVisible(boolean selectVisible) {

		Hashtable fileTable = new Hashtable();

		for (NodeState result : (Collection<NodeState>) nodeTable.values()) {

			TextLabel node = (TextLabel) result.node;

			if (node != null && graphView.isSelected(node) == selectVisible) {

				FileItem file = result.position;

				if (file != null) {

					fileTable.put(file, PRESENT_MARKER);

				}

			}

		}

		Set selectedSet = fileTable.keySet();

		if (listeners == null) {

			return;

		}

		for (int i = 0; i < listeners.size(); i++) {

			((SelectionHandler) listeners.get(i)).setSelection(selectedSet);

		}

		notifyListeners();

	}

	public void dragEnter(DropTargetDragEvent dropEvent) {

		checkDragFlavor(dropEvent);
	}

	public void dragExit(DropTargetEvent dropEvent) {
	}

	public void dragOver(DropTargetDragEvent dropEvent) {

		checkDragFlavor(dropEvent);

	}

	/**
	 * Accepts only file-list transfers whose source allows copying, and always accepts them as a
	 * copy. The drag enter, drag over and action-change callbacks all use this one test.
	 */
	private void checkDragFlavor(DropTargetDragEvent dropEvent) {

		if (dropEvent.isDataFlavorSupported(DataFlavor.javaFileListFlavor) && (dropEvent.getSourceActions() & DnDConstants.ACTION_COPY) != 0) {

			dropEvent.acceptDrag(DnDConstants.ACTION_COPY);

		} else {

			dropEvent.rejectDrag();

		}

	}

	/**
	 * Accepts a file-list drop and hands the files to each handler's setSelection, followed by
	 * clearSelection. The dropped files are not scanned here.
	 */
	public void drop(DropTargetDropEvent dropEvent) {

		if (dropEvent.isDataFlavorSupported(DataFlavor.javaFileListFlavor) && (dropEvent.getSourceActions() & DnDConstants.ACTION_COPY) != 0) {

			dropEvent.acceptDrop(DnDConstants.ACTION_COPY);

			Transferable transfer = dropEvent.getTransferable();

			List fileList = null;

			try {

				fileList = (List) transfer.getTransferData(DataFlavor.javaFileListFlavor);

			} catch (UnsupportedFlavorException e) {

			} catch (IOException e) {

			}

			// A transfer that throws or yields no list completes the drop as failed.
			if (fileList == null) {

				dropEvent.dropComplete(false);

				return;

			}

			Hashtable files = new Hashtable();

			for (int i = 0; i < fileList.size(); i++) {

				files.put((File) fileList.get(i), PRESENT_MARKER);

			}

			dropEvent.dropComplete(true);

			fireFilesAdded(fileList);

			notifyListeners();

		} else {

			dropEvent.rejectDrop();

		}

	}

	public void dropActionChanged(DropTargetDragEvent dropEvent) {

		checkDragFlavor(dropEvent);

	}

	public void drawPath(Edge edge) {
	}

	public void showError(String message) {

		JOptionPane.showMessageDialog(this, message, unmaskText(""), JOptionPane.ERROR_MESSAGE);

	}

	/**
	 * Passes the list to each handler's setSelection. It does nothing when no handler was ever
	 * added.
	 */
	private void fireFilesAdded(List classAdded) {

		if (listeners == null) {

			return;

		}

		for (int classAddedIndex = 0; classAddedIndex < listeners.size(); classAddedIndex++) {

			((SelectionHandler) listeners.get(classAddedIndex)).setSelection(classAdded);

		}

	}

	/**
	 * Passes the list to each handler's addToSelection. drawNode is the only caller here.
	 */
	private void fireFilesRemoved(List classRemoved) {

		if (listeners == null) {

			return;

		}

		for (int classRemovedIndex = 0; classRemovedIndex < listeners.size(); classRemovedIndex++) {

			((SelectionHandler) listeners.get(classRemovedIndex)).addToSelection(classRemoved);

		}

	}

	/**
	 * Strips the package directories of a class name from the end of a
	 * directory path.
	 */
	private static String stripPackagePath(String fullPath, String packagePath) {

		// The package part of a/b/C is a/b. A name without '/' gives an empty part and leaves
		// fullPath unchanged.
		int slashCount = packagePath.lastIndexOf('/');

		String path;

		if (slashCount > 0) {

			path = packagePath.substring(0, slashCount);

		} else {

			path = "";

		}

		// With a separator other than '/', the package part also gets a leading separator. On such
		// a system, C:\src\a\b with a/b/C gives C:\src; with '/', /src/a/b gives /src/.
		if (File.separatorChar != '/') {

			path = new StringBuffer(String.valueOf(File.separatorChar)).append(path.replace('/', File.separatorChar)).toString();

		}

		// When the directory does not end with the package path, it is returned whole.
		if (fullPath.endsWith(path)) {

			return fullPath.substring(0, fullPath.length() - path.length());

		} else {

			return fullPath;

		}

	}

	/**
	 * Adds nodes and edges for the scanned classes and returns the number of
	 * nodes added.
	 */
	private int buildGraph(Hashtable classTable, List pairs) {

		// Marks every existing edge whose source class was read in this scan. addEdgeIfAbsent
		// clears the mark when an equal edge is produced again, and the final loop removes edges
		// that are still marked, so references that disappeared from a rescanned class lose their
		// edges.
		Enumeration offsetEnum = graphView.getGraph().edges();

		while (offsetEnum.hasMoreElements()) {

			Edge association = (Edge) offsetEnum.nextElement();

			if (((DataShapeNode) association.getSource()).data.selected) {

				association.userObject = PRESENT_MARKER;

			} else {

				association.userObject = null;

			}

		}

		// New nodes are selected as they are added, so this leaves exactly the new nodes selected.
		graphView.resetSelection();

		MutablePoint scaled = graphView.getPointAt(0.5D, 0.5D, null);

		int addedNodeCount = 0;

		Set keys = classTable.keySet();

		ArrayList keySet = new ArrayList(keys);

		// Sorting fixes the order of new nodes, and so their starting positions, independent of
		// Hashtable order.
		Collections.sort(keySet);

		int i = 0;

		int keySize = keySet.size();

		while (i < keySize) {

			String className = (String) keySet.get(i);

			NodeState classRecord = (NodeState) classTable.get(className);

			// Existing nodes only get their fill colour updated, because a class may have changed
			// between placeholder and read since the last scan.
			if (classRecord.node != null) {

				DataShapeNode dataNode = (DataShapeNode) classRecord.node;

				// Placeholders are light gray when isLibraryClass matches and white otherwise;
				// classes with access bit 0x200 are cyan; all other read classes are orange.
				if ((classRecord.index & (ACC_PUBLIC << 12)) != 0) {

					if (isLibraryClass(className)) {

						dataNode.setFillColor(nodeStyles[STYLE_EXTERNAL].color);

					} else {

						dataNode.setFillColor(nodeStyles[STYLE_HIDDEN].color);

					}

				} else if ((classRecord.index & 0x200) != 0) {

					dataNode.setFillColor(nodeStyles[STYLE_LIBRARY].color);

				} else {

					dataNode.setFillColor(nodeStyles[STYLE_NORMAL].color);

				}

			} else {

				DataShapeNode dataNode = new DataShapeNode(this, 1);

				addedNodeCount++;

				if ((classRecord.index & (ACC_PUBLIC << 12)) != 0) {

					if (isLibraryClass(className)) {

						dataNode.setFillColor(nodeStyles[STYLE_EXTERNAL].color);

					} else {

						dataNode.setFillColor(nodeStyles[STYLE_HIDDEN].color);

					}

				} else if ((classRecord.index & 0x200) != 0) {

					dataNode.setFillColor(nodeStyles[STYLE_LIBRARY].color);

				} else {

					dataNode.setFillColor(nodeStyles[STYLE_NORMAL].color);

				}

				// A package name is moved to a second line: a/b/C becomes the text C on one line
				// and a.b on the next. refreshGraph later reads only the first line.
				int lastSlash = className.lastIndexOf('/');

				if (lastSlash >= 0) {

					className = className.replace('/', '.');

					dataNode.setText(new StringBuffer(String.valueOf(className.substring(lastSlash + 1))).append('\n').append(className.substring(0, lastSlash)).toString());

				} else {

					dataNode.setText(className);

				}

				dataNode.setAlignment(1);

				// New nodes are spread along a diagonal one unit apart around the view centre.
				// With four keys the offsets are -2, -1, 0 and 1, but only keys without a node use
				// them.
				dataNode.setXY(scaled.x + i - keySize / 2, scaled.y + i - keySize / 2);

				graphView.addNode(dataNode);

				graphView.setSelected(dataNode, true);

				classRecord.node = dataNode;

				dataNode.data = classRecord;

			}

			i++;

		}

		// Keyed by ordered node pair, so a later loop replaces an earlier edge between the same
		// two nodes. A superclass is also a class entry in the constant pool, so its red pair is
		// replaced by the black superclass edge, and the bold inner-class edges replace all
		// others.
		Hashtable graphHash = new Hashtable();

		for (LabelInfo label : (List<LabelInfo>) pairs) {

			if (label.index == 2) {

				NodeState classRecord1 = (NodeState) classTable.get(label.name);

				NodeState classRecord2 = (NodeState) classTable.get(label.description);

				if (classRecord1 != null && classRecord2 != null) {

					TextLabel nd1 = classRecord1.node;

					TextLabel nd2 = classRecord2.node;

					Edge Separator = ClassGraphDialog.createEdge(nd1, nd2, EDGE_STYLE_DOTTED);

					// The source slot fills the high 32 bits and the target slot the low ones.
					// Slots 3 and 5 give 3 * 2^32 + 5 = 12884901893, while slots 5 and 3 give a
					// different key.
					graphHash.put(new Long(((long) nd1.getSlotIndex() << 32) + nd2.getSlotIndex()), Separator);

				}

			}

		}

		// Superclass pairs (kind 0) become black edges from the superclass node to the class that
		// extends it.
		for (LabelInfo synthetic : (List<LabelInfo>) pairs) {

			if (synthetic.index == 0) {

				NodeState callerId = (NodeState) classTable.get(synthetic.name);

				NodeState calleeId = (NodeState) classTable.get(synthetic.description);

				if (callerId != null && calleeId != null) {

					TextLabel sourceNode = callerId.node;

					TextLabel targetNode = calleeId.node;

					Edge EdgeCodec = ClassGraphDialog.createEdge(sourceNode, targetNode, EDGE_STYLE_PLAIN);

					graphHash.put(new Long(((long) sourceNode.getSlotIndex() << 32) + targetNode.getSlotIndex()), EdgeCodec);

				}

			}

		}

		// Interface pairs (kind 1) become blue edges, replacing any superclass or constant-pool
		// edge for the same pair.
		for (LabelInfo defaultedNode : (List<LabelInfo>) pairs) {

			if (defaultedNode.index == 1) {

				NodeState callerId = (NodeState) classTable.get(defaultedNode.name);

				NodeState calleeId = (NodeState) classTable.get(defaultedNode.description);

				if (callerId != null && calleeId != null) {

					TextLabel sourceNode = callerId.node;

					TextLabel targetNode = calleeId.node;

					Edge EdgeCodec = ClassGraphDialog.createEdge(sourceNode, targetNode, EDGE_STYLE_DASHED);

					graphHash.put(new Long(((long) sourceNode.getSlotIndex() << 32) + targetNode.getSlotIndex()), EdgeCodec);

				}
			}
		}

		// The enclosing class is the name before the last '$', so a/Outer$Inner$Deep links to
		// a/Outer$Inner. The link is made only when that class has a record, and in both
		// directions.
		for (int u = 0; u < keySize; u++) {

			String nodeName = (String) keySet.get(u);

			int delimeterPos = nodeName.lastIndexOf('$');

			if (delimeterPos != -1) {

				String enclosingType = nodeName.substring(0, delimeterPos);

				NodeState enclosingTypeRecord = (NodeState) classTable.get(enclosingType);

				if (enclosingTypeRecord != null) {

					NodeState classRecord = (NodeState) classTable.get(nodeName);

					TextLabel nd1 = classRecord.node;

					TextLabel nd2 = enclosingTypeRecord.node;

					Edge innerToEnclosing = ClassGraphDialog.createEdge(nd1, nd2, EDGE_STYLE_BOLD);

					graphHash.put(new Long(((long) nd1.getSlotIndex() << 32) + nd2.getSlotIndex()), innerToEnclosing);

					Edge enclosingToInner = ClassGraphDialog.createEdge(nd2, nd1, EDGE_STYLE_BOLD);

					graphHash.put(new Long(((long) nd2.getSlotIndex() << 32) + nd1.getSlotIndex()), enclosingToInner);

				}

			}

		}

		Iterator hashIter = graphHash.values().iterator();

		while (hashIter.hasNext()) {

			addEdgeIfAbsent((Edge) hashIter.next());

		}

		// Edges that were marked before and were not produced again by this build are removed
		// here.
		offsetEnum = graphView.getGraph().edges();

		while (offsetEnum.hasMoreElements()) {

			Edge currentEdge = (Edge) offsetEnum.nextElement();

			if (currentEdge.userObject != null) {

				graphView.removeEdge(currentEdge);

			}

		}

		// Counts only nodes created by this call; the callers run a full layout only when this
		// exceeds one.
		return addedNodeCount;

	}

	/**
	 * Hides nodes and edges according to the current filter flags.
	 */
	private void refreshGraph(boolean setUnchanged) {

		// Every node is first shown again, and each rule below may then hide it, so the order of
		// the rules does not matter. Edges are not hidden here; their colour picks a FILTER_ bit
		// that decides whether the edge is read-only.
		Graph graphInstance = graphView.getGraph();

		TextLabel currentNode = graphInstance.getFirstNode();

		while (currentNode != null) {

			currentNode.setHidden(false);

			String nodeName = currentNode.getText();

			String nodeKey = nodeName;

			// Only the first line of the node text is tested, which is the simple name when
			// buildGraph split off a package.
			int delimeterPos = nodeKey.indexOf('\n');

			if (delimeterPos >= 0) {

				nodeKey = nodeKey.substring(0, delimeterPos);

			}

			// VIEW_SHOW_SELECTED has the value 2, the same bit as ACC_PRIVATE in accessFlags.
			// While that bit is clear, every name containing '$' is hidden.
			if ((accessFlags & VIEW_SHOW_SELECTED) == 0) {

				if (nodeKey.indexOf('$') >= 0) {

					currentNode.setHidden(true);

				}

			}

			// While bit 1 of accessFlags is clear, names where '$' is followed by a digit from 1
			// to 9 are hidden; Outer$1 is hidden, Outer$Inner is not.
			if ((accessFlags & VIEW_SHOW_ALL) == 0) {

				int firstNumberIndex = nodeKey.indexOf('$');

				if (firstNumberIndex >= 0 && firstNumberIndex < nodeKey.length() - 1) {

					char c = nodeKey.charAt(firstNumberIndex + 1);

					if (c >= '1' && c <= '9') {

						currentNode.setHidden(true);

					}

				}

			}

			// index holds the class access flags read from the file, or the 0x1000 placeholder
			// mark.
			int nodeMask = ((DataShapeNode) currentNode).data.index;

			// Placeholders are shown only while the 0x40 bit of accessFlags is set, and the access
			// rules below do not apply to them.
			if ((nodeMask & (ACC_PUBLIC << 12)) != 0) {

				if ((this.accessFlags & FLAG_SHOW_INNER) == 0) {

					currentNode.setHidden(true);

				}

			} else {

				// With bit 0x04 clear, classes whose access flags have bit 0x01 are hidden; with
				// bit 0x08 clear, the rest are hidden. Clearing both hides every read class.
				if ((this.accessFlags & ACC_PROTECTED) == 0) {

					if ((nodeMask & ACC_PUBLIC) != 0) {

						currentNode.setHidden(true);

					}

				}

				if ((this.accessFlags & ACC_STATIC) == 0) {

					if ((nodeMask & ACC_PUBLIC) == 0) {

						currentNode.setHidden(true);

					}

				}

				// With 0x20 clear, classes with access bit 0x200 are hidden; with 0x10 clear, all
				// others are hidden.
				if ((this.accessFlags & FLAG_SHOW_FIELDS) == 0) {

					if ((nodeMask & 0x200) != 0) {

						currentNode.setHidden(true);

					}

				}

				if ((this.accessFlags & FLAG_SHOW_LIBRARY) == 0) {

					if ((nodeMask & 0x200) == 0) {

						currentNode.setHidden(true);

					}

				}

			}

			currentNode = (TextLabel) graphInstance.nextNode(currentNode);

		}

		// A null line colour counts as black.
		Enumeration edgeEnum = graphInstance.edges();

		while (edgeEnum.hasMoreElements()) {

			Edge tempEdge = (Edge) edgeEnum.nextElement();

			Color edgeColor = tempEdge.getLineColor();

			if (edgeColor == null || edgeColor.equals(edgeStyles[STYLE_NORMAL].color)) {

				tempEdge.setReadOnly((this.accessFlags & FILTER_PUBLIC) == 0);

			} else if (edgeColor.equals(edgeStyles[STYLE_HIDDEN].color)) {

				tempEdge.setReadOnly((this.accessFlags & FILTER_PACKAGE) == 0);

			} else if (edgeColor.equals(edgeStyles[STYLE_LIBRARY].color)) {

				tempEdge.setReadOnly((this.accessFlags & FILTER_PROTECTED) == 0);

			} else if (edgeColor.equals(edgeStyles[STYLE_EXTERNAL].color)) {

				tempEdge.setReadOnly((this.accessFlags & FILTER_PRIVATE) == 0);

			}

		}

		// Must follow the hiding above, because updateNodeFlags records only nodes that are
		// drawable.
		updateNodeFlags();

		if (setUnchanged) {

			graphView.redraw((Component) null, (Graphics2D) null);

		}

	}

	/**
	 * Restores the dialog state saved by serializeState.
	 * 
	 * @return an error message, or null if the state was read.
	 */
	public String loadState(String xmlInput) {

		// Starts from an empty nodeTable; it is rebuilt from the nodes of the loaded graph at the
		// end, so the table and the graph always agree after loading.
		this.savedHeight = -1;

		this.savedWidth = -1;

		nodeTable.clear();

		String errorMsg = null;

		ConfigNode root = null;

		// Null input, or input that fails to parse, leaves root null. The graph is then emptied;
		// only parse failures return a message.
		if (xmlInput != null) {

			try {

				Tokenizer xmlLexer = new Tokenizer(new StringReader(xmlInput));

				root = new ConfigNode(xmlLexer, unmaskText(""));

			} catch (IOException e) {

				errorMsg = unmaskText("");

			} catch (GraphException e) {

				errorMsg = unmaskText("");

			}

		}

		if (root != null) {

			Integer value = (Integer) root.getValue(unmaskText(""), 0);

			if (value != null) {

				this.savedWidth = value.intValue();

			}

			value = (Integer) root.getValue(unmaskText(""), 0);

			if (value != null) {

				this.savedHeight = value.intValue();

			}

			if (this.savedWidth > 0 && this.savedHeight > 0) {

				this.setSize(this.savedWidth, this.savedHeight);

				validate();

			}

			// centerGraph returns the offset used to centre the loaded graph. It is added to the
			// stored view centre below, so the same model point returns to the middle of the view.
			Graph gInput = new Graph(root, this.listener);

			MutablePoint graphCenter = gInput.centerGraph();

			this.graphView.setGraph(gInput);

			// setFlags and setLayoutFlags also update the menu check marks, so the menus match the
			// restored bits.
			Integer flag = (Integer) root.getValue(unmaskText(""), 0);

			if (flag != null) {

				this.setFlags(flag.intValue());

			}

			flag = (Integer) root.getValue(unmaskText(""), 0);

			if (flag != null) {

				this.setLayoutFlags(flag.intValue());

			}

			Double doubleValue = (Double) root.getValue(unmaskText(""), 1);

			if (doubleValue != null) {

				this.zoomSlider.setValue(doubleValue.doubleValue());

			}

			double xca = 0.0;

			double yca = 0.0;

			int centreValid = 0;

			double xls = 0.0;

			double yls = 0.0;

			int slnc = 0;

			doubleValue = (Double) root.getValue(unmaskText(""), 1);

			if (doubleValue != null) {

				xca = ((Double) doubleValue).doubleValue();

				centreValid++;

			}

			doubleValue = (Double) root.getValue(unmaskText(""), 1);

			if (doubleValue != null) {

				yca = ((Double) doubleValue).doubleValue();

				centreValid++;

			}

			doubleValue = (Double) root.getValue(unmaskText(""), 1);

			if (doubleValue != null) {

				xls = ((Double) doubleValue).doubleValue();

				slnc++;

			}

			doubleValue = (Double) root.getValue(unmaskText(""), 1);

			if (doubleValue != null) {

				yls = ((Double) doubleValue).doubleValue();

				slnc++;

			}

			double origx;

			double origy;

			// Both coordinates must be present; if either is missing, the view scrolls to the
			// origin.
			if (centreValid < 2) {

				origx = 0.0;

				origy = 0.0;

			} else {

				origx = xca + graphCenter.x;

				origy = yca + graphCenter.y;

			}

			this.graphView.scrollTo(origx, origy, 1 / 2.0, 1 / 2.0, null);

			// Applied to modeCombo only when the options dialog already exists; otherwise
			// showOptionsDialog selects currentMode when it builds the combo.
			value = (Integer) root.getValue(unmaskText(""), 0);

			if (value != null) {

				this.currentMode = value.intValue();

				if (this.modeCombo != null) {

					this.modeCombo.setSelectedIndex(this.currentMode);

				}

			}

			// The legend position is used only when both coordinates were stored; otherwise the
			// legend goes to the view centre.
			if (slnc >= 2) {

				this.layouter.setXY(xls, yls);

			} else {

				MutablePoint scaledPoint = this.graphView.getPointAt(0.5, 0.5, null);

				layouter.setPosition2DFrom(scaledPoint);

			}

		} else {

			this.graphView.setGraph(new Graph());

		}

		Graph graph1 = graphView.getGraph();

		ArrayList toRemove = new ArrayList();

		TextLabel currentNode = graph1.getFirstNode();

		while (currentNode != null) {

			DataShapeNode dataNode = (DataShapeNode) currentNode;

			// The first node with a given label owns the table entry. Nodes without a label or
			// with a repeated label are collected and deleted after the walk, so nextNode never
			// runs from a deleted node.
			if (dataNode.data.label != null && nodeTable.get(dataNode.data.label) == null) {

				nodeTable.put(dataNode.data.label, dataNode.data);

			} else {

				toRemove.add(dataNode);

			}

			currentNode = (TextLabel) graph1.nextNode(currentNode);

		}

		Iterator graphIter = toRemove.iterator();

		while (graphIter.hasNext()) {

			graph1.deleteNode((TextLabel) graphIter.next());

		}

		this.refreshGraph(true);

		return errorMsg;

	}

	/**
	 * @return If graph is empty.
	 */
	public boolean isGraphEmpty() {

		return (this.graphView.getGraph().getNodeCount() == 0);

	}

	/**
	 * Tests the class-file form name against four fixed prefixes.
	 */
	private static boolean isLibraryClass(String className) {

		return (className.startsWith(unmaskText("")) || className.startsWith(unmaskText("")) || className.startsWith(unmaskText("")) || className.startsWith(unmaskText("")));

	}

	/**
	 * @return flags with the given flag set or cleared.
	 */
	private int withFlag(int flags, int flag, boolean value) {

		// For example, flags 0x13 with flag 0x10 gives 0x13 when value is true and 0x03 when it is
		// false.
		if (value) {

			return flags | flag;

		} else {

			return flags & ~flag;
		}
	}

	/**
	 * Painter callback for a node. It reports an error when the node has no file or its file no
	 * longer exists, and otherwise passes that one file to each handler's addToSelection.
	 */
	public void drawNode(TextLabel node) {

		FileItem position = ((DataShapeNode) node).data.position;

		if (position == null) {

			this.showError(unmaskText(""));

		} else if (!position.exists()) {

			this.showError(new StringBuffer(unmaskText("").concat(position.getAbsolutePath()).concat(unmaskText(""))).toString());

		} else {

			ArrayList fileList = new ArrayList();

			fileList.add(position);

			this.fireFilesRemoved(fileList);

		}

	}

	/**
	 * Builds the page geometry from numbered settings of the FavouriteStore model and exports the
	 * graph; an error string returned by export is shown.
	 */
	private void exportGraph(boolean exportName) {

		AppSettings settings = FavouriteStore.getModel();

		PageGeometry pageWorkbench = new PageGeometry(null, settings.getDouble(25), settings.getDouble(26), settings.getDouble(23), settings.getDouble(24), settings.getDouble(34), settings.getDouble(35), settings.getDouble(36), settings.getDouble(37), settings.getBool(22), settings.getInt(68), settings.getInt(69));

		String error = this.graphView.export(pageWorkbench, exportName);

		if (error != null) {
			CommonUtils.showMainError(error);
		}
	}

	/**
	 * Collects the class files to read from the given files, directories and
	 * archives, warns about source files whose class files are older, and
	 * reads the collected class files in two passes.
	 */
	private void scanFiles(Collection files, Hashtable classTable, List pairs, boolean init) {

		// Read and highlighted marks from earlier scans are cleared first, so that both passes and
		// the pruning below see only this scan's reads and references.
		clearScanFlags();

		StringBuffer fileErrors = new StringBuffer();

		int fileErrorsCount = 0;

		Hashtable fileRun = new Hashtable();

		File packagePath = null;

		File[] packagePathListed = null;

		// Input files are processed in sorted order, so files in one directory are usually handled
		// together and the cached directory listing is reused.
		AbstractList sortedList = new ArrayList(files);

		Collections.sort(sortedList);

		Iterator filesIter = sortedList.iterator();

		while (filesIter.hasNext()) {

			File currentFile = (File) filesIter.next();

			currentFile = currentFile.getAbsoluteFile();

			// The local currentFile hides the field here; this.currentFile is the dialog's base
			// file that the FileItem is made relative to.
			FileItem curFile = new FileItem(currentFile, this.currentFile, null);

			long lastUpdated = curFile.lastModified();

			String currentFileName = curFile.getName();

			// A directory contributes only its direct non-directory children that match the
			// suffix, and the directory itself is recorded as their position.
			if (curFile.isDirectory()) {

				File[] items = curFile.listFiles();

				if (items != null) {

					for (int j = 0; j < items.length; ++j) {

						if (!items[j].isDirectory() && items[j].getName().endsWith(unmaskText(""))) {

							fileRun.put(new Object[] { items[j], curFile }, PRESENT_MARKER);

						}

					}

				}

			} else {

				// For a matching file, the base name drops the last five characters, and
				// same-named siblings in its directory are looked up.
				if (currentFileName.endsWith(unmaskText(""))) {

					int ending = currentFileName.length() - 5;

					String beginning = currentFileName.substring(0, ending);

					File nextFile = curFile.getParentFile();

					if (nextFile != null) {

						// The parent is listed and sorted only when it differs from the previous
						// file's parent, so that binarySearch can be used.
						if (!nextFile.equals(packagePath)) {

							packagePath = nextFile;

							packagePathListed = packagePath.listFiles();

							if (packagePathListed != null) {

								Arrays.sort(packagePathListed);

							}
						}

						if (packagePathListed != null) {

							int inner = 0;

							File packageExtr = new File(nextFile, (String) new StringBuffer(String.valueOf(beginning)).append(unmaskText("")).toString());

							int classFileIndex = Arrays.binarySearch(packagePathListed, packageExtr);

							boolean hasClassFile = (classFileIndex >= 0);

							// classCurrent is true when no sibling with the exact expected name
							// exists, or when that sibling is at least as new as the listed file.
							boolean classCurrent = !hasClassFile || (packagePathListed[classFileIndex].lastModified() >= lastUpdated);

							// A missing entry gives the insertion point, -i - 1, so the scan
							// starts at the first listed name that sorts after the base name.
							int i = Arrays.binarySearch(packagePathListed, new File(nextFile, beginning));

							if (i < 0) {

								i = -i - 1;

							}

							for (; i < packagePathListed.length; i++) {

								if (packagePathListed[i].isDirectory()) {

									continue;

								}

								String listFileName = packagePathListed[i].getName();

								int listFileNameLength = listFileName.length();

								// Names are sorted, so the scan stops at the first one that does
								// not start with the base name (compared ignoring case).
								if (listFileNameLength < ending || !listFileName.substring(0, ending).equalsIgnoreCase(beginning))

								{

									break;

								}

								// A candidate is accepted only if it ends with the suffix and is
								// either exactly six characters longer than the base name or has
								// '$' right after the base. For base Foo, Foo$1 plus the suffix is
								// accepted and FooBar plus the suffix is skipped.
								if (listFileNameLength < ending + 6 || !listFileName.endsWith(unmaskText("")) || listFileNameLength != ending + 6 && listFileName.charAt(ending) != '$') {

									continue;

								}

								boolean isInner = (listFileName.charAt(ending) == '$');

								long lastUpdatedInternal = packagePathListed[i].lastModified();

								boolean runInternal = false;

								// A sibling older than the listed file is reported when it is the
								// main one, counting toward the five detailed messages. An older
								// inner one is logged and skipped only when the main sibling is
								// current; otherwise it is still read.
								if (lastUpdatedInternal < lastUpdated) {

									if (!isInner) {

										fileErrorsCount++;

										if (fileErrorsCount <= 5) {

											fileErrors.append(new StringBuffer(unmaskText("")).append(curFile.getAbsolutePath()).append(unmaskText("")).append(unmaskText("")).append(packagePathListed[i].getAbsolutePath()).append(unmaskText("")).toString());

										}

									} else {

										if (!classCurrent) {

										} else {

											runInternal = true;

											String classFilePath = packagePathListed[i].getAbsolutePath();

											MainWindow.addLogLine(new StringBuffer(unmaskText("")).append(curFile.getAbsolutePath()).append(unmaskText("")).append(unmaskText("")).append(classFilePath).append(unmaskText("")).append(unmaskText("")).append("").append(listFileName).append(unmaskText("")).append(unmaskText("")).append(unmaskText("")).append(curFile.getAbsolutePath()).append(unmaskText("")).toString(), 3);

										}

									}

								}

								if (!runInternal) {

									fileRun.put(new Object[] { packagePathListed[i], curFile }, PRESENT_MARKER);

								}

							}

							// A listed file with no exact-named sibling counts as an error even
							// when inner siblings were found.
							if (!hasClassFile) {

								fileErrorsCount++;

								if (fileErrorsCount <= 5) {

									fileErrors.append(new StringBuffer(unmaskText("")).append(curFile.getAbsolutePath()).append(unmaskText("")).toString());

								}
							}
						}
					}

				} else if (currentFileName.endsWith(unmaskText("")) || currentFileName.endsWith(unmaskText("")))

				{

					fileRun.put(new Object[] { curFile, curFile }, PRESENT_MARKER);

				}
			}
		}

		// Only the first five problems are described, followed by the total count when more
		// occurred.
		if (fileErrorsCount > 5) {

			fileErrors.append(new StringBuffer(unmaskText("")).append(fileErrorsCount).append(unmaskText("")).toString());

		}

		if (fileErrorsCount > 0) {

			CommonUtils.showWarningMain(new StringBuffer(unmaskText("")).append(fileErrors.toString()).toString());

		}

		// First pass: records every class read and its access flags, so that the second pass can
		// tell read classes from placeholders.
		Enumeration scanFilesEnum = fileRun.keys();

		while (scanFilesEnum.hasMoreElements()) {

			Object[] work = (Object[]) scanFilesEnum.nextElement();

			this.scanFile((File) work[0], (FileItem) work[1], classTable, pairs, true);

		}

		// Without init, a class that was known before but not read again becomes a placeholder, so
		// its node changes colour and it can be pruned below.
		if (!init) {

			Enumeration nodeEnum = classTable.keys();

			while (nodeEnum.hasMoreElements()) {

				String className = (String) nodeEnum.nextElement();

				NodeState record = (NodeState) classTable.get(className);

				if (record.selected) {

					continue;

				} else if ((record.index & ACC_PUBLIC << 12) != 0) {

				} else {

					record.index = ACC_PUBLIC << 12;
				}
			}
		}

		// Second pass: adds relation pairs and placeholders; it needs the full set of read classes
		// from the first pass.
		scanFilesEnum = fileRun.keys();

		while (scanFilesEnum.hasMoreElements()) {

			Object[] work = (Object[]) scanFilesEnum.nextElement();

			this.scanFile((File) work[0], (FileItem) work[1], classTable, pairs, false);

		}

		// Without init, classes that were neither read nor referenced in this scan are removed
		// from the table and the graph.
		if (!init) {

			Enumeration nodeEnum = classTable.keys();

			while (nodeEnum.hasMoreElements()) {

				String className = (String) nodeEnum.nextElement();

				NodeState record = (NodeState) classTable.get(className);

				if (record.highlighted || record.selected) {

					continue;

				} else {

					if (record.node != null) {

						graphView.getGraph().deleteNode(record.node);

					}

					classTable.remove(className);

				}
			}
		}

		return;

	}

	/**
	 * Reads a class file. In the first pass the class itself is recorded; in
	 * the second pass its superclass, interfaces and referenced classes are.
	 * 
	 * @return whether the stream held a readable class file.
	 */
	private boolean readClassFile(DataInputStream input, Hashtable classTable, List pairs, boolean init, FileItem curFile) {

		try {

			// The class file layout is followed in order: magic, minor and major version, constant
			// pool, access flags, this_class, super_class and the interface list. Fields and
			// methods are never read.
			int magic = input.readInt();

			if (magic != 0xcafebabe) {

				return false;

			}

			int version = input.readUnsignedShort();

			version = input.readUnsignedShort();

			int count = input.readUnsignedShort();

			KeyedValue[] pool = new KeyedValue[count];

			if (!this.readConstantPool(input, pool, count)) {

				return false;

			}

			// index holds the class access flags from the file and becomes NodeState.index.
			int index = input.readUnsignedShort();

			int thisIndex = input.readUnsignedShort();

			int superIndex = input.readUnsignedShort();

			String className = ((StringValue) pool[((IntValue) pool[thisIndex]).value]).value;

			// In the first pass an existing record is reused, so its node stays linked;
			// overwriting index turns a former placeholder into a read class.
			if (init) {

				NodeState thisClass = (NodeState) classTable.get(className);

				if (thisClass == null) {

					thisClass = new NodeState(this);

				}

				thisClass.index = index;

				thisClass.label = className;

				thisClass.position = curFile;

				thisClass.selected = true;

				classTable.put(className, thisClass);

				return true;

			}

			// A class whose record was pruned or never created in the first pass is skipped.
			NodeState classRecord = (NodeState) classTable.get(className);

			if (classRecord == null) {

				return false;

			}

			// super_class is 0 only for a class without a superclass.
			if (superIndex > 0) {

				addClassMatch(resolveClassName(pool, superIndex), className, FILTER_CALLERS, 0, classTable, init, pairs);

			}

			int interfaceCount = input.readUnsignedShort();

			for (int intface = 0; intface < interfaceCount; intface++) {

				int interfaceIndex = input.readUnsignedShort();

				addClassMatch(resolveClassName(pool, interfaceIndex), className, NODE_KIND_NONE, 1, classTable, init, pairs);

			}

			// Every class entry except the class itself becomes a kind-2 pair, including the
			// superclass and interfaces, which buildGraph then replaces with their own edge
			// styles.
			for (int constantPoolCounter = 1; constantPoolCounter < count; constantPoolCounter++) {

				if (constantPoolCounter != thisIndex && pool[constantPoolCounter] != null) {

					// class references in the constant pool
					if (pool[constantPoolCounter].key == 7) {

						addClassMatch(resolveClassName(pool, constantPoolCounter), className, NODE_KIND_CLASS, 2, classTable, init, pairs);

					}
				}
			}
		} catch (IOException e) {
			return false;
		}

		return true;

	}

	/**
	 * Reads a single class file, or every class file in an archive.
	 */
	private void scanFile(File targetFile, FileItem jsFile, Hashtable classTable, List pairs, boolean init) {

		// A matching archive is read entry by entry, and every class entry is recorded with the
		// archive as its position. An archive or entry that cannot be opened is skipped without a
		// message.
		if (targetFile.getName().endsWith(unmaskText(""))) {

			JarFile jarFile = null;

			try {

				jarFile = new JarFile(targetFile);

			} catch (IOException e) {

				return;

			}

			Enumeration jarEnum = jarFile.entries();

			while (jarEnum.hasMoreElements()) {

				JarEntry currentEntry = (JarEntry) jarEnum.nextElement();

				if (currentEntry.getName().endsWith(unmaskText(""))) {

					InputStream jarScanStream = null;

					try {

						jarScanStream = jarFile.getInputStream(currentEntry);

					} catch (IOException e) {

						continue;

					}

					DataInputStream jarDataStream = new DataInputStream(jarScanStream);

					this.readClassFile(jarDataStream, classTable, pairs, init, jsFile);

					try {

						jarDataStream.close();

					} catch (IOException e) {

					}

				}

			}

			try {

				jarFile.close();

			} catch (IOException e) {

			}

			return;

		}

		// A plain file is read once per pass; a missing file is skipped without a message.
		FileInputStream fs;

		try {
			fs = new FileInputStream(targetFile);
		} catch (FileNotFoundException ex) {
			return;
		}

		DataInputStream input = new DataInputStream(fs);

		this.readClassFile(input, classTable, pairs, init, jsFile);

		try {

			input.close();

		} catch (IOException e2) {

		}

	}

	/**
	 * Reads the constant pool entries 1 to count - 1; long and double entries
	 * take two slots.
	 * 
	 * @return whether the constant pool was read.
	 */
	private boolean readConstantPool(DataInputStream input, KeyedValue[] pool, int count) {

		// Each entry is stored at its pool index so that indexes in later fields resolve directly.
		// Entries whose data is only skipped stay null, and readClassFile ignores null slots.
		int index = 1;

		while (index < count) {

			try {

				int tag = input.readUnsignedByte();

				switch (tag) {

				// Tag 1 is a UTF-8 string, read in the modified UTF-8 form that readUTF also uses.
				case 1:

					pool[index] = new StringValue(tag, input.readUTF());
					break;

				case 3:

					pool[index] = new IndexValue(tag, input.readInt());
					break;

				case 4:

					pool[index] = new FloatValue(tag, input.readFloat());
					break;

				case 5:

					pool[index] = new LongValue(tag, input.readLong());
					index++;
					break;

				case 6:

					pool[index] = new DoubleValue(tag, input.readDouble());
					index++;
					break;

				// Tags 7 (class) and 8 (string) both hold one index. readClassFile tells them
				// apart by the stored tag.
				case 7:
				case 8:

					pool[index] = new IntValue(tag, input.readUnsignedShort());
					break;

				// Tags 9 to 11 are field, method and interface-method references, each made of two
				// indexes.
				case 9:
				case 10:
				case 11:

					pool[index] = new SpanValue(tag, input.readUnsignedShort(), input.readUnsignedShort());
					break;

				case 12:

					pool[index] = new RangeValue(tag, input.readUnsignedShort(), input.readUnsignedShort());
					break;

				// Tags 15 to 20 are read only to keep the stream in step; their values are not
				// kept.
				case 15:

					input.readUnsignedByte();
					input.readUnsignedShort();
					break;

				case 16:
				case 19:
				case 20:

					input.readUnsignedShort();
					break;

				case 17:
				case 18:

					input.readUnsignedShort();
					input.readUnsignedShort();
					break;

				// An unknown tag reads no bytes.
				default:

					break;

				}

			} catch (IOException e) {

				return false;

			}

			index++;

		}

		return true;

	}

	/**
	 * Does nothing when no listener was ever added.
	 */
	public void removeListener(SelectionHandler listener) {

		if (listeners == null) {

			return;

		}

		listeners.remove(listener);

	}

	/**
	 * Adds the edge unless an equal one exists; an existing equal edge is
	 * kept and unmarked instead.
	 */
	private void addEdgeIfAbsent(Edge e) {

		// Looks up the edges between the two slots and compares colour, line style and both
		// arrows. A match keeps the existing edge and clears its removal mark from buildGraph
		// instead of adding a duplicate.
		int n2 = e.getTarget().getSlotIndex();

		int n1 = e.getSource().getSlotIndex();

		Graph g = graphView.getGraph();

		Edge[] existing = g.getEdges(n2, n1);

		boolean found = false;

		for (int i = 0; i < existing.length; i++) {

			if (!existing[i].getLineColor().equals(e.getLineColor())) {

				continue;

			}

			if (existing[i].getLineStyle() != e.getLineStyle()) {

				continue;

			}

			if (existing[i].getStartArrow() != e.getStartArrow()) {

				continue;

			}

			if (existing[i].getEndArrow() != e.getEndArrow()) {

				continue;

			}

			found = true;

			existing[i].userObject = null;

			break;

		}

		if (!found) {

			graphView.addEdge(e);

		}

	}

	/**
	 * Resets the read and referenced marks of every record before a scan.
	 */
	private void clearScanFlags() {

		for (NodeState result : (Collection<NodeState>) nodeTable.values()) {

			result.selected = false;

			result.highlighted = false;

		}

	}

	/**
	 * Shows a box as checked when its bit is clear, the inverse that actionPerformed stores. Does
	 * nothing before the options dialog exists.
	 */
	private void updateOptionBoxes() {

		if (flagCheckBoxes == null) {

			return;

		}

		this.flagCheckBoxes[0].setSelected((this.accessFlags & FILTER_CALLERS) == 0);

		this.flagCheckBoxes[1].setSelected((this.accessFlags & NODE_KIND_NONE) == 0);

		this.flagCheckBoxes[2].setSelected((this.accessFlags & NODE_KIND_CLASS) == 0);

		this.flagCheckBoxes[3].setSelected((this.accessFlags & NODE_KIND_FIELD) == 0);

		this.flagCheckBoxes[4].setSelected((this.accessFlags & NODE_KIND_METHOD) == 0);

	}

	/**
	 * Mirrors the four view bits into the menu check marks. The legend is updated only once it
	 * exists.
	 */
	private void setLayoutFlags(int flags) {

		this.layoutFlags = flags;

		if (this.layoutBoxes == null) {

			return;

		}

		this.layoutBoxes[0].setSelected((this.layoutFlags & VIEW_SHOW_ALL) != 0);

		this.layoutBoxes[1].setSelected((this.layoutFlags & VIEW_SHOW_SELECTED) != 0);

		this.layoutBoxes[2].setSelected((this.layoutFlags & VIEW_SHOW_HIDDEN) != 0);

		this.layoutBoxes[3].setSelected((this.layoutFlags & VIEW_SHOW_NONE) != 0);

		if (this.layouter != null) {

			this.layouter.setHidden((this.layoutFlags & VIEW_SHOW_ALL) == 0);

		}

	}

	/**
	 * Does nothing when the file is unchanged, including both being null. Otherwise every recorded
	 * position is rebased through makeRelativeTo.
	 */
	public void setFile(File file) {

		if ((this.currentFile == null && file == null) || (this.currentFile != null && this.currentFile.equals(file))) {

			return;

		}

		this.currentFile = file;

		Enumeration nodeEnum = this.nodeTable.elements();

		while (nodeEnum.hasMoreElements()) {

			NodeState state = (NodeState) nodeEnum.nextElement();

			if (state.position != null) {

				state.position.makeRelativeTo(file);

			}

		}

	}

	/**
	 * Mirrors the accessFlags bits into the menu check marks. optionBoxesA follows the ACC_ bits
	 * and optionBoxesB the FILTER_ bits, and the options dialog boxes are updated too. It assumes
	 * the menus were built by the constructor.
	 */
	public void setFlags(int flags) {

		this.accessFlags = flags;

		this.optionBoxesA[0].setSelected((this.accessFlags & ACC_FINAL) != 0);

		this.optionBoxesA[1].setSelected((this.accessFlags & ACC_SYNCHRONIZED) != 0);

		this.optionBoxesA[2].setSelected((this.accessFlags & ACC_PROTECTED) != 0);

		this.optionBoxesA[3].setSelected((this.accessFlags & ACC_STATIC) != 0);

		this.optionBoxesA[4].setSelected((this.accessFlags & ACC_PUBLIC) != 0);

		this.optionBoxesA[5].setSelected((this.accessFlags & ACC_PRIVATE) != 0);

		this.optionBoxesA[6].setSelected((this.accessFlags & ACC_VOLATILE) != 0);

		this.optionBoxesB[0].setSelected((this.accessFlags & FILTER_PUBLIC) != 0);

		this.optionBoxesB[1].setSelected((this.accessFlags & FILTER_PROTECTED) != 0);

		this.optionBoxesB[2].setSelected((this.accessFlags & FILTER_PRIVATE) != 0);

		this.optionBoxesB[3].setSelected((this.accessFlags & FILTER_PACKAGE) != 0);

		this.updateOptionBoxes();

	}

	/**
	 * Captures the size before hiding, so that serializeState can store it while the dialog is
	 * invisible.
	 */
	public void setVisible(boolean visible) {

		if (!visible) {

			this.savedWidth = getWidth();

			this.savedHeight = getHeight();

		}

		super.setVisible(visible);

	}

	/**
	 * Shows the options dialog, building it on first use.
	 */
	private void showOptionsDialog() {

		// Built once and reused, so flagCheckBoxes and modeCombo exist only after the first call.
		if (optionsDialog == null) {

			optionsDialog = new JDialog(this);

			optionsDialog.setTitle(unmaskText(""));

			FormPanel options = new FormPanel();

			optionsDialog.getContentPane().add(options);

			// Section headings are placed before boxes 0 and 3. Each box sends its label as the
			// action command to actionPerformed.
			flagCheckBoxes = new JCheckBox[optionLabels.length];

			options.constraints.insets.bottom = 0;

			options.addTextLabel(unmaskText(""), 0, -1, 1E-8, 1E-8, 0, 1);

			for (int optionLabelsIndex = 0; optionLabelsIndex < this.optionLabels.length; optionLabelsIndex++) {

				JCheckBox checkBox = new JCheckBox(this.optionLabels[optionLabelsIndex]);

				checkBox.addActionListener(this);

				if (optionLabelsIndex == 3) {

					options.constraints.insets.bottom = 0;

					options.addTextLabel(unmaskText(""), 0, -1, 1E-8, 1E-8, 0, 1);

				}

				if (optionLabelsIndex != 2 && optionLabelsIndex != this.optionLabels.length - 1) {

					options.constraints.insets.bottom = 0;

				}

				options.addComponent(checkBox, 0, -1, 1E-8, 1E-8, 0, 0);

				this.flagCheckBoxes[optionLabelsIndex] = checkBox;

			}

			options.addTextLabel(unmaskText(""), 1, -1, 1E-8, 1E-8, 2, 0);

			modeCombo = new JComboBox();

			modeCombo.addItem(unmaskText(""));

			modeCombo.addItem(unmaskText(""));

			modeCombo.addItem(unmaskText(""));

			// Selected before the listener is added, so the initial selection does not fire it.
			modeCombo.setSelectedIndex(currentMode);

			modeCombo.addActionListener(new SelectionListener(this));

			options.addComponent(modeCombo, 1, -1, .0001, 1E-8, 3, 1);

			JPanel aPanel = new JPanel(false);

			options.addComponent(aPanel, 0, -1, 1E-8, .0001, 1, 0);

			options.addButtonBar(unmaskText(""), 0, 1.0, this);

			optionsDialog.pack();

			optionsDialog.setLocationRelativeTo(this);

			options.release();

			this.updateOptionBoxes();

		}

		optionsDialog.setVisible(true);

	}

	/**
	 * Force layout with equal gaps of 25.
	 */
	private void applyDefaultLayout() {

		this.graphView.gapX = 25;

		this.graphView.gapY = 25;

		this.graphView.applyLayout(new ForceLayout());

	}

	/**
	 * Dense tree layout in direction 'd', with horizontal gap 16 and vertical gap 40.
	 */
	private void applyDenseLayout(boolean ignoreOption) {

		this.graphView.gapX = 16;

		this.graphView.gapY = 40;

		this.runLayout('d', ignoreOption);

	}

	/**
	 * Sparse tree layout in direction 'r', with the gaps swapped to 40 and 16.
	 */
	private void applySparseLayout(boolean ignoreOption) {

		this.graphView.gapX = 40;

		this.graphView.gapY = 16;

		this.runLayout('r', ignoreOption);

	}

	/**
	 * Public entry for scanning a collection of files, with the same build and layout steps as the
	 * load command. Passing init false also prunes classes that the files no longer read or
	 * reference.
	 */
	public void loadFiles(Collection initCollection, boolean init) {

		this.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));

		ArrayList addInitCollection = new ArrayList();

		this.scanFiles(initCollection, this.nodeTable, addInitCollection, init);

		if (buildGraph(this.nodeTable, addInitCollection) > 1) {

			layoutByMode();

		} else {

			this.refreshGraph(true);

		}

		this.setCursor(Cursor.getDefaultCursor());

	}

	/**
	 * Records which node colours and edge colours are currently drawn.
	 */
	public void updateNodeFlags() {

		// Starts from zero so that colours no longer drawn drop out. Nodes set bits 1, 2, 8 or 4
		// for orange, cyan, white or light gray fills; curved edges set 0x10, 0x80, 0x20 or 0x40
		// for black or null, red, blue or green lines.
		this.nodeFlags = 0;

		Graph graphInstance = this.graphView.getGraph();

		TextLabel currentNode = graphInstance.getFirstNode();

		while (currentNode != null) {

			if (currentNode.isDrawable()) {

				Color fillColour = currentNode.getFillColor();

				if (fillColour.equals(nodeStyles[STYLE_NORMAL].color)) {

					this.nodeFlags = this.nodeFlags | MARK_NONE;

				} else if (fillColour.equals(nodeStyles[STYLE_LIBRARY].color)) {

					this.nodeFlags = this.nodeFlags | SHOW_PACKAGES;

				} else if (fillColour.equals(nodeStyles[STYLE_HIDDEN].color)) {

					this.nodeFlags = this.nodeFlags | SHOW_METHODS;

				} else if (fillColour.equals(nodeStyles[STYLE_EXTERNAL].color)) {

					this.nodeFlags = this.nodeFlags | SHOW_FIELDS;

				}

			}

			currentNode = (TextLabel) graphInstance.nextNode(currentNode);

		}

		Enumeration edgeEnum = graphInstance.edges();

		while (edgeEnum.hasMoreElements()) {

			Edge currentEdge = (Edge) edgeEnum.nextElement();

			if (currentEdge.isCurved()) {

				Color colour = currentEdge.getLineColor();

				if (colour == null || colour.equals(edgeStyles[EDGE_STYLE_PLAIN].color)) {

					this.nodeFlags = this.nodeFlags | FLAG_SHOW_LIBRARY;

				} else if (colour.equals(edgeStyles[EDGE_STYLE_DOTTED].color)) {

					this.nodeFlags = this.nodeFlags | FLAG_SHOW_SYNTHETIC;

				} else if (colour.equals(edgeStyles[EDGE_STYLE_DASHED].color)) {

					this.nodeFlags = this.nodeFlags | FLAG_SHOW_FIELDS;

				} else if (colour.equals(edgeStyles[EDGE_STYLE_BOLD].color)) {

					this.nodeFlags = this.nodeFlags | FLAG_SHOW_INNER;

				}

			}

		}

	}

	/**
	 * Calls clearSelection on every handler; several methods call it after passing files on.
	 */
	private void notifyListeners() {

		if (listeners == null) {

			return;

		}

		for (int i = 0; i < listeners.size(); i++) {

			((SelectionHandler) listeners.get(i)).clearSelection();

		}

	}

	/**
	 * Reverses the XOR mask applied to string literals.
	 */
	private static String unmaskText(String encrypted) {

		// Each character is XORed with one of five fixed values chosen by its index modulo 5, so
		// the sixth character uses the same value as the first. Applying the method twice returns
		// the input, and an empty input gives an empty result.
		char[] buf = encrypted.toCharArray();

		final int MASK_LEN = 5;

		int len = buf.length;

		for (int x = 0; x < len; ++x) {

			switch (x % MASK_LEN) {

			case 0:

				buf[x] ^= 0xa;

				break;

			case 0x1:

				buf[x] ^= 'A';

				break;

			case 0x2:

				buf[x] ^= '|';

				break;

			case 0x3:

				buf[x] ^= 'M';

				break;

			default:

				buf[x] ^= 'V';

				break;

			}

		}
		return new String(buf);

	}

}
