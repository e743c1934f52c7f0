package app.help;

import javax.swing.plaf.basic.BasicTextUI;

final class AlwaysVisibleCaret extends BasicTextUI.BasicCaret
{
  // Keeps the selection shown, whatever visibility is requested
  public void setSelectionVisible(boolean v)
  {
    super.setSelectionVisible(true);
  }
}
