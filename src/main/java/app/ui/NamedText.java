package app.ui;

/**
 * A piece of text with a label; shown as its text.
 */
class NamedText
{
  private final ConsolePanel owner;
  protected String text;

  protected String label;

  public NamedText (ConsolePanel owner, StringBuffer content, String label)
  {
    this.owner = owner;
    this.text = new String (content);
    this.label = label;
  }

  public String toString ()
  {
    return text;
  }
}
