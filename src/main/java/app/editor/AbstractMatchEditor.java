/*
 * Resolves editor rows back to a source file or class by matching each row's text against a
 * pattern tied to that row's context string. findMatch compiles the pattern part of the context,
 * caches it, and maps each capture group to a MatchInfo field by the tag character at the same
 * position. lookupMatch passes a row's text and name to findMatch, and matchesAt uses the result
 * to check the search path and select the row. isRowSelected restyles a row depending on whether
 * it matches. Subclasses supply textAt and the line type, and the editor stays registered as a
 * settings listener from construction until dispose.
 */
package app.editor;

import app.ui.ActiveTracker;
import app.ui.CommonUtils;
import app.ui.AppSettings;
import app.ui.ProgressListener;

import org.apache.oro.text.regex.MalformedPatternException;
import org.apache.oro.text.regex.MatchResult;
import org.apache.oro.text.regex.Pattern;
import org.apache.oro.text.regex.Perl5Matcher;

import java.awt.datatransfer.Clipboard;
import java.io.File;

public abstract class AbstractMatchEditor extends TextEditorPanel implements ProgressListener {
    /**
     * True only while selectLine extends the selection, so the change event that causes is fired
     * only if this editor is the active one.
     */
    private boolean suppressHighlight;
    /**
     * Row last chosen by selectLine; -1 means none, and reset2 restores that.
     */
    private int currentIndex = -1;
    /**
     * Shared empty result that findMatch returns in silent mode on a full match, so silent callers
     * get a non-null answer without any group parsing.
     */
    private static MatchInfo noMatch = new MatchInfo();
    /**
     * Cache of the compiled pattern, the context it came from and the dash position; the dash
     * position is also the number of tag characters and so the number of capture groups required.
     */
    public Pattern pattern;
    public String patternSource;
    public int separatorIndex;
    protected File sourceFile;
    protected String sourceName;

    public AbstractMatchEditor() {
        super(null);
        AppSettings.getUser().addListener(this);
    }

    /**
     * Tries the match's file name first and then its class name, each against the search path
     * relative to the row's own file, and selects the row on the first hit. A class name
     * containing a path separator or ':' is never tried.
     */
    public boolean matchesAt(int index) {
        MatchInfo match = lookupMatch(index, false);
        if (match == null)
            return false;

        // Rows are expected to be FileDecoder instances, as createLine builds them.
        File contextFile = ((FileDecoder) lines[index]).file;

        if (match.fileName != null) {
            if (CommonUtils.existsInSearchPath(match.fileName, contextFile, match.value1, match.value2, match.value3, match.value4)) {
                selectLine(index);
                return true;
            }
        }

        if (match.className != null && match.className.indexOf(File.separatorChar) == -1 && match.className.indexOf(':') == -1) {
            String path = CommonUtils.classToPath(match.className);
            if (CommonUtils.existsInSearchPath(path, contextFile, match.value1, match.value2, match.value3, match.value4)) {
                selectLine(index);
                return true;
            }
        }
        return false;
    }

    /**
     * Ignores the usual meaning of the result: after the base call it ORs 9 into every cell style
     * of a row with no match and 10 into one with a match, then returns false. For example, a
     * marker style of 0x80 becomes 0x89 or 0x8A.
     */
    protected boolean isRowSelected(int index) {
        super.isRowSelected(index);
        char mask = (char) (lookupMatch(index, true) == null ? 9 : 10);
        char[] chars = lines[index].chars;
        for (int i = 0; i < chars.length; i++) {
            chars[i] |= mask;
        }
        return false;
    }

    /**
     * Returns false and leaves the clipboard untouched if either the styled block or the plain
     * text is null. The selection is passed as both contents and owner, so its lostOwnership runs
     * when another owner replaces it.
     */
    public boolean copySelection2() {
        ScratchBuffer layout = getRenderedBlock();
        String selection = getTextPart(17);

        if (layout == null || selection == null) {
            return false;
        }

        SecureTextSelection payload = new SecureTextSelection(layout.bytes, layout.chars, layout.count, selection);

        Clipboard clipboard = TextEditorPanel.defaultToolkit.getSystemClipboard();
        clipboard.setContents(payload, payload);
        return true;
    }

    protected StreamDecoder createLine() {
        return new FileDecoder(this);
    }

    public void stop() {
    }

    public void finish() {
        commitEdit();
    }

    public void notifyChanged(int index) {
        highlightRow2(index);
    }

    public void dispose() {
        AppSettings.getUser().removeListener(this);
        super.dispose();
    }

    public abstract String textAt(int index);

    /**
     * In silent mode a nameless last row falls back to sourceName as its context.
     */
    protected MatchInfo lookupMatch(int index, boolean silent) {
        String context = ((FileDecoder) lines[index]).name;
        if (silent && context == null && index == getLineCount() - 1) {
            context = sourceName;
        }
        return findMatch(textAt(index), context, silent);
    }

    // the context has the form "<group tags>-<pattern>"
    protected MatchInfo findMatch(String line, String context, boolean silent) {
        if (context == null) {
            return null;
        }
        Perl5Matcher matcher = new Perl5Matcher();

        // Recompiles only when the context differs from the cached one. Example: context
        // "f1-<regex>" has its dash at 2, so tag 'f' maps group 1 to fileName and tag '1' maps
        // group 2 to value1.
        if (pattern == null || !patternSource.equals(context)) {
            int dash = context.indexOf('-');
            // A missing dash or an empty pattern after it yields no match.
            if (dash == -1 || dash + 1 == context.length()) {
                return null;
            }
            try {
                pattern = CommonUtils.lookupDefaultEntry(context.substring(dash + 1));
            } catch (MalformedPatternException ex) {
                // A failed compile leaves pattern null, so the next call tries to compile again.
                pattern = null;
            }
            if (pattern == null) {
                return null;
            }
            // The cache is updated only after a successful compile.
            patternSource = context;
            separatorIndex = dash;
        }

        if (matcher.matches(line, pattern) && silent) {
            return noMatch;
        }

        MatchResult buffer = matcher.getMatch();
        if (buffer == null) {
            return null;
        }

        // groups() counts group 0, so the number of capture groups must equal the number of tag
        // characters, or the row yields nothing.
        if (buffer.groups() - 1 != separatorIndex) {
            return null;
        }

        MatchInfo info = new MatchInfo();

        // Tag i belongs to group i+1; groups that took no part in the match are skipped.
        for (int i = 0; i < separatorIndex; i++) {
            String group = buffer.group(i + 1);
            if (group != null) {
                char tag = patternSource.charAt(i);

                switch (tag) {
                    case '1':
                    case '2':
                    case '3':
                    case '4':
                        try {
                            // A group that is not a number leaves the matching value field
                            // unchanged.
                            int value = Integer.parseInt(group);
                            if (tag == '1') {
                                info.value1 = value;
                            } else if (tag == '2') {
                                info.value2 = value;
                            } else if (tag == '3') {
                                info.value3 = value;
                            } else if (tag == '4') {
                                info.value4 = value;
                            }
                        } catch (NumberFormatException nfe) {
                            // ignore
                        }
                        break;
                    case 'c':
                        info.className = group;
                        break;
                    case 'f':
                        info.fileName = group;
                        break;
                    default:
                        break;
                }
            }
        }

        return info;
    }

    /**
     * Counts rows, not matches: zero when the editor is empty, otherwise the line count.
     */
    public int getMatchCount() {
        if (isEmpty()) {
            return 0;
        }
        return getLineCount();
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void selectLine(int index) {
        currentIndex = index;

        suppressHighlight = true;
        // Selects from column 1 up to the cell before the row's end.
        extendSelection(index, 1, index, getRowLength(index) - 1, true);
        suppressHighlight = false;

        notifyChanged(index);
    }

    protected void fireEditorChanged() {
        // The change event goes through unless it comes from selectLine while another editor is
        // active.
        if (!suppressHighlight || ActiveTracker.getCurrent() == this) {
            super.fireEditorChanged();
        }
    }

    /**
     * The rows that ConsoleEditor.write and InputLineEditor.appendLine add later are stamped with
     * these values.
     */
    public void setSource(File file, String name) {
        sourceFile = file;
        sourceName = name;
    }

    @Override
    public void update(int index, String message, String label) {
    }

    // the row's second cell holds the link mark that InputLineEditor.appendLine sets for a matched message
    public void clearMark(int index) {
        // Puts back the plain marker value, then repaints only that row.
        lines[index].buffer[1] = -49;
        invalidateRange(index, index, false);
    }

    public void reset2() {
        endSelection();
        currentIndex = -1;
    }
}
