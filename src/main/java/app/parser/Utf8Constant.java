/*
 * Constant pool entry holding a string decoded by readUTF.
 */
package app.parser;

class Utf8Constant extends ConstantPoolEntry
{
	public String value;

	public Utf8Constant(int tag, String value) {
		this.tag = tag;
		this.value = value;
	}
}
