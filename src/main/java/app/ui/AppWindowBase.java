/*
 * Wraps one document window that lives either as its own JFrame or as a JInternalFrame on a shared
 * JDesktopPane, and moves its content pane, menu bar, title, size and position between the two
 * forms. Static state is shared by all instances: the desktop, the owning main frame, the registry
 * of windows, the cascade offsets and the active window. setDesktop has to run before any instance
 * is built or converted in desktop mode, because those paths read desktop and mainFrame. Most
 * instance methods branch on which of frame or internalFrame is non-null; construction and each
 * toInternal or toExternal call leave exactly one of them set.
 */
package app.ui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.event.InternalFrameListener;

public class AppWindowBase {
   private ImageIcon icon;
   protected JFrame frame;
   protected JInternalFrame internalFrame;
   protected JFrame window;
   /**
    * Set true only while an internal frame is being closed and disposed, so that arrangeWindows
    * and activateFirst skip a frame that is going away.
    */
   protected boolean transitioning = false;
   protected JMenuItem menuItem;
   protected static JDesktopPane desktop;
   protected static JFrame mainFrame;
   protected static boolean desktopMode = true;
   /**
    * Every constructed instance is appended here and removed again in close; arrangeWindows sorts
    * this raw list in place with windowOrder.
    */
   protected static ArrayList windows = new ArrayList();
   protected static boolean resizable = false;
   /**
    * Offset for the next cascade call; arrangeWindows resets it to zero and each cascade call
    * advances it.
    */
   private static int cascadeX = 0;
   private static int cascadeY = 0;
   public static Comparator windowOrder = new WindowOrderComparator();
   protected static AppWindowBase activeWindow;
   private WindowListener windowListener = new FrameWindowListener(this);
   private InternalFrameListener internalListener;

   /**
    * external, or desktop mode being off, gives the window its own JFrame, and window then refers
    * to it; otherwise a hidden internal frame is built, stays hidden until setShown, and window
    * refers to the main frame. Close operation 0 is DO_NOTHING_ON_CLOSE, so the frame does not
    * close or dispose itself when the user closes it.
    */
   public AppWindowBase(boolean external, ImageIcon icon) {
      this.menuItem = new ConfigurableMenuItem(decodeString(""), 'V', null);
      this.internalListener = new FrameActivationListener(this);
      this.icon = icon;
      if(!desktopMode || external) {
         this.frame = new JFrame();
         this.frame.setIconImage(icon.getImage());
         this.frame.setDefaultCloseOperation(0);
         this.window = this.frame;
      } else {
         this.internalFrame = new DocumentInternalFrame(this, "", true, resizable, true, true);
         this.internalFrame.setFrameIcon(icon);
         this.internalFrame.setVisible(false);
         this.internalFrame.setDefaultCloseOperation(0);
         this.window = mainFrame;
      }

      if(this.frame != null) {
         this.menuItem.setText(decodeString(""));
         if(!desktopMode) {
            this.menuItem.setEnabled(false);
         }
      }

      ((JComponent)this.getContentPane()).setOpaque(false);
      windows.add(this);
      if(this.internalFrame != null) {
         this.internalFrame.addInternalFrameListener(this.internalListener);
      } else {
         this.frame.addWindowListener(this.windowListener);
      }

   }

   protected void makeActive() {
      activeWindow = this;
   }

   /**
    * Only internal frames that are visible, not iconified and not transitioning are touched. A
    * maximized frame is skipped unless resize is set, in which case it is first un-maximized; a
    * vetoed un-maximize skips that frame. Each remaining frame is optionally shrunk to three
    * quarters of the desktop, then cascaded in sorted order from offset zero.
    */
   public static void arrangeWindows(boolean resize) {
      cascadeX = 0;
      cascadeY = 0;
      Collections.sort(windows, windowOrder);

      for(int i = 0; i < windows.size(); ++i) {
         AppWindowBase entry = (AppWindowBase)windows.get(i);
         if(entry.internalFrame != null) {
            if(!entry.transitioning && !entry.internalFrame.isIcon()) {
               if(entry.internalFrame.isMaximum()) {
                  if(!resize) {
                     continue;
                  }

                  try {
                     entry.internalFrame.setMaximum(false);
                  } catch (PropertyVetoException e) {
                     continue;
                  }
               }

               if(resize) {
                  entry.resizeToFraction();
               }

               entry.cascade();
            }
         }
      }

   }

   /**
    * Does nothing while a window is active. Otherwise it picks the eligible internal frame with
    * the lowest desktop index, which is the frontmost: for indices 2 and 0 the frame at 0 wins. An
    * already-selected frame is recorded as active directly. In either case the frame is then
    * selected, and a veto is ignored.
    */
   public static void activateFirst() {
      if(activeWindow == null) {
         AppWindowBase topmost = null;
         int topIndex = 10000;

         for(int i = 0; i < windows.size(); ++i) {
            AppWindowBase entry = (AppWindowBase)windows.get(i);
            if(entry.internalFrame != null) {
               if(!entry.transitioning && !entry.internalFrame.isIcon()) {
                  int index = desktop.getIndexOf(entry.internalFrame);
                  if(index < topIndex) {
                     topmost = entry;
                     topIndex = index;
                  }
               }
            }
         }

         if(topmost != null) {
            if(topmost.internalFrame.isSelected()) {
               activeWindow = topmost;
            }

            try {
               topmost.internalFrame.setSelected(true);
            } catch (PropertyVetoException e) {
               ;
            }
         }
      }

   }

   protected void onOpen() {
   }

   protected void clearActive() {
      activeWindow = null;
   }

   // Moves the window back into view if it has drifted off the visible area.
   public boolean keepOnScreen() {
      // For an internal frame the area is the desktop size; for an external frame it is the screen
      // size.
      Point location = this.getWindow().getLocation();
      Dimension area = this.getDesktopSize();
      Dimension size = this.getWindow().getSize();
      if(size.width <= 0 || size.height <= 0) {
         this.packWindow();
      }

      boolean moved = false;
      int margin = 10;
      // The window counts as reachable when its top edge sits at least 10 px above the bottom, at
      // least 10 px of it lies right of the left edge, and its left edge sits at least 10 px left
      // of the right edge. In an 800-wide area, x = 795 exceeds 790, so the window is cascaded. A
      // window that is only above the top keeps its x and gets y = 0.
      if(location.y <= area.height - margin && location.x + size.width >= margin && location.x <= area.width - margin) {
         if(location.y < 0) {
            this.getWindow().setLocation(location.x, 0);
            moved = true;
         }
      } else {
         this.cascade();
         moved = true;
      }

      return moved;
   }

   /**
    * Has no effect if the window is already internal. The external frame has to be showing,
    * because getLocationOnScreen is called on it and on the desktop.
    */
   public void toInternal() {
      if(this.internalFrame == null) {
         this.menuItem.setText(decodeString(""));
         this.menuItem.setEnabled(true);
         this.internalFrame = new DocumentInternalFrame(this, "", true, resizable, true, true);
         this.internalFrame.setFrameIcon(this.icon);
         this.internalFrame.setDefaultCloseOperation(0);
         this.internalFrame.setContentPane(this.frame.getContentPane());
         this.internalFrame.setJMenuBar(this.frame.getJMenuBar());
         this.internalFrame.addInternalFrameListener(this.internalListener);
         this.frame.setJMenuBar((JMenuBar)null);
         this.window = mainFrame;
         this.internalFrame.setSize(this.frame.getSize());
         Point frameOnScreen = this.frame.getLocationOnScreen();
         Point desktopOnScreen = desktop.getLocationOnScreen();
         // Screen coordinates become desktop-relative ones: a frame at (300,200) on a desktop
         // whose origin is at (100,50) lands at (200,150).
         int x = frameOnScreen.x - desktopOnScreen.x;
         int y = frameOnScreen.y - desktopOnScreen.y;
         this.internalFrame.setLocation(x, y);
         this.internalFrame.setTitle(this.frame.getTitle());
         this.internalFrame.validate();
         desktop.add(this.internalFrame);
         // Frame state 1 is ICONIFIED, and it is carried over as an iconified internal frame.
         boolean iconified = this.frame.getState() == 1;
         if(iconified) {
            this.setIconState(true);
         }

         // The old frame gets a placeholder pane before its listener is removed and it is
         // disposed, so the moved content stays with the internal frame.
         this.frame.setContentPane(new JLabel());
         this.frame.removeWindowListener(this.windowListener);
         this.frame.dispose();
         this.frame = null;
         this.keepOnScreen();
         this.setShown(true);
      }
   }

   /**
    * The reverse of toInternal: the desktop-relative location plus the desktop's screen origin
    * gives the frame's screen location.
    */
   public void toExternal() {
      if(this.frame == null) {
         if(!desktopMode) {
            this.menuItem.setEnabled(false);
         }

         this.menuItem.setText(decodeString(""));
         this.frame = new JFrame();
         this.frame.addWindowListener(this.windowListener);
         this.frame.setIconImage(this.icon.getImage());
         this.frame.setDefaultCloseOperation(0);
         this.frame.setContentPane(this.internalFrame.getContentPane());
         this.frame.setJMenuBar(this.internalFrame.getJMenuBar());
         this.internalFrame.setJMenuBar((JMenuBar)null);
         this.window = this.frame;
         this.frame.setSize(this.internalFrame.getSize());
         Point desktopOnScreen = desktop.getLocationOnScreen();
         Point location = this.internalFrame.getLocation();
         this.frame.setLocation(location.x + desktopOnScreen.x, location.y + desktopOnScreen.y);
         this.frame.setTitle(this.internalFrame.getTitle());
         this.frame.validate();
         this.frame.setState(this.internalFrame.isIcon()?1:0);
         // The internal frame is de-iconified after its icon state has been copied to the new
         // frame, and before it is closed.
         this.setIconState(false);
         this.internalFrame.setContentPane(new JLabel());
         this.transitioning = true;
         this.internalFrame.getDesktopPane().getDesktopManager().closeFrame(this.internalFrame);
         this.internalFrame.dispose();
         this.transitioning = false;
         this.internalFrame.removeInternalFrameListener(this.internalListener);
         this.internalFrame = null;
         this.setShown(true);
         // If this window was active, or none was, another internal frame is chosen, since this
         // one has left the desktop.
         if(activeWindow == this || activeWindow == null) {
            activeWindow = null;
            activateFirst();
         }
      }
   }

   protected void close() {
      // Removal comes first, so the activateFirst call below cannot pick this window.
      windows.remove(this);
      if(this.frame != null) {
         this.frame.setContentPane(new JLabel());
         this.frame.setJMenuBar((JMenuBar)null);
         this.frame.removeWindowListener(this.windowListener);
         this.frame.dispose();
         this.frame = null;
      } else {
         this.internalFrame.setVisible(false);
         this.internalFrame.setContentPane(new JLabel());
         this.internalFrame.setJMenuBar((JMenuBar)null);
         // transitioning stays set while the desktop manager closes the frame and removes it, so
         // arrangeWindows and activateFirst skip it.
         this.transitioning = true;
         desktop.getDesktopManager().closeFrame(this.internalFrame);
         desktop.remove(this.internalFrame);
         this.internalFrame.removeInternalFrameListener(this.internalListener);

         try {
            this.internalFrame.dispose();
         } catch (NullPointerException e) {
            ;
         }

         this.transitioning = false;
         this.internalFrame = null;
      }

      if(activeWindow == this || activeWindow == null) {
         activeWindow = null;
         activateFirst();
      }

   }

   protected void onClose() {
   }

   public static void resetActive() {
      activeWindow = null;
      activateFirst();
   }

   protected Container getContentPane() {
      return (Container)(this.frame != null?this.frame.getContentPane():this.internalFrame.getContentPane());
   }

   protected Container getWindow() {
      return (Container)(this.frame != null?this.frame:this.internalFrame);
   }

   protected Dimension getDesktopSize() {
      // Decides the area that keepOnScreen, cascade and resizeToFraction work in.
      return this.internalFrame != null?desktop.getSize():Toolkit.getDefaultToolkit().getScreenSize();
   }

   public static AppWindowBase getActive() {
      return activeWindow;
   }

   protected void focusDefault() {
      this.internalFrame.requestDefaultFocus();
   }

   public boolean isIconified() {
      return this.frame != null?this.frame.getState() == 1:this.internalFrame.isIcon();
   }

   public void packWindow() {
      if(this.internalFrame != null) {
         this.internalFrame.pack();
      } else {
         this.frame.pack();
      }

   }

   /**
    * Restores the window, optionally pulls it back on screen, and raises it when it was minimized,
    * is external, or is an unselected internal frame.
    */
   public void activate(boolean ensureOnScreen) {
      boolean wasIconified = this.isIconified();
      this.setMinimized(false);
      if(ensureOnScreen) {
         this.keepOnScreen();
      }

      if(wasIconified || this.internalFrame == null || !this.internalFrame.isSelected()) {
         this.bringToFront();
      }

   }

   protected boolean isFrameReady() {
      return ((DocumentInternalFrame)this.internalFrame).focusDefault();
   }

   public void focusWindow() {
      this.getWindow().requestFocus();
   }

   public static void setDefaultResizable(boolean resizable) {
      AppWindowBase.resizable = resizable;
   }

   /**
    * The window is placed at the offset modulo the free space. The free space is clamped to 1, so
    * the modulo never divides by zero and an oversized window lands at 0. With an 800x600 area, a
    * 600x400 window and offsets of 240, x = 240 % 200 = 40 and y = 240 % 200 = 40.
    */
   protected void cascade() {
      Dimension area = this.getDesktopSize();
      Dimension size = this.getWindow().getSize();
      int rangeX = area.width - size.width;
      if(rangeX <= 0) {
         rangeX = 1;
      }

      int rangeY = area.height - size.height;
      if(rangeY <= 0) {
         rangeY = 1;
      }

      this.getWindow().setLocation(cascadeX % rangeX, cascadeY % rangeY);
      // The step is twice the content font size, for example 24 for a 12-point font. The reset
      // below puts the offset back to zero if repeated additions overflow into a negative value.
      int step = this.getContentPane().getFont().getSize() * 2;
      cascadeX += step;
      cascadeY += step;
      if(cascadeX < 0) {
         cascadeX = 0;
      }

      if(cascadeY < 0) {
         cascadeY = 0;
      }

   }

   public static void setDesktop(JDesktopPane desktopPane, JFrame owner) {
      desktop = desktopPane;
      mainFrame = owner;
   }

   public void setMinimized(boolean minimized) {
      if(this.frame != null) {
         // 1 and 0 are the ICONIFIED and NORMAL states of java.awt.Frame.
         this.frame.setState(minimized?1:0);
      } else {
         this.setIconState(minimized);
      }

   }

   protected void resizeToFraction() {
      Dimension area = this.getDesktopSize();
      // Integer arithmetic: an 800x600 area gives 600x450.
      this.getWindow().setSize(area.width * 3 / 4, area.height * 3 / 4);
   }

   protected void setIconState(boolean iconified) {
      try {
         this.internalFrame.setIcon(iconified);
      } catch (PropertyVetoException e) {
         ;
      }

   }

   protected void setMenuBar(JMenuBar menuBar) {
      if(this.frame != null) {
         this.frame.setJMenuBar(menuBar);
      } else {
         this.internalFrame.setJMenuBar(menuBar);
      }

   }

   public void setTitle(String title) {
      if(this.frame != null) {
         this.frame.setTitle(title);
      } else {
         this.internalFrame.setTitle(title);
      }

   }

   /**
    * Converts every registered window at once to match the new mode.
    */
   public static void setDesktopMode(boolean enabled) {
      desktopMode = enabled;

      for(int i = 0; i < windows.size(); ++i) {
         if(desktopMode) {
            ((AppWindowBase)windows.get(i)).toInternal();
         } else {
            ((AppWindowBase)windows.get(i)).toExternal();
         }
      }

   }

   /**
    * An internal frame is also raised and selected when shown, and a veto is ignored.
    */
   public void setShown(boolean visible) {
      if(this.frame != null) {
         this.frame.setVisible(visible);
      } else {
         this.internalFrame.setVisible(visible);
         this.internalFrame.toFront();

         try {
            this.internalFrame.setSelected(true);
         } catch (PropertyVetoException e) {
            ;
         }
      }

   }

   public void bringToFront() {
      if(this.frame != null) {
         this.frame.toFront();
      } else {
         this.internalFrame.toFront();

         try {
            this.internalFrame.setSelected(true);
         } catch (PropertyVetoException e) {
            ;
         }
      }

   }

   // Reverses the repeating five-key XOR applied to embedded strings.
   private static String decodeString(String encoded) {
      // Each char is XORed with one of five keys chosen by index % 5. Applying the same operation
      // again restores the input, and the result always has the same length as the input.
      char[] chars = encoded.toCharArray();
      int index = 0;

      for(int length = chars.length; index < length; ++index) {
         char current = chars[index];
         char[] target = chars;
         int position = index;
         byte key;
         switch(index % 5) {
         case 0:
            key = 75;
            break;
         case 1:
            key = 107;
            break;
         case 2:
            key = 73;
            break;
         case 3:
            key = 53;
            break;
         default:
            key = 29;
         }

         target[position] = (char)(current ^ key);
      }

      return new String(chars);
   }
}
