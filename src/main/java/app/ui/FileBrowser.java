/*
 * Shows the contents of one directory in a multi-select list, with an editable location combo, a
 * root combo, up and refresh buttons, and filter and view combos above it. Most navigation goes
 * through loadDirectory, which lists, filters and sorts the children, refills the shared list
 * model, and updates currentDir, the root combo and the location editor. When a directory cannot
 * be listed it falls back through browseUpTo. Helper listener classes reach private state through
 * the package-level static accessors. historyMap remembers the last directory shown on each root,
 * and the static initialDir seeds each new instance.
 */
package app.ui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;

import javax.swing.Box;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPopupMenu;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.EventListenerList;
import javax.swing.filechooser.FileFilter;

public class FileBrowser extends FormPanel {
	
	private File currentDir;
	private JList fileList;
	private JComboBox locationCombo;
	private JButton upButton;
	private JComboBox rootCombo;
	/**
	 * Cached result of File.listRoots; updateRoots rebuilds rootCombo only when a fresh listing
	 * differs from this array.
	 */
	private File[] rootFiles;
	
	/**
	 * Maps a root File to the last directory shown under it; written in selectRootAt, read when
	 * switching back to that root and as a fallback in browseUpTo.
	 */
	private Hashtable historyMap = new Hashtable();
	
	private FileFilter fileFilter;
	private EventListenerList listenerList = new EventListenerList();
	private JPopupMenu popupMenu;
	
	private JComboBox filterCombo;
	private JComboBox viewCombo;
	private JScrollPane scrollPane;
	
	/**
	 * True only while loadDirectory writes the new path into the location editor, so listeners
	 * that check isUpdatingPath can tell that change apart from user input.
	 */
	private boolean updatingPath = false;
	private SuffixFileFilter pathField = new SuffixFileFilter("");
	
	/**
	 * Shared by all instances and read only in the constructor, so setInitialDir must be called
	 * before a browser is built to take effect.
	 */
	private static File initialDir;
	
	private ActionListener actionHandler = new FileChooserActionListener(this);
	
	private static Dimension minimumSize = new Dimension(0, 0);
	
	public static final int VIEW_ICONS = 0;
	public static final int VIEW_LIST = 1;
	public static final int VIEW_DETAILS = 2;
	public static final int VIEW_TREE = 3;
	
	private FileComparator fileComparator = new FileComparator();
	
	/**
	 * Returns the shared zero-size Dimension, which the constructor also sets as the scroll pane's
	 * preferred size.
	 */
	public Dimension getMinimumSize() {
		return minimumSize;
	}
	
	public FileBrowser() {
		
		constraints.insets.top = 0;
		constraints.insets.bottom = 0;
		
		locationCombo = new ZeroWidthComboBox();
		locationCombo.setEditor(new ComboEditor());
		locationCombo.addItem(new ComboLabelItem(decodeString("")));
		locationCombo.addItem(new ComboLabelItem(decodeString("")));
		locationCombo.setEditable(true);
		addComponent(locationCombo,
			0, -1, 0.0, 1E-5,
			3,
			3
		);
		
		constraints.insets.bottom = 0;
		
		rootCombo = new JComboBox();
		addComponent(rootCombo,
			1, -1, 0.0, 1E-5,
			0,
			3
		);
		
		upButton = new ArrowButton(decodeString(""));
		addComponent(upButton, 1, -1, 0.0, 1E-5,
			0,
			3
		);
		upButton.addActionListener(actionHandler);

		JButton refreshButton = new JButton(decodeString(""));
		addComponent(refreshButton, 0, -1, 0.0, 1E-5,
			0,
				3
		);
		refreshButton.addActionListener(actionHandler);
		
		constraints.insets.bottom = 0;
		
		filterCombo = new JComboBox();
		filterCombo.setEditable(true);
		int typeCount = FileOptions.getKindCount();
		// Adds one filter per kind, from -1 up to getKindCount()-1, leaving out type 5; with a
		// count of 8 that is nine values minus one, so eight items.
		for (int type = -1; type < typeCount; ++type) {
			if (type == 5) 
				continue;
			filterCombo.addItem(FileTypeFilter.forType(type));
		}

		Container filterArea = new Box(0);
		constraints.insets.bottom = 0;
		addComponent(filterArea, 0, -1, 0.0, 1E-5,
			2,
				3
		);
		filterArea.add(filterCombo);
		filterCombo.addItemListener(new FileFilterSelectionListener(this));
		
		viewCombo = new JComboBox();
		viewCombo.addItem(decodeString(""));
		viewCombo.addItem(decodeString(""));
		viewCombo.addItem(decodeString(""));
		filterArea.add(viewCombo);
		viewCombo.addItemListener(new ViewModeSelectionListener(this));

		fileList = new JList(new DefaultListModel());
		fileList.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		fileList.setCellRenderer(new FileNodeRenderer());
		fileList.addListSelectionListener(new SelectionAdjustmentListener());
		SelectedFilesSupplier transferContentSupplier = new SelectedFilesSupplier(this);
		new DragSourceHandler(fileList, transferContentSupplier);

		rootCombo.addItemListener(new FilterIndexListener(this));
		locationCombo.addActionListener(actionHandler);
		updateRoots();
		
		boolean failed = false;
		// With goUp true a failed load runs browseUpTo, which may already show an ancestor; the
		// directory named by a system property is then loaded anyway.
		if (initialDir != null)
			failed = !loadDirectory(initialDir, true, false);
		if (initialDir == null || failed) {
			File defaultRoot = new File(
				System.getProperty(decodeString(""))
			);	
			loadDirectory(defaultRoot, true, false);
		}
		
		ListMouseAdapter listener = new ListMouseAdapter(this);
		fileList.addMouseListener(listener);
	
		EnterKeyAdapter keyListener = new EnterKeyAdapter(this);
		fileList.addKeyListener(keyListener);
		// The scroll pane is created after the first load, so that load sees scrollPane as null
		// and skips all scroll-bar handling.
		scrollPane = new JScrollPane(fileList);
		constraints.insets.bottom = 0;
		addComponent(scrollPane, 0, -1, 1.0, 1.0,
			3, 3);
		scrollPane.setPreferredSize(minimumSize);
		release();
		
	}
	
	// Accessors used by the helper listener classes.
	static JComboBox getLocationCombo(FileBrowser browser) {
		return browser.locationCombo;
	}
	
	static boolean isUpdatingPath(FileBrowser browser) {
		return browser.updatingPath;
	}
	
	static void selectRoot(FileBrowser browser, int index) {
		browser.selectRootAt(index);
	}
	
	static void showPopupAt(FileBrowser browser, int x, int y) {
		browser.showPopup(x, y);
	}
	
	static File directoryOf(FileBrowser browser) {
		return browser.currentDir;
	}
	
	static boolean openDirectory(FileBrowser browser, File dir, boolean goUp, boolean silent) {
		return browser.loadDirectory(dir, goUp, silent);
	}
	
	static void reload(FileBrowser browser) {
		browser.reloadCurrentDir();
	}
	
	static FileFilter getFileFilter(FileBrowser browser) {
		return browser.fileFilter;
	}
	
	static void setFileFilter(FileBrowser browser, FileFilter filter) {
		browser.fileFilter = filter;
	}
	
	static SuffixFileFilter getPathField(FileBrowser browser) {
		return browser.pathField;
	}
	
	static FileComparator getFileComparator(FileBrowser browser) {
		return browser.fileComparator;
	}
	
	static JList getFileList(FileBrowser browser) {
		return browser.fileList;
	}
	
	public void addFileListener(FileSelectionListener listener) {
		listenerList.add(FileSelectionListener.class, listener);
	}
	
	public void setPopupMenu(JPopupMenu popup) {
		popupMenu = popup;
	}
	
	/**
	 * Tries each ancestor of toDir in turn, nearest first, then each directory remembered in
	 * historyMap, then each root, stopping at the first that loads. Each attempt passes goUp false
	 * and silent true, so a failure returns false without recursing back here. If every attempt
	 * fails the list is emptied and the up button disabled.
	 */
	void browseUpTo(File toDir) {
		
		File testedDirectory = toDir.getParentFile();
		while (testedDirectory != null) {
			if (loadDirectory(testedDirectory, false, true))
				return;
			testedDirectory = testedDirectory.getParentFile();
		}
		
		updateRoots();
		
		Iterator it = historyMap.values().iterator();
		while (it.hasNext()) {
			File historyRoot = (File) it.next();
			if (loadDirectory(historyRoot, false, true))
				return;
		}
		
		for (int index = 0; index < rootFiles.length; ++index) {
			if (loadDirectory(rootFiles[index], false, true))
				return;
		}
		
		((DefaultListModel) fileList.getModel()).removeAllElements();
		upButton.setEnabled(false);
		
	}
	
	/**
	 * Does nothing before a directory is loaded or when the chosen root already holds currentDir.
	 * Otherwise it stores currentDir under its own root, then opens the directory last seen on the
	 * chosen root, or the bare root if none is stored.
	 */
	private void selectRootAt(int index) {
		
		if (currentDir == null)
			return;
		
		File currentRoot = CommonUtils.getRootFile(currentDir);
		if (rootFiles[index].equals(currentRoot))
			return;
		
		historyMap.put(currentRoot, currentDir);
		File selectedRoot = (File) historyMap.get(rootFiles[index]);
		if (selectedRoot == null)
			selectedRoot = rootFiles[index];
		
		loadDirectory(selectedRoot, true, false);
		
	}
	
	/**
	 * EventListenerList keeps class and listener in alternating slots, so the loop steps back two
	 * at a time from the last pair and notifies listeners in reverse order of registration.
	 */
	protected void fireFileEvent(FileEvent e) {
		Object[] arr = listenerList.getListenerList();
		for (int i = arr.length - 2; i >= 0; i -= 2) {
			if (arr[i + 1] instanceof FileSelectionListener)
				((FileSelectionListener) arr[i + 1]).onFileSelected(e);
		}
	}
	
	/**
	 * The first two combo items are the fixed labels added in the constructor, so only the rest
	 * are returned; with five items the result holds the strings at indices 2 to 4.
	 */
	public String[] getLocationItems() {
		int end = locationCombo.getItemCount();
		String[] result = new String[end - 2];
		for (int index = 2; index < end; ++index)
			result[index - 2] = locationCombo.getItemAt(index).toString();
		return result;
	}
	
	public File getCurrentDir() {
		return currentDir;
	}
	
	/**
	 * Returns -1 when no filter is set or the filter is not a FileTypeFilter, the same value as
	 * the first type the constructor adds.
	 */
	public int getFilterType() {
		if (fileFilter != null && fileFilter instanceof FileTypeFilter) {
			FileTypeFilter filter = (FileTypeFilter) fileFilter;
			return filter.getType();
		}
		else
			return -1;
	}
	
	public Object[] getSelectedFiles() {
		return fileList.getSelectedValues();
	}

	public boolean isOpaque() {
		return false;
	}
	
	/**
	 * Does nothing without a popup menu. activated stays true when nothing is selected or every
	 * selected node is a directory; then the clicked row decides, returning on no row or a
	 * directory row and otherwise selecting that file row alone before the menu opens. If any
	 * selected node is not a directory, the menu opens over the current selection unchanged.
	 */
	private void showPopup(int x, int y) {
		
		if (popupMenu == null)
			return;
		
		boolean activated = true;
		if (fileList.getSelectedIndex() != -1) {
			FileNode node = (FileNode) fileList.getSelectedValue();
			if (!node.isDirectoryFlag())
				activated = false;
			else {
				Object[] arr = fileList.getSelectedValues();
				int index = 0;
				while (index < arr.length) {
					FileNode currentNode = (FileNode) arr[index];
					if (!currentNode.isDirectoryFlag()) {
						activated = false;
						break;
					}
					++index;
				}
			}
		}
		
		if (activated) {
			int index = fileList.locationToIndex(new Point(x, y));
			if (index < 0)
				return;
			FileNode node = (FileNode) fileList.getModel().getElementAt(index);
			if (node.isDirectoryFlag())
				return;
			fileList.setSelectedIndex(index);
		}
		popupMenu.show(fileList, x, y);
		
	}
	
	public void refreshRoots() {
		FileUtils.clearLookup();
		reloadCurrentDir();
	}
	
	/**
	 * A deleted current directory can no longer be listed, so the reload walks up through
	 * browseUpTo to a directory that still exists.
	 */
	public void onFileDeleted(File deletedFile) {
		if (currentDir.equals(deletedFile))
			refreshRoots();
	}
	
	/**
	 * Roots are refreshed first so browseUpTo's root fallback sees the current drive list if
	 * currentDir has gone.
	 */
	private void reloadCurrentDir() {
		updateRoots();
		loadDirectory(currentDir, true, false);
	}

	public void removeFileListener(FileSelectionListener listener) {
		listenerList.remove(FileSelectionListener.class, listener);
	}
	
	/**
	 * Removes from the end down to the two fixed labels, then appends the new items in order.
	 */
	public void setLocationItems(String[] items) {
		int count;
		while ((count = locationCombo.getItemCount()) > 2)
			locationCombo.removeItemAt(count - 1);
		for (int index = 0; index < items.length; ++index)
			locationCombo.addItem(items[index]);
	}
	
	/**
	 * Loading is skipped when dir equals currentDir, so calling this with the shown directory
	 * keeps the scroll position.
	 */
	public void setCurrentDir(File dir) {
		if (!dir.equals(currentDir))
			loadDirectory(dir, true, false);
	}
	
	/**
	 * Returns false without touching the list when dir cannot be listed; goUp then tries ancestors
	 * and other roots, and otherwise a non-silent call reloads currentDir. The wait cursor is
	 * ended on both paths.
	 */
	private boolean loadDirectory(File dir, boolean goUp, boolean silent) {
		
		MainWindow.beginWaitCursor();
		
		String[] children = dir.list();
		// File.list returns null when dir is not a directory or cannot be read.
		if (children == null) {
			if (goUp)
				browseUpTo(dir);
			else
			if (!silent)
				reloadCurrentDir();
			MainWindow.endWaitCursor();
			return false;
		}
		
		String dirPath = dir.getAbsolutePath();
		// Strips a trailing separator, as on a root such as "C:\", so the child prefix becomes
		// "C:\" rather than "C:\\".
		if (dirPath.endsWith(File.separator))
			dirPath = dirPath.substring(0, dirPath.length() - 1);
		String dirPrefix = new String(
			new StringBuffer(dirPath)
				.append(File.separator)
				.toString()
		);
		FileNode[] nodes = new FileNode[children.length];
		int index0 = 0;
		// Each node is written at index0, which advances only when the filter accepts it, so the
		// accepted nodes end up packed at the front and rejected ones are overwritten.
		for (int index = 0; index < children.length; ++index) {
			nodes[index0] = new FileNode(
				new StringBuffer(dirPrefix)
					.append(children[index])
					.toString(),
				FileUtils.getValues(dirPath, children[index])
			);
			if (fileFilter == null || fileFilter.accept(nodes[index0]))
				++index0;
		}
		int index1 = 0;
		// Swaps each directory forward to index1, leaving directories in 0 to index1 and files in
		// index1 to index0.
		for (int index = 0; index < index0; ++index) {
			if (nodes[index].isDirectoryFlag()) {
				FileNode swapNode = nodes[index1];
				nodes[index1++] = nodes[index];
				nodes[index] = swapNode;
			}
		}
		// Directories use the nodes' natural ordering, while files use fileComparator.
		Arrays.sort(nodes, 0, index1);
		
		Arrays.sort(nodes, index1, index0, fileComparator);
		
		boolean isCurrentDir = dir.equals(currentDir);
		int verticalPosition = -1;
		int horizontalPosition = -1;

		DefaultListModel listModel = (DefaultListModel) fileList.getModel();
		int oldSize = listModel.getSize();
		// Only when the new list is shorter are the scroll positions saved and zeroed, since
		// shrinking the model under a scrolled view would leave the view past the end.
		if (scrollPane != null && index0 < oldSize) {
			JScrollBar scroller = scrollPane.getVerticalScrollBar();
			if (scroller != null) {
				verticalPosition = scroller.getValue();
				scroller.setValue(0);
			}
			scroller = scrollPane.getHorizontalScrollBar();
			if (scroller != null) {
				horizontalPosition = scroller.getValue();
				scroller.setValue(0);
			}
		}

		// Reuses existing slots with set, appends past the old size, then truncates with setSize.
		for (int index = 0; index < index0; ++index) {
			if (index < oldSize)
				listModel.set(index, nodes[index]);
			else
				listModel.addElement(nodes[index]);
		}
		if (index0 < oldSize)
			listModel.setSize(index0);
		
		upButton.setEnabled(dir.getParent() != null);
		
		if (isCurrentDir) { //restore scroller position
			if (scrollPane != null) {
				JScrollBar scroller = scrollPane.getVerticalScrollBar();
				if (scroller != null && verticalPosition >= 0) {
					// Clamps to the furthest valid value: with a maximum of 500 and a visible
					// amount of 200, a saved 350 becomes 300.
					int maxValue = scroller.getMaximum() - scroller.getVisibleAmount();
					if (verticalPosition > maxValue)
						verticalPosition = maxValue;
					scroller.setValue(verticalPosition);
				}
				scroller = scrollPane.getHorizontalScrollBar();
				if (scroller != null && horizontalPosition >= 0) {
					int maxValue = scroller.getMaximum() - scroller.getVisibleAmount();
					if (horizontalPosition > maxValue)
						horizontalPosition = maxValue;
					scroller.setValue(horizontalPosition);
				}
			}
		}
		else
			fileList.ensureIndexIsVisible(0);
		
		currentDir = dir;
		// Selecting by path string matches the items updateRoots added with getAbsolutePath.
		rootCombo.setSelectedItem(CommonUtils.getRootFile(currentDir).getAbsolutePath());
		
		String newPath = new String(currentDir.getAbsolutePath());
		updatingPath = true;
		((ComboEditor) locationCombo.getEditor()).applyItem(newPath);
		locationCombo.setToolTipText(newPath);
		updatingPath = false;

		MainWindow.endWaitCursor();
		return true;
		
	}
	
	/**
	 * Selects the first FileTypeFilter item whose type matches; an unmatched type leaves the
	 * selection unchanged.
	 */
	public void selectFilterType(int type) {
		int count = filterCombo.getItemCount();
		for (int index = 0; index < count; ++index) {
			Object item = filterCombo.getItemAt(index);
			if (item instanceof FileTypeFilter) {
				FileTypeFilter filter = (FileTypeFilter) item;
				if (filter.getType() == type) {
					filterCombo.setSelectedItem(item);
					break;
				}
			}
		}
	}
	
	public static void setInitialDir(String path) {
		initialDir = new File(path);
	}
	
	/**
	 * Root items are re-added only when the drive list changes, and the combo is hidden when there
	 * is at most one root.
	 */
	public void updateRoots() {

		File[] actualRoots = File.listRoots();
		if (rootFiles != null && Arrays.equals(rootFiles, actualRoots))
			return;
		rootFiles = actualRoots;
		
		if (rootCombo.getItemCount() > 0)
			rootCombo.removeAllItems();
		
		rootCombo.setVisible(rootFiles.length > 1);
		for (int index = 0; index < rootFiles.length; ++index)
			rootCombo.addItem(rootFiles[index].getAbsolutePath());
		
	}
	
	/**
	 * Keeps the separately held popup menu in step with look-and-feel changes, since it is not
	 * part of this panel's component tree.
	 */
	public void updateUI() {
		if (popupMenu != null)
			SwingUtilities.updateComponentTreeUI(popupMenu);
	}
	
	// Decodes an encoded string literal with a repeating five-key XOR.
	private static String decodeString(String param) {
		char[] arr = param.toCharArray();
		for (int i = 0, end = arr.length; i < end; ++i) {
			// Index 7 uses the key for position 2, since 7 % 5 is 2; XOR with the same key undoes
			// itself, so one routine serves both ways.
			switch (i % 5) {
				case 0:
					arr[i] = (char) (arr[i] ^ 0x53);
					break;
				case 1:
					arr[i] = (char) (arr[i] ^ 0x74);
					break;
				case 2:
					arr[i] = (char) (arr[i] ^ 0x25);
					break;
				case 3:
					arr[i] = (char) (arr[i] ^ 0x5C);
					break;
				default:
					arr[i] = (char) (arr[i] ^ 0x5A);
					break;
			}
		}
		return new String(arr);
	}
	
}
