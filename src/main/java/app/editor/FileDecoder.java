/*
 * StreamDecoder subclass that keeps its editor context and adds fields for a file and a name.
 */
package app.editor;

import java.io.File;

public class FileDecoder extends StreamDecoder {
  private final AbstractMatchEditor context;
  protected File file;
  protected String name;

  public FileDecoder(AbstractMatchEditor context) {
    super(context);
    this.context = context;
  }
}
