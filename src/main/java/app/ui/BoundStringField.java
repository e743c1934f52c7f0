/*
 * String field tied to one key-binding slot of a GameSettingsDialog: a value that differs from the
 * current text is parsed as a setting, applied to that slot's grid entry when parsing yields a
 * record, then saved for the slot.
 */
package app.ui;

class BoundStringField extends StringField {
  private final GameSettingsDialog owner;

  private int index;
  
  public BoundStringField(GameSettingsDialog owner, int cols, boolean def, int index) {
    super(cols, def);
    this.owner = owner;
    this.index = index;
  }
  
  public void setValue2(Object value) {
    // The old text is captured before super.setValue2 replaces it, so the comparison sees the
    // previous contents.
    String oldValue = getText();
    super.setValue2(value);
    if (!oldValue.equals(value)) {
      String s = AppSettings.parseSetting(((String) value), index, this);
      if (s != null)
        AppSettings.applyRecord(GameSettingsDialog.getConfig(owner), s, owner.grid[index]);
      owner.saveKeyBinding(index);
    }
  }
}
