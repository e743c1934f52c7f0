/*
 * Dispatches action commands for an EditorPanel to the editor's copySelection2, cutSelection and
 * pasteFromClipboard, or to owner.clearEditor. Two more commands act only while
 * EditorPanel.isEnabled(owner) holds: one calls ExternalRunner.killProcess, and the other appends
 * ConsoleEditor.ENCODED_BYTES_A. Each command is compared with strings from decodeString.
 */
package app.ui;

import app.editor.ConsoleEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MainActionListener implements ActionListener {
  private final EditorPanel owner;

  MainActionListener(EditorPanel owner) {
    this.owner = owner;
  }

  public void actionPerformed(ActionEvent e) {
    String command = e.getActionCommand();
    // This check stands apart from the else-if chain below, so the command is still tested against
    // those branches afterwards.
    if (command.equals(decodeString(""))) {
      EditorPanel.getEditor(owner).copySelection2();
    }

    if (command.equals(decodeString(""))) {
      EditorPanel.getEditor(owner).cutSelection();
    } else if (command.equals(decodeString(""))) {
      EditorPanel.getEditor(owner).pasteFromClipboard();
    } else if (command.equals(decodeString(""))) {
      owner.clearEditor();
    } else if (command.equals(decodeString("")) && EditorPanel.isEnabled(owner)) {
      ExternalRunner.killProcess();
    } else if (command.equals(decodeString("")) && EditorPanel.isEnabled(owner)) {
      EditorPanel.getEditor(owner).appendBytes(ConsoleEditor.ENCODED_BYTES_A);
    }

  }

  /**
   * Same XOR cycle as CommonUtils.decodeString, but with its own five keys.
   */
  private static String decodeString(String input) {
    char[] chars = input.toCharArray();
    int len = chars.length;

    for(int i = 0; i < len; ++i) {
      int key;
      switch(i % 5) {
        case 0:
          key = 117;
          break;
        case 1:
          key = 112;
          break;
        case 2:
          key = 15;
          break;
        case 3:
          key = 63;
          break;
        default:
          key = 39;
      }

      chars[i] ^= key;
    }

    return new String(chars);
  }
}
