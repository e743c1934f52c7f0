package app.ui;

import java.util.List;

/**
 * Supplies the files to drag; a null or empty list means no drag starts.
 */
public interface FileListProvider {
   List getFiles();
}
