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
      if (ExternalRunner.getProcess() == null) {
         return;
      }

      int result = 0;

      try {
         result = ExternalRunner.getProcess().exitValue();
         finished = true;
         CommonUtils.sleepMillis(250);
      } catch (IllegalThreadStateException ignored) {
      }

      try {
         if (ExternalRunner.getStderr() != null) {
            while((avail = ExternalRunner.getStderr().available()) > 0) {
               amount = ExternalRunner.getStderr().read(ExternalRunner.getOutputBuffer(), ExternalRunner.getOutputCount(), Math.min(avail, ExternalRunner.getOutputBuffer().length - ExternalRunner.getOutputCount()));
               if (amount <= 0) {
                  break;
               }

               ExternalRunner.setOutputCount(ExternalRunner.getOutputCount() + amount);
               if (!finished) {
                  break;
               }

               if (ExternalRunner.getOutputCount() == ExternalRunner.getOutputBuffer().length) {
                  ExternalRunner.writeOutput(ExternalRunner.getOutputBuffer(), ExternalRunner.getOutputCount(), 0);
                  ExternalRunner.setOutputCount(0);
               }
            }
         }

         if (ExternalRunner.getStdout() != null && (avail = ExternalRunner.getStdout().available()) > 0) {
            System.err.println(unscramble(""));
            junk = new byte[1000];
            ExternalRunner.getStdout().read(junk, 0, Math.min(avail, 1000));
         }
      } catch (IOException ignored) {
      }

      if (ExternalRunner.getOutputCount() > 0) {
         if (ExternalRunner.getOutputCount() == ExternalRunner.getOutputBuffer().length || finished) {
            ExternalRunner.writeOutput(ExternalRunner.getOutputBuffer(), ExternalRunner.getOutputCount(), 0);
            ExternalRunner.setOutputCount(0);
         } else {
            boolean flush = false;

            // write out up to the first complete line and keep the remainder buffered
            for(int k = 0; k < ExternalRunner.getOutputCount(); ++k) {
               if (ExternalRunner.getOutputBuffer()[k] == 10) {
                  ExternalRunner.writeOutput(ExternalRunner.getOutputBuffer(), k + 1, '\u0000');
                  if (ExternalRunner.getOutputCount() - k - 1 > 0) {
                     System.arraycopy(ExternalRunner.getOutputBuffer(), k + 1, ExternalRunner.getOutputBuffer(), 0, ExternalRunner.getOutputCount() - k - 1);
                  }

                  ExternalRunner.setOutputCount(ExternalRunner.getOutputCount() - (k + 1));
                  flush = true;
                  break;
               }
            }

            if (!flush) {
               ExternalRunner.writeOutput(ExternalRunner.getOutputBuffer(), ExternalRunner.getOutputCount(), 0);
               ExternalRunner.setOutputCount(0);
            }
         }
      }

      if (finished) {
         ExternalRunner.cleanupAndStop(result, false);
      } else {
         ExternalRunner.getTimer().restart();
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
