package app.ui;

import java.util.List;

/**
 * Callback that receives the file list from an accepted drop.
 */
public interface FileDropHandler {
   void handleFiles(List files);
}
