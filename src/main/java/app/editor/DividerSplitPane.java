/*
 * Split pane that, each time its look and feel is reset, centers the divider when both sides are
 * set and otherwise hides it with zero size.
 */
package app.editor;

import javax.swing.JSplitPane;

class DividerSplitPane extends JSplitPane {
  private final TextEditorPanel owner;

  DividerSplitPane(TextEditorPanel owner) {
    this.owner = owner;
  }

  public void updateUI() {
    super.updateUI();
    if(this.rightComponent != null && this.leftComponent != null) {
      this.setDividerLocation(0.5D);
    } else {
      this.setDividerSize(0);
    }

  }
}
