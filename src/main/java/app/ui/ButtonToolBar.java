/*
 * Toolbar that holds buttons and fixed-width separators and can enable or disable them by bit
 * mask. Callers add buttons with one shared listener, and applyMask then reads the bit value of
 * each ValueProvider component and toggles it. Mode is a separate flag that setMode stores without
 * touching any button. The base font and its three-quarter-size variant are static, so all
 * toolbars share them.
 */
package app.ui;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JMenu;
import javax.swing.JToolBar;
import javax.swing.border.Border;

public class ButtonToolBar extends JToolBar
{
   private static Insets paddingInsets = new Insets(2,2,2,2);

   private static Insets noMargin = new Insets(0,0,0,0);

   private static Dimension separatorSize = new Dimension(8,0);

   private static Border toolBarBorder = BorderFactory.createCompoundBorder(BorderFactory.createEtchedBorder(),BorderFactory.createEmptyBorder(2,2,2,2));

   public static final int FLAG_VISIBLE=1;

   public static final int FLAG_HIDDEN=2;

   /**
    * Defaults to FLAG_VISIBLE.
    */
   private int mode=FLAG_VISIBLE;

   private static Font baseFont;
   private static Font smallFont;

   /**
    * Create buttontoolbar without any buttons or separators.
    * Margins are collapsed to zero.
    */
   public ButtonToolBar()
   {
      super();

      setMargin(noMargin);
   }


   static Insets getNoMargin()
   {
      return noMargin;
   }

   static Border getToolBarBorder()
   {
      return toolBarBorder;
   }

   static void setBaseFont(Font baseFont)
   {
      updateDerivedFont(baseFont);
   }

   static Font getSmallFont()
   {
      return smallFont;
   }

   /**
    * Create a buttontoolbar and populate it with
    * buttons (including nulls for separators)
    */
   public ButtonToolBar(final AbstractButton[] buttons,final ActionListener al)
   {
      super();

      addButtons(buttons,al);
      setMargin(noMargin);
   }

   static int getModeOf(ButtonToolBar tool)
   {
      return tool.mode;
   }

   /**
    * Add a set of buttons to the toolbar.
    * Buttons are added in turn; null elements are treated as
    * default separators.
    */
   public void addButtons(AbstractButton[] buttons,ActionListener al)
   {
      // Null entries become 8-pixel separators; menus are added without the listener and every
      // other button gets al, so one listener may be attached to many buttons.
      for(int scan=0;scan<buttons.length;scan++)
      {
         if (buttons[scan]==null)
         {
            addSeparator(separatorSize);
         } else
         {
            if (!(buttons[scan] instanceof JMenu))
            {
               buttons[scan].addActionListener(al);
            }
            add(buttons[scan]);
         }
      }
   }

   /**
    * Add a default-size toolbar separator
    */
   public void addDefaultSeparator()
   {
      addSeparator(separatorSize);
   }

   private static void updateDerivedFont(Font baseFont)
   {
      // Rederives only when the font differs; the first call always stores it because the static
      // font starts null, and a null argument throws NullPointerException.
      if (!baseFont.equals(ButtonToolBar.baseFont))
      {
         ButtonToolBar.baseFont=baseFont;
         // Integer arithmetic truncates before the float conversion, so a 13-point base gives
         // 13*3/4 = 9, not 9.75.
         smallFont=baseFont.deriveFont((float)(baseFont.getSize()*3/4));
      }
   }

   public int getMode()
   {
      return mode;
   }

   public void applyMask(int mask)
   {
      // Walks the components by index until getComponentAtIndex returns null past the last one.
      for(int scan=0;;scan++)
      {
         Component c=getComponentAtIndex(scan);
         if (c==null) break;

         if (c instanceof ValueProvider)
         {
            int value=((ValueProvider)c).getValue();
            // A component is disabled when its value shares any bit with the mask: value 3 with
            // mask 2 is disabled, with mask 4 enabled. Components that are not ValueProvider keep
            // their state.
            if ((value&mask)!=0)
            {
               c.setEnabled(false);
            } else
            {
               c.setEnabled(true);
            }
         }
      }
   }

   /**
    * Note: this method does not call setEnabled().
    * @see #applyMask(int)
    */
   public void setMode(int mode)
   {
      if (this.mode!=mode)
      {
         this.mode=mode;
      }
   }
}
