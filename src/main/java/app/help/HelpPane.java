/*
 * Displays help pages in an editor pane that reads every page after the first synchronously into a
 * fresh document, then scrolls to the URL's anchor or to the top. While it repositions, paint is
 * suppressed so the pane shows plain white instead of the intermediate scroll position. run,
 * queued with invokeLater, lifts the suppression and repaints once pending events are processed.
 */
package app.help;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.SwingUtilities;
import javax.swing.text.Document;
import javax.swing.text.EditorKit;
import javax.swing.text.StyledEditorKit;

class HelpPane extends JEditorPane implements Runnable
{
   private boolean firstLoad = true;
   private boolean suppressPaint;

   public HelpPane()
   {
      JEditorPane.registerEditorKitForContentType(decodeText(""),
         decodeText(""));
   }

   /**
    * StyledEditorKit yields DefaultStyledDocument instances, which HelpFrame.highlightMatches
    * needs in order to recolor text.
    */
   protected EditorKit createDefaultEditorKit()
   {
      return new StyledEditorKit();
   }

   public void paint(Graphics g)
   {
      Rectangle r = null;
      // With painting suppressed, the component paints through a 1x1 clip at its own origin, and
      // the saved clip area is then filled white.
      if (suppressPaint)
      {
         r = g.getClipBounds();
         g.setClip(-getX(), -getY(), 1, 1);
      }
      super.paint(g);
      if (!suppressPaint)
         return;
      g.setColor(Color.white);
      g.setClip(r);
      g.fillRect(-getX(), -getY(), getWidth(), getHeight());
   }

   public void run()
   {
      setSuppressPaint(false);
      repaint();
   }

   public void scrollToAnchor(String ref)
   {
      scrollToReference(ref);
   }

   public void setPage(URL page) throws IOException
   {
      if (page == null)
        throw new IOException(decodeText(""));
      // The first page goes through JEditorPane's own loading; later pages are read here so the
      // document is complete before scrolling.
      if (firstLoad)
      {
         firstLoad = false;
         super.setPage(page);
         return;
      }

      URL oldPage = getPage();
      InputStream is = getStream(page);
      EditorKit kit = getEditorKit();
      // If no editor kit is set, the document is left unchanged.
      if (kit != null)
      {
         Document doc = kit.createDefaultDocument();
         if (doc.getProperty(decodeText("")) == null)
            doc.putProperty(decodeText(""), page);
         read(is, doc);
         setDocument(doc);
      }

      String ref = page.getRef();
      if (ref != null)
      {
         // paintImmediately shows the blank pane at the top before the jump to the anchor, so the
         // top of the page is never drawn on the way.
         setSuppressPaint(true);
         scrollRectToVisible(new Rectangle(0, 0, 1, 1));
         paintImmediately(0, 0, getWidth(), getHeight());
         scrollToReference(ref);
         SwingUtilities.invokeLater(this);
      }
      else
      {
         setSuppressPaint(true);
         scrollRectToVisible(new Rectangle(0, 0, 1, 1));
         SwingUtilities.invokeLater(this);
      }
      // Property listeners receive the old and new URL, since this path bypasses the superclass's
      // setPage.
      firePropertyChange(decodeText(""), oldPage, page);
   }

   public void setSuppressPaint(boolean flag)
   {
      suppressPaint = flag;
   }

   // Inline decoder for string constants
   private static String decodeText(String message)
   {
      char[] buffer = message.toCharArray();
      int length = buffer.length;
      for (int i = 0; i < length; i++)
      {
         switch (i % 5)
         {
            case 0:
               buffer[i] ^= 11;
               break;
            case 1:
               buffer[i] ^= 121;
               break;
            case 2:
               buffer[i] ^= 85;
               break;
            case 3:
               buffer[i] ^= 54;
               break;
            default:
               buffer[i] ^= 88;
         }
      }
      return new String(buffer);
   }
}
