/*
 * Supplies DataInput reads over dictionary data from one of two backings: a RandomAccessFile
 * opened on a path, or a byte array holding either a whole local file or the first entry of a zip
 * stream fetched from a URL. Every method checks raf first, so a non-null raf selects file mode
 * and otherwise the bis/dis pair over data is used. Callers read through getInput, reposition with
 * seek and test isAtEnd. They may call discardConsumed to drop already-read bytes from the array,
 * after which array positions count from the first unread byte.
 */
package app.help;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.util.zip.ZipInputStream;

class DataSource
{
   private DataInput in;
   private RandomAccessFile raf;
   /**
    * Holds the whole content in array mode; bis and dis always wrap the current array and are
    * rebuilt whenever it is replaced.
    */
   private byte[] data;
   private ByteArrayInputStream bis;
   private DataInputStream dis;
   private final DictionaryIndex owner;

   public DataSource(DictionaryIndex index, String file, boolean randomAccess)
      throws IOException
   {
      owner = index;
      if (randomAccess)
      {
         raf = new RandomAccessFile(file, "");
      }
      else
      {
         File f = new File(file);
         // The whole file is read in one call into an array sized from its length, and a read that
         // returns fewer bytes is reported as an IOException.
         int n = (int)f.length();
         data = new byte[n];
         FileInputStream is = new FileInputStream(f);
         if (is.read(data) != n)
            throw new IOException(decodeText(""));
         bis = new ByteArrayInputStream(data);
         dis = new DataInputStream(bis);
         is.close();
      }
   }

   public DataSource(DictionaryIndex index, URL url) throws IOException
   {
      owner = index;
      ZipInputStream zis = new ZipInputStream(url.openStream());
      // Only the first zip entry is read; the loop copies it in 8192-byte chunks until read
      // returns -1.
      zis.getNextEntry();
      ByteArrayOutputStream baos = new ByteArrayOutputStream();
      byte[] buf = new byte[8192];
      int len;
      while ((len = zis.read(buf, 0, buf.length)) >= 0)
         baos.write(buf, 0, len);
      data = baos.toByteArray();
      bis = new ByteArrayInputStream(data);
      dis = new DataInputStream(bis);
      zis.close();
   }

   public boolean isAtEnd() throws IOException
   {
      // File mode is at its end when the file pointer reaches the length; array mode is at its end
      // when bis has no bytes left.
      if (raf != null)
         return (raf.getFilePointer() >= raf.length());
      return (bis.available() == 0);
   }

   public void close() throws IOException
   {
      if (raf != null)
         raf.close();
      else
         dis.close();
   }

   public DataInput getInput()
   {
      if (raf != null)
         return raf;
      else
         return dis;
   }

   public void seek(int pos) throws IOException
   {
      if (raf != null)
         raf.seek(pos);
      else
      {
         // bis has no mark set, so reset returns to offset 0 of the current array and skip then
         // moves pos bytes forward; positions are therefore relative to the array as last trimmed
         // by discardConsumed.
         bis.reset();
         bis.skip(pos);
      }
   }

   /**
    * Returns the source offset that now matches the reader's current position: the file pointer
    * itself in file mode, and 0 in array mode because the unread bytes become the new array.
    * Example: with 1000 bytes of which 600 are read, available is 400, start is 600, bytes 600 to
    * 999 are copied, and a later seek(0) lands on what was byte 600.
    */
   public int discardConsumed() throws IOException
   {
      if (raf != null)
         return (int)raf.getFilePointer();
      else
      {
         dis.close();
         int n = bis.available();
         int start = data.length - n;
         byte[] copy = new byte[n];
         System.arraycopy(data, start, copy, 0, n);
         data = copy;
         bis = new ByteArrayInputStream(data);
         dis = new DataInputStream(bis);
         return 0;
      }
   }

   // Inline decoder for string constants
   private static String decodeText(String message)
   {
      // Each character is XORed with one of five fixed values picked by its index modulo 5.
      char[] buffer = message.toCharArray();
      int length = buffer.length;
      for (int i = 0; i < length; i++)
      {
         switch (i % 5)
         {
            case 0:
               buffer[i] ^= 15;
               break;
            case 1:
               buffer[i] ^= 80;
               break;
            case 2:
               buffer[i] ^= 23;
               break;
            case 3:
               buffer[i] ^= 123;
               break;
            default:
               buffer[i] ^= 102;
         }
      }
      return new String(buffer);
   }
}
