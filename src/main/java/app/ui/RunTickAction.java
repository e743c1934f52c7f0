/*
 * Timer tick that asks the panel's listener to refresh and then restarts the panel's refresh
 * timer, so restarts happen only while a listener is set.
 */
package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RunTickAction implements ActionListener {
   private final ObjectBrowserPanel panel;

   RunTickAction(ObjectBrowserPanel panel_) {
      this.panel = panel_;
   }

   public void actionPerformed(ActionEvent e) {
      if (ObjectBrowserPanel.getListener(this.panel) != null) {
         try {
            // An exception from refresh is printed rather than thrown, so one failed refresh does
            // not skip the restart check.
            ObjectBrowserPanel.getListener(this.panel).refresh();
         } catch (Exception ex) {
            System.out.println(unscramble("") + ex + "\n");
            ex.printStackTrace();
         }
      }

      // Checked again after refresh, so the timer restarts only if a listener is still set.
      if (ObjectBrowserPanel.getListener(this.panel) != null) {
         this.panel.refreshTimer.restart();
      }

   }

   // XOR-decodes an obfuscated string literal
   private static String unscramble(String input) {
      char[] buf = input.toCharArray();
      int n = buf.length;

      // XORs each char with one of five keys, chosen by position modulo 5; running the result
      // through again gives back the input.
      for(int i = 0; i < n; ++i) {
         int sh = i;
         char ch = buf[sh];
         int key;
         switch(i % 5) {
         case 0:
            key = 103;
            break;
         case 1:
            key = 58;
            break;
         case 2:
            key = 82;
            break;
         case 3:
            key = 45;
            break;
         default:
            key = 72;
         }

         buf[sh] = (char)(ch ^ key);
      }

      return new String(buf);
   }
}
