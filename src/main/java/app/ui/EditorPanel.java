package app.ui;

import app.editor.ConsoleEditor;
import app.editor.ValueFormatter;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.OutputStream;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

// Panel with a console editor below a row of three buttons.
public class EditorPanel extends JPanel implements ActionListener {
  private ConsoleEditor editor;
  private JButton actionButton;
  private ConfigurableMenuItem selectAllItem, deleteItem;
  private boolean enabled;
  public static final int FLAG_FIRST = 1;
  public static final int FLAG_SECOND = 2;

  public EditorPanel() {
    buildLayout();
    MainActionListener listener = new MainActionListener(this);
    editor.getView().registerKeyboardAction(listener, unscramble(""), KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK), JComponent.WHEN_FOCUSED);
    editor.getView().registerKeyboardAction(listener, unscramble(""), KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK), JComponent.WHEN_FOCUSED);
    editor.getView().registerKeyboardAction(listener, unscramble(""), KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK), JComponent.WHEN_FOCUSED);
    editor.getView().registerKeyboardAction(listener, unscramble(""), KeyStroke.getKeyStroke(KeyEvent.VK_Q, InputEvent.CTRL_MASK), JComponent.WHEN_FOCUSED);
    editor.getView().registerKeyboardAction(listener, unscramble(""), KeyStroke.getKeyStroke(KeyEvent.VK_E, InputEvent.CTRL_MASK), JComponent.WHEN_FOCUSED);
    editor.setPopupMenu(new WatchPopupMenu(new JMenuItem[] {
        new JMenuItem(""),
        new ConfigurableMenuItem(unscramble(""), 'C', KeyEvent.VK_C),
        new ConfigurableMenuItem(unscramble(""), 'u', KeyEvent.VK_X),
        new ConfigurableMenuItem(unscramble(""), 'P', KeyEvent.VK_V),
        new ConfigurableMenuItem(unscramble(""), 'l'),
        null,
        deleteItem = new ConfigurableMenuItem(unscramble(""), 'K', KeyEvent.VK_Q),
        selectAllItem = new ConfigurableMenuItem(unscramble(""), 'S', KeyEvent.VK_E)
    }, listener));
    setEnabledState(false);
  }

  static ConsoleEditor getEditor(EditorPanel panel) { return panel.editor; }
  static boolean isEnabled(EditorPanel panel) { return panel.enabled; }

  public void actionPerformed(ActionEvent e) {
    String cmd = e.getActionCommand();
    if (cmd.equals(unscramble("")) && enabled) {
      ExternalRunner.killProcess();
    } else if (cmd.equals(unscramble(""))) {
      clearEditor();
    } else if (cmd.equals(unscramble(""))) {
      MainWindow.getInstanceOrNull().openUrl(unscramble(""));
    }
  }

  public void setSink(ValueFormatter fmt) { editor.addListener(fmt); }

  public void insertText(String text, int pos) {
    byte[] data = CommonUtils.toBytes(text);
    editor.write(data, data.length, pos);
  }

  public void writeBytes(byte[] data, int offset, int len) {
    editor.write(data, offset, len);
  }

  public boolean undoLast() {
    int lastLine = editor.getLineCount() - 1;
    if (editor.matchesAt(lastLine)) {
      MainWindow.getInstanceOrNull().restoreWindow();
      editor.clearMark(lastLine);
      editor.notifyChanged(lastLine);
      return true;
    }
    return false;
  }

  public boolean removeSelection() {
    int count = editor.getLineCount();
    for (int i = editor.getLastLineIndex(); i < count; i++) {
      if (editor.matchesAt(i)) {
        MainWindow.getInstanceOrNull().restoreWindow();
        return true;
      }
    }
    return false;
  }

  public void clearEditor() { editor.removeLastLine(); }

  private void buildLayout() {
    setLayout(new BorderLayout());
    FormPanel form = new FormPanel();
    actionButton = form.addButtonWithListener(unscramble(""), 0, -2, 1e-8, 1e-8, 1, 0, this);
    form.addButtonWithListener(unscramble(""), 0, -2, 1e-8, 1e-8, 1, 0, this);
    form.addButtonWithListener(unscramble(""), 0, -2, 1e-8, 1e-6, 1, 0, this);
    form.release();
    add(form, unscramble(""));
    editor = new ConsoleEditor();
    editor.getView().addMouseListener(new ListClickListener(this));
    add(editor, unscramble(""));
  }

  public void removeSink(ValueFormatter fmt) { editor.removeListener(fmt); }
  public void requestFocus() { editor.focusEditor(); }
  public void setEditing(boolean enable) { editor.setEcho(enable); }
  public void attachStream(OutputStream os) { editor.setOutput(os); }

  public void scrollToEnd() {
    int lastLine = editor.getLineCount() - 1;
    editor.notifyChanged(lastLine);
  }

  public void setEnabledState(boolean enable) {
    enabled = enable;
    actionButton.setEnabled(enabled);
    deleteItem.setEnabled(enabled);
    selectAllItem.setEnabled(enabled);
  }

  public void onStateChanged(int state) {}
  public void saveFile(File f, String content) { editor.setSource(f, content); }

  // descramble: XOR each char with cycling key (113, 55, 24, 46, 95)
  private static String unscramble(String s) {
    char[] a = s.toCharArray();
    char[] key = {113, 55, 24, 46, 95};
    for (int i = 0; i < a.length; i++)
      a[i] = (char)(a[i] ^ key[i % 5]);
    return new String(a);
  }
}
