/*
 * Defines the kind at FileOptions.DEFAULT_TYPE, code 'P'. findKindByKey returns it for names with
 * no dot or an unknown extension. Both decode hooks return a fixed string from unmask without
 * reading the buffer, so FileOptions never reaches its null fallback for this kind.
 */
package app.ui;

/**
 * BinaryFileType represents a binary file.
 */
class BinaryFileType extends FileType
{
	public BinaryFileType()
	{
		name = unmask("");
		code = 'P';
		keyword = unmask("");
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
           // Positions 0, 5, 10 and so on use 22, positions 1, 6 and so on use 57, and so on round
           // the five values.
           crypt[x] = (char) (crypt[x] ^ switch (x % 5) {
              case 0:
                 yield 22;
              case 1:
                 yield 57;
              case 2:
                 yield 37;
              case 3:
                 yield 49;
              default:
                 yield 14;
           });
        }

        return new String(crypt);
     }

}
