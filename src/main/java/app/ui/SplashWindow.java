package app.ui;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.geom.Rectangle2D;

import javax.swing.JWindow;

/**
 * Splash window.
 */
public class SplashWindow extends JWindow
{
   /**
    * Built in renderBuffer; null before addNotify and after dispose.
    */
   private Image buffer;

   private Image splashImage;
   private String copyright;
   /**
    * Drawn bottom-up above the lower-left corner.
    */
   private String[] textLines={decrypt(""),decrypt(""),decrypt("")};
   private int width;
   private int height;

   public SplashWindow(String splashFileName,String copyright)
   {
      super();

      this.copyright=copyright;

      // Toolkit images load lazily, so the tracker below blocks until loading ends.
      splashImage=getToolkit().createImage(splashFileName);

      if (splashImage!=null)
      {
         MediaTracker tracker=new MediaTracker(this);
         tracker.addImage(splashImage,0);
         // Retries the wait when interrupted; a load error discards the image so the placeholder
         // is drawn.
         while(true)
         {
            try
            {
               tracker.waitForID(0);
               if (tracker.isErrorAny()) splashImage=null;
               break;
            }
            catch(InterruptedException e) {}
         }
         if (splashImage==null)
         {
            // Size for a failed load; when no image object exists at all, 200 by 100 is used
            // instead.
            width=420;
            height=200;
         } else
         {
            width=splashImage.getWidth(null);
            height=splashImage.getHeight(null);
         }
      } else
      {
         width=200;
         height=100;
      }
      setSize(width,height);

      Dimension screenSize=getToolkit().getScreenSize();
      // Centres on the screen, e.g. a 420-pixel-wide window on a 1920-pixel screen sits at x=750.
      setLocation((screenSize.width - width) / 2,(screenSize.height - height) / 2);
   }

   public void addNotify()
   {
      super.addNotify();

      // Rendering waits until here because createImage returns null while the component is not
      // displayable.
      renderBuffer();

      getToolkit().sync();
   }

   private void renderBuffer()
   {
      buffer=createImage(width,height);
      if (buffer==null) return;

      Graphics2D graphics=(Graphics2D)buffer.getGraphics();
      graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
      getSize();

      if (splashImage==null)
      {
         graphics.setColor(Color.white);
         graphics.fillRect(0,0,width,height);
         graphics.setColor(Color.black);
         graphics.setFont(new Font(decrypt(""),Font.BOLD,75));
         Rectangle2D drawBox=graphics.getFontMetrics().getStringBounds(decrypt(""),graphics);
         graphics.drawString(decrypt(""),(int)(width-drawBox.getWidth())/2,100);
         graphics.drawRect(0,0,width-1,height-1);
      } else
      {
         graphics.drawImage(splashImage,0,0,null);
      }
      // The source image is released once copied into the buffer.
      splashImage=null;
      graphics.setColor(Color.black);

      int textWidth=0;

      // Tries font sizes 12 down to 6 until the text block is under 300 pixels wide and 50 high;
      // if none fits, size 6 stays.
      for(int fontSize=12;fontSize>5;fontSize--)
      {
         graphics.setFont(new Font(decrypt(""),Font.PLAIN,fontSize));
         int textHeight=0;
         textWidth=0;
         for(int scan=textLines.length-1;scan>=0;scan--)
         {
            Rectangle2D drawBox=graphics.getFontMetrics().getStringBounds(textLines[scan],graphics);
            textHeight=(int)(textHeight+drawBox.getHeight());
            if (drawBox.getWidth()>textWidth) textWidth=(int)drawBox.getWidth();
         }
         if ((textWidth<360-60) && (textHeight<50)) break;
      }

      // The lowest line's baseline sits 10 pixels plus the descent above the bottom, and each
      // earlier line moves up by its bounds height.
      int y=height-10-graphics.getFontMetrics().getDescent();
      for(int scan=textLines.length-1;scan>=0;scan--)
      {
         Rectangle2D drawBox=graphics.getFontMetrics().getStringBounds(textLines[scan],graphics);
         graphics.drawString(textLines[scan],10,y);
         y=(int)(y-drawBox.getHeight());
      }

      int availableWidth=390-textWidth;
      for(int fontSize=20;fontSize>5;fontSize--)
      {
         graphics.setFont(new Font(decrypt(""),Font.PLAIN,fontSize));
         Rectangle2D drawBox=graphics.getFontMetrics().getStringBounds(copyright,graphics);
         if (drawBox.getWidth()<availableWidth) break;
      }

      Rectangle2D drawBox=graphics.getFontMetrics().getStringBounds(copyright,graphics);
      // Right-aligned 10 pixels from the right edge, on the same bottom margin as the text lines.
      graphics.drawString(copyright,(int)(width-drawBox.getWidth()-10),height-graphics.getFontMetrics().getDescent()-10);
   }

   public void dispose()
   {
      buffer=null;
      copyright=null;

      super.dispose();
   }

   public Dimension getPreferredSize()
   {
      return new Dimension((int)width,(int)height);
   }

   public boolean isOpaque()
   {
      return true;
   }

   public void paint(Graphics g)
   {
      if (buffer!=null)
      {
         g.drawImage(buffer,0,0,null);
      }
   }

   /**
    * Draws the buffer directly instead of going through the default update.
    */
   public void update(Graphics g)
   {
      paint(g);
   }

   /**
    * XORs each character with a value chosen by its position modulo five.
    */
   private static String decrypt(String passkey)
   {
      char[] xorArray=passkey.toCharArray();
      int length=xorArray.length;

      for(int scan=0;scan<length;scan++)
      {
         int xorValue=0;
         switch(scan%5)
         {
         case 0: xorValue=66; break;
         case 1: xorValue=96; break;
         case 2: xorValue=29; break;
         case 3: xorValue=19; break;
         default:xorValue=3; break;
         }
         xorArray[scan]^=xorValue;
      }
      return new String(xorArray);
   }
}
