/*
 * A mutable holder with public fields and no checks; a reader must treat a null name as absent.
 */
package app.editor;

/**
 * What AbstractMatchEditor.findMatch reads from a message line through the regex groups: tag 'f' the
 * file name, 'c' the class name, '1' to '4' the position handed to CommonUtils.existsInSearchPath.
 * A position the pattern has no group for stays -1, which opens the file with no selection.
 */
public class MatchInfo {
    public String fileName;
    public String className;
    public int value1 = -1;
    public int value2 = -1;
    public int value3 = -1;
    public int value4 = -1;
}
