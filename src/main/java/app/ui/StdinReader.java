/*
 * Each trimmed, non-blank line of standard input is wrapped in a LoadTask and queued with
 * invokeLater, so the blocking reads stay off the event thread while documents open on it.
 */
package app.ui;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.SwingUtilities;

/**
 * Reads file paths from standard input, one a line, and opens each one as a document.
 */

final class StdinReader implements Runnable {
  private volatile boolean stopped;

  StdinReader(final MainWindow owner) {
  }

  public void run() {
    final BufferedReader reader = new BufferedReader(new InputStreamReader(System.in));
    try {
      String line;
      // The stopped flag is volatile so a stop from another thread is seen here. It is checked
      // only between lines, so a blocked readLine waits for a line or end of input, and an
      // IOException silently ends the loop.
      while (!stopped && (line = reader.readLine()) != null) {
        line = line.trim();
        if (line.length() > 0) {
          SwingUtilities.invokeLater(new LoadTask(line, -1, -1, 7, null));
        }
      }
    } catch (IOException e) {
    }
  }

  void stop() {
    stopped = true;
  }
}
