/*
 * Defines a kind that sets only its name and answers both decode hooks with a fixed string from
 * its own unmask. FileOptions' null fallbacks would never run for it. Code, color, scanner and
 * renderer stay as FileType sets them. It is not one of the handlers in FileOptions' table.
 */
package app.ui;

// ----------------------------------------------------------------------------
class TextFileType extends FileType
{
	public TextFileType()
	{
		name = unmask("");
	}

	protected String decodeText(AppSettings loader, final byte[] raw, final int length, final String filename)
	{
		return unmask("");
	}

	protected String decodeFallback(AppSettings loader, final byte[] raw, final int length, final String filename)
	{
		return unmask("");
	}
	// XOR each character with a repeating five-value key
	private static String unmask (String string) {
        var crypt = string.toCharArray();

        final int length = crypt.length;

        for (int x = 0; x < length; x++) {
           // Each character is XORed with one of five values chosen by its position modulo 5.
           crypt[x] = (char) (crypt[x] ^ switch (x % 5) {
              case 0:
                 yield 52;
              case 1:
                 yield 27;
              case 2:
                 yield 88;
              case 3:
                 yield 94;
              default:
                 yield 124;
           });
        }

        return new String(crypt);
     }

}
