/*
 * Holds one shared store of an application settings model, a list of file items and the saved
 * state of a class graph dialog, and reads and writes them together as one text made of
 * length-prefixed sections. The state comes from a data-directory file while no current file is
 * set, and from or to a chosen file afterwards. Dialog state read before the dialog exists is
 * parked in pendingState and applied when showWindow first builds the dialog. The static methods
 * all delegate to the single instance.
 */
package app.ui;

import app.dependency.ClassGraphDialog;
import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

public class FavouriteStore
{
    /**
     * Null means untitled: state is read from and written to the data-directory file, and items
     * are stored by absolute path.
     */
    private File currentFile;
    private AppSettings settings;
    private String title;
    private Vector recentItems;
    private ClassGraphDialog dialog;
    /**
     * Escaped dialog text read by loadState while no dialog exists; showWindow consumes it, and
     * writeState writes it back unchanged until then.
     */
    private String pendingState;
    private static String extension = decryptString("");
    private static String headerMarker = decryptString("");
    /**
     * Declared after extension and headerMarker, so both are set before the constructor's
     * loadState and title code run during class initialization.
     */
    private static FavouriteStore instance = new FavouriteStore();

    public FavouriteStore()
    {
        currentFile = null;
        title = decryptString("");
        recentItems = new Vector();
        settings = new AppSettings();
        settings.setParent(AppSettings.getUser());
        // Any message returned by loadState is dropped here, so a missing or malformed stored file
        // leaves the defaults in place.
        loadState((File) null);
    }

    public static boolean addFile(File preferencesFile, boolean addToFront)
    {
        return instance.addItem(preferencesFile, addToFront);
    }

    /**
     * Returns false and changes nothing for an element already in the list; otherwise the file's
     * indexed list becomes the new item's children. The item is built relative to the current file
     * only when isRelative is set and a current file exists.
     */
    public boolean addItem(File preferencesFile, boolean isRelative)
    {
        if (recentItems.contains(preferencesFile))
        {
            return false;
        } else
        {
            ArrayList indexData = FileUtils.readIndexedList(preferencesFile.getAbsolutePath());
            if (isRelative && currentFile != null)
            {
                recentItems.addElement(new FileItem(preferencesFile, currentFile, indexData));
            } else
            {
                recentItems.addElement(new FileItem(preferencesFile.getAbsolutePath(), indexData));
            }
            return true;
        }
    }

    /**
     * Builds the dialog at most once; later calls return at once. Pending state is applied after
     * the listener is attached, and pendingState is cleared whether or not it was set.
     */
    private void showWindow()
    {
        if (dialog != null)
        {
            return;
        }
        dialog = new ClassGraphDialog(MainWindow.getInstanceOrNull(), currentFile);
        dialog.addListener(new RecentListener(this));
        if (pendingState != null)
        {
            openPath(pendingState);
        }
        pendingState = null;
        dialog.setTitle((new StringBuffer(decryptString(""))).append(title).toString());
        dialog.setLocationRelativeTo(MainWindow.getInstanceOrNull());
        dialog.setVisible(true);
    }

    private void reset()
    {
        // Reloads the data-directory state first, then clears the item list and pending state so
        // nothing from that reload survives.
        loadState((File) null);
        recentItems.removeAllElements();
        pendingState = null;
        if (dialog != null)
        {
            dialog.loadState(null);
        }
    }

    public static FavouriteStore getInstance()
    {
        return instance;
    }

    public static AppSettings getModel()
    {
        return instance.settings;
    }

    public static String getHeaderMarker()
    {
        return headerMarker;
    }

    public File getCurrentFile()
    {
        return currentFile;
    }

    public Vector getRecentItems()
    {
        return recentItems;
    }

    public String getTitle()
    {
        return title;
    }

    private void openPath(String state)
    {
        // Undoes the escaping applied in writeState before the dialog parses the text; a non-null
        // result from loadState is an error message.
        state = CommonUtils.unescape(state, 0, state.length());
        String error = dialog.loadState(state);
        if (error != null)
        {
            CommonUtils.showWarningMain(error);
        }
    }

    public boolean isUntitled()
    {
        return currentFile == null;
    }

    public static boolean hasDocumentExtension(File file)
    {
        if (file.getName().endsWith(extension))
        {
            return true;
        } else
        {
            return false;
        }
    }

    /**
     * Returns null on success or when the data directory holds no stored state, and a message
     * otherwise. For example "!5;s\nabcde" gives separator 2, lineEnd 4, length 5, settings text
     * "abcde", and i = 4 + 5 + 1 = 10, which ends the loop.
     */
    private String loadState(File file)
    {
        Object data = null;
        if (file == null)
        {
            data = FileUtils.readFromDataDir(decryptString(""));
        } else
        {
            data = FileUtils.readChars(file);
        }
        if (data != null && data instanceof char[])
        {
            char[] cs = (char[]) data;
            int i = 0;
            int separator = 0;
            String filesText = null;
            String settingsText = null;
            String dialogState = null;
            // Each section: '!', decimal length, ';', one-letter tag, '\n', then the content
            while (i < cs.length && cs[i] == '!')
            {
                // Starts past the first length digit, so at least one digit is expected before
                // ';'.
                separator = i + 2;
                while (separator < cs.length && cs[separator] != ';')
                {
                    separator++;
                }
                // Any truncated or malformed header stops parsing with i short of the end, which
                // makes the check below reject all of the data.
                if (separator >= cs.length)
                {
                    break;
                }
                int lineEnd;
                for (lineEnd = separator + 2; lineEnd < cs.length && cs[lineEnd] != '\n'; lineEnd++)
                {
                    /* empty */
                }
                if (lineEnd >= cs.length)
                {
                    break;
                }
                int length = parseDigits(cs, i + 1, separator);
                // A non-digit in the length yields -1; the content must also end before the last
                // character.
                if (length < 0 || lineEnd + length >= cs.length)
                {
                    break;
                }
                // Only one-character tags s, f and d are kept, and a repeated tag overwrites the
                // earlier one; other sections are skipped by length.
                if (lineEnd - separator == 2 && cs[separator + 1] == 's')
                {
                    settingsText = new String(cs, lineEnd + 1, length);
                } else if (lineEnd - separator == 2 && cs[separator + 1] == 'f')
                {
                    filesText = new String(cs, lineEnd + 1, length);
                } else if (lineEnd - separator == 2 && cs[separator + 1] == 'd')
                {
                    dialogState = new String(cs, lineEnd + 1, length);
                }
                i = lineEnd + length + 1;
                if (i >= cs.length)
                {
                    break;
                }
            }
            // State changes only if a settings section exists and the sections used up every
            // character exactly.
            if (settingsText != null && i >= cs.length)
            {
                settings.deserialize(settingsText);
                if (recentItems != null)
                {
                    recentItems.removeAllElements();
                }
                int start = 0;
                if (filesText != null)
                {
                    int end;
                    // Every path must end with '\n'; text after the last newline is ignored, and
                    // an empty first line stops the loop. For "a\nb\n" this yields "a" then "b".
                    while ((end = filesText.indexOf('\n', start)) > 0)
                    {
                        String path = filesText.substring(start, end);
                        start = end + 1;
                        FileItem fileItem;
                        // When loading a named file, stored paths are resolved against it;
                        // otherwise they are used as written.
                        if (file != null)
                        {
                            fileItem = FileItem.create(path, file, null);
                        } else
                        {
                            fileItem = new FileItem(path, null);
                        }
                        recentItems.addElement(fileItem);
                        fileItem.setChildren(FileUtils.readIndexedList(fileItem.getAbsolutePath()));
                    }
                }
                if (dialog != null)
                {
                    dialog.setFile(file);
                }
                if (dialogState == null)
                {
                    if (dialog != null)
                    {
                        dialog.loadState(null);
                    }
                } else if (dialog == null)
                {
                    pendingState = dialogState;
                } else
                {
                    openPath(dialogState);
                }
                // Done last, so the title and the dialog's file match the state just loaded.
                setCurrentFile(file);
                return null;
            }
            return decryptString("");
        }
        // Data that is not chars is handled as a String message. A named file with no data gets a
        // message; for the data directory the file is deleted and its text returned with a suffix.
        if (data == null && file != null)
        {
            data = decryptString("");
        } else if (file == null)
        {
            if (data == null)
            {
                return null;
            }
            FileUtils.deleteFile(decryptString(""));
            return (new StringBuffer(String.valueOf((String) data))).append(decryptString("")).toString();
        }
        return (String) data;
    }

    public static boolean open(File file, Component component)
    {
        // Clears the state, then writes it to the file, committing the settings and making that
        // file current.
        instance.reset();
        return instance.saveToFile(file, component, true);
    }

    public static String load(File file, Component component)
    {
        // The current state is written to its own target before the file's contents replace it.
        saveCurrent();
        return instance.loadState(file);
    }

    /**
     * Reads decimal digits in [start, end), e.g. "12" gives 1 then 12; an empty range gives 0 and
     * any non-digit gives -1.
     */
    private int parseDigits(char[] chars, int start, int end)
    {
        int value = 0;
        for (int index = start; index < end; index++)
        {
            if (chars[index] < '0' || chars[index] > '9')
            {
                return -1;
            }
            value = value * 10 + chars[index] - '0';
        }
        return value;
    }

    public boolean removeRecent(File file)
    {
        return recentItems.remove(file);
    }

    public static boolean save(File file, Component component)
    {
        return instance.saveToFile(file, component, false);
    }

    private boolean saveToFile(File file, Component component, boolean opening)
    {
        // An existing file needs confirmation; a missing one is created, and a failure is reported
        // and returns false.
        if (file.exists())
        {
            if (!CommonUtils.confirmFilePath(component, file))
            {
                return false;
            }
        } else
        {
            try
            {
                file.createNewFile();
            } catch (IOException ioexception)
            {
                CommonUtils.showErrorMessage(component, CommonUtils.describeFileError(ioexception, file));
                return false;
            }
        }
        // On a plain save into another directory, items recompute their relative paths against the
        // new file before it becomes current.
        if (!opening && currentFile != null && file != null && currentFile.getParent() != null && !currentFile.getParent().equals(file.getParent()))
        {
            Iterator iterator = recentItems.iterator();
            while (iterator.hasNext())
            {
                FileItem fileItem = (FileItem) iterator.next();
                fileItem.updateRelative(file);
            }
        }
        setCurrentFile(file);
        if (opening)
        {
            settings.commit();
        }
        writeState(file, component);
        return true;
    }

    public static void saveCurrent()
    {
        instance.writeState(instance.currentFile, MainWindow.getInstanceOrNull());
    }

    private void writeState(File file, Component component)
    {
        StringBuffer settingsBuffer = settings.serialize();
        // Sections are written in order settings, dialog, files, each as the content length, ';',
        // a marker and the content.
        String text = (new StringBuffer("")).append(settingsBuffer.length()).append(';').append(decryptString("")).append(settingsBuffer).toString();
        // A live dialog with a non-empty graph supplies its escaped state; with no dialog yet, the
        // pending text is kept.
        if (dialog != null && !dialog.isGraphEmpty())
        {
            String dialogText = dialog.serializeState();
            dialogText = CommonUtils.escapeString(dialogText);
            text = (new StringBuffer(String.valueOf(text))).append("").append(dialogText.length()).append(';').append(decryptString("")).append(dialogText).toString();
        } else if (dialog == null && pendingState != null)
        {
            text = (new StringBuffer(String.valueOf(text))).append("").append(pendingState.length()).append(';').append(decryptString("")).append(pendingState).toString();
        }
        StringBuffer filesBuffer;
        String error;
        if (recentItems.size() <= 0)
        {
            filesBuffer = null;
        } else
        {
            filesBuffer = new StringBuffer();
            for (int i = 0; i < recentItems.size(); i++)
            {
                FileItem fileItem = (FileItem) recentItems.elementAt(i);
                // One display path per line, matching the newline split in loadState.
                filesBuffer.append((new StringBuffer(String.valueOf(fileItem.getDisplayPath()))).append('\n').toString());
            }
            text = (new StringBuffer(String.valueOf(text))).append("").append(filesBuffer.length()).append(';').append(decryptString("")).append(filesBuffer).toString();
        }
        // Tests currentFile, not the argument; saveToFile sets currentFile before calling, so a
        // saved file is written to itself.
        if (currentFile == null)
        {
            error = FileUtils.writeDataFile(decryptString(""), text);
        } else
        {
            error = FileUtils.writeText(file, text);
        }
        if (error != null)
        {
            CommonUtils.showWarning(component, (new StringBuffer(decryptString(""))).append(error).toString());
        }
    }

    private void setCurrentFile(File file)
    {
        currentFile = file;
        if (currentFile == null)
        {
            title = decryptString("");
        } else
        {
            // The title is built from the file and the document extension; the untitled title
            // comes from a fixed text.
            title = CommonUtils.buildFileLabel(null, file, "", extension);
        }
        // The settings label and, when present, the dialog's title and file are kept in step with
        // the current file.
        settings.setLabel(title);
        if (dialog != null)
        {
            dialog.setTitle((new StringBuffer(decryptString(""))).append(title).toString());
            dialog.setFile(currentFile);
        }
    }

    public void show()
    {
        showWindow();
        dialog.setVisible(true);
    }

    public void showRecentList()
    {
        showWindow();
        // Pushes the current item list into the dialog before showing it.
        dialog.loadFiles(recentItems, false);
        dialog.setVisible(true);
    }

    public void onRecentClick(File file)
    {
        // The file argument is not used; the whole list is shown.
        showRecentList();
    }

    /**
     * A null file refreshes the children of every item; otherwise only items equal to the file.
     * Returns whether any item was refreshed.
     */
    public boolean refreshRecent(File file)
    {
        boolean match = false;
        for (FileItem item : (Vector<FileItem>) recentItems) {
            if (file == null || file.equals(item)) {
                match = true;
                item.setChildren(FileUtils.readIndexedList(item.getAbsolutePath()));
            }
        }
        return match;
    }

    /**
     * XORs each character with one of five constants chosen by its index mod 5; since XOR is its
     * own inverse, applying it twice returns the input.
     */
    private static String decryptString(String string)
    {
        char[] chars = string.toCharArray();
        for (int i = 0, len = chars.length; i < len; i++)
        {
            switch (i % 5)
            {
                case 0:
                    chars[i] = (char) (chars[i] ^ 124);
                    break;
                case 1:
                    chars[i] = (char) (chars[i] ^ 68);
                    break;
                case 2:
                    chars[i] = (char) (chars[i] ^ 12);
                    break;
                case 3:
                    chars[i] = (char) (chars[i] ^ 75);
                    break;
                default:
                    chars[i] = (char) (chars[i] ^ 51);
            }
        }
        return new String(chars);
    }

}
