package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

final class ProcessOutputPump implements ActionListener {
   public void actionPerformed(ActionEvent e) {
      int avail = 0;
      int amount = 0;
      byte[] junk = null;
      boolean finished = false;
      if (Editor.getProcess() == null) {
         return;
      }

      int result = 0;

      try {
         result = Editor.getProcess().exitValue();
         finished = true;
         Utils.sleepMillis(250);
      } catch (IllegalThreadStateException ignored) {
      }

      try {
         if (Editor.getStderr() != null) {
            while((avail = Editor.getStderr().available()) > 0) {
               amount = Editor.getStderr().read(Editor.getOutputBuffer(), Editor.getOutputCount(), Math.min(avail, Editor.getOutputBuffer().length - Editor.getOutputCount()));
               if (amount <= 0) {
                  break;
               }

               Editor.setOutputCount(Editor.getOutputCount() + amount);
               if (!finished) {
                  break;
               }

               if (Editor.getOutputCount() == Editor.getOutputBuffer().length) {
                  Editor.writeOutput(Editor.getOutputBuffer(), Editor.getOutputCount(), 0);
                  Editor.setOutputCount(0);
               }
            }
         }

         if (Editor.getStdout() != null && (avail = Editor.getStdout().available()) > 0) {
            System.err.println(unscramble(""));
            junk = new byte[1000];
            Editor.getStdout().read(junk, 0, Math.min(avail, 1000));
         }
      } catch (IOException ignored) {
      }

      if (Editor.getOutputCount() > 0) {
         if (Editor.getOutputCount() == Editor.getOutputBuffer().length || finished) {
            Editor.writeOutput(Editor.getOutputBuffer(), Editor.getOutputCount(), 0);
            Editor.setOutputCount(0);
         } else {
            boolean flush = false;

            // write out up to the first complete line and keep the remainder buffered
            for(int k = 0; k < Editor.getOutputCount(); ++k) {
               if (Editor.getOutputBuffer()[k] == 10) {
                  Editor.writeOutput(Editor.getOutputBuffer(), k + 1, '\u0000');
                  if (Editor.getOutputCount() - k - 1 > 0) {
                     System.arraycopy(Editor.getOutputBuffer(), k + 1, Editor.getOutputBuffer(), 0, Editor.getOutputCount() - k - 1);
                  }

                  Editor.setOutputCount(Editor.getOutputCount() - (k + 1));
                  flush = true;
                  break;
               }
            }

            if (!flush) {
               Editor.writeOutput(Editor.getOutputBuffer(), Editor.getOutputCount(), 0);
               Editor.setOutputCount(0);
            }
         }
      }

      if (finished) {
         Editor.cleanupAndStop(result, false);
      } else {
         Editor.getTimer().restart();
      }

   }

   // XOR-decodes an obfuscated string literal
   private static String unscramble(String input) {
      char[] buf = input.toCharArray();
      int n = buf.length;

      for(int i = 0; i < n; ++i) {
         int sh = i;
         char ch = buf[sh];
         int key;
         switch(i % 5) {
         case 0:
            key = 17;
            break;
         case 1:
            key = 3;
            break;
         case 2:
            key = 60;
            break;
         case 3:
            key = 101;
            break;
         default:
            key = 21;
         }

         buf[sh] = (char)(ch ^ key);
      }

      return new String(buf);
   }
}
