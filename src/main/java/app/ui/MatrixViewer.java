/*
 * Shows the rows of a Dataset as a histogram window whose row selection and hover range follow x/y
 * positions reported by a FileSearch handler. Rows are numbered 0..values.length-1, and row i
 * covers x from data.startX[i] to data.endX[i]. buildRowIndex turns this into two per-x lookup
 * tables, startRows and endRows, which selectRange, updateHoverRange and computeRowRange use to
 * map positions to rows. Column checkboxes in the Data menu set the selected flags, and
 * computeScale derives maxValue from them. loadValues must run before buildRowIndex, and both must
 * run before any range call. Static accessors let other app.ui classes read and change this
 * private state.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.DecimalFormat;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;
import javax.swing.filechooser.FileFilter;

import app.parser.Dataset;

public class MatrixViewer extends AppWindowBase implements ActionListener {
   private static ImageIcon icon2;
   private JMenuBar menuBar;
   private JScrollBar hScroll;
   private JScrollBar vScroll;
   private JCheckBox followCheck;
   private JLabel statusLabel;
   private JLabel infoLabel;
   private HistogramPanel canvas;
   private FormPanel panel;
   private Dataset data;
   /**
    * Row-by-column matrix taken from the Dataset; computeScale, toText and the range lookups all
    * read its length as the row count.
    */
   private double[][] values;
   private String fileName;
   private String description;
   private String[] labels;
   private Color[] colors;
   private double[] weights;
   /**
    * One flag per label column; only flagged columns count toward maxValue. The constructor starts
    * with just the last column flagged.
    */
   private boolean[] selected;
   /**
    * Number of flagged columns, never below 1; when it is above 1, values are multiplied by their
    * column weights before scaling.
    */
   private int selectedCount;
   private FileSearch handler;
   private boolean frozen;
   private ConfigurableMenuItem closeItem;
   /**
    * First and last selected rows, or -1 when nothing is selected; cursorIndex is set to
    * startIndex whenever selectRange picks a new range.
    */
   private int startIndex;
   private int endIndex;
   private int cursorIndex;
   private int pressIndex;
   /**
    * Per-row flag, true when at least one x in the row's span is marked visible; null after clear.
    */
   private boolean[] rowVisible;
   /**
    * Indexed by x: startRows[x] is the first row ending at or after x, and endRows[x] is the last
    * row starting at or before x.
    */
   private int[] startRows;
   private int[] endRows;
   /**
    * Hovered row range; -2 means no hover (no handler, or frozen), and hoverFirst can equal
    * values.length when the x lies past the last row.
    */
   private int hoverFirst;
   private int hoverLast;
   /**
    * hoverFirst clamped into 0..values.length-1; in follow mode refreshHover copies it into
    * scrollOffset.
    */
   private int focusIndex;
   private boolean followMode;
   private boolean showBorders;
   private boolean showValues;
   private boolean showLabels;
   private boolean vertical;
   private String fileBaseName;
   private String fileDirectory;
   private ActionListener itemListener;
   /**
    * Largest weighted value over the selected columns, never 0, so it can always serve as a scale.
    */
   private double maxValue;
   private static DecimalFormat format;
   /**
    * Index of the first row shown at the top of the canvas; selectRange moves it through vScroll
    * so that the selection stays within visibleCount rows.
    */
   private int scrollOffset;
   private int visibleCount;
   private int pageSize;
   private double zoomFactor;
   private boolean dataReady;
   private boolean normalized;
   private static FileFilter fileFilter;
   private FileDialog fileChooser;
   static {
      icon2 = new AppIcon(decode(""));
      // MediaTracker status 4 is ERRORED, so a failed image leaves the window without an icon
      // instead of with a broken one.
      if(icon2.getImageLoadStatus() == 4) {
         icon2 = null;
      }

      // At most one fraction digit, and no separator for whole numbers: 3.14 formats as "3.1" and
      // 2.0 as "2".
      format = new DecimalFormat();
      format.setMaximumFractionDigits(1);
      format.setDecimalSeparatorAlwaysShown(false);
      fileFilter = new ExtensionFileFilter(decode(""), decode(""));
   }

   /**
    * The selected parameter holds per-x visibility flags for updateRowVisibility, not the column
    * selection, which is built here from labels. The handler must be stored before updateTitle and
    * buildRowIndex, because both read it.
    */
   public MatrixViewer(Dataset data, boolean internal, String fileName, String description, String[] labels, Color[] colors, double[] weights, FileSearch handler, String title, boolean[] selected) {
      super(internal, icon2);
      this.startIndex = -1;
      this.endIndex = -1;
      this.cursorIndex = -1;
      this.pressIndex = -1;
      this.hoverFirst = -2;
      this.focusIndex = 0;
      this.followMode = false;
      this.showBorders = true;
      this.showValues = true;
      this.showLabels = true;
      this.vertical = false;
      this.itemListener = new ToggleItemListener(this);
      this.scrollOffset = 0;
      this.visibleCount = 0;
      this.pageSize = 5;
      this.zoomFactor = 0.7D;
      this.data = data;
      this.fileName = fileName;
      this.description = description;
      this.labels = labels;
      this.colors = colors;
      this.weights = weights;
      this.handler = handler;
      this.updateTitle(title);
      // The column flags and their count must exist before loadValues, because computeScale reads
      // selected for every column.
      this.selectedCount = 1;
      this.selected = new boolean[labels.length];
      this.selected[this.selected.length - 1] = true;
      // values must be set before buildRowIndex, which sizes its tables from the last row's endX.
      this.loadValues(this.data.values, true);
      this.buildRowIndex();
      if(selected != null) {
         this.updateRowVisibility(selected);
      }

      Container container = this.getContentPane();
      container.setLayout(new BorderLayout());
      this.panel = new FormPanel();
      container.add(this.panel, decode(""));
      this.statusLabel = new JLabel(" ");
      this.infoLabel = new JLabel(decode(""));
      // Both bars are created with orientation 0 (horizontal); layoutPanels later sets vScroll to
      // match the vertical setting.
      this.hScroll = new JScrollBar(0);
      this.hScroll.addAdjustmentListener(new ScrollListener(this));
      this.followCheck = new JCheckBox(decode(""), false);
      this.followCheck.addActionListener(new CheckboxListener(this));
      this.vScroll = new JScrollBar(0);
      this.vScroll.addAdjustmentListener(new ValueScrollListener(this));
      // The canvas is created last, because layoutPanels adds every one of these components to the
      // panel.
      this.canvas = new HistogramPanel(this);
      this.layoutPanels();
      this.menuBar = this.createMenuBar();
      // The inherited menu item is relabelled only when a frame exists, and it is disabled outside
      // desktop mode.
      if(this.frame != null) {
         this.menuItem.setText(decode(""));
         if(!AppWindowBase.desktopMode) {
            this.menuItem.setEnabled(false);
         }
      }

      this.setMenuBar(this.menuBar);
      this.resizeToFraction();
      this.cascade();
      this.getWindow().validate();
      if(this.internalFrame != null) {
         AppWindowBase.desktop.add(this.internalFrame);
      }

   }

   /**
    * The static accessors below take the viewer as an argument and read or write its private
    * fields directly, with no checks or repaint.
    */
   static DecimalFormat getFormat() {
      return format;
   }

   static double[][] getValues(MatrixViewer viewer) {
      return viewer.values;
   }

   static String[] getLabels(MatrixViewer viewer) {
      return viewer.labels;
   }

   static Color[] getColors(MatrixViewer viewer) {
      return viewer.colors;
   }

   static double[] getWeights(MatrixViewer viewer) {
      return viewer.weights;
   }

   static boolean[] getSelected(MatrixViewer viewer) {
      return viewer.selected;
   }

   static int getSelectedCount(MatrixViewer viewer) {
      return viewer.selectedCount;
   }

   static double getMaxValue(MatrixViewer viewer) {
      return viewer.maxValue;
   }

   static String getFileName(MatrixViewer viewer) {
      return viewer.fileName;
   }

   static JLabel getStatusLabel(MatrixViewer viewer) {
      return viewer.statusLabel;
   }

   static JScrollBar getHScrollBar(MatrixViewer viewer) {
      return viewer.hScroll;
   }

   static JScrollBar getVScrollBar(MatrixViewer viewer) {
      return viewer.vScroll;
   }

   static int getHoverFirst(MatrixViewer viewer) {
      return viewer.hoverFirst;
   }

   static int getHoverLast(MatrixViewer viewer) {
      return viewer.hoverLast;
   }

   static boolean[] getRowVisible(MatrixViewer viewer) {
      return viewer.rowVisible;
   }

   static double getZoomFactor(MatrixViewer viewer) {
      return viewer.zoomFactor;
   }

   static FileDialog getFileChooser(MatrixViewer viewer) {
      return viewer.fileChooser;
   }

   static HistogramPanel getCanvas(MatrixViewer viewer) {
      return viewer.canvas;
   }

   static JCheckBox getFollowCheck(MatrixViewer viewer) {
      return viewer.followCheck;
   }

   static int getFocusIndex(MatrixViewer viewer) {
      return viewer.focusIndex;
   }

   static int getScrollOffset(MatrixViewer viewer) {
      return viewer.scrollOffset;
   }

   static int getPageSize(MatrixViewer viewer) {
      return viewer.pageSize;
   }

   static int getVisibleCount(MatrixViewer viewer) {
      return viewer.visibleCount;
   }

   static int getStartIndex(MatrixViewer viewer) {
      return viewer.startIndex;
   }

   static int getEndIndex(MatrixViewer viewer) {
      return viewer.endIndex;
   }

   static int getCursorIndex(MatrixViewer viewer) {
      return viewer.cursorIndex;
   }

   static int getPressIndex(MatrixViewer viewer) {
      return viewer.pressIndex;
   }

   static boolean isDataReady(MatrixViewer viewer) {
      return viewer.dataReady;
   }

   static boolean isNormalized(MatrixViewer viewer) {
      return viewer.normalized;
   }

   static boolean isVertical(MatrixViewer viewer) {
      return viewer.vertical;
   }

   static boolean isShowBorders(MatrixViewer viewer) {
      return viewer.showBorders;
   }

   static boolean isShowValues(MatrixViewer viewer) {
      return viewer.showValues;
   }

   static boolean isShowLabels(MatrixViewer viewer) {
      return viewer.showLabels;
   }

   static void setScrollOffset(MatrixViewer viewer, int value) {
      viewer.scrollOffset = value;
   }

   static void setPageSize(MatrixViewer viewer, int value) {
      viewer.pageSize = value;
   }

   static void setVisibleCount(MatrixViewer viewer, int value) {
      viewer.visibleCount = value;
   }

   static void setStartIndex(MatrixViewer viewer, int value) {
      viewer.startIndex = value;
   }

   static void setEndIndex(MatrixViewer viewer, int value) {
      viewer.endIndex = value;
   }

   static void setCursorIndex(MatrixViewer viewer, int value) {
      viewer.cursorIndex = value;
   }

   static void setPressIndex(MatrixViewer viewer, int value) {
      viewer.pressIndex = value;
   }

   static void setDataReady(MatrixViewer viewer, boolean value) {
      viewer.dataReady = value;
   }

   static void setNormalized(MatrixViewer viewer, boolean value) {
      viewer.normalized = value;
   }

   static void setFollowMode(MatrixViewer viewer, boolean value) {
      viewer.followMode = value;
   }

   static void computeScaleOf(MatrixViewer viewer) {
      viewer.computeScale();
   }

   static void fireSelectionOf(MatrixViewer viewer) {
      viewer.fireSelection();
   }

   static boolean saveFileOf(MatrixViewer viewer, File file, Component parent) {
      return viewer.saveFile(file, parent);
   }

   /**
    * Dispatches menu commands by their action command text. The display toggles read the new state
    * from the JCheckBoxMenuItem that fired, so these commands must come from such items.
    */
   public void actionPerformed(ActionEvent event) {
      String command = event.getActionCommand();
      if(command.equals(decode(""))) {
         this.close();
      } else if(command.equals(decode(""))) {
         this.openSaveDialog();
      } else if(command.startsWith(decode(""))) {
         if(this.handler != null) {
            this.handler.closeDocument();
         }
      } else if(command.equals(decode(""))) {
         this.toExternal();
      } else if(command.equals(decode(""))) {
         this.toInternal();
      } else if(command.equals(decode(""))) {
         boolean state = ((JCheckBoxMenuItem)event.getSource()).getState();
         // Returns early when the state matches the current orientation, so re-selecting a mode
         // does not rebuild the layout.
         if(state == this.vertical) {
            return;
         }

         this.vertical = state;
         // The canvas size is read before the relayout, and its width and height are then swapped
         // into the preferred size so the rotated canvas keeps its area.
         int width = this.canvas.getWidth();
         int height = this.canvas.getHeight();
         this.layoutPanels();
         this.pressIndex = -1;
         this.statusLabel.setText(" ");
         this.canvas.setPreferredSize(new Dimension(height, width));
         this.panel.validate();
         // Shrinking the window to 1x1 before packing makes it take the new preferred size, even
         // when that is smaller than the current window.
         this.getWindow().setSize(1, 1);
         this.packWindow();
      } else if(command.equals(decode(""))) {
         this.showLabels = ((JCheckBoxMenuItem)event.getSource()).getState();
         this.canvas.repaint();
      } else if(command.equals(decode(""))) {
         this.showValues = ((JCheckBoxMenuItem)event.getSource()).getState();
         this.canvas.repaint();
      } else if(command.equals(decode(""))) {
         this.showBorders = ((JCheckBoxMenuItem)event.getSource()).getState();
         this.canvas.repaint();
      }

   }

   // Maps each x position to the first row ending at or after it and the last row starting at or before it.
   private void buildRowIndex() {
      // Needs at least one row and startX/endX rising with row index. For example, with startX
      // {0,3} and endX {2,5}, startRows is {0,0,0,1,1,1} and endRows is {0,0,0,1,1,1}.
      int lastX = this.data.endX[this.values.length - 1];
      this.startRows = new int[lastX + 1];
      this.endRows = new int[lastX + 1];
      int row = 0;

      int x;
      for(x = 0; x <= lastX; ++x) {
         // row only moves forward, so the pass is linear in lastX plus the row count.
         while(row < this.values.length && this.data.endX[row] < x) {
            ++row;
         }

         this.startRows[x] = row;
      }

      row = this.values.length - 1;

      for(x = lastX; x >= 0; --x) {
         while(row >= 0 && this.data.startX[row] > x) {
            --row;
         }

         this.endRows[x] = row;
      }

      // The hover range depends on the new tables, so it is recomputed here instead of by each
      // caller.
      this.refreshHover();
   }

   protected void onOpen() {
      super.onOpen();
      this.close();
   }

   /**
    * Detaches from the handler: the title gets its no-handler suffix and the lookup tables are
    * dropped. Nothing happens if the viewer is already detached.
    */
   public void clear() {
      if(this.handler != null) {
         this.handler = null;
         this.closeItem.setEnabled(false);
         this.updateTitle((String)null);
         this.rowVisible = null;
         this.startRows = null;
         this.endRows = null;
         this.canvas.repaint();
      }
   }

   public void close() {
      if(!MainWindow.isModalDialogShowing()) {
         // Nothing happens while a modal dialog is up or while an internal frame is switching
         // between internal and external.
         if(this.internalFrame == null || !this.transitioning) {
            if(this.handler != null) {
               this.handler.closeDocument();
            }

            if(this.fileChooser != null) {
               this.fileChooser.getDialog().dispose();
            }

            // Focus is moved away and the base close runs before this window's listeners are
            // removed from the menu bar and the bar is emptied.
            this.getWindow().transferFocus();
            super.close();
            CommonUtils.removeActionListeners(this.menuBar, this);
            this.menuBar.removeAll();
         }
      }
   }

   /**
    * Writes a line of labels, a line of weights, then one numbered line per row. For example,
    * labels {a,b}, weights {1.0,2.0} and values {{3.0,4.0}} give "a b\n1.0 2.0\n1 3.0 4.0\n".
    */
   public String toText() {
      StringBuffer buffer = new StringBuffer();

      int i;
      for(i = 0; i < this.labels.length; ++i) {
         if(i > 0) {
            buffer.append(" ");
         }

         buffer.append(this.labels[i]);
      }

      buffer.append("\n");

      for(i = 0; i < this.weights.length; ++i) {
         if(i > 0) {
            buffer.append(" ");
         }

         buffer.append(this.weights[i]);
      }

      buffer.append("\n");

      for(i = 0; i < this.values.length; ++i) {
         buffer.append(String.valueOf(i + 1));

         // Every row is written with the column count of row 0.
         for(int column = 0; column < this.values[0].length; ++column) {
            buffer.append((new StringBuffer(String.valueOf(' '))).append(this.values[i][column]).toString());
         }

         buffer.append("\n");
      }

      return new String(buffer);
   }

   /**
    * Takes the handler's page index and current page as the x range for the hover rows. In follow
    * mode it scrolls to the focused row; without a handler it clears the hover.
    */
   private void refreshHover() {
      if(this.handler != null) {
         this.computeRowRange(this.handler.getPageIndex(), this.handler.getCurrentPage());
         if(this.followMode) {
            this.scrollOffset = this.focusIndex;
         }

      } else {
         this.hoverFirst = -2;
      }
   }

   /**
    * Sends the start position of row startIndex and the end position of row endIndex to the
    * handler, so both indices must already be valid rows.
    */
   private void fireSelection() {
      if(this.handler == null || this.frozen) {
         return;
      }

      this.handler.selectRange(this.data.startX[this.startIndex], this.data.startY[this.startIndex], this.data.endX[this.endIndex], this.data.endY[this.endIndex], false);
   }

   /**
    * Removes and re-adds every component for the current orientation. The panel stays hidden while
    * this happens and is shown again at the end.
    */
   private void layoutPanels() {
      this.panel.setVisible(false);
      this.panel.removeAll();
      // 1 and 0 are the JScrollBar VERTICAL and HORIZONTAL constants.
      this.vScroll.setOrientation(this.vertical ? 1 : 0);
      this.panel.constraints.insets.bottom = 0;
      if(this.vertical) {
         this.panel.addComponent(this.statusLabel, 0, 0, 1.0E-4D, 1.0E-8D, 1, 0);
         this.panel.constraints.insets.bottom = 0;
         this.panel.addComponent(this.infoLabel, 0, -1, 1.0E-8D, 1.0E-8D, 0, 2);
         this.panel.constraints.insets.bottom = 0;
         this.panel.addComponent(this.hScroll, 0, 0, 1.0E-4D, 1.0E-8D, 1, 0);
         this.panel.constraints.insets.bottom = 0;
         this.panel.addComponent(this.followCheck, 0, -1, 1.0E-8D, 1.0E-8D, 0, 0);
         this.panel.constraints.insets.bottom = 0;
         this.panel.addComponent(this.canvas, 1, 0, 1.0E-4D, 1.0E-4D, 3, 3);
         this.panel.addComponent(this.vScroll, 0, 0, 1.0E-8D, 1.0E-8D, 22, 3);
      } else {
         this.panel.addComponent(this.statusLabel, 0, 0, 1.0E-4D, 1.0E-8D, 1, 0);
         this.panel.constraints.insets.bottom = 0;
         this.panel.addComponent(this.infoLabel, 1, 0, 1.0E-8D, 1.0E-8D, 0, 2);
         this.panel.addComponent(this.hScroll, 1, 0, 1.0E-4D, 1.0E-8D, 1, 0);
         this.panel.addComponent(this.followCheck, 0, 0, 1.0E-8D, 1.0E-8D, 0, 0);
         this.panel.constraints.insets.bottom = 0;
         this.panel.addComponent(this.canvas, 0, 0, 1.0E-4D, 1.0E-4D, 3, 3);
         this.panel.constraints.insets.bottom = 0;
         this.panel.addComponent(this.vScroll, 0, 0, 1.0E-4D, 1.0E-8D, 1, 3);
      }

      this.panel.setVisible(true);
   }

   private JMenuBar createMenuBar() {
      JMenuBar bar = new MinWidthMenuBar();
      // closeItem is kept from this array so that clear can disable it later.
      bar.add(new AutoMnemonicMenu(decode(""), 'F', null, new JMenuItem[]{new ConfigurableMenuItem(decode(""), 'S'), null, this.menuItem, this.closeItem = new ConfigurableMenuItem(decode(""), 'D'), null, new ConfigurableMenuItem(decode(""), 'x')}, this));
      JMenu dataMenu = new JMenu(decode(""), true);
      dataMenu.setMnemonic('D');

      // One checkbox per label column, checked according to selected; itemListener handles the
      // toggles.
      for(int i = 0; i < this.labels.length; ++i) {
         JCheckBoxMenuItem item = new JCheckBoxMenuItem(this.labels[i], this.selected[i]);
         dataMenu.add(item);
         item.addActionListener(this.itemListener);
      }

      bar.add(dataMenu);
      bar.add(new AutoMnemonicMenu(decode(""), 'V', null, new JMenuItem[]{new AcceleratedCheckBoxMenuItem(decode(""), 'V', null, false), null, new AcceleratedCheckBoxMenuItem(decode(""), 'K', null, true), new AcceleratedCheckBoxMenuItem(decode(""), 'A', null, true), new AcceleratedCheckBoxMenuItem(decode(""), 'N', null, true)}, this));
      return bar;
   }

   /**
    * Counts the flagged columns, then takes the largest flagged value. For example, with columns 0
    * and 1 flagged, weights {1,0.5} and a row {4,10}, the candidates are 4 and 5, so maxValue is
    * 5.
    */
   private void computeScale() {
      this.selectedCount = 0;

      int column;
      for(column = 0; column < this.selected.length; ++column) {
         if(this.selected[column]) {
            ++this.selectedCount;
         }
      }

      // With no column flagged the count is still 1, so a value is never weighted and the count is
      // never zero.
      if(this.selectedCount < 1) {
         this.selectedCount = 1;
      }

      double max = 0.0D;

      for(int row = 0; row < this.values.length; ++row) {
         for(column = 0; column < this.values[row].length; ++column) {
            if(this.selected[column]) {
               double value = this.values[row][column];
               // Weights apply only when two or more columns are combined; a single column uses
               // its raw values.
               if(this.selectedCount > 1) {
                  value *= this.weights[column];
               }

               if(value > max) {
                  max = value;
               }
            }
         }
      }

      // When every candidate is 0 or negative the maximum stays 0, so it is replaced by 1.
      if(max == 0.0D) {
         max = 1.0D;
      }

      this.maxValue = max;
   }

   /**
    * The chooser is built once and reused. Each opening presets the last known directory and the
    * file's base name with a new extension, when those are known.
    */
   private void openSaveDialog() {
      if(this.fileChooser == null) {
         this.fileChooser = new FileDialog(1, this.window, "");
         this.fileChooser.addChoosableFileFilter(fileFilter);
         this.fileChooser.setParentFrame(this.window);
         this.fileChooser.setFileFilter(fileFilter);
         this.fileChooser.getDialog().pack();
         this.fileChooser.getDialog().setLocationRelativeTo(this.window);
         this.fileChooser.addActionListener(new FileOpenAction(this));
      }

      if(this.fileDirectory != null) {
         this.fileChooser.setCurrentDirectory(new File(this.fileDirectory));
         int dotIndex;
         // 46 is '.', so only the part of the base name before its last dot is kept. A name with
         // no dot gets no preset file.
         if((dotIndex = this.fileBaseName.lastIndexOf(46)) >= 0) {
            String name = (new StringBuffer(String.valueOf(this.fileBaseName.substring(0, dotIndex)))).append(decode("")).toString();
            this.fileChooser.setSelectedFile(new File(this.fileDirectory, name));
         }
      }

      this.fileChooser.setDialogTitle((new StringBuffer(decode("")))
              .append(this.fileBaseName).append(decode("")).toString());
      this.fileChooser.setDialogVisible(true);
   }

   /**
    * Returns false if the user declines to overwrite an existing file, or if opening or writing
    * fails; each failure shows an error. The writer is closed after the write, whether it
    * succeeded or not.
    */
   private boolean saveFile(File file, Component parent) {
      if(file.exists() && !CommonUtils.confirmFilePath(parent, file)) {
         return false;
      } else {
         Object marker = null;

         Writer writer;
         try {
            writer = new FileWriter(file);
         } catch (IOException e) {
            CommonUtils.showErrorMessage(parent, CommonUtils.describeFileErrorWith(e, file, decode("")));
            return false;
         }

         try {
            writer.write(this.toText());
         } catch (IOException e) {
            CommonUtils.showErrorMessage(parent, CommonUtils.describeFileErrorWith(e, file, decode("")));
            CommonUtils.closeQuietly(writer);
            return false;
         }

         CommonUtils.closeQuietly(writer);
         return true;
      }
   }

   /**
    * startX -1 clears the selection. Otherwise the lookup tables give a rough row range, which is
    * then narrowed by comparing (x, y) pairs. For example, with scrollOffset 10, visibleCount 5
    * and rows 12..17 selected, the end check sets the offset to 13 and the start check lowers it
    * to 12.
    */
   public void selectRange(int startX, int startY, int endX, int endY) {
      if (!this.frozen) {
         if (startX == -1) {
            if (this.startIndex != -1) {
               this.startIndex = -1;
               this.canvas.repaint();
            }
         } else {
            int length = this.startRows.length;
            // Positions past the table are clamped to its last x, so far-right ranges still map to
            // the final rows.
            int first = this.startRows[startX >= length ? length - 1 : startX];
            int last = this.endRows[endX >= length ? length - 1 : endX];

            // Skips rows that end before (startX, startY), comparing x first and then y within the
            // same x.
            for (; first < this.values.length && (this.data.endX[first] < startX || this.data.endX[first] == startX && this.data.endY[first] < startY); ++first) {
               ;
            }

            // If every row ends before the start, the last row is used so the index stays in
            // bounds.
            if (first == this.values.length) {
               --first;
            }

            // The same check from the other end: drops rows that start after (endX, endY).
            for (; last >= 0 && (this.data.startX[last] > endX || this.data.startX[last] == endX && this.data.startY[last] > endY); --last) {
               ;
            }

            if (last == -1) {
               ++last;
            }

            // An empty overlap clears any selection; the canvas is repainted only if something was
            // selected before.
            if (first > last) {
               if (this.startIndex != -1) {
                  this.startIndex = -1;
                  this.canvas.repaint();
               }
            } else if (this.cursorIndex == -1 || first != this.startIndex || last != this.endIndex) {
               this.startIndex = first;
               this.cursorIndex = first;
               this.endIndex = last;
               int offset = this.scrollOffset;
               // First the end is brought into view, then the start; when the range is taller than
               // the view, the start wins.
               if (this.endIndex > offset + this.visibleCount - 1) {
                  offset = this.endIndex - this.visibleCount + 1;
               }

               if (this.startIndex < offset) {
                  offset = this.startIndex;
               }

               // When the offset changes, the scroll bar is moved instead of repainting here;
               // otherwise the canvas is repainted directly.
               if (offset != this.scrollOffset) {
                  this.vScroll.setValue(offset);
               } else {
                  this.canvas.repaint();
               }
            }
         }
      }
   }

   public void setFile(String path) {
      this.updateTitle(path);
   }

   public void setSelected(boolean[] visible) {
      this.updateRowVisibility(visible);
      this.canvas.repaint();
   }

   /**
    * A row is visible if any x in its span is flagged. For example, a row spanning x 3..5 with
    * visible {f,f,f,f,t,f} is visible because x=4 is flagged. visible must cover every endX.
    */
   public void updateRowVisibility(boolean[] visible) {
      // The existing array is reused when it is long enough, so a longer one may keep stale flags
      // past values.length.
      if(this.rowVisible == null || this.rowVisible.length < this.values.length) {
         this.rowVisible = new boolean[this.values.length];
      }

      for(int row = 0; row < this.values.length; ++row) {
         int x = this.data.startX[row];

         int lastX;
         for(lastX = this.data.endX[row]; x <= lastX && !visible[x]; ++x) {
            ;
         }

         this.rowVisible[row] = x <= lastX;
      }

   }

   /**
    * Sizes the window to three quarters of the desktop's width and two thirds of its height; a
    * 1600x900 desktop gives 1200x600.
    */
   protected void resizeToFraction() {
      Dimension size = this.getDesktopSize();
      this.getWindow().setSize(size.width * 3 / 4, size.height * 2 / 3);
   }

   /**
    * Freezing turns off follow mode, disables its checkbox and clears the hover. Unfreezing takes
    * follow mode from the checkbox and recomputes the hover from the handler. The title is
    * refreshed both ways.
    */
   public void setFrozen(boolean frozen) {
      if(this.frozen != frozen) {
         this.frozen = frozen;
         this.updateTitle((String)null);
         if(this.frozen) {
            this.followMode = false;
            this.followCheck.setEnabled(false);
            this.hoverFirst = -2;
         } else {
            this.followMode = this.followCheck.isSelected();
            this.followCheck.setEnabled(true);
            this.refreshHover();
         }

         this.canvas.repaint();
      }
   }

   /**
    * Ignored while frozen; repaints only when either end of the hover range changes.
    */
   public void updateHoverRange(int firstX, int lastX) {
      if(!this.frozen) {
         int oldFirst = this.hoverFirst;
         int oldLast = this.hoverLast;
         this.computeRowRange(firstX, lastX);
         if(oldFirst != this.hoverFirst || oldLast != this.hoverLast) {
            // hoverFirst can be negative or past the rows, so follow mode scrolls only for a
            // non-negative value.
            if(this.followMode && this.hoverFirst >= 0) {
               this.scrollOffset = this.hoverFirst;
            }

            this.canvas.repaint();
         }
      }
   }

   /**
    * Maps an x range to the hover rows through the lookup tables. An x past the table gives
    * hoverFirst = values.length, and lastX is clamped to the last table entry.
    */
   private void computeRowRange(int firstX, int lastX) {
      if(firstX >= this.startRows.length) {
         this.hoverFirst = this.values.length;
      } else {
         this.hoverFirst = this.startRows[firstX];
      }

      if(lastX >= this.startRows.length) {
         lastX = this.startRows.length - 1;
      }

      this.hoverLast = this.endRows[lastX];
      this.focusIndex = this.hoverFirst;
      if(this.focusIndex < 0) {
         this.focusIndex = 0;
      }

      if(this.focusIndex >= this.values.length) {
         this.focusIndex = this.values.length - 1;
      }

   }

   /**
    * A null path keeps the previous name and directory. A new path is recorded only while a
    * handler is attached. The suffix marks either the detached state or the frozen state, and the
    * detached one takes precedence.
    */
   private void updateTitle(String path) {
      String prefix = decode("");
      if(this.handler != null && path != null) {
         File file = new File(path);
         this.fileBaseName = file.getName();
         this.fileDirectory = CommonUtils.getParentPath(file);
      }

      String suffix = "";
      if(this.handler == null) {
         suffix = decode("");
      } else if(this.frozen) {
         suffix = new StringBuffer(String.valueOf(suffix)).append(decode("")).toString();
      }

      String title = new StringBuffer(String.valueOf(prefix)).append(this.fileBaseName).append(suffix).toString();
      if(this.fileDirectory != null) {
         title = new StringBuffer(String.valueOf(title)).append(decode("")).append(this.fileDirectory).toString();
      }

      this.setTitle(title);
   }

   /**
    * Replaces the dataset and rebuilds the scale and lookup tables, then clears the selection,
    * cursor and press state. A frozen view is unfrozen and its title refreshed.
    */
   public void setData(Dataset data, boolean[] visible) {
      this.data = data;
      this.loadValues(this.data.values, false);
      this.buildRowIndex();
      if(visible != null) {
         this.updateRowVisibility(visible);
      }

      this.endIndex = -1;
      this.startIndex = -1;
      this.cursorIndex = -1;
      this.pressIndex = -1;
      this.statusLabel.setText(" ");
      this.canvas.repaint();
      if(this.frozen) {
         this.frozen = false;
         this.updateTitle((String)null);
      }

   }

   /**
    * values must be set before computeScale reads them; dataReady and normalized are then set for
    * the accessors.
    */
   private void loadValues(double[][] values, boolean normalized) {
      this.values = values;
      this.dataReady = true;
      this.computeScale();
      this.normalized = normalized;
   }

   // XOR-decodes an obfuscated string literal with a five-byte repeating key.
   private static String decode(String text) {
      char[] chars;
      int length = (chars = text.toCharArray()).length;

      for(int i = 0; i < length; ++i) {
         char c = chars[i];
         // The key cycles with the position modulo 5, so the sixth character uses the same key as
         // the first.
         int position = i % 5;
         byte key = 25;
         switch(position) {
         case 0:
            key = 25;
            break;
         case 1:
            key = 79;
            break;
         case 2:
            key = 2;
            break;
         case 3:
            key = 85;
            break;
         default:
            key = 36;
         }

         // XOR with the same key is its own inverse, so applying this twice returns the input;
         // empty input gives an empty string.
         chars[i] = (char)(c ^ key);
      }

      return new String(chars);
   }
}
