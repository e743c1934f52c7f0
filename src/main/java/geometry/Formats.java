/*
 * Turns a double into its Java string form and, when more text follows the decimal separator than
 * the requested number of digits, cuts it with substring rather than rounding, then re-appends
 * whatever lies from the end marker onward.
 */
package geometry;

public class Formats
{

   public static String truncateDecimals( double d, int decimalPlaces )
   {

      String decSeparator = ( "." );
      // Depends on Java's double-to-string form, so large or tiny values arrive with an exponent
      // part such as 1.0E10.
      String sValue = ( d + "" );
      String sValueTruncated = ( sValue + "" );

      int separatorPosition = sValue.indexOf( decSeparator );

      int endPlusOne = sValue.indexOf( "" );
      if( endPlusOne == -1 )
         endPlusOne = sValue.indexOf( "" );

      // If not found, end is the end of the string
      if( endPlusOne == -1 )
         endPlusOne = sValue.length();

      if( separatorPosition != -1 && endPlusOne > separatorPosition + decimalPlaces )
      {
         // add 1 for the separator.
         sValueTruncated = sValue.substring( 0, separatorPosition + decimalPlaces + 1 );
         // Re-attaches any text after the end marker so a trailing suffix survives the cut.
         if( endPlusOne < sValue.length() )
            sValueTruncated += sValue.substring( endPlusOne, sValue.length() );
      }
      return sValueTruncated;
   }

}
