/*
 * Parses a spec string of lines, each led by a one-letter key: c, e and h take one number into
 * xPos, yPos and height, while a, f and g take an int list into widths, lengths and weights. After
 * each entry the scan jumps to the next newline and continues past it, and lines with any other
 * leading letter are skipped. A failed parse sets hasError and returns, keeping fields already
 * set; a null spec leaves every default.
 */
package app.editor;

import app.ui.CommonUtils;
import app.ui.IntArrayBox;
import app.ui.ParsedNumber;

class SpecParser {
   public int height = 0;
   public int xPos;
   public int[] widths;
   public int[] lengths;
   public int[] weights;
   public int yPos;
   public boolean hasError;

   public SpecParser(String spec) {
      if(spec == null) {
         return;
      }

      int length = spec.length();
      ParsedNumber number = new ParsedNumber();
      IntArrayBox list = new IntArrayBox();

      for(int i = 0; i < length; ++i) {
         char key = spec.charAt(i);
         if(key != 'c' && key != 'e' && key != 'h') {
            if(key == 'a' || key == 'f' || key == 'g') {
               // Both parsers start just after the key letter and return a negative value on
               // failure, otherwise the position from which the next newline is searched.
               if((i = CommonUtils.parseIntList(spec, i + 1, list)) < 0) {
                  this.hasError = true;
                  return;
               }

               if(list.values != null) {
                  if(key == 'a') {
                     this.widths = list.values;
                  } else if(key == 'f') {
                     this.lengths = list.values;
                  } else if(key == 'g') {
                     this.weights = list.values;
                  }
               }

               list.values = null;
            }
         } else {
            if((i = CommonUtils.parseNumber(spec, i + 1, number)) < 0) {
               this.hasError = true;
               return;
            }

            if(key == 'c') {
               this.xPos = number.intValue;
            } else if(key == 'e') {
               this.yPos = number.intValue;
            } else if(key == 'h') {
               this.height = number.intValue;
            }
         }

         // continue with the next line
         if(i >= length || (i = spec.indexOf(10, i)) == -1) {
            break;
         }
      }

   }
}
