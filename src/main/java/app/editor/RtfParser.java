/*
 * Extracts plain text from RTF bytes, together with a per-byte bold flag. readStream buffers an
 * InputStream fully and hands the bytes to parse, which walks them once. Braces push and pop a
 * SelectionState, control words are read by readControlWord into the shared number and wordLength
 * fields, and some groups are skipped by skipGroup. Inside a table section (state 1 or 2), each
 * ';'-terminated entry records at an index whether its text matched a fixed string; outside it, a
 * control word selects an entry to set the bold flag. Each emitted byte gets feature 128 when
 * bold, and 0 otherwise.
 */
package app.editor;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Stack;

public class RtfParser
{

   public RtfOutput readStream(InputStream inputstream)
   {
      // The buffer starts at 1000 bytes and doubles whenever it fills, e.g. to 2000 once the first
      // 1000 bytes are read.
      int startSize = 1000;
      int readCount = 0;
      byte rawBytes[] = new byte[startSize];
      try
      {
         int n;
         // read returns -1 at end of stream, which ends the loop. The buffer grows as soon as it
         // is full, so the requested length stays positive.
         while((n = inputstream.read(rawBytes, readCount, startSize - readCount)) >= 0) 
         {
            readCount += n;
            if(readCount >= startSize)
            {
               byte tmpBytes[] = new byte[startSize * 2];
               System.arraycopy(rawBytes, 0, tmpBytes, 0, startSize);
               rawBytes = tmpBytes;
               startSize *= 2;
            }
         }
      }
      catch(IOException _ex)
      {
         // A read error yields null rather than partial output.
         return null;
      }
      // Only the first readCount bytes are parsed; the rest of the buffer is spare capacity.
      return parse(rawBytes, readCount);
   }

   public RtfOutput parse(byte data[], int length)
   {
      int i = 0;
      char SPACE_CHAR = ' ';
      char cword[] = new char[32];
      Stack rtfSelStack = new Stack();
      SelectionState rtfSel = new SelectionState();
      int ibNibble = 0;
      StringBuffer hexByteBuffer = new StringBuffer();
      ArrayList attr = new ArrayList();
      int paraLength = 0;
      boolean bold = false;
      // Every emitted byte consumes at least one input byte, so the output arrays sized to length
      // cannot overflow.
      byte bytes[] = new byte[length];
      char features[] = new char[length];
      int bytesSize = 0;
      for(; i < length; )
      {
         byte theByte = data[i++];
         switch(theByte)
         {
         // Raw line breaks are not text in RTF and are dropped.
         case 10: // '\n'
         case 13: // '\r'
            continue;

         case 92: // '\\'
            if(i < length)
            {
               // A lowercase letter after the backslash starts a control word. Any other byte is a
               // control symbol, handled in the switch below.
               if(data[i] >= 97 && data[i] <= 122)
               {
                  // readControlWord leaves the word's length in wordLength and its numeric
                  // parameter in number, so both must be read before the next call.
                  i = readControlWord(data, length, i, cword);
                  String token = new String(cword, 0, wordLength);
                  // These words skip the rest of the enclosing group. skipGroup stops on the
                  // closing '}', which the main loop then sees and uses to pop the state.
                  if(token.equals(decipher("")) || token.equals(decipher("")) || token.equals(decipher("")) || token.equals(decipher("")))
                     i = skipGroup(data, length, i);
                  else
                  if(token.equals(decipher("")))
                  {
                     // State 1 begins a table section whose entries are collected until ';' in the
                     // default case.
                     rtfSel.state = 1;
                     hexByteBuffer.setLength(0);
                  } else
                  if(token.equals(decipher("")))
                     i = skipGroup(data, length, i);
                  else
                  if(token.equals(decipher("")))
                     paraLength = number;
                  else
                  if(token.equals(decipher("")) || token.equals(decipher("")))
                  {
                     // Paragraph-type words add a newline only in plain state, so table sections
                     // produce no text.
                     if(rtfSel.state == 0)
                     {
                        bytes[bytesSize] = 10;
                        // Feature char 128 marks a bold byte, and 0 marks plain text.
                        char ch = bold ? (char)128 : '\0';
                        features[bytesSize++] = ch;
                     }
                  } else
                  if(token.equals(""))
                  {
                     // In a table section, the parameter sets which index the next ';' entry
                     // fills. Elsewhere it picks a recorded entry to set bold, and an index past
                     // the list leaves bold unchanged.
                     if(rtfSel.state == 1 || rtfSel.state == 2)
                     {
                        ibNibble = number;
                     } else
                     {
                        try
                        {
                           bold = ((Boolean)attr.get(number)).booleanValue();
                        }
                        catch(IndexOutOfBoundsException _ex) { }
                     }
                  }
               } else
               {
                  switch(data[i])
                  {
                  default:
                     break;

                  // '\*' marks an optional destination, which is skipped up to its closing brace.
                  case 42: // '*'
                     i = skipGroup(data, length, i);
                     break;

                  // Escaped braces and backslash are copied as literal text.
                  case 123: // '{'
                  case 125: // '}'
                  case 92: // '\\'
                  {
                     bytes[bytesSize] = data[i++];
                     char ch = bold ? (char)128 : '\0';
                     features[bytesSize++] = ch;
                     break;
                  }

                  // '\_' is emitted as a hyphen.
                  case 95: // '_'
                     i++;
                     {
                     bytes[bytesSize] = '-';
                     char ch = bold ? (char)128 : '\0';
                     features[bytesSize++] = ch;
                     break;
                     }

                  // '\~' is emitted as an ordinary space.
                  case 126: // '~'
                     i++;
                     bytes[bytesSize] = 32;
                  {
                     char ch = bold ? (char)128 : '\0';
                     features[bytesSize++] = ch;
                     break;
                  }

                  // "\'hh" yields one byte from two hex digits, e.g. \'e9 gives 14*16+9 = 233. If
                  // fewer than three bytes remain, a space is emitted instead, and i still
                  // advances by 3.
                  case 39: // '\''
                     char textChar = SPACE_CHAR;
                  {
                     if(i + 2 < length)
                        textChar = (char)(digitValue(data[i + 1]) * 16 + digitValue(data[i + 2]));
                     bytes[bytesSize] = (byte)textChar;
                     char ch = bold ? (char)128 : '\0';
                     features[bytesSize++] = ch;
                     i += 3;
                     break;
                  }
                  }
               }
            }
            // Control words and symbols never emit the backslash itself.
            continue;

         // Each opening brace saves the current state and starts a new one built from it, so the
         // matching '}' restores the saved state.
         case 123: // '{'
            rtfSelStack.push(rtfSel);
            rtfSel = new SelectionState(rtfSel);
            continue;

         case 125: // '}'
            // The stack is empty only for an unmatched closing brace.
            if(!rtfSelStack.empty())
            {
               rtfSel = (SelectionState)rtfSelStack.pop();
               continue;
            }
            // an unmatched closing brace ends parsing
            break;

         default:
            // Inside a table section, bytes are collected into hexByteBuffer until ';' closes an
            // entry.
            if(rtfSel.state == 1 || rtfSel.state == 2)
               if(theByte == 59)
               {
                  // The entry's flag is true only when the collected text equals a fixed string.
                  Boolean flag = new Boolean(hexByteBuffer.toString().equals(decipher("")));
                  if(ibNibble < attr.size())
                  {
                     attr.set(ibNibble, flag);
                  } else
                  {
                     // The list is padded with false up to the target index, e.g. index 3 on an
                     // empty list adds four entries before entry 3 is set.
                     while(ibNibble >= attr.size())
                        attr.add(new Boolean(false));
                     attr.set(ibNibble, flag);
                  }
                  // Clearing the buffer starts the next entry fresh.
                  hexByteBuffer.setLength(0);
               } else
               {
                  // & 0xff maps bytes above 127 to 128-255 instead of sign-extended char values.
                  hexByteBuffer.append((char)(theByte & 0xff));
               }
            else
            {
               if(theByte == 10 || theByte == 13)
                  System.out.println(decipher(""));
               // Plain-state bytes are copied as text with the current bold flag.
               bytes[bytesSize] = theByte;
               char ch = bold ? (char)128 : '\0';
               features[bytesSize++] = ch;
            }
            continue;
         }
         // This is reached only from the unmatched '}' case, since every other case continues the
         // loop.
         break;
      }

      // bytes and chars keep the full input length, and only the first length entries are
      // meaningful.
      RtfOutput output = new RtfOutput();
      output.bytes = bytes;
      output.chars = features;
      output.length = bytesSize;
      return output;
   }

   /**
    * Creates the shared instance on the first call and returns that same instance afterwards.
    */
   public static RtfParser getInstance(){
       if(rtfParser == null)
           rtfParser = new RtfParser();
      return rtfParser;
   }

   /**
    * Returns the hex digit value: '0' to '9' give 0 to 9, letters count up from 10 at 'a' or 'A',
    * and any other byte gives 0.
    */
   private int digitValue(byte c)
   {
      if(c >= 48 && c <= 57)
         return c - 48;
      if(c >= 97 && c <= 122)
         return (c - 97) + 10;
      if(c >= 65 && c <= 90)
         return (c - 65) + 10;
      else
         return 0;
   }

   /**
    * Copies lowercase letters into token, keeping at most token.length of them but consuming all.
    * It then consumes an optional '-', accumulates decimal digits into number, and drops one
    * trailing space that belongs to the word. It returns the index after them, e.g. "fs24 x" gives
    * wordLength 2, number 24 and the index of x.
    */
   private int readControlWord(byte s[], int length, int i, char token[])
   {
      int j = 0;
      for(; i < length && s[i] >= 97 && s[i] <= 122; i++)
         if(j < token.length)
            token[j++] = (char)s[i];

      boolean negative = false;
      if(i < length && s[i] == 45)
      {
         negative = true;
         i++;
      }
      number = 0;
      for(; i < length && s[i] >= 48 && s[i] <= 57; i++)
         number = number * 10 + (s[i] - 48);

      if(i < length && s[i] == 32)
         i++;
      wordLength = j;
      return i;
   }

   /**
    * Counts brace depth from 1 and returns the index of the '}' that brings it to zero, leaving
    * that brace for the caller. A backslash skips the next byte, so escaped braces do not count.
    * An unbalanced group returns length, e.g. "a{b}c}" returns the index of the final '}'.
    */
   private int skipGroup(byte s[], int length, int i)
   {
      for(int level = 1; i < length; i++)
      {
         byte c = s[i];
         if(c == 123)
            level++;
         else
         if(c == 125 && --level == 0)
            return i;
         if(c == 92)
            i++;
      }

      return i;
   }

   private static RtfParser rtfParser;
   /**
    * These fields carry readControlWord's outputs, and parse reads them right after each call.
    */
   private int number;
   private int wordLength;
   private static final int MODE_PLAIN = 0;
   private static final int MODE_HEX = 1;
   private static final int MODE_GROUP = 2;
   private static final int MODE_SKIP = 3;

   /**
    * Each char is XORed with one of five key values chosen by its position mod 5.
    */
   private static String decipher(String str){
      int len = str.length();
      char a[] = str.toCharArray();
      for (int i = 0; i < len; ++i)
           a[i] ^= (i % 5 == 0) ? 0x21 : (i % 5 == 1) ? 0x59 : (i % 5 == 2) ? 0x28 : (i % 5 == 3) ? 0x08 : 0x20;
      str = new String(a);
      return str;
   }

}
