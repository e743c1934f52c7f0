/*
 * Tabbed pane for one profile of a GameSettingsDialog. It creates a ListEditorPanel, stores it in
 * the dialog's profile store array and shows it as the first tab, then adds the color panel. A
 * list panel follows only when FileOptions.isImage accepts the index, and a key panel only when
 * the config is advanced or extended.
 */
package app.ui;

import javax.swing.JTabbedPane;

class TabbedDetailPane extends JTabbedPane {
  private final GameSettingsDialog owner;
  
  public TabbedDetailPane(final GameSettingsDialog owner, final int profileIndex) {
    this.owner = owner;
    
    String type = (String) AppSettings.gridValues(GameSettingsDialog.getConfig(owner))
    [profileIndex][47];
    // The store slot is written before addTab reads it back, so the dialog's entry and the first
    // tab are the same panel.
    GameSettingsDialog.getProfileStores(owner)[profileIndex] =
    new ListEditorPanel(owner, profileIndex);
    addTab(unscramble(""), GameSettingsDialog.getProfileStores(owner)[profileIndex]);
    addTab(unscramble(""), GameSettingsDialog.getColorPanel(owner, profileIndex));
    
    if (FileOptions.isImage(profileIndex))
      addTab(unscramble(""), GameSettingsDialog.getListPanel(owner, profileIndex));
    
    if (AppSettings.isAdvanced(GameSettingsDialog.getConfig(owner)) || AppSettings.isExtended(GameSettingsDialog.getConfig(owner)))
      addTab(unscramble(""), GameSettingsDialog.getKeyPanel(owner, profileIndex));
  }
  
  // decodes an obfuscated string literal
  private static String unscramble(String value) {
    // XORs each char with a key chosen by its position modulo 5 from five fixed values; applying
    // it twice returns the input.
    char[] chars = value.toCharArray();
    int length = chars.length;
    for (int counter = 0; counter < length; counter++) {
      int key;
      switch (counter % 5) {
        case 0: key = 86; break;
        case 1: key = 97; break;
        case 2: key = 119; break;
        case 3: key = 16; break;
        default: key = 83; break;
      }
      chars[counter] = (char) (chars[counter] ^ key);
    }
    return new String(chars);
  }
}
