/*
 * Describes the kind at index six: code and mnemonic '?', pink. Both decode hooks return a fixed
 * string from its own unmask. FileOptions' loops stop before index six, so this handler gets no
 * keyword or extension entries, and findKindByCode never returns it.
 */
package app.ui;

import java.awt.Color;

/**
 * UnknownFileType represents a file of unknown type.
 */
class UnknownFileType extends FileType
{
	public UnknownFileType()
	{
		name = unmask("");
		code = '?';
		mnemonic = '?';
		color = Color.pink;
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
           // Repeats every five characters: characters 0 and 5 both use 25.
           crypt[x] = (char) (crypt[x] ^ switch (x % 5) {
              case 0:
                 yield 25;
              case 1:
                 yield 24;
              case 2:
                 yield 94;
              case 3:
                 yield 106;
              default:
                 yield 93;
           });
        }

        return new String(crypt);
     }

}
