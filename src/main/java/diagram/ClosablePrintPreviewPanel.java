/*
 * Concrete print preview panel whose close action hides the top-level window that holds it instead
 * of disposing it, so that window can be shown again later.
 */
package diagram;

import java.awt.print.PageFormat;
import java.awt.print.Printable;

/**
 *
 * Panel for preview of printing.
 */
final class ClosablePrintPreviewPanel
    extends PrintPreviewPanel {
  ClosablePrintPreviewPanel(Printable printable, PageFormat pageFormat,
       PageMetrics metrics) {
    super(printable, pageFormat, metrics);
  }

  /**
   * 隐藏所在的顶层窗口。
   */
  public void close() {
    this.getTopLevelAncestor().setVisible(false);
  }
}
